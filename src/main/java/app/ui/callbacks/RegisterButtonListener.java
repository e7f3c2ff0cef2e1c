/*
 * Handles the register button. It reads and trims six fields from the activity and shows a message
 * if any is blank. Otherwise it queues a registration request whose success and error both go to
 * one response handler.
 */
package app.ui.callbacks;

import android.view.View;

import com.android.volley.toolbox.Volley;
import com.fenrira.tebakberhadiahuang.ui.RegisterActivity;

/**
 * Click listener by code. 5: RegisterActivity's register button.
 */
public final class RegisterButtonListener implements View.OnClickListener {
    public final Object target;
    public final int code;

    public RegisterButtonListener(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        RegisterActivity activity = (RegisterActivity) target;
        String username = activity.usernameInput.getText().toString().trim();
        String email = activity.emailInput.getText().toString().trim();
        String fullName = activity.fullNameInput.getText().toString().trim();
        String phone = activity.phoneInput.getText().toString().trim();
        String address = activity.addressInput.getText().toString().trim();
        String password = activity.passwordInput.getText().toString().trim();
        // Trimming first means a field holding only spaces counts as empty; no format checks are
        // made here.
        if (username.isEmpty() || email.isEmpty() || fullName.isEmpty() || phone.isEmpty() || address.isEmpty() || password.isEmpty()) {
            RegisterActivity.showMessage(activity, "Isi semua kolom");
            return;
        }
        RegisterResponseHandler handler = new RegisterResponseHandler(activity);
        // Each click builds a new request queue. Phone is passed before full name, an order that
        // differs from the reads above.
        Volley.newRequestQueue(activity).add(new RegisterRequest(handler, handler, username, email, phone, fullName, address, password));
    }
}
