/*
 * Holds an HTTP response's status code, status text, message and body. readStream fills the body
 * only while the type is STRING, the default. The message constructor builds a response with
 * status -10, the message as status text and a null body.
 */
package com.w3i.common;

import java.io.InputStream;
import java.util.Scanner;

public class Response {
    private Response$TYPE type = Response$TYPE.STRING;
    private int statusCode;
    private String body;
    private String message;
    private String statusText = "Unknown";

    public Response() {

    }

    public Response(final String message) {
        this.statusCode = -10;
        this.statusText = message;
        // With a null stream, readStream leaves the body null rather than "".
        this.readStream(null);
    }

    public final String getBody() {
        return this.body;
    }

    /* Reads the response stream into a string */
    public final void readStream(final InputStream pIs) {
        if (this.type == Response$TYPE.STRING) {
            String body = null;
            if (pIs != null) {
                // Starting from "" means an empty stream yields an empty body, not null.
                body = "";
                Scanner scanner = new Scanner(pIs);
                while (scanner.hasNext()) {
                    // nextLine drops line terminators, so the lines "a" and "b" become "ab".
                    body += scanner.nextLine();
                }
                // Closing the Scanner also closes the stream passed in.
                scanner.close();
            }
            this.body = body;
        }
    }

    public final int getStatusCode() {
        return this.statusCode;
    }

    public final void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }

    public final void setMessage(final String message) {
        this.message = message;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final void setStatusText(final String statusText) {
        this.statusText = statusText;
    }
}
