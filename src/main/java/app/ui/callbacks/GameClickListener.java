/*
 * One click listener class for several GameActivity buttons, with type selecting the action. The
 * actions are an offer to watch an ad for coins, closing the screen, or a coin-gated confirmation
 * dialog whose choices are handled by GameDialogListener.
 */
package app.ui.callbacks;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.ui.GameActivity;

import config.AdsConfig;
import app.display.DismissDialogListener;
import app.display.GameDialogListener;

public final class GameClickListener implements View.OnClickListener {
    public final int type;
    public final GameActivity activity;

    public GameClickListener(GameActivity gameActivity, int type) {
        this.type = type;
        this.activity = gameActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // This dialog can be cancelled. Ya hands off to GameDialogListener type 4 and
                // Tidak to DismissDialogListener(1).
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setTitle("Dapatkan Koin dengan Melihat Iklan");
                builder.setMessage("Iklan ini akan berdurasi antara 15 hingga 30 detik. Apakah Anda bersedia menonton iklan untuk mendapatkan koin?");
                builder.setPositiveButton("Ya", new GameDialogListener(this, 4));
                builder.setNegativeButton("Tidak", new DismissDialogListener(1));
                builder.show();
                return;
            case 1:
                this.activity.finish();
                return;
            default:
                // Zero or negative coins stop here with a toast, so the confirmation dialog opens
                // only with at least one coin.
                if (AdsConfig.coins <= 0) {
                    Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(2131820758), Toast.LENGTH_LONG).show();
                    return;
                }
                GameActivity gameActivity = this.activity;
                // resultDialog keeps the builder, not a built dialog. The negative button has no
                // listener, so it only closes the dialog, and the positive one goes to
                // GameDialogListener type 5.
                gameActivity.resultDialog = new AlertDialog.Builder(gameActivity).setTitle(2131820777).setIcon(2131165394).setMessage(2131820626).setNegativeButton(2131820757, null).setPositiveButton(2131820776, new GameDialogListener(this, 5));
                this.activity.resultDialog.show();
                return;
        }
    }
}
