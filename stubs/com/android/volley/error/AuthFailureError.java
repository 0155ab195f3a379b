/*
 * Stand-in for VolleyPlus's com.android.volley.error.AuthFailureError (VolleyPlus is served by no
 * registry): what Request.getParams may throw.
 */
package com.android.volley.error;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(String message) {
        super(message);
    }
}
