// Stand-in for Facebook's com.facebook.GraphResponse: getError() is null when the Graph request answered.
package com.facebook;

public class GraphResponse {

    private final FacebookException error;

    GraphResponse(FacebookException error) {
        this.error = error;
    }

    public FacebookException getError() {
        return error;
    }
}
