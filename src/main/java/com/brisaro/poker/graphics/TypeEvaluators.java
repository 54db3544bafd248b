/*
 * Holds shared Android animator evaluators. All but one return the end value unchanged, so an
 * animated property jumps straight to its target on every frame instead of passing through blended
 * values. The exception, longAnimatedEvaluator, interpolates linearly between two longs. None of
 * them keeps any state, so one static instance can serve any number of animators at once.
 */
package com.brisaro.poker.graphics;

import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.drawable.StateListDrawable;

import com.brisaro.poker.engine.structures.BlindType;
import com.brisaro.poker.engine.structures.PlayerState;

public class TypeEvaluators {

	/**
	 * Card states are swapped whole, not blended: for any fraction, even 0, the end state is
	 * returned, so this evaluator never hands back the start state.
	 */
	public static TypeEvaluator<Card.State> cardTypeEvaluator = new TypeEvaluator<Card.State>() {

		@Override
		public Card.State evaluate(float percent, Card.State start, Card.State end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	/**
	 * The dealer button state likewise switches to the end state on the first frame.
	 */
	public static TypeEvaluator<DealerButton.State> dealerButtonEvaluator = new TypeEvaluator<DealerButton.State>() {

		@Override
		public DealerButton.State evaluate(float percent, DealerButton.State start, DealerButton.State end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	public static TypeEvaluator<RoundedText.State> roundedTextStateEvaluator = new TypeEvaluator<RoundedText.State>() {

		@Override
		public RoundedText.State evaluate(float percent, RoundedText.State start, RoundedText.State end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	/**
	 * Text cannot be blended, so the target string is set as soon as the animator runs.
	 */
	public static TypeEvaluator<String> stringEvaluator = new TypeEvaluator<String>() {

		@Override
		public String evaluate(float percent, String start, String end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	/**
	 * The end bitmap is returned, not a mix of the two images.
	 */
	public static TypeEvaluator<Bitmap> bitmapEvaluator = new TypeEvaluator<Bitmap>() {

		@Override
		public Bitmap evaluate(float percent, Bitmap start, Bitmap end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	public static TypeEvaluator<CommunityCard.State> communityCardtStateEvaluator = new TypeEvaluator<CommunityCard.State>() {

		@Override
		public CommunityCard.State evaluate(float percent, CommunityCard.State start, CommunityCard.State end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	public static TypeEvaluator<Pot.State> potStateEvaluator = new TypeEvaluator<Pot.State>() {

		@Override
		public Pot.State evaluate(float percent, Pot.State start, Pot.State end) {
			return end; // there is no need for calculation. we avoid math calculations
		}
	};
	
	public static TypeEvaluator<MainPot.State> mainPotStateEvaluator = new TypeEvaluator<MainPot.State>() {

		@Override
		public MainPot.State evaluate(float percent, MainPot.State start, MainPot.State end) {
			return end;
		}
	};
	
	public static TypeEvaluator<Speak.State> speakStateEvaluator = new TypeEvaluator<Speak.State>() {

		@Override
		public Speak.State evaluate(float percent, Speak.State start, Speak.State end) {
			return end;
		}
	};
	
	public static TypeEvaluator<GiftReceived.State> giftReceivedStateEvaluator = new TypeEvaluator<GiftReceived.State>() {

		@Override
		public GiftReceived.State evaluate(float percent, GiftReceived.State start, GiftReceived.State end) {
			return end;
		}
	};
	
	public static TypeEvaluator<Seat.State> seatStateEvaluator = new TypeEvaluator<Seat.State>() {

		@Override
		public Seat.State evaluate(float percent, Seat.State start, Seat.State end) {
			return end;
		}
	};
	
	/**
	 * Blind types are discrete enum values, so there is nothing between start and end to compute.
	 */
	public static TypeEvaluator<BlindType> blindEvaluator = new TypeEvaluator<BlindType>() {

		@Override
		public BlindType evaluate(float percent, BlindType start, BlindType end) {
			return end;
		}
	};
	
	/**
	 * The end flag is returned at every fraction, so a true/false switch takes effect at the start
	 * of the animation, not at its end.
	 */
	public static TypeEvaluator<Boolean> booleanEvaluator = new TypeEvaluator<Boolean>() {

		@Override
		public Boolean evaluate(float percent, Boolean start, Boolean end) {
			return end;
		}
	};
	
	/**
	 * Returns the end value unchanged; use longAnimatedEvaluator instead when the number should
	 * count up or down over the animation.
	 */
	public static TypeEvaluator<Long> longEvaluator = new TypeEvaluator<Long>() {

		@Override
		public Long evaluate(float percent, Long start, Long end) {
			return end;
		}
	};
	
	public static TypeEvaluator<Long> longAnimatedEvaluator = new TypeEvaluator<Long>() {

		@Override
		public Long evaluate(float percent, Long start, Long end) {
			// The difference is taken in long, scaled in double, then truncated toward zero: start
			// 100, end 300, percent 0.25 gives 100 + 0.25 * 200 = 150; start 0, end 5, percent 0.5
			// gives 2.5, cast to 2. A null start or end throws NullPointerException on unboxing.
			return (long) (start + (double) percent * (end - start)); 
		}
	};
	
	/**
	 * Typed as Object, so it can drive a property of any type when no specific evaluator above
	 * fits.
	 */
	public static TypeEvaluator<Object> generalEvaluator = new TypeEvaluator<Object>() {

		@Override
		public Object evaluate(float percent, Object start, Object end) {
			return end; 
		}
	};
	
	public static TypeEvaluator<PlayerState> playerStateEvaluator = new TypeEvaluator<PlayerState>() {

		@Override
		public PlayerState evaluate(float percent, PlayerState start, PlayerState end) {
			return end; 
		}
	};
	
	/**
	 * The end drawable is returned whole, not blended with the start one.
	 */
	public static TypeEvaluator<StateListDrawable> drawableEvaluator = new TypeEvaluator<StateListDrawable>() {

		@Override
		public StateListDrawable evaluate(float percent, StateListDrawable start, StateListDrawable end) {
			return end; 
		}
	};
}
