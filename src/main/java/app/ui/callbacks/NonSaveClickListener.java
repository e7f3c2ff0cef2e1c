/*
 * Click listener for GameNonSaveActivity buttons. Type 0 asks whether to watch an ad for coins,
 * and any other type opens a coin-gated confirmation dialog. Button choices are routed to
 * GameDialogListener types 9 and 10 or to DismissDialogListener(2).
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.ui.GameNonSaveActivity;

import config.AdsConfig;
import app.display.DismissDialogListener;
import app.display.GameDialogListener;

public final class NonSaveClickListener implements View.OnClickListener {
    public final int type;
    public final GameNonSaveActivity activity;

    public NonSaveClickListener(GameNonSaveActivity gameNonSaveActivity, int type) {
        this.type = type;
        this.activity = gameNonSaveActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // The coins come with the reward (AdRewardCallback), not with this tap.
                GameNonSaveActivity gameNonSaveActivity = this.activity;
                AlertDialog.Builder builder = new AlertDialog.Builder(gameNonSaveActivity);
                builder.setTitle("Tonton Iklan untuk Mendapatkan Koin");
                builder.setMessage("Iklan ini berdurasi 15 - 30 detik. Apakah Anda ingin melanjutkan?");
                // The dialog cannot be cancelled, so the user must choose Ya or Tidak.
                builder.setCancelable(false);
                builder.setPositiveButton("Ya", new GameDialogListener(this, 9));
                builder.setNegativeButton("Tidak", new DismissDialogListener(2));
                builder.create().show();
                return;
            default:
                // With zero or fewer coins only a toast appears and no dialog is built.
                if (AdsConfig.coins <= 0) {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(2131820758), Toast.LENGTH_LONG).show();
                    return;
                }
                GameNonSaveActivity gameNonSaveActivity2 = this.activity;
                // resultDialog holds the builder. The negative button has no listener, so it only
                // closes the dialog.
                gameNonSaveActivity2.resultDialog = new AlertDialog.Builder(gameNonSaveActivity2).setTitle(2131820777).setIcon(2131165394).setMessage(2131820626).setNegativeButton(2131820757, null).setPositiveButton(2131820776, new GameDialogListener(this, 10));
                this.activity.resultDialog.show();
                return;
        }
    }
}
