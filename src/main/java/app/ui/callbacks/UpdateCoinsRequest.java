/*
 * Volley POST request that sends a user id and a coin count to the coin update endpoint.
 */
package app.ui.callbacks;

import java.util.HashMap;
import java.util.Map;

import com.android.volley.Request;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.StringRequest;

public final class UpdateCoinsRequest extends StringRequest {
    public final int type;
    public final String userId;
    public final int coins;

    /**
     * The values are fixed at construction, and type only selects a branch in getParams.
     */
    public UpdateCoinsRequest(Listener responseListener, ErrorListener errorListener, String userId, int coins, int type) {
        super(Request.Method.POST, "https://app.example/webku/update_coins.php", responseListener, errorListener);
        this.type = type;
        this.userId = userId;
        this.coins = coins;
    }

    /**
     * Either branch returns a new map holding user_id and the coins as a decimal string, so 250
     * becomes "250". Volley form-encodes this map as the POST body.
     */
    @Override
    public final Map getParams() {
        switch (type) {
            case 0:
                HashMap map = new HashMap();
                map.put("user_id", userId);
                map.put("coins", String.valueOf(coins));
                return map;
            default:
                HashMap map2 = new HashMap();
                map2.put("user_id", this.userId);
                map2.put("coins", String.valueOf(this.coins));
                return map2;
        }
    }
}
