/*
 * Handles the registration reply, which is compared as a plain string rather than parsed as JSON.
 * An exact "success" shows a message, opens LoginActivity and finishes the register screen.
 * "user_exists" and "account_name_mismatch" each show their own message. Any other body, or a
 * network error, shows a generic retry message.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.util.Log;

import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.RegisterActivity;

public final class RegisterResponseHandler
        implements com.android.volley.Response.Listener,
                   com.android.volley.Response.ErrorListener {
    public final RegisterActivity activity;

    public RegisterResponseHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        // The raw body is logged before matching, which shows why a reply ended up in the default
        // branch.
        Log.d("RegisterResponse", response);
        String errorMsg = "Registrasi gagal. Coba lagi.";
        // The match is exact and case-sensitive, so a body with extra whitespace or a trailing
        // newline falls to the default branch.
        switch (response) {
            case "success": {
                RegisterActivity.showMessage(this.activity, "Pendaftaran berhasil!");
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            }
            case "user_exists": {
                RegisterActivity.showMessage(this.activity, "Email sudah terdaftar.");
                break;
            }
            case "account_name_mismatch": {
                RegisterActivity.showMessage(this.activity, "Nama pemilik rekening harus sama dengan nama pengguna.");
                break;
            }
            default: {
                RegisterActivity.showMessage(this.activity, errorMsg);
                break;
            }
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Log.e("RegisterError", error.toString());
        RegisterActivity.showMessage(this.activity, "Terjadi kesalahan. Coba lagi.");
    }
}
