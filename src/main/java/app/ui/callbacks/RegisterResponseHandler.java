package app.ui.callbacks;

import android.content.Intent;
import android.util.Log;

import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.RegisterActivity;

public final class RegisterResponseHandler
        implements V0.n_2,
                   V0.m_2 {
    public final RegisterActivity activity;

    public RegisterResponseHandler(RegisterActivity registerActivity) {
        this.activity = registerActivity;
    }

    @Override
    public void g(Object obj) {
        String response = (String) obj;
        Log.d("RegisterResponse", response);
        String errorMsg = "Registrasi gagal. Coba lagi.";
        switch (response) {
            case "success": {
                RegisterActivity.registerButton(this.activity, "Pendaftaran berhasil!");
                Intent intent = new Intent(this.activity, LoginActivity.class);
                this.activity.startActivity(intent);
                this.activity.finish();
                break;
            }
            case "user_exists": {
                RegisterActivity.registerButton(this.activity, "Email sudah terdaftar.");
                break;
            }
            case "account_name_mismatch": {
                RegisterActivity.registerButton(this.activity, "Nama pemilik rekening harus sama dengan nama pengguna.");
                break;
            }
            default: {
                RegisterActivity.registerButton(this.activity, errorMsg);
                break;
            }
        }
    }

    @Override
    public void r(V0.o_2 error) {
        Log.e("RegisterError", error.toString());
        RegisterActivity.registerButton(this.activity, "Terjadi kesalahan. Coba lagi.");
    }
}
