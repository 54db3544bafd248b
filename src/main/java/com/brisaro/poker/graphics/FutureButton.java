/*
 * A pre-action button (such as call or fold) drawn in one of four fixed slots. Tapping it toggles
 * its action in a FutureGroupBox shared with the other buttons, and a checkmark is drawn over the
 * button that matches the group's current selection. A press on the CALL button records the
 * scene's maximum stack amount, and updateBetsAmountOnTable cancels a queued call when that amount
 * later changes.
 */
package com.brisaro.poker.graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.MotionEvent;

import unnamed.Logger;

public class FutureButton extends TouchNode {

	public RectF textRectangle;
	public RectF checkRectangle;
	public RectF rectangle;
	public Paint paint;
	public Bitmap bitmap;
	public Bitmap bitmapPressed;
	public Boolean visible;
	public boolean pressed;
	public long betsAmountOnTable;
	public PokerScene pokerScene;
	public Path checkMarkPath;
	public FutureGroupBox.FutureAction action;
	public FutureGroupBox futureGroupBox;
	public Object lock = new Object();

	public FutureButton(int orderIndex, FutureGroupBox.FutureAction action, FutureGroupBox futureGroupBox) {

		// orderIndex must be 1 to 4; any other value leaves rectangle null, which draw and onTouch
		// then dereference.
		switch (orderIndex) {
			case 1:
				rectangle = AllPrecomputations.BUTTON_1_RECT;
				break;
			case 2:
				rectangle = AllPrecomputations.BUTTON_2_RECT;
				break;
			case 3:
				rectangle = AllPrecomputations.BUTTON_3_RECT;
				break;
			case 4:
				rectangle = AllPrecomputations.BUTTON_4_RECT;
				break;
		}

		paint = new Paint();
		paint.setAntiAlias(true);
		// NO_FUTURE_ACTION assigns no bitmaps, so both stay null.
		switch (action) {
			case NO_FUTURE_ACTION:
				break;
			case CALL_ANY:
				bitmap = PokerResources.callAnyFutureButton;
				bitmapPressed = PokerResources.callAnyFutureButtonPressed;
				break;
			case ALL_IN:
				bitmap = PokerResources.allInFutureButton;
				bitmapPressed = PokerResources.allInFutureButtonPressed;
				break;
			case CALL:
				bitmap = PokerResources.callFutureButton;
				bitmapPressed = PokerResources.callFutureButtonPressed;
				break;
			case CHECK:
				bitmap = PokerResources.checkFutureButton;
				bitmapPressed = PokerResources.checkFutureButtonPressed;
				break;
			case CHECK_FOLD:
				bitmap = PokerResources.checkFoldFutureButton;
				bitmapPressed = PokerResources.checkFoldFutureButtonPressed;
				break;
			case FOLD:
				bitmap = PokerResources.foldFutureButton;
				bitmapPressed = PokerResources.foldFutureButtonPressed;
				break;
		}
		this.action = action;
		this.futureGroupBox = futureGroupBox;
		visible = false;
	}

	@Override
	public void draw(Canvas canvas) {

		if (!visible) {
			return;
		}

		Bitmap bitmapToDraw = pressed ? bitmapPressed : bitmap;
		canvas.drawBitmap(bitmapToDraw, rectangle.left, rectangle.top, paint);
		// The checkmark follows the shared group, not pressed, so it stays after the finger lifts
		// and moves when another button is chosen.
		if (futureGroupBox.getFutureAction() == action) {
			canvas.drawBitmap(PokerResources.checkmark, rectangle.left, rectangle.top, paint);
		}
	}

	public long getBetsAmountOnTable() {

		return betsAmountOnTable;
	}

	public boolean getVisible() {

		// lock guards visible only here and in setVisible.
		synchronized (lock) {
			return visible;
		}
	}

	public boolean isPressed() {

		return pressed;
	}

	@Override
	public boolean onTouch(MotionEvent motionEvent) {

		if (!pressed && !visible) {
			return false;
		}

		switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (rectangle.contains(motionEvent.getX(), motionEvent.getY())) {
					pressed = true;
					// This snapshot taken at press time is what updateBetsAmountOnTable compares
					// against later.
					if (pokerScene != null && action == FutureGroupBox.FutureAction.CALL) {
						betsAmountOnTable = pokerScene.getMaxStacksAmount(pokerScene.lastGameState);
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if (pressed) {
					pressed = false;
					if (rectangle.contains(motionEvent.getX(), motionEvent.getY())) {
						// Only a release inside the slot toggles the action; a release elsewhere
						// just ends the press.
						futureGroupBox.toggleFutureAction(action);
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (pressed) {
					return true;
				}
				break;
		}

		return false;
	}

	public void setPokerScene(PokerScene pokerScene) {

		this.pokerScene = pokerScene;
	}

	public void setVisible(Boolean visible) {

		synchronized (lock) {
			this.visible = visible;
		}
	}

	@Override
	public void transferTo(GraphicsNode other) {

		// action and rectangle are not copied, so out keeps the ones from its own constructor.
		FutureButton out = (FutureButton) other;
		out.visible = this.visible;
		out.pressed = this.pressed;
		out.bitmap = this.bitmap;
		out.bitmapPressed = this.bitmapPressed;
		out.betsAmountOnTable = this.betsAmountOnTable;
		out.pokerScene = this.pokerScene;
		out.futureGroupBox = this.futureGroupBox;
	}

	public void updateBetsAmountOnTable(long betsAmount) {

		// Example: the button was pressed while the maximum was 200. A later update with 400
		// resets the group to NO_FUTURE_ACTION and the checkmark disappears, while an update with
		// 200 changes nothing. Only the CALL button does this, and only while CALL is selected.
		if (action == FutureGroupBox.FutureAction.CALL && futureGroupBox.getFutureAction() == FutureGroupBox.FutureAction.CALL
				&& betsAmountOnTable != betsAmount) {
			Logger.log("FutureButton", "updateBetsAmountOnTable old: " + betsAmountOnTable + " new: " + betsAmount);
			this.pressed = false;
			Logger.log("FutureButton", "updateBetsAmountOnTable pressed to false");
			futureGroupBox.setFutureAction(FutureGroupBox.FutureAction.NO_FUTURE_ACTION);
		}
	}
}
