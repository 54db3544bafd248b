/*
 * Runs a looper thread that owns the poker scene. Other threads post coded messages to
 * gameHandler, and this thread builds, updates and tears down the scene in response, sending the
 * user's choices back to uiHandler as coded messages. run prepares the looper, creates
 * gameHandler, registers a preference listener and calls onStart on each SceneListener. It then
 * loops until a quit message arrives, after which it removes the preference listener and calls
 * onStop on each listener. Building a scene from a game state wires up its button, seat and popup
 * listeners, and the sceneReady flag controls which incoming events reach the scene.
 */
package unnamed;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Pair;
import android.view.MotionEvent;

import androidx.preference.PreferenceManager;

import com.brisaro.common.CommonApplication;
import com.brisaro.poker.R;
import com.brisaro.poker.graphics.ClickListListener;
import com.brisaro.poker.graphics.ClickListener;
import com.brisaro.poker.graphics.PokerResources;
import com.brisaro.poker.graphics.PokerScene;
import com.brisaro.poker.graphics.Seat;
import com.brisaro.poker.graphics.SendGiftButton;
import com.brisaro.poker.graphics.Touchable;
import com.brisaro.poker.server.communication.client2server.BetAction;
import com.brisaro.poker.server.communication.client2server.RaiseAction;
import com.brisaro.poker.server.communication.server2client.ChatMessage;
import com.brisaro.poker.server.communication.server2client.GameAction;
import com.brisaro.poker.server.communication.server2client.GameStateAndConfiguration;

import java.util.HashSet;
import java.util.Set;

public class SceneThread extends Thread {

	public PokerScene scene;
	/**
	 * Assigned inside run, so it is null until the thread has started; volatile so other threads
	 * see the assigned looper.
	 */
	public volatile Looper looper;
	/**
	 * Also null until run has started, so messages can only be posted after that.
	 */
	public Handler gameHandler;
	public Handler uiHandler;
	public final SharedPreferences preferences;
	/**
	 * run reads this set before and after the loop, so a listener added after the thread starts
	 * misses onStart but still gets onStop.
	 */
	public Set<SceneListener>      listeners;

	/**
	 * Set true when a scene is built and false on code 4117. While false, gift, game action, chat,
	 * hand meter and chat balloon messages are dropped.
	 */
	public boolean sceneReady;
	public long    startTime;
	/**
	 * Only posts messages to gameHandler, so the scene itself is touched only on this thread.
	 */
	public SharedPreferences.OnSharedPreferenceChangeListener preferenceListener
			= new SharedPreferences.OnSharedPreferenceChangeListener() {
		@Override
		public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
			// For the chat balloon key, only a change to false posts a message; turning balloons
			// back on sends nothing. The hand meter key posts code 4124 on any change.
			if (CommonApplication.getInstance().getString(R.string.quick_settings_chat_balloons_preference_key).equals(key))
				if (!sharedPreferences.getBoolean(CommonApplication.getInstance().getString(R.string.quick_settings_chat_balloons_preference_key),
				                                  CommonApplication.getInstance().getResources().getBoolean(R.bool.quick_settings_chat_balloons_preference_default_value)
				                                 ))      //if showing chat balloons is false
					Message
							.obtain(SceneThread.this.gameHandler, 4111)   //disable them
							.sendToTarget();
				else ;
			else if (CommonApplication.getInstance().getString(R.string.quick_settings_show_hand_meter_preference_key).equals(key))
				Message
						.obtain(SceneThread.this.gameHandler, 4124)
						.sendToTarget();
		}
	};

	public SceneThread(final Handler uiHandler) {
		this.uiHandler = uiHandler;
		this.preferences = PreferenceManager.getDefaultSharedPreferences(CommonApplication.getInstance());

		listeners = new HashSet<>();
		sceneReady = false;
	}

	public void addListener(SceneListener listener) {
		listeners.add(listener);
	}

	/**
	 * Offers the event to each touch node in turn and stops at the first one that consumes it.
	 * Returns false when there is no scene or no node list.
	 */
	public boolean dispatchTouch(final MotionEvent motionEvent) {
		if (scene != null && scene.touchNodes != null)
			for (final Touchable node : scene.touchNodes)
				if (node.onTouch(motionEvent))
					return true;

		return false;
	}

	public Handler getGameHandler() {
		return gameHandler;
	}

	public PokerScene getScene() {
		return scene;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	@Override
	public void run() {
		Looper.prepare();
		this.looper = Looper.myLooper();
		// Handler's no-argument constructor binds to the current thread's looper, so
		// Looper.prepare has to run before this.
		this.gameHandler = new Handler() {
			@Override
			public void handleMessage(final Message message) {

				switch (message.what) {
					case 4097: {
						Logger.log("POKER_SURFACE_VIEW_TO_BE_DESTROYED_MESSAGE", "POKER_SURFACE_VIEW_TO_BE_DESTROYED_MESSAGE");
						// Quitting ends Looper.loop in run, which then unregisters the preference
						// listener and calls onStop. Messages still in the queue are not handled.
						Looper.myLooper().quit();
						break;
					}


					case 4098: {

						// The old scene is cleaned up but is still passed to the new PokerScene
						// below as its predecessor.
						if (SceneThread.this.scene != null)
							SceneThread.this.scene.cleanUpSceneToBecomeReadyForGC();

						sceneReady = true;
						// sceneReady is set before the new scene exists. Other messages run on
						// this same thread only after this case returns, so none of them sees the
						// gap. The scene is built only after this call returns.
						ResourceLoader.waitForResourcesToLoad();

						SceneThread.this.scene = new PokerScene((GameStateAndConfiguration) message.obj, SceneThread.this.uiHandler, SceneThread.this.scene, startTime);


						// Each listener below reads SceneThread.this.scene when it is clicked, so
						// it acts on whatever scene is current at that moment.
						SceneThread.this.scene.pokerSceneState.foldButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.scene.hideButtons();
								SceneThread.this.uiHandler.sendEmptyMessage(4102);
							}
						});
						SceneThread.this.scene.pokerSceneState.checkButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.scene.hideButtons();
								SceneThread.this.uiHandler.sendEmptyMessage(4103);
							}
						});
						SceneThread.this.scene.pokerSceneState.callButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.scene.hideButtons();
								SceneThread.this.uiHandler.sendEmptyMessage(4104);
							}
						});

						SceneThread.this.scene.pokerSceneState.betButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								// The first click shows the slider and its five helper buttons and
								// swaps in the confirm bitmaps. A click while the slider is
								// visible hides the buttons and sends the slider amount in a
								// BetAction under code 4105.
								if (!SceneThread.this.scene.pokerSceneState.slider.visible) {
									SceneThread.this.scene.pokerSceneState.betButton.bitmap = PokerResources.confirmButton;
									SceneThread.this.scene.pokerSceneState.betButton.bitmapPressed = PokerResources.confirmButtonPressed;

									SceneThread.this.scene.pokerSceneState.slider.visible =
											SceneThread.this.scene.pokerSceneState.increaseButton.visible =
													SceneThread.this.scene.pokerSceneState.decreaseButton.visible =
															SceneThread.this.scene.pokerSceneState.potButton.visible =
																	SceneThread.this.scene.pokerSceneState.halfPotButton.visible =
																			SceneThread.this.scene.pokerSceneState.quarterPotButton.visible = true;

								} else {
									SceneThread.this.scene.hideButtons();
									Message.obtain(SceneThread.this.uiHandler, 4105, new BetAction(SceneThread.this.scene.pokerSceneState.slider.getAmount())).sendToTarget();
								}

							}
						});


						SceneThread.this.scene.pokerSceneState.raiseButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {

								// Same two-step flow as the bet button, sending a RaiseAction
								// under code 4106 on the confirming click.
								if (!SceneThread.this.scene.pokerSceneState.slider.visible) {
									SceneThread.this.scene.pokerSceneState.raiseButton.bitmap = PokerResources.confirmButton;
									SceneThread.this.scene.pokerSceneState.raiseButton.bitmapPressed = PokerResources.confirmButtonPressed;

									SceneThread.this.scene.pokerSceneState.slider.visible =
											SceneThread.this.scene.pokerSceneState.increaseButton.visible =
													SceneThread.this.scene.pokerSceneState.decreaseButton.visible =
															SceneThread.this.scene.pokerSceneState.potButton.visible =
																	SceneThread.this.scene.pokerSceneState.halfPotButton.visible =
																			SceneThread.this.scene.pokerSceneState.quarterPotButton.visible = true;

								} else {
									SceneThread.this.scene.hideButtons();
									Message.obtain(SceneThread.this.uiHandler, 4106, new RaiseAction(SceneThread.this.scene.pokerSceneState.slider.getAmount())).sendToTarget();
								}
							}
						});


						SceneThread.this.scene.pokerSceneState.allInButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.scene.hideButtons();
								SceneThread.this.uiHandler.sendEmptyMessage(4107);
							}
						});


						SceneThread.this.scene.pokerSceneState.increaseButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								// Steps up by one big blind, capped at the maximum and then raised
								// to the minimum. Example: amount 400, big blind 100, max 450, min
								// 200 gives min(500, 450) = 450, then max(450, 200) = 450. If the
								// bounds cross, the minimum wins.
								SceneThread.this.scene.pokerSceneState.slider.setAmount(
										Math.max(Math.min(SceneThread.this.scene.pokerSceneState.slider.getAmount() + SceneThread.this.scene.getGameConfiguration().bigBlindBet, SceneThread.this.scene.lastGameState.actionsPermitted.betMaximumPermitted),
												 SceneThread.this.scene.lastGameState.actionsPermitted.betMinimumPermitted)
																			   );
							}
						});

						SceneThread.this.scene.pokerSceneState.decreaseButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								// Same clamping as increase. Example: 250 minus 100 is 150,
								// min(150, 450) = 150, then max(150, 200) = 200, so the slider
								// stops at the minimum bet.
								SceneThread.this.scene.pokerSceneState.slider.setAmount(
										Math.max(Math.min(SceneThread.this.scene.pokerSceneState.slider.getAmount() - SceneThread.this.scene.getGameConfiguration().bigBlindBet, SceneThread.this.scene.lastGameState.actionsPermitted.betMaximumPermitted),
												 SceneThread.this.scene.lastGameState.actionsPermitted.betMinimumPermitted)
																			   );
							}
						});

						SceneThread.this.scene.pokerSceneState.potButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								// The pot-based amounts from BetSizeCalculator are set directly,
								// without the clamping the step buttons apply here.
								SceneThread.this.scene.pokerSceneState.slider.setAmount(BetSizeCalculator.potAmount(SceneThread.this.scene.lastGameState));
							}
						});

						SceneThread.this.scene.pokerSceneState.halfPotButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.scene.pokerSceneState.slider.setAmount(BetSizeCalculator.halfPotAmount(SceneThread.this.scene.lastGameState));
							}
						});


						SceneThread.this.scene.pokerSceneState.quarterPotButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.scene.pokerSceneState.slider.setAmount(BetSizeCalculator.quarterPotAmount(SceneThread.this.scene.lastGameState));
							}
						});


						//the seat click
						for (final Seat seat : SceneThread.this.scene.pokerSceneState.seats) {
							seat.setOnClickListener(new ClickListener() {
								@Override
								public void onClick(MotionEvent motionEvent) {
									// An empty seat starts sitting down. With a tournament type it
									// sends only the seat index under 4119; otherwise it sends a
									// BuyInRequest with the seat, the buy-in limits and the small
									// blind under 4112. Invisible seats ignore clicks, and every
									// other state sends that seat's player from the last game
									// state under 4113.
									switch (seat.getState()) {
										case EMPTY:

											if (SceneThread.this.scene.getGameConfiguration().tournamentType != null)
												Message
														.obtain(SceneThread.this.uiHandler, 4119, seat.which)
														.sendToTarget();
											else
												Message
														.obtain(SceneThread.this.uiHandler, 4112, new BuyInRequest(
														                seat.which,
														                SceneThread.this.scene.getGameConfiguration().minimumBuyIn,
														                SceneThread.this.scene.getGameConfiguration().maximumBuyIn,
														                SceneThread.this.scene.getGameConfiguration().smallBlindBet
												                ))
														.sendToTarget();
											break;
										case INVISIBLE:
											break;
										default:
											Message
													.obtain(SceneThread.this.uiHandler, 4113, new PlayerSelection(SceneThread.this.scene.lastGameState.seats[seat.which]))
													.sendToTarget();
									}

								}
							});
						}


						//the send gift button click
						for (final SendGiftButton button : SceneThread.this.scene.pokerSceneState.sendGiftButtons) {
							button.setOnClickListener(new ClickListener() {
								@Override
								public void onClick(MotionEvent motionEvent) {
									final long player = SceneThread.this.scene.lastGameState.seats[button.which];
									// A seat value of 0 is taken as no player, so nothing is sent.
									if (player != 0L)
										Message
												.obtain(SceneThread.this.uiHandler, 4116, player)
												.sendToTarget();
								}
							});
						}

						//the exit popup
						SceneThread.this.scene.pokerSceneState.exitPopup.setOnClickListListener(new ClickListListener() {
							@Override
							public void onClick(MotionEvent motionEvent, int position) {
								// Positions 0 and 1 each send their own code and hide the popup,
								// position 2 only hides it, and any other position does nothing.
								switch (position) {
									case 0: {
										SceneThread.this.uiHandler.sendEmptyMessage(4109);
										SceneThread.this.scene.pokerSceneState.exitPopup.visible = false;
										break;
									}
									case 1: {
										SceneThread.this.uiHandler.sendEmptyMessage(4125);
										SceneThread.this.scene.pokerSceneState.exitPopup.visible = false;
										break;
									}
									case 2: {
										SceneThread.this.scene.pokerSceneState.exitPopup.visible = false;
										break;
									}
									default:
										break;
								}
							}
						});

						//the sit out button click toggles the exit popup
						SceneThread.this.scene.pokerSceneState.sitOutButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								// Toggles visibility, whereas code 4123 only ever shows the popup.
								SceneThread.this.scene.pokerSceneState.exitPopup.visible = !SceneThread.this.scene.pokerSceneState.exitPopup.visible;
							}
						});


						//the buy button click
						SceneThread.this.scene.pokerSceneState.buyButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.uiHandler.sendEmptyMessage(4121);
							}
						});

						//the settings button click
						SceneThread.this.scene.pokerSceneState.settingsButton.setOnClickListener(new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								SceneThread.this.uiHandler.sendEmptyMessage(4122);
							}
						});

						// Assigned straight to the listener field rather than through
						// setOnClickListener.
						SceneThread.this.scene.pokerSceneState.handMeter.listener = new ClickListener() {
							@Override
							public void onClick(MotionEvent motionEvent) {
								Message.obtain(uiHandler, 4118).sendToTarget();
							}
						};

						SceneThread.this.scene.pokerSceneState.previousHandButton.listener =
								new ClickListener() {
									@Override
									public void onClick(MotionEvent motionEvent) {
										Message.obtain(uiHandler, 4127).sendToTarget();
									}
								};


						break;
					}


					case 4099: {
						// Events are dropped when there is no scene or sceneReady is false. For
						// example, a game action arriving after 4117 and before the next scene
						// build never reaches a scene.
						if (SceneThread.this.scene != null && sceneReady)
							SceneThread.this.scene.handleGift((GiftEvent) message.obj);

						break;
					}
					case 4100: {
						if (SceneThread.this.scene != null && sceneReady)
							SceneThread.this.scene.handleGameAction((GameAction) message.obj);

						break;
					}
					case 4101: {
						if (SceneThread.this.scene != null && sceneReady)
							SceneThread.this.scene.handleChatMessage((ChatMessage) message.obj);
						break;
					}
					case 4123: {
						// Copied to a local before the null check. sceneReady is not checked, so
						// the popup can be shown while other events are held back.
						PokerScene localScene = SceneThread.this.scene;
						if (localScene != null) {
							localScene.pokerSceneState.exitPopup.visible = true;
						}
						break;
					}
					case 4117: {
						// Only clears the flag; the scene stays in place until the next build
						// replaces it.
						sceneReady = false;
						break;
					}

					case 4124: {
						if (SceneThread.this.scene != null && sceneReady)
							SceneThread.this.scene.handMeterPreferenceChanged();
						break;
					}
					case 4111:
						if (SceneThread.this.scene != null && sceneReady)
							SceneThread.this.scene.disableChatBalloons();
						break;
					case 4114:
						// Replies under 4115 with the Integer from message.obj paired with the
						// last game state's seats. The seats are null when there is no scene or
						// state yet, and obj must be an Integer.
						PokerScene scene = SceneThread.this.scene;
						long[] seats = null;
						if (scene != null && scene.lastGameState != null)
							seats = scene.lastGameState.seats;
						Message
								.obtain(SceneThread.this.uiHandler, 4115,
								        new Pair<>((Integer) message.obj, seats))
								.sendToTarget();
						break;
					default:
						break;
				}
			}
		};

		// Registered only after gameHandler exists, because the listener posts to it.
		SceneThread.this.preferences.registerOnSharedPreferenceChangeListener(SceneThread.this.preferenceListener);

		// Listeners hear of the start only after the handler and preference listener are in place,
		// so they can post to gameHandler straight away.
		for (final SceneListener listener : listeners)
			listener.onStart();

		Looper.loop();
		// Reached once the looper quits on 4097. The preference listener is removed before the
		// listeners are told to stop.
		SceneThread.this.preferences.unregisterOnSharedPreferenceChangeListener(SceneThread.this.preferenceListener);
		for (final SceneListener listener : listeners)
			listener.onStop();
	}


	/**
	 * Called on the scene thread itself: onStart just before the message loop begins and onStop
	 * just after it ends.
	 */
	public static interface SceneListener {
		public void onStart();

		public void onStop();
	}
}
