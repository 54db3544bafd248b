/*
 * Builds a POST that records whether the signed-in user accepts or rejects a given GdprType
 * consent for this game, and returns the server's reply as raw text. The constructor assembles the
 * URL and form parameters once into a RestClient. getClient hands that client to whatever runs the
 * request, and getResponse then returns its body unparsed.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.enumerations.GdprType;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.google.gson.Gson;

public class AcceptRejectGTCRequest extends AbstractRequest<String> {
    private final RestClient client;
    private final Gson gson;

    public AcceptRejectGTCRequest(RestServer restServer, GdprType type, boolean acceptReject, String palsAppId) {
        super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The access code and type go into the path here and are sent again as parameters below,
        // so a change to either must be made in both places.
        query = RestResource._URL_PREFIX.getResource()
                + restServer.getUrl() + "/"
                + RestResource.GENERAL_USER.getResource() + "/"
                + RestResource.ACCEPTREJECT.getResource() + "/" + Constants.GAME_ID.getGameNameForRequests() + "/" + CommonApplication.getInstance().getMainResponse().access_code + "/" + type.toString();

        RestClient client = new RestClient(query);

        client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
        client.AddParam(Parameter.GAME.toString(), Constants.GAME_ID.getGameNameForRequests());
        client.AddParam(Parameter.TYPE.toString(), type.toString());
        client.AddParam(Parameter.ACCEPTREJECTFLAG.toString(), String.valueOf(acceptReject));
        // A null palsAppId leaves this parameter out entirely rather than sending an empty value.
        if (palsAppId != null)
            client.AddParam(Parameter.PALSAPPID.toString(), palsAppId);
        this.client = client;
        client.postDataFormType = false;
        gson = new Gson();
    }

    public AcceptRejectGTCRequest(GdprType type, boolean acceptReject, String palsAppId) {
        this(Constants.REST_SERVER, type, acceptReject, palsAppId);
    }

    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public String getResponse() {
        return client.getResponse();
    }
}
