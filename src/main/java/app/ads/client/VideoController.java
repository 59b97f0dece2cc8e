/*
 * Binder interface for video control that declares no methods of its own.
 */
package app.ads.client;

import android.os.IInterface;

public interface VideoController extends IInterface {
}
