/*
 * A vertical LinearLayout that each update call rebuilds from the start: one inflated text row per
 * user, showing the name and the table's formatted minimum and maximum bet. Each row reads the
 * listener field only when tapped, so the listener may be set before or after update.
 */
package com.brisaro.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.common.platform.responses.OnlineUser;
import com.brisaro.poker.R;

import java.util.List;

import unnamed.MoneyFormatter;
import unnamed.OnlineFriendsPanelListener;

/**
 * The lobby's list of online friends, one row each with the stakes of the friend's table; a tap
 * on a row tells the listener.
 */
public class OnlineFriendsPanel extends LinearLayout {
	private OnlineFriendsPanelListener listener;

	public OnlineFriendsPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void update(List<OnlineUser> users) {
		// Removing the old rows first keeps repeated updates from stacking up; an empty list
		// leaves the panel empty.
		removeAllViews();
		for (OnlineUser user : users) {
			// Passing false for attachToRoot returns the row itself rather than the panel, so the
			// cast applies to the row and addView adds it exactly once.
			TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.list_row, this, false);
			row.setText(getContext().getString(R.string.online_friend_row, user.showName,
					MoneyFormatter.format(user.minBet), MoneyFormatter.format(user.maxBet)));
			row.setOnClickListener(v -> {
				if (listener != null) listener.onUserClicked(user);
			});
			addView(row);
		}
	}

	public void setOnlineFriendsPanelInterface(OnlineFriendsPanelListener listener) {
		this.listener = listener;
	}
}
