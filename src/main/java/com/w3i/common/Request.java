package com.w3i.common;

import org.apache.http.client.HttpClient;

/**
 * Subclasses supply prepare, isValid and execute; the callback set here receives at most one
 * response.
 */
public abstract class Request {
    /**
     * HttpClient shared by all requests; when it is null, the request's own
     * http client is used
     */
    private static HttpClient sharedHttpClient = null;
    /**
     * This is the http client for this request
     *
     */
    private HttpClient httpClient;

    /**
     * web service url
     */
    private String url;

    /**
     * Application identifier
     */
    private String appId;

    /**
     * Request body
     */
    private String body;

    /**
     * Http method to be used
     */
    private Request$HTTP_ACTION httpAction;

    /***
     Callback notified when a response is delivered
     ***/
    private RequestCallback callback = null;

    public Request() {
    }

    /**
     * Gets http action for the request
     *
     */
    public final Request$HTTP_ACTION getHttpAction() {
        return httpAction;
    }


    /**
     * Sets http action for the request
     */
    protected final void setHttpAction(final Request$HTTP_ACTION httpAction) {
        this.httpAction = httpAction;
    }

    /**
     * Get the http client for the request
     */
    public final HttpClient getHttpClient() {
        // A non-null sharedHttpClient always wins over the client set through setHttpClient.
        HttpClient currentHttpClient = null;
        /* Get current http client for the request */
        if (Request.sharedHttpClient != null) {
            // The result of this equals call is discarded, so the line has no effect on which
            // client is returned.
            Request.sharedHttpClient.equals(this);
            currentHttpClient = Request.sharedHttpClient;
        } else {
            // When no shared client exists this may be null if setHttpClient was never called.
            currentHttpClient = this.httpClient;
        }
        return currentHttpClient;
    }

    /**
     * Sets the http client for this request
     *
     */
    public final void setHttpClient(final HttpClient httpClient) {
        this.httpClient = httpClient;
    }

    /**
     * Gets the url string
     *
     */
    public final String getUrl() {
        return this.url;
    }

    /**
     * Sets the url string
     *
     */
    protected final void setUrl(final String newUrl) {
        this.url = newUrl;
    }

    /**
     * Gets appId
     *
     */
    public final String getAppId() {
        return this.appId;
    }

    /**
     * Sets the appId
     *
     */
    protected final void setAppId(final String appId) {
        this.appId = appId;
    }

    /**
     * Gets the body
     *
     */
    public final String getBody() {
        return this.body;
    }

    /**
     * Sets the body
     *
     */
    protected final void setBody(final String body) {
        this.body = body;
    }

    /**
     * Prepares the request
     */
    public abstract void prepare();

    /**
     * Validates request atributes
     *
     */
    public abstract boolean isValid();

    /**
     * Executes the request
     *
     */
    public abstract Response execute();

    /**
     * Sets the callback notified with the response
     *
     */
    public final void setCallback(RequestCallback callback) {
        this.callback = callback;
    }


    /**
     * Notifies the callback once and then clears it
     */
    public final void deliverResponse(boolean success, Response response) {
        // Clearing the callback after the call makes later deliveries no-ops, so a response is
        // reported at most once per setCallback.
        if (this.callback != null) {
            this.callback.onResponse(success, response);
            // The callback is cleared only after onResponse returns; if it throws, the callback
            // stays set and a later call may deliver again.
            this.callback = null;
        }
    }

}
