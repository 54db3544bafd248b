/*
 * Builds a title-less dialog in code with one checkbox for each table setting. Each box starts
 * from the saved preference, or from its resource default when nothing has been saved, and writes
 * back as soon as it is toggled. The table reads these preferences.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.brisaro.poker.R;

import androidx.preference.PreferenceManager;

/**
 * The table's settings: the quick settings (chat balloons, hand meter, actions in the chat) and
 * vibration, saved in the preferences the table listens to.
 */
public class HandDialog extends Dialog {
    /**
     * KEYS, DEFAULTS and LABELS are parallel arrays: entry i of each belongs to the same checkbox,
     * so they must keep the same length and order.
     */
    private static final int[] KEYS = {R.string.quick_settings_chat_balloons_preference_key, R.string.quick_settings_show_hand_meter_preference_key,
            R.string.quick_settings_show_actions_preference_key, R.string.vibration_pref_key};
    private static final int[] DEFAULTS = {R.bool.quick_settings_chat_balloons_preference_default_value, R.bool.quick_settings_show_hand_meter_default_value,
            R.bool.quick_settings_show_actions_preference_default_value, R.bool.vibration_default};
    private static final int[] LABELS = {R.string.chat_balloons, R.string.hand_meter, R.string.show_actions, R.string.vibration};
    /**
     * Sized from KEYS. settings[i] is the box for KEYS[i].
     */
    public final CheckBox[] settings = new CheckBox[KEYS.length];

    public HandDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (int i = 0; i < KEYS.length; i++) {
            // Resolves the key string once for each box, and the change listener below captures
            // it.
            String key = activity.getString(KEYS[i]);
            settings[i] = new CheckBox(activity);
            settings[i].setText(LABELS[i]);
            // Uses the boolean resource DEFAULTS[i] when the key has never been saved.
            settings[i].setChecked(preferences.getBoolean(key, activity.getResources().getBoolean(DEFAULTS[i])));
            // Writes with apply, which saves in the background without blocking the tap.
            settings[i].setOnCheckedChangeListener((box, checked) -> preferences.edit().putBoolean(key, checked).apply());
            layout.addView(settings[i]);
        }
        setContentView(layout);
    }
}
