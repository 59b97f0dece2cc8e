/*
 * Binder client for a remote module loader. Each call packs a context wrapper, a module name and
 * version data into a request parcel from BaseProxy, then sends it with its own transaction
 * number. It unwraps the single binder in the reply as a RemoteHandle. Arguments are positional,
 * so their write order must not change.
 */
package app.dynamite.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import parcels.ParcelHelper;
import remote.ObjectWrapper;
import remote.RemoteHandle;

public final class DynamiteLoaderProxy extends BaseProxy {

	public DynamiteLoaderProxy(IBinder iBinder) {
		// The descriptor string and the trailing 1 go to BaseProxy unchanged; the four calls share
		// no other state.
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoader", 1);
	}

	public final RemoteHandle loadModule(ObjectWrapper contextWrapper, String moduleName, int requestedVersion) throws RemoteException {
		Parcel parcel = obtainRequest();
		ParcelHelper.writeStrongInterface(parcel, contextWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(requestedVersion);
		Parcel result = sendRequest(parcel, 2);
		RemoteHandle moduleRef = RemoteHandle.Stub.asInterface(result.readStrongBinder());
		// The binder is read before the reply is recycled, since a recycled Parcel goes back to
		// the pool.
		result.recycle();
		return moduleRef;
	}

	public final RemoteHandle loadModuleWithCallback(ObjectWrapper contextWrapper, String moduleName, int requestedVersion, ObjectWrapper callbackBinder) throws RemoteException {
		Parcel parcel = obtainRequest();
		ParcelHelper.writeStrongInterface(parcel, contextWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(requestedVersion);
		ParcelHelper.writeStrongInterface(parcel, callbackBinder);
		Parcel result = sendRequest(parcel, 8);
		RemoteHandle moduleRef = RemoteHandle.Stub.asInterface(result.readStrongBinder());
		result.recycle();
		return moduleRef;
	}

	public final RemoteHandle loadModuleVersioned(ObjectWrapper contextWrapper, String moduleName, int requestedVersion) throws RemoteException {
		Parcel parcel = obtainRequest();
		ParcelHelper.writeStrongInterface(parcel, contextWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(requestedVersion);
		// Same arguments as loadModule; only transaction number 4 differs.
		Parcel result = sendRequest(parcel, 4);
		RemoteHandle moduleRef = RemoteHandle.Stub.asInterface(result.readStrongBinder());
		result.recycle();
		return moduleRef;
	}

	public final RemoteHandle loadModuleWithFlags(ObjectWrapper contextWrapper, String moduleName, boolean useLatestVersion, long requestedVersion) throws RemoteException {
		Parcel parcel = obtainRequest();
		ParcelHelper.writeStrongInterface(parcel, contextWrapper);
		parcel.writeString(moduleName);
		// The flag travels as an int, 1 or 0, and the version after it is a 64-bit long, not an
		// int.
		parcel.writeInt(useLatestVersion ? 1 : 0);
		parcel.writeLong(requestedVersion);
		Parcel result = sendRequest(parcel, 7);
		RemoteHandle moduleRef = RemoteHandle.Stub.asInterface(result.readStrongBinder());
		result.recycle();
		return moduleRef;
	}
}
