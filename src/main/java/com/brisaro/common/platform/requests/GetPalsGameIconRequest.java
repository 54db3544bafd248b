package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestServer;

/**
 * This request gets the game icon for the pals apps.
 */
public class GetPalsGameIconRequest extends AbstractRequest<Bitmap> {

    /**
     * Icon edge sizes, indexed from medium to extra-extra-high density.
     */
    private static final int[] SIZES = { 72, 108, 144, 192 };

    private final RestClient client;

    /**
     * Constructor.
     * Default is using the configured REST server, and choosing a resolution automatically.
     */
    public GetPalsGameIconRequest(String urlPartial) {
        // The size is picked from the device's current density dpi.
        this(Constants.REST_SERVER, urlPartial, findApppropriateSize(CommonApplication.getInstance().getDisplayMetrics().densityDpi));
    }

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetPalsGameIconRequest(String urlPartial, int densityDpi) {
        this(Constants.REST_SERVER, urlPartial, findApppropriateSize(densityDpi));
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     * This one assumes that the given size is an appropriate one.
     */
    public GetPalsGameIconRequest(RestServer whichServer, String urlPartial, int size) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // No server prefix is added here: the size is appended directly to urlPartial, so
        // whichServer is not used. For example, "…/icon_" with 144 becomes "…/icon_144".
        this.query = urlPartial + String.valueOf(size);
        final RestClient client = new RestClient(query);
        this.client = client;
    }

    /**
     * Given the density dpi, infers what size is appropriate.
     */
    private static int findApppropriateSize(int densityDpi) {
        // Any density other than the four listed, including in-between values, falls through to
        // the default of 144.
        int size = 0;
        switch (densityDpi) {
            case DisplayMetrics.DENSITY_MEDIUM:
                size = SIZES[0];
                break;
            case DisplayMetrics.DENSITY_HIGH:
                size = SIZES[1];
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                size = SIZES[2];
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                size = SIZES[3];
                break;
            default:
                size = SIZES[2];
        }
        return size;
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public Bitmap getResponse() {
        // Returns the image as a Bitmap instead of parsing text.
        return client.getBitmap();
    }
}
