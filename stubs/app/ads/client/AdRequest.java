// Stand-in for the Google Mobile Ads SDK's internal ad request parcel; a type only.
package app.ads.client;

public interface AdRequest {
}
