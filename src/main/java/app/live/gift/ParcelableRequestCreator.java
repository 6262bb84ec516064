/*
 * Raw Parcelable.Creator for ParcelableRequest. Reading delegates to
 * ParcelableRequest.readFromParcel, and newArray returns a typed array of the given size with
 * every slot null.
 */
package app.live.gift;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.ParcelableRequest;

public final class ParcelableRequestCreator implements Parcelable.Creator {

	@Override
	public Object createFromParcel(Parcel source) {
		return createRequest(source);
	}

	@Override
	public Object[] newArray(int size) {
		return newRequestArray(size);
	}

	public ParcelableRequest createRequest(Parcel source) {
		return ParcelableRequest.readFromParcel(source);
	}

	public ParcelableRequest[] newRequestArray(int size) {
		return new ParcelableRequest[size];
	}
}
