/*
 * Fills the more-games grid from either released-app or pals-app responses. Both setters clear the
 * names and installed flags, refill them in parallel at the same index, and compute the bonus per
 * game. They don't refresh the list, so callers call notifyChanged afterwards. A bound tile shows
 * the name and, for games that aren't installed, the bonus as "+N%". A tap reports the tile's
 * position to the listener.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.GameId;
import com.brisaro.common.platform.responses.PalsUserAppResponse;
import com.brisaro.common.platform.responses.ReleasedAppResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The more-games grid: one tile per game with its name and either "installed" or the bonus that
 * installing it gives (the full bonus shared among the maximum number of games). A tap on a tile
 * tells the item click listener its position.
 */
public class MoreGamesAdapter extends RecyclerView.Adapter<MoreGamesAdapter.Holder> {
	static class Holder extends RecyclerView.ViewHolder {
		/**
		 * Looked up in the item layout by the ids in Ids.
		 */
		final TextView name, state;

		Holder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(Ids.moreGamesItemName);
			state = (TextView) itemView.findViewById(Ids.moreGamesItemState);
		}
	}

	private final Context context;
	/**
	 * names and installed are parallel lists, and the entry at position i of each describes tile
	 * i.
	 */
	private final List<String> names = new ArrayList<>();
	private final List<Boolean> installed = new ArrayList<>();
	/**
	 * Whole percent per game, 0 when there is no bonus to show.
	 */
	private int bonusPerGame;
	private MoreGamesDialog.ItemClickListener listener;

	public MoreGamesAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Replaces the current entries. Each app's name is its package name unless a GameId matches
	 * its released_game_id.
	 */
	public void setReleasedApps(ArrayList<ReleasedAppResponse> apps, int fullNumericBonus, int maxNumericBonus) {
		clear(fullNumericBonus, maxNumericBonus);
		for (ReleasedAppResponse app : apps) {
			String name = app.released_game_package;
			for (GameId game : GameId.values()) {
				// When several GameIds match, the last match sets the name.
				if (game.getGameId(game) == app.released_game_id) name = game.getGameNameForRequests();
			}
			names.add(name);
			// Asks the package manager whether the released package is on the device right now.
			installed.add(CommonApplication.getInstance().isPackageInstalled(app.released_game_package, context.getPackageManager()));
		}
	}

	/**
	 * Uses the title and the installed flag that the response already carries.
	 */
	public void setPalsApps(ArrayList<PalsUserAppResponse> apps, int fullNumericBonus, int maxNumericBonus) {
		clear(fullNumericBonus, maxNumericBonus);
		for (PalsUserAppResponse app : apps) {
			names.add(app.title);
			installed.add(app.localInstalled);
		}
	}

	private void clear(int fullNumericBonus, int maxNumericBonus) {
		names.clear();
		installed.clear();
		// Integer division, so a full bonus of 50 over 5 games gives 10, shown as "+10%". 7 over 2
		// gives 3. A maximum of 0 or less gives 0 and no label.
		bonusPerGame = maxNumericBonus > 0 ? fullNumericBonus / maxNumericBonus : 0;
	}

	public void setOnItemClickListener(MoreGamesDialog.ItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Redraws every tile.
	 */
	public void notifyChanged() {
		notifyDataSetChanged();
	}

	@Override
	public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new Holder(LayoutInflater.from(context).inflate(Styles.moreGamesItem, parent, false));
	}

	@Override
	public void onBindViewHolder(Holder holder, int position) {
		holder.name.setText(names.get(position));
		// Installed games show the installed label. Others show "+N%" when the bonus is above 0,
		// and an empty label otherwise.
		holder.state.setText(installed.get(position) ? context.getString(PopupStrings.installedLabel) : bonusPerGame > 0 ? "+" + bonusPerGame + "%" : "");
		// The position is captured at bind time, and the listener is read at click time.
		holder.itemView.setOnClickListener(v -> {
			if (listener != null) listener.onItemClick(position);
		});
	}

	@Override
	public int getItemCount() {
		return names.size();
	}
}
