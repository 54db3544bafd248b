/*
 * Asks the bonus service for the daily claim status. It sends the ids of installed games and, when
 * given, of newly installed games as comma-separated lists. The constructor builds both lists,
 * then adds the access code from the application's main response and the fixed device, game and
 * API identifiers. getResponse parses the reply from the same client into a
 * DailyBonusStatusResponse.
 */
package com.brisaro.common.platform.requests;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.RestResource;
import com.brisaro.common.platform.RestServer;
import com.brisaro.common.platform.responses.DailyBonusStatusResponse;
import com.google.gson.Gson;

import java.util.Iterator;
import java.util.Set;

/**
 * Request to get the daily bonus claim status.
 */

public class GetDailyBonusStatusDetails extends AbstractRequest<DailyBonusStatusResponse>
{
	public GetDailyBonusStatusDetails(RestServer server, final Set<Integer> installedGamesPapuIds, final Set<Integer> installedNewGamesPapuIds)
	{
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		
		query = RestResource._URL_PREFIX.getResource() + server.getUrl() + 
				"/" + RestResource.BONUS.getResource() + "/daily_claim_status";
		
		final RestClient client = new RestClient(query);
		
		// Joins ids with commas and no trailing separator, so {3, 7} becomes "3,7" in the set's
		// iteration order. A null set leaves the builder empty, and the empty string is still
		// sent.
		StringBuilder installedGamesBuilder = new StringBuilder();

        if (installedGamesPapuIds != null)
        {
            final Iterator<Integer> iterator = installedGamesPapuIds.iterator();
            while (iterator.hasNext())
            {
                installedGamesBuilder.append(iterator.next());
                if (iterator.hasNext())
                	installedGamesBuilder.append(",");
            }
        }
        client.AddParam(Parameter.INSTALLED_GAMES.toString(), installedGamesBuilder.toString());

        // Unlike the installed list, a null set here leaves the parameter out entirely, while an
        // empty set sends an empty string.
        if (installedNewGamesPapuIds != null)
        {
			StringBuilder newInstalledBuilder = new StringBuilder();
			if (!installedNewGamesPapuIds.isEmpty())
			{
				final Iterator<Integer> iterator = installedNewGamesPapuIds.iterator();
				while (iterator.hasNext())
				{
					newInstalledBuilder.append(iterator.next());
					if (iterator.hasNext())
						newInstalledBuilder.append(",");
				}
			}
			client.AddParam(Parameter.INSTALLED_NEW_GAMES.toString(), newInstalledBuilder.toString());
		}
        
		// The access code is read when the request is built, so the main response must already be
		// loaded; reading access_code from a null main response throws a NullPointerException.
		client.AddParam(Parameter.ACCESS_CODE.toString(), CommonApplication.getInstance().getMainResponse().access_code);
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
	public GetDailyBonusStatusDetails(final Set<Integer> installedGamesPapuIds, final Set<Integer> installedNewGamesPapuIds)
	{
		this(Constants.REST_SERVER, installedGamesPapuIds, installedNewGamesPapuIds);
	}
	
	@Override
	public RestClient getClient()
	{
		return client;
	}
	
	@Override
	public DailyBonusStatusResponse getResponse()
	{
		return gson.fromJson(this.client.getResponse(), DailyBonusStatusResponse.class);
	}

	private final RestClient client;
	private final Gson gson;
}
