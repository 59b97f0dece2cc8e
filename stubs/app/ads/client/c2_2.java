// Stand-in for the Google Mobile Ads SDK's initialization-complete callback given to the settings
// manager (obfuscated c2_2).
package app.ads.client;

public final class c2_2 {
    public c2_2(d2_2 manager) {
    }
}
