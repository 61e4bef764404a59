package com.inmobi.ads;

/**
 * Stand-in for the InMobi SDK's InMobiAdRequestStatus (ad service not rebuilt).
 */
public class InMobiAdRequestStatus {
    /**
     * Only two codes exist here, unlike the InMobi SDK's many, such as NO_FILL.
     */
    public enum StatusCode {
        NO_ERROR,
        NETWORK_UNREACHABLE
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode, String message) {
        this.statusCode = statusCode;
        this.message = message;
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}
