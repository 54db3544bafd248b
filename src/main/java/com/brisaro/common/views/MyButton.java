/*
 * A Button subclass that only passes its context and XML attributes to Button, so it can be
 * inflated from layouts.
 */
package com.brisaro.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The app's button.
 */
public class MyButton extends Button {
	public MyButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
