// Stand-in for Glide's BitmapTransitionOptions under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

/** How a loaded bitmap replaces the placeholder; this stand-in swaps it at once. */
public class BitmapTransition extends DrawableTransition {
    @Override
    public BitmapTransition crossFade() {
        return this;
    }
}
