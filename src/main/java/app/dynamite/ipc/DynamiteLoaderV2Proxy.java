/*
 * Binder client for a second loader interface with two calls. Both write the context wrapper,
 * module name, version and callback wrapper in that order. They differ only in the transaction
 * number passed to sendRequest, 2 or 3. Each reply is recycled once its binder has been read and
 * wrapped as a RemoteHandle.
 */
package app.dynamite.ipc;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import binder.BaseProxy;
import parcels.ParcelHelper;
import remote.ObjectWrapper;
import remote.RemoteHandle;

public final class DynamiteLoaderV2Proxy extends BaseProxy {

	public DynamiteLoaderV2Proxy(IBinder iBinder) {
		super(iBinder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 1);
	}

	public final RemoteHandle loadModuleV2(ObjectWrapper contextWrapper, String moduleName, int requestedVersion, ObjectWrapper moduleCallback) throws RemoteException {
		Parcel parcel = obtainRequest();
		ParcelHelper.writeStrongInterface(parcel, contextWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(requestedVersion);
		// Parcels carry no field names, so the callback must stay after the version.
		ParcelHelper.writeStrongInterface(parcel, moduleCallback);
		Parcel result = sendRequest(parcel, 2);
		RemoteHandle moduleRef = RemoteHandle.Stub.asInterface(result.readStrongBinder());
		result.recycle();
		return moduleRef;
	}

	public final RemoteHandle loadModuleV2WithCallback(ObjectWrapper contextWrapper, String moduleName, int requestedVersion, ObjectWrapper moduleCallback) throws RemoteException {
		Parcel parcel = obtainRequest();
		ParcelHelper.writeStrongInterface(parcel, contextWrapper);
		parcel.writeString(moduleName);
		parcel.writeInt(requestedVersion);
		ParcelHelper.writeStrongInterface(parcel, moduleCallback);
		Parcel result = sendRequest(parcel, 3);
		RemoteHandle moduleRef = RemoteHandle.Stub.asInterface(result.readStrongBinder());
		result.recycle();
		return moduleRef;
	}
}
