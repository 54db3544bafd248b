/*
 * Binds a list of player profiles to reusable rows and fetches missing avatars. getView reads the
 * shared LruCache. On a miss, load() queues one fetch per player id on the application executor,
 * then on the UI thread puts the bitmap in the cache and redraws all rows, so the next getView
 * finds it. requested lives as long as the adapter, so an id whose fetch failed is not fetched
 * again.
 */
package com.brisaro.poker.adapters;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.GetGeneralUserProfileImageRequest;
import com.brisaro.common.platform.responses.GeneralUserProfileResponse;
import com.brisaro.poker.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of players (friends, requests, rankings): avatar, name with ranking position, chips. Avatars
 * come from the cache, else are fetched once in the background and put in it.
 */
public class GeneralUserListAdapter extends BaseAdapter {
	/** Told when a row is tapped. */
	public interface ClickListener {
		void onUserClicked(GeneralUserProfileResponse user);
	}

	private final Activity activity;
	private final LruCache<Long, Bitmap> avatars;
	private final ClickListener listener;
	private final int avatarSize;
	private final Set<Long> requested = new HashSet<>();
	private List<GeneralUserProfileResponse> users = new ArrayList<>();

	public GeneralUserListAdapter(Activity activity, LruCache<Long, Bitmap> avatars, ClickListener listener) {
		this.activity = activity;
		this.avatars = avatars;
		this.listener = listener;
		// Read once and sent with every avatar request this adapter makes.
		avatarSize = activity.getResources().getDimensionPixelSize(R.dimen.avatar_in_in_game_player_dialog_dimension);
	}

	/** The player's in-game name, else first name. */
	public static String name(GeneralUserProfileResponse user) {
		return user.generalUserLightResponse.inapp_name != null ? user.generalUserLightResponse.inapp_name : user.generalUserLightResponse.fname;
	}

	public void setUsers(List<GeneralUserProfileResponse> users) {
		// Null becomes an empty list, so getCount never meets null.
		this.users = users == null ? new ArrayList<GeneralUserProfileResponse>() : users;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public GeneralUserProfileResponse getItem(int position) {
		return users.get(position);
	}

	@Override
	public long getItemId(int position) {
		return users.get(position).generalUserLightResponse.id;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.general_user_list_item, parent, false);
		}
		final GeneralUserProfileResponse user = getItem(position);
		String name = name(user);
		if (user.hallOfFamePosition > 0) {
			// A player at position 3 shows as "3. " plus the name; zero or less shows the name
			// alone.
			name = user.hallOfFamePosition + ". " + name;
		}
		((TextView) row.findViewById(R.id.userName)).setText(name);
		((TextView) row.findViewById(R.id.userChips)).setText(user.statisticsResponse == null ? ""
				: activity.getString(R.string.user_chips, user.statisticsResponse.chips));
		final long id = user.generalUserLightResponse.id;
		Bitmap avatar = avatars.get(id);
		((ImageView) row.findViewById(R.id.userAvatar)).setImageBitmap(avatar);
		if (avatar == null) {
			load(id);
		}
		// Bound again on each call because a reused row still holds the listener of the player it
		// showed before.
		row.setOnClickListener(v -> listener.onUserClicked(user));
		return row;
	}

	/** Fetches the avatar once; the rows are drawn again when it has come. */
	private void load(final long id) {
		// add returns false for an id already asked for, so each id is fetched at most once per
		// adapter.
		if (!requested.add(id)) {
			return;
		}
		CommonApplication.executor.submit(() -> {
			final Bitmap avatar = new GetGeneralUserProfileImageRequest(id, avatarSize).call().first;
			if (avatar != null) {
				activity.runOnUiThread(() -> {
					// The cache write and the redraw both happen on the UI thread, where getView
					// reads the cache.
					avatars.put(id, avatar);
					notifyDataSetChanged();
				});
			}
		});
	}
}
