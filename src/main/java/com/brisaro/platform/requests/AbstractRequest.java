/*
 * Runs one HTTP request as a Callable and turns every outcome into a Pair of parsed response and
 * ResponseError. Subclasses supply the client and the parsing step, and call() fixes their order:
 * Execute, then the status check, then getResponse(). On success the first element holds whatever
 * getResponse() returned and the second is null. On any caught failure the first is null and the
 * second says which stage failed. The method is final, so subclasses cannot change how failures
 * are classified.
 */
package com.brisaro.platform.requests;

import android.util.Pair;

import com.brisaro.platform.RestClient;
import com.brisaro.platform.responses.ResponseError;

import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;

import org.apache.http.HttpStatus;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.HttpHostConnectException;

public abstract class AbstractRequest<Response> implements
		Callable<Pair<Response, ResponseError>> {

	private final RestClient.RequestMethod requestMethod;
	private final int timeout;

	public AbstractRequest(RestClient.RequestMethod requestMethod, int timeout) {
		this.requestMethod = requestMethod;
		this.timeout = timeout;
	}

	@Override
	public final Pair<Response, ResponseError> call() {
		// Every branch below assigns this, so call() returns null only if a Throwable that is not
		// an Exception escapes.
		Pair<Response, ResponseError> result = null;

		try {
			// getClient() is called again on each later line, so it has to return the same client
			// that executed here.
			getClient().Execute(requestMethod, timeout);

			try {
				// Only status 200 counts as success, so a 201 or 204 is reported as
				// SERVER_RESPONSE_NOT_SUCCESS with that code.
				if (getClient().getResponseCode() != HttpStatus.SC_OK) {
					result = new Pair<Response, ResponseError>(
							null,
							new ResponseError(
									ResponseError.Error.SERVER_RESPONSE_NOT_SUCCESS,
									getClient().getResponseCode()));
				} else {
					result = new Pair<Response, ResponseError>(getResponse(),
							null);
				}
			} catch (Exception e) {
				// This inner catch marks failures that happen after the request completed, such as
				// parsing the body, apart from transport failures.
				result = new Pair<Response, ResponseError>(null,
						new ResponseError(ResponseError.Error.RESPONSE_ERROR, e));
			}
		} catch (Exception e) {
			// Connection failures are classified by the exception type
			if (e instanceof ConnectTimeoutException
					|| e instanceof SocketTimeoutException) {
				result = new Pair<Response, ResponseError>(null,
						new ResponseError(
								ResponseError.Error.SERVER_UNAVAILABLE, e));

			} else if (e instanceof HttpHostConnectException) {
				result = new Pair<Response, ResponseError>(null,
						new ResponseError(
								ResponseError.Error.NO_NETWORK_CONNECTION, e));

			} else {
				// Any other exception thrown by Execute, including runtime ones, becomes
				// SERVER_ERROR.
				result = new Pair<Response, ResponseError>(null,
						new ResponseError(ResponseError.Error.SERVER_ERROR, e));
			}
		}

		return result;
	}

	/**
	 * Must return one fixed client, because call() executes it and then reads its status and body.
	 */
	public abstract RestClient getClient();

	/**
	 * Called only after a 200 status, and anything it throws is reported as RESPONSE_ERROR.
	 */
	public abstract Response getResponse();
}
