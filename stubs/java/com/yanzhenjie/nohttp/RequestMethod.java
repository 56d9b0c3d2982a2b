// Stand-in for NoHttp's RequestMethod (not served for android.support): the HTTP methods used.
package com.yanzhenjie.nohttp;

/**
 * NoHttp's enum also holds PUT, DELETE, HEAD and other methods.
 */
public enum RequestMethod {
    GET,
    POST
}
