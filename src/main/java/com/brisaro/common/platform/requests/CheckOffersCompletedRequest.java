/*
 * Builds a POST that asks the offer-wall service whether offers have been completed for one kind
 * of virtual good, and decodes the reply into an OfferWallResponse. Construction is private, so
 * callers choose the online or offline variant through the two factory methods. The variants
 * differ in endpoint and in whether the access code is sent. getClient hands over the prepared
 * client and getResponse parses its body with Gson.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.OfferWallResponse;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.google.gson.Gson;

public class CheckOffersCompletedRequest extends AbstractRequest<OfferWallResponse> {
    private final RestClient client;
    private final Gson gson;

    private CheckOffersCompletedRequest(RestServer restServer, String accessCode, VirtualGoodType virtualGoodType, boolean isOnline, long tx) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // isOnline picks the endpoint: true appends /check and false appends /check_offline to the
        // offer-wall resource.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.OFFER_WALL.getResource()
                + ((isOnline) ? "/check" : "/check_offline");

        RestClient client = new RestClient(query);

        // The access code is only sent for the online check
        if (isOnline)
            client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        // The good type is encoded as a number: CHIPS sends "0" and every other VirtualGoodType
        // sends "1".
        client.AddParam(Parameter.VIRTUAL_GOOD_TYPE.toString(), String.valueOf((virtualGoodType == VirtualGoodType.CHIPS) ? 0 : 1));
        client.AddParam(Parameter.UDID.toString(), Constants.UDID);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        client.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        this.client = client;
        gson = new Gson();
    }

    private CheckOffersCompletedRequest(String accessCode, VirtualGoodType virtualGoodType, boolean isOnline, long tx) {
        this(Constants.REST_SERVER, accessCode, virtualGoodType, isOnline, tx);
    }

    /**
     * Offline form for a caller-supplied tx value; it targets the /check_offline endpoint.
     */
    public static CheckOffersCompletedRequest createOfflineRequest(String accessCode, VirtualGoodType virtualGoodType, long tx) {
        return new CheckOffersCompletedRequest(accessCode, virtualGoodType, false, tx);
    }

    /**
     * Online form; it targets /check, sends the access code and passes -1L as tx.
     */
    public static CheckOffersCompletedRequest createOnlineRequest(String accessCode, VirtualGoodType virtualGoodType) {
        return new CheckOffersCompletedRequest(accessCode, virtualGoodType, true, -1L);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public OfferWallResponse getResponse() {
        return gson.fromJson(client.getResponse(), OfferWallResponse.class);
    }
}
