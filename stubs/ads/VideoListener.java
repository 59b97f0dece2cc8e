// Stand-in for a Google Mobile Ads SDK video listener; a type only.
package ads;

public interface VideoListener {
}
