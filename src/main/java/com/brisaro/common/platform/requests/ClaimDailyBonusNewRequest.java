/*
 * Builds a POST to the bonus resource's new_daily_claim path that reports two sets of game ids
 * along with the player's access code, and decodes the JSON reply into a GeneralResponse. The
 * constructor joins each set into a comma-separated string and adds them, together with the access
 * code read from the CommonApplication singleton and the shared device, game and API parameters.
 * It then stores the client for getClient. A null installed_games still sends an empty value,
 * while a null installed_new_games leaves its parameter out.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Set;

public class ClaimDailyBonusNewRequest extends AbstractRequest<GeneralResponse> {

    private final RestClient client;

    private final Gson gson;

    public ClaimDailyBonusNewRequest(RestServer server, Set<Integer> installed_games, Set<Integer> installed_new_games) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        query = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.BONUS.getResource() + "/new_daily_claim";
        RestClient client = new RestClient(query);
        String gamesId = "";
        if (installed_games != null) {
            // Joins the ids in the set's iteration order, with a comma after every element but the
            // last. For example, {4, 9, 15} iterated in that order gives "4,9,15", one element
            // gives "4", and an empty set leaves "".
            for (Iterator<Integer> i = installed_games.iterator(); i.hasNext(); ) {
                Integer num = i.next();
                gamesId += (i.hasNext()) ? num + "," : num;
            }
        }

        // Sent even when installed_games is null or empty; the value is then the empty string.
        client.AddParam(Parameter.INSTALLED_GAMES.toString(), gamesId);

        String new_games_id = "";
        if (installed_new_games != null) {
            if (!installed_new_games.isEmpty()) {
                for (Iterator<Integer> i = installed_new_games.iterator(); i.hasNext(); ) {
                    Integer num = i.next();
                    new_games_id += (i.hasNext()) ? num + "," : num;
                }
            }
            // Added only inside the null check, so a null installed_new_games omits this parameter
            // entirely, while an empty set sends it with the value "".
            client.AddParam(Parameter.INSTALLED_NEW_GAMES.toString(), new_games_id);
        }

        // The access code is read from the application's main response while the constructor runs,
        // so that response must already exist when the request is built.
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

        gson = new Gson();
    }

    public ClaimDailyBonusNewRequest(Set<Integer> installed_games, Set<Integer> installed_new_games) {
        this(Constants.REST_SERVER, installed_games, installed_new_games);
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
