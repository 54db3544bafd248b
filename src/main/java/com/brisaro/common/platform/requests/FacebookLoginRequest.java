/*
 * Builds a POST to the account facebook_login endpoint on a given server and parses the server's
 * reply into a LoginResponse with Gson. The constructor fills in the whole RestClient up front:
 * the optional Facebook token and code, then the fixed device, game and API identifiers from
 * Constants. getClient hands that prepared client out to be run. getResponse parses whatever text
 * the client holds at the moment it is called. The two-argument constructor only picks
 * Constants.REST_SERVER.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.LoginResponse;
import com.google.gson.Gson;

public class FacebookLoginRequest extends AbstractRequest<LoginResponse> {
    /**
     * Built once in the constructor and never replaced, so every getClient call returns the same
     * client with all parameters already attached.
     */
    private final RestClient client;

    private final Gson gson;

    public FacebookLoginRequest(RestServer server, String access_token, String access_code) {
        // Uses the delayed timeout, like the upgrade request, instead of the normal timeout used
        // by the exit-game and accessories requests.
        super(RestClient.RequestMethod.POST, com.brisaro.common.platform.Constants.DEFAULT_DELAYED_TIME_OUT);

        // The URL has the shape <prefix><server url>/<account resource>/facebook_login. Nothing is
        // inserted between the prefix and the server URL.
        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/" + "facebook_login";
        // The same URL string goes into the inherited query field and into the RestClient.
        query = q;
        RestClient c = new RestClient(q);
        // Token and code are each optional. A null leaves that parameter out entirely, so a caller
        // can send either one or both.
        if (access_token != null) {
            c.AddParam(Parameter.ACCESS_TOKEN.toString(), access_token);
        }
        if (access_code != null) {
            c.AddParam(Parameter.ACCESS_CODE.toString(), access_code);
        }
        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        // Device model and OS version are sent here but not by the upgrade request.
        c.AddParam(Parameter.DEVICE_MODEL.toString(), com.brisaro.common.platform.Constants.DEVICE_MODEL);
        c.AddParam(Parameter.OS_VERSION.toString(), com.brisaro.common.platform.Constants.OS_VERSION);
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
    public LoginResponse getResponse() {
        // Gson leaves fields missing from the JSON at their defaults and throws
        // JsonSyntaxException on malformed text.
        return gson.fromJson(client.getResponse(), LoginResponse.class);
    }

    /**
     * create new request, which is FacebookLoginRequest
     *
     * @param access_token : the facebook access token, omitted when null
     * @param access_code  : the access_code, omitted when null
     */
    public FacebookLoginRequest(String access_token, String access_code) {
        // Builds exactly the same parameters as the main constructor, only against the default
        // server.
        this(com.brisaro.common.platform.Constants.REST_SERVER, access_token, access_code);
    }
}
