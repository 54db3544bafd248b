/*
 * Holds a fixed set of option buttons whose visibility is set each time a player is shown. The
 * constructor wires every button in OPTIONS to dismiss the dialog, record its id and pass that id
 * to the listener. show(user) reads the current mode, so setMode must come before it. Profile is
 * the only button whose visibility show never changes.
 */
package com.brisaro.poker.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.common.platform.responses.enumerations.FavoriteStatus;
import com.brisaro.common.platform.responses.enumerations.FriendshipStatus;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.GeneralUserListAdapter;

/**
 * What can be done with the player of a row: profile, message, gift, invite, and by the list it
 * came from, accept or reject a request, remove a friend, or add and remove a friend or favourite.
 * The listener gets the id of the chosen button.
 */
public class FriendOptionsDialog extends Dialog {
	public interface Listener {
		void onOption(FriendOptionsDialog dialog, int option);
	}

	/** The list the player is in. */
	public enum Mode {
		FRIEND, INCOMING_REQUEST, OUTGOING_REQUEST, PLAYER
	}

	/**
	 * Every id here must exist in the layout, since the constructor calls findViewById on each
	 * one.
	 */
	private static final int[] OPTIONS = { R.id.friendOptionsProfile, R.id.friendOptionsMessage, R.id.friendOptionsGift,
			R.id.friendOptionsInvite, R.id.friendOptionsAccept, R.id.friendOptionsReject, R.id.friendOptionsRemoveFriend,
			R.id.friendOptionsAddFriend, R.id.friendOptionsAddFavorite, R.id.friendOptionsRemoveFavorite };

	private Listener listener;
	/**
	 * FRIEND until setMode is called.
	 */
	private Mode mode = Mode.FRIEND;
	private GeneralUserProfileResponse user;
	private int option;

	public FriendOptionsDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.friend_options_dialog);
		for (int option : OPTIONS) {
			findViewById(option).setOnClickListener(v -> {
				dismiss();
				// Stored before the listener runs, so getOption already returns this button inside
				// onOption.
				this.option = v.getId();
				if (listener != null) listener.onOption(this, option);
			});
		}
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public void setMode(Mode mode) {
		this.mode = mode;
	}

	public GeneralUserProfileResponse getUser() {
		return user;
	}

	/** The button chosen last. */
	public int getOption() {
		return option;
	}

	public void show(GeneralUserProfileResponse user) {
		this.user = user;
		((TextView) findViewById(R.id.friendOptionsTitle)).setText(GeneralUserListAdapter.name(user));
		// Viewing oneself hides message, gift, invite and every friend or favourite change,
		// leaving only the request buttons the mode shows.
		boolean other = user.friendship_status != FriendshipStatus.MYSELF;
		boolean friend = user.friendship_status == FriendshipStatus.FRIENDS || user.friendship_status == FriendshipStatus.FACEBOOK_FRIENDS;
		boolean favorite = user.favorite_status == FavoriteStatus.FAVORITE;
		// Example: in PLAYER mode, a stranger who is not yet a favourite gets message, gift,
		// invite, add friend and add favourite.
		boolean player = mode == Mode.PLAYER && other;
		show(R.id.friendOptionsMessage, other);
		show(R.id.friendOptionsGift, other);
		show(R.id.friendOptionsInvite, other);
		show(R.id.friendOptionsAccept, mode == Mode.INCOMING_REQUEST);
		show(R.id.friendOptionsReject, mode == Mode.INCOMING_REQUEST || mode == Mode.OUTGOING_REQUEST);
		((Button) findViewById(R.id.friendOptionsReject)).setText(mode == Mode.OUTGOING_REQUEST ? R.string.cancel_request : R.string.reject_request);
		show(R.id.friendOptionsRemoveFriend, friend && (mode == Mode.FRIEND || player));
		show(R.id.friendOptionsAddFriend, player && user.friendship_status == FriendshipStatus.NO_FRIENDS);
		show(R.id.friendOptionsAddFavorite, player && !favorite);
		show(R.id.friendOptionsRemoveFavorite, player && favorite);
		show();
	}

	private void show(int option, boolean shown) {
		findViewById(option).setVisibility(shown ? View.VISIBLE : View.GONE);
	}
}
