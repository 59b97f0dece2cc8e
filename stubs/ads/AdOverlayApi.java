// Stand-in for a Google Mobile Ads SDK binder interface (ad overlay); a type only.
package ads;

public interface AdOverlayApi {
}
