/*
 * Holds a fixed endpoint, path, payload and header, and turns each incoming event into a built
 * RestRequest that is handed to the dispatcher along with a response callback. schedule is the
 * path that needs no callback from the caller: it calls send with a callback that passes what it
 * receives to onError, whose body is empty.
 */
package unnamed;

public final class PlatformRequest implements RequestSender {

    public final RequestEndpoint endpoint;
    public final RequestPayload payload;
    public final String path;
    public final RequestHeader header;
    public final RequestDispatcher callback;

    public PlatformRequest(RequestEndpoint endpoint, String path, RequestPayload payload, RequestHeader header, RequestDispatcher callback) {
        this.endpoint = endpoint;
        this.path = path;
        this.payload = payload;
        this.header = header;
        this.callback = callback;
    }

    @Override
    public void schedule(RequestEvent request) {
        send(request, e -> {
            onError(e);
        });
    }

    @Override
    public void send(RequestEvent request, ResponseCallback responseCallback) {
        RestRequest restRequest = RestRequest.builder()
                .setEndpoint(endpoint)
                .setEvent(request)
                .setPath(path)
                .setHeader(header)
                .setPayload(payload)
                .build();

        // The dispatcher receives the callback as given; this class never looks at the response
        // itself.
        callback.dispatch(
                restRequest,
                responseCallback
                );
    }

    public RequestEndpoint getEndpoint() {
        return endpoint;
    }

    public static void onError(Exception e) {
    }
}
