/*
 * Builds the login screen, a ViewAnimator whose panels (main menu, account login, sign-up,
 * password reminder) are switched by showChild and by the back key. Each button is bound to a
 * listener object built with this activity, and the background work is held as Runnables that run
 * on a cached thread pool created in onCreate. An automatic login attempt is submitted as soon as
 * every view and dialog is in place. The dialogs and the executor live from onCreate to onDestroy.
 * Activity results go to FacebookHelper's shared instance, which is created first when it is null.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brisaro.common.facebook.FacebookHelper;
import com.brisaro.poker.R;
import com.brisaro.poker.dialogs.InfoDialog;
import com.brisaro.poker.dialogs.MessageDialog;
import com.brisaro.util.ActivityLifecycleTracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LoginActivity extends Activity {
	// MAIN MENU WIDGETS
	Button facebookLoginButton;
	Button abzorbaLoginButton;
	Button guestLoginButton;
	// ACCOUNT LOGIN WIDGETS
	EditText abzorbaLoginUsername;
	EditText abzorbaLoginPassword;
	private Button remindPasswordButton;
	private Button loginSubmitButton;
	private Button moveToSignUpButton;
	// SIGNUP WIDGETS
	EditText signUpUsername;
	EditText signUpPassword;
	EditText signUpConfirmPassword;
	EditText signUpEmail;
	private Button signUpSubmitButton;
	private Button alreadySignedUpButton;
	// FORGOT PASSWORD WIDGETS
	EditText forgotPasswordEmail;
	private Button forgotPasswordSendButton;
	// OTHER
	ProgressDialog progressDialog;
	InfoDialog infoDialog;
	ExecutorService executor;
	MessageDialog messageDialog;
	Runnable pendingTask;
	boolean loggedIn;
	boolean signedUp;
	private ImageView loginBackImage;
	private ViewAnimator viewAnimator;
	private TextView copyrightText;
	boolean busy;
	/**
	 * Listeners and tasks are built during field initialization, before onCreate has found any
	 * views, so any widget field they read at construction time would still be null.
	 */
	private final View.OnClickListener facebookClickListener = new FacebookLoginClickListener(this);
	com.facebook.android.i facebookListener = new FacebookLoginListener(this);
	private final View.OnClickListener abzorbaLoginClickListener = new AbzorbaLoginClickListener(this);
	private final View.OnClickListener guestLoginClickListener = new GuestLoginClickListener(this);
	private View.OnClickListener moveToSignUpClickListener = new MoveToSignUpClickListener(this);
	private View.OnClickListener remindPasswordClickListener = new RemindPasswordClickListener(this);
	private View.OnClickListener loginClickListener = new LoginSubmitClickListener(this);
	private View.OnClickListener signUpClickListener = new SignUpSubmitClickListener(this);
	private View.OnClickListener alreadySignedUpClickListener = new AlreadySignedUpClickListener(this);
	private View.OnClickListener forgotPasswordClickListener = new ForgotPasswordSendClickListener(this);
	// RUNNABLES
	Runnable loginTask = new LoginTask(this);
	Runnable signUpTask = new SignUpTask(this);
	Runnable remindPasswordTask = new RemindPasswordTask(this);
	private Runnable autoLoginTask = new AutoLoginTask(this);
	Runnable facebookSessionTask = new FacebookSessionTask(this);
	Runnable guestLoginTask = new GuestLoginTask(this);

	Runnable showMenuTask = new ShowMenuTask(this);
	Runnable showSignUpTask = new ShowSignUpTask(this);
	Runnable showRemindTask = new ShowRemindTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_screen_layout);
		progressDialog = new ProgressDialog(this);
		// One indeterminate, cancelable progress dialog is created once and reused for every
		// background operation on this screen.
		progressDialog.setCancelable(true);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage(getString(R.string.please_wait));
		messageDialog = new MessageDialog(this);
		// Closing the message dialog is reported to a LoginDialogCancelListener holding this
		// activity.
		messageDialog.setListener(new LoginDialogCancelListener(this));
		infoDialog = new InfoDialog(this);
		// A cached pool starts threads as needed and reuses idle ones, so several submitted tasks
		// can run at the same time.
		executor = Executors.newCachedThreadPool();
		// FIND VIEWS
		copyrightText = (TextView) findViewById(R.id.copyright);
		loginBackImage = (ImageView) findViewById(R.id.loginScreenBackImageView);
		viewAnimator = (ViewAnimator) findViewById(R.id.viewAnimator);
		//MAIN MENU WIDGETS
		facebookLoginButton = (Button) findViewById(R.id.loginWithFacebookButton);
		abzorbaLoginButton = (Button) findViewById(R.id.loginWithAbzorbaButton);
		guestLoginButton = (Button) findViewById(R.id.loginAsGuestButton);
		// ACCOUNT LOGIN WIDGETS
		abzorbaLoginUsername = (EditText) findViewById(R.id.abzorbaLoginUsernameField);
		abzorbaLoginPassword = (EditText) findViewById(R.id.abzorbaLoginPasswordField);
		loginSubmitButton = (Button) findViewById(R.id.abzorbaLoginLoginButton);
		moveToSignUpButton = (Button) findViewById(R.id.abzorbaMoveToSignUp);
		remindPasswordButton = (Button) findViewById(R.id.abzorbaLoginRemindPassword);
		// SIGNUP WIDGETS
		signUpUsername = (EditText) findViewById(R.id.abzorbaSignUpUsernameField);
		signUpPassword = (EditText) findViewById(R.id.abzorbaSignUpPasswordField);
		signUpConfirmPassword = (EditText) findViewById(R.id.abzorbaSignUpConfirmPasswordField);
		signUpEmail = (EditText) findViewById(R.id.abzorbaSignUpEmailField);
		signUpSubmitButton = (Button) findViewById(R.id.abzorbaSignUpSignUpButton);
		alreadySignedUpButton = (Button) findViewById(R.id.abzorbaAlreadySignedUpButton);
		// FORGOT PASSWORD WIDGETS
		forgotPasswordEmail = (EditText) findViewById(R.id.abzorbaForgotPasswordEmailField);
		forgotPasswordSendButton = (Button) findViewById(R.id.abzorbaForgotPasswordSendButton);
		// BIND CLICK HANDLERS
		facebookLoginButton.setOnClickListener(facebookClickListener);
		abzorbaLoginButton.setOnClickListener(abzorbaLoginClickListener);
		guestLoginButton.setOnClickListener(guestLoginClickListener);
		remindPasswordButton.setOnClickListener(remindPasswordClickListener);
		moveToSignUpButton.setOnClickListener(moveToSignUpClickListener);
		loginSubmitButton.setOnClickListener(loginClickListener);
		signUpSubmitButton.setOnClickListener(signUpClickListener);
		alreadySignedUpButton.setOnClickListener(alreadySignedUpClickListener);
		forgotPasswordSendButton.setOnClickListener(forgotPasswordClickListener);
		// The auto-login task is submitted last, after every view and dialog field has been
		// assigned.
		executor.submit(autoLoginTask);
	}

	@Override
	public void onBackPressed()
	{
		// The displayed child index is mapped straight to an enum constant, so the order of
		// LoginActivity.DisplayedChild must match the order of the ViewAnimator's children in the
		// layout; an index past the last constant throws.
		final LoginActivity.DisplayedChild current = LoginActivity.DisplayedChild.values()[viewAnimator.getDisplayedChild()];
		switch(current)
		{
			// From the menu or the empty panel, back closes the activity; login and sign-up return
			// to the menu; the reminder panel returns to account login.
			case MENU:
			case EMPTY:
				finish();
				break;
			case ABZORBA_LOGIN:
			case ABZORBA_SIGN_UP:
				showChild(LoginActivity.DisplayedChild.MENU);
				break;
			case REMIND_PASSWORD:
				showChild(LoginActivity.DisplayedChild.ABZORBA_LOGIN);
				break;
		}
	}

	// This method shows the specified child and updates the background and the copyright text.
	final void showChild(LoginActivity.DisplayedChild child)
	{
		switch(child)
		{
			case EMPTY:
			case MENU:
				copyrightText.setVisibility(View.VISIBLE);
				loginBackImage.setImageResource(R.drawable.login_screen);
				break;
			case ABZORBA_LOGIN:
			case ABZORBA_SIGN_UP:
			case REMIND_PASSWORD:
				copyrightText.setVisibility(View.GONE);
				loginBackImage.setImageResource(R.drawable.plain_back);
				break;
		}
		// The enum ordinal is the child index, so ABZORBA_LOGIN (ordinal 2) shows the animator's
		// third child.
		viewAnimator.setDisplayedChild(child.ordinal());
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		// Each dialog is hidden, cancelled and then set to null, so the null checks here skip any
		// dialog that was never made.
		if (messageDialog != null)
		{
			messageDialog.hide();
			messageDialog.cancel();
			messageDialog = null;
		}
		if (progressDialog != null)
		{
			progressDialog.hide();
			progressDialog.cancel();
			progressDialog = null;
		}
		if (infoDialog != null)
		{
			infoDialog.hide();
			infoDialog.cancel();
			infoDialog = null;
		}
		// shutdown stops new submissions but lets tasks that are already running finish.
		if (executor != null) executor.shutdown();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// If no shared instance exists when a result arrives, one is created, its session is
		// restored and it is filled in from this activity before the result is handed to it.
		if (FacebookHelper.facebook == null)
		{
			FacebookHelper.restoreSession(FacebookHelper.facebook = new com.facebook.android.c("YOUR_FACEBOOK_APP_ID"), this);
			FacebookHelper.facebook.b = facebookListener;
			FacebookHelper.facebook.a = 32665;
		}
		FacebookHelper.facebook.a(requestCode, resultCode, data);
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// Start and stop are reported to ActivityLifecycleTracker in matching pairs.
		ActivityLifecycleTracker.onActivityStarted(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycleTracker.onActivityStopped(this);
	}

	/**
	 * Ordinal 0 is EMPTY; until showChild is first called the ViewAnimator shows child 0, which is
	 * this empty panel.
	 */
	enum DisplayedChild
	{
		EMPTY,
		MENU,
		ABZORBA_LOGIN,
		ABZORBA_SIGN_UP,
		REMIND_PASSWORD
	}
}
