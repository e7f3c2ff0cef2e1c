/*
 * Dialog button listener for MainActivity whose option picks one action. Option 0 closes every
 * activity of the task and ends the process. Option 1 opens a fixed store page in a viewer and
 * dismisses the dialog. Option 2 opens LoginActivity, and any other value opens RegisterActivity.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenrira.tebakberhadiahuang.ui.LoginActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import com.fenrira.tebakberhadiahuang.ui.RegisterActivity;

public final class MainDialogClickListener2 implements DialogInterface.OnClickListener {
    public final int option;
    public final MainActivity activity;

    public MainDialogClickListener2(MainActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.option) {
            case 0:
                this.activity.finishAffinity();
                // System.exit(0) runs right after finishAffinity, so the process itself ends
                // instead of staying in memory.
                System.exit(0);
                break;
            case 1:
                Context context = this.activity;
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.tebakberhadiahuang");
                context.startActivity(new Intent("android.intent.action.VIEW", uri));
                dialogInterface.dismiss();
                break;
            case 2:
                Context context2 = this.activity;
                // Options 2 and 3 don't call dismiss; they rely on the dialog's own button
                // handling to close it.
                context2.startActivity(new Intent(context2, LoginActivity.class));
                break;
            default:
                Context context3 = this.activity;
                context3.startActivity(new Intent(context3, RegisterActivity.class));
                break;
        }
    }
}
