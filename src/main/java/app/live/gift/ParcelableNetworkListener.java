/*
 * Declares a Binder interface for network callbacks together with its Stub and Proxy. A Proxy
 * writes the interface token and arguments into a Parcel and makes a blocking transact call with
 * one of five codes. The Stub's onTransact checks the token, rebuilds the arguments, calls the
 * matching abstract method, and writes the result or exception into the reply. Both sides must
 * agree on the descriptor, the code numbering and the order in which each call writes its values.
 */
package app.live.gift;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import anetwork.channel.aidl.DefaultFinishEvent;
import anetwork.channel.aidl.DefaultProgressEvent;
import anetwork.channel.aidl.ParcelableHeader;

public interface ParcelableNetworkListener extends IInterface {
    /**
     * The event may be null; it is then sent as a 0 flag with no event data.
     */
    public abstract void onProgress(DefaultProgressEvent event) throws RemoteException;

    public abstract void onFinish(DefaultFinishEvent event) throws RemoteException;

    /**
     * The HTTP status travels as an int before the header, and the boolean result comes back as an
     * int.
     */
    public abstract boolean onHeader(int httpStatus, ParcelableHeader header) throws RemoteException;

    /**
     * The callback crosses as a Binder, and the receiving side wraps it again with
     * ParcelableInputStream.Stub.asInterface.
     */
    void setCallback(ParcelableInputStream callback) throws RemoteException;

    /**
     * 返回状态
     */
    byte getStatus() throws RemoteException;

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ParcelableNetworkListener {
        /**
         * Each Proxy call writes this string as the interface token, and onTransact checks it with
         * enforceInterface. A mismatch makes the call fail, so both processes must use the same
         * string.
         */
        private static final String DESCRIPTOR = "anetwork.channel.aidl.ParcelableNetworkListener";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it. That
            // is how asInterface avoids a Proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an ParcelableNetworkListener interface, generating a proxy if
         * needed.
         */
        public static ParcelableNetworkListener asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy.
            if ((obj == null)) {
                return null;
            }
            // A local object registered under the descriptor is returned directly, so same-process
            // calls skip parceling. Any other binder, including one from another process, is
            // wrapped in a Proxy.
            IInterface iin = (IInterface) obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ParcelableNetworkListener))) {
                return ((ParcelableNetworkListener) iin);
            }
            return new ParcelableNetworkListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
            // This transaction asks which interface the binder implements; the reply is the
            // descriptor.
            case INTERFACE_TRANSACTION: {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            case TRANSACTION_onProgress: {
                data.enforceInterface(DESCRIPTOR);
                DefaultProgressEvent event;
                // The leading int is the null flag written by the Proxy: nonzero means an event
                // follows in the parcel, and 0 means null was sent.
                if ((0 != data.readInt())) {
                    event = DefaultProgressEvent.CREATOR.createFromParcel(data);
                } else {
                    event = null;
                }
                this.onProgress(event);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onFinish: {
                data.enforceInterface(DESCRIPTOR);
                DefaultFinishEvent event;
                if ((0 != data.readInt())) {
                    event = DefaultFinishEvent.CREATOR.createFromParcel(data);
                } else {
                    event = null;
                }
                this.onFinish(event);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_onHeader: {
                data.enforceInterface(DESCRIPTOR);
                int httpStatus;
                // The status is read before the header flag, matching the order in which the Proxy
                // writes them.
                httpStatus = data.readInt();
                ParcelableHeader header;
                if ((0 != data.readInt())) {
                    header = ParcelableHeader.CREATOR.createFromParcel(data);
                } else {
                    header = null;
                }
                boolean result = this.onHeader(httpStatus, header);
                reply.writeNoException();
                // writeNoException comes first, so the caller's readException sees no error before
                // it reads this int (1 for true, 0 for false).
                reply.writeInt(((result) ? (1) : (0)));
                return true;
            }
            case TRANSACTION_setCallback: {
                data.enforceInterface(DESCRIPTOR);
                ParcelableInputStream callback;
                // A null binder read here goes through asInterface, which returns null, so
                // setCallback can receive null.
                callback = ParcelableInputStream.Stub.asInterface(data.readStrongBinder());
                this.setCallback(callback);
                reply.writeNoException();
                return true;
            }
            case TRANSACTION_getStatus: {
                data.enforceInterface(DESCRIPTOR);
                byte result = this.getStatus();
                reply.writeNoException();
                reply.writeByte(result);
                return true;
            }
            }
            // Codes not handled above fall through to Binder's own handling, which returns false
            // for codes it does not recognise.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client side used when asInterface finds no local object; each method mirrors one case of
         * onTransact.
         */
        static class Proxy implements ParcelableNetworkListener {
            /**
             * Every call is sent through this remote binder, and asBinder returns it so the proxy
             * can be passed on as a Binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onProgress(final DefaultProgressEvent event) throws RemoteException {
                // Parcels come from a pool and are recycled in finally, so they are returned even
                // when transact or readException throws.
                final android.os.Parcel data = android.os.Parcel.obtain();
                final android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags of 0 make the call synchronous: this thread waits until the other
                    // side's onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_onProgress, data, reply, 0);
                    // Rethrows any exception the Stub recorded in the reply; on success it only
                    // consumes the no-exception marker.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onFinish(final DefaultFinishEvent event) throws RemoteException {
                final android.os.Parcel data = android.os.Parcel.obtain();
                final android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        data.writeInt(1);
                        event.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onFinish, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean onHeader(final int httpStatus, final ParcelableHeader header) throws RemoteException {
                final android.os.Parcel data = android.os.Parcel.obtain();
                final android.os.Parcel reply = android.os.Parcel.obtain();
                boolean result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(httpStatus);
                    if ((header != null)) {
                        data.writeInt(1);
                        header.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_onHeader, data, reply, 0);
                    reply.readException();
                    // Any nonzero int reads as true.
                    result = (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }

            @Override
            public void setCallback(ParcelableInputStream callback) throws RemoteException {
                final android.os.Parcel data = android.os.Parcel.obtain();
                final android.os.Parcel reply = android.os.Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder, which the Stub turns back into
                    // null.
                    data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_setCallback, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte getStatus() throws RemoteException {
                final android.os.Parcel data = android.os.Parcel.obtain();
                final android.os.Parcel reply = android.os.Parcel.obtain();
                byte result;
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_getStatus, data, reply, 0);
                    reply.readException();
                    // The status byte follows the no-exception marker, in the order the Stub wrote
                    // them.
                    result = reply.readByte();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return result;
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and rise by one per method. Changing the numbering
         * on only one side would route calls to the wrong method.
         */
        static final int TRANSACTION_onProgress = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFinish = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onHeader = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_setCallback = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 4);
    }
}
