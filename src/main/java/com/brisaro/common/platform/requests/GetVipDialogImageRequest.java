/*
 * Builds a GET for a VIP dialog PNG and returns it decoded as a Bitmap. The URL points at the
 * image host: the constructor swaps "rest" for "images" in the server URL. The file name combines
 * VIP level, bracket and a screen density bucket chosen by myImg. The shared platform, game and
 * API version parameters plus the caller's access code go on one RestClient, which getClient
 * exposes. getResponse asks that client for a bitmap.
 */
package com.brisaro.common.platform.requests;

import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

public class GetVipDialogImageRequest extends AbstractRequest<Bitmap> {

    private final RestClient client;

    public GetVipDialogImageRequest(RestServer restServer, String accessCode, String vipLevel, String vipBracket){
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // String.replace changes every "rest" in the server URL, not just the first one. A path
        // ending in /rest ends in /images after the swap.
        query = RestResource._URL_PREFIX.getResource() +
                restServer.getUrl().replace("rest", "images") + "/" +
                "vip_dialog" + "/" +
                "vip_dialog_" + vipLevel + "_" + vipBracket + "_" + myImg() + ".png";
        RestClient restClient = new RestClient(query);
        restClient.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        restClient.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        restClient.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        restClient.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        restClient.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        restClient.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        restClient.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        restClient.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        restClient.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        client = restClient;
    }

    public GetVipDialogImageRequest(String accessCode, String vipLevel, String vipBracket){
        this(Constants.REST_SERVER, accessCode, vipLevel, vipBracket);
    }

    /**
     * Reads only the application singleton and no fields of this object, so the constructor can
     * call it before client is assigned.
     */
    private String myImg() {
        // HDPI is the fallback for any density not listed below, such as xxxhigh or in-between
        // values.
        GetAdBannerRequest.Size size = GetAdBannerRequest.Size.HDPI;
        switch (CommonApplication.getInstance().getDisplayMetrics().densityDpi) {
            // Low density has no smaller bucket and shares MDPI with medium.
            case DisplayMetrics.DENSITY_LOW :
                size = GetAdBannerRequest.Size.MDPI;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                size = GetAdBannerRequest.Size.MDPI;
                break;
            // TV density is mapped up to XHDPI instead of HDPI.
            case DisplayMetrics.DENSITY_TV:
                size = GetAdBannerRequest.Size.XHDPI;
                break;
            case DisplayMetrics.DENSITY_HIGH:
                size = GetAdBannerRequest.Size.HDPI;
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                size = GetAdBannerRequest.Size.XHDPI;
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                size = GetAdBannerRequest.Size.XXHDPI;
                break;
        }
        return size.toString();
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
