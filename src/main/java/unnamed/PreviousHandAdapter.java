/*
 * A list adapter for the previous hand: one two-line row for each winner, with the winner's name
 * and hand name, using the platform's simple_list_item_2 layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brisaro.poker.engine.structures.GameType;

import java.util.ArrayList;
import java.util.List;

/**
 * The previous hand's results, one row a winner: who won which pot, and with what hand.
 */
public class PreviousHandAdapter extends BaseAdapter {
    private final Context context;
    private final GameType gameType;
    /**
     * A raw list whose elements must all be HandHistoryDialog.Pot, because getView casts each one.
     */
    private List pots = new ArrayList();

    public PreviousHandAdapter(Context context, GameType gameType) {
        this.context = context;
        this.gameType = gameType;
    }

    public void setPots(List pots) {
        // Keeps the caller's list as given and redraws the rows from it.
        this.pots = pots;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pots.size();
    }

    @Override
    public Object getItem(int position) {
        return pots.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row's position serves as its id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the list offers one, and otherwise inflates a new two-line
        // row.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        HandHistoryDialog.Pot pot = (HandHistoryDialog.Pot) pots.get(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(pot.name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(pot.handName);
        return row;
    }
}
