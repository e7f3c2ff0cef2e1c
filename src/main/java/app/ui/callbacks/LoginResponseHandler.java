/*
 * Handles the reply to a login request. On a JSON body with status "success", it stores the coin
 * count, the user id and the typed email in two SharedPreferences files, opens WithDrawActivity
 * and finishes the login screen. Any other status shows the server's message. Bad JSON or a
 * network error shows a fixed message.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.WithDrawActivity;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseHandler
        implements com.android.volley.Response.Listener,
                   com.android.volley.Response.ErrorListener {
    public final LoginActivity activity;

    public LoginResponseHandler(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        LoginActivity loginActivity = this.activity;
        try {
            JSONObject json = new JSONObject(response);
            // getString throws if "status" is missing, which lands in the catch below, so such a
            // body is treated as a parse error.
            if (json.getString("status").equals("success")) {
                LoginActivity.showMessage(loginActivity, "Login berhasil!");
                // Coins and user_id are read before anything is saved. If either key is missing,
                // neither file is written, though the success message has already been shown.
                int coins = json.getInt("coins");
                String userId = json.getString("user_id");
                // Coins go to the "MyKoin" file under key "koin", separate from "MyAppPrefs". Code
                // that reads the balance must use these same names.
                SharedPreferences.Editor coinEditor = loginActivity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
                coinEditor.putInt("koin", coins);
                coinEditor.apply();
                SharedPreferences.Editor editor = loginActivity.getSharedPreferences("MyAppPrefs", Context.MODE_PRIVATE).edit();
                editor.putString("user_id", userId);
                // The saved email is read again from the input field when the response arrives,
                // not taken from the request.
                editor.putString("email", loginActivity.emailInput.getText().toString().trim());
                editor.apply();
                loginActivity.startActivity(new Intent(loginActivity, WithDrawActivity.class));
                // finish() removes the login screen from the back stack, so going back from
                // WithDrawActivity does not return to it.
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
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("LoginError", error.toString());
        LoginActivity.showMessage(this.activity, "Terjadi kesalahan. Coba lagi.");
    }
}
