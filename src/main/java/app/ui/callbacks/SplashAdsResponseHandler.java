/*
 * Handles the ads-configuration reply on the splash screen. It reads the "Ads" array and copies
 * the redirect and ad unit settings into static fields of AdsConfig, then calls the activity's
 * proceed(). Every path ends in proceed(), whether parsing succeeds, the JSON is bad or the
 * network fails, so the splash screen moves on even when the settings did not load.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.ui.SplashActivity;
import config.AdsConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashAdsResponseHandler implements com.android.volley.Response.Listener, com.android.volley.Response.ErrorListener {
    public final SplashActivity activity;

    public SplashAdsResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response) {
        String body = (String) response;
        SplashActivity splashActivity = this.activity;
        try {
            JSONArray jSONArray = new JSONObject(body).getJSONArray("Ads");
            // Each entry overwrites the same static fields, so with several entries the last one
            // wins. With an empty array nothing is set and the fields keep their earlier values.
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                AdsConfig.redirectFlag = jSONObject.getString("status_app");
                AdsConfig.redirectUrl = jSONObject.getString("link_redirect");
                AdsConfig.bannerId = jSONObject.getString("banner_id");
                AdsConfig.interstitialId = jSONObject.getString("interstitial_id");
                AdsConfig.rewardId = jSONObject.getString("reward_id");
                // These reads keep their keys required. If any is missing, the JSONException goes
                // to the catch, but the fields already set from that entry stay changed.
                jSONObject.getString("natives_id");
                jSONObject.getString("open_app_id");
                jSONObject.getString("channel_id");
                jSONObject.getInt("interval_interstitial");
            }
            splashActivity.proceed();
        } catch (JSONException e) {
            splashActivity.proceed();
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.proceed();
        Toast.makeText(splashActivity, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
