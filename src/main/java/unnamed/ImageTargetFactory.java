package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageTargetFactory {
  /** Returns the appropriate ImageTarget subclass based on the type of the resource. */
  public ImageTarget buildTarget(ImageView view, Class<?> clazz) {
    // Bitmap must match exactly, while any Drawable subclass is accepted. Every other class
    // throws.
    if (Bitmap.class.equals(clazz)) {
      return new BitmapImageViewTarget(view);
    } else if (Drawable.class.isAssignableFrom(clazz)) {
      return new DrawableImageViewTarget(view);
    } else {
      throw new IllegalArgumentException("Unhandled class: " + clazz
          + ", try .as*(Class).transcode(ResourceTranscoder)");
    }
  }
}
