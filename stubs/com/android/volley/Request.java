/*
 * Stand-in for VolleyPlus's com.android.volley.Request (VolleyPlus is served by no registry):
 * a request's method, URL, form parameters and the listener that takes its error.
 */
package com.android.volley;

import com.android.volley.error.AuthFailureError;
import com.android.volley.error.VolleyError;

import java.util.Map;

public abstract class Request {

    public interface Method {
        int POST = 1;
    }

    final int method;
    final String url;
    private final Response.ErrorListener errorListener;

    protected Request(int method, String url, Response.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.errorListener = errorListener;
    }

    /** Form parameters of the body; null sends none. */
    protected Map<String, String> getParams() throws AuthFailureError {
        return null;
    }

    /** Hands on the body of a 2xx answer. */
    protected abstract void deliverResponse(String body);

    void deliverError(VolleyError error) {
        errorListener.onErrorResponse(error);
    }
}
