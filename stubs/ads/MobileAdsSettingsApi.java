// Stand-in for a Google Mobile Ads SDK binder interface (mobile ads settings); a type only.
package ads;

public interface MobileAdsSettingsApi {
}
