/*
 * A dialog button listener whose click dismisses the dialog for every action code except 0, which
 * leaves the dialog as it is.
 */
package app.display;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            // Code 0 is the only path that skips dismiss; codes 1 to 7 and any other value all
            // reach a dismiss call.
            case 0:
                return;
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                break;
            case 1:
                break;
            default:
                dialogInterface.dismiss();
                return;
        }
        dialogInterface.dismiss();
    }
}
