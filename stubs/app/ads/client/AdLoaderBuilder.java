// Stand-in for a Google Mobile Ads SDK binder interface; a type only.
package app.ads.client;

public interface AdLoaderBuilder {
}
