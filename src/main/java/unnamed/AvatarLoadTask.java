/*
 * Runs a blocking GET with the default normal timeout. On success it crops the photo to a square,
 * scales it to height by height, and stores it in PokerApplication.avatarBitmaps under the player
 * id.
 */
package unnamed;

import android.graphics.Bitmap;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.poker.PokerApplication;

/**
 * Fetches a seated player's photo from the platform, the same way GetGeneralUserProfileImageRequest
 * asks for it, and keeps it at the seat's avatar height for the scene.
 */
public class AvatarLoadTask implements Runnable {
    private final long playerId;
    private final int height;

    public AvatarLoadTask(long playerId, int height) {
        this.playerId = playerId;
        this.height = height;
    }

    @Override
    public void run() {
        // The path carries the photoUrl segment, the player id, the game's request name and the
        // current user's access code from the main response.
        RestClient client = new RestClient(RestResource._URL_PREFIX.getResource() + Constants.REST_SERVER.getUrl() + "/"
                + RestResource.GENERAL_USER.getResource() + "/photoUrl/" + playerId + "/" + Constants.GAME_ID.getGameNameForRequests()
                + "/" + CommonApplication.getInstance().getMainResponse().access_code);
        // The SIZE parameter is whichever of the listed sizes Utilities.nearestValue picks for
        // this height.
        client.AddParam(Parameter.SIZE.toString(), String.valueOf(Utilities.nearestValue(new int[] { 30, 35, 48, 50, 75, 100, 150, 300 }, height)));
        client.AddParam(Parameter.REDIRECT.toString(), String.valueOf(true));
        client.Execute(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        Bitmap photo = client.getBitmap();
        // createScaledBitmap throws for a size of 0 or less, so such heights are skipped. A null
        // bitmap from a failed fetch also leaves the map unchanged.
        if (photo != null && height > 0) {
            PokerApplication.avatarBitmaps.put(playerId, Bitmap.createScaledBitmap(Utilities.cropToSquare(photo), height, height, true));
        }
    }
}
