/*
 * Builds a GET request for one page of top trophy winners and returns them as a list of
 * RegularLeaderboardEntry. Game name, access code, offset and page size all travel in the URL
 * path, and no query parameters are added. The only public constructor takes a one-based page and
 * a page size and uses the default server. getResponse parses a JSON array into entries and wraps
 * it with Arrays.asList.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.RegularLeaderboardEntry;
import com.google.gson.Gson;

import java.util.Arrays;
import java.util.List;

public class GetTopTrophyWinnersRequest extends AbstractRequest<List<RegularLeaderboardEntry>>{

    private final RestClient wClient;
    private final Gson wGson;

    public GetTopTrophyWinnersRequest(int page, int pageSize){
        this(Constants.REST_SERVER, page, pageSize);
    }


    @Override
    public RestClient getClient() {
        return wClient;
    }

    /**
     * The access code comes from the application's main response, which must be non-null when the
     * request is built.
     */
    private GetTopTrophyWinnersRequest(RestServer restServer, int page, int pageSize){
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The offset is (page - 1) * pageSize, so page 3 with pageSize 20 sends offset 40 and then
        // 20. Page 1 always starts at offset 0.
        query = RestResource._URL_PREFIX.getResource() + restServer.getUrl() + "/" + RestResource.LEADERBOARD.getResource() + "/getTopTrophyWinners/"
                    + Constants.GAME_ID.getGameNameForRequests() + "/" + CommonApplication.getInstance().getMainResponse().access_code
                + "/" + (page - 1) * pageSize + "/" + pageSize;
        wClient = new RestClient(query);
        wGson = new Gson();
    }

    @Override
    public List<RegularLeaderboardEntry> getResponse() {
        // Arrays.asList gives a fixed-size list backed by the parsed array, so callers cannot add
        // or remove entries.
        return Arrays.asList(wGson.fromJson(wClient.getResponse(), RegularLeaderboardEntry[].class));
    }
}
