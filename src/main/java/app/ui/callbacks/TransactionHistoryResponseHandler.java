/*
 * Handles the transaction-history reply, whose body is a top-level JSON array rather than an
 * object. Each element becomes a TransactionModel with name, coins exchanged, amount transferred,
 * status and creation time, appended to the activity's transactions list. The activity's adapter
 * is notified once, after the loop. Parse failures and network errors show short toasts.
 */
package app.ui.callbacks;

import android.widget.Toast;

import com.fenrira.tebakberhadiahuang.ui.TransactionHistoryActivity;
import data.TransactionModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TransactionHistoryResponseHandler
        implements com.android.volley.Response.Listener,
                   com.android.volley.Response.ErrorListener {
    public final TransactionHistoryActivity activity;

    public TransactionHistoryResponseHandler(TransactionHistoryActivity transactionHistoryActivity) {
        this.activity = transactionHistoryActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        TransactionHistoryActivity transactionHistoryActivity = this.activity;
        try {
            // An empty array adds nothing but still reaches notifyDataSetChanged.
            JSONArray transactionsArray = new JSONArray(response);
            for (int i = 0; i < transactionsArray.length(); ++i) {
                JSONObject transactionJson = transactionsArray.getJSONObject(i);
                // Keys read here without keeping the value must still exist; a missing one throws
                // and stops the loop.
                transactionJson.getString("transaction_id");
                String fullName = transactionJson.getString("full_name");
                transactionJson.getString("email");
                transactionJson.getString("bca_account_number");
                transactionJson.getString("bca_account_name");
                transactionJson.getString("address");
                // getInt throws when the value is neither a number nor a numeric string, which
                // also ends parsing.
                int coinsExchanged = transactionJson.getInt("coins_exchanged");
                int amountTransferred = transactionJson.getInt("amount_transferred");
                String status = transactionJson.getString("status");
                String createdAt = transactionJson.getString("created_at");
                TransactionModel transactionItem = new TransactionModel();
                transactionItem.fullName = fullName;
                transactionItem.coinsExchanged = coinsExchanged;
                transactionItem.amountTransferred = amountTransferred;
                transactionItem.status = status;
                transactionItem.createdAt = createdAt;
                // Items are appended to the existing list, which is not cleared here, so rows from
                // any earlier reply stay in it.
                transactionHistoryActivity.transactions.add(transactionItem);
            }
            // Notification happens only after the loop. If a later element fails to parse, the
            // earlier items are already in the list but this call is skipped, so the view may not
            // show them until the next change.
            transactionHistoryActivity.adapter.notifyDataSetChanged();
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            Toast.makeText(transactionHistoryActivity, "Error parsing data", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        TransactionHistoryActivity transactionHistoryActivity = this.activity;
        // Only a fixed message is shown; the VolleyError details are not displayed or logged.
        Toast.makeText(transactionHistoryActivity, "Failed to fetch data", Toast.LENGTH_SHORT).show();
    }
}
