/*
 * Dialog button handler that works by type. It either passes the confirmation to AdViewActivity,
 * or shows a progress dialog on MainActivity and starts loading a rewarded ad.
 */
package app.ui.callbacks;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.fenrira.tebakberhadiahuang.ui.AdViewActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;

import rewards.RewardLoadCallback;
import androidx.appcompat.app.AppCompatActivity;
import helper.AppHelper;

public final class MainDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final AppCompatActivity target;

    public MainDialogClickListener(AppCompatActivity activity, int type) {
        this.type = type;
        this.target = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AppCompatActivity activity = this.target;
        switch (this.type) {
            case 0:
                // The target must be an AdViewActivity; any other activity throws
                // ClassCastException.
                AdViewActivity.onDialogConfirmed((AdViewActivity) activity);
                return;
            default:
                MainActivity mainActivity = (MainActivity) activity;
                // The user cannot cancel this progress dialog. It is handed to RewardLoadCallback
                // together with the activity.
                ProgressDialog progressDialog = new ProgressDialog(mainActivity);
                progressDialog.setMessage("Memuat iklan...");
                progressDialog.setCancelable(false);
                progressDialog.show();
                AppHelper.loadRewardedAd(mainActivity, new RewardLoadCallback(mainActivity, progressDialog));
                return;
        }
    }
}
