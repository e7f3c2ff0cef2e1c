/*
 * Volley error listener that writes the failure to the error log under the tag "ResponseError",
 * prefixed with the code it was built with.
 */
package handlers;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Logs a failed request. Code 26 is the leaderboard's.
 */
public final class ResponseErrorListener implements Response.ErrorListener {
    public final int code;

    public ResponseErrorListener(int code) {
        this.code = code;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("ResponseError", code + ": " + error);
    }
}
