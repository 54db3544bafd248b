/*
 * Computes, for one screen size, every position, size, rectangle, path and gradient used to draw
 * the poker table, and stores them in public static fields that drawing code reads directly.
 * Layout values are written either as fractions of the shorter screen side (the _REL constants) or
 * in a 64-unit grid where that side is 64 (the _DIMENSION constants), and the get overloads scale
 * them by HEIGHT into absolute values. precompute must run before any non-final field is read. It
 * sets WIDTH, HEIGHT, RATIO and WIDTH_DIMENSION first, because nearly every later value depends on
 * them. Seat-indexed tables are ordered like SEAT_POSITIONS.
 */
package com.brisaro.poker.graphics;

import android.graphics.LinearGradient;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Shader;

import com.brisaro.common.CommonApplication;

import unnamed.DisplayCutoutHelper;

/**
 * Convention: constants with the "_REL" suffix hold values relative to the screen height, constants with the "_DIMENSION"
 * suffix hold values in units where the height is 64. All other values are absolute and are computed in {@link #precompute}.
 */
public class AllPrecomputations {
	public static float BET_RAISE_BUTTON_HORIZONTAL_CENTER_POSITION;
	/**
	 * Computed in precompute from BUTTON_WIDTH_REL and a constant alone, without RATIO, so unlike
	 * the buttons it does not move when the screen aspect changes.
	 */
	public static float BET_RAISE_BUTTON_HORIZONTAL_CENTER_POSITION_REL;
	public static RectF BET_SLIDER_ACTIVE_AREA;
	public static RectF BET_SLIDER_ADD_RECT;
	public static RectF BET_SLIDER_ALL_IN_RECT;
	public static PointF BET_SLIDER_BALLOON_DOWN_POINT;
	public static RectF BET_SLIDER_BALLOON_DOWN_RECT;
	public static float BET_SLIDER_BALLOON_DOWN_Y;
	public static PointF BET_SLIDER_BALLOON_UP_POINT;
	public static RectF BET_SLIDER_BALLOON_UP_RECT;
	public static float BET_SLIDER_BALLOON_UP_Y;
	public static RectF BET_SLIDER_FILLED_DOWN_RECT;
	public static RectF BET_SLIDER_FILLED_RECT;
	public static RectF BET_SLIDER_HALFPOT_RECT;
	public static PointF BET_SLIDER_HANDLE_DOWN_POSITION;
	public static float BET_SLIDER_HANDLE_DOWN_Y;
	public static PointF BET_SLIDER_HANDLE_UP_POSITION;
	public static float BET_SLIDER_HANDLE_UP_Y;
	public static float BET_SLIDER_PANEL_HEIGHT;
	public static float BET_SLIDER_PANEL_WIDTH;
	public static float BET_SLIDER_PANEL_X;
	public static float BET_SLIDER_PANEL_X_REL;
	public static float BET_SLIDER_PANEL_Y;
	public static float BET_SLIDER_PANEL_Y_REL;
	public static RectF BET_SLIDER_POT_RECT;
	public static RectF BET_SLIDER_QUARTERPOT_RECT;
	public static PointF BET_SLIDER_STAR;
	/**
	 * Six points around BET_SLIDER_ALL_IN_RECT, clockwise from its top-left corner: the three top
	 * points (left, middle, right), then the three bottom points (right, middle, left).
	 */
	public static PointF[] BET_SLIDER_STARS;
	public static RectF BET_SLIDER_SUBTRACT_RECT;
	public static RectF BUTTON_1_RECT;
	public static RectF BUTTON_2_RECT;
	public static RectF BUTTON_3_RECT;
	public static RectF BUTTON_4_RECT;
	public static float BUTTON_STROKE;
	/**
	 * Not final and 0 until precompute sets it to 0.21851853, just before BUTTON_1_RECT to
	 * BUTTON_4_RECT are built from it.
	 */
	public static float BUTTON_WIDTH_REL;
	public static final float BUY_BUTTON_DIMENSION = 7f;
	public static float BUY_BUTTON_RADIUS_SIZE;
	public static RectF BUY_BUTTON_RECT;
	public static float BUY_BUTTON_SIZE;
	/**
	 * The relative form of BUY_BUTTON_DIMENSION in the 64-unit grid: 7 / 64 = 0.109375, which is
	 * 118.125 when HEIGHT is 1080.
	 */
	public static final float BUY_BUTTON_SIZE_REL = 0.109375f;
	public static PointF CARD_DEAL_INITIAL;
	public static PointF CARD_DEAL_START_POSITION;
	public static float CARD_FOLD_DISTANCE_FROM_TOP;
	public static final float CARD_FOLD_DISTANCE_FROM_TOP_REL = 0.0824f;
	public static PointF CARD_FOLD_POSITION;
	/**
	 * Width of four hole cards laid CARD_SHIFT_REL apart: 3 × 0.03485 + 0.0875 = 0.19205.
	 * precompute uses it to centre the bottom seat's Omaha group.
	 */
	public static final float CARD_GROUP_WIDTH_REL = 0.19205001f;
	public static float CARD_HEIGHT;
	public static final float CARD_HEIGHT_REL = 0.109375f;
	/**
	 * Horizontal step between neighbouring hole cards. Consecutive OMAHA_CARD_FINAL_TRANSLATION
	 * entries of one seat are this far apart.
	 */
	public static float CARD_SHIFT;
	public static final float CARD_SHIFT_REL = 0.03485f;
	public static float CARD_SHOWDOWN_UP_DOWN_SHIFT;
	public static final float CARD_SHOWDOWN_UP_DOWN_SHIFT_REL = 0.0078125f;
	public static float CARD_WIDTH;
	public static final float CARD_WIDTH_REL = 0.0875f;
	public static PointF CENTER_OF_TABLE;
	public static float COMMUNITY_CARD_HEIGHT;
	public static final float COMMUNITY_CARD_HEIGHT_DIMENSION = 10f;
	public static final float COMMUNITY_CARD_HEIGHT_REL = 0.15625f;
	/**
	 * Top-left corners of the five board cards, left to right. Entry 2 is the one centred on
	 * WIDTH.
	 */
	public static PointF[] COMMUNITY_CARD_POSITION;
	public static float COMMUNITY_CARD_RAISE;
	/**
	 * Same x as COMMUNITY_CARD_POSITION, but COMMUNITY_CARD_RAISE higher (smaller y). These are
	 * separate PointF objects.
	 */
	public static PointF[] COMMUNITY_CARD_RAISED_POSITION;
	public static final float COMMUNITY_CARD_RAISE_REL = 0.03125f;
	public static float COMMUNITY_CARD_WIDTH;
	public static final float COMMUNITY_CARD_WIDTH_DIMENSION = 8f;
	public static final float COMMUNITY_CARD_WIDTH_REL = 0.125f;
	public static PointF[] DEALER_POSITIONS;
	public static float DEALER_RADIUS;
	public static final float DEALER_RADIUS_REL = 0.0234375f;
	public static final float ENGRAVED_TABLE_CONGIGURATION_HEIGHT_REL = 0.083333336f;
	public static float ENGRAVED_TABLE_CONGIGURATION_HEIGHT_SIZE;
	public static RectF ENGRAVED_TABLE_CONGIGURATION_RECT;
	public static final float ENGRAVED_TABLE_CONGIGURATION_TEXT_SIZE = 12f;
	public static RectF EXIT_BALLOON_CANCEL_ICON_RECT;
	public static RectF EXIT_BALLOON_CANCEL_RECT;
	public static RectF EXIT_BALLOON_CANCEL_TEXT_RECT;
	public static final float EXIT_BALLOON_DISTANCE_FROM_EXIT_BUTTON_DIMENSION = 0.5f;
	public static final float EXIT_BALLOON_DISTANCE_TRIANGLE_HEIGHT_DIMENSION = 0.5f;
	public static final float EXIT_BALLOON_DISTANCE_TRIANGLE_WIDTH_DIMENSION = 0.5f;
	public static RectF EXIT_BALLOON_EXIT_ICON_RECT;
	public static RectF EXIT_BALLOON_EXIT_RECT;
	public static RectF EXIT_BALLOON_EXIT_TEXT_RECT;
	public static final float EXIT_BALLOON_LIST_ITEM_HEIGHT_DIMENSION = 5f;
	public static final float EXIT_BALLOON_LIST_ITEM_HEIGHT_REL = 0.078125f;
	public static final float EXIT_BALLOON_LIST_ITEM_ICON_SIZE_REL = 0.0390625f;
	public static final float EXIT_BALLOON_LIST_ITEM_WIDTH_DIMENSION = 20f;
	public static Path EXIT_BALLOON_PATH;
	/**
	 * Seven outline corners traced in index order by EXIT_BALLOON_PATH. Indices 1 to 3 form the
	 * small upward notch under the sit-out button.
	 */
	public static PointF[] EXIT_BALLOON_POINTS;
	public static final float EXIT_BALLOON_RADIUS_DIMENSION = 1f;
	public static float EXIT_BALLOON_RADIUS_SIZE;
	public static RectF EXIT_BALLOON_STANDUP_ICON_RECT;
	public static RectF EXIT_BALLOON_STANDUP_RECT;
	public static RectF EXIT_BALLOON_STANDUP_TEXT_RECT;
	public static PointF[] GIFT_BUTTON_POSITION;
	public static RectF[] GIFT_BUTTON_RECT;
	public static float GIFT_BUTTON_SIZE;
	public static final float GIFT_BUTTON_SIZE_DIMENSION = 5f;
	public static final float GIFT_BUTTON_SIZE_REL = 0.078125f;
	public static PointF[] GIFT_CENTERS;
	public static PointF[] GIFT_POSITIONS;
	public static RectF[] GIFT_RECTANGLE;
	public static float GIFT_SIZE;
	public static final float GIFT_SIZE_DIMENSION = 6f;
	public static final float GIFT_SIZE_REL = 0.09375f;
	public static float HAND_METER_HEIGHT;
	public static final float HAND_METER_HEIGHT_DIMENSION = 2.84444f;
	public static final float HAND_METER_HEIGHT_REL = 0.044444375f;
	public static RectF HAND_METER_RECT;
	public static RectF HAND_METER_TEXT_RECT;
	public static final float HAND_METER_TEXT_SIZE = 13f;
	public static float HAND_METER_WIDTH;
	public static final float HAND_METER_WIDTH_DIMENSION = 12.9777f;
	public static final float HAND_METER_WIDTH_REL = 0.20277657f;
	//There are two dimensions. HEIGHT is the smaller dimension and WIDTH is the larger dimension
	public static int HEIGHT;
	public static final float HEIGHT_DIMENSION = 64f;
	public static float HORIZONTAL_CENTER_OF_TABLE_REL;
	public static PointF[] MAIN_POT_END_POSITIONS;
	public static PointF MAIN_POT_POSITION;
	public static PointF[] OMAHA_CARD_FAN_TRANSLATION;
	/**
	 * Twenty card positions, four per seat: entry 4 × seat + k is card k of that seat, with seats
	 * ordered as in SEAT_POSITIONS.
	 */
	public static PointF[] OMAHA_CARD_FINAL_TRANSLATION;
	public static float PLAYER_CARDS_CENTER_HORIZONTAL_DISTANCE_FROM_BORDER;
	public static final float PLAYER_CARDS_CENTER_HORIZONTAL_DISTANCE_FROM_BORDER_REL = 0.314775f;
	public static float PLAYER_CARDS_DISTANCE_FROM_BORDER;
	public static final float PLAYER_CARDS_DISTANCE_FROM_BORDER_REL = 0.21875f;
	public static RectF PLEASE_WAIT_RECT;
	public static final float PLEASE_WAIT_TEXT_SIZE = 30f;
	public static RectF[] POT_CONTRACTED_RECTANGLE;
	public static RectF[] POT_EXPANDED_RECTANGLE;
	public static float POT_HEIGHT;
	public static final float POT_HEIGHT_DIMENSION = 3f;
	public static final float POT_HEIGHT_REL = 0.046875f;
	public static PointF[] POT_POSITIONS;
	public static float POT_RADIUS;
	public static final float POT_RADIUS_REL = 0.0234375f;
	public static RectF[] POT_TEXT_RECTANGLE;
	public static final float POT_TEXT_SIZE = 13.5f;
	public static float POT_WIDTH;
	public static final float POT_WIDTH_DIMENSION = 10f;
	public static final float POT_WIDTH_REL = 0.15625f;
	public static final float PREVIOUSHAND_BUTTON_DIMENSION = 7f;
	public static RectF PREVIOUSHAND_BUTTON_RECT;
	public static float PREVIOUSHAND_BUTTON_SIZE;
	public static final float PREVIOUSHAND_BUTTON_SIZE_REL = 0.109375f;
	//The ratio of width to height
	public static float RATIO;
	public static final float ROUNDED_TEXT_HEIGHT_DIMENSION = 3f;
	public static float ROUNDED_TEXT_LEFT_REL;
	public static float ROUNDED_TEXT_RADIUS;
	public static RectF ROUNDED_TEXT_RECT;
	public static final float ROUNDED_TEXT_TEXT_SIZE = 14f;
	public static final float ROUNDED_TEXT_TOP_REL = 0.3125f;
	public static final float ROUNDED_TEXT_WIDTH_DIMENSION = 25f;
	public static float SEAT_AVATAR_HEIGHT;
	public static final float SEAT_AVATAR_HEIGHT_REL = 0.1409375f;
	public static RectF[] SEAT_AVATAR_RECT;
	public static PointF[] SEAT_CENTER;
	public static float SEAT_CORNER_RADIUS;
	public static final float SEAT_CORNER_RADIUS_REL = 0.0234375f;
	public static final float SEAT_DISTANCE_FROM_BORDER_DIMENSION = 2f;
	/**
	 * Clip rects of zero width at the left edge of each seat's bottom text segment; precompute
	 * gives them equal left and right.
	 */
	public static RectF[] SEAT_DOWN_LEFT_CLOZED_CLIP_RECT;
	public static RectF[] SEAT_DOWN_RIGHT_CLOZED_CLIP_RECT;
	public static RectF[] SEAT_DOWN_ROUND_RECT;
	public static RectF[] SEAT_DOWN_TEXT_RECT;
	/**
	 * A small downward-pointing triangle per seat, horizontally centred in the seat.
	 */
	public static Path[] SEAT_EMPTY_ARROW;
	public static RectF[] SEAT_EMPTY_TEXT_RECT;
	public static float SEAT_HEIGHT;
	public static final float SEAT_HEIGHT_DIMENSION = 14f;
	public static final float SEAT_HEIGHT_REL = 0.21875f;
	public static RectF[] SEAT_PANEL_DOWN_RECT;
	public static RectF[] SEAT_PANEL_DOWN_TEXT_RECT;
	public static float SEAT_PANEL_HEIGHT;
	public static final float SEAT_PANEL_HEIGHT_DIMENSION = 4f;
	public static final float SEAT_PANEL_HEIGHT_REL = 0.0625f;
	public static RectF[] SEAT_PANEL_RECT;
	public static RectF[] SEAT_PANEL_TEXT_RECT;
	public static Path[] SEAT_PATH;
	public static PointF[] SEAT_POSITIONS; //array of the positions of all seats
	public static RectF[] SEAT_RECT;
	public static float SEAT_SEGMENTS_HEIGHT;
	public static final float SEAT_SEGMENTS_HEIGHT_REL = 0.03890625f;
	public static PointF[] SEAT_SPARKLE_END_POSITION;
	public static float SEAT_SPARKLE_SIZE;
	public static final float SEAT_SPARKLE_SIZE_REL = 0.0625f;
	public static PointF[] SEAT_SPARKLE_START_POSITION;
	public static final float SEAT_TEXT_SIZE = 13.5f;
	public static RectF[] SEAT_UP_LEFT_CLOZED_CLIP_RECT;
	public static RectF[] SEAT_UP_RIGHT_CLOZED_CLIP_RECT;
	public static RectF[] SEAT_UP_ROUND_RECT;
	public static RectF[] SEAT_UP_TEXT_RECT;
	public static float SEAT_WIDTH;
	public static final float SEAT_WIDTH_DIMENSION = 10f;
	public static final float SEAT_WIDTH_REL = 0.15625f;
	public static float SEAT_WINNER_GLOW_BALL_SIZE;
	public static final float SEAT_WINNER_GLOW_BALL_SIZE_REL = 0.06111111f;
	public static final float SEAT_WINNER_GLOW_HEIGHT_REL = 0.2787037f;
	public static RectF[] SEAT_WINNER_GLOW_RECT;
	public static final float SEAT_WINNER_GLOW_WIDTH_REL = 0.21574074f;
	/**
	 * One horizontal gradient per seat, spanning the seat's width at its vertical middle.
	 */
	public static LinearGradient[] SEAT_WINNER_GRADIENT;
	public static final float SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_REL = 0.46875f;
	public static float SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_SIZE;
	public static final float SEAT_WINNER_PARTICLE_EMITTING_RADIUS_REL = 0.015625f;
	public static float SEAT_WINNER_PARTICLE_EMITTING_RADIUS_SIZE;
	public static RectF[] SEAT_WINNER_RECT;
	public static float SEAT_WINNER_RECT_THICKNESS;
	public static final float SEAT_WINNER_RECT_THICKNESS_DIMENSION = 0.5f;
	public static final float SEAT_WINNER_RECT_THICKNESS_REL = 0.0078125f;
	public static Path[] SEAT_WITH_PANEL_PATH;
	public static RectF[] SEAT_WITH_PANEL_TIMER_RECT;
	public static final float SETTINGS_BUTTON_DIMENSION = 7f;
	public static RectF SETTINGS_BUTTON_RECT;
	public static float SETTINGS_BUTTON_SIZE;
	public static final float SETTINGS_BUTTON_SIZE_REL = 0.109375f;
	public static final float SIT_OUT_BUTTON_DIMENSION = 7f;
	public static RectF SIT_OUT_BUTTON_RECT;
	public static float SIT_OUT_BUTTON_SIZE;
	public static final float SIT_OUT_BUTTON_SIZE_REL = 0.109375f;
	public static float SPACING_BETWEEN_COMMUNITY_CARDS;
	public static final float SPACING_BETWEEN_COMMUNITY_CARDS_REL = 0.015625f;
	public static RectF[] SPEAK_CLOSED_RECT;
	public static float SPEAK_CORNER_RADIUS;
	public static final float SPEAK_CORNER_RADIUS_REL = 0.015625f;
	public static float SPEAK_HEIGHT;
	public static final float SPEAK_HEIGHT_REL = 0.046875f;
	/**
	 * Per seat, three (x, y) pairs flattened as x0, y0, x1, y1, x2, y2. They are written with
	 * setPointAt in relative units and then scaled in place.
	 */
	public static float[][] SPEAK_TRIANGLE;
	public static Path[] SPEAK_TRIANGLE_PATHS;
	public static RectF TABLE_RECT;
	public static final float TALK_TEXT_VIEW_HEIGHT_REL = 0.15625f;
	public static float TALK_TEXT_VIEW_HEIGHT_SIZE;
	public static final float TALK_TEXT_VIEW_WIDTH_REL = 1f;
	public static float TALK_TEXT_VIEW_WIDTH_SIZE;
	/**
	 * After precompute this is the same array object as OMAHA_CARD_FAN_TRANSLATION, so writing an
	 * element through either name changes both.
	 */
	public static PointF[] TEXAS_CARD_FAN_TRANSLATION;
	/**
	 * Ten entries, two per seat. Each is the very PointF object held by an Omaha entry, so
	 * mutating one moves the other.
	 */
	public static PointF[] TEXAS_CARD_FINAL_TRANSLATION;
	public static final float TIME_LEFT_DIMENSION = 7f;
	public static RectF TIME_LEFT_RECT;
	public static final float TIME_LEFT_REL = 0.09375f;
	public static float TIME_LEFT_SIZE;
	public static final float TIME_LEFT_THICKNESS_DIMENSION = 0.5f;
	public static float TIME_LEFT_THICKNESS_SIZE;
	public static final float UPPER_ITEMS_DIMENSION = 7f;
	public static final float UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION = 1f;
	public static final float UPPER_ITEMS_NORMAL_SHADOW_DIMENSION = 1f;
	public static float UPPER_ITEMS_NORMAL_SHADOW_SIZE;
	public static final float UPPER_ITEMS_NORMAL_SHADOW_SIZE_REL = 0.015625f;
	public static final float UPPER_ITEMS_PRESSED_SHADOW_DIMENSION = 0.5f;
	public static float UPPER_ITEMS_PRESSED_SHADOW_SIZE;
	public static final float UPPER_ITEMS_PRESSED_SHADOW_SIZE_REL = 0.0078125f;
	public static final float VERTICAL_CENTER_OF_TABLE_REL = 0.484375f;
	/**
	 * The larger screen side, plus the cutout size when a display cutout is reported. HEIGHT is
	 * not widened.
	 */
	public static int WIDTH;
	/**
	 * WIDTH expressed in the 64-unit grid, that is 64 × RATIO; for example 113.78 at 1920 × 1080.
	 */
	public static float WIDTH_DIMENSION;
	public static float X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL;
	public static float Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL;
	/**
	 * One angle per Omaha hole card, symmetric around zero and 11.25 apart, in the same
	 * left-to-right order as a seat's four positions.
	 */
	public static float[] OMAHA_CARD_ROTATION = new float[]{-16.875f, -5.625f, 5.625f, 16.875f};
	/**
	 * These equal the middle two Omaha angles, matching TEXAS_CARD_FINAL_TRANSLATION, which takes
	 * the middle two Omaha positions of each seat.
	 */
	public static float[] TEXAS_CARD_ROTATION = new float[]{-5.625f, +5.625f};
	//positions in which the pot is drawn inversed
	public static final boolean[] INVERSED_POT = { true, true, false, false, false};
	/**
	 * Indexed by seat like INVERSED_POT. It is false for seats 0 and 1 on the right edge, whose
	 * speech triangles point right toward the seat; it is true for seats 2 to 4.
	 */
	public static final boolean[] SPEAK_DIRECTION_IS_RIGHT = { false, false, true, true, true};
	public static float BUTTON_STROKE_REL = 0.0025f;
	public static float BUTTON_RADIUS_DIMENSION = 1f;
	/**
	 * Equal to 0.015625, the relative form of BUTTON_RADIUS_DIMENSION.
	 */
	public static float BUTTON_RADIUS_REL = 1f / 64;
	/**
	 * Holds 1 until precompute replaces it with get(BUTTON_RADIUS_REL), for example 16.875 at
	 * HEIGHT 1080.
	 */
	public static float BUTTON_RADIUS = 1f;
	/**
	 * Bet slider fractions of HEIGHT, kept mutable. Of these, precompute reads only
	 * BET_SLIDER_PANEL_WIDTH_REL and BET_SLIDER_PANEL_HEIGHT_REL.
	 */
	public static float BET_SLIDER_PANEL_WIDTH_REL = 0.30875f;
	public static float BET_SLIDER_PANEL_HEIGHT_REL = 0.84125f;
	public static float BET_SLIDER_HANDLE_HEIGHT_REL = 0.15375f;
	public static float BET_SLIDER_BUTTON_SIZE_REL = 0.09625f;
	public static float BET_SLIDER_BALLOON_HEIGHT_REL = 0.110625f;
	public static float BET_SLIDER_STAR_SIZE_REL = 0.024375f;
	public static float BET_SLIDER_PROGRESS_HEIGHT_REL = 0.50375f;
	
	/**
	 * Stores the point (x, y) as the index-th pair of values in array.
	 */
	public static void setPointAt(float[] array, int index, float x, float y) {
		// Pair index maps to slots 2 × index and 2 × index + 1, so index 2 writes array[4] and
		// array[5]. The array must hold at least 2 × index + 2 floats, or an
		// ArrayIndexOutOfBoundsException is thrown.
		int i = index * 2;
		array[i++] = x;
		array[i++] = y;
	}
	
	/**
	 * Transforms a length from relative to absolute. All the values in this class are kept as absolute values, so they are
	 * computed once for the resolution of the device. This method converts relative length d to absolute length.
	 */
	public static float get(float d){
		// HEIGHT is the shorter side after precompute and 0 before it, so any earlier call returns
		// 0. Example: HEIGHT 1080 and d = 0.109375 give 118.125.
		return HEIGHT * d;
	}
	
	/**
	 * Converts every relative value of the arrays to an absolute one, in place.
	 */
	public static void inplaceConversionFromRelativeToAbsolute(float[][] array) {
		// Scales each element by HEIGHT, row by row. Rows may differ in length, and empty rows are
		// skipped. A second call on the same array multiplies by HEIGHT again, so apply it once
		// per set of relative values.
		for (int j = 0; j < array.length; j++) {
			for (int i = 0; i < array[j].length; i++) {
				array[j][i] = get(array[j][i]);
			}
		}
	}
	
	/**
	 * Must be called before any of the absolute values are used.
	 */
	public static void precompute(int width, int height){
		// Argument order does not matter: the longer side becomes WIDTH and the shorter becomes
		// HEIGHT, so 1080 × 1920 and 1920 × 1080 give the same layout.
		WIDTH = Math.max(width, height);
		HEIGHT = Math.min(width, height);

		// When the helper reports a cutout on the application's display, its size widens WIDTH
		// only. HEIGHT, and so the scale used by every get call, stays the same, while RATIO and
		// every position measured from the right edge move with the wider WIDTH.
		if (DisplayCutoutHelper.hasCutout(CommonApplication.getInstance().getDisplay())) {
			WIDTH += DisplayCutoutHelper.getCutoutSize(CommonApplication.getInstance().getResources());
		}
		
		// Float division. A zero HEIGHT makes RATIO infinite, or NaN when WIDTH is also zero.
		// Example: 1920 / 1080 = 1.7778, so WIDTH_DIMENSION = 64 × 1.7778 = 113.78.
		RATIO = ((float)WIDTH) / HEIGHT;
		WIDTH_DIMENSION = HEIGHT_DIMENSION * RATIO;
		TALK_TEXT_VIEW_WIDTH_SIZE = get(TALK_TEXT_VIEW_WIDTH_REL);
		TALK_TEXT_VIEW_HEIGHT_SIZE = get(TALK_TEXT_VIEW_HEIGHT_REL);

		
		// Half the width as a fraction of HEIGHT: 113.78 / 2 / 64 = 0.8889. get turns this back
		// into 960 at HEIGHT 1080, the horizontal middle of WIDTH.
		HORIZONTAL_CENTER_OF_TABLE_REL = WIDTH_DIMENSION / 2 / HEIGHT_DIMENSION;
		CENTER_OF_TABLE = new PointF(HORIZONTAL_CENTER_OF_TABLE_REL * HEIGHT, VERTICAL_CENTER_OF_TABLE_REL * HEIGHT);
		
		// Covers the whole widened area, including any cutout width added to WIDTH.
		TABLE_RECT = new RectF(0, 0, WIDTH, HEIGHT);
		
		ENGRAVED_TABLE_CONGIGURATION_HEIGHT_SIZE = get(ENGRAVED_TABLE_CONGIGURATION_HEIGHT_REL);
		// A full-width band whose top is a fixed fraction of HEIGHT and whose height is
		// ENGRAVED_TABLE_CONGIGURATION_HEIGHT_SIZE.
		ENGRAVED_TABLE_CONGIGURATION_RECT= new RectF(0, get(0.8064815f),
				WIDTH, get(0.8064815f)+ENGRAVED_TABLE_CONGIGURATION_HEIGHT_SIZE);
		
		SPACING_BETWEEN_COMMUNITY_CARDS = get(SPACING_BETWEEN_COMMUNITY_CARDS_REL);
		COMMUNITY_CARD_RAISE = get(COMMUNITY_CARD_RAISE_REL);
		COMMUNITY_CARD_WIDTH = get(COMMUNITY_CARD_WIDTH_REL);
		COMMUNITY_CARD_HEIGHT = get(COMMUNITY_CARD_HEIGHT_REL);
		// Left edge that centres one community card: (113.78 − 8) / 2 / 64 = 0.8264, i.e. 892.5 at
		// 1080. Adding the 135-wide card gives 1027.5, leaving 892.5 on the right of 1920.
		X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL =
				(WIDTH_DIMENSION - COMMUNITY_CARD_WIDTH_DIMENSION) / 2 / HEIGHT_DIMENSION;
		Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL = 0.40625f;
		COMMUNITY_CARD_POSITION = new PointF[5];
		// Cards sit one pitch of spacing plus card width apart (0.140625 of HEIGHT, or 151.875 at
		// 1080). Card 0 is therefore two pitches left of the centre card: 892.5 − 303.75 = 588.75.
		COMMUNITY_CARD_POSITION[0] = get(new PointF(X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL -
				(SPACING_BETWEEN_COMMUNITY_CARDS_REL + COMMUNITY_CARD_WIDTH_REL) * 2,
				Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL));
		COMMUNITY_CARD_POSITION[1] = get(new PointF(X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL -
				SPACING_BETWEEN_COMMUNITY_CARDS_REL - COMMUNITY_CARD_WIDTH_REL,
				Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL));
		COMMUNITY_CARD_POSITION[2] = get(new PointF(X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL,
				Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL));
		COMMUNITY_CARD_POSITION[3] = get(new PointF(X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL +
				SPACING_BETWEEN_COMMUNITY_CARDS_REL + COMMUNITY_CARD_WIDTH_REL,
				Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL));
		COMMUNITY_CARD_POSITION[4] = get(new PointF(X_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL +
				(SPACING_BETWEEN_COMMUNITY_CARDS_REL + COMMUNITY_CARD_WIDTH_REL) * 2,
				Y_CENTER_COMMUNITY_CARD_UPPER_LEFT_CORNER_REL));
		// New PointF objects copied from the resting positions, so moving a raised point does not
		// move its resting one.
		COMMUNITY_CARD_RAISED_POSITION = new PointF[5];
		COMMUNITY_CARD_RAISED_POSITION[0] = new PointF(COMMUNITY_CARD_POSITION[0].x,
				COMMUNITY_CARD_POSITION[0].y - COMMUNITY_CARD_RAISE);
		COMMUNITY_CARD_RAISED_POSITION[1] = new PointF(COMMUNITY_CARD_POSITION[1].x,
				COMMUNITY_CARD_POSITION[1].y - COMMUNITY_CARD_RAISE);
		COMMUNITY_CARD_RAISED_POSITION[2] = new PointF(COMMUNITY_CARD_POSITION[2].x,
				COMMUNITY_CARD_POSITION[2].y - COMMUNITY_CARD_RAISE);
		COMMUNITY_CARD_RAISED_POSITION[3] = new PointF(COMMUNITY_CARD_POSITION[3].x,
				COMMUNITY_CARD_POSITION[3].y - COMMUNITY_CARD_RAISE);
		COMMUNITY_CARD_RAISED_POSITION[4] = new PointF(COMMUNITY_CARD_POSITION[4].x,
				COMMUNITY_CARD_POSITION[4].y - COMMUNITY_CARD_RAISE);
		// Deal animation start: the centre card's x, one community card height below that card's
		// top.
		CARD_DEAL_INITIAL = new PointF(COMMUNITY_CARD_POSITION[2].x, COMMUNITY_CARD_POSITION[2].y + COMMUNITY_CARD_HEIGHT);
		CARD_FOLD_DISTANCE_FROM_TOP = get(CARD_FOLD_DISTANCE_FROM_TOP_REL);
		// Horizontally at the middle of WIDTH, which includes any cutout widening, and
		// CARD_FOLD_DISTANCE_FROM_TOP below the top edge.
		CARD_FOLD_POSITION = new PointF(WIDTH / 2f, CARD_FOLD_DISTANCE_FROM_TOP);

		CARD_WIDTH = get(CARD_WIDTH_REL);
		CARD_HEIGHT = get(CARD_HEIGHT_REL);
		CARD_SHIFT = get(CARD_SHIFT_REL);
		CARD_SHOWDOWN_UP_DOWN_SHIFT = get(CARD_SHOWDOWN_UP_DOWN_SHIFT_REL);
		PLAYER_CARDS_DISTANCE_FROM_BORDER = get(PLAYER_CARDS_DISTANCE_FROM_BORDER_REL);
		PLAYER_CARDS_CENTER_HORIZONTAL_DISTANCE_FROM_BORDER = get(PLAYER_CARDS_CENTER_HORIZONTAL_DISTANCE_FROM_BORDER_REL);
		// 0.04375 is half of CARD_WIDTH_REL, so a CARD_WIDTH-wide card drawn with this top-left
		// corner is centred on the table's horizontal middle.
		CARD_DEAL_START_POSITION = get(new PointF(HORIZONTAL_CENTER_OF_TABLE_REL - 0.04375f, 0.4296875f));
		
		SEAT_WIDTH = get(SEAT_WIDTH_REL);
		SEAT_HEIGHT = get(SEAT_HEIGHT_REL);
		SEAT_CORNER_RADIUS = get(SEAT_CORNER_RADIUS_REL);
		SEAT_SEGMENTS_HEIGHT = get(SEAT_SEGMENTS_HEIGHT_REL);
		SEAT_AVATAR_HEIGHT = get(SEAT_AVATAR_HEIGHT_REL);
		SEAT_WINNER_RECT_THICKNESS = get(SEAT_WINNER_RECT_THICKNESS_REL);
		// Seat order: 0 and 1 on the right edge (upper, lower), 2 near the bottom middle, 3 and 4
		// on the left edge (lower, upper). Pots, dealers, gifts, speech shapes and card groups
		// below follow the same order.
		SEAT_POSITIONS = new PointF[5];
		// Right seats keep 2 grid units from the right edge. (113.78 − 2 − 10) / 64 × 1080 =
		// 1717.5, and adding the 168.75 seat width gives 1886.25, which is 33.75 from 1920.
		SEAT_POSITIONS[0] = get(new PointF((WIDTH_DIMENSION- SEAT_DISTANCE_FROM_BORDER_DIMENSION - SEAT_WIDTH_DIMENSION)/64f,
				0.171875f));
		SEAT_POSITIONS[1] = get(new PointF((WIDTH_DIMENSION - SEAT_DISTANCE_FROM_BORDER_DIMENSION -
				SEAT_WIDTH_DIMENSION)/64f, 0.578125f));
		// Centres a seat on the table, then moves it one seat width left: (113.78 − 10) / 128 =
		// 0.8108, minus 0.15625, times 1080 = 706.875.
		SEAT_POSITIONS[2] = get(new PointF((WIDTH_DIMENSION - SEAT_WIDTH_DIMENSION) / 2 / HEIGHT_DIMENSION -
				SEAT_WIDTH_REL, 0.609375f));
		// Left seats sit 2 grid units from the left edge, 33.75 at 1080.
		SEAT_POSITIONS[3] = get(new PointF(SEAT_DISTANCE_FROM_BORDER_DIMENSION / 64f, 0.578125f));
		SEAT_POSITIONS[4] = get(new PointF(SEAT_DISTANCE_FROM_BORDER_DIMENSION / 64f, 0.171875f));
		// Fresh arrays are allocated on every call, so references taken from an earlier precompute
		// keep the old geometry.
		SEAT_CENTER = new PointF[5];
		SEAT_RECT = new RectF[5];
		SEAT_PATH = new Path[5];
		SEAT_WITH_PANEL_PATH = new Path[5];
		SEAT_WINNER_RECT = new RectF[5];
		SEAT_WITH_PANEL_TIMER_RECT = new RectF[5];
		SEAT_UP_TEXT_RECT = new RectF[5];
		SEAT_UP_ROUND_RECT = new RectF[5];
		SEAT_AVATAR_RECT = new RectF[5];
		SEAT_DOWN_TEXT_RECT = new RectF[5];
		SEAT_DOWN_ROUND_RECT = new RectF[5];
		SEAT_WINNER_GRADIENT = new LinearGradient[5];
		SEAT_UP_LEFT_CLOZED_CLIP_RECT = new RectF[5];
		SEAT_UP_RIGHT_CLOZED_CLIP_RECT = new RectF[5];
		SEAT_DOWN_LEFT_CLOZED_CLIP_RECT = new RectF[5];
		SEAT_DOWN_RIGHT_CLOZED_CLIP_RECT = new RectF[5];
		SEAT_SPARKLE_START_POSITION = new PointF[5];
		SEAT_SPARKLE_END_POSITION = new PointF[5];
		SEAT_EMPTY_TEXT_RECT = new RectF[5];
		SEAT_EMPTY_ARROW = new Path[5];
		SEAT_SPARKLE_SIZE = get(SEAT_SPARKLE_SIZE_REL);
		SEAT_PANEL_HEIGHT = get(SEAT_PANEL_HEIGHT_REL);
		SEAT_PANEL_RECT = new RectF[5];
		SEAT_PANEL_DOWN_RECT = new RectF[5];
		SEAT_PANEL_TEXT_RECT = new RectF[5];
		SEAT_PANEL_DOWN_TEXT_RECT = new RectF[5];
		SEAT_WINNER_GLOW_RECT = new RectF[5];
		// Fills entry i of each per-seat array. This relies on SEAT_WIDTH, SEAT_HEIGHT,
		// SEAT_SEGMENTS_HEIGHT, SEAT_AVATAR_HEIGHT, SEAT_SPARKLE_SIZE and SEAT_PANEL_HEIGHT being
		// set above, and on every array here having the length of SEAT_POSITIONS.
		for (int i = 0; i < SEAT_POSITIONS.length; i++) {
			SEAT_CENTER[i] = new PointF(SEAT_POSITIONS[i].x + SEAT_WIDTH / 2, SEAT_POSITIONS[i].y + SEAT_HEIGHT / 2);
			SEAT_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_POSITIONS[i].y, SEAT_POSITIONS[i].x + SEAT_WIDTH,
					SEAT_POSITIONS[i].y + SEAT_HEIGHT);
			// The glow rect is centred on the seat and is larger than it: 0.2157 by 0.2787 of
			// HEIGHT, against the seat's 0.15625 by 0.21875.
			SEAT_WINNER_GLOW_RECT[i] = new RectF(SEAT_RECT[i].centerX() - get(SEAT_WINNER_GLOW_WIDTH_REL) / 2,
					SEAT_RECT[i].centerY() - get(SEAT_WINNER_GLOW_HEIGHT_REL) / 2,
					SEAT_RECT[i].centerX() + get(SEAT_WINNER_GLOW_WIDTH_REL) / 2,
					SEAT_RECT[i].centerY() + get(SEAT_WINNER_GLOW_HEIGHT_REL) / 2);
			SEAT_PATH[i] = new Path();
			SEAT_PATH[i].addRoundRect(SEAT_RECT[i], SEAT_CORNER_RADIUS, SEAT_CORNER_RADIUS, Path.Direction.CCW);
			SEAT_WITH_PANEL_PATH[i] = new Path();
			// Extends the rounded outline upward by half a panel height, so its top matches
			// SEAT_PANEL_RECT's top.
			SEAT_WITH_PANEL_PATH[i].addRoundRect(new RectF(SEAT_RECT[i].left, SEAT_RECT[i].top - SEAT_PANEL_HEIGHT / 2,
					SEAT_RECT[i].right, SEAT_RECT[i].bottom), SEAT_CORNER_RADIUS, SEAT_CORNER_RADIUS, Path.Direction.CCW);
			// Outset by SEAT_WINNER_RECT_THICKNESS on all four sides (8.4375 at 1080), so a frame
			// drawn in it surrounds the seat.
			SEAT_WINNER_RECT[i] = new RectF(SEAT_RECT[i].left - SEAT_WINNER_RECT_THICKNESS,
					SEAT_RECT[i].top - SEAT_WINNER_RECT_THICKNESS, SEAT_RECT[i].right + SEAT_WINNER_RECT_THICKNESS,
					SEAT_RECT[i].bottom + SEAT_WINNER_RECT_THICKNESS);
			// The winner frame, extended upward by half a panel height like SEAT_WITH_PANEL_PATH.
			SEAT_WITH_PANEL_TIMER_RECT[i] = new RectF(SEAT_WINNER_RECT[i].left, SEAT_WINNER_RECT[i].top - SEAT_PANEL_HEIGHT / 2,
					SEAT_WINNER_RECT[i].right, SEAT_WINNER_RECT[i].bottom);
			// The seat is split vertically into a top segment, the avatar and a bottom segment:
			// 0.0389 + 0.1409 + 0.0389 = 0.21875, exactly SEAT_HEIGHT_REL.
			SEAT_UP_TEXT_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_POSITIONS[i].y, SEAT_POSITIONS[i].x + SEAT_WIDTH,
					SEAT_POSITIONS[i].y + SEAT_SEGMENTS_HEIGHT);
			// Two segments tall, starting at the seat top.
			SEAT_UP_ROUND_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_POSITIONS[i].y, SEAT_POSITIONS[i].x + SEAT_WIDTH,
					SEAT_POSITIONS[i].y + SEAT_SEGMENTS_HEIGHT * 2);
			// Left equals right, so these start with zero width at the seat's left edge, spanning
			// the top segment. The right-side rects below do the same at the right edge.
			SEAT_UP_LEFT_CLOZED_CLIP_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_POSITIONS[i].y, SEAT_POSITIONS[i].x,
					SEAT_POSITIONS[i].y + SEAT_SEGMENTS_HEIGHT);
			SEAT_UP_RIGHT_CLOZED_CLIP_RECT[i] = new RectF(SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_POSITIONS[i].y,
					SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_POSITIONS[i].y + SEAT_SEGMENTS_HEIGHT);
			// Starts just below the top segment, so SEAT_AVATAR_HEIGHT must be set before this
			// loop.
			SEAT_AVATAR_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_POSITIONS[i].y + SEAT_SEGMENTS_HEIGHT,
					SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_POSITIONS[i].y + SEAT_SEGMENTS_HEIGHT + SEAT_AVATAR_HEIGHT);
			// The bottom segment begins at the avatar's bottom. That is why SEAT_AVATAR_RECT must
			// be built before this line.
			SEAT_DOWN_TEXT_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_AVATAR_RECT[i].bottom, SEAT_POSITIONS[i].x + SEAT_WIDTH,
					SEAT_AVATAR_RECT[i].bottom + SEAT_SEGMENTS_HEIGHT);
			// Starts one segment above the avatar bottom and ends at the text bottom, making it
			// two segments tall, mirroring SEAT_UP_ROUND_RECT.
			SEAT_DOWN_ROUND_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_AVATAR_RECT[i].bottom - SEAT_SEGMENTS_HEIGHT,
					SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_DOWN_TEXT_RECT[i].bottom);
			SEAT_DOWN_LEFT_CLOZED_CLIP_RECT[i] = new RectF(SEAT_POSITIONS[i].x, SEAT_AVATAR_RECT[i].bottom, SEAT_POSITIONS[i].x,
					SEAT_AVATAR_RECT[i].bottom + SEAT_SEGMENTS_HEIGHT);
			SEAT_DOWN_RIGHT_CLOZED_CLIP_RECT[i] = new RectF(SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_AVATAR_RECT[i].bottom,
					SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_AVATAR_RECT[i].bottom + SEAT_SEGMENTS_HEIGHT);
			// Runs horizontally across the seat at its vertical middle: transparent at both edges
			// and the given colour at the centre, clamped outside the seat.
			SEAT_WINNER_GRADIENT[i] = new LinearGradient(SEAT_POSITIONS[i].x, SEAT_POSITIONS[i].y + SEAT_HEIGHT / 2,
					SEAT_POSITIONS[i].x + SEAT_WIDTH, SEAT_POSITIONS[i].y + SEAT_HEIGHT / 2,
					new int[]{0x00000000, 0xffffb400, 0x00000000}, new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
			// These are top-left corners of a SEAT_SPARKLE_SIZE square. Subtracting half the size
			// centres the sparkle on the left and right ends of the bottom text rect's middle
			// line.
			SEAT_SPARKLE_START_POSITION[i] = new PointF(SEAT_DOWN_TEXT_RECT[i].left - SEAT_SPARKLE_SIZE / 2,
					(SEAT_DOWN_TEXT_RECT[i].top + SEAT_DOWN_TEXT_RECT[i].bottom) / 2 - SEAT_SPARKLE_SIZE / 2);
			SEAT_SPARKLE_END_POSITION[i] = new PointF(SEAT_DOWN_TEXT_RECT[i].right - SEAT_SPARKLE_SIZE / 2,
					(SEAT_DOWN_TEXT_RECT[i].top + SEAT_DOWN_TEXT_RECT[i].bottom) / 2 - SEAT_SPARKLE_SIZE / 2);
			// A band from 2/64 to 7/64 of HEIGHT below the seat top.
			SEAT_EMPTY_TEXT_RECT[i] = new RectF(SEAT_RECT[i].left, SEAT_RECT[i].top + get(0.03125f),
					SEAT_RECT[i].right, SEAT_RECT[i].top + get(0.109375f));
			SEAT_EMPTY_ARROW[i] = new Path();
			// Base from 2/64 to 8/64 at 9/64 below the top, and apex at 5/64 across and 12/64
			// down. Since 5/64 is half of the 10-unit seat width, the triangle points down at the
			// seat's centre.
			SEAT_EMPTY_ARROW[i].moveTo(SEAT_RECT[i].left + get(0.03125f), SEAT_RECT[i].top + get(0.140625f));
			SEAT_EMPTY_ARROW[i].lineTo(SEAT_RECT[i].left + get(0.125f), SEAT_RECT[i].top + get(0.140625f));
			SEAT_EMPTY_ARROW[i].lineTo(SEAT_RECT[i].left + get(0.078125f), SEAT_RECT[i].top + get(0.1875f));
			SEAT_EMPTY_ARROW[i].close();
			// The panel straddles the seat's top edge: half of it lies above the seat and half
			// below.
			SEAT_PANEL_RECT[i] = new RectF(SEAT_RECT[i].left, SEAT_RECT[i].top - SEAT_PANEL_HEIGHT / 2, SEAT_RECT[i].right,
					SEAT_RECT[i].top + SEAT_PANEL_HEIGHT / 2);
			// The same panel shifted down by half its height, so it runs from the seat top to one
			// panel height below it.
			SEAT_PANEL_DOWN_RECT[i] = new RectF(SEAT_PANEL_RECT[i].left, SEAT_PANEL_RECT[i].top + SEAT_PANEL_HEIGHT / 2,
					SEAT_PANEL_RECT[i].right, SEAT_PANEL_RECT[i].bottom + SEAT_PANEL_HEIGHT / 2);
			// The upper half of the panel; the next rect is the upper half of the lowered panel.
			SEAT_PANEL_TEXT_RECT[i] = new RectF(SEAT_PANEL_RECT[i].left, SEAT_PANEL_RECT[i].top, SEAT_PANEL_RECT[i].right,
					(SEAT_PANEL_RECT[i].bottom + SEAT_PANEL_RECT[i].top) / 2);
			SEAT_PANEL_DOWN_TEXT_RECT[i] = new RectF(SEAT_PANEL_DOWN_RECT[i].left, SEAT_PANEL_DOWN_RECT[i].top,
					SEAT_PANEL_DOWN_RECT[i].right, (SEAT_PANEL_DOWN_RECT[i].bottom + SEAT_PANEL_DOWN_RECT[i].top) / 2);
		}
		SEAT_WINNER_GLOW_BALL_SIZE = get(SEAT_WINNER_GLOW_BALL_SIZE_REL);
		SEAT_WINNER_PARTICLE_EMITTING_RADIUS_SIZE = get(SEAT_WINNER_PARTICLE_EMITTING_RADIUS_REL);
		SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_SIZE = get(SEAT_WINNER_PARTICLE_DISAPPEARING_RADIUS_REL);
		
		GIFT_BUTTON_SIZE = get(GIFT_BUTTON_SIZE_REL);
		GIFT_BUTTON_POSITION = new PointF[5];
		// Gift button centred on the seat's left edge. Its left is (W − 14.5)/64 and it is 5 units
		// wide, so its middle is (W − 12)/64, which is seat 0's left.
		GIFT_BUTTON_POSITION[0] = get(new PointF((WIDTH_DIMENSION - SEAT_DISTANCE_FROM_BORDER_DIMENSION -
				SEAT_WIDTH_DIMENSION - GIFT_BUTTON_SIZE_DIMENSION / 2) / 64, 0.2421875f));
		GIFT_BUTTON_POSITION[1] = get(new PointF((WIDTH_DIMENSION - SEAT_DISTANCE_FROM_BORDER_DIMENSION -
				SEAT_WIDTH_DIMENSION - GIFT_BUTTON_SIZE_DIMENSION/ 2) / 64, 0.6484375f));
		// Centred on seat 2's right edge, which is at (W − 10)/128 in relative units.
		GIFT_BUTTON_POSITION[2] = get(new PointF(((WIDTH_DIMENSION - SEAT_WIDTH_DIMENSION)/2 + SEAT_WIDTH_DIMENSION -
				GIFT_BUTTON_SIZE_DIMENSION / 2)/64 - SEAT_WIDTH_REL, 0.6796875f));
		// Centred on the right edge of seats 3 and 4, at 12 grid units.
		GIFT_BUTTON_POSITION[3] = get(new PointF((SEAT_DISTANCE_FROM_BORDER_DIMENSION + SEAT_WIDTH_DIMENSION -
				GIFT_BUTTON_SIZE_DIMENSION / 2) / 64, 0.6484375f));
		GIFT_BUTTON_POSITION[4] = get(new PointF((SEAT_DISTANCE_FROM_BORDER_DIMENSION + SEAT_WIDTH_DIMENSION -
				GIFT_BUTTON_SIZE_DIMENSION / 2)/ 64, 0.2421875f));
		GIFT_BUTTON_RECT = new RectF[5];
		for (int i = 0; i < GIFT_BUTTON_RECT.length; i++) {
			// get(GIFT_BUTTON_SIZE_REL) equals GIFT_BUTTON_SIZE, so each rect is a square starting
			// at its position.
			GIFT_BUTTON_RECT[i] = new RectF(GIFT_BUTTON_POSITION[i].x, GIFT_BUTTON_POSITION[i].y,
					GIFT_BUTTON_POSITION[i].x + get(GIFT_BUTTON_SIZE_REL),
					GIFT_BUTTON_POSITION[i].y + get(GIFT_BUTTON_SIZE_REL));
		}
		
		POT_WIDTH = get(POT_WIDTH_REL);
		POT_HEIGHT = get(POT_HEIGHT_REL);
		POT_RADIUS = get(POT_RADIUS_REL);
		POT_POSITIONS = new PointF[5];
		// POT_POSITIONS are circle centres. For seats 0 and 1 the expanded rect grows leftward
		// from the circle (see INVERSED_POT); for seats 2 to 4 it grows rightward.
		POT_POSITIONS[0] = get(new PointF((WIDTH_DIMENSION- 15)/ 64f, 0.375f));
		POT_POSITIONS[1] = get(new PointF((WIDTH_DIMENSION- 15)/ 64f, 0.59375f));
		// Offset by POT_RADIUS_REL so the expanded rect, whose left is x − POT_RADIUS and whose
		// width is 10 units, runs from (W − 10)/128 to (W + 10)/128 and is centred horizontally.
		POT_POSITIONS[2] = get(new PointF((WIDTH_DIMENSION - 10)/ 2 / HEIGHT_DIMENSION + POT_RADIUS_REL, 0.59375f));
		POT_POSITIONS[3] = get(new PointF(0.234375f, 0.59375f));
		POT_POSITIONS[4] = get(new PointF(0.234375f, 0.375f));
		POT_EXPANDED_RECTANGLE = new RectF[5];
		// Inversed pots: the right edge is the circle's right, and the left edge lies POT_WIDTH
		// before it. At 1080: x 1666.875 with radius 25.3125 and width 168.75 gives 1523.44 to
		// 1692.19.
		POT_EXPANDED_RECTANGLE[0] = new RectF(POT_POSITIONS[0].x + POT_RADIUS - POT_WIDTH, POT_POSITIONS[0].y - POT_RADIUS,
				POT_POSITIONS[0].x + POT_RADIUS, POT_POSITIONS[0].y + POT_RADIUS);
		POT_EXPANDED_RECTANGLE[1] = new RectF(POT_POSITIONS[1].x + POT_RADIUS - POT_WIDTH, POT_POSITIONS[1].y - POT_RADIUS,
				POT_POSITIONS[1].x + POT_RADIUS, POT_POSITIONS[1].y + POT_RADIUS);
		POT_EXPANDED_RECTANGLE[2] = new RectF(POT_POSITIONS[2].x - POT_RADIUS, POT_POSITIONS[2].y - POT_RADIUS,
				POT_POSITIONS[2].x - POT_RADIUS + POT_WIDTH, POT_POSITIONS[2].y + POT_RADIUS);
		POT_EXPANDED_RECTANGLE[3] = new RectF(POT_POSITIONS[3].x - POT_RADIUS, POT_POSITIONS[3].y - POT_RADIUS,
				POT_POSITIONS[3].x - POT_RADIUS + POT_WIDTH, POT_POSITIONS[3].y + POT_RADIUS);
		POT_EXPANDED_RECTANGLE[4] = new RectF(POT_POSITIONS[4].x - POT_RADIUS, POT_POSITIONS[4].y - POT_RADIUS,
				POT_POSITIONS[4].x - POT_RADIUS + POT_WIDTH, POT_POSITIONS[4].y + POT_RADIUS);
		POT_CONTRACTED_RECTANGLE = new RectF[5];
		// The bounding square of the pot circle alone.
		POT_CONTRACTED_RECTANGLE[0] = new RectF(POT_POSITIONS[0].x - POT_RADIUS, POT_POSITIONS[0].y - POT_RADIUS,
				POT_POSITIONS[0].x + POT_RADIUS, POT_POSITIONS[0].y + POT_RADIUS);
		POT_CONTRACTED_RECTANGLE[1] = new RectF(POT_POSITIONS[1].x - POT_RADIUS, POT_POSITIONS[1].y - POT_RADIUS,
				POT_POSITIONS[1].x + POT_RADIUS, POT_POSITIONS[1].y + POT_RADIUS);
		POT_CONTRACTED_RECTANGLE[2] = new RectF(POT_POSITIONS[2].x - POT_RADIUS, POT_POSITIONS[2].y - POT_RADIUS,
				POT_POSITIONS[2].x + POT_RADIUS, POT_POSITIONS[2].y + POT_RADIUS);
		POT_CONTRACTED_RECTANGLE[3] = new RectF(POT_POSITIONS[3].x - POT_RADIUS, POT_POSITIONS[3].y - POT_RADIUS,
				POT_POSITIONS[3].x + POT_RADIUS, POT_POSITIONS[3].y + POT_RADIUS);
		POT_CONTRACTED_RECTANGLE[4] = new RectF(POT_POSITIONS[4].x - POT_RADIUS, POT_POSITIONS[4].y - POT_RADIUS,
				POT_POSITIONS[4].x + POT_RADIUS, POT_POSITIONS[4].y + POT_RADIUS);
		POT_TEXT_RECTANGLE = new RectF[5];
		// The expanded rect minus the circle's square, on the side away from the circle. For seat
		// 0 at 1080 this is 1523.44 to 1641.56.
		POT_TEXT_RECTANGLE[0] = new RectF(POT_POSITIONS[0].x + POT_RADIUS - POT_WIDTH, POT_POSITIONS[0].y - POT_RADIUS,
				POT_POSITIONS[0].x - POT_RADIUS, POT_POSITIONS[0].y + POT_RADIUS);
		POT_TEXT_RECTANGLE[1] = new RectF(POT_POSITIONS[1].x + POT_RADIUS - POT_WIDTH, POT_POSITIONS[1].y - POT_RADIUS,
				POT_POSITIONS[1].x - POT_RADIUS, POT_POSITIONS[1].y + POT_RADIUS);
		POT_TEXT_RECTANGLE[2] = new RectF(POT_POSITIONS[2].x + POT_RADIUS, POT_POSITIONS[2].y - POT_RADIUS,
				POT_POSITIONS[2].x - POT_RADIUS + POT_WIDTH, POT_POSITIONS[2].y + POT_RADIUS);
		POT_TEXT_RECTANGLE[3] = new RectF(POT_POSITIONS[3].x + POT_RADIUS, POT_POSITIONS[3].y - POT_RADIUS,
				POT_POSITIONS[3].x - POT_RADIUS + POT_WIDTH, POT_POSITIONS[3].y + POT_RADIUS);
		POT_TEXT_RECTANGLE[4] = new RectF(POT_POSITIONS[4].x + POT_RADIUS, POT_POSITIONS[4].y - POT_RADIUS,
				POT_POSITIONS[4].x - POT_RADIUS + POT_WIDTH, POT_POSITIONS[4].y + POT_RADIUS);
		
		// Same values as SEAT_CENTER, but held in separate PointF objects.
		MAIN_POT_END_POSITIONS = new PointF[5];
		MAIN_POT_END_POSITIONS[0] = new PointF(SEAT_POSITIONS[0].x + SEAT_WIDTH / 2, SEAT_POSITIONS[0].y + SEAT_HEIGHT / 2);
		MAIN_POT_END_POSITIONS[1] = new PointF(SEAT_POSITIONS[1].x + SEAT_WIDTH / 2, SEAT_POSITIONS[1].y + SEAT_HEIGHT / 2);
		MAIN_POT_END_POSITIONS[2] = new PointF(SEAT_POSITIONS[2].x + SEAT_WIDTH / 2, SEAT_POSITIONS[2].y + SEAT_HEIGHT / 2);
		MAIN_POT_END_POSITIONS[3] = new PointF(SEAT_POSITIONS[3].x + SEAT_WIDTH / 2, SEAT_POSITIONS[3].y + SEAT_HEIGHT / 2);
		MAIN_POT_END_POSITIONS[4] = new PointF(SEAT_POSITIONS[4].x + SEAT_WIDTH / 2, SEAT_POSITIONS[4].y + SEAT_HEIGHT / 2);

		
		MAIN_POT_POSITION = new PointF();
		// Same x as POT_POSITIONS[2], higher up at 0.28125 of HEIGHT.
		MAIN_POT_POSITION = get(new PointF((WIDTH_DIMENSION - 10) / 2 / HEIGHT_DIMENSION + 0.0234375f, 0.28125f));
		
		// Centres a 25-unit-wide rect; 0.390625 below is 25 / 64.
		ROUNDED_TEXT_LEFT_REL = (WIDTH_DIMENSION - ROUNDED_TEXT_WIDTH_DIMENSION) / 2 / HEIGHT_DIMENSION;
		ROUNDED_TEXT_RECT= get(new RectF(ROUNDED_TEXT_LEFT_REL, ROUNDED_TEXT_TOP_REL,
				ROUNDED_TEXT_LEFT_REL + 0.390625f, 0.359375f));
		// Half the rect's height, which gives fully rounded ends: 50.625 / 2 = 25.3125 at 1080.
		ROUNDED_TEXT_RADIUS = (ROUNDED_TEXT_RECT.bottom - ROUNDED_TEXT_RECT.top) / 2;
		
		DEALER_RADIUS = get(DEALER_RADIUS_REL);
		DEALER_POSITIONS = new PointF[5];
		// Right-seat dealer buttons are measured 13 units back from the right edge; left-seat ones
		// sit at a fixed 0.203125 of HEIGHT.
		DEALER_POSITIONS[0] = get(new PointF((WIDTH_DIMENSION - 13) / 64, 0.421875f));
		DEALER_POSITIONS[1] = get(new PointF((WIDTH_DIMENSION - 13) / 64, 0.546875f));
		DEALER_POSITIONS[2] = get(new PointF((WIDTH_DIMENSION - 12.291201f) / 2 / HEIGHT_DIMENSION -
				0.0234375f - 0.03125f - 0.124f, 0.740125f));
		DEALER_POSITIONS[3] = get(new PointF(0.203125f, 0.546875f));
		DEALER_POSITIONS[4] = get(new PointF(0.203125f, 0.421875f));
		
		// Four positions per seat, with x values in a group 0.03485 (CARD_SHIFT_REL) apart. Right
		// seats are measured back from RATIO, since WIDTH_DIMENSION / HEIGHT_DIMENSION equals
		// RATIO. Left seats are measured from x = 0.
		OMAHA_CARD_FINAL_TRANSLATION = new PointF[20];
		OMAHA_CARD_FINAL_TRANSLATION[0] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.4108f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[1] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.37595f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[2] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.3411f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[3] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.30625f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[4] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.4108f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[5] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.37595f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[6] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.3411f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[7] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.30625f, 0.6328125f));
		// Bottom seat: the group of width CARD_GROUP_WIDTH_REL is centred on the table, then moved
		// right by 0.049. Entries 9 to 11 step from it by CARD_SHIFT, so CARD_SHIFT must already
		// be set.
		OMAHA_CARD_FINAL_TRANSLATION[8] = get(new PointF((WIDTH_DIMENSION/HEIGHT_DIMENSION - CARD_GROUP_WIDTH_REL) / 2 +
				0.049f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[9] = new PointF(OMAHA_CARD_FINAL_TRANSLATION[8].x + CARD_SHIFT,
				OMAHA_CARD_FINAL_TRANSLATION[8].y);
		OMAHA_CARD_FINAL_TRANSLATION[10] = new PointF(OMAHA_CARD_FINAL_TRANSLATION[9].x + CARD_SHIFT,
				OMAHA_CARD_FINAL_TRANSLATION[9].y);
		OMAHA_CARD_FINAL_TRANSLATION[11] = new PointF(OMAHA_CARD_FINAL_TRANSLATION[10].x + CARD_SHIFT,
				OMAHA_CARD_FINAL_TRANSLATION[10].y);
		OMAHA_CARD_FINAL_TRANSLATION[12] = get(new PointF(0.21875f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[13] = get(new PointF(0.2536f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[14] = get(new PointF(0.28845f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[15] = get(new PointF(0.3233f, 0.6328125f));
		OMAHA_CARD_FINAL_TRANSLATION[16] = get(new PointF(0.21875f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[17] = get(new PointF(0.2536f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[18] = get(new PointF(0.28845f, 0.2265625f));
		OMAHA_CARD_FINAL_TRANSLATION[19] = get(new PointF(0.3233f, 0.2265625f));

		// One point per seat, at the horizontal midpoint of that seat's first and last final
		// positions: (0.4108 + 0.30625)/2 = 0.358525 and (0.21875 + 0.3233)/2 = 0.271025. The y
		// value matches the seat's row.
		OMAHA_CARD_FAN_TRANSLATION = new PointF[5];
		OMAHA_CARD_FAN_TRANSLATION[0] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.35852498f, 0.2265625f));
		OMAHA_CARD_FAN_TRANSLATION[1] = get(new PointF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.35852498f, 0.6328125f));
		OMAHA_CARD_FAN_TRANSLATION[2] = get(new PointF(WIDTH_DIMENSION/HEIGHT_DIMENSION/2 - 0.04375f + 0.049f, 0.6328125f));
		OMAHA_CARD_FAN_TRANSLATION[3] = get(new PointF(0.271025f, 0.6328125f));
		OMAHA_CARD_FAN_TRANSLATION[4] = get(new PointF(0.271025f, 0.2265625f));

		// Entry 2 × seat + k is Omaha entry 4 × seat + 1 + k, the middle two of each four. The
		// PointF objects are shared, not copied.
		TEXAS_CARD_FINAL_TRANSLATION = new PointF[10];

		TEXAS_CARD_FINAL_TRANSLATION[0] = OMAHA_CARD_FINAL_TRANSLATION[1];
		TEXAS_CARD_FINAL_TRANSLATION[1] = OMAHA_CARD_FINAL_TRANSLATION[2];
		TEXAS_CARD_FINAL_TRANSLATION[2] = OMAHA_CARD_FINAL_TRANSLATION[5];
		TEXAS_CARD_FINAL_TRANSLATION[3] = OMAHA_CARD_FINAL_TRANSLATION[6];
		TEXAS_CARD_FINAL_TRANSLATION[4] = OMAHA_CARD_FINAL_TRANSLATION[9];
		TEXAS_CARD_FINAL_TRANSLATION[5] = OMAHA_CARD_FINAL_TRANSLATION[10];
		TEXAS_CARD_FINAL_TRANSLATION[6] = OMAHA_CARD_FINAL_TRANSLATION[13];
		TEXAS_CARD_FINAL_TRANSLATION[7] = OMAHA_CARD_FINAL_TRANSLATION[14];
		TEXAS_CARD_FINAL_TRANSLATION[8] = OMAHA_CARD_FINAL_TRANSLATION[17];
		TEXAS_CARD_FINAL_TRANSLATION[9] = OMAHA_CARD_FINAL_TRANSLATION[18];

		// The array is aliased, not copied.
		TEXAS_CARD_FAN_TRANSLATION = OMAHA_CARD_FAN_TRANSLATION;
		
		// Right-seat gifts end flush with the right edge, since (W − 6)/64 + 6/64 = W/64.
		// Left-seat gifts start at x = 0.
		GIFT_SIZE = get(GIFT_SIZE_REL);
		GIFT_POSITIONS = new PointF[5];
		GIFT_POSITIONS[0] = get(new PointF((WIDTH_DIMENSION - 6) / HEIGHT_DIMENSION, 0.21875f));
		GIFT_POSITIONS[1] = get(new PointF((WIDTH_DIMENSION - 6) / HEIGHT_DIMENSION, 0.625f));
		GIFT_POSITIONS[2] = get(new PointF((WIDTH_DIMENSION / 2 - 7)/ HEIGHT_DIMENSION - GIFT_BUTTON_SIZE_REL * 2, 0.65625f));
		GIFT_POSITIONS[3] = get(new PointF(0, 0.625f));
		GIFT_POSITIONS[4] = get(new PointF(0, 0.21875f));
		GIFT_CENTERS = new PointF[5];
		// Centres of the GIFT_SIZE squares, each half a size from the top-left corner.
		for (int i = 0; i < GIFT_CENTERS.length; i++) {
			GIFT_CENTERS[i] = new PointF(GIFT_POSITIONS[i].x + GIFT_SIZE / 2, GIFT_POSITIONS[i].y + GIFT_SIZE / 2);
		}
		
		GIFT_RECTANGLE = new RectF[5];
		for (int i = 0; i < GIFT_RECTANGLE.length; i++) {
			GIFT_RECTANGLE[i] = new RectF(GIFT_POSITIONS[i].x, GIFT_POSITIONS[i].y, GIFT_POSITIONS[i].x + GIFT_SIZE,
					GIFT_POSITIONS[i].y + GIFT_SIZE);
		}
		
		// Each triangle has a vertical base and a tip 1 unit away, landing on the seat's inner
		// edge. Seat 0 at 1080: the base is at x 1700.625 from y 202.5 to 219.375, and the tip is
		// at (1717.5, 210.9375), exactly SEAT_POSITIONS[0].x.
		SPEAK_TRIANGLE = new float[5][6];
		setPointAt(SPEAK_TRIANGLE[0], 0, (WIDTH_DIMENSION - 13) / HEIGHT_DIMENSION , (float) 12 / 64);
		setPointAt(SPEAK_TRIANGLE[0], 1, (WIDTH_DIMENSION - 13) / HEIGHT_DIMENSION , (float) 13 / 64);
		setPointAt(SPEAK_TRIANGLE[0], 2, (WIDTH_DIMENSION - 12) / HEIGHT_DIMENSION , 6.25f / 32);
		setPointAt(SPEAK_TRIANGLE[1], 0, (WIDTH_DIMENSION - 13) / HEIGHT_DIMENSION , (float) 49 / 64);
		setPointAt(SPEAK_TRIANGLE[1], 1, (WIDTH_DIMENSION - 13) / HEIGHT_DIMENSION , (float) 50 / 64);
		setPointAt(SPEAK_TRIANGLE[1], 2, (WIDTH_DIMENSION - 12) / HEIGHT_DIMENSION , 24.75f / 32);
		// Seat 2: the base shares its x with SPEAK_CLOSED_RECT[2]'s left edge. The tip lies 1 unit
		// left, at (W/2 − 5)/64, which is seat 2's right edge.
		setPointAt(SPEAK_TRIANGLE[2], 0, (WIDTH_DIMENSION / 2 + 6) / HEIGHT_DIMENSION - GIFT_BUTTON_SIZE_REL * 2 ,
			0.796875f);
		setPointAt(SPEAK_TRIANGLE[2], 1, (WIDTH_DIMENSION / 2 + 6) / HEIGHT_DIMENSION - GIFT_BUTTON_SIZE_REL * 2 ,
			0.8125f);
		setPointAt(SPEAK_TRIANGLE[2], 2, (WIDTH_DIMENSION / 2 + 5) / HEIGHT_DIMENSION - GIFT_BUTTON_SIZE_REL * 2 ,
			0.8046875f);
		// Left seats: the base is at 13 units and the tip at 12, the right edge of seats 3 and 4.
		setPointAt(SPEAK_TRIANGLE[3], 0, 13 / HEIGHT_DIMENSION, (float) 49 / 64);
		setPointAt(SPEAK_TRIANGLE[3], 1, 13 / HEIGHT_DIMENSION, (float) 50 / 64);
		setPointAt(SPEAK_TRIANGLE[3], 2, 12 / HEIGHT_DIMENSION, 24.75f / 32);
		setPointAt(SPEAK_TRIANGLE[4], 0, 13 / HEIGHT_DIMENSION, (float) 12 / 64);
		setPointAt(SPEAK_TRIANGLE[4], 1, 13 / HEIGHT_DIMENSION, (float) 13 / 64);
		setPointAt(SPEAK_TRIANGLE[4], 2, 12 / HEIGHT_DIMENSION, 6.25f / 32);
		// A single pass turns all 30 relative values into absolute ones; it must not be repeated
		// on the same array.
		inplaceConversionFromRelativeToAbsolute(SPEAK_TRIANGLE);
		SPEAK_TRIANGLE_PATHS = new Path[5];
		// Each path is closed by a line back to its first point rather than by close().
		for (int i = 0; i < SPEAK_TRIANGLE_PATHS.length; i++) {
			SPEAK_TRIANGLE_PATHS[i] = new Path();
			SPEAK_TRIANGLE_PATHS[i].moveTo(SPEAK_TRIANGLE[i][0], SPEAK_TRIANGLE[i][1]);
			SPEAK_TRIANGLE_PATHS[i].lineTo(SPEAK_TRIANGLE[i][2], SPEAK_TRIANGLE[i][3]);
			SPEAK_TRIANGLE_PATHS[i].lineTo(SPEAK_TRIANGLE[i][4], SPEAK_TRIANGLE[i][5]);
			SPEAK_TRIANGLE_PATHS[i].lineTo(SPEAK_TRIANGLE[i][0], SPEAK_TRIANGLE[i][1]);
		}
		
		// Each rect is 2 units wide and 3 tall. Its edge nearest the seat matches the base of the
		// same seat's SPEAK_TRIANGLE: the right edge at W − 13 for seats 0 and 1, the left edge
		// for seats 2 to 4.
		SPEAK_CLOSED_RECT = new RectF[5];
		SPEAK_CLOSED_RECT[0] = get(new RectF((WIDTH_DIMENSION - 15) / HEIGHT_DIMENSION,
				0.171875f, (WIDTH_DIMENSION - 13) / HEIGHT_DIMENSION, 0.21875f));
		SPEAK_CLOSED_RECT[1] = get(new RectF((WIDTH_DIMENSION - 15) / HEIGHT_DIMENSION,
				0.75f, (WIDTH_DIMENSION - 13) / HEIGHT_DIMENSION, 0.796875f));
		SPEAK_CLOSED_RECT[2] = get(new RectF((WIDTH_DIMENSION / 2 + 6) / HEIGHT_DIMENSION - GIFT_BUTTON_SIZE_REL * 2,
				0.78125f, (WIDTH_DIMENSION / 2 + 8) / HEIGHT_DIMENSION - GIFT_BUTTON_SIZE_REL * 2, 0.828125f));
		SPEAK_CLOSED_RECT[3] = get(new RectF(13 / HEIGHT_DIMENSION, 0.75f, 15 / HEIGHT_DIMENSION, 0.796875f));
		SPEAK_CLOSED_RECT[4] = get(new RectF(13 / HEIGHT_DIMENSION, 0.171875f, 15 / HEIGHT_DIMENSION, 0.21875f));
		
		SPEAK_HEIGHT = get(SPEAK_HEIGHT_REL);
		
		SPEAK_CORNER_RADIUS = get(SPEAK_CORNER_RADIUS_REL);
		
		BUTTON_STROKE = get(BUTTON_STROKE_REL);

		BUTTON_WIDTH_REL = 0.21851853f;
		BUTTON_RADIUS = get(BUTTON_RADIUS_REL);
		// Four buttons right-aligned along the bottom, with 1/64 gaps and 1/64 from the right
		// edge. At 1920 × 1080 each is 236 wide, BUTTON_4 spans 1667.125 to 1903.125, and all span
		// y 961.875 to 1063.125.
		BUTTON_1_RECT = get(new RectF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.0625f - BUTTON_WIDTH_REL * 4, 0.890625f,
				WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.0625f - BUTTON_WIDTH_REL * 3, 0.984375f));
		BUTTON_2_RECT = get(new RectF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.046875f - BUTTON_WIDTH_REL * 3, 0.890625f,
				WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.046875f - BUTTON_WIDTH_REL * 2, 0.984375f));
		BUTTON_3_RECT = get(new RectF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.03125f - BUTTON_WIDTH_REL * 2, 0.890625f,
				WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.03125f - BUTTON_WIDTH_REL * 1, 0.984375f));
		BUTTON_4_RECT = get(new RectF(WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.015625f - BUTTON_WIDTH_REL * 1, 0.890625f,
				WIDTH_DIMENSION / HEIGHT_DIMENSION - 0.015625f - BUTTON_WIDTH_REL * 0, 0.984375f));

		BET_RAISE_BUTTON_HORIZONTAL_CENTER_POSITION_REL = BUTTON_WIDTH_REL * 3.5f + 0.234375f;
		BET_RAISE_BUTTON_HORIZONTAL_CENTER_POSITION = get(BET_RAISE_BUTTON_HORIZONTAL_CENTER_POSITION_REL);

		// The panel's right edge sits 1/64 inside the screen. Its bottom is at 1 − 8/64 = 0.875,
		// one 1/64 gap above the buttons' top. At 1920 × 1080, X_REL = 1.7778 − 0.30875 − 0.015625
		// = 1.4534 (1569.68) and Y_REL = 0.03375 (36.45).
		BET_SLIDER_PANEL_X_REL = RATIO - BET_SLIDER_PANEL_WIDTH_REL - 0.015625f;
		BET_SLIDER_PANEL_X = get(BET_SLIDER_PANEL_X_REL);
		BET_SLIDER_PANEL_Y_REL = 1 - BET_SLIDER_PANEL_HEIGHT_REL - 0.015625f - 7 / 64f;
		BET_SLIDER_PANEL_Y = get(BET_SLIDER_PANEL_Y_REL);
		// Slider rects are offsets from the panel's top-left, in sixteenths of HEIGHT. ALL_IN is
		// 3.8/16 by 1.53/16, starting 0.17/16 in from both panel edges.
		BET_SLIDER_ALL_IN_RECT = get(new RectF(BET_SLIDER_PANEL_X_REL + 0.17f / 16f, BET_SLIDER_PANEL_Y_REL + 0.17f / 16f,
				BET_SLIDER_PANEL_X_REL + 0.17f / 16f + 3.8f / 16f, BET_SLIDER_PANEL_Y_REL + 0.17f / 16f + 1.53f / 16f));
		// ADD near the top and SUBTRACT lower down share the same x and are 1.54/16 squares.
		BET_SLIDER_ADD_RECT = get(new RectF(BET_SLIDER_PANEL_X_REL + 1.3f / 16f, BET_SLIDER_PANEL_Y_REL + 2.06f / 16f,
				BET_SLIDER_PANEL_X_REL + 1.3f / 16f + 1.54f / 16f, BET_SLIDER_PANEL_Y_REL + 2.06f / 16f + 1.54f / 16f));
		BET_SLIDER_SUBTRACT_RECT = get(new RectF(BET_SLIDER_PANEL_X_REL + 1.3f / 16f, BET_SLIDER_PANEL_Y_REL + 11.79f / 16f,
				BET_SLIDER_PANEL_X_REL + 1.3f / 16f + 1.54f / 16f, BET_SLIDER_PANEL_Y_REL + 11.79f / 16f + 1.54f / 16f));
		// POT, HALFPOT and QUARTERPOT are stacked at 4.84, 6.95 and 9.08 sixteenths below the
		// panel top. Each is 1.3/16 wide and 1.54/16 tall, starting 3.24/16 in.
		BET_SLIDER_POT_RECT = get(new RectF(BET_SLIDER_PANEL_X_REL + 3.24f / 16f, BET_SLIDER_PANEL_Y_REL + 4.84f / 16f,
				BET_SLIDER_PANEL_X_REL + 1.3f / 16f + 3.24f / 16f, BET_SLIDER_PANEL_Y_REL + 4.84f / 16f + 1.54f / 16f));
		BET_SLIDER_HALFPOT_RECT = get(new RectF(BET_SLIDER_PANEL_X_REL + 3.24f / 16f, BET_SLIDER_PANEL_Y_REL + 6.95f / 16f,
				BET_SLIDER_PANEL_X_REL + 1.3f / 16f + 3.24f / 16f, BET_SLIDER_PANEL_Y_REL + 6.95f / 16f + 1.54f / 16f));
		BET_SLIDER_QUARTERPOT_RECT = get(new RectF(BET_SLIDER_PANEL_X_REL + 3.24f / 16f, BET_SLIDER_PANEL_Y_REL + 9.08f / 16f,
				BET_SLIDER_PANEL_X_REL + 1.3f / 16f + 3.24f / 16f, BET_SLIDER_PANEL_Y_REL + 9.08f / 16f + 1.54f / 16f));
		// These two y values are offsets from the panel top; the handle positions below add the
		// panel origin to them.
		BET_SLIDER_HANDLE_UP_Y = get(3.3f / 16f);
		BET_SLIDER_HANDLE_DOWN_Y = get(9.49f / 16f);
		BET_SLIDER_HANDLE_UP_POSITION = new PointF(BET_SLIDER_PANEL_X + get(1.39f / 16f),
				BET_SLIDER_PANEL_Y + BET_SLIDER_HANDLE_UP_Y);
		BET_SLIDER_HANDLE_DOWN_POSITION = new PointF(BET_SLIDER_PANEL_X + get(1.39f / 16f),
				BET_SLIDER_PANEL_Y + BET_SLIDER_HANDLE_DOWN_Y);
		// Unlike the handle y values, these balloon y values already include BET_SLIDER_PANEL_Y.
		// The balloons start 2.26/16 left of the panel and are 2.9/16 wide, so they reach 0.64/16
		// into it.
		BET_SLIDER_BALLOON_UP_Y = BET_SLIDER_PANEL_Y + get(3.55f / 16f);
		BET_SLIDER_BALLOON_DOWN_Y = BET_SLIDER_PANEL_Y + get(9.43f / 16f);
		BET_SLIDER_BALLOON_UP_RECT = new RectF(BET_SLIDER_PANEL_X - get(2.26f / 16f), BET_SLIDER_BALLOON_UP_Y,
				BET_SLIDER_PANEL_X - get(2.26f / 16f) + get(2.9f / 16f), BET_SLIDER_BALLOON_UP_Y + get(1.43f / 16f));
		BET_SLIDER_BALLOON_DOWN_RECT = new RectF(BET_SLIDER_PANEL_X - get(2.26f / 16f), BET_SLIDER_BALLOON_DOWN_Y,
				BET_SLIDER_PANEL_X - get(2.26f / 16f) + get(2.9f / 16f), BET_SLIDER_BALLOON_DOWN_Y + get(1.43f / 16f));
		// Each point is the top-left corner of the matching balloon rect.
		BET_SLIDER_BALLOON_UP_POINT = new PointF(BET_SLIDER_PANEL_X - get(2.26f / 16f), BET_SLIDER_BALLOON_UP_Y);
		BET_SLIDER_BALLOON_DOWN_POINT = new PointF(BET_SLIDER_PANEL_X - get(2.26f / 16f), BET_SLIDER_BALLOON_DOWN_Y);
		BET_SLIDER_ACTIVE_AREA = new RectF(BET_SLIDER_PANEL_X + get(1.39f / 16f), BET_SLIDER_PANEL_Y + get(4.75f / 16f),
				BET_SLIDER_PANEL_X + get(1.39f / 16f) + get(1.48f / 16f), BET_SLIDER_PANEL_Y + get(4.75f / 16f) + get(5.88f / 16f));
		// A strip 0.55/16 wide and 8.06/16 tall, starting 3.6/16 below the panel top.
		BET_SLIDER_FILLED_RECT = new RectF(BET_SLIDER_PANEL_X + get(1.82f / 16f), BET_SLIDER_PANEL_Y + get(3.6f / 16f),
				BET_SLIDER_PANEL_X + get(0.55f / 16f) + get(1.82f / 16f), BET_SLIDER_PANEL_Y + get(8.06f / 16f) + get(3.6f / 16f));
		// Starts with zero height at the bottom of BET_SLIDER_FILLED_RECT.
		BET_SLIDER_FILLED_DOWN_RECT = new RectF(BET_SLIDER_FILLED_RECT.left, BET_SLIDER_FILLED_RECT.bottom,
				BET_SLIDER_FILLED_RECT.right, BET_SLIDER_FILLED_RECT.bottom);

		BET_SLIDER_STARS = new PointF[6];
		// Computed directly in absolute terms, so the corners equal BET_SLIDER_ALL_IN_RECT's only
		// up to float rounding.
		BET_SLIDER_STARS[0] = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f));
		BET_SLIDER_STARS[1] = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f) + get(1.9f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f));
		BET_SLIDER_STARS[2] = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f) + get(3.8f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f));
		BET_SLIDER_STARS[3] = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f) + get(3.8f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f) +
				get(1.53f / 16f));
		BET_SLIDER_STARS[4] = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f) + get(1.9f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f) +
				get(1.53f / 16f));
		BET_SLIDER_STARS[5] = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f) + get(1.53f / 16f));

		// Half the all-in width across and 0.76/16 down, close to the centre of
		// BET_SLIDER_ALL_IN_RECT, whose height is 1.53/16.
		BET_SLIDER_STAR = new PointF(BET_SLIDER_PANEL_X + get(0.17f / 16f) + get(1.9f / 16f), BET_SLIDER_PANEL_Y + get(0.17f / 16f) +
				get(0.76f / 16f));
		
		HAND_METER_WIDTH = get(HAND_METER_WIDTH_REL);
		HAND_METER_HEIGHT = get(HAND_METER_HEIGHT_REL);
		// The right edge sits 1/64 of HEIGHT left of BUTTON_1 and the bottom aligns with
		// BUTTON_1's bottom, so BUTTON_1_RECT must be built first.
		HAND_METER_RECT = new RectF(BUTTON_1_RECT.left - get(1 / 64f) - HAND_METER_WIDTH, BUTTON_1_RECT.bottom - HAND_METER_HEIGHT,
				BUTTON_1_RECT.left - get(1 / 64f), BUTTON_1_RECT.bottom);
		// Fills the space above the meter, from BUTTON_1's top down to the meter's top.
		HAND_METER_TEXT_RECT = new RectF(HAND_METER_RECT.left, BUTTON_1_RECT.top, HAND_METER_RECT.right, HAND_METER_RECT.top);
		
		TIME_LEFT_SIZE = get(TIME_LEFT_REL);
		// A square from 1/64 to 7/64 across, sharing the buttons' vertical band. Its height,
		// TIME_LEFT_REL = 0.09375, equals its width, (7 − 1)/64.
		TIME_LEFT_RECT = get(new RectF(1 / 64f, 0.890625f, TIME_LEFT_DIMENSION / 64f, 0.890625f + TIME_LEFT_REL));
		TIME_LEFT_THICKNESS_SIZE = get(TIME_LEFT_THICKNESS_DIMENSION / HEIGHT_DIMENSION);
		
		UPPER_ITEMS_NORMAL_SHADOW_SIZE = get(UPPER_ITEMS_NORMAL_SHADOW_SIZE_REL);
		UPPER_ITEMS_PRESSED_SHADOW_SIZE = get(UPPER_ITEMS_PRESSED_SHADOW_SIZE_REL);
		
		SIT_OUT_BUTTON_SIZE = get(SIT_OUT_BUTTON_SIZE_REL);
		// Top-left corner, 1/64 in from both edges; a 7/64 square, spanning 16.875 to 135 at 1080.
		SIT_OUT_BUTTON_RECT = get(new RectF(UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION + SIT_OUT_BUTTON_SIZE_REL,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION + SIT_OUT_BUTTON_SIZE_REL));
		PREVIOUSHAND_BUTTON_SIZE = get(PREVIOUSHAND_BUTTON_SIZE_REL);
		// Placed right of the sit-out button, after another 1/64 gap.
		PREVIOUSHAND_BUTTON_RECT = get(new RectF(UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION +
				SIT_OUT_BUTTON_SIZE_REL + UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION + PREVIOUSHAND_BUTTON_SIZE_REL +
				SIT_OUT_BUTTON_SIZE_REL + UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION + PREVIOUSHAND_BUTTON_SIZE_REL));
		BUY_BUTTON_SIZE = get(BUY_BUTTON_SIZE_REL);
		// The right edge is at (W − 1)/64 − 8/64 and the left edge 7 units before it. That leaves
		// a 1-unit gap before SETTINGS_BUTTON_RECT, which starts at (W − 8)/64.
		BUY_BUTTON_RECT = get(new RectF((WIDTH_DIMENSION - UPPER_ITEMS_DIMENSION - UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION) /
				HEIGHT_DIMENSION - 0.125f,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				(WIDTH_DIMENSION - UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION) /HEIGHT_DIMENSION - 0.125f,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION + BUY_BUTTON_SIZE_REL));
		BUY_BUTTON_RADIUS_SIZE = get(0.016666668f);
		SETTINGS_BUTTON_SIZE = get(SETTINGS_BUTTON_SIZE_REL);
		// A 7-unit square, 1 unit in from the top-right corner.
		SETTINGS_BUTTON_RECT = get(new RectF((WIDTH_DIMENSION - UPPER_ITEMS_DIMENSION - UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION)
				/ HEIGHT_DIMENSION,	UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION,
				(WIDTH_DIMENSION - UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION) /HEIGHT_DIMENSION,
				UPPER_ITEMS_DISTANCE_FROM_CORNERS_DIMENSION / HEIGHT_DIMENSION + SETTINGS_BUTTON_SIZE_REL));

		// Built from SIT_OUT_BUTTON_RECT and SIT_OUT_BUTTON_SIZE, so those must be set above.
		EXIT_BALLOON_POINTS = new PointF[7];
		// Point 0 is the top-left corner: 1/64 in from the left and two pressed-shadow sizes (1/64
		// in total) below the sit-out button. At 1080 this is (16.875, 151.875).
		EXIT_BALLOON_POINTS[0] = new PointF(get(UPPER_ITEMS_NORMAL_SHADOW_SIZE_REL),
				SIT_OUT_BUTTON_RECT.bottom + get(UPPER_ITEMS_PRESSED_SHADOW_SIZE_REL) + get(UPPER_ITEMS_PRESSED_SHADOW_SIZE_REL));
		// Points 1 to 3 form a notch 0.5 units wide and 0.5 units tall pointing up. It is centred
		// at x0 + SIT_OUT_BUTTON_SIZE / 2, the sit-out button's middle, since both start 1/64 from
		// the left.
		EXIT_BALLOON_POINTS[1] = new PointF(EXIT_BALLOON_POINTS[0].x + SIT_OUT_BUTTON_SIZE / 2 - get(
				EXIT_BALLOON_DISTANCE_TRIANGLE_WIDTH_DIMENSION / 2 / HEIGHT_DIMENSION), EXIT_BALLOON_POINTS[0].y);
		EXIT_BALLOON_POINTS[2] = new PointF(EXIT_BALLOON_POINTS[1].x + get(EXIT_BALLOON_DISTANCE_TRIANGLE_WIDTH_DIMENSION / 2 /
				HEIGHT_DIMENSION), EXIT_BALLOON_POINTS[0].y - get(EXIT_BALLOON_DISTANCE_TRIANGLE_HEIGHT_DIMENSION / HEIGHT_DIMENSION));
		EXIT_BALLOON_POINTS[3] = new PointF(EXIT_BALLOON_POINTS[1].x + get(EXIT_BALLOON_DISTANCE_TRIANGLE_WIDTH_DIMENSION /
				HEIGHT_DIMENSION), EXIT_BALLOON_POINTS[1].y);
		// The width is one 20-unit list item plus a radius on each side, 22/64 in total, putting
		// point 4 at x 388.125 at 1080.
		EXIT_BALLOON_POINTS[4] = new PointF(EXIT_BALLOON_POINTS[0].x + get(EXIT_BALLOON_LIST_ITEM_WIDTH_DIMENSION / HEIGHT_DIMENSION) +
				get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION) * 2, EXIT_BALLOON_POINTS[0].y);
		// The height is a radius top and bottom plus three list items, 17/64 in total, putting
		// points 5 and 6 at y 438.75 at 1080.
		EXIT_BALLOON_POINTS[5] = new PointF(EXIT_BALLOON_POINTS[4].x, EXIT_BALLOON_POINTS[4].y +
				get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION) * 2 + get(EXIT_BALLOON_LIST_ITEM_HEIGHT_REL) * 3);
		EXIT_BALLOON_POINTS[6] = new PointF(EXIT_BALLOON_POINTS[0].x, EXIT_BALLOON_POINTS[5].y);

		// The exit item is inset by the radius from the balloon's left, top and right. STANDUP and
		// CANCEL stack below it, one item tall each, so the three fill the balloon's inner height.
		EXIT_BALLOON_EXIT_RECT = new RectF(EXIT_BALLOON_POINTS[0].x + get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION),
				EXIT_BALLOON_POINTS[0].y + get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION),
				EXIT_BALLOON_POINTS[4].x - get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION),
				EXIT_BALLOON_POINTS[4].y + get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION) + get(EXIT_BALLOON_LIST_ITEM_HEIGHT_REL));
		// For item height h, the icon runs from h/4 to h/2 below the item top and is h/2 wide. The
		// text starts 3h/4 from the item's left.
		EXIT_BALLOON_EXIT_ICON_RECT = new RectF(EXIT_BALLOON_EXIT_RECT.left, EXIT_BALLOON_EXIT_RECT.top +
				EXIT_BALLOON_EXIT_RECT.height() / 4, EXIT_BALLOON_EXIT_RECT.left + EXIT_BALLOON_EXIT_RECT.height() / 2,
				EXIT_BALLOON_EXIT_RECT.bottom - EXIT_BALLOON_EXIT_RECT.height() / 2);
		EXIT_BALLOON_EXIT_TEXT_RECT = new RectF(EXIT_BALLOON_EXIT_RECT.left + EXIT_BALLOON_EXIT_RECT.height() * 3 / 4,
				EXIT_BALLOON_EXIT_RECT.top, EXIT_BALLOON_EXIT_RECT.right, EXIT_BALLOON_EXIT_RECT.bottom);
		EXIT_BALLOON_STANDUP_RECT = new RectF(EXIT_BALLOON_EXIT_RECT.left, EXIT_BALLOON_EXIT_RECT.bottom,
				EXIT_BALLOON_EXIT_RECT.right, EXIT_BALLOON_EXIT_RECT.bottom + get(EXIT_BALLOON_LIST_ITEM_HEIGHT_REL));
		EXIT_BALLOON_STANDUP_ICON_RECT = new RectF(EXIT_BALLOON_STANDUP_RECT.left, EXIT_BALLOON_STANDUP_RECT.top +
				EXIT_BALLOON_STANDUP_RECT.height() / 4, EXIT_BALLOON_STANDUP_RECT.left + EXIT_BALLOON_STANDUP_RECT.height() / 2,
				EXIT_BALLOON_STANDUP_RECT.bottom - EXIT_BALLOON_STANDUP_RECT.height() / 2);
		EXIT_BALLOON_STANDUP_TEXT_RECT = new RectF(EXIT_BALLOON_STANDUP_RECT.left + EXIT_BALLOON_STANDUP_RECT.height() * 3 / 4,
				EXIT_BALLOON_STANDUP_RECT.top, EXIT_BALLOON_STANDUP_RECT.right, EXIT_BALLOON_STANDUP_RECT.bottom);
		EXIT_BALLOON_CANCEL_RECT = new RectF(EXIT_BALLOON_STANDUP_RECT.left, EXIT_BALLOON_STANDUP_RECT.bottom,
				EXIT_BALLOON_STANDUP_RECT.right, EXIT_BALLOON_STANDUP_RECT.bottom + get(EXIT_BALLOON_LIST_ITEM_HEIGHT_REL));
		EXIT_BALLOON_CANCEL_ICON_RECT = new RectF(EXIT_BALLOON_CANCEL_RECT.left, EXIT_BALLOON_CANCEL_RECT.top +
				EXIT_BALLOON_CANCEL_RECT.height() / 4, EXIT_BALLOON_CANCEL_RECT.left + EXIT_BALLOON_CANCEL_RECT.height() / 2,
				EXIT_BALLOON_CANCEL_RECT.bottom - EXIT_BALLOON_CANCEL_RECT.height() / 2);
		EXIT_BALLOON_CANCEL_TEXT_RECT = new RectF(EXIT_BALLOON_CANCEL_RECT.left + EXIT_BALLOON_CANCEL_RECT.height() * 3 / 4,
				EXIT_BALLOON_CANCEL_RECT.top, EXIT_BALLOON_CANCEL_RECT.right, EXIT_BALLOON_CANCEL_RECT.bottom);
		
		// Outlines the balloon through points 0 to 6; close() draws the last edge back to point 0.
		EXIT_BALLOON_PATH = new Path();
		EXIT_BALLOON_PATH.moveTo(EXIT_BALLOON_POINTS[0].x, EXIT_BALLOON_POINTS[0].y);
		EXIT_BALLOON_PATH.lineTo(EXIT_BALLOON_POINTS[1].x, EXIT_BALLOON_POINTS[1].y);
		EXIT_BALLOON_PATH.lineTo(EXIT_BALLOON_POINTS[2].x, EXIT_BALLOON_POINTS[2].y);
		EXIT_BALLOON_PATH.lineTo(EXIT_BALLOON_POINTS[3].x, EXIT_BALLOON_POINTS[3].y);
		EXIT_BALLOON_PATH.lineTo(EXIT_BALLOON_POINTS[4].x, EXIT_BALLOON_POINTS[4].y);
		EXIT_BALLOON_PATH.lineTo(EXIT_BALLOON_POINTS[5].x, EXIT_BALLOON_POINTS[5].y);
		EXIT_BALLOON_PATH.lineTo(EXIT_BALLOON_POINTS[6].x, EXIT_BALLOON_POINTS[6].y);
		EXIT_BALLOON_PATH.close();
		
		EXIT_BALLOON_RADIUS_SIZE = get(EXIT_BALLOON_RADIUS_DIMENSION / HEIGHT_DIMENSION);
		
		// Full width, from BUTTON_1's top to the bottom of the screen.
		PLEASE_WAIT_RECT = new RectF(0, BUTTON_1_RECT.top, WIDTH, HEIGHT);
	}
	
	/**
	 * Converts a point from relative to absolute coordinates.
	 */
	public static PointF get(PointF point) {
		// Returns a new point and leaves the argument unchanged. Before precompute HEIGHT is 0, so
		// the result is (0, 0).
		return new PointF(HEIGHT * point.x, HEIGHT * point.y);
	}
	
	/**
	 * Converts a rectangle from relative to absolute coordinates.
	 */
	public static RectF get(RectF rect) {
		// Scales each edge separately and returns a new rect. For example, top 0.890625 at HEIGHT
		// 1080 becomes 961.875.
		return new RectF(HEIGHT * rect.left, HEIGHT * rect.top, HEIGHT * rect.right, HEIGHT * rect.bottom);
	}
}
