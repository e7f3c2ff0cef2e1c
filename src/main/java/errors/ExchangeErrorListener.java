/*
 * Error side of the coin exchange. A failed request shows a long toast with the error's text on
 * the withdraw screen, and nothing else changes.
 */
package errors;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenrira.tebakberhadiahuang.ui.WithDrawActivity;

public final class ExchangeErrorListener implements Response.ErrorListener {
    public final WithDrawActivity activity;

    public ExchangeErrorListener(WithDrawActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Terjadi kesalahan: " + error, Toast.LENGTH_LONG).show();
    }
}
