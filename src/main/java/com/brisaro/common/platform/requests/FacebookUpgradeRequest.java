/*
 * Builds a POST to the account facebook_upgrade endpoint and parses the server's reply into a
 * LoginResponse with Gson. Besides the Facebook token and code, it sends an email-subscription
 * switch and a keep-current-user flag, both turned into strings before sending, plus the fixed
 * game and API identifiers. The constructor prepares the RestClient completely, getClient exposes
 * it for running, and getResponse parses the text it holds. The short constructor targets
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

public class FacebookUpgradeRequest extends AbstractRequest<LoginResponse> {
    private final RestClient client;

    private final Gson gson;

    public FacebookUpgradeRequest(RestServer server, String access_token,
                                  String access_code, int unsubscribe_from_emails, boolean force_keep_current_user) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);

        String q = RestResource._URL_PREFIX.getResource() + server.getUrl() + "/" + RestResource.ACCOUNT.getResource() + "/" + "facebook_upgrade";
        query = q;
        RestClient c = new RestClient(q);
        // The int is never sent as a number: only the strings ON or OFF reach the server.
        c.AddParam(Parameter.UNSUBSCRIBE_FROM_EMAILS.toString(), unsubscribe_from_emails == 0 ? "ON" : "OFF");
        // Unlike the login request, token and code are not null-checked here, so both parameters
        // are always added.
        c.AddParam(Parameter.ACCESS_TOKEN.toString(), access_token);
        c.AddParam(Parameter.ACCESS_CODE.toString(), access_code);

        c.AddParam(Parameter.UDID.toString(), Constants.UDID);
        c.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        c.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        c.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        c.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        c.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        c.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        // No device model or OS version is sent here, unlike the login request.
        c.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        c.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        // Sends the flag as the string "1" or "0". The leading empty string makes the int part of
        // a string concatenation.
        c.AddParam(Parameter.FORCE_KEEP_CURRENT_USER.toString(), "" + (force_keep_current_user ? 1 : 0));
        client = c;
        gson = new Gson();
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public LoginResponse getResponse() {
        // Malformed reply text makes Gson throw JsonSyntaxException. Fields absent from the JSON
        // keep their defaults.
        return gson.fromJson(client.getResponse(), LoginResponse.class);
    }

    /**
     * @param unsubscribe_from_emails : 0 sends "ON", any other value sends "OFF"
     */
    public FacebookUpgradeRequest(String access_token,
                                  String access_code, int unsubscribe_from_emails, boolean force_keep_current_user) {

        // Same parameters as the main constructor, aimed at the default server.
        this(Constants.REST_SERVER, access_token, access_code, unsubscribe_from_emails, force_keep_current_user);
    }

}
