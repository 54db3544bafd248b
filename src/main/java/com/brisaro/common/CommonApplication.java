/*
 * Sets up the app process once and then acts as the shared holder that the rest of the app reaches
 * through the static instance. onCreate only queues startup tasks on a small static executor.
 * Those tasks set up display metrics, preferences, the FCM token, a device id, package constants,
 * analytics, fonts, the HTTP client, an empty pending set and Branch. Because the executor's queue
 * is unbounded it never grows past its one core thread, so the tasks run one after another in the
 * order they are submitted. After startup the class keeps platform responses, activity classes,
 * fonts, sound and media helpers, a server time sample and preference helpers. Callers read and
 * replace these through plain getters and setters.
 */
package com.brisaro.common;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Typeface;
import android.hardware.display.DisplayManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.multidex.MultiDexApplication;
import androidx.preference.PreferenceManager;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.GameId;
import com.brisaro.common.platform.GameSubId;
import com.brisaro.common.platform.responses.GameServerResponse;
import com.brisaro.common.platform.responses.LoginResponse;
import com.brisaro.common.platform.responses.LoyaltyLevelDetails;
import com.brisaro.common.platform.responses.LuckyWheelWinningPointsResponse;
import com.brisaro.common.platform.responses.MainResponse;
import com.brisaro.common.platform.responses.ReleasedAppResponse;
import com.brisaro.common.platform.responses.ScratchesResponse;
import com.brisaro.common.sounds.CommonSoundResource;
import com.brisaro.common.sounds.SoundManager;
import com.brisaro.common.util.AnalyticsUtils;
import com.brisaro.common.views.MyTextView;
import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.LogLevel;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.perf.metrics.Trace;
import com.google.gson.Gson;

import io.branch.referral.Branch;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;
import io.reactivex.rxjava3.core.SingleObserver;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import unnamed.PerfTracer;
import unnamed.PendingItem;
import unnamed.ServerTimeFetcher;
import unnamed.DisplayConfig;
import unnamed.AdTracker;
import unnamed.ServerTimeClock;
import unnamed.CrashReporter;
import unnamed.Preconditions;
import unnamed.AppManager;
import unnamed.SessionHelper;
import unnamed.PrefsXml;
import unnamed.BoolRes;
import unnamed.LayoutRes;
import unnamed.RawRes;
import unnamed.IdRes;
import unnamed.Logger;
import unnamed.PopupStrings;

/**
 * The constructor stores the object in the static instance. Static helpers such as
 * isNetworkConnected and isSoundEffectsEnabled then use that field directly, so they need the
 * platform to have created this Application first.
 */
public class CommonApplication extends MultiDexApplication {
	public static final String TAG = CommonApplication.class.getSimpleName();
	//
	public static CommonApplication instance;
	//
	public static Class splashActivityClass;
	/**
	 * These static activity classes are filled by the setters below, and until then they are null.
	 * The same applies to the settings class, which has a getter but no setter in this class.
	 */
	public static Class lobbyActivityClass;
	public static Class gameActivityClass;
	public static Class tableActivityClass;
	public static Class loginActivityClass;
	public static Class settingsActivityClass;
	public static Class storeActivityClass;
	public static Class rewardActivityClass;
	//
	public static SessionHelper sessionHelper;
	//
	public static Pair<ServerTimeClock, Long> serverTimeSample;
	//
	public static volatile boolean isInitialized;
	//
	public boolean debugBuild = false;
	public boolean unusedFlag = false;

	public boolean tracingEnabled = false;

	/**
	 * This tab index is only stored and returned. Nothing in this class reads it.
	 */
	public  int selectedTab = 0 ;
	//
	public Typeface robotoSlabBlackFont, handjetFont, leagueSpartanFont, passionOneFont, josefinSansFont, josefinSansSemiBoldFont, robotoSlabBoldFont;
	//
	public Set pendingSet;
	//
	public boolean initialized;
	/**
	 * This single cached bitmap is kept alive for the life of the process until a caller replaces
	 * it or sets it to null.
	 */
	public Bitmap cachedBitmap;
	//
	public MainResponse mainResponse, secondaryMainResponse;
	/**
	 * The setter also saves parts of this response to preferences, so getReleasedGameIds can fall
	 * back to them after a restart.
	 */
	public LoginResponse loginResponse;
	/**
	 * The primary and secondary responses are separate slots. Each has its own setter and getter,
	 * and nothing in this class copies one into the other.
	 */
	public GameServerResponse gameServerResponse, secondaryGameServerResponse;
	/**
	 * This raw list is treated as a list of GameServerResponse; getGameServerResponseById casts it
	 * that way.
	 */
	public List gameServerResponseList;
	public LoyaltyLevelDetails loyaltyLevelDetails;
	/**
	 * The saved and pending lists are only stored and returned here, and their contents are up to
	 * the callers.
	 */
	public List savedList;
	public List pendingList;
	public LuckyWheelWinningPointsResponse luckyWheelWinningPoints;
	public ScratchesResponse scratchesResponse;
	//
	public int udidRetryCount = 0;
	/**
	 * initNetworkClient builds this client during startup, and it stays null until that task has
	 * run.
	 */
	public OkHttpClient networkClient;
	/**
	 * This field is created lazily by ensurePrefs. Every put and get helper calls ensurePrefs
	 * first, but the sound and music checks read the field directly.
	 */
	public SharedPreferences prefs;
	public DisplayMetrics displayMetrics;
	/**
	 * This value is copied before initDisplayMetrics may override displayMetrics.density with the
	 * stable density, so the two can differ afterwards.
	 */
	public float displayDensity;
	public Display display;
	/**
	 * This field is set only in initStartupServices, and isNetworkConnected reports false while it
	 * is still null.
	 */
	public ConnectivityManager connectivityManager;
	/**
	 * Besides holding the system service, a non-null value marks the common sounds as already
	 * loaded.
	 */
	public AudioManager audioManager;
	/**
	 * This stays null until loadCommonSoundManager runs, and the static sound helpers do nothing
	 * until then.
	 */
	public SoundManager soundManager;
	//
	public static final ExecutorService executor;
	/**
	 * This set is created together with the sound manager, so registering a media player before
	 * that has no effect.
	 */
	public Set<MediaPlayer> activeMediaPlayers;
	/**
	 * One toast is reused for every message shown through showToastInternal.
	 */
	public Toast toast;
	/**
	 * Both activity references are weak, so they can become empty once the activity they point to
	 * is collected.
	 */
	public WeakReference currentActivityRef, foregroundRef;
	/**
	 * This is set in onCreate before any task is queued, so the startup tasks can report to it.
	 */
	public CrashReporter crashReporter;

	// Fonts
	public Typeface aleoBoldFont;
	/**
	 * The Gson instance is shared. setLoginResponse uses it to serialise the released apps.
	 */
	public static Gson gson;

	// Only released apps with these game ids are kept
	public static int[] allowedGameIds = new int[]{1, 2, 8, 9};

	static {
		// The core size is 1 and the maximum is 2, but the unbounded LinkedBlockingQueue never
		// fills. ThreadPoolExecutor only adds threads beyond the core size when the queue rejects
		// a task, so in practice one thread runs the work in submit order. Idle threads above the
		// core size would time out after 5 seconds.
		executor = new ThreadPoolExecutor(1, 2,
				5L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
		gson = new Gson();
	}

	/**
	 * The platform creates the Application before any component, so instance is set before
	 * activities call the static helpers.
	 */
	public CommonApplication() {
		instance = this;
	}

	/**
	 * Stops the runtime's finalizer watchdog daemon through reflection.
	 */
	public static void disableFinalizerWatchdog() {
		// Every failure is caught here, including a missing class, field or method on a given
		// runtime. It is only printed, so startup continues either way.
		try {
			Class aClass = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");
			Method method = aClass.getSuperclass().getDeclaredMethod("stop");
			method.setAccessible(true);
			Field field = aClass.getDeclaredField("INSTANCE");
			field.setAccessible(true);
			Object o = field.get(null);
			method.invoke(o);
		} catch (Throwable t) {
			t.printStackTrace();
		}
	}

	/**
	 * This is a hook that returns false in this class, and subclasses may override it.
	 */
	public boolean shouldSkipSplash() {
		return false;
	}

	/**
	 * This is an empty hook that runs at the end of initDisplayMetrics. During startup it runs on
	 * the executor thread, not the main thread.
	 */
	public void onDisplayReady() {

	}

	@Override
	public void onCreate() {
		// The trace covers only the queuing of the tasks. The tasks themselves finish later on the
		// executor.
		Trace onCreateTrace = PerfTracer.startTrace("onCreate_CommonApplication");
		// debugBuild is read from the manifest's debuggable flag before any task is queued, so the
		// tasks that check it see the final value.
		debugBuild = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		super.onCreate();
		crashReporter = CrashReporter.getInstance();

		// This task goes first, so display metrics, preferences and the connectivity manager are
		// set before the later queued tasks run.
		executor.submit(this::initStartupServices);

		executor.submit(this::requestFcmToken);

		executor.submit(this::initUdid);

		executor.submit(this::initGameVersionInfo);

		executor.submit(this::initAnalytics);

		executor.submit(this::loadAleoFont);

		executor.submit(this::initFontsAsync);

		// Despite its name, this task only builds the HTTP client.
		executor.submit(this::initSettings);

		executor.submit(this::initPendingSet);

		executor.submit(this::initBranchSession);

		onCreateTrace.stop();
	}

	private void initAnalytics() {
		AnalyticsUtils.init(this.getApplicationContext());
	}

	private void initSettings() {
		initNetworkClient();
	}

	private void loadAleoFont() {
		aleoBoldFont = Typeface.createFromAsset(getAssets(), "Aleo_Bold.otf");
	}

	private void initFontsAsync() {
		loadFonts();
	}

	private void initPendingSet() {
		initPendingSetEmpty();
	}

	private  void initBranchSession() {initBranchIo();}

	/**
	 * initDisplayMetrics reads the default display, records its metrics and stores the screen size
	 * as landscape dimensions in the constants and DisplayConfig. It then calls onDisplayReady.
	 */
	public final void initDisplayMetrics() {

		// On API 29 and above the display is taken from DisplayManager with id 0, which is the
		// default display id. Older versions use WindowManager.getDefaultDisplay.
		if (Build.VERSION.SDK_INT >= 29) {
			DisplayManager displayManager = getSystemService(DisplayManager.class);
			display = displayManager.getDisplay(0);
		} else {
			WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
			display = windowManager.getDefaultDisplay();
		}

		displayMetrics = new DisplayMetrics();

		display.getMetrics(displayMetrics);

		Point screenSize = new Point();
		display.getSize(screenSize);

		displayDensity = displayMetrics.density;

		// The longer side is always the width and the shorter side the height, whatever the
		// current orientation. For example, a 1080 x 2400 portrait screen gives a width of 2400
		// and a height of 1080.
		Constants.DEVICE_SCREEN_WIDTH = Math.max(screenSize.x, screenSize.y);
		Constants.DEVICE_SCREEN_HEIGHT = Math.min(screenSize.x, screenSize.y);

		DisplayConfig.setScreenSize(Constants.DEVICE_SCREEN_WIDTH, Constants.DEVICE_SCREEN_HEIGHT);

		// DENSITY_DEVICE_STABLE only exists from API 24, so the density override is limited to
		// those versions.
		if (Build.VERSION.SDK_INT >= 24) {
			if(debugBuild) {
				Logger.info(TAG, "initDisplay() (w/h) " + Constants.DEVICE_SCREEN_WIDTH + "/" + Constants.DEVICE_SCREEN_HEIGHT
						+ " densityStable: " + DisplayMetrics.DENSITY_DEVICE_STABLE
						+ " densityDpi: " + displayMetrics.densityDpi
						+ " / density " + displayMetrics.density
						+ " -> " + (float) (DisplayMetrics.DENSITY_DEVICE_STABLE / DisplayMetrics.DENSITY_DEFAULT)
						+ " densityDef: " + DisplayMetrics.DENSITY_DEFAULT);
			}

			// Use the stable device density instead of an altered one
			if (DisplayMetrics.DENSITY_DEVICE_STABLE != displayMetrics.densityDpi) {
				Logger.info(TAG, "initDisplay() default " + displayMetrics.density + "  " + displayMetrics.densityDpi + "  " + DisplayMetrics.DENSITY_DEVICE_STABLE + "  " + DisplayMetrics.DENSITY_DEFAULT);
				// This replaces the density the display reports, for example one changed by a
				// display size setting, with the stable device density. Density is dpi divided by
				// 160, so a stable density of 480 gives 3.0.
				displayMetrics.densityDpi = DisplayMetrics.DENSITY_DEVICE_STABLE;
				displayMetrics.density = DisplayMetrics.DENSITY_DEVICE_STABLE / 160.0F;
				Logger.info(TAG, "initDisplay() altered " + displayMetrics.density + "  " + displayMetrics.densityDpi + "  " + DisplayMetrics.DENSITY_DEVICE_STABLE + "  " + DisplayMetrics.DENSITY_DEFAULT);
				Logger.info(TAG, "initDisplay()2  (w/h) " + Constants.DEVICE_SCREEN_WIDTH + "/" + Constants.DEVICE_SCREEN_HEIGHT
						+ " densityStable: " + DisplayMetrics.DENSITY_DEVICE_STABLE
						+ " densityDpi: " + displayMetrics.densityDpi
						+ " / density " + displayMetrics.density
						+ " densityDef: " + DisplayMetrics.DENSITY_DEFAULT);
			}
		}

		onDisplayReady();
	}

	/**
	 * This runs first on the executor. It loads the display metrics, creates the preferences with
	 * their XML defaults, stops the finalizer watchdog and caches the connectivity manager.
	 */
	private void initStartupServices() {
		initDisplayMetrics();

		ensurePrefs();

		disableFinalizerWatchdog();

		connectivityManager = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE));
	}

	/**
	 * A failed task is logged and changes nothing. On success, a token that differs from the
	 * stored one is saved and the synced flag is cleared; an unchanged token leaves both
	 * preferences as they are.
	 */
	private void onFcmTokenResult(Task<String> task) {
		if (!task.isSuccessful()) {
			Logger.warn(TAG, "Fetching FCM registration token failed", task.getException());
			return;
		}

		// The stored token defaults to an empty string, so the first token received always counts
		// as new and is saved.
		String lastSavedGcmId = getStringPref(PopupStrings.fcm_token_pref_key, "");
		if (!lastSavedGcmId.equals(task.getResult())) {
			putStringPref(getString(PopupStrings.fcm_token_pref_key), task.getResult());
			putBooleanPref(getString(PopupStrings.fcm_token_synced_pref_key), false);
			Logger.info(TAG, "FCM registration token:" + task.getResult());
		}
	}

	private void requestFcmToken() {

		// getToken works asynchronously, so this task returns at once and the result arrives later
		// in the completion listener.
		FirebaseMessaging.getInstance().getToken()
				.addOnCompleteListener(task -> {onFcmTokenResult(task);
						});
	}

	/**
	 * Amazon sub-ids use the Android id and serial path. All other builds ask Google Play services
	 * for the advertising id.
	 */
	private void initUdid() {
		if (!isAmazonBuild()) {
			initUdidFromAdvertisingId();
		} else {
			initUdidFromAltId();
		}
	}

	private void initGameVersionInfo() {
		initPackageInfo();
	}

	/**
	 * initAdjust is not called from onCreate, so callers choose when to start the Adjust SDK and
	 * with which environment. The production flag picks both the environment and the log level:
	 * INFO for production and VERBOSE for the sandbox.
	 */
	public void initAdjust(boolean production) {
		AdjustConfig config = new AdjustConfig(this, this.getString(PopupStrings.adjust_app_token), production ? AdjustConfig.ENVIRONMENT_PRODUCTION : AdjustConfig.ENVIRONMENT_SANDBOX);

		// The app secret is set only for the listed game and sub-id pairs. Any other pair builds
		// the config without a secret.
		if (Constants.GAME_ID == GameId.BACCARAT && Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.BACCARAT && Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);

		} else if (Constants.GAME_ID == GameId.POKER && Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.POKER && Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.POKER && Constants.GAME_SUB_ID == GameSubId.TANGO) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.ROULLETE && Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.ROULLETE && Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.ROULLETE && Constants.GAME_SUB_ID == GameSubId.TANGO) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.BLACKJACK && Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID_CLASSIC) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.BLACKJACK && Constants.GAME_SUB_ID == GameSubId.ABZORBA_ANDROID) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.BLACKJACK && Constants.GAME_SUB_ID == GameSubId.TANGO) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.BLACKJACK && Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		} else if (Constants.GAME_ID == GameId.BLACKJACK && Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON_PRO) {
			config.setAppSecret(1L, 0L, 0L, 0L, 0L);
		}

		config.setLogLevel(production ? LogLevel.INFO : LogLevel.VERBOSE);
		Adjust.onCreate(config);
	}

	/**
	 * initPackageInfo fills the version, sub-id, country, time zone and app name constants. If the
	 * package lookup fails, the version constants keep their earlier values and the rest is still
	 * set.
	 */
	public final void initPackageInfo() {
		PackageInfo info = null;
		try {
			info = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		if (info != null) {
			Constants.GAME_VERSION_NAME = info.versionName;
			// versionCode is the int version code, stored as a decimal string.
			Constants.GAME_VERSION_NUMBER = String.valueOf(info.versionCode);
		}

		Constants.GAME_SUB_ID = GameSubId.valueOf(getString(PopupStrings.game_sub_id));
		Constants.COUNTRY_CODE = getCountryCode();
		Constants.TIMEZONE = getTimezoneOffsetString();
		Constants.APP_NAME = getString(PopupStrings.app_name);
	}

	/**
	 * A player counts as logged in as soon as a main response is stored, whatever its contents.
	 */
	public static boolean isLoggedIn() {
		return instance.mainResponse != null;
	}

	/**
	 * Online play needs both an active network and a stored main response.
	 */
	public static boolean isReadyForOnline() {
		return isNetworkConnected() && instance.mainResponse != null;
	}

	/** The session holds while the player is logged in with an access code. */
	public static boolean isSessionValid() {
		return instance.mainResponse != null && instance.mainResponse.access_code != null;
	}

	/** Renews the player's main data, and with it the session, from the platform; blocks. */
	public static void refreshSession() {
		// This request runs on the calling thread. Only a response whose code is SUCCESS replaces
		// both the main and the secondary response. A null or failed response leaves the old ones
		// in place, and nothing happens when there is no main response yet.
		MainResponse main = instance.mainResponse;
		if (main == null) return;
		MainResponse fresh = new com.brisaro.common.platform.requests.GetPokerProfileRequest(main.access_code, true, null).call().first;
		if (fresh != null && MainResponse.MainResponseCode.valueOf(fresh.code) == MainResponse.MainResponseCode.SUCCESS) {
			instance.setMainResponse(fresh);
			instance.setSecondaryMainResponse(fresh);
		}
	}

	/**
	 * The check uses the active NetworkInfo, so it reports whether a network is connected, not
	 * whether the server can be reached.
	 */
	public static boolean isNetworkConnected() {
		boolean isConnected = false;

		ConnectivityManager connectivityManager = instance.connectivityManager;

		if (connectivityManager != null) {
			NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();

			if ((activeNetworkInfo != null) && activeNetworkInfo.isConnected())
				isConnected = true;
		}

		return isConnected;
	}

	public static CommonApplication getInstance() {
		return instance;
	}

	public int getSelectedTab() {
		return selectedTab;
	}
	public void setSelectedTab(int selectedTab) {
		this.selectedTab = selectedTab;
	}

	public static boolean isSoundEffectsEnabled() {
		boolean isSound = true;
		try {
			// Any exception, such as prefs still being null, makes this return true. When the key
			// has no stored value, the resource default is used.
			isSound = getInstance().prefs.getBoolean(instance.getString(PopupStrings.sound_effects_pref_key), getInstance().getResources().getBoolean(BoolRes.sound_effects_default));
		} catch (Exception e) {

		}
		return isSound;
	}

	public static boolean isMusicEnabled() {
		boolean isSound = true;
		try {
			// The same fallback applies here: an exception gives true, and a missing key gives the
			// resource default.
			isSound = getInstance().prefs.getBoolean(instance.getString(PopupStrings.music_pref_key), getInstance().getResources().getBoolean(BoolRes.music_default));
		} catch (Exception e) {

		}

		return isSound;
	}

	public static void setSplashActivityClass(Class aClass) {
		splashActivityClass = aClass;
	}

	public static void setLoginActivityClass(Class aClass) {
		loginActivityClass = aClass;
	}

	public static void setLobbyActivityClass(Class aClass) {
		lobbyActivityClass = aClass;
	}

	public static void setGameActivityClass(Class aClass) {
		gameActivityClass = aClass;
	}

	public static void setStoreActivityClass(Class aClass) {
		storeActivityClass = aClass;
	}

	public static void setRewardActivityClass(Class aClass) {
		rewardActivityClass = aClass;
	}

	public static Class getSplashActivityClass() {
		return splashActivityClass;
	}

	public static Class getLoginActivityClass() {
		return loginActivityClass;
	}

	public static Class getLobbyActivityClass() {
		return lobbyActivityClass;
	}

	public static Class getGameActivityClass() {
		return gameActivityClass;
	}

	public static Class getSettingsActivityClass() {
		return settingsActivityClass;
	}

	public static Class getStoreActivityClass() {
		return storeActivityClass;
	}

	public static Class getRewardActivityClass() {
		return rewardActivityClass;
	}

	public static Class getTableActivityClass() {
		return tableActivityClass;
	}

	public static void setTableActivityClass(Class aClass) {
		tableActivityClass = aClass;
	}

	public static void unloadSound(int resId) {
		// Each sound helper does nothing while the instance or its sound manager is null, so calls
		// made before loadCommonSoundManager are dropped.
		if (instance != null && instance.soundManager != null) {
			instance.soundManager.unloadSound(resId);
		}
	}

	public static void stopSoundEffect(int soundResId) {
		if (instance != null && instance.soundManager != null) {
			instance.soundManager.stopSound(soundResId);
		}
	}

	public static void playSoundAt(int streamId, int position, int offset) {
		if (instance != null && instance.soundManager != null) {
			instance.soundManager.playSound(streamId, position, offset);
		}
	}

	public LoginResponse getLoginResponse() {
		return loginResponse;
	}

	public void setLuckyWheelWinningPoints(LuckyWheelWinningPointsResponse luckyWheelWinningPointsResponse) {
		luckyWheelWinningPoints = luckyWheelWinningPointsResponse;
	}

	public LuckyWheelWinningPointsResponse getLuckyWheelWinningPoints() {
		return luckyWheelWinningPoints;
	}

	public void setLoyaltyLevelDetails(LoyaltyLevelDetails loyaltyObj) {
		loyaltyLevelDetails = loyaltyObj;
	}

	public void setScratchesResponse(ScratchesResponse scratchesResponse) {
		this.scratchesResponse = scratchesResponse;
	}


	public LoyaltyLevelDetails getLoyaltyLevelDetails() {
		return loyaltyLevelDetails;
	}

	public ScratchesResponse getScratchesResponse() {
		return scratchesResponse;
	}

	public void setMainResponse(MainResponse mainResponseObj) {
		mainResponse = mainResponseObj;
	}


	public void setSecondaryMainResponse(MainResponse mainResponseObj) {
		secondaryMainResponse = mainResponseObj;
	}

	public MainResponse getMainResponse() {
		return mainResponse;
	}

	public MainResponse getMainResponseBackup() {
		return secondaryMainResponse;
	}

	public void setGameServerResponse(GameServerResponse gameServerResponseObj) {
		gameServerResponse = gameServerResponseObj;
	}

	public void setSecondaryGameServerResponse(GameServerResponse gameServerResponseObj) {
		secondaryGameServerResponse = gameServerResponseObj;
	}

	public GameServerResponse getGameServerResponse() {
		return gameServerResponse;
	}

	public GameServerResponse getSecondaryGameServerResponse() {
		return secondaryGameServerResponse;
	}

	/**
	 * Finds the game server response with the given id in the current list.
	 *
	 * @param serverId An integral identifier for a server
	 * @return the matching game server response, or null if there is none
	 */
	public GameServerResponse getGameServerResponseById(int serverId) {
		// A null list gives null. Otherwise the list is scanned in order, and the first entry with
		// a matching id is returned.
		if (gameServerResponseList == null)
			return null;
		else {
			for (GameServerResponse gameServerResponse : (List<GameServerResponse>) gameServerResponseList) {
				if (gameServerResponse.id == serverId)
					return gameServerResponse;
			}

			return null;
		}
	}

	public void setGameServerResponseList(List gameServerResponseList) {
		this.gameServerResponseList = gameServerResponseList;
	}

	public String getAdvertisingId() {
		try {
			// This reads a secure setting named advertising_id. It returns null when the setting
			// is missing or when the read throws.
			return Settings.Secure.getString(
					getContentResolver(), "advertising_id");
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * The serial number comes first, with a prefix, unless it is null or "unknown". Next comes the
	 * Android id, unless it is null or equal to the one excluded value. Otherwise the raw serial
	 * is used, even if that is null or "unknown". For example, a serial of "unknown" and an
	 * Android id of "abc123" give a UDID of "abc123" with the key useAltId1. The crash reporter
	 * key records which branch was taken.
	 */
	public void initUdidFromAltId() {

		try {
			String altId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
			String serialNumber = Build.SERIAL;

			if ((serialNumber != null) && !serialNumber.equalsIgnoreCase("unknown")) {
				Constants.UDID = "ANDROID-SERIAL-" + serialNumber;
				CrashReporter.getInstance().setCustomKey("id", "useAltId0");
			} else {
				if (altId != null && !altId.equalsIgnoreCase("9774d56d682e549c")) {
					Constants.UDID = altId;
					CrashReporter.getInstance().setCustomKey("id", "useAltId1");
				} else {
					Constants.UDID = serialNumber;
					CrashReporter.getInstance().setCustomKey("id", "useAltId2");
				}
			}

			if (debugBuild) {
				Logger.debug(TAG, "Constants.UDID: " + Constants.UDID);
			}
		} catch (Exception ex) {
			// If reading the ids throws, the UDID falls back to the serial and the exception is
			// reported. A failure inside this handler reports the original exception again under a
			// second tag.
			try {

				CrashReporter.getInstance().setCustomKey("id", "exAtGetAltId");
				Constants.UDID = Build.SERIAL;

				ex.printStackTrace();
				this.reportExceptionWithTag(ex, "initUDID_getAltID");
			} catch (Exception ex1) {
				ex1.printStackTrace();
				this.reportExceptionWithTag(ex, "initUDID_getAltID2");
			}
		}
	}

	public boolean isAmazonBuild() {
		return Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON
				|| Constants.GAME_SUB_ID == GameSubId.ABZORBA_AMAZON_PRO;
	}

	/**
	 * The dispatcher allows at most 10 requests at once. The pool keeps up to 10 idle connections
	 * for 15 seconds, connecting times out after 15 seconds, and failed connections are not
	 * retried. The TLS specs are listed from strictest to widest, with cleartext allowed as well.
	 */
	public void initNetworkClient() {
		Dispatcher networkConfig = new Dispatcher();
		networkConfig.setMaxRequests(10);

		ConnectionPool timeouts = new ConnectionPool(10, 15L, TimeUnit.SECONDS);

		// This tags the socket traffic of the calling thread, which during startup is the executor
		// thread, for TrafficStats accounting.
		TrafficStats.setThreadStatsTag(0x2710);

		if (debugBuild) {
			networkClient = new OkHttpClient()
					.newBuilder()
					.connectTimeout(15L, TimeUnit.SECONDS)
					.connectionSpecs(Arrays.asList(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
					.dispatcher(networkConfig)
					.connectionPool(timeouts)
					.retryOnConnectionFailure(false)
					.build();

		} else {
			networkClient = new OkHttpClient()
					.newBuilder()
					.connectTimeout(15L, TimeUnit.SECONDS)
					.connectionSpecs(Arrays.asList(ConnectionSpec.RESTRICTED_TLS, ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
					.dispatcher(networkConfig)
					.connectionPool(timeouts)
					.retryOnConnectionFailure(false)
					.build();
		}
	}

	public void initUdidFromAdvertisingId() {
		// The lookup runs on the io scheduler, and its result is handled 333 ms later. Any
		// exception thrown by fetchAdvertisingId is delivered to onError.
		Single.<String>create(emitter -> fetchAdvertisingId(emitter))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.delay(333L, TimeUnit.MILLISECONDS)
				.subscribe(new SingleObserver<String>() {
					@Override
					public void onSubscribe(Disposable d) {
					}

					@Override
					public void onSuccess(String aid) {
						// udidRetryCount is shared by the success and error paths. Once three
						// retries have been used, later results are not applied.
						if (udidRetryCount >= 3) {
							return;
						}

						// Retry while the advertising id looks invalid
						if (aid == null || aid.length() < 5) {
							Logger.error(TAG, "initUDID onSuccess counter: " + udidRetryCount);
							udidRetryCount++;
							initUdidFromAdvertisingId();
						} else {
							Constants.UDID = aid;
							Logger.info(TAG, "initUDID onSuccess counter: " + udidRetryCount);
						}
					}

					@Override
					public void onError(Throwable e) {
						// The UDID is cleared first, so it stays null after the last failed retry
						// unless the alternative id path sets it.
						Constants.UDID = null;

						e.printStackTrace();

						// When Play services are missing, the code switches to the serial and
						// Android id path at once, without using a retry.
						if (e instanceof GooglePlayServicesNotAvailableException) {
							// No GMS found
							initUdidFromAltId();
						} else {
							if (udidRetryCount < 3) {
								Logger.error(TAG, "initUDID onError counter: " + udidRetryCount + " " + e);
								udidRetryCount++;
								initUdidFromAdvertisingId();
							}
						}
					}
				});
	}

	/**
	 * The non-null audioManager check makes repeated calls do nothing. The map links integer sound
	 * keys to raw resources, and configureSounds may add entries before the map is handed to
	 * SoundManager.
	 */
	private void loadCommonSoundManager() {
		if (audioManager != null)
			return;

		Logger.info(TAG, "loadCommonSoundManager() Start Loading CommonApplication Sounds");

		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		activeMediaPlayers = new HashSet<>();

		final Map<Integer, CommonSoundResource> configuration = new HashMap<>();

		configuration.put(0, new CommonSoundResource(RawRes.mic_dirt));

		configuration.put(2, new CommonSoundResource(RawRes.bet_chip));
		configuration.put(3, new CommonSoundResource(RawRes.long_bet_chip));
		configuration.put(6, new CommonSoundResource(RawRes.big_coin));

		configuration.put(4, new CommonSoundResource(RawRes.spin_clean));
		configuration.put(5, new CommonSoundResource(RawRes.spin_dirty_2));
		configuration.put(7, new CommonSoundResource(RawRes.spin_dirty_3));

		configuration.put(9, new CommonSoundResource(RawRes.alert_sound_1));
		configuration.put(10, new CommonSoundResource(RawRes.alert_sound_2));
		configuration.put(11, new CommonSoundResource(RawRes.alert_sound_3));

		configuration.put(24, new CommonSoundResource(RawRes.alert_sound_4));
		configuration.put(25, new CommonSoundResource(RawRes.alert_sound_5));
		configuration.put(26, new CommonSoundResource(RawRes.alert_sound_6));
		configuration.put(27, new CommonSoundResource(RawRes.alert_sound_7));
		configuration.put(1, new CommonSoundResource(RawRes.alert_sound_8));
		configuration.put(29, new CommonSoundResource(RawRes.alert_sound_11));

		configuration.put(16, new CommonSoundResource(RawRes.deal_sound_1));
		configuration.put(18, new CommonSoundResource(RawRes.deal_sound_3));
		configuration.put(19, new CommonSoundResource(RawRes.deal_sound_4));
		configuration.put(20, new CommonSoundResource(RawRes.deal_sound_5));
		configuration.put(21, new CommonSoundResource(RawRes.deal_sound_6));
		configuration.put(22, new CommonSoundResource(RawRes.deal_sound_7));
		configuration.put(23, new CommonSoundResource(RawRes.deal_sound_8));

		configuration.put(30, new CommonSoundResource(RawRes.lucky_wheel_sound_01));
		configuration.put(31, new CommonSoundResource(RawRes.lucky_wheel_sound_02));
		configuration.put(32, new CommonSoundResource(RawRes.lucky_wheel_sound_03));
		configuration.put(33, new CommonSoundResource(RawRes.lucky_wheel_sound_04));

		configureSounds(configuration);

		soundManager = new SoundManager(configuration, 0.7f);
	}

	public void loadCommonSoundManagerAsync() {
		// This runs the load on the shared executor, so it waits behind any startup tasks still
		// queued.
		executor.submit(() -> {
			loadCommonSoundManager();
		});
	}

	/**
	 * This is an empty hook that receives the sound map before the SoundManager is built, so any
	 * entries added here are loaded with the common sounds.
	 */
	public void configureSounds(Map configuration) {

	}

	public static void registerMediaPlayer(MediaPlayer mediaPlayer) {
		// Until the sound manager has been loaded the set is null and the player is not tracked.
		Set<MediaPlayer> activeMediaPlayers = instance.activeMediaPlayers;
		if (activeMediaPlayers != null)
			activeMediaPlayers.add(mediaPlayer);
	}

	/**
	 * releasePlayer finds the player by identity and removes only the first match. It releases the
	 * player only when release is true. A player that is not in the set is left alone and is not
	 * released.
	 */
	public static void releasePlayer(MediaPlayer mediaPlayer, boolean release) {
		Set<MediaPlayer> activeMediaPlayers = instance.activeMediaPlayers;
		if (activeMediaPlayers == null)
			return;

		for (Iterator<MediaPlayer> iterator = activeMediaPlayers.iterator(); iterator.hasNext(); ) {
			MediaPlayer player = iterator.next();
			if (player == mediaPlayer) {
				iterator.remove();
				if (release)
					mediaPlayer.release();
				break;
			}
		}
	}

	/**
	 * reportException does nothing while the crash reporter is null.
	 */
	public void reportException(Exception exception) {
		if (crashReporter != null)
			crashReporter.recordException(exception);
	}

	/**
	 * The tag is logged before the exception is recorded, so the crash report shows the tag next
	 * to it.
	 */
	public void reportExceptionWithTag(Exception exception, String tag) {
		crashReporter.log(tag);

		if (crashReporter != null)
			crashReporter.recordException(exception);
	}

	public void logMessage(String message) {
		if (crashReporter != null)
			crashReporter.logMessage(message);
	}

	public Typeface getRobotoSlabBlackFont() {
		return robotoSlabBlackFont;
	}

	public Typeface getAleoBoldFont() {
		return aleoBoldFont;
	}

	public Typeface getJosefinSansSemiBoldFont() {
		return josefinSansSemiBoldFont;
	}

	public Typeface getRobotoSlabBoldFont() {
		return robotoSlabBoldFont;
	}


	/**
	 * Loads the common typefaces from the assets.
	 */
	public void loadFonts() {
		robotoSlabBlackFont = Typeface.createFromAsset(getAssets(), "RobotoSlab-Black.ttf");
		handjetFont = Typeface.createFromAsset(getAssets(), "Handjet_Regular.ttf");
		leagueSpartanFont = Typeface.createFromAsset(getAssets(), "LeagueSpartan.otf");
		passionOneFont = Typeface.createFromAsset(getAssets(), "Passion_one_regular.otf");
		josefinSansFont = Typeface.createFromAsset(getAssets(), "JosefinSansRegular.ttf");
		josefinSansSemiBoldFont = Typeface.createFromAsset(getAssets(), "JosefinSansSemiBold.ttf");
		robotoSlabBoldFont = Typeface.createFromAsset(getAssets(), "RobotoSlab_Bold.ttf");
	}

	public Typeface getJosefinSansFont() {
		return josefinSansFont;
	}

	public Typeface getPassionOneFont() {
		return passionOneFont;
	}

	public Typeface getLeagueSpartanFont() {
		return leagueSpartanFont;
	}

	public Typeface getHandjetFont() {
		return handjetFont;
	}

	/**
	 * Only four density constants are mapped. Every other dpi gives "xhdpi", including 320, 640
	 * and in-between values such as 420 after the stable density override.
	 */
	public String getDensityBucket() {
		String result = "xhdpi";

		switch (displayMetrics.densityDpi) {
			case DisplayMetrics.DENSITY_LOW: {
				result = "mdpi";
				break;
			}
			case DisplayMetrics.DENSITY_MEDIUM: {
				result = "mhdpi";
				break;
			}
			case DisplayMetrics.DENSITY_HIGH: {
				result = "hdpi";
				break;
			}
			case DisplayMetrics.DENSITY_XXHIGH: {
				result = "xxhdpi";
				break;
			}
		}

		return result;
	}

	/**
	 * The clock is null until refreshServerTime has stored a sample.
	 */
	public static ServerTimeClock getServerTimeClock() {
		if (serverTimeSample == null) {
			return null;
		}
		return serverTimeSample.first;
	}

	@Override
	public Display getDisplay() {
		return display;
	}

	public DisplayMetrics getDisplayMetrics() {
		return displayMetrics;
	}

	public float getDisplayDensity() {
		return displayDensity;
	}

	/**
	 * isTimeValid always returns false, so a stored sample never short-cuts this method. A fetch
	 * happens on every call made while connected. If the fetch gives null or there is no network,
	 * this returns false and any earlier sample is kept.
	 */
	public static boolean refreshServerTime() {
		if (serverTimeSample != null && isTimeValid(serverTimeSample.second)) {
			return true;
		}

		if (isNetworkConnected()) {
			TrafficStats.setThreadStatsTag(10009);
			ServerTimeFetcher fetcher = new ServerTimeFetcher();
			ServerTimeClock serverTimeClock = fetcher.call();

			if (serverTimeClock != null) {
				// The sample stores elapsedRealtime, which is monotonic, as the time of the fetch.
				serverTimeSample = new Pair<>(serverTimeClock, SystemClock.elapsedRealtime());
				return true;
			}
		}

		return false;
	}

	// A server time sample is never considered fresh, so it is always fetched again
	public static boolean isTimeValid(long requestAtElapsedRealTime) {
		return false;
	}

	/**
	 * Because isTimeValid returns false, this currently reports false even when a sample exists.
	 */
	public static boolean hasValidServerTime() {
		return (serverTimeSample != null) && isTimeValid(serverTimeSample.second);
	}

	/**
	 * Once any sample exists, the stored clock is used. Otherwise the device clock gives the time.
	 */
	public static long getServerTime() {
		if (serverTimeSample == null) {
			// Fall back to the device clock
			return System.currentTimeMillis();
		} else {
			return getServerTimeClock().getTime();
		}
	}

	public static void fetchAdvertisingId(SingleEmitter<String> e) throws GooglePlayServicesNotAvailableException, IOException {
		// getAdvertisingIdInfo blocks, so this is called inside the Single on the io scheduler.
		// Its checked exceptions reach the observer's onError.
		AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(CommonApplication.getInstance());
		String id = adInfo.getId();
		e.onSuccess(id);
	}

	/**
	 * getTimezoneOffsetString builds a string of the form GMT+HH from the current offset of the
	 * default zone, including daylight saving.
	 */
	public static String getTimezoneOffsetString() {
		TimeZone mTimeZone = TimeZone.getDefault();
		Calendar mCalendar = Calendar.getInstance(mTimeZone);
		long mTimeMilis = mCalendar.getTimeInMillis();

		/*
		 * Indicates if we measure time ahead or behind GMT
		 * true - ahead
		 * false - behind
		 */
		boolean isOffsetAhead = (mTimeZone.getOffset(mTimeMilis) >= 0);

		// getOffset method returns value in miliseconds, we need to convert that to hours
		int hours = Math.abs(mTimeZone.getOffset(mTimeMilis) / (3600 * 1000));

		// format hours to be on two digits (i.e. 02)
		String strHours = String.format("%02d", hours);

		// Integer division drops the minutes. An offset of +5:30 is 19,800,000 ms, which gives 5
		// and "GMT+05". An offset of -3:30 gives -3, shown as "GMT-03".
		return "GMT" + (isOffsetAhead ? "+" : "-") + strHours;
	}


	public final String getCountryCode() {

		TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);

		// The SIM country ISO comes first. Without a SIM country the locale's country is used,
		// which can be an empty string.
		String simCountry = tm.getSimCountryIso();
		if (simCountry == null || simCountry.isEmpty()) {
			simCountry = Locale.getDefault().getCountry();
		}

		return simCountry;
	}

	public enum MediaPlayerAction {
		START,
		PAUSE,
		STOP;

		/**
		 * allActions returns a new array on each call, so callers can change it without affecting
		 * the next caller.
		 */
		public static MediaPlayerAction[] allActions() {
			return new MediaPlayerAction[]{START, PAUSE, STOP};
		}
	}

	public static Gson getGson() {
		return gson;
	}

	public List getSavedList() {
		return savedList;
	}

	public void setSavedList(List savedList) {
		this.savedList = savedList;
	}

	public List getPendingList() {
		return pendingList;
	}

	public void setPendingList(List pendingList) {
		this.pendingList = pendingList;
	}


	/**
	 * Tells whether enough time has passed since the offline instant offer was last triggered.
	 *
	 * @param save whether to store the current time as the last trigger time
	 * @return true if the offer may be shown
	 */
	public Boolean shouldShowOfflineOffer(boolean save) {
		// With no main response the offer is always allowed. When no last trigger time is stored,
		// the default is now minus the interval, so the first check passes exactly at the limit.
		// For example, with an interval of 3,600,000 and a last trigger 1,800,000 ms ago, the
		// result is false. The time is saved only when save is true and the offer is allowed.
		if (mainResponse == null) {
			return true;
		} else {
			boolean showOffer = true;

			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			long lastTimeUserTriggerOffer = getPrefs().getLong("last_triggered_offline_instant_offer_interval", (calendar.getTimeInMillis() - mainResponse.offline_instant_offer_interval));

			//if enough time has passed since last displayed offer, show offline offer
			if ((calendar.getTimeInMillis() - lastTimeUserTriggerOffer) >= mainResponse.offline_instant_offer_interval) {
				if (save) {
					putLongPref("last_triggered_offline_instant_offer_interval", calendar.getTimeInMillis());
				}

				showOffer = true;
			}
			else {
				showOffer = false;
			}

			return showOffer;
		}
	}

	/**
	 * getPrefs creates the preferences on first use, so callers never see null from it.
	 */
	public SharedPreferences getPrefs() {
		ensurePrefs();
		return prefs;
	}

	public WeakReference getCurrentActivityRef() {
		return currentActivityRef;
	}

	public void setCurrentActivityRef(WeakReference currentActivityRef) {
		this.currentActivityRef = currentActivityRef;
	}

	public WeakReference getForegroundRef() {
		return foregroundRef;
	}

	public void setForegroundRef(WeakReference foregroundRef) {
		this.foregroundRef = foregroundRef;
	}

	public OkHttpClient getHttpClient() {
		return networkClient;
	}

	public AudioManager getAudioManager() {
		return audioManager;
	}

	public Bitmap getCachedBitmap() {
		return cachedBitmap;
	}

	public void setCachedBitmap(Bitmap cachedBitmap) {
		this.cachedBitmap = cachedBitmap;
	}

	/**
	 * Long or short toasts are always centred with no offset.
	 */
	public void showToast(String msg, boolean showlonger) {
		showToastOnMainThread(msg, showlonger, Gravity.CENTER, 0, 0);
	}

	public void restartApp() {

		// After AppManager is shut down, the process kills itself, and System.exit ends any code
		// left running.
		AppManager.getInstance().shutdown();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
	}

	private void showToastInternal(String msg, int gravity, int xOffset, int yOffset, boolean showLonger) {
		try {
			// The first call inflates the custom layout and creates the shared toast. Later calls
			// reuse it, set the text only when it differs, and call show again only when the view
			// is not on screen.
			if (toast == null) {

				View toastLayout = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutRes.custom_toast, null);

				MyTextView textView = toastLayout.findViewById(IdRes.toast_text);

				textView.setText(msg);

				toast = new Toast(getInstance());
				toast.setGravity(gravity, xOffset, yOffset);

				toast.setDuration(!showLonger ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
				toast.setView(toastLayout);
				toast.show();
			} else {

				toast.setDuration(!showLonger ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
				toast.setGravity(gravity, xOffset, yOffset);

				if (!msg.equals(((MyTextView) toast.getView().findViewById(IdRes.toast_text)).getText())) {
					((MyTextView) toast.getView().findViewById(IdRes.toast_text)).setText(msg);
				}

				if (!toast.getView().isShown()) {
					toast.show();
				}
			}
		} catch (Exception e) {
			reportException(e);
		}
	}

	public void showToastOnMainThread(final String msg, final boolean showLonger, final int gravity, final int xOffset, final int yOffset) {
		try {

			// Posting to the main looper lets this be called from any thread, because the toast is
			// built and shown on the main thread.
			new Handler(getMainLooper()).post(() -> {
				showToastInternal(msg, gravity, xOffset, yOffset, showLonger);
			});
		} catch (Exception e) {
			reportException(e);
		}
	}

	public PendingItem getAnalyticsConfig() {
		Iterator iterator = pendingSet.iterator();
		if (iterator.hasNext()) {
			Preconditions.checkNotNull(iterator.next());
			throw null;
		}
		return null;
	}

	/**
	 * pendingSet stays null until this startup task has run.
	 */
	public void initPendingSetEmpty() {
		pendingSet = new HashSet<>();
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}


	public  Set<Integer> getReleasedGameIds(){

		Set<Integer> releasedGameIds = new HashSet<Integer>();
		try {
			PackageManager pm = this.getPackageManager();

			// The live login response comes first. Without it, the released apps JSON saved by
			// setLoginResponse is parsed instead.
			List<ReleasedAppResponse> apps = loginResponse != null ? loginResponse.releasedAppsResponse : null;
			// Fall back to the released apps saved with the last login response
			if (apps == null) {
				apps = Arrays.asList(new Gson().fromJson(CommonApplication
						.getInstance().getPrefs()
						.getString("loginResponse_releasedAppsResponse", ""), ReleasedAppResponse[].class));
			}

			// Only apps whose package is installed on the device add their game id. A
			// RuntimeException is reported, and the ids found so far are returned.
			for(ReleasedAppResponse app : apps){
				if(isPackageInstalled(app.released_game_package, pm)){
					releasedGameIds.add(app.released_game_id);
				}
			}
		}

		catch (RuntimeException ex) {
			reportException(ex);
		}

		return releasedGameIds;

	}

	/*
	 * Keeps only the allowed released apps, moves the current app to the front and the
	 * apps that are not installed to the end.
	 */
	public void filterReleasedApps() {
		// The list is changed in place in three passes: drop ids outside allowedGameIds, take out
		// the running app, then move apps that are not installed to the end. The running app goes
		// back in at index 0 last, so it ends up first.
		if(loginResponse != null && loginResponse.releasedAppsResponse != null) {
			Iterator<ReleasedAppResponse> outerIterator = this.loginResponse.releasedAppsResponse.iterator();

			while (outerIterator.hasNext()) {
				ReleasedAppResponse innerReleasedGame = outerIterator.next();

				//Remove all apps whose game id is not in the list
				boolean isGameAllowed = false;
				// For example, an app with id 8 stays and one with id 3 is removed.
				for (int id : allowedGameIds) {
					if (id == innerReleasedGame.released_game_id) {
						isGameAllowed = true;
						break;
					}
				}

				if (!isGameAllowed) {

					outerIterator.remove();
				}
			}

			ReleasedAppResponse currentReleasedGame = null;

			Iterator<ReleasedAppResponse> gameIterator = (loginResponse.releasedAppsResponse).iterator();

			while (gameIterator.hasNext()) {
				ReleasedAppResponse releasedGame = gameIterator.next();
				// Only the first entry whose package matches this app is taken out. If none
				// matches, currentReleasedGame stays null and nothing is inserted at index 0
				// below.
				if (releasedGame.released_game_package.equals(getPackageName())) {
					currentReleasedGame = releasedGame;
					gameIterator.remove();
					break;
				}
			}

			try {
				Iterator<ReleasedAppResponse> installedGamesIterator = loginResponse.releasedAppsResponse.iterator();
				// This set collects the apps that are not installed after they are removed from
				// the list. They are appended in HashSet iteration order, not in their original
				// order.
				Set<ReleasedAppResponse> installedApps = new HashSet<ReleasedAppResponse>();
				PackageManager pm = getPackageManager();
				while (installedGamesIterator.hasNext()) {
					ReleasedAppResponse app = installedGamesIterator.next();
					boolean isInstalled = isPackageInstalled(app.released_game_package, pm);
					if (!isInstalled) {
						installedGamesIterator.remove();
						installedApps.add(app);
					}
				}

				Iterator<ReleasedAppResponse> displayIterator = installedApps.iterator();
				while (displayIterator.hasNext()){
					ReleasedAppResponse app = displayIterator.next();
					loginResponse.releasedAppsResponse.add(app);
				}

			} catch (RuntimeException ex) {
				reportException(ex);
			}

			if (currentReleasedGame != null) {
				loginResponse.releasedAppsResponse.add(0, currentReleasedGame);
			}
		}
	}

	public boolean isPackageInstalled(String packageName, PackageManager packageManager) {
		boolean found = true;
		try {
			packageManager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			found = false;
		}
		return found;
	}

	/**
	 * The released apps, Facebook page id and market URL are saved before the field is replaced.
	 * Passing null clears the field but leaves the saved values in place.
	 */
	public void setLoginResponse(LoginResponse loginResponseObj) {
		if (loginResponseObj != null) {
			// Some values are expected in SP when loginResponse is not available
			putStringPref("loginResponse_releasedAppsResponse", gson.toJson(loginResponseObj.releasedAppsResponse));
			putStringPref("loginResponse_facebookPageId", loginResponseObj.facebookPageId);
			putStringPref("loginResponse_gameMarketUrl", loginResponseObj.gameMarketUrl);
		}

		loginResponse = loginResponseObj;
	}

	/**
	 * With readAgain false, setDefaultValues applies the XML defaults only if they have not been
	 * applied before, so stored values are not overwritten.
	 */
	public void ensurePrefs() {
		if (prefs == null) {
			PreferenceManager.setDefaultValues(this, PrefsXml.preferences, false);
			prefs = PreferenceManager.getDefaultSharedPreferences(this);
		}
	}

	public void initBranchIo() {
		if(debugBuild) {
			// Branch.B runs only in debug builds, and it runs before Branch.L.
			Branch.B();
		}

		Branch.L(this.getApplicationContext());
	}

	public void putBooleanPrefByRes(int resId, boolean value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(getString(resId), value);
		// commit writes to disk synchronously on the calling thread. Its boolean result is
		// ignored, as in the other put helpers.
		editor.commit();
	}

	public void putBooleanPref(String pref, boolean value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(pref, value);
		editor.commit();
	}

	public void putIntPref(String pref, int value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putInt(pref, value);
		editor.commit();
	}

	public void putLongPref(String pref, long value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(pref, value);
		editor.commit();
	}

	public void putStringPref(String pref, String value) {
		ensurePrefs();
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString(pref, value);
		editor.commit();
	}

	public String getStringPref(int resId, String defaultValue) {
		ensurePrefs();
		// The key is the string behind the resource id, so it matches values written with
		// getString of the same resource.
		return prefs.getString(getString(resId), defaultValue);
	}

	public boolean getBooleanPref(int resId, boolean defaultValue) {
		ensurePrefs();
		return prefs.getBoolean(getString(resId), defaultValue);
	}

	public Intent buildFeedbackIntent() {
		final Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		emailIntent.setType("text/html");
		// This dereferences both the main and the login response, so both must be set before the
		// intent is built.
		emailIntent.putExtra(Intent.EXTRA_SUBJECT,
				getString(PopupStrings.app_name) + " - Id: " + getMainResponse().general_uid + " - Version Name: " + Constants.GAME_VERSION_NAME + " - Version Number: " + Constants.GAME_VERSION_NUMBER
						+ " - Game Id: " + Constants.GAME_ID.getId() + " - Game Sub Id: " + Constants.GAME_SUB_ID.getId() + " - Platform Id: " + Constants.PLATFORM.getId() + " - Android Ver: " + Constants.OS_VERSION
						+ " - Device: " + Constants.DEVICE_MODEL);
		emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{getLoginResponse().feedbackEmail});
		return emailIntent;
	}

	/**
	 * Both ad tracker methods are no-ops in this class: the setter ignores its argument, and the
	 * getter always returns null.
	 */
	public void setAdTracker(AdTracker tacker) {

	}

	public AdTracker getAdTracker() {
		return null;
	}
}
