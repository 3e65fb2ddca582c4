/*
 * A Parcelable that carries no data: writeToParcel writes nothing and CREATOR builds a fresh item,
 * so an item read back keeps nothing of the one written.
 */
package com.tutorial.Cricket;

import android.os.Parcel;
import android.os.Parcelable;

public class AudioItem implements Parcelable {

	public static final Parcelable.Creator<AudioItem> CREATOR = new Parcelable.Creator<AudioItem>() {
		@Override
		public AudioItem createFromParcel(Parcel in) {
			return new AudioItem();
		}

		@Override
		public AudioItem[] newArray(int size) {
			return new AudioItem[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
	}
}
