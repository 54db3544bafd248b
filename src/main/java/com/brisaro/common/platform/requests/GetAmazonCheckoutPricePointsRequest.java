/*
 * Builds a POST to the checkout price point list and parses the JSON reply into an
 * AmazonCheckoutPricePointsResponse. The constructor puts the URL in the inherited query field and
 * wraps it in a RestClient. It then adds the access code, the encoded good type and index, and
 * fixed device, game and API identifiers. getResponse later parses the text held by that same
 * client.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.AmazonCheckoutPricePointsResponse;
import com.brisaro.common.platform.responses.enumerations.VirtualGoodType;
import com.google.gson.Gson;

/**
 * Request for retrieving Amazon price points.
 */

public class GetAmazonCheckoutPricePointsRequest extends AbstractRequest<AmazonCheckoutPricePointsResponse>
{
	public GetAmazonCheckoutPricePointsRequest(RestServer server, final String accessCode, final VirtualGoodType virtualGoodType, final VirtualGoodType virtualGoodTypeIndex)
	{
		// The base request gets a fixed POST method and the normal timeout constant.
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		
		// The URL must be complete before the client below is created from it.
		this.query = RestResource._URL_PREFIX.getResource() + server.getUrl() + 
				"/" + RestResource.AMAZON_CHECKOUT.getResource() + "/price_points_list"; 
	
		final RestClient client = new RestClient(this.query);

        client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		
		// CHIPS maps to 0, DIAMONDS to 1 and BOTH to 2; null or any other value keeps the default
		// 0.
		int virtualGoodTypeValue = 0;
        if (virtualGoodType == VirtualGoodType.CHIPS)
            virtualGoodTypeValue = 0;
        else if (virtualGoodType == VirtualGoodType.DIAMONDS)
            virtualGoodTypeValue = 1;
        else if(virtualGoodType == VirtualGoodType.BOTH)
        	virtualGoodTypeValue = 2;

        // Only DIAMONDS gives 1; CHIPS, BOTH and null all send 0.
        int virtualGoodTypeIndexValue = 0;
        if (virtualGoodTypeIndex == VirtualGoodType.CHIPS)
        	virtualGoodTypeIndexValue = 0;
        else if (virtualGoodTypeIndex == VirtualGoodType.DIAMONDS)
        	virtualGoodTypeIndexValue = 1;
        
        // At API version 13 or above, BOTH sends SHOW_CHIPS_DIAMONDS=true in place of
        // VIRTUAL_GOOD_TYPE; below 13, BOTH goes out as 2. The index parameter is sent either way.
        if (Integer.valueOf(Constants.API_VERSION_NUMBER) >= 13
                && virtualGoodType == VirtualGoodType.BOTH)
        	client.AddParam(Parameter.SHOW_CHIPS_DIAMONDS.toString(), "true");
        else
        	client.AddParam(Parameter.VIRTUAL_GOOD_TYPE.toString(), String.valueOf(virtualGoodTypeValue));
        client.AddParam(Parameter.VIRTUAL_GOOD_TYPE_INDEX.toString(), String.valueOf(virtualGoodTypeIndexValue));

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
	
	/**
	 * Targets the default server from Constants.
	 */
	public GetAmazonCheckoutPricePointsRequest(final String accessCode, final VirtualGoodType virtualGoodType, final VirtualGoodType virtualGoodTypeIndex)
	{
		this(Constants.REST_SERVER, accessCode, virtualGoodType, virtualGoodTypeIndex);
	}
	
	@Override
	public RestClient getClient()
	{
		return client;
	}
	
	/**
	 * A null body makes Gson return null.
	 */
	@Override
	public AmazonCheckoutPricePointsResponse getResponse()
	{
		return gson.fromJson(this.client.getResponse(), AmazonCheckoutPricePointsResponse.class);
	}

	private final RestClient client;
	private final Gson gson;
}
