/*
 * Click listener for the main menu buttons, where option chooses the action. Option 0 opens the
 * level list, 1 the tutorial, 2 hands off to MainActivity.getCoins, and 3 asks the user to log in
 * or register. Option 4 shares a text, and any other value opens the leaderboard. Every option
 * except 2 and 3 first plays MainActivity.correctSound.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import app.display.CancelDialogListener;
import com.fenrira.tebakberhadiahuang.R;
import com.fenrira.tebakberhadiahuang.ui.LeaderboardActivity;
import com.fenrira.tebakberhadiahuang.ui.ListGameActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;
import com.fenrira.tebakberhadiahuang.ui.TutorialActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final int option;
    public final MainActivity activity;

    public MainMenuClickListener(MainActivity activity, int option) {
        this.option = option;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        switch (option) {
            case 0:
                MainActivity.correctSound.start();
                mainActivity.startActivity(new Intent(mainActivity, ListGameActivity.class));
                break;
            case 1:
                MainActivity.correctSound.start();
                mainActivity.startActivity(new Intent(mainActivity, TutorialActivity.class));
                break;
            case 2:
                // getCoins receives the clicked view, and no sound is played for this option.
                mainActivity.getCoins(view);
                break;
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity);
                builder.setTitle("Login atau Daftar");
                builder.setMessage("Silakan login atau daftar untuk melanjutkan.");

                // Codes 2 and 3 match MainDialogClickListener2's branches: the positive button
                // opens login and the negative button opens register.
                builder.setPositiveButton("Login", new MainDialogClickListener2(mainActivity, 2));
                builder.setNegativeButton("Daftar", new MainDialogClickListener2(mainActivity, 3));
                CancelDialogListener cancelDialogListener = new CancelDialogListener(5);
                builder.setNeutralButton("Batal", cancelDialogListener);
                builder.create().show();
                break;

            case 4:
                MainActivity.correctSound.start();
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                // The shared text is the catchPhrase resource with the store address appended
                // directly and no separator added, so any space has to be part of the resource
                // itself.
                shareIntent.putExtra("android.intent.extra.TEXT", mainActivity.getResources().getString(R.string.catchPhrase) + "https://play.google.com/store/apps/details?id=com.example.tebakberhadiahuang");
                // The plain-text type lets the system offer every app that accepts ACTION_SEND
                // text.
                shareIntent.setType("text/plain");
                mainActivity.startActivity(shareIntent);
                break;
            default:
                MainActivity.correctSound.start();
                mainActivity.startActivity(new Intent(mainActivity, LeaderboardActivity.class));
                break;
        }
    }
}
