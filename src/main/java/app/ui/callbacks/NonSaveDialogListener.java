/*
 * Dialog button handler for GameNonSaveActivity, with type selecting the action. Type 1 trades
 * five coins for two lives or shows a no-life dialog, and type 3 refills lives to 5 and closes.
 * Type 2 and the default also reset the static LevelAdapter.currentIndex to 0 before closing, and
 * type 0 only closes. No score or level-index preferences are written here, unlike
 * GameDialogClickListener.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.fenrira.tebakberhadiahuang.ui.GameNonSaveActivity;

import config.AdsConfig;
import app.display.GameDialogListener;
import androidx.appcompat.app.AlertDialog;
import adapter.LevelAdapter;

public final class NonSaveDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final GameNonSaveActivity activity;

    public NonSaveDialogListener(GameNonSaveActivity gameNonSaveActivity, int type) {
        this.type = type;
        this.activity = gameNonSaveActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                // Trade 5 coins for 2 extra lives.
                if (AdsConfig.coins >= 5) {
                    // Example: 5 coins become 0 and 2 lives become 4. With 4 coins the else branch
                    // runs instead.
                    AdsConfig.coins -= 5;
                    SharedPreferences.Editor nonSavePreferences = this.activity.getSharedPreferences("MyKoin", Context.MODE_PRIVATE).edit();
                    nonSavePreferences.putInt("koin", AdsConfig.coins);
                    nonSavePreferences.apply();
                    GameNonSaveActivity gameNonSaveActivity = this.activity;
                    gameNonSaveActivity.lives += 2;
                    // The variable is reused for a second editor on the lives file, and each
                    // editor applies only to its own file.
                    nonSavePreferences = this.activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit();
                    nonSavePreferences.putInt("blod", this.activity.lives);
                    nonSavePreferences.apply();
                    gameNonSaveActivity.heartIcon0.setBackgroundResource(2131165375);
                    gameNonSaveActivity.heartIcon1.setBackgroundResource(2131165375);
                } else {
                    AlertDialog.Builder nonSaveAlertDialogBuilder = new AlertDialog.Builder(this.activity);
                    nonSaveAlertDialogBuilder.setCancelable(false);
                    nonSaveAlertDialogBuilder.setIcon(2131165380);
                    nonSaveAlertDialogBuilder.setTitle(2131820578);
                    nonSaveAlertDialogBuilder.setMessage(2131820620);
                    // GameDialogListener type 12 handles this dialog's only button, and cancelling
                    // is off.
                    nonSaveAlertDialogBuilder.setPositiveButton(2131820814, new GameDialogListener(this, 12));
                    Dialog nonSaveAlertDialog = nonSaveAlertDialogBuilder.create();
                    nonSaveAlertDialog.show();
                }
                // Runs in both branches, so the label always matches AdsConfig.coins.
                this.activity.koinText.setText(this.activity.getString(2131820806) + " " + AdsConfig.coins);
                return;
            case 2:
                this.activity.lives = 5;
                this.activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit().putInt("blod", this.activity.lives).apply();
                // This is a static field, so the reset is seen by every reader of
                // LevelAdapter.currentIndex.
                LevelAdapter.currentIndex = 0;
                this.activity.finish();
                return;
            case 3:
                // Unlike type 2 and the default, this keeps LevelAdapter.currentIndex.
                this.activity.lives = 5;
                this.activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit().putInt("blod", this.activity.lives).apply();
                this.activity.finish();
                return;
            default:
                this.activity.lives = 5;
                this.activity.getSharedPreferences("myblod", Context.MODE_PRIVATE).edit().putInt("blod", this.activity.lives).apply();
                LevelAdapter.currentIndex = 0;
                this.activity.finish();
                return;
        }
    }
}
