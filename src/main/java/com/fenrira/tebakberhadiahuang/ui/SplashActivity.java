/*
 * Decides at launch whether the device is online. With a connected, available network it sends a
 * GET to the app's base URL and leaves the response handler to continue. Otherwise it shows a
 * non-cancelable dialog whose two buttons go to SplashDialogClickListener codes 0 and 1. proceed
 * starts the timer that leads on.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.ui.callbacks.GameCountDownTimer;
import app.ui.callbacks.SplashAdsResponseHandler;
import app.ui.callbacks.SplashDialogClickListener;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenrira.tebakberhadiahuang.R;

import helper.AppHelper;

/**
 * Launcher. Online it reads the ad settings of the quiz document, then opens the main menu after
 * six seconds; offline it asks first.
 */
public class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        NetworkInfo ni = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (ni != null && ni.isConnected() && ni.isAvailable()) {
            SplashAdsResponseHandler handler = new SplashAdsResponseHandler(this);
            Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppHelper.baseUrl, handler, handler));
            // Returning here keeps the offline dialog from also showing.
            return;
        }
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setTitle("Tidak ada koneksi")
                .setMessage("Tidak ada koneksi internet. Main secara offline?")
                .setPositiveButton("Ya", new SplashDialogClickListener(this, 0))
                .setNegativeButton("Lanjut", new SplashDialogClickListener(this, 1))
                .show();
    }

    /**
     * Each call creates and starts a new timer.
     */
    public void proceed() {
        new GameCountDownTimer(this).start();
    }
}
