/*
 * Binder interface for full-screen callbacks that declares no methods of its own.
 */
package app.ads.client;

import android.os.IInterface;

public interface FullScreenContentCallback extends IInterface {
}
