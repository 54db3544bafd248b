/*
 * Builds a GET request for a seasonal sound resource picked by numeric id and hands back the raw
 * response stream, with no parsing. The main constructor writes the full URL into the inherited
 * query field, builds one RestClient from it and attaches the shared platform, game and API
 * version parameters. The one-argument constructor fills in the default server. getClient exposes
 * that client for sending, and getResponse returns its input stream.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;

import java.io.InputStream;

public class GetSeasonalSoundImageRequest extends AbstractRequest<InputStream> {

    private final RestClient client;

    public GetSeasonalSoundImageRequest(RestServer restServer, long id){
        // super must run first; it fixes GET with the normal timeout before any URL or parameters
        // exist.
        super(RestClient.RequestMethod.GET, Constants.DEFAULT_NORMAL_TIME_OUT);
        // The id is the last path segment, so id 42 ends the URL with /seasonal_sound_ogg/42.
        query = RestResource._URL_PREFIX.getResource() +
                restServer.getUrl() + "/" +
                RestResource.REST_RESOURCE_RSOURCES.getResource() + "/seasonal_sound_ogg/" +
                String.valueOf(id);
        // query has to be complete at this point because the client is created from it.
        RestClient restClient = new RestClient(query);
        restClient.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
        restClient.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
        restClient.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
        restClient.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
        restClient.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
        restClient.AddParam(Parameter.GAME_PACKAGE.toString(), Constants.GAME_PACKAGE);
        restClient.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
        restClient.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
        client = restClient;
    }

    public GetSeasonalSoundImageRequest(long id){
        this(Constants.REST_SERVER, id);
    }
    @Override
    public RestClient getClient() {
        return client;
    }

    @Override
    public InputStream getResponse() {
        return client.getInputStream();
    }
}
