/*
 * Parses the reply to an exchange as JSON. When status is "success", it takes the requested coins
 * off AdsConfig.coins, saves the new balance under "koin" in "MyKoin" and keeps the returned id
 * under "transaction_id" in "MyAppPrefs". The server's message is toasted in every case, and a
 * parse failure toasts the exception text instead.
 */
package responses;

import android.content.Context;
import android.widget.Toast;

import com.android.volley.Response;
import com.fenrira.tebakberhadiahuang.ui.WithDrawActivity;

import config.AdsConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The server's answer to an exchange: on success the coins come off the local balance and the
 * transaction id is kept for the status poller.
 */
public final class ExchangeResponseListener implements Response.Listener {
    public final WithDrawActivity activity;
    public final int coins;

    public ExchangeResponseListener(WithDrawActivity activity, int coins) {
        this.activity = activity;
        this.coins = coins;
    }

    @Override
    public void onResponse(Object response) {
        try {
            JSONObject json = new JSONObject((String) response);
            if (json.getString("status").equals("success")) {
                // Any other status leaves the balance alone; for example, 20450 coins with a 10000
                // exchange saves 10450.
                AdsConfig.coins -= coins;
                activity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit().putInt("koin", AdsConfig.coins).apply();
                activity.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit()
                        .putString("transaction_id", json.getString("transaction_id")).apply();
            }
            Toast.makeText(activity, json.getString("message"), Toast.LENGTH_LONG).show();
        } catch (JSONException e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
