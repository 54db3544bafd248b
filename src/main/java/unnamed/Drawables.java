package unnamed;

import com.brisaro.poker.R;

/**
 * Drawable resource ids the image loader uses.
 */
public final class Drawables {
    public static final int imagePlaceholder = R.drawable.image_placeholder;
}
