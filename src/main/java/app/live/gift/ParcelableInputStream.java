/*
 * Binder interface for reading a stream across processes through six calls: available, close,
 * getLength, read, skip and getPosition. Stub is the receiving side: it unpacks each incoming
 * transaction and calls the implementation's method. Proxy is the calling side: it packs the
 * arguments into a Parcel, sends them with transact and reads the reply. Both sides use the same
 * descriptor string and the same transaction codes. Each request starts with the interface token
 * followed by the arguments, and each reply carries an exception marker before any result, so a
 * change in order on one side must be matched on the other.
 */
package app.live.gift;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * aidl文件
 */
public interface ParcelableInputStream extends IInterface {

	/**
	 * Implementations extend Stub and supply the six stream methods; the Binder base class
	 * delivers incoming calls to onTransact.
	 */
	abstract class Stub extends Binder implements ParcelableInputStream {

		public Stub() {
			// Registers this object under the descriptor, so queryLocalInterface hands it straight
			// to callers in the same process.
			this.attachInterface(this, "anetwork.channel.aidl.ParcelableInputStream");
		}

		/**
		 * Returns null for a null binder, the object itself when the binder is local, or otherwise
		 * a Proxy that forwards every call through transact.
		 */
		public static ParcelableInputStream asInterface(IBinder obj) {
			if ((obj == null)) {
				return null;
			}
			IInterface iin = obj
					.queryLocalInterface("anetwork.channel.aidl.ParcelableInputStream");
			if (((iin != null) && (iin instanceof ParcelableInputStream))) {
				return ((ParcelableInputStream) iin);
			}
			return new Proxy(obj);
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
				throws RemoteException {
			// Each case checks the token, calls the local method, writes the no-exception marker
			// and then the result; returning true marks the code as handled.
			switch (code) {
			// INTERFACE_TRANSACTION is the system code that asks for the descriptor, and it is
			// answered without a token check.
			case INTERFACE_TRANSACTION: {
				reply.writeString("anetwork.channel.aidl.ParcelableInputStream");
				return true;
			}
			case TRANSACTION_available: {
				data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
				int _result = this.available();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_close: {
				data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
				this.close();
				reply.writeNoException();
				return true;
			}
			case TRANSACTION_getLength: {
				data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
				int _result = this.getLength();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_read: {
				data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
				int _arg0;
				_arg0 = data.readInt();
				byte[] _arg1;
				// A negative length means the caller passed null, so read receives null; otherwise
				// read gets a fresh array of that size, for example 4096 bytes for a 4096-byte
				// caller buffer.
				if (_arg0 < 0) {
					_arg1 = null;
				} else {
					_arg1 = new byte[_arg0];
				}
				int _result = this.read(_arg1);
				reply.writeNoException();
				reply.writeInt(_result);
				// The whole array is written back, not just the first _result bytes, so the
				// caller's buffer is overwritten in full.
				reply.writeByteArray(_arg1);
				return true;
			}
			case TRANSACTION_skip: {
				data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
				int _arg0;
				_arg0 = data.readInt();
				long _result = this.skip(_arg0);
				reply.writeNoException();
				reply.writeLong(_result);
				return true;
			}
			case TRANSACTION_getPosition: {
				data.enforceInterface("anetwork.channel.aidl.ParcelableInputStream");
				int _result = this.getPosition();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			}
			// Codes not listed above fall through to Binder's own handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * Calling-side wrapper around a remote IBinder; each of its methods is one synchronous
		 * round trip.
		 */
		static class Proxy implements ParcelableInputStream {
			private IBinder mRemote;

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			@Override
			public int available() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					// The token must be written first because the receiving side's
					// enforceInterface reads it before any argument.
					_data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
					// Flag 0 makes this a two-way call, so transact waits for the reply.
					mRemote.transact(Stub.TRANSACTION_available, _data, _reply,
							0);
					// Rethrows any exception that the remote side wrote into the reply in place of
					// the no-exception marker.
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					// Both parcels go back to the pool in finally, even when transact or reading
					// the reply fails.
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public void close() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
					mRemote.transact(Stub.TRANSACTION_close, _data, _reply, 0);
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
			}

			@Override
			public int getLength() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
					mRemote.transact(Stub.TRANSACTION_getLength, _data, _reply,
							0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int read(byte[] b) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
					// Only the buffer's length is sent, or -1 for null; the bytes come back in the
					// reply.
					if (b == null) {
						_data.writeInt(-1);
					} else {
						_data.writeInt(b.length);
					}
					mRemote.transact(Stub.TRANSACTION_read, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readInt();
					// Copies the returned bytes into b in place, which works because the remote
					// array was allocated from b.length.
					_reply.readByteArray(b);
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public long skip(int i) throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				long _result;
				try {
					_data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
					_data.writeInt(i);
					mRemote.transact(Stub.TRANSACTION_skip, _data, _reply, 0);
					_reply.readException();
					_result = _reply.readLong();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}

			@Override
			public int getPosition() throws RemoteException {
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				int _result;
				try {
					_data.writeInterfaceToken("anetwork.channel.aidl.ParcelableInputStream");
					mRemote.transact(Stub.TRANSACTION_getPosition, _data,
							_reply, 0);
					_reply.readException();
					_result = _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
				}
				return _result;
			}
		}

		/**
		 * Proxy and Stub share these offsets from FIRST_CALL_TRANSACTION, so both sides agree on
		 * which method each code means.
		 */
		private static final int TRANSACTION_available = (IBinder.FIRST_CALL_TRANSACTION + 0);
		private static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 1);
		private static final int TRANSACTION_getLength = (IBinder.FIRST_CALL_TRANSACTION + 2);
		private static final int TRANSACTION_read = (IBinder.FIRST_CALL_TRANSACTION + 3);
		private static final int TRANSACTION_skip = (IBinder.FIRST_CALL_TRANSACTION + 4);
		private static final int TRANSACTION_getPosition = (IBinder.FIRST_CALL_TRANSACTION + 5);
	}

	public int getPosition() throws RemoteException;

	public long skip(int i) throws RemoteException;

	public int read(byte[] b) throws RemoteException;

	public int getLength() throws RemoteException;

	public void close() throws RemoteException;

	public int available() throws RemoteException;
}
