package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.PrivateMessageThreadResponse;
import com.google.gson.Gson;

/**
 * Fetches one inbox thread, by id in the path, with a POST under the normal timeout.
 */
public class GetAThreadRequest extends AbstractRequest<PrivateMessageThreadResponse> {
    private final RestClient client;

    private final Gson gson;

    /**
     * create new request, which gets a single inbox thread
     *
     * @param server      the server
     * @param threadId    the threadId
     * @param access_code the access code
     * @param offset      the offset, -1 to omit
     * @param limit       the limit, -1 to omit
     */
    public GetAThreadRequest(RestServer server, long threadId,
                             String access_code, int offset, int limit) {

        super(RestClient.RequestMethod.POST, com.brisaro.common.platform.Constants.DEFAULT_NORMAL_TIME_OUT);

        // The thread id is the last path segment, for example thread 42 gives .../inbox_thread/42.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" +
                RestResource.GENERAL.getResource() + "/" + "inbox_thread" + "/" + String.valueOf(threadId);


        query = q;
        RestClient c = new RestClient(q);

        c.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
        // -1 is the marker for "omit"; any other value, including 0 or a negative, is sent as
        // given.
        if (offset != -1) {
            c.AddParam(Parameter.OFFSET.toString(), String.valueOf(offset));
        }
        // The same -1 rule applies to limit, so the server's own paging defaults apply when both
        // are omitted.
        if (limit != -1) {
            c.AddParam(Parameter.LIMIT.toString(), String.valueOf(limit));
        }
        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        client = c;
        gson = new Gson();
    }


    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public PrivateMessageThreadResponse getResponse() {
        // Parses the body the client currently holds as a PrivateMessageThreadResponse.
        return gson.fromJson(client.getResponse(), PrivateMessageThreadResponse.class);
    }

    /**
     * create new request, which gets a single inbox thread
     *
     * @param threadId    the threadId
     * @param access_code the access code
     * @param offset      the offset, -1 to omit
     * @param limit       the limit, -1 to omit
     */
    public GetAThreadRequest(long threadId, String access_code, int offset, int limit) {
        // Uses the default REST server from Constants.
        this(Constants.REST_SERVER, threadId, access_code, offset, limit);
    }

}
