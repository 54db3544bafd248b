/*
 * Fetches one slice of the hall-of-fame ranking with a POST and returns both the parsed
 * RankingResponse and the raw reply text. The constructor sets a delayed timeout instead of the
 * normal one and fills one RestClient with index, batch, access code and the constant identity
 * parameters. getClient exposes the client for execution, and getResponse pairs the Gson result
 * with the same text it parsed.
 */
package com.brisaro.common.platform.requests;

import android.util.Pair;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.RankingResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class Request_GetHallOfFame extends AbstractRequest<Pair<RankingResponse, String>> {

    private final RestClient client;
    private final Gson gson;

    /**
     * The only public way in, so every instance targets the default server from Constants.
     */
    public Request_GetHallOfFame(String accessCode, int index, int batch) {
        this(Constants.REST_SERVER, accessCode, index, batch);
    }

    /**
     * Private, so it can be reached only through the public constructor above.
     */
    private Request_GetHallOfFame(RestServer restServer, String accessCode, int index, int batch) {
        // Uses DEFAULT_DELAYED_TIME_OUT, unlike the normal timeout that the other requests use.
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.$_RANKING.getResource() + "/hall_of_fame";

        RestClient client = new RestClient(query);

        // index and batch are sent as decimal text with no range check; for example, index 20 and
        // batch 10 become "20" and "10".
        client.AddParam(Parameter.INDEX.toString(), String.valueOf(index));
        client.AddParam(Parameter.BATCH.toString(), String.valueOf(batch));

        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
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
        return this.client;
    }

    @Override
    public Pair<RankingResponse, String> getResponse() {
        return new Pair<>(gson.fromJson(this.client.getResponse(), RankingResponse.class),this.client.getResponse());
    }

}
