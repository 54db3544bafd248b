/*
 * Robolectric tests of MoreGamesDialog, run against a test platform that is started once for the
 * class. Before each test, a new user signs up and its login is stored in the application. The
 * dialog is then shown on a bare activity, with a listener that records what it is handed. The
 * tests feed the dialog released apps or pals apps and read the grid tiles and status line it
 * builds. They also step through the terms dialog that comes before a pals app's link opens.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.common.platform.responses.LoginResponse;
import com.brisaro.common.platform.responses.PalsUserAppResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesDialogTest {
	/**
	 * JUnit makes a new instance for each test, so these recorded callback values start null in
	 * every test.
	 */
	private Activity lobby;
	private MoreGamesDialog dialog;
	private PalsUserAppResponse clicked;
	private String acceptedAppId;
	private Intent accepted;

	@BeforeClass
	public static void platform() throws Exception {
		// Runs once, before any setup signs up against the platform.
		TestPlatform.start();
	}

	/** After a login through the platform stand-in, the dialog shown on an activity as the lobby shows it. */
	@Before
	public void show() throws Exception {
		// Blocks until an empty task has run on the shared executor; get throws TimeoutException
		// after 20 seconds, which fails the setup.
		CommonApplication.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
		// A fresh name such as "g" plus eight characters of a random UUID, so each test signs up a
		// user that does not exist yet.
		String name = "g" + UUID.randomUUID().toString().substring(0, 8);
		LoginResponse login = new AbzorbaSignupRequest(name, "pw", name + "@example.org").call().first;
		// Stored before the dialog is made; the tests read releasedAppsResponse back from this
		// same login.
		CommonApplication.getInstance().setLoginResponse(login);
		lobby = Robolectric.buildActivity(Activity.class).setup().get();
		dialog = new MoreGamesDialog(lobby);
		dialog.setListener(new MoreGamesDialog.AppActionListener() {
			@Override
			public void onPalsAppClicked(PalsUserAppResponse app) {
				clicked = app;
			}

			@Override
			public void onPalsAppAction(String palsAppId, Intent browserIntent) {
				acceptedAppId = palsAppId;
				accepted = browserIntent;
			}

			@Override
			public void launchIntent(Intent browserIntent) {
				lobby.startActivity(browserIntent);
			}
		});
		dialog.show();
	}

	/**
	 * Text of the TextView with this id inside the grid's child at this position; an absent view
	 * throws rather than failing an assertion.
	 */
	private String tile(int position, int id) {
		return ((TextView) dialog.gamesList.getChildAt(position).findViewById(id)).getText().toString();
	}

	private static PalsUserAppResponse pals(String id, Integer gameId, boolean installed) {
		PalsUserAppResponse app = new PalsUserAppResponse();
		app.palsAppId = id;
		app.title = "Title " + id;
		app.gameId = gameId;
		app.localInstalled = installed;
		return app;
	}

	@Test
	public void releasedAppsShowInAGridWithTheInstallBonus() {
		PackageInfo slots = new PackageInfo();
		slots.packageName = "com.brisaro.slots";
		// With this package installed, the Slots tile is expected to show the installed label.
		shadowOf(lobby.getPackageManager()).installPackage(slots);
		dialog.loadReleasedApps(CommonApplication.getInstance().getLoginResponse().releasedAppsResponse, 100, -1);
		assertEquals(2, dialog.gamesList.getColumnCount());
		assertEquals(4, dialog.gamesList.getChildCount());
		assertEquals("Roulette", tile(0, R.id.moreGamesItemName));
		assertEquals("+25%", tile(0, R.id.moreGamesItemState));
		assertEquals("Slots", tile(1, R.id.moreGamesItemName));
		assertEquals(lobby.getString(R.string.installedLabel), tile(1, R.id.moreGamesItemState));
		// The numbers agree with a bonus of 100 split over four apps: each app is worth 25%, and
		// one installed app gives 25%.
		assertEquals("1/4 Installed 25%\n Maximum Bonus: 100%", dialog.statusText.getText().toString());

		// The same apps with 0 instead of -1 as the last argument give the no-bonus text.
		dialog.loadReleasedApps(CommonApplication.getInstance().getLoginResponse().releasedAppsResponse, 100, 0);
		assertEquals(lobby.getString(R.string.noBonusAvailable), dialog.statusText.getText().toString());
	}

	@Test
	public void palsAppsShowWithoutThisGameAndATapGoesToTheLobby() throws Exception {
		List<PalsUserAppResponse> apps = Arrays.asList(pals("a", null, true), pals("poker", 1, false), pals("b", 9, false));
		// The app with game id 1 is expected to be left out, leaving a and b: two tiles, each
		// worth 50% of 100.
		dialog.loadPalsApps(apps, 100, 2);
		assertEquals(2, dialog.gamesList.getChildCount());
		assertEquals("Title a", tile(0, R.id.moreGamesItemName));
		assertEquals("+50%", tile(1, R.id.moreGamesItemState));
		assertEquals("1/2 Installed 50% | Max Bonus: 100%", dialog.statusText.getText().toString());
		dialog.gamesList.getChildAt(1).performClick();
		// Awaited as in setup before the check, so work the click queued on the executor has had
		// its turn.
		CommonApplication.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
		assertSame(apps.get(2), clicked);
	}

	/** The choice dialog's content: its message, then its row of buttons. */
	private static ViewGroup choice() {
		// The latest dialog's content holds one group: child 0 is the message, child 1 the row of
		// buttons.
		return (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void termsAreAskedBeforeAPalsAppOpens() {
		PalsUserAppResponse app = pals("a", null, false);
		dialog.openAppUrl(app, "https://example.org/a");
		// Button 0 of the row declines: the dialog closes and the listener gets no intent.
		assertTrue(((TextView) choice().getChildAt(0)).getText().toString().startsWith("To play Title a you accept"));
		((ViewGroup) choice().getChildAt(1)).getChildAt(0).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertNull(accepted);

		dialog.openAppUrl(app, "https://example.org/a");
		((ViewGroup) choice().getChildAt(1)).getChildAt(1).performClick();
		// Button 1 accepts: the listener gets the app id and an intent for the URL, but this
		// listener starts nothing.
		assertEquals("a", acceptedAppId);
		assertEquals("https://example.org/a", accepted.getDataString());
		assertNull(shadowOf(lobby).getNextStartedActivity());

		// Once the terms are accepted, no dialog is asked, and launchIntent starts the URL's
		// activity directly.
		app.gtcAccepted = true;
		dialog.openAppUrl(app, "https://example.org/a");
		assertEquals("https://example.org/a", shadowOf(lobby).getNextStartedActivity().getDataString());
	}
}
