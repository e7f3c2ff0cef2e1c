/*
 * Dialog button listener for the splash screen. Both branches start MainActivity and finish the
 * splash activity: option 0 finishes first, and any other option finishes after the start.
 */
package app.ui.callbacks;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import com.fenrira.tebakberhadiahuang.ui.SplashActivity;

public final class SplashDialogClickListener implements DialogInterface.OnClickListener {
    public final int option;
    public final SplashActivity activity;

    public SplashDialogClickListener(SplashActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (option) {
            case 0:
                this.activity.finish();
                // Calling finish() first does not block the following startActivity, since finish
                // only marks the activity to close.
                Context context = this.activity.getBaseContext();
                activity.startActivity(new Intent(context, MainActivity.class));
                break;
            default:
                SplashActivity activity = this.activity;
                activity.startActivity(new Intent(activity.getBaseContext(), MainActivity.class));
                activity.finish();
                break;
        }
    }
}
