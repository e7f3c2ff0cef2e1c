/*
 * Click handler for the withdrawal screen, with action picking one behaviour. It shows an
 * information dialog, passes one of four fixed coin exchanges to WithDrawActivity.exchangeCoins,
 * or opens the transaction history.
 */
package app.ui.callbacks;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrira.tebakberhadiahuang.ui.TransactionHistoryActivity;
import com.fenrira.tebakberhadiahuang.ui.WithDrawActivity;

public final class WithDrawClickListener implements View.OnClickListener {
    public final int action;
    public final WithDrawActivity activity;

    public WithDrawClickListener(WithDrawActivity withDrawActivity, int action) {
        this.action = action;
        this.activity = withDrawActivity;
    }

    @Override
    public final void onClick(View view) {
        WithDrawActivity activity = this.activity;
        switch (this.action) {
            case 0:
                Dialog dialog = new Dialog(activity);
                dialog.setContentView(2131492925);
                // This must come after setContentView. It stretches the dialog to full width, with
                // the height fitted to its content.
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(true);
                ImageView icon = (ImageView) dialog.findViewById(2131296526);
                TextView dialogTitle = (TextView) dialog.findViewById(2131296608);
                TextView dialogMessage = (TextView) dialog.findViewById(2131296609);
                TextView dialogButton = (TextView) dialog.findViewById(2131296610);
                // The button closes the dialog, and Back also closes it, as setCancelable(true)
                // allows.
                dialogButton.setOnClickListener(v -> dialog.dismiss());
                dialog.show();
                return;
            // Each option exchanges a number of coins for an amount.
            case 1:
                // Rates differ by option. 10000 coins give 175 per coin, while 1950 coins give
                // 50000 / 1950, about 25.6 per coin.
                activity.exchangeCoins(10000, 1750000);
                return;
            case 2:
                activity.exchangeCoins(5500, 350000);
                return;
            case 3:
                activity.exchangeCoins(3000, 150000);
                return;
            case 4:
                activity.exchangeCoins(1950, 50000);
                return;
            default:
                // Any action above 4 opens TransactionHistoryActivity.
                activity.startActivity(new Intent(activity, TransactionHistoryActivity.class));
                return;
        }
    }
}
