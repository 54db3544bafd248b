package unnamed;

import android.animation.TimeInterpolator;

import com.brisaro.common.interpolation.Easing;

/**
 * An animator's interpolator that follows an easing curve.
 */
public class EasingInterpolator implements TimeInterpolator {
	private final Easing.Ease ease;

	public EasingInterpolator(Easing.Ease ease) {
		this.ease = ease;
	}

	@Override
	public float getInterpolation(float input) {
		// The curve's output is returned unclamped, so a curve leaving the 0 to 1 range
		// overshoots.
		return ease.ease(input);
	}
}
