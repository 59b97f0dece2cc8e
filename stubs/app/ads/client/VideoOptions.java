// Stand-in for the Google Mobile Ads SDK's video options; a type only.
package app.ads.client;

public interface VideoOptions {
}
