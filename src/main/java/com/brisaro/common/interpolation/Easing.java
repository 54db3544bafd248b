package com.brisaro.common.interpolation;

/**
 * Easing curves: each maps the time fraction 0..1 to the progress fraction 0..1.
 */
public class Easing {
	public enum Ease {
		SINE_IN, SINE_OUT;

		public float ease(float t) {
			switch (this) {
				case SINE_IN:
					// This starts slowly: 0 maps to 0, 1 to 1, and 0.5 to about 0.293.
					return (float) (1 - Math.cos(t * Math.PI / 2));
				default:
					// Every other case is SINE_OUT, which starts fast: 0.5 maps to about 0.707.
					return (float) Math.sin(t * Math.PI / 2);
			}
		}
	}
}
