package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.poker.R;

/**
 * A title, a message and one to three buttons, each from its own button layout; the listener is
 * told the index of the button pressed.
 */
public class GeneralDialog extends Dialog {
	private GeneralDialogListener listener;

	public GeneralDialog(Context context, int titleRes, int messageRes, int[] buttonLayouts, int[] buttonTexts) {
		// The message constructor sets up the layout first, so the title view exists when the
		// title is set.
		this(context, context.getString(messageRes), buttonLayouts, buttonTexts);
		((TextView) findViewById(R.id.generalDialogTitle)).setText(titleRes);
	}

	public GeneralDialog(Context context, String message, int[] buttonLayouts, int[] buttonTexts) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.general_dialog);
		((TextView) findViewById(R.id.generalDialogMessage)).setText(message);
		LinearLayout buttons = (LinearLayout) findViewById(R.id.generalDialogButtons);
		// buttonTexts must have at least as many entries as buttonLayouts.
		for (int i = 0; i < buttonLayouts.length; i++) {
			Button button = (Button) LayoutInflater.from(context).inflate(buttonLayouts[i], buttons, false);
			button.setText(buttonTexts[i]);
			final int index = i;
			button.setOnClickListener(v -> {
				// The listener is read at click time, so it may be set after construction.
				if (listener != null) listener.onButtonClick(index);
			});
			buttons.addView(button);
		}
	}

	/** Callers on other threads (the lobby's executor) get it shown on the main thread. */
	@Override
	public void show() {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			super.show();
		} else {
			// super::show is bound to this dialog, so the posted call shows it later on the main
			// thread.
			new Handler(Looper.getMainLooper()).post(super::show);
		}
	}

	/** A dialog that can't be closed is left only through its buttons. */
	public void setClosable(boolean closable) {
		setCancelable(closable);
	}

	public void setMessage(String message) {
		((TextView) findViewById(R.id.generalDialogMessage)).setText(message);
	}

	public void setOnButtonClickListener(GeneralDialogListener listener) {
		this.listener = listener;
	}
}
