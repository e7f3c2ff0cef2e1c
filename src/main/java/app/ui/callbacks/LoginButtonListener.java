/*
 * Click listener for the login screen. Action 0 checks the email and password fields and sends a
 * LoginRequest through a new Volley request queue. Any other action opens RegisterActivity.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.volley.toolbox.Volley;
import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.RegisterActivity;
import data.LoginRequest;

public final class LoginButtonListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginButtonListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                LoginActivity activity = this.activity;
                // Both fields are trimmed, so input made only of spaces counts as empty and stops
                // at the check below.
                String email = activity.emailInput.getText().toString().trim();
                String password = activity.passwordInput.getText().toString().trim();

                if (email.isEmpty() || password.isEmpty()) {
                    LoginActivity.showMessage(activity, "Isi semua kolom");
                    return;
                }

                // Two separate LoginResponseHandler instances act as the success and error
                // listener. Each one handles whichever callback Volley invokes on it.
                LoginResponseHandler loginResponseHandler = new LoginResponseHandler(activity);
                LoginResponseHandler errorHandler = new LoginResponseHandler(activity);
                LoginRequest request = new LoginRequest(
                        loginResponseHandler,
                        errorHandler,
                        email,
                        password
                );

                // A new request queue is built on every click, and the reply arrives later in
                // LoginResponseHandler.
                Volley.newRequestQueue(activity).add(request);
                break;

            default:
                Context context = this.activity;
                Intent intent = new Intent(context, RegisterActivity.class);
                context.startActivity(intent);
                break;
        }
    }
}
