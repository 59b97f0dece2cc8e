/*
 * Forwards an event to a remote listener: a passes event.a() to the stored p2_2's c method and
 * logs any RemoteException through y4_2.d instead of throwing.
 */
package adapters;

import android.os.RemoteException;

import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;

import v2.p2_2;
import v2.y1_2;
import v2.y4_2;

public final class InterstitialAdForwarder implements CustomEventListener, i2.d_2 {

    public y1_2 target;

    /**
     * Declared as Object because it holds either a CustomEventAdapter or a p2_2, depending on the
     * constructor.
     */
    public final Object listener;

    public InterstitialAdForwarder(CustomEventAdapter customEventAdapter) {
      this.listener = customEventAdapter;
    }

    public InterstitialAdForwarder(p2_2 remoteListener, y1_2 target) {
      this.listener = remoteListener;
      this.target = target;
    }

    @Override
    public final void a(b2.a_2 event) {
      try {
        ((p2_2) this.listener).c(event.a());
      } catch (RemoteException e) {
        y4_2.d("", e);
      }
    }
  }
