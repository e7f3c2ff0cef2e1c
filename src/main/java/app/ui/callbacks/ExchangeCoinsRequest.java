/*
 * Volley POST request that asks the server to exchange a number of coins for an amount on behalf
 * of the withdrawing user.
 */
package app.ui.callbacks;

import android.util.Log;

import com.android.volley.Request;
import com.fenrira.tebakberhadiahuang.ui.WithDrawActivity;

import errors.ExchangeErrorListener;
import responses.ExchangeResponseListener;

import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public final class ExchangeCoinsRequest extends StringRequest {
    public final WithDrawActivity activity;
    public final int coins;
    public final int amount;

    /**
     * Coins and amount are fixed at construction, and the response and error go to the given
     * listeners.
     */
    public ExchangeCoinsRequest(WithDrawActivity withDrawActivity, ExchangeResponseListener responseListener, ExchangeErrorListener errorListener, int coins, int amount) {
        super(Request.Method.POST, "https://app.example/webku/exchange_coins.php", responseListener, errorListener);
        this.activity = withDrawActivity;
        this.coins = coins;
        this.amount = amount;
    }

    /**
     * Volley calls this when it builds the form body, so user_id and email are read from the
     * activity at send time, not at construction. Numbers are sent as decimal strings, so 1950
     * becomes "1950".
     */
    @Override
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        WithDrawActivity activity = this.activity;
        hashMap.put("user_id", activity.userId);
        hashMap.put("coins", String.valueOf(this.coins));
        hashMap.put("amount", String.valueOf(this.amount));
        hashMap.put("email", activity.email);
        Log.d("exchangeCoins", "POST Params: " + hashMap.toString());
        return hashMap;
    }
}
