/*
 * Binder interface for a connection whose session, status, message, headers and close calls are
 * served across processes. Stub is the receiving side: onTransact maps each incoming transaction
 * code to one of the abstract methods, runs it, and writes the result into the reply parcel. A
 * concrete service extends Stub and implements the five methods.
 */
package app.live.gift;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public interface IConnection extends IInterface{

	public abstract ParcelableInputStream getSession() throws RemoteException;

	public abstract int getStatus() throws RemoteException;

	public abstract String getMessage() throws RemoteException;

	public abstract Map getHeaders() throws RemoteException;

	public abstract void close() throws RemoteException;

	/**
	 * The constructor attaches this object under the same descriptor string that each transaction
	 * checks with enforceInterface. A caller must therefore write that exact descriptor first, or
	 * the check rejects the call.
	 */
	public abstract static class Stub extends Binder implements IConnection {
		public Stub() {
			attachInterface(this, "anetwork.channel.aidl.Connection");

		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply,
				int flags) throws RemoteException {
			
			// Each case checks the descriptor, calls the method, writes the no-exception marker
			// and then the result. A reader on the other side expects that marker before the
			// value, so the order matters.
			switch (code) {
			case INTERFACE_TRANSACTION: {
				reply.writeString("anetwork.channel.aidl.Connection");
				return true;
			}
			case TRANSACTION_getSession:
			{
				data.enforceInterface("anetwork.channel.aidl.Connection");
				ParcelableInputStream _result = getSession();
				reply.writeNoException();
				// A null session is sent as a null binder rather than failing, so the caller has
				// to cope with receiving no session.
				reply.writeStrongBinder(((_result != null) ? _result.asBinder() : null));
				return true;
			}
			case TRANSACTION_getStatus:
			{
				data.enforceInterface("anetwork.channel.aidl.Connection");
				int _result =getStatus();
				reply.writeNoException();
				reply.writeInt(_result);
				return true;
			}
			case TRANSACTION_getMsg: {
				data.enforceInterface("anetwork.channel.aidl.Connection");
				String _result = getMessage();
				reply.writeNoException();
				reply.writeString(_result);
				return true;
			}
			case TRANSACTION_getHeaders: {
				data.enforceInterface("anetwork.channel.aidl.Connection");
				Map _result = getHeaders();
				reply.writeNoException();
				reply.writeMap(_result);
				return true;
			}
			case TRANSACTION_close: {
				data.enforceInterface("anetwork.channel.aidl.Connection");
				close();
				reply.writeNoException();
				return true;
			}
			}
			// Codes not handled above, including any unknown ones, go to Binder's default
			// handling.
			return super.onTransact(code, data, reply, flags);
		}

		/**
		 * The codes are consecutive offsets from FIRST_CALL_TRANSACTION, here 0 through 4. A
		 * caller must send the same numbers for the same methods, so renumbering them changes
		 * which method a call reaches.
		 */
		static final int TRANSACTION_getSession = (IBinder.FIRST_CALL_TRANSACTION + 0);

		static final int TRANSACTION_getStatus = (IBinder.FIRST_CALL_TRANSACTION + 1);

		static final int TRANSACTION_getMsg = (IBinder.FIRST_CALL_TRANSACTION + 2);

		static final int TRANSACTION_getHeaders = (IBinder.FIRST_CALL_TRANSACTION + 3);

		static final int TRANSACTION_close = (IBinder.FIRST_CALL_TRANSACTION + 4);
	}

}
