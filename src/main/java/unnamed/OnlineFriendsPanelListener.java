package unnamed;

import com.brisaro.common.platform.responses.OnlineUser;

/**
 * Told which online friend was tapped in the lobby's panel.
 */
public interface OnlineFriendsPanelListener {
	/**
	 * Receives the online user whose row in the lobby's panel was tapped.
	 */
	void onUserClicked(OnlineUser onlineUser);
}
