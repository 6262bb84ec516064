/*
 * Rebuilds NetworkResponse objects from a Parcel for Android's Parcelable machinery. The two
 * overrides delegate to typed methods, so newArray returns a real NetworkResponse array.
 */
package app.live.gift;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.NetworkResponse;

public final class NetworkResponseCreator implements Parcelable.Creator {

	public NetworkResponse fromParcel(Parcel source) {
		return NetworkResponse.readFromParcel(source);
	}

	public NetworkResponse[] newResponseArray(int size) {
		return new NetworkResponse[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return fromParcel(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newResponseArray(size);
	}

 
}
