package ending

/** SettingsScene's name for a credits row: the same class as CreditData's Credit. */
typealias LicenseEntry = Credit
