// Stand-in for the Google Mobile Ads SDK's InitializationStatus (obfuscated e2.a_2).
package e2;

public final class a_2 {
}
