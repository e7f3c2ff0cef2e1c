/*
 * Dismisses the dialog whose button was clicked. The option given at construction picks a switch
 * branch, but every branch, including the default for any value outside 0 to 5, makes the same
 * dismiss call.
 */
package app.ui.callbacks;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int option;

    public DismissDialogListener(int option) {
        this.option = option;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Whatever option holds, the result is identical, so adding a new option value needs no
        // new case.
        switch (option) {
            case 0:
                dialogInterface.dismiss();
                break;
            case 1:
                dialogInterface.dismiss();
                break;
            case 2:
                dialogInterface.dismiss();
                break;
            case 3:
                dialogInterface.dismiss();
                break;
            case 4:
                dialogInterface.dismiss();
                break;
            case 5:
                dialogInterface.dismiss();
                break;
            default:
                dialogInterface.dismiss();
                break;
        }
    }
}
