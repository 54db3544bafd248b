/*
 * Shows messages in one ListView that switches between an inbox view and a single thread view.
 * showMode submits the matching load Runnable to a cached thread pool, and the task and listener
 * objects, each built with this activity, share its fields such as mode, threadId, the two
 * adapters and the bitmap cache. A logged-in session is required; without one the activity
 * finishes at once and never builds its layout.
 */
package com.brisaro.poker.activities;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.brisaro.poker.PokerApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.adapters.MessageAdapter;
import com.brisaro.poker.adapters.ThreadAdapter;
import com.brisaro.poker.dialogs.MessageDialog;
import com.brisaro.util.ActivityLifecycleTracker;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MessagesActivity extends Activity {
	MessagesActivity.Mode mode;
	ImageView avatarImage;
	TextView titleText;
	ListView messageList;
	ViewAnimator bottomLayout;
	EditText messageInput;
	private Button sendButton;
	MessageAdapter messageAdapter;
	ThreadAdapter threadAdapter;
	private android.support.v4.util.LruCache<Long, Bitmap> bitmapCache;
	ProgressDialog progressDialog;
	MessageDialog messageDialog;
	ExecutorService executor;
	Runnable refreshTask;
	long threadId;

	private Runnable inboxLoadTask = new InboxLoadTask(this);
	Runnable threadLoadTask = new ThreadLoadTask(this);
	Runnable pollTask = new RefreshTask(this);
	Runnable scrollTask = new ScrollTask(this);
	Runnable markReadTask = new MarkReadTask(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// finish does not stop onCreate, so the else branch is what keeps the rest from running;
		// onDestroy then runs with null fields, which its null checks allow for.
		if (!PokerApplication.isLoggedIn()) finish();
		else
		{
			setContentView(R.layout.messages_activity_layout);
			avatarImage = (ImageView) findViewById(R.id.avatar);
			messageList = (ListView) findViewById(R.id.list);
			titleText = (TextView) findViewById(R.id.title);
			bottomLayout = (ViewAnimator) findViewById(R.id.bottomLayout);
			messageInput = (EditText) findViewById(R.id.editText);
			sendButton = (Button) findViewById(R.id.sendButton);
			executor = Executors.newCachedThreadPool();
			progressDialog = new ProgressDialog(this);
			progressDialog.setCancelable(true);
			progressDialog.setIndeterminate(true);
			progressDialog.setMessage(getString(R.string.please_wait));
			messageDialog = new MessageDialog(this);
			messageDialog.setListener(new MessageDialogCancelListener(this));
			final ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
			// getMemoryClass is in megabytes, so a memory class of 32 gives 32 * 1024 * 1024 / 8 =
			// 4194304, an eighth of the app's budget in bytes, as the cache's maximum size.
			final int max = am.getMemoryClass() * 1024 * 1024 / 8;
			bitmapCache = new MessageBitmapCache(this, max);
			// Both adapters use the same cache, keyed by Long, so a bitmap stored while one is
			// showing can be reused by the other.
			messageAdapter = new MessageAdapter(this, bitmapCache);
			threadAdapter = new ThreadAdapter(this, bitmapCache);
			messageList.setOnItemClickListener(new MessageItemClickListener(this));
			sendButton.setOnClickListener(new SendClickListener(this));
			messageList.setAdapter(messageAdapter);
			findViewById(R.id.closeButton).setOnClickListener(new CloseClickListener(this));
			// The input and send area stay hidden until something else makes them visible again.
			bottomLayout.setVisibility(View.GONE);
			showMode(MessagesActivity.Mode.INBOX);
		}
	}

	final void showMode(MessagesActivity.Mode mode)
	{
		// Only the load task is submitted here; the mode field is not changed by this method.
		switch(mode)
		{
			case INBOX:
				executor.submit(inboxLoadTask);
				break;
			case THREAD:
				executor.submit(threadLoadTask);
				break;
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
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
		// evictAll drops every cached bitmap before the pool stops taking new tasks.
		if (bitmapCache != null) bitmapCache.evictAll();
		if (executor != null) executor.shutdown();
	}

	@Override
	public void onBackPressed()
	{
		// Only an exact INBOX value leaves the activity; any other value, including a null mode,
		// reloads the inbox instead.
		if (mode == MessagesActivity.Mode.INBOX) super.onBackPressed();
		else
		{
			showMode(MessagesActivity.Mode.INBOX);
		}
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		ActivityLifecycleTracker.onActivityStarted(this);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		ActivityLifecycleTracker.onActivityStopped(this);
	}

	enum Mode
	{
		INBOX,
		THREAD
	}
}
