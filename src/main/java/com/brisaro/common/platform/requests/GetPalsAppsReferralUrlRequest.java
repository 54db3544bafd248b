package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

/**
 * This request gets the referral URL required for presenting the pals apps and requesting them.
 */
public class GetPalsAppsReferralUrlRequest extends AbstractRequest<String> {

    /**
     * Every value is carried in the URL path, so no parameters are added to the client.
     */
    private final RestClient client;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetPalsAppsReferralUrlRequest(String udid) {
        this(Constants.REST_SERVER, udid);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     */
    public GetPalsAppsReferralUrlRequest(RestServer whichServer, String udid) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // Path order is udid, then access code, then game id; the udid is inserted as given, and
        // the access code comes from the application's main response.
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/pals" +
                "/getPalsAppsReferralUrl" +
                "/" + udid +
                "/" + CommonApplication.getInstance().getMainResponse().access_code +
                "/" + Constants.GAME_ID.getId();
        final RestClient client = new RestClient(query);
        this.client = client;
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public String getResponse() {
        // Returns the raw response text without parsing it.
        return client.getResponse();
    }
}
