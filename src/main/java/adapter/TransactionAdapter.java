/*
 * Binds transaction entries to item_transaction rows. The activity owns the list and the adapter
 * shares it. Each bind casts one element to TransactionModel and fills in the name, the coins with
 * "koin", the amount prefixed "Rp ", the status and the creation time as given.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrira.tebakberhadiahuang.R;

import data.TransactionModel;

import java.util.ArrayList;

/**
 * Transaction history rows.
 */
public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.Holder> {
    /**
     * Same instance the owning activity fills; additions show nothing until the adapter is
     * notified.
     */
    public final ArrayList transactions;

    public TransactionAdapter(ArrayList transactions) {
        this.transactions = transactions;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TransactionModel item = (TransactionModel) transactions.get(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tx_name)).setText(item.fullName);
        ((TextView) row.findViewById(R.id.tx_coins)).setText(item.coinsExchanged + " koin");
        ((TextView) row.findViewById(R.id.tx_amount)).setText("Rp " + item.amountTransferred);
        ((TextView) row.findViewById(R.id.tx_status)).setText(item.status);
        ((TextView) row.findViewById(R.id.tx_date)).setText(item.createdAt);
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
