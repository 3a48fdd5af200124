package com.appnexus.opensdk;

/** Stand-in for the AppNexus ad SDK's result of a failed ad request. */
public class ResultCode {
    private final String message;

    ResultCode(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
