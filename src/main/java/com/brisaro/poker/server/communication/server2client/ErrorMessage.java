/*
 * Pairs a refusal category with its reason. At present the only category is SIT_IN_FAILED, and the
 * reasons are a seat already taken or too few stakes.
 */
package com.brisaro.poker.server.communication.server2client;

/**
 * Payload of ERROR_MESSAGE: a request the server refused, and why.
 */
public class ErrorMessage {
    public enum ErrorCode {
        SIT_IN_FAILED
    }

    public enum ErrorDescription {
        SEAT_ALREADY_TAKEN,
        NOT_ENOUGH_STAKES
    }

    /**
     * Set only through the constructor.
     */
    public ErrorCode errorCode;
    public ErrorDescription errorDescription;

    public ErrorMessage(ErrorCode errorCode, ErrorDescription errorDescription) {
        this.errorCode = errorCode;
        this.errorDescription = errorDescription;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public ErrorDescription getErrorDescription() {
        return errorDescription;
    }
}
