package app.ui.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.TukarCoins;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler
        implements V0.n_2,
                   V0.m_2 {
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void g(Object obj) {
        String response = (String) obj;
        LoginActivity loginActivity = this.activity;
        try {
            JSONObject json = new JSONObject(response);
            if (json.getString("status").equals("success")) {
                LoginActivity.showMessage(loginActivity, "Login berhasil!");
                int coins = json.getInt("coins");
                String userId = json.getString("user_id");
                SharedPreferences.Editor coinEditor = loginActivity.getSharedPreferences("MyKoin", 0).edit();
                coinEditor.putInt("koin", coins);
                coinEditor.apply();
                SharedPreferences.Editor editor = loginActivity.getSharedPreferences("MyAppPrefs", 0).edit();
                editor.putString("user_id", userId);
                editor.apply();
                loginActivity.startActivity(new Intent(loginActivity, TukarCoins.class));
                loginActivity.finish();
            } else {
                LoginActivity.showMessage(loginActivity, json.getString("message"));
                return;
            }

            return;
        }
        catch (JSONException e) {
            e.printStackTrace();
            LoginActivity.showMessage(loginActivity, "Kesalahan parsing JSON.");
        }
    }

    @Override
    public void r(V0.o_2 error) {
        Log.e("LoginError", error.toString());
        LoginActivity.showMessage(this.activity, "Terjadi kesalahan. Coba lagi.");
    }
}
