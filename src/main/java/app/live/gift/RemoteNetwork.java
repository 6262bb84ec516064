/*
 * Binder interface with three request calls, all under the descriptor
 * "anetwork.channel.aidl.RemoteNetwork". Stub is the receiving side. onTransact checks the
 * descriptor and rebuilds the optional ParcelableRequest from a presence flag. It calls the
 * matching method and writes either a parcelable result or a binder handle to the reply.
 */
package app.live.gift;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.NetworkResponse;
import anetwork.channel.aidl.ParcelableFuture;
import anetwork.channel.aidl.ParcelableRequest;

public interface RemoteNetwork extends IInterface {
    /**
     * Served by transaction code 1; a non-null result is written back whole into the reply parcel.
     */
    NetworkResponse a(ParcelableRequest parcelableRequest) throws RemoteException;

    /**
     * Served by code 2; the listener arrives as a strong binder and the returned future goes back
     * as a binder handle.
     */
    ParcelableFuture a(ParcelableRequest parcelableRequest, ParcelableNetworkListener parcelableNetworkListener) throws RemoteException;

    /**
     * Served by code 3; the returned connection goes back as a binder handle, or null.
     */
    IConnection b(ParcelableRequest parcelableRequest) throws RemoteException;

    public abstract class Stub extends Binder implements RemoteNetwork {
        public Stub() {
            // Registers this object with the descriptor, so a caller in the same process gets this
            // instance from queryLocalInterface instead of a proxy.
            attachInterface(this, "anetwork.channel.aidl.RemoteNetwork");
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder iBinder = null;
            ParcelableRequest parcelableRequest;
            // Codes 1 to 3 pick the method. Each checks the descriptor first, so a parcel written
            // for another interface fails before any data is read.
            switch (code) {
                case 1:
                    parcel_1:
                    data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                    // The caller writes 0 for a null request, or a non-zero flag followed by the
                    // request's fields.
                    if (data.readInt() != 0) {
                        parcelableRequest = ParcelableRequest.CREATOR.createFromParcel(data);
                    } else {
                        parcelableRequest = null;
                    }
                    NetworkResponse networkResponse = a(parcelableRequest);
                    // No-exception header first; the caller reads it before the payload.
                    reply.writeNoException();
                    // Presence flag 1 with the response, or 0 for null, mirroring how the request
                    // was read.
                    if (networkResponse != null) {
                        reply.writeInt(1);
                        networkResponse.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                case 2:
                    data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                    if (data.readInt() != 0) {
                        parcelableRequest = ParcelableRequest.CREATOR.createFromParcel(data);
                    } else {
                        parcelableRequest = null;
                    }
                    // asInterface turns the incoming binder into a listener object before it is
                    // passed to the method.
                    ParcelableFuture remoteCallbackHandle = a(parcelableRequest, ParcelableNetworkListener.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    if (remoteCallbackHandle != null) {
                        iBinder = remoteCallbackHandle.asBinder();
                    }
                    // Writes a null binder when the method returned no future.
                    reply.writeStrongBinder(iBinder);
                    return true;
                case 3:
                    data.enforceInterface("anetwork.channel.aidl.RemoteNetwork");
                    if (data.readInt() != 0) {
                        parcelableRequest = ParcelableRequest.CREATOR.createFromParcel(data);
                    } else {
                        parcelableRequest = null;
                    }
                    IConnection connection = b(parcelableRequest);
                    reply.writeNoException();
                    if (connection != null) {
                        iBinder = connection.asBinder();
                    }
                    // As with code 2, a null connection becomes a null binder in the reply.
                    reply.writeStrongBinder(iBinder);
                    return true;
                // For this code the stub answers only with its descriptor string and does not
                // check the incoming parcel.
                case 1598968902:
                    reply.writeString("anetwork.channel.aidl.RemoteNetwork");
                    return true;
                default:
                    // Any other code is left to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }
    }
}
