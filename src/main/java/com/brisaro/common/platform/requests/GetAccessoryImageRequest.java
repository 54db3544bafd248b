/*
 * Builds a GET for a single accessory's image, chosen by the accessory id in the URL path. The
 * game and API identifiers are added as parameters, with no access code or UDID. getResponse
 * returns the client's raw reply text without parsing, which is why this request holds no Gson
 * instance. The one-argument constructor targets Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

public class GetAccessoryImageRequest extends AbstractRequest<String> {
    private final RestClient client;

    public GetAccessoryImageRequest(RestServer server,
                                    long accessory_id) {
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);

        // For example, id 42 gives <prefix><server url>/<accessories resource>/accessory_image/42.
        // A negative id keeps its minus sign.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" +
                RestResource.ACCESSORIES.getResource() + "/" +
                "accessory_image" + "/" + String.valueOf(accessory_id);


        query = q;
        RestClient c = new RestClient(q);

        // No access code or UDID: the request does not depend on the user.
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);

        client = c;
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public String getResponse() {
        // Passes the reply text through unchanged, so the caller has to interpret it.
        return client.getResponse();
    }

    public GetAccessoryImageRequest(long accessory_id) {
        // Delegates with the default server.
        this(com.brisaro.common.platform.Constants.REST_SERVER, accessory_id);
    }

}
