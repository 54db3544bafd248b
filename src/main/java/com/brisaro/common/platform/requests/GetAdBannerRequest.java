/*
 * Builds a GET for a banner image picked by banner id, image kind and screen density, all carried
 * in the URL path. The two enums supply those path segments through toString. The game and API
 * identifiers go along as parameters. getResponse returns the reply as an Android Bitmap from
 * client.getBitmap instead of as text. The three-argument constructor uses Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

public class GetAdBannerRequest extends AbstractRequest<Bitmap> {
    private final RestClient client;


    /**
     * toString returns the exact path segment inserted into the URL. Changing one of these strings
     * changes the requested path.
     */
    public enum Type {
        BANNER("banner"), BOX("box"), ICON("icon");
        private final String type;

        private Type(String t) {
            type = t;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    /**
     * Density buckets. The toString value becomes the last path segment.
     */
    public enum Size {
        MDPI("mdpi"), HDPI("hdpi"), XHDPI("xhdpi"), XXHDPI("xxhdpi");
        private final String type;

        private Size(String t) {
            type = t;
        }

        @Override
        public String toString() {
            return type;
        }
    }

    public GetAdBannerRequest(RestServer server,
                              int banner_id, Type type, Size size) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);

        // For example, banner 7 with BOX and XHDPI gives <prefix><server url>/<banner
        // resource>/7/image/box/xhdpi. A null type or size throws NullPointerException here.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" +
                RestResource.BANNER.getResource() + "/" +
                String.valueOf(banner_id) + "/" + "image" + "/" + type.toString() + "/" + size.toString();


        query = q;
        RestClient c = new RestClient(q);

        // No access code or UDID is sent, only the fixed game and API identifiers.
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        client = c;
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public Bitmap getResponse() {
        // Reads the reply as an image through the client instead of parsing text.
        return client.getBitmap();
    }

    public GetAdBannerRequest(int banner_id, Type type, Size size) {
        // Delegates with the default server, so the parameters are identical.
        this(Constants.REST_SERVER, banner_id, type, size);

    }

}
