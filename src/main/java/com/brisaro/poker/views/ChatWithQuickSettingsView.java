/*
 * Shows a label and one text line under it: the label either invites the user to chat or says they
 * must be seated, and the text line shows either the actions text or the chat status text, chosen
 * by a boolean shared preference. updateChatLog stores both strings on the UI thread and then
 * refreshQuickSettingsText picks one, so a changed preference shows on the next refresh without
 * new strings. The label starts in the not-seated state until setChatEnabled(true) is called.
 */
package com.brisaro.poker.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.brisaro.poker.R;
import com.brisaro.poker.graphics.AllPrecomputations;

public class ChatWithQuickSettingsView extends LinearLayout {
    public final Context context;
    public TextView quickSettingsLabel;
    public String actionsText;
    public String chatStatusText;
    public TextView quickSettingsText;

    public ChatWithQuickSettingsView(Context context) {
        super(context);
        this.context = context;
        LayoutInflater layoutInflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        if (layoutInflater != null) {
            // Attaching the layout to this view is what lets the findViewById calls below find its
            // children.
            layoutInflater.inflate(R.layout.chat_with_quick_settings_layout, this, true);
        }

        quickSettingsLabel = findViewById(R.id.quickSettingsLabelTextView);
        quickSettingsText = findViewById(R.id.quickSettingsTextView);

        // The size is given in raw pixels, so the value from AllPrecomputations.get(0.025f) is
        // applied without density scaling.
        quickSettingsLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, AllPrecomputations.get(0.025f));
        quickSettingsText.setTextSize(TypedValue.COMPLEX_UNIT_PX, AllPrecomputations.get(0.025f));

        setChatEnabled(false);
    }

    public void updateChatLog(String actionsText, String chatStatusText) {
        // Posting runs the assignment and the refresh on the view's UI thread, so callers on other
        // threads can pass new text, and both fields are set before the refresh reads them.
        post(new Runnable() {
            @Override
            public void run() {
                ChatWithQuickSettingsView.this.actionsText = actionsText;
                ChatWithQuickSettingsView.this.chatStatusText = chatStatusText;
                refreshQuickSettingsText();
            }
        });
    }

    /**
     * When the preference is true the actions text is shown, otherwise the chat status text. The
     * boolean resource supplies the value while the preference is unset. Either string may still
     * be null if updateChatLog has not run yet.
     */
    public final void refreshQuickSettingsText() {
        // Despite the variable name, this string is the preference key, not a text value.
        final String defaultStatusTextValue = context.getString(R.string.quick_settings_show_actions_preference_key);
        final boolean defaultStatusValue = context.getResources().getBoolean(R.bool.quick_settings_show_actions_preference_default_value);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        boolean status = sharedPreferences.getBoolean(defaultStatusTextValue, defaultStatusValue);
        String quickSettingsText = status ? actionsText : chatStatusText;
        this.quickSettingsText.setText(quickSettingsText);
    }

    public void setChatEnabled(boolean enabled) {
        if (enabled) {
            quickSettingsLabel.setText(context.getString(R.string.click_here_to_chat));
        } else {
            quickSettingsLabel.setText(context.getString(R.string.you_need_to_be_seated_to_chat));
        }
    }
}
