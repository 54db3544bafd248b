/*
 * Builds a POST that turns push notifications on or off for this device and game, and reports only
 * the HTTP status code as its result rather than a parsed body. It uses the delayed timeout
 * instead of the normal one. The constructor reads the access code from the main response, which
 * must already be loaded, and reads the stored registration id from preferences.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.enumerations.Operator;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

import unnamed.PopupStrings;
import unnamed.Logger;

public class AndroidC2DMSetRequest extends AbstractRequest<Integer> {
    private final RestClient client;

    public AndroidC2DMSetRequest(RestServer restServer, boolean set) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_DELAYED_TIME_OUT);
        // The boolean is appended as text, so set=true gives .../set/true/<access code>/<game
        // name>/<operator name>, where the last segment is the enum constant name found for the
        // current game sub id.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.ANDROID_C2DM.getResource()
                + "/set/"
                + set
                + "/" + CommonApplication.getInstance().getMainResponse().access_code + "/" + Constants.GAME_ID.getGameNameForRequests()
                + "/" + Operator.forGameSub(Constants.GAME_SUB_ID.getIntId()).name();
        RestClient client = new RestClient(query);
        // Stored push registration id, sent only when present
        String androidC2DMRegID = CommonApplication.getInstance().getStringPref(PopupStrings.REGISTRATION_ID_KEY,null);
        Logger.log("c2dm","AndroidC2DMSetRequest: "+androidC2DMRegID);
        if(androidC2DMRegID!=null)
            client.AddParam(Parameter.REGISTRATIONID.toString(), androidC2DMRegID);
        client.AddParam(Parameter.UDID.toString(), Constants.UDID);
        client.AddParam(Parameter.IS_FCM.toString(),"true");
        this.client = client;
        client.postDataFormType = false;
    }

    public AndroidC2DMSetRequest(boolean send) {
        this(Constants.REST_SERVER, send);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public Integer getResponse() {
        return client.getResponseCode();
    }
}
