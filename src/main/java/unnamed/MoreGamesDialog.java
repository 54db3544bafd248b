/*
 * Dialog that lists other games in a two-column grid and shows how much bonus the player earns
 * from those that are installed. onCreate binds the three views, fills in a PackageManager if none
 * was set, then configures the grid and the text shadow, so the load methods have to run after
 * onCreate. Each load path copies its input, drops entries for the current game, hands the list to
 * the shared adapter with a click handler, and writes a colored summary into statusText. Clicks
 * and the terms prompt reach the host through the AppActionListener given to setListener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.dialogs.BaseDialog;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameSubId;
import com.brisaro.common.platform.responses.PalsUserAppResponse;
import com.brisaro.common.platform.responses.ReleasedAppResponse;
import com.brisaro.common.views.MyTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoreGamesDialog extends BaseDialog {

    /**
     * Created in setupRecyclerView and reused by both load paths; each bind replaces its data and
     * its click listener.
     */
    public MoreGamesAdapter adapter;
    /**
     * Must be set through setListener before items are clicked; only handleDialogChoice checks it
     * for null.
     */
    public AppActionListener listener;
    public RecyclerView gamesList;
    /**
     * Kept if set before onCreate, otherwise taken from the dialog context; used only to check
     * which released games are installed.
     */
    public PackageManager packageManager;
    public MyTextView statusText;
    public FrameLayout container;

    public MoreGamesDialog(Activity context) {
        super(context, Styles.moreGamesDialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before setupViews, which uses gamesList and statusText.
        __bindViews();
        if (packageManager == null) {
            packageManager = wContext.getPackageManager();
        }
        setupViews();
    }

    public final void __bindViews() {
        container = (FrameLayout) findViewById(Ids.moreGamesContainer);
        gamesList = (RecyclerView) findViewById(Ids.moreGamesList);
        statusText = (MyTextView) findViewById(Ids.moreGamesStatus);
    }

    /**
     * Shadow radius and both offsets are 7% of the text size, truncated to whole pixels: a 40 px
     * text gives 2.8, cast to 2.
     */
    public final void applyShadow(MyTextView statusText) {
        int shadowSize = (int) (statusText.getTextSize() * 0.07f);
        int color = ColorResolver.getColor(wContext.getResources(), Colors.textShadow, null);
        statusText.setShadowLayer(shadowSize, shadowSize, shadowSize, color);
    }

    public void setupViews() {
        setupRecyclerView();
        applyShadow(statusText);
    }

    /**
     * Builds the adapter here, so any method that touches adapter has to run after onCreate.
     */
    public final void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        gamesList.setLayoutManager(layoutManager);
        gamesList.setHasFixedSize(true);

        adapter = new MoreGamesAdapter(wContext);
        gamesList.setAdapter(adapter);
    }

    /**
     * Counts installed released games and builds "installed/total, label, current%, newline,
     * Maximum Bonus: full%". Each installed game is worth fullNumericBonus / maxNumericBonus in
     * integer division: with full 50, max 4 and 3 of 5 installed, the current bonus is 3 * 12 =
     * 36%.
     */
    public final void showBonusSummary(final ArrayList<ReleasedAppResponse> apps, int fullNumericBonus, int maxNumericBonus) {
        int installedApps = 0;
        for (ReleasedAppResponse app : apps) {
            // A failing install check is reported and that game counts as not installed, so one
            // bad entry does not abort the summary.
            try {
                boolean isInstalled = CommonApplication.getInstance().isPackageInstalled(app.released_game_package, packageManager);
                if (isInstalled) {
                    installedApps++;
                }
            } catch (RuntimeException e) {
                CommonApplication.getInstance().reportException(e);
            }
        }
        // Only a positive maximum is accepted, which also keeps the division below from dividing
        // by zero; zero or negative shows the no-bonus text.
        if (maxNumericBonus > 0) {
            String installedString = installedApps + "/" + apps.size();
            String installedAppsString = " " + wContext.getString(PopupStrings.installedLabel) + " ";
            String currentBonusString = installedApps * (fullNumericBonus / maxNumericBonus) + "%\n";
            // A negative full bonus is shown as 0 with no percent sign.
            String maxBonusNumericString = fullNumericBonus >= 0 ? fullNumericBonus + "%" : "0";
            String maxBonusString = " " + "Maximum Bonus: " + maxBonusNumericString;
            SpannableString spannable = new SpannableString(installedString + installedAppsString + currentBonusString + maxBonusString);
            int colorId = Colors.bonusHighlight;

            // Spans alternate between the highlight color and white over the pieces in order:
            // count, label, current bonus, the Maximum Bonus text, then the maximum value; each
            // offset is a running sum of the piece lengths.
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ColorResolver.getColor(wContext.getResources(), colorId, null)),
                    0,
                    installedString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            Color.WHITE),
                    installedString.length(),
                    installedString.length() + installedAppsString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ColorResolver.getColor(wContext.getResources(), colorId, null)),
                    installedString.length() + installedAppsString.length(),
                    installedString.length() + installedAppsString.length() + currentBonusString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // 16 is the length of the leading space plus "Maximum Bonus: ", so this span covers
            // exactly that label; changing the label means changing 16 here and in the next span.
            spannable.setSpan(
                    new ForegroundColorSpan(
                            Color.WHITE),
                    installedString.length() + installedAppsString.length() + currentBonusString.length(),
                    installedString.length() + installedAppsString.length() + currentBonusString.length() + 16,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ColorResolver.getColor(wContext.getResources(), colorId, null)),
                    installedString.length() + installedAppsString.length() + currentBonusString.length() + 16,
                    installedString.length() + installedAppsString.length() + currentBonusString.length() + 16 + maxBonusNumericString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            statusText.setText(spannable);
        } else {
            statusText.setText(wContext.getString(PopupStrings.noBonusAvailable));
        }
    }

    /**
     * Same layout as showBonusSummary for pals apps, but installs come from each entry's
     * localInstalled flag and the current bonus ends in " |" instead of a newline.
     */
    public final void showPalsSummary(final ArrayList<PalsUserAppResponse> apps, int fullNumericBonus, int maxNumericBonus) {
        int installedApps = 0;
        for (PalsUserAppResponse app : apps) {
            if (app.localInstalled) {
                installedApps++;
            }
        }
        // Unlike the released-apps summary, this one is gated on the full bonus, and on a non-zero
        // maximum so the division below never divides by zero.
        if (fullNumericBonus > 0 && maxNumericBonus != 0) {
            String installedString = installedApps + "/" + apps.size();
            String installedAppsString = " " + wContext.getString(PopupStrings.installedLabel) + " ";
            // With full 30, max 3 and 2 installed, this reads 20% |.
            String currentBonusString = installedApps * (fullNumericBonus / maxNumericBonus) + "% |";
            String maxBonusNumericString = fullNumericBonus + "%";
            String maxBonusString = " " + "Max Bonus: " + maxBonusNumericString;
            SpannableString spannable = new SpannableString(installedString + installedAppsString + currentBonusString + maxBonusString);
            int colorId = Colors.bonusHighlight;
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ColorResolver.getColor(wContext.getResources(), colorId, null)),
                    0,
                    installedString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            Color.WHITE),
                    installedString.length(),
                    installedString.length() + installedAppsString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ColorResolver.getColor(wContext.getResources(), colorId, null)),
                    installedString.length() + installedAppsString.length(),
                    installedString.length() + installedAppsString.length() + currentBonusString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            // 12 is the length of the leading space plus "Max Bonus: "; keep it in step with that
            // label here and in the next span.
            spannable.setSpan(
                    new ForegroundColorSpan(
                            Color.WHITE),
                    installedString.length() + installedAppsString.length() + currentBonusString.length(),
                    installedString.length() + installedAppsString.length() + currentBonusString.length() + 12,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            spannable.setSpan(
                    new ForegroundColorSpan(
                            ColorResolver.getColor(wContext.getResources(), colorId, null)),
                    installedString.length() + installedAppsString.length() + currentBonusString.length() + 12,
                    installedString.length() + installedAppsString.length() + currentBonusString.length() + 12 + maxBonusNumericString.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            statusText.setText(spannable);
        } else {
            statusText.setText(wContext.getString(PopupStrings.noBonusAvailable));
        }
    }

    /**
     * A maximum of -1 is replaced by the size of the login response's released apps list minus
     * one, so 5 released apps give 4.
     */
    public void loadReleasedApps(List<ReleasedAppResponse> releasedAppsInput, int fullNumericBonus, int maxNumericBonus) {
        if (maxNumericBonus == -1) {
            maxNumericBonus = CommonApplication.getInstance().getLoginResponse().releasedAppsResponse.size() - 1;
        }

        // Copies the input so that removing entries leaves the caller's list untouched.
        final ArrayList<ReleasedAppResponse> releasedApps = new ArrayList<>(releasedAppsInput);
        /* Remove the current game from the list */
        int currentGameId = Constants.GAME_ID.getGameId(Constants.GAME_ID);
        Iterator<ReleasedAppResponse> iterator = releasedApps.iterator();
        while (iterator.hasNext()) {
            ReleasedAppResponse responseInPals = iterator.next();
            // Every matching entry is removed, not just the first.
            if (responseInPals.released_game_id == currentGameId) {
                iterator.remove();
            }
        }
        // Both the adapter and the summary get the filtered list, so the total in the summary
        // leaves out the current game.
        bindReleasedApps(releasedApps, fullNumericBonus, maxNumericBonus);
        showBonusSummary(releasedApps, fullNumericBonus, maxNumericBonus);
    }

    /**
     * Takes the maximum as given; -1 is not replaced here as it is in loadReleasedApps.
     */
    public void loadPalsApps(List<PalsUserAppResponse> palsUserAppsInput, int fullNumericBonus, int maxNumericBonus) {
        final ArrayList<PalsUserAppResponse> palsUserApps = new ArrayList<>(palsUserAppsInput);
        /* Remove the current game from the list */
        Iterator<PalsUserAppResponse> iterator = palsUserApps.iterator();
        while (iterator.hasNext()) {
            PalsUserAppResponse responseInPals = iterator.next();
            // gameId is checked for null first because comparing it with the int game id unboxes
            // it, which throws on null; entries without a game id stay in the list.
            if (responseInPals.gameId != null && responseInPals.gameId == Constants.GAME_ID.getGameId(Constants.GAME_ID)) {
                iterator.remove();
            }
        }
        bindPalsApps(palsUserApps, fullNumericBonus, maxNumericBonus);
        showPalsSummary(palsUserApps, fullNumericBonus, maxNumericBonus);
    }

    public final void bindReleasedApps(final ArrayList<ReleasedAppResponse> releasedApps, int fullNumericBonus, int maxNumericBonus) {
        adapter.setReleasedApps(releasedApps, fullNumericBonus, maxNumericBonus);
        // Replaces any earlier click listener on the shared adapter.
        adapter.setOnItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A click acts only when the entry has a url and the build's sub id is one of the
                // five listed; otherwise it is ignored.
                if (releasedApps.get(position).url != null && (Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID || Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID_CLASSIC || Constants.GAME_SUB_ID == GameSubId.TANGO || Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON || Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON_PRO)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                    browserIntent.setData(Uri.parse(releasedApps.get(position).url));
                    // A missing handler for the view intent is logged instead of propagating out
                    // of the click.
                    try {
                        listener.launchIntent(browserIntent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Logger.error("MoreGamesDialog", "onItemClick: " + releasedApps.get(position).url, anfe);
                    }
                }
            }
        });
        adapter.notifyChanged();
    }

    public final void bindPalsApps(final ArrayList<PalsUserAppResponse> apps, int fullNumericBonus, int maxNumericBonus) {
        adapter.setPalsApps(apps, fullNumericBonus, maxNumericBonus);
        adapter.setOnItemClickListener(new ItemClickListener() {

            private void launchPalsApp(ArrayList<PalsUserAppResponse> apps, int position) {
                listener.onPalsAppClicked(apps.get(position));
            }

            @Override
            public void onItemClick(int position) {
                // The listener call is submitted to the application's executor rather than made
                // inside the click callback.
                CommonApplication.getInstance().executor.submit(() -> {
                    launchPalsApp(apps, position);
                });
            }
        });
        adapter.notifyChanged();
    }

    /**
     * Choice 1 forwards the pals app id and the prepared intent to the listener; any other choice
     * only dismisses the dialog.
     */
    private void handleDialogChoice(ChoiceDialog dialog, PalsUserAppResponse palsUserAppResponse, Intent browserIntent, int choice) {
        dialog.dismiss();
        if (choice == 1) {
            if (listener != null) {
                listener.onPalsAppAction(palsUserAppResponse.palsAppId, browserIntent);
            }
        }
    }

    /**
     * With a null url the intent carries no data and the launch branch below is skipped, but the
     * terms prompt can still appear.
     */
    public void openAppUrl(PalsUserAppResponse palsUserAppResponse, String url) {
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        if (url != null) {
            browserIntent.setData(Uri.parse(url));
        }

        // Entries with no game id whose terms are not yet accepted get a two-button prompt first,
        // with the app title replacing $1 in its text; the launch then happens only through the
        // listener's onPalsAppAction.
        if (palsUserAppResponse.gameId == null && !palsUserAppResponse.gtcAccepted) {
            ChoiceDialog dialog = new ChoiceDialog(wContext, wContext
                    .getString(PopupStrings.termsPrompt)
                    .replace("$1", palsUserAppResponse.title),
                    new int[]{Styles.leftButton, Styles.rightButton}, new int[]{PopupStrings.leftButtonText, PopupStrings.rightButtonText});
            // The lambda captures dialog, which is effectively final, so the handler can dismiss
            // it.
            dialog.setOnChoiceListener(choice -> handleDialogChoice(dialog, palsUserAppResponse, browserIntent, choice));
            dialog.show();
        } else {
            try {
                // The null check on url applies to every listed sub id.
                if (url != null && (Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID
                        || Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID_CLASSIC
                        || Constants.GAME_SUB_ID == GameSubId.TANGO || Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON
                        || Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON_PRO)) {
                    listener.launchIntent(browserIntent);
                }
            } catch (Exception e) {
                CommonApplication.getInstance().showToast(wContext.getString(PopupStrings.openAppFailed), false);
                CommonApplication.getInstance().reportException(e);
            }
        }
    }

    public void setListener(AppActionListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Callbacks into the host: onPalsAppClicked for taps on pals entries, onPalsAppAction after
     * the terms prompt is accepted, and launchIntent for opening a url.
     */
    public interface AppActionListener {

        void onPalsAppClicked(PalsUserAppResponse palsUserAppResponse);

        void onPalsAppAction(String palsAppId, Intent browserIntent);

        void launchIntent(Intent browserIntent);
    }
}
