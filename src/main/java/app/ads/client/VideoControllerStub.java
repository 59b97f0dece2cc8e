/*
 * Server side of the video controller interface that only stores and returns the lifecycle
 * callbacks; every other known code (1 to 7, 9, 10, 12 and 13) throws RemoteException, and unknown
 * codes return false. Codes 8 and 11 cast this to VideoControllerImpl and guard lifecycleCallbacks
 * with its lock, so every instance must be that subclass.
 */
package app.ads.client;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import ads.BaseStub;
import ads.ParcelHelper;
import ads.VideoControllerImpl;

public abstract class VideoControllerStub extends BaseStub implements VideoController {

    public static final int DEFAULT_CODE;

    static {
        DEFAULT_CODE = 0;
    }

    public VideoControllerStub() {
        super("com.google.android.gms.ads.internal.client.IVideoController");
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply) throws RemoteException {
        VideoLifecycleCallbacks callbacks;
        switch(code) {
            case 1: {
                throw new RemoteException();
            }
            case 2: {
                throw new RemoteException();
            }
            case 3: {
                // Code 3 consumes its int argument and checks the data before throwing, unlike the
                // other throwing codes.
                data.readInt();
                ParcelHelper.ensureConsumed(data);
                throw new RemoteException();
            }
            case 4: {
                throw new RemoteException();
            }
            case 5: {
                throw new RemoteException();
            }
            case 6: {
                throw new RemoteException();
            }
            case 7: {
                throw new RemoteException();
            }
            case 8: {
                // A null binder clears the stored callbacks.
                IBinder binder = data.readStrongBinder();
                if(binder == null) {
                    callbacks = null;
                }
                else {
                    // A binder from this process yields its local object; any other binder is
                    // wrapped in a VideoLifecycleCallbacksProxy.
                    IInterface iface = binder.queryLocalInterface("com.google.android.gms.ads.internal.client.IVideoLifecycleCallbacks");
                    if(iface instanceof VideoLifecycleCallbacks) {
                        callbacks = (VideoLifecycleCallbacks)iface;
                    }
                    else {
                        callbacks = new VideoLifecycleCallbacksProxy(binder);
                    }
                }

                // Arguments are checked before the stored value changes.
                ParcelHelper.ensureConsumed(data);
                VideoControllerImpl controller = (VideoControllerImpl)this;
                // This lock pairs with the read in code 11, so the reference is handed safely
                // between binder threads.
                synchronized(controller.lock) {
                    controller.lifecycleCallbacks = callbacks;
                }
                reply.writeNoException();
                return true;
            }
            case 9: {
                throw new RemoteException();
            }
            case 10: {
                throw new RemoteException();
            }
            case 11: {
                VideoControllerImpl controller = (VideoControllerImpl)this;
                VideoLifecycleCallbacks current;
                synchronized(controller.lock) {
                    current = controller.lifecycleCallbacks;
                }
                reply.writeNoException();
                // Writes whatever the last code 8 stored, which may be null.
                ParcelHelper.writeInterface(reply, current);
                return true;
            }
            case 12: {
                throw new RemoteException();
            }
            case 13: {
                throw new RemoteException();
            }
            default: {
                return false;
            }
        }
    }
}
