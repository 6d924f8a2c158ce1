/*
 * Exception for a non-success HTTP reply whose message joins code and reason, for example "404 :
 * Not Found".
 */
package com.lorvara.api;

class HttpStatusException extends Exception {

    private int statusCode;
    public HttpStatusException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    @Override
    public String getMessage() {
        return statusCode + " : " + super.getMessage();
    }
}
