/*
 * Sends one HTTP request over an exchange that is already set up, then builds the response from
 * what the server sends back. intercept writes the request headers. It then skips the body, waits
 * on an Expect: 100-continue reply, or streams the body, leaving the body open for duplex bodies.
 * After that it reads response headers, skipping one leading informational response, and attaches
 * a response body. A write failure that the exchange has recorded is held back so that a response
 * the server already sent can still be read. If reading also fails, the write error is thrown with
 * the read error suppressed.
 */
package unnamed;

import java.io.IOException;
import java.net.ProtocolException;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.connection.Exchange;
import okhttp3.internal.http.HttpMethod;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.http2.ConnectionShutdownException;
import okio.BufferedSink;
import okio.Okio;

/**
 * This is the last interceptor in the chain. It makes a network call to the server.
 */
public final class CallServerInterceptor implements Interceptor {
    /**
     * When true, a 101 response gets an empty body instead of one read from the exchange.
     */
    public final boolean forWebSocket;

    public CallServerInterceptor(boolean forWebSocket) {
        this.forWebSocket = forWebSocket;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) {
        // checked I/O exceptions are rethrown without being declared
        try {
            // Stays null unless the 100-continue wait returned a final response. In that case no
            // body is sent, and this builder serves as the first response below.
            Response.Builder responseBuilder = null;
            // whether responseHeadersStart() still has to be reported
            boolean invokeStartEvent = true;

            Intrinsics.checkNotNullParameter(chain, "chain");

            RealInterceptorChain realChain = (RealInterceptorChain) chain;
            Exchange exchange = realChain.getExchange$okhttp();
            Intrinsics.checkNotNull(exchange);
            Request request = realChain.getRequest$okhttp();

            RequestBody requestBody = request.body();
            // Taken before the headers are written and stamped on every response built below,
            // including the one read after an informational response.
            long sentRequestMillis = System.currentTimeMillis();

            IOException exception = null;

            try {
                exchange.writeRequestHeaders(request);

                if (!HttpMethod.permitsRequestBody(request.method()) || requestBody == null) {
                    // If there's no request body, we're done sending it.
                    exchange.noRequestBody();
                } else {
                    String requestHeader = request.header("Expect");

                    if (StringsKt.equals("100-continue", requestHeader, true)) {
                        // wait for the server's interim response before sending the body
                        exchange.flushRequest();
                        // A null builder means the body should now be sent; a non-null one is the
                        // server's answer given before any body was sent.
                        responseBuilder = exchange.readResponseHeaders(true);
                        exchange.responseHeadersStart();
                        invokeStartEvent = false;
                    }

                    if (responseBuilder == null) {

                        BufferedSink bodySink;

                        // For a duplex body the headers are flushed first and the sink is not
                        // closed, and finishRequest below is skipped, so the request stream stays
                        // open while the response is read.
                        if (requestBody.isDuplex()) {
                            exchange.flushRequest();
                            bodySink = Okio.buffer(exchange.createRequestBody(request, true));
                            requestBody.writeTo(bodySink);
                        } else {
                            bodySink = Okio.buffer(exchange.createRequestBody(request, false));
                            requestBody.writeTo(bodySink);
                            // Closing the sink ends the non-duplex request body before
                            // finishRequest runs.
                            bodySink.close();
                        }
                    } else {
                        // the server answered before the body was sent
                        exchange.noRequestBody();
                        // On a connection that is not multiplexed, the declared body was never
                        // sent, so the connection takes no further exchanges. A multiplexed
                        // connection stays usable.
                        if (!exchange.getConnection$okhttp().isMultiplexed$okhttp()) {
                            exchange.noNewExchangesOnConnection();
                        }
                    }
                }

                if (requestBody == null || !requestBody.isDuplex()) {
                    exchange.finishRequest();
                }
            } catch (IOException e) {
                // A shut-down connection, or a failure the exchange did not record, is rethrown at
                // once. Only a recorded failure falls through, so the server's response can still
                // be tried.
                if (e instanceof ConnectionShutdownException) {
                    throw e;
                }
                if (!exchange.getHasFailure$okhttp()) {
                    throw e;
                }
                exception = e;
            }


            try {
                if (responseBuilder == null) {
                    // With false, an informational reply comes back here as a normal builder and
                    // is caught by the informational check below.
                    responseBuilder = exchange.readResponseHeaders(false);
                    Intrinsics.checkNotNull(responseBuilder);

                    if (invokeStartEvent) {

                        exchange.responseHeadersStart();
                        invokeStartEvent = false;
                    }
                }

                Response response =
                        responseBuilder.request(request)
                                .handshake(exchange.getConnection$okhttp().handshake())
                                .sentRequestAtMillis(sentRequestMillis)
                                .receivedResponseAtMillis(System.currentTimeMillis())
                                .build();

                int code = response.code();
                // Only one informational response is skipped: for 103 followed by 200, the second
                // read yields the 200. Code 101 is not informational here, so it goes on to the
                // websocket branch.
                if (isInformational(code)) {
                    responseBuilder = exchange.readResponseHeaders(false);
                    Intrinsics.checkNotNull(responseBuilder);
                    if (invokeStartEvent) {
                        exchange.responseHeadersStart();
                    }

                    response =
                            responseBuilder.request(request)
                                    .handshake(exchange.getConnection$okhttp().handshake())
                                    .sentRequestAtMillis(sentRequestMillis)
                                    .receivedResponseAtMillis(System.currentTimeMillis())
                                    .build();

                    code = response.code();
                }

                exchange.responseHeadersEnd(response);

                response = forWebSocket && code == 101
                        // Connection is informing the client to upgrade to a websocket connection
                        // (HTTP/1.1 101 Switching Protocols). The response body is not a real response body,
                        // so create one that is empty.
                        ? response.newBuilder().body(Util.EMPTY_RESPONSE).build()
                        : response.newBuilder().body(exchange.openResponseBody(response)).build();


                // No new exchanges on this connection if the request or the response says "Connection: close"
                if (StringsKt.equals("close", response.request().header("Connection"), true)
                        || StringsKt.equals("close", response.header("Connection"), true)) {
                    exchange.noNewExchangesOnConnection();
                }
                // contentLength counts as -1 when there is no body, so only a body that declares a
                // positive length fails. A 204 with length 0 or an unknown length passes.
                if ((code == 204 || code == 205) &&
                        (response.body() != null ? response.body().contentLength() : -1) > 0) {
                    throw new ProtocolException(
                            "HTTP " + code + " had non-zero Content-Length: " + response.body().contentLength());
                }

                return response;
            } catch (IOException e) {
                // A held write error takes precedence: the read error is attached to it as
                // suppressed, and the write error is thrown.
                if (exception != null) {
                    ExceptionsKt.addSuppressed(exception, e);
                    throw exception;
                }
                throw e;
            }
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves intercept through sneakyThrow
            // unchanged, because the method declares no checked exceptions.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * True for 100 and for 102 to 199. 101 is left out, so a protocol switch is treated as a final
     * response.
     */
    public final boolean isInformational(int code) {
        return code == 100 || code >= 102 && code < 200;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
