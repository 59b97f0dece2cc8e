/*
 * Declares a deprecated, empty marker interface that InterstitialAdForwarder implements.
 */
package adapters;

@Deprecated
public interface CustomEventListener
{
}
