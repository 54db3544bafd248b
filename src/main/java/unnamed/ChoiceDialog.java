/*
 * Builds a title-less dialog in code: a white message on a dark green panel, and a row of buttons
 * below it. The buttons are inflated from the given layouts, take the given texts and sit left to
 * right in array order. A tap reports the button's index to the listener, and the dialog stays
 * open unless the listener closes it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with one button per choice, left to right, each from its layout and text; a tap tells
 * the listener the button's index.
 */
public class ChoiceDialog extends Dialog {
	public interface OnChoiceListener {
		void onChoice(int choice);
	}

	private OnChoiceListener listener;

	public ChoiceDialog(Context context, String message, int[] buttonLayouts, int[] buttonTexts) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Converts 16 dp to pixels with the screen density, so a density of 2.0 gives 32 px of
		// padding.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setBackgroundColor(0xFF1C3A28);
		content.setPadding(padding, padding, padding, padding);
		TextView text = new TextView(context);
		text.setText(message);
		text.setTextColor(Color.WHITE);
		text.setPadding(0, 0, 0, padding);
		content.addView(text);
		LinearLayout buttons = new LinearLayout(context);
		// Loops over the layouts and indexes the texts with the same i, so buttonTexts needs at
		// least as many entries as buttonLayouts.
		for (int i = 0; i < buttonLayouts.length; i++) {
			Button button = (Button) LayoutInflater.from(context).inflate(buttonLayouts[i], buttons, false);
			button.setText(buttonTexts[i]);
			// Copies the loop index into a final local so each click lambda keeps its own index.
			final int choice = i;
			button.setOnClickListener(v -> {
				// With no listener set, a tap does nothing.
				if (listener != null) listener.onChoice(choice);
			});
			// A width of 0 with weight 1 gives every button an equal share of the row.
			buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		content.addView(buttons);
		setContentView(content);
	}

	public void setOnChoiceListener(OnChoiceListener listener) {
		this.listener = listener;
	}
}
