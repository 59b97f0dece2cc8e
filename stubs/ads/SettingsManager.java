// Stand-in for a Google Mobile Ads SDK client helper built by ClientComponents.
package ads;

public final class SettingsManager {
}
