package unnamed;

import android.graphics.Bitmap;

import com.brisaro.poker.server.communication.server2client.Gift;

/**
 * A gift sent at the table, with its image, for the scene to show.
 */
public class GiftEvent {
    public final Gift gift;
    public final Bitmap bitmap;

    public GiftEvent(Gift gift, Bitmap bitmap) {
        this.gift = gift;
        // Both are stored as given; the bitmap is not copied.
        this.bitmap = bitmap;
    }
}
