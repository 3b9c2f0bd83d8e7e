/*
 * A placeholder image view that inflates placeholder_picture_item in place of the usual layout and
 * ignores any image it is asked to load.
 */
package com.elnezo.android.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.elnezo.android.R;

import io.realm.DynamicRealmObject;

public class FDPlaceholderImageView extends FDImageView {

	private final static String TAG = "FDPlaceholderImageView";

	public FDPlaceholderImageView(Context context) {
		super(context);
	}

	public FDPlaceholderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public FDPlaceholderImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * Overrides the FDImageView init with the fixed placeholder layout.
	 */
	@Override
    void init() {
		RelativeLayout.inflate(getContext(), R.layout.placeholder_picture_item, this);
	}

	@Override
	public void loadImage(DynamicRealmObject image) {
		// do nothing
	}
}
