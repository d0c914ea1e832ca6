package com.torlanix.brivanor.v2.loyaltypoint;

/**
 * Thrown when an API answers with a return code other than success; carries the server message.
 */
public class ApiErrorException extends Exception {

    public ApiErrorException(String message) {
        super(message);
    }
}
