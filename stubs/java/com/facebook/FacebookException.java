// Stand-in for Facebook's com.facebook.FacebookException: the error a log-in or Graph request reports.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
