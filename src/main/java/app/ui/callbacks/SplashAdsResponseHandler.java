package app.ui.callbacks;

import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.ui.SplashActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashAdsResponseHandler implements V0.n_2, V0.m_2 {
    public final SplashActivity activity;

    public SplashAdsResponseHandler(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void g(Object response) {
        String body = (String) response;
        SplashActivity splashActivity = this.activity;
        try {
            JSONArray jSONArray = new JSONObject(body).getJSONArray("Ads");
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                a.a_2.q = jSONObject.getString("status_app");
                a.a_2.r = jSONObject.getString("link_redirect");
                android.support.v4.media.session.a_2.a = jSONObject.getString("banner_id");
                android.support.v4.media.session.a_2.b = jSONObject.getString("interstitial_id");
                android.support.v4.media.session.a_2.c = jSONObject.getString("reward_id");
                jSONObject.getString("natives_id");
                jSONObject.getString("open_app_id");
                jSONObject.getString("channel_id");
                jSONObject.getInt("interval_interstitial");

                splashActivity.proceed();
            }
        } catch (JSONException e) {
            splashActivity.proceed();
            e.printStackTrace();
        }
    }

    @Override
    public void r(V0.o_2 error) {
        SplashActivity splashActivity = this.activity;
        splashActivity.proceed();
        Toast.makeText(splashActivity, "Error" + error.toString(), 0).show();
    }
}
