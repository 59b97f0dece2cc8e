// Stand-in for the Google Mobile Ads SDK's internal ad request data (obfuscated u1_2).
package app.ads.client;

public final class u1_2 {
}
