package com.publics.okhttp.exceptions;

/**
 * A failed request: the server's message, or the transport's.
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }
}
