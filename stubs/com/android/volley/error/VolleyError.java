/*
 * Stand-in for VolleyPlus's com.android.volley.error.VolleyError (VolleyPlus is served by no
 * registry): a request that failed, by its status or by its connection.
 */
package com.android.volley.error;

/**
 * Unlike VolleyPlus's, this keeps no network response.
 */
public class VolleyError extends Exception {

    public VolleyError(String message) {
        super(message);
    }

    public VolleyError(Throwable cause) {
        super(cause);
    }
}
