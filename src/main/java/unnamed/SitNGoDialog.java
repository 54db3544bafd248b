/*
 * Lists the sit'n'go tournaments held in PokerApplication.sitNGosResponse in a dialog with no
 * title, and reports a tapped one to the listener. showTournaments rebuilds the shown list and the
 * text rows in the same order: Texas, then Omaha high, then Omaha high-low, each in the order the
 * response holds them. Because of that, a row's position indexes shown directly.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.responses.PokerTournamentSitNGoResponse;
import com.brisaro.poker.responses.PokerTournamentSitNGosResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The sit'n'go tournaments of PokerApplication.sitNGosResponse, Texas first, then Omaha high and
 * Omaha high-low, each cheapest first; a tap picks one.
 */
public class SitNGoDialog extends Dialog {
	private final ListView list;
	private final List<PokerTournamentSitNGoResponse> shown = new ArrayList<>();
	private SitNGoDialogListener listener;

	public SitNGoDialog(Activity activity) {
		super(activity);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.sit_n_go_dialog);
		list = (ListView) findViewById(R.id.sitNGoList);
		list.setOnItemClickListener((parent, view, position, id) -> {
			// Taps made while no listener is set are ignored.
			if (listener != null) listener.onTournamentSelected(shown.get(position));
		});
	}

	public void setListener(SitNGoDialogListener listener) {
		this.listener = listener;
	}

	public void showTournaments() {
		PokerTournamentSitNGosResponse response = PokerApplication.sitNGosResponse;
		// Cleared first so that reopening replaces the rows rather than appending to them.
		shown.clear();
		shown.addAll(response.texasTournaments);
		shown.addAll(response.omahaHighTournaments);
		shown.addAll(response.omahaHighLowTournaments);
		List<String> rows = new ArrayList<>();
		for (PokerTournamentSitNGoResponse t : shown) {
			// Fills sit_n_go_row with the name, the formatted buy-in and prize, then seats taken
			// and total seats, e.g. 3 and 6.
			rows.add(getContext().getString(R.string.sit_n_go_row, t.name, MoneyFormatter.format(t.buyIn),
					MoneyFormatter.format(t.prize), t.seatsTaken, t.seats));
		}
		list.setAdapter(new ArrayAdapter<>(getContext(), R.layout.list_row, rows));
		show();
	}
}
