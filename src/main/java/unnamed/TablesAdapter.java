/*
 * Adapts a list of tables to the explore-tables ListView, inflating tables_row and filling its
 * four text fields for each position. setTables keeps the caller's list and notifies only on
 * request. Until it is first called, the count is zero. Item ids are the table ids.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaro.poker.R;
import com.brisaro.poker.responses.TableResponse_1;

import java.util.List;

/**
 * Rows of the explore-tables list: table, players, blinds and minimum/maximum buy-in.
 */
public class TablesAdapter extends BaseAdapter {
	private final Context context;
	private List<TableResponse_1> tables;

	public TablesAdapter(Context context) {
		this.context = context;
	}

	/** Shows this list (kept, not copied, so sorting it in place shows after notifying). */
	public void setTables(List<TableResponse_1> tables, boolean notify) {
		this.tables = tables;
		// Pass false when the caller will notify later, for instance after more changes to the
		// same list.
		if (notify) notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return tables == null ? 0 : tables.size();
	}

	@Override
	public TableResponse_1 getItem(int position) {
		return tables.get(position);
	}

	@Override
	public long getItemId(int position) {
		return tables.get(position).id;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		// A recycled row is reused as it is; every field is overwritten below, so nothing from its
		// old table remains.
		if (row == null) row = LayoutInflater.from(context).inflate(R.layout.tables_row, parent, false);
		// Buy-in limits are stored as multiples of the big blind. A minimum of 20 and a maximum of
		// 100 at a big blind of 50 show as the formatted 1000 and 5000.
		TableResponse_1 t = getItem(position);
		((TextView) row.findViewById(R.id.tablesRowTable)).setText(String.valueOf(t.id));
		((TextView) row.findViewById(R.id.tablesRowPlayers)).setText(t.seatsPlaying + "/" + t.seats);
		((TextView) row.findViewById(R.id.tablesRowBlinds)).setText(MoneyFormatter.format(t.smallBlindBet) + "/" + MoneyFormatter.format(t.bigBlindBet));
		((TextView) row.findViewById(R.id.tablesRowMinMax)).setText(MoneyFormatter.format(t.minimumBuyInTimesBigBlind * t.bigBlindBet)
				+ "/" + MoneyFormatter.format(t.maximumBuyInTimesBigBlind * t.bigBlindBet));
		return row;
	}
}
