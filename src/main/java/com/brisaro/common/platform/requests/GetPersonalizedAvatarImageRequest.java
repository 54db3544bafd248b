/*
 * Downloads a user's personalized avatar as a Bitmap with a GET whose path carries the user id and
 * a size snapped to one of the values in SIZES. The constructors delegate to the server-choosing
 * one, which runs the requested size through findApppropriateSize before building the URL, so the
 * server is only asked for a listed size. Platform, game and API identifiers are added as
 * parameters, with no access code. getResponse returns the bitmap the client decodes rather than a
 * parsed object.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

/**
 * This request gets the personalized avatar image of the given user id.
 */
public class GetPersonalizedAvatarImageRequest extends AbstractRequest<Bitmap> {

    /**
     * These are the only sizes the server is asked for; findApppropriateSize picks the nearest of
     * them.
     */
    private static final int[] SIZES = { 100, 200, 300, 400, 600 };

    private final RestClient client;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetPersonalizedAvatarImageRequest(long userId, int size) {
        this(Constants.REST_SERVER, userId, size);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on, and which size.
     */
    public GetPersonalizedAvatarImageRequest(RestServer whichServer, long userId, int size) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // Example: userId 42 with a requested size of 180 snaps to 200, so the path ends in
        // "/42/abzorba_personalized_avatar/200".
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/" + RestResource.GENERAL_USER.getResource() +
                "/" + String.valueOf(userId) +
                "/abzorba_personalized_avatar" +
                "/" + String.valueOf(findApppropriateSize(size));
        final RestClient client = new RestClient(query);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        this.client = client;
    }

    /**
     * Given a desired size, finds the most appropriate size of the avatar.
     */
    public static int findApppropriateSize(int desiredSize) {
        // Starts at Integer.MAX_VALUE so that, for ordinary sizes, the first entry's distance is
        // smaller and replaces the -1 placeholder.
        int currentDiff = Integer.MAX_VALUE;
        int currentSize = -1;
        for (int size : SIZES) {
            // The strict comparison keeps the earlier of two equal distances. A desired size of
            // 250 is 50 away from both 200 and 300, so 200 wins; 1000 gives 600, and 0 gives 100.
            if (Math.abs(size - desiredSize) < currentDiff) {
                currentDiff = Math.abs(size - desiredSize);
                currentSize = size;
            }
        }
        return currentSize;
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public Bitmap getResponse() {
        return client.getBitmap();
    }
}
