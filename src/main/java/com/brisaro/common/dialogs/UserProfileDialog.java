/*
 * Builds a dialog without a title in code: a vertical LinearLayout with two text views and five
 * buttons, wired once in the constructor. showProfile stores the response and refreshes the
 * labels; each button then reads that stored profile and forwards the player's id, or the light
 * user, to the UserProfileListener, so the dialog sends no requests itself. setListener and
 * showProfile must both have run before any button is tapped, since the click handlers read
 * listener and profile with no null check.
 */
package com.brisaro.common.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisaro.common.platform.responses.GeneralUserLightResponse;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.common.platform.responses.enumerations.FavoriteStatus;
import com.brisaro.common.platform.responses.enumerations.FriendshipStatus;
import com.brisaro.poker.R;

import unnamed.UserNameUtils;
import unnamed.UserProfileListener;

/**
 * Another player's profile: the name, and buttons to add or remove the friend and the favourite,
 * report the player, write a private message or send a gift. At the table (in game) the same.
 */
public class UserProfileDialog extends Dialog {
    /** The gift the gift button sends: the catalogue's first. */
    public static final int GIFT_ID = 1;

    public final TextView name, status;
    public final Button friendButton, favoriteButton, reportButton, messageButton, giftButton;
    /**
     * Only the dismiss handler checks it for null; the button handlers call it directly.
     */
    private UserProfileListener listener;
    /**
     * Null until the first showProfile; replaced on every later call, so buttons act on the newest
     * answer.
     */
    private GeneralUserProfileResponse profile;
    private boolean inGame;

    public UserProfileDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        name = new TextView(activity);
        status = new TextView(activity);
        friendButton = new Button(activity);
        favoriteButton = new Button(activity);
        reportButton = new Button(activity);
        reportButton.setText(R.string.report);
        messageButton = new Button(activity);
        messageButton.setText(R.string.private_message);
        giftButton = new Button(activity);
        giftButton.setText(R.string.send_gift);
        friendButton.setOnClickListener(v -> {
            // Removing passes the whole light user, adding only its id.
            if (isFriend()) listener.onRemoveFriend(user());
            else listener.onAddFriend(user().id);
        });
        favoriteButton.setOnClickListener(v -> {
            // Any favourite status other than FAVORITE counts as not favourite, so the button
            // adds.
            if (profile.favorite_status == FavoriteStatus.FAVORITE) listener.onRemoveFavorite(user().id);
            else listener.onAddFavorite(user().id);
        });
        reportButton.setOnClickListener(v -> listener.onReportUser(user().id));
        messageButton.setOnClickListener(v -> listener.onSendPrivateMessage(user().id, null));
        // Always sends GIFT_ID (1), with no choice of gift.
        giftButton.setOnClickListener(v -> listener.onSendGift(user().id, GIFT_ID));
        // Runs on every dismissal, whether from code, the back key or a tap outside.
        setOnDismissListener(d -> {
            if (listener != null) listener.onDismissed();
        });
        for (android.view.View view : new android.view.View[]{name, status, friendButton, favoriteButton, reportButton, messageButton, giftButton}) {
            layout.addView(view);
        }
        setContentView(layout);
    }

    public void setInGame(boolean inGame) {
        this.inGame = inGame;
    }

    public void setListener(UserProfileListener listener) {
        this.listener = listener;
    }

    private GeneralUserLightResponse user() {
        return profile.generalUserLightResponse;
    }

    private boolean isFriend() {
        // FACEBOOK_FRIENDS counts as a friend too, so for such a player the button offers removal.
        return profile.friendship_status == FriendshipStatus.FRIENDS || profile.friendship_status == FriendshipStatus.FACEBOOK_FRIENDS;
    }

    /** Shows the profile, or its new friend and favourite status after an action. */
    public void showProfile(GeneralUserProfileResponse profile) {
        this.profile = profile;
        name.setText(UserNameUtils.getDisplayName(user()));
        // Shows the enum's name; String.valueOf writes "null" when the status is null.
        status.setText(String.valueOf(profile.friendship_status));
        friendButton.setText(isFriend() ? R.string.remove_friend : R.string.add_friend);
        favoriteButton.setText(profile.favorite_status == FavoriteStatus.FAVORITE ? R.string.remove_favorite : R.string.add_favorite);
        // Calling it while the dialog is already showing only refreshes the labels.
        show();
    }
}
