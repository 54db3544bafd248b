/*
 * Receives the actions taken on a shown profile: friend and favourite changes, reports, private
 * messages and replies, gifts, editing one's own profile, opening settings, and the profile's
 * dismissal.
 */
package unnamed;

import com.brisaro.common.platform.responses.GeneralUserLightResponse;

/**
 * What the player does with another player's profile.
 */
public interface UserProfileListener {
    void onRemoveFriend(GeneralUserLightResponse profile);

    void onAddFriend(long id);

    void onReportUser(long id);

    void onSendPrivateMessage(long playerId, String requestType);

    void onDismissed();

    void onReplyToMessage(String message, String messageId, Boolean isFromClubMessages);

    void onSendGift(long recipientId, int giftId);

    void onRemoveFavorite(long id);

    void onEditProfile();

    void onOpenSettings();

    void onAddFavorite(long id);
}
