package com.brisaro.poker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * A message with an OK button; the listener is told when it closes.
 */
public class MessageDialog extends Dialog {
	public interface Listener {
		void onClose(MessageDialog dialog);
	}

	private final TextView title;
	private final TextView message;
	private Listener listener;

	public MessageDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.message_dialog);
		title = (TextView) findViewById(R.id.messageDialogTitle);
		message = (TextView) findViewById(R.id.messageDialogText);
		findViewById(R.id.messageDialogOkButton).setOnClickListener(v -> dismiss());
		setOnDismissListener(d -> {
			if (listener != null) listener.onClose(this);
		});
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setTitle(int titleRes) {
		title.setText(titleRes);
	}

	public void showMessage(int messageRes) {
		showMessage(getContext().getString(messageRes));
	}

	public void showMessage(int titleRes, int messageRes) {
		setTitle(titleRes);
		showMessage(messageRes);
	}

	public void showMessage(String text) {
		message.setText(text);
		show();
	}
}
