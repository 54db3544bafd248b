/*
 * Sends a POST to the push-registration resource's edit path to turn registration on or off for
 * this device, along with the standard device and game values. It parses the reply into a
 * GeneralResponse. The base call() executes the client and parses only on status 200.
 */
package com.brisaro.platform.requests;

import com.brisaro.platform.Constants;
import com.brisaro.platform.Parameter;
import com.brisaro.platform.RestClient;
import com.brisaro.platform.RestResource;
import com.brisaro.platform.RestServer;
import com.brisaro.platform.responses.GeneralResponse;
import com.google.gson.Gson;

public class AndroidC2DMEditRequest extends AbstractRequest<GeneralResponse> {

    private final RestClient client;
    private final Gson gson;

    public AndroidC2DMEditRequest(RestServer server, boolean register) {
        // This uses a longer timeout than the friend, favorite and table requests, the same as
        // AndroidC2DMRegisterRequest.
        super(RestClient.RequestMethod.POST, 10000);

        // The path is fixed and carries no ids, so the device is identified only by the UDID
        // parameter.
        String url = "http://" + server.getUrl() + "/" + RestResource.ANDROID_C2DM.getResource() + "/register_edit";
        // Parameters go onto this local client before it is stored in the final field.
        RestClient client = new RestClient(url);

        // The flag is encoded as "1" for true and "0" for false, and no registration id is sent.
        client.AddParam(Parameter.REGISTER.toString(), register ? "1" : "0");
        client.AddParam(Parameter.UDID.toString(), Constants.UDID);
        client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        // The package name and API version values are literals.
        client.AddParam(Parameter.GAME_PACKAGE.toString(), "com.brisaro.poker");
        client.AddParam(Parameter.API_VERSION_NAME.toString(), "1.0");
        client.AddParam(Parameter.API_VERSION_NUMBER.toString(), "1");

        this.client = client;
        this.gson = new Gson();
    }

    public AndroidC2DMEditRequest(boolean register) {
        // Uses the default server from Constants.
        this(Constants.REST_SERVER, register);
    }

    @Override
    public GeneralResponse getResponse() {
        // Reads the body held after Execute.
        GeneralResponse response = gson.fromJson(client.getResponse(), GeneralResponse.class);
        return response;
    }

    @Override
    public RestClient getClient() {
        return client;
    }
}
