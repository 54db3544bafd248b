/*
 * Base for the platform's REST calls, each run as a Callable that yields a Pair of parsed response
 * and ResponseError. A subclass builds its URL into query, fills a RestClient returned by
 * getClient, and parses the client's text body in getResponse. call() runs that client with the
 * method and timeout given at construction. It then sorts the outcome by status code and by what
 * parsing throws. The error half is null only on a 200 reply, and every other path puts null in
 * the response half.
 */
package com.brisaro.common.platform.requests;

import android.net.TrafficStats;
import android.util.Pair;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.RestClient;
import com.brisaro.common.platform.responses.ResponseError;
import com.google.gson.JsonSyntaxException;

import java.net.SocketException;
import java.util.concurrent.Callable;

public abstract class AbstractRequest<Response> implements Callable<Pair<Response, ResponseError>> {
    private final RestClient.RequestMethod method;
    private final int timeOut;
    /**
     * Full request URL without parameters, set by the subclass constructor.
     */
    public String query;

    public AbstractRequest(RestClient.RequestMethod method, int timeOut) {
        this.method = method;
        this.timeOut = timeOut;
    }

    public abstract Response getResponse();

    public abstract RestClient getClient();

    /**
     * Appends the client's query string to query, so ".../rest/account/x" plus "?id=5" gives the
     * full URL. With no parameters it returns query alone.
     */
    public String getImgQuery() {
        return query + getClient().combineParams();
    }

    /**
     * Gives the parsed response's toString for error reports. It swallows any exception so that
     * the error path itself cannot throw.
     */
    private String describeResponse() {
        try {
            Response response = getResponse();
            return response != null ? response.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final Pair<Response, ResponseError> call() {
        try {
            // Tags socket traffic from this thread for TrafficStats before the client opens any
            // connection.
            TrafficStats.setThreadStatsTag(777);

            getClient().Execute(method, timeOut);
            try {

                // A code of 0 means executeRequest never stored a status because it caught a
                // failure, so this counts as no connection. Any status other than 200, such as
                // 404, becomes SERVER_RESPONSE_NOT_SUCCESS carrying that code.
                if (getClient().getResponseCode() == 0) {

                    return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.NO_NETWORK_CONNECTION, getClient().getResponseCode()));

                } else if (getClient().getResponseCode() != 200) {

                    return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.SERVER_RESPONSE_NOT_SUCCESS, getClient().getResponseCode()));

                } else {

                    // Parsing happens here, so a malformed body shows up in the catches below and
                    // not in the client.
                    return new Pair<Response, ResponseError>(getResponse(), null);

                }

            } catch (JsonSyntaxException ex) {
                // describeResponse re-parses the body and gives null if that throws again or the
                // response is null.
                String body = describeResponse();
                if (body != null) {
                    CommonApplication.getInstance().reportExceptionWithTag(ex, "Request" + body);
                } else {
                    CommonApplication.getInstance().reportException(ex);
                }
                if (body != null) {
                    return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.RESPONSE_ERROR, ex, body));
                }
                return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.RESPONSE_ERROR, ex));

            } catch (IllegalStateException ex) {
                String body = describeResponse();
                if (body != null) {
                    CommonApplication.getInstance().reportExceptionWithTag(ex, "Request" + body);
                } else {
                    CommonApplication.getInstance().reportException(ex);
                }
                if (body != null) {
                    return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.RESPONSE_ERROR, ex, body));
                }
                return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.RESPONSE_ERROR, ex));

            } catch (Exception e) {
                String body = describeResponse();
                if (body != null) {
                    CommonApplication.getInstance().reportExceptionWithTag(e, "Request" + body);
                } else {
                    CommonApplication.getInstance().reportException(e);
                }
                if (body != null) {
                    return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.RESPONSE_ERROR, e, body));
                }
                return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.RESPONSE_ERROR, e));

            }
        } catch (Exception e) {
            if (e instanceof SocketException) {
                return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.NO_NETWORK_CONNECTION, e));
            } else {
                return new Pair<Response, ResponseError>(null, new ResponseError(ResponseError.Error.SERVER_ERROR, e));
            }
        }
    }
}
