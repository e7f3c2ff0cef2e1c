/*
 * Exchange screen. onCreate loads the stored user id and email, refreshes the shared coin balance
 * from "MyKoin", binds six buttons to WithDrawClickListener codes 0 to 5, shows a banner, and
 * sends the balance to the server, where the results are only logged. exchangeCoins checks the
 * balance locally, then queues the exchange request with listeners that get this activity.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.ExchangeCoinsRequest;
import app.ui.callbacks.UpdateCoinsRequest;
import app.ui.callbacks.WithDrawClickListener;

import com.android.volley.toolbox.Volley;
import com.fenrira.tebakberhadiahuang.R;

import config.AdsConfig;
import errors.ExchangeErrorListener;
import helper.AppHelper;
import responses.ExchangeResponseListener;

/**
 * Coin exchange for a bank transfer, open after login.
 */
public class WithDrawActivity extends AppCompatActivity {
    public String userId;
    public String email;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw);
        SharedPreferences prefs = getSharedPreferences("MyAppPrefs", MODE_PRIVATE);
        userId = prefs.getString("user_id", "");
        email = prefs.getString("email", "");
        // The stored value wins; the static value is used only when nothing has been saved yet.
        AdsConfig.coins = getSharedPreferences("MyKoin", MODE_PRIVATE).getInt("koin", AdsConfig.coins);
        // Info, the four exchange options and the history, in WithDrawClickListener's order.
        int[] buttons = {R.id.info_button, R.id.exchange_10000, R.id.exchange_5500, R.id.exchange_3000,
                R.id.exchange_1950, R.id.history_button};
        // The array index becomes the listener code, so reordering the array changes what each
        // button does.
        for (int i = 0; i < buttons.length; i++) {
            findViewById(buttons[i]).setOnClickListener(new WithDrawClickListener(this, i));
        }
        AppHelper.setupBanner(this, (RelativeLayout) findViewById(R.id.rl));
        // The server takes the coins earned on this device.
        Volley.newRequestQueue(this).add(new UpdateCoinsRequest(
                response -> Log.d("updateCoins", String.valueOf(response)),
                error -> Log.e("updateCoins", String.valueOf(error)),
                userId, AdsConfig.coins, 0));
    }

    /**
     * The balance is only checked here, not reduced. With 5000 coins, a 5500 exchange shows the
     * toast and sends nothing, while 6000 coins queue the request, and ExchangeResponseListener
     * receives the coin count.
     */
    public void exchangeCoins(int coins, int amount) {
        if (AdsConfig.coins < coins) {
            Toast.makeText(this, "Koin Anda tidak cukup", Toast.LENGTH_SHORT).show();
            return;
        }
        // Each exchange builds a new request queue.
        Volley.newRequestQueue(this).add(new ExchangeCoinsRequest(this, new ExchangeResponseListener(this, coins),
                new ExchangeErrorListener(this), coins, amount));
    }
}
