/*
 * Stand-in for xUtils 2's com.lidroid.xutils.http.client.HttpRequest (not on Maven Central):
 * only its HttpMethod names are used.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        /**
         * Only GET and POST exist here, while xUtils' HttpMethod also has PUT, DELETE, HEAD and
         * others.
         */
        GET, POST
    }
}
