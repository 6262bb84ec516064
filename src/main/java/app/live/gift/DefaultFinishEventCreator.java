/*
 * Parcelable.Creator that hands both creation paths to DefaultFinishEvent: createFromParcel goes
 * through fromParcel to that class's own CREATOR, and newArray goes through createArray to a typed
 * array.
 */
package app.live.gift;

import android.os.Parcel;
import android.os.Parcelable;

import anetwork.channel.aidl.DefaultFinishEvent;

public final class DefaultFinishEventCreator implements Parcelable.Creator {
	
	@Override
	public Object createFromParcel(Parcel pc) {
		return fromParcel(pc);
	}

	@Override
	public Object[] newArray(int size) {
		return createArray(size);
	}

	/**
	 * create Object
	 */
	public DefaultFinishEvent fromParcel(Parcel pc) {
		return DefaultFinishEvent.CREATOR.createFromParcel(pc);
	}

	/**
	 * create Object Array
	 */
	public  DefaultFinishEvent[] createArray(int size) {
		// Every slot of the new array starts as null.
		return new  DefaultFinishEvent[size];
	}
}
