package unnamed;

import android.graphics.Bitmap;

/**
 * One section of the lucky wheel: its picture and its prize text, drawn one character a row.
 */
public class WheelItem {
    /**
     * Public and mutable, so a holder can swap the picture or text in place.
     */
    public Bitmap image;
    public String text;

    public WheelItem(Bitmap image, String text) {
        this.image = image;
        this.text = text;
    }
}
