/*
 * Drives the login screen under Robolectric against the platform that TestPlatform.start brings up
 * once for the class. Each test reaches the screen through the splash screen, clicks buttons and
 * fills fields by view id, then checks several things: the activity's busy, loggedIn and signedUp
 * flags, the ViewAnimator's displayed child, and the session kept in CommonApplication. The click
 * and closeMessage helpers wait until the activity is no longer busy and then drain the main
 * looper, so each step sees what the one before it did. openFromSplash and click are
 * package-visible, and PokerActivityTest reuses them for its guest login. Accounts made through
 * newAccount get random names, so repeated signups on the one shared platform never clash over a
 * name.
 */
package com.brisaro.poker.activities;

import static com.brisaro.poker.activities.SplashScreenTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.facebook.FacebookHelper;
import com.brisaro.common.platform.requests.AbzorbaSignupRequest;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.poker.R;
import com.brisaro.poker.TestPlatform;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
	@BeforeClass
	public static void platform() throws Exception {
		// Runs once for the class, so every test here shares one platform and the accounts and
		// sessions earlier tests made.
		TestPlatform.start();
	}

	/** The login screen as the splash screen opens it, once auto login has shown the menu. */
	static LoginActivity openFromSplash() throws Exception {
		// setup() takes the splash screen through create, start and resume, which sets its own
		// start-up work going.
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// One-element array so the lambda below can keep the Intent it found; a lambda can only
		// capture effectively final locals.
		Intent[] next = new Intent[1];
		// getNextStartedActivity removes the Intent it returns, so the first non-null one is
		// stored and the short-circuit stops later polls from asking again and getting null.
		idleUntil(() -> next[0] != null || (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		// Fails at once if the splash started some other activity.
		assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
		return open(next[0]);
	}

	private static LoginActivity open(Intent intent) throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		// Settled once no request is in flight and either the activity logged in by itself or the
		// animator has moved off its EMPTY child; a returning player may never show a panel, hence
		// the loggedIn alternative.
		idleUntil(() -> !login.busy && (login.loggedIn || shown(login) != LoginActivity.DisplayedChild.EMPTY));
		return login;
	}

	private static LoginActivity.DisplayedChild shown(LoginActivity login) {
		// Maps the animator's child index to the enum by ordinal, so DisplayedChild must list its
		// values in the same order as the layout's children.
		return LoginActivity.DisplayedChild.values()[((ViewAnimator) login.findViewById(R.id.viewAnimator)).getDisplayedChild()];
	}

	private static void type(LoginActivity login, int id, String text) {
		((EditText) login.findViewById(id)).setText(text);
	}

	static void click(LoginActivity login, int id) throws Exception {
		login.findViewById(id).performClick();
		// Waits for any request the click started to finish, then drains the looper so what it
		// posted on completion (dialogs, panel switches, started activities) has run before the
		// caller asserts.
		idleUntil(() -> !login.busy);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message on screen, after which the dialog is closed. */
	static String closeMessage() throws Exception {
		// The newest dialog Robolectric saw; if the last step opened none this would be an older
		// one, which the isShowing check catches.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		String text = ((TextView) dialog.findViewById(R.id.messageDialogText)).getText().toString();
		// Pressing OK and idling lets the dismissal and anything it posts run before the caller
		// goes on.
		dialog.findViewById(R.id.messageDialogOkButton).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return text;
	}

	private static String string(LoginActivity login, int id) {
		return login.getString(id);
	}

	private static String newAccount(String password) {
		// For example "p" followed by the first 8 hex characters of a random UUID, 9 characters in
		// all.
		String name = "p" + UUID.randomUUID().toString().substring(0, 8);
		// Signs up through the request class directly, not the UI; any status but 200 stops the
		// test here.
		assertEquals(200, new AbzorbaSignupRequest(name, password, name + "@example.org").call().first.code);
		return name;
	}

	@Test
	public void splashOpensLoginWhichShowsTheMenuWithoutSavedLogin() throws Exception {
		LoginActivity login = openFromSplash();
		assertEquals(LoginActivity.DisplayedChild.MENU, shown(login));
	}

	@Test
	public void guestLoginKeepsTheSession() throws Exception {
		LoginActivity login = openFromSplash();
		// One click: afterwards the activity must have started the main menu and be finishing.
		click(login, R.id.loginAsGuestButton);
		assertTrue(login.loggedIn);
		assertEquals(MainMenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());
		CommonApplication app = CommonApplication.getInstance();
		MainResponse main = app.getMainResponse();
		assertEquals(5000, main.chips);
		assertEquals(app.getLoginResponse().access_code, main.access_code);
		assertEquals("127.0.0.1", app.getGameServerResponse().ip);
		assertEquals(app.getGameServerResponse(), app.getGameServerResponseById(1));
		assertEquals(2, app.getSecondaryGameServerResponse().id);
	}

	@Test
	public void aReturningPlayerIsLoggedInByItself() throws Exception {
		LoginActivity first = openFromSplash();
		click(first, R.id.loginAsGuestButton);
		// Clearing the main response leaves only what the first login kept, so the second screen
		// must log in from that without a click.
		CommonApplication.getInstance().setMainResponse(null);
		// Opened directly rather than through the splash; open waits for loggedIn.
		LoginActivity again = open(new Intent(first, LoginActivity.class));
		assertTrue(again.loggedIn);
		assertTrue(CommonApplication.isLoggedIn());
	}

	@Test
	public void emailLogin() throws Exception {
		LoginActivity login = openFromSplash();
		String name = newAccount("secret");
		// Moves the animator to the email panel before its fields are filled.
		click(login, R.id.loginWithAbzorbaButton);
		type(login, R.id.abzorbaLoginUsernameField, name);
		type(login, R.id.abzorbaLoginPasswordField, "secret");
		click(login, R.id.abzorbaLoginLoginButton);
		assertTrue(login.loggedIn);
		assertEquals(name, CommonApplication.getInstance().getMainResponse().name);
	}

	@Test
	public void emailLoginErrorsLeadToRemindOrSignUp() throws Exception {
		LoginActivity login = openFromSplash();
		String name = newAccount("secret");
		click(login, R.id.loginWithAbzorbaButton);
		// With both fields empty the fill_all_fields message comes first; then a wrong password
		// leads to REMIND_PASSWORD and an unknown name to ABZORBA_SIGN_UP.
		click(login, R.id.abzorbaLoginLoginButton);
		assertEquals(string(login, R.string.fill_all_fields), closeMessage());

		type(login, R.id.abzorbaLoginUsernameField, name);
		type(login, R.id.abzorbaLoginPasswordField, "wrong");
		click(login, R.id.abzorbaLoginLoginButton);
		assertEquals(string(login, R.string.wrong_password), closeMessage());
		assertEquals(LoginActivity.DisplayedChild.REMIND_PASSWORD, shown(login));

		// Back returns to the login form, whose fields still hold the earlier text; only the name
		// is changed, with an x appended so no account has it.
		login.onBackPressed();
		type(login, R.id.abzorbaLoginUsernameField, name + "x");
		click(login, R.id.abzorbaLoginLoginButton);
		assertEquals(string(login, R.string.unknown_user), closeMessage());
		assertEquals(LoginActivity.DisplayedChild.ABZORBA_SIGN_UP, shown(login));
		assertTrue(!login.loggedIn);
	}

	@Test
	public void signUp() throws Exception {
		LoginActivity login = openFromSplash();
		// A fresh name, since this account is made through the sign-up panel itself.
		String name = "n" + UUID.randomUUID().toString().substring(0, 8);
		click(login, R.id.loginWithAbzorbaButton);
		click(login, R.id.abzorbaMoveToSignUp);
		type(login, R.id.abzorbaSignUpUsernameField, name);
		type(login, R.id.abzorbaSignUpPasswordField, "pw");
		type(login, R.id.abzorbaSignUpConfirmPasswordField, "pw");
		type(login, R.id.abzorbaSignUpEmailField, name + "@example.org");
		click(login, R.id.abzorbaSignUpSignUpButton);
		// Both flags set: signing up also logs the new player in.
		assertTrue(login.signedUp && login.loggedIn);
		assertEquals(name, CommonApplication.getInstance().getMainResponse().name);
	}

	@Test
	public void signUpChecks() throws Exception {
		LoginActivity login = openFromSplash();
		String taken = newAccount("pw");
		click(login, R.id.loginWithAbzorbaButton);
		click(login, R.id.abzorbaMoveToSignUp);
		// Email and confirmation left empty, so fill_all_fields is checked before the password
		// match and the name lookup.
		type(login, R.id.abzorbaSignUpUsernameField, taken);
		type(login, R.id.abzorbaSignUpPasswordField, "pw");
		click(login, R.id.abzorbaSignUpSignUpButton);
		assertEquals(string(login, R.string.fill_all_fields), closeMessage());

		// Each later step fixes one field, so the three errors appear in the order the activity
		// checks them.
		type(login, R.id.abzorbaSignUpEmailField, "new-" + taken + "@example.org");
		type(login, R.id.abzorbaSignUpConfirmPasswordField, "other");
		click(login, R.id.abzorbaSignUpSignUpButton);
		assertEquals(string(login, R.string.passwords_differ), closeMessage());

		type(login, R.id.abzorbaSignUpConfirmPasswordField, "pw");
		click(login, R.id.abzorbaSignUpSignUpButton);
		assertEquals(string(login, R.string.username_taken), closeMessage());
		assertTrue(!login.loggedIn);
	}

	@Test
	public void remindPassword() throws Exception {
		LoginActivity login = openFromSplash();
		String name = newAccount("pw");
		click(login, R.id.loginWithAbzorbaButton);
		click(login, R.id.abzorbaLoginRemindPassword);
		// An address no account has gives unknown_email; the account's own address gives
		// password_sent and a return to the login panel.
		type(login, R.id.abzorbaForgotPasswordEmailField, "nobody-" + name + "@example.org");
		click(login, R.id.abzorbaForgotPasswordSendButton);
		assertEquals(string(login, R.string.unknown_email), closeMessage());

		type(login, R.id.abzorbaForgotPasswordEmailField, name + "@example.org");
		click(login, R.id.abzorbaForgotPasswordSendButton);
		assertEquals(string(login, R.string.password_sent), closeMessage());
		assertEquals(LoginActivity.DisplayedChild.ABZORBA_LOGIN, shown(login));
	}

	@Test
	public void facebookLogin() throws Exception {
		LoginActivity login = openFromSplash();
		click(login, R.id.loginWithFacebookButton);
		assertTrue(login.loggedIn);
		assertTrue(CommonApplication.getInstance().getMainResponse().name.startsWith("Facebook"));
		// After the Facebook login, FacebookHelper.restoreSession must find the session kept for
		// FacebookHelper.APP_ID.
		assertTrue(FacebookHelper.restoreSession(new com.facebook.android.c(FacebookHelper.APP_ID), login));
	}

	@Test
	public void backNavigation() throws Exception {
		LoginActivity login = openFromSplash();
		click(login, R.id.loginWithAbzorbaButton);
		click(login, R.id.abzorbaLoginRemindPassword);
		// Back from the remind panel goes to the login form, and from the login form to the menu.
		login.onBackPressed();
		assertEquals(LoginActivity.DisplayedChild.ABZORBA_LOGIN, shown(login));
		login.onBackPressed();
		assertEquals(LoginActivity.DisplayedChild.MENU, shown(login));
		click(login, R.id.loginWithAbzorbaButton);
		click(login, R.id.abzorbaMoveToSignUp);
		// From sign-up, back skips the login form and returns to the menu; back on the menu
		// finishes the activity.
		login.onBackPressed();
		assertEquals(LoginActivity.DisplayedChild.MENU, shown(login));
		login.onBackPressed();
		assertTrue(login.isFinishing());
	}
}
