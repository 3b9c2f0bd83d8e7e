/*
 * Holds an image's id, URL and status, and shows that image in an ImageView through Glide.
 * Instances come only from a Parcel via CREATOR, because the only constructor is private. load
 * passes the application context, so the Glide request is not tied to an activity's lifecycle.
 */
package com.elnezo.android.network;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class FDChapta implements Parcelable {
	private int id;
	private String url;
	private int status;

	private Uri getUrl() {
		return Uri.parse(url);
	}

	public int getId() {
		return id;
	}

	public int getStatus() {
		return status;
	}

	public void load(ImageView chaptaImageView) {
		Glide.with(chaptaImageView.getContext().getApplicationContext())
				.load(this.getUrl())
				.into(chaptaImageView);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes id, url and status in the same order the Parcel constructor reads them back, so both
	 * must change together.
	 */
	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeInt(this.id);
		out.writeString(this.url);
		out.writeInt(this.status);
	}

	private FDChapta(Parcel in) {
		this.id = in.readInt();
		this.url = in.readString();
		this.status = in.readInt();
	}

	public static final Parcelable.Creator<FDChapta> CREATOR = new Parcelable.Creator<FDChapta>() {
		public FDChapta createFromParcel(Parcel in) {
			return new FDChapta(in);
		}

		public FDChapta[] newArray(int size) {
			return new FDChapta[size];
		}
	};
}
