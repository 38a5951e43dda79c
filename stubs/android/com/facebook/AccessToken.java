// Stand-in for the Facebook SDK's AccessToken (the SDK is not a dependency): the token a graph
// request is made with.
package com.facebook;

public final class AccessToken {
    public final String token;

    public AccessToken(String token) {
        this.token = token;
    }
}
