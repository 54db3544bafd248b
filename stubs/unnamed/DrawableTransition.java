// Stand-in for Glide's DrawableTransitionOptions under the name ImageLoader uses (Glide can't be taken in here).
package unnamed;

/** How a loaded image replaces the placeholder; this stand-in swaps it at once. */
public class DrawableTransition {
    public DrawableTransition crossFade() {
        return this;
    }
}
