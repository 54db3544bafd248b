/*
 * Builds a POST that buys one set of accessories and saves another in a single call, and decodes
 * the reply into a GeneralResponse. The constructor flattens both id sets into comma-separated
 * strings and attaches them, along with the caller's access code and the identity fields from
 * Constants. It then stores the prepared RestClient. getClient exposes that client and getResponse
 * parses its body with Gson.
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

public class BuyAndSaveAccessoriesRequest extends AbstractRequest<GeneralResponse> {
    private final RestClient client;
    private final Gson gson;

    public BuyAndSaveAccessoriesRequest(RestServer restServer, String accessCode, Set<Long> toBuyIds, Set<Long> toSaveIds) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.ACCESSORIES.getResource()
                + "/buy_save";
        RestClient client = new RestClient(query);
        // Join the ids into comma-separated lists
        String stb = "", sts = "";
        if (toBuyIds != null) {
            // A separator is added only when another id follows, so {3, 5} becomes "3,5" with no
            // trailing comma; the order is whatever the set's iterator yields.
            for (Iterator<Long> iterator = toBuyIds.iterator(); iterator.hasNext(); ) {
                Long next = iterator.next();
                stb += next + ((iterator.hasNext()) ? "," : "");
            }
        }
        if (toSaveIds != null) {
            // The same joining is applied to the ids to save; a null set leaves the string empty.
            for (Iterator<Long> iterator = toSaveIds.iterator(); iterator.hasNext(); ) {
                Long next = iterator.next();
                sts += next + ((iterator.hasNext()) ? "," : "");
            }
        }
        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        // A null or empty set omits its parameter entirely, so a call with only ids to buy sends
        // no TO_SAVE_IDS field at all.
        if (toBuyIds != null && !toBuyIds.isEmpty())
            client.AddParam(Parameter.TO_BUY_IDS.toString(), stb);
        if (toSaveIds != null && !toSaveIds.isEmpty())
            client.AddParam(Parameter.TO_SAVE_IDS.toString(), sts);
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
     * Convenience form that targets Constants.REST_SERVER.
     */
    public BuyAndSaveAccessoriesRequest(String accessCode, Set<Long> toBuyIds, Set<Long> toSaveIds) {
        this(Constants.REST_SERVER, accessCode, toBuyIds, toSaveIds);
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
