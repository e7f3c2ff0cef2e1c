/*
 * Collects an email and a password and hands both button presses to LoginButtonListener, with code
 * 0 for the login button and code 1 for the register button. What each press does is decided in
 * that listener. showMessage gives callers a modal notice on this screen.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.ui.callbacks.LoginButtonListener;

import com.fenrira.tebakberhadiahuang.R;

import app.display.DismissDialogListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

public class LoginActivity extends AppCompatActivity {

    public EditText emailInput, passwordInput;
    public Button loginButton, registerButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        emailInput = findViewById(R.id.email_input);
        passwordInput = findViewById(R.id.password_input);
        loginButton = findViewById(R.id.login_button);
        registerButton = findViewById(R.id.register_button);

        loginButton.setOnClickListener(new LoginButtonListener(this, 0));

        registerButton.setOnClickListener(new LoginButtonListener(this, 1));
    }
    /**
     * The dialog cannot be cancelled by back or an outside tap, so the OK button, wired to
     * DismissDialogListener code 3, is the only way to close it.
     */
    public static void showMessage(LoginActivity activity, String message) {
    	AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    	builder.setMessage(message);
    	builder.setCancelable(false);
    	builder.setPositiveButton("OK", new DismissDialogListener(3));
    	builder.create().show();
    }
}
