package com.brisaro.common.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

/**
 * A dialog without a title that shows the given layout when it is created.
 */
public class BaseDialog extends Dialog {
	protected final Context wContext;
	private final int layout;

	public BaseDialog(Context context, int layout) {
		super(context);
		this.wContext = context;
		this.layout = layout;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(layout);
	}
}
