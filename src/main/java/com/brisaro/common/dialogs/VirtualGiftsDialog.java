/*
 * Lists the gifts from a VirtualGiftsResponse as "name - price" rows in a ListView dialog. Tapping
 * a row dismisses the dialog and tells each registered Listener which gift was picked and whether
 * its price is 0. userId is only stored for callers to read back with getUserId.
 */
package com.brisaro.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brisaro.common.platform.responses.VirtualGiftResponse;
import com.brisaro.common.platform.responses.VirtualGiftsResponse;
import com.brisaro.poker.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.MoneyFormatter;

/**
 * The gifts a player can send, with their prices; a gift without price is free. The listeners are
 * told the gift picked for the player set with setUserId.
 */
public class VirtualGiftsDialog extends Dialog {
    public interface Listener {
        void onGiftSelected(VirtualGiftResponse gift, boolean free);
    }

    public final ListView list;
    /**
     * Kept in order of adding and never removed; a listener added twice is called twice.
     */
    private final List<Listener> listeners = new ArrayList<>();
    private List<VirtualGiftResponse> gifts;
    private long userId;

    public VirtualGiftsDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        list = new ListView(activity);
        list.setOnItemClickListener((parent, view, position, id) -> {
            dismiss();
            // position indexes gifts, which showDialog set before building the adapter from the
            // same list, so rows and gifts line up.
            VirtualGiftResponse gift = gifts.get(position);
            for (Listener listener : listeners) listener.onGiftSelected(gift, gift.price == 0);
        });
        setContentView(list);
    }

    public void addDialogListener(Listener listener) {
        listeners.add(listener);
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getUserId() {
        return userId;
    }

    /** The gifts were loaded once. */
    public boolean isCreated() {
        return gifts != null;
    }

    public void showDialog(VirtualGiftsResponse response) {
        // Replaces any earlier list; after the first call isCreated returns true.
        gifts = response.virtualGiftsResponse;
        List<String> rows = new ArrayList<>();
        for (VirtualGiftResponse gift : gifts) {
            // A price of 0 shows the free string instead of a formatted amount.
            rows.add(gift.name + " - " + (gift.price == 0 ? getContext().getString(R.string.free) : MoneyFormatter.format(gift.price)));
        }
        list.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, rows));
        show();
    }
}
