/*
 * Fetches the online friends and favorites ranking from the "/v3" path with a POST, using the
 * access code held in the application's main response rather than one passed in. The public
 * no-argument constructor is the only way in and always targets Constants.REST_SERVER. The private
 * constructor builds the URL and the RestClient that getClient hands out. getResponse returns both
 * the Gson-parsed RankingResponse and the raw body string, so callers can keep the unparsed JSON
 * alongside the object.
 */
package com.brisaro.common.platform.requests;

import android.util.Pair;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.RankingResponse;
import com.google.gson.Gson;

public class GetOnlineFriendsRequest extends AbstractRequest<Pair<RankingResponse, String>> {

    private final RestClient client;
    private final Gson gson;

    /**
     * Constructor.
     * Default is using the configured REST server.
     */
    public GetOnlineFriendsRequest() {
        // The server-choosing constructor is private, so callers cannot pick another server.
        this(Constants.REST_SERVER);
    }

    /**
     * Constructor.
     * Choose which server the request will be performed on.
     */
    private GetOnlineFriendsRequest(RestServer whichServer) {
        // Uses DEFAULT_DELAYED_TIME_OUT rather than DEFAULT_NORMAL_TIME_OUT.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        this.query = RestResource._URL_PREFIX.getResource() + whichServer.getUrl() +
                "/" + RestResource.$_RANKING.getResource() +
                "/" + RestResource.ONLINE_FRIENDS_AND_FAVORITES.getResource() + "/v3";
        final RestClient client = new RestClient(query);
        // The access code is read once, at construction, so a code obtained later is not picked
        // up. The main response must already exist, because its field is dereferenced directly.
        client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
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
        this.gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public Pair<RankingResponse, String> getResponse() {
        // client.getResponse() is read twice, once for parsing and once for the raw second element
        // of the pair; both reflect the body held at call time.
        return new Pair<RankingResponse, String>(gson.fromJson(client.getResponse(), RankingResponse.class), client.getResponse());
    }
}
