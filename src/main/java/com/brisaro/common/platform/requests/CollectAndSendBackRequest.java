/*
 * Builds a POST to the social gift resource's collect_and_send path and decodes the reply into a
 * GeneralResponse. The request sends a set of string ids as one comma-separated value together
 * with the caller's access code. Like the secret bonus claim, it uses the delayed timeout
 * constant. The constructor joins the ids and adds them, with the shared device, game and API
 * parameters, to a RestClient, then stores it for getClient. getResponse parses the text that
 * client holds.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Set;

public class CollectAndSendBackRequest extends AbstractRequest<GeneralResponse> {

    private final RestClient client;

    private final Gson gson;

    public CollectAndSendBackRequest(RestServer server, Set<String> ids, String access_code) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.SOCIAL_GIFT.getResource() + "/collect_and_send";
        RestClient client = new RestClient(query);

        String idsString = "";
        // Unlike the bonus requests, there is no null check here: ids.iterator() is called
        // directly, so a null set throws NullPointerException. Ids are joined in iteration order
        // with commas between them, so "a1" then "b2" gives "a1,b2"; each id is copied as is.
        for (Iterator<String> i = ids.iterator(); i.hasNext(); ) {
            String id = i.next();
            idsString += (i.hasNext()) ? id + "," : id;
        }

        // An empty set sends this parameter with the empty string as its value.
        client.AddParam(Parameter.IDS.toString(), idsString);
        client.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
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

    /**
     * Uses the default server; the argument order (ids, then access code) matches the main
     * constructor.
     */
    public CollectAndSendBackRequest(Set<String> ids, String access_code) {
        this(Constants.REST_SERVER, ids, access_code);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public GeneralResponse getResponse() {
        return gson.fromJson(client.getResponse(), GeneralResponse.class);
    }
}
