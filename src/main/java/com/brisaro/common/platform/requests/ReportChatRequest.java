/*
 * Sends a POST that reports a chat message, together with a reason and the table and tournament it
 * belongs to, and reads back a GeneralResponse. The constructor fixes the URL under the report
 * resource and fills one RestClient with the report fields first and then the shared device, game
 * and API constants. getClient returns that client for execution, and getResponse parses its
 * response text afterward.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.GeneralResponse;
import com.google.gson.Gson;

@SuppressWarnings("WeakerAccess")
public class ReportChatRequest extends AbstractRequest<GeneralResponse> {

    /**
     * The one client that holds the URL and every parameter for this report.
     */
    private final RestClient client;
    private final Gson gson;

    /**
     * Same as the full constructor, but aimed at the default server in Constants.
     */
    public ReportChatRequest(String accessCode, String reportedChat, String reason, long tableId, long tournamentId) {
        this(Constants.REST_SERVER, accessCode, reportedChat, reason, tableId, tournamentId);
    }

    public ReportChatRequest(RestServer _RestServer, String accessCode, String reportedChat, String reason, long tableId, long tournamentId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The URL has no variable part; everything about the report goes in parameters.
        query = RestResource._URL_PREFIX.getResource() + _RestServer.getUrl() + "/" + RestResource.REPORT.getResource() + "/chat";
        RestClient client = new RestClient(query);

        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
        // The chat text and the reason are passed through as given, with no length or empty check.
        client.AddParam(Parameter.CHAT.toString(), reportedChat);
        client.AddParam(Parameter.REASON.toString(), reason);
        // Both ids are always sent as decimal text, even when zero or negative; for example,
        // tableId 0 becomes "0".
        client.AddParam(Parameter.TABLE_ID.toString(), String.valueOf(tableId));
        client.AddParam(Parameter.TOURNAMENT_ID.toString(), String.valueOf(tournamentId));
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
    public GeneralResponse getResponse() {
        return gson.fromJson(this.client.getResponse(), GeneralResponse.class);
    }

}
