/*
 * The base for lobby requests. It builds a POST to the REST server's URL plus a path and adds the
 * access code together with the device, platform, game and API identifiers that every lobby call
 * sends. Subclasses then add their own parameters through add. getResponse parses the client's raw
 * response body with Gson into the class given to the constructor.
 */
package unnamed;

import com.brisaro.common.platform.Constants;
import com.brisaro.common.platform.Parameter;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.requests.AbstractRequest;
import com.google.gson.Gson;

/**
 * A lobby request: POSTs the access code and the game identifiers to a path of the platform server
 * and parses the answer as the given type.
 */
abstract class LobbyRequest<Response> extends AbstractRequest<Response> {
	private final RestClient client;
	private final Class<Response> type;

	LobbyRequest(String path, String accessCode, Class<Response> type) {
		// Every lobby request is a POST with the normal timeout.
		super(RestClient.RequestMethod.POST, Constants.DEFAULT_NORMAL_TIME_OUT);
		this.type = type;
		// The query field of AbstractRequest, for example the server URL + "/poker_tables/list".
		query = Constants.REST_SERVER.getUrl() + "/" + path;
		client = new RestClient(query);
		// From here on, the parameters are the same for every lobby request. Subclass parameters
		// come after them.
		client.AddParam(Parameter.ACCESS_CODE.toString(), accessCode);
		client.AddParam(Parameter.UDID.toString(), Constants.UDID);
		client.AddParam(Parameter.PLATFORM.toString(), Constants.PLATFORM.getId());
		client.AddParam(Parameter.GAME_ID.toString(), Constants.GAME_ID.getId());
		client.AddParam(Parameter.GAME_SUB_ID.toString(), Constants.GAME_SUB_ID.getId());
		client.AddParam(Parameter.GAME_VERSION_NAME.toString(), Constants.GAME_VERSION_NAME);
		client.AddParam(Parameter.GAME_VERSION_NUMBER.toString(), Constants.GAME_VERSION_NUMBER);
		client.AddParam(Parameter.API_VERSION_NAME.toString(), Constants.API_VERSION_NAME);
		client.AddParam(Parameter.API_VERSION_NUMBER.toString(), Constants.API_VERSION_NUMBER);
	}

	/**
	 * String.valueOf sends numbers and enum names as text, and a null value as "null".
	 */
	void add(Parameter parameter, Object value) {
		client.AddParam(parameter.toString(), String.valueOf(value));
	}

	@Override
	public RestClient getClient() {
		return client;
	}

	@Override
	public Response getResponse() {
		// Parses the client's stored response body with a new Gson each time it is called.
		return new Gson().fromJson(client.getResponse(), type);
	}
}
