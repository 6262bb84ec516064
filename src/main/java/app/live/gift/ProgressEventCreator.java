/*
 * Android Parcelable creator that rebuilds DefaultProgressEvent objects from a Parcel and makes
 * typed arrays for them; the raw interface methods just forward to the typed ones.
 */
package app.live.gift;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultProgressEvent;

public final class ProgressEventCreator implements Parcelable.Creator{

	@Override
	public Object createFromParcel(Parcel parcel) {
        return createEvent(parcel);
	}

	public DefaultProgressEvent createEvent(Parcel parcel) {
        return DefaultProgressEvent.readFromParcel(parcel);
	}

	@Override
	public Object[] newArray(int size) {
        return createEventArray(size);
	}
	
	
	public DefaultProgressEvent[] createEventArray(int size) {
        return new DefaultProgressEvent[size];
	}

}
