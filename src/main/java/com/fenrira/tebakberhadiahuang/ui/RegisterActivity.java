/*
 * Collects six sign-up fields and passes the press of its one button to RegisterButtonListener
 * code 5. onCreate also loads the stored coin count into AdsConfig.coins, and showMessage gives
 * callers a modal notice on this screen.
 */
package com.fenrira.tebakberhadiahuang.ui;

import config.AdsConfig;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import com.fenrira.tebakberhadiahuang.R;

import app.display.DismissDialogListener;
import app.ui.callbacks.RegisterButtonListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class RegisterActivity extends AppCompatActivity {

    public EditText usernameInput, emailInput, fullNameInput, phoneInput, addressInput, passwordInput;
    public Button registerButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);

        usernameInput = findViewById(R.id.username_input);
        emailInput = findViewById(R.id.email_input);
        fullNameInput = findViewById(R.id.fullname_input);
        phoneInput = findViewById(R.id.phone_input);
        addressInput = findViewById(R.id.address_input);
        passwordInput = findViewById(R.id.password_input);
        registerButton = findViewById(R.id.register_button);

        // Muat AdsConfig.coins dari SharedPreferences
        AdsConfig.coins = getSharedPreferences(
            "MyKoin",
            MODE_PRIVATE).getInt(
            "koin",
            AdsConfig.coins
        );

        registerButton.setOnClickListener(new RegisterButtonListener(this, 5));
    }
    /**
     * Same as LoginActivity.showMessage, but the OK button uses DismissDialogListener code 6.
     */
    public static void showMessage(RegisterActivity activity, String message) {
    	// The dialog cannot be cancelled, so the OK button is the only way to close it.
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setMessage(message);
    	builder.setCancelable(false);
    	builder.setPositiveButton("OK", new DismissDialogListener(6));
    	builder.create().show();
    }
}
