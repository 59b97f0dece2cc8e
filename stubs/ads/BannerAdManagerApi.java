// Stand-in for a Google Mobile Ads SDK binder interface (banner ad manager); a type only.
package ads;

public interface BannerAdManagerApi {
}
