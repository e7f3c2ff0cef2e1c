/*
 * Lists the stored user's coin exchanges. It attaches the adapter to a vertical RecyclerView
 * before any data arrives and reads the user id saved in "MyAppPrefs". It then queues a GET for
 * that id whose response and error both go to one handler given this activity, which holds the
 * list the adapter shows.
 */
package com.fenrira.tebakberhadiahuang.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.TransactionAdapter;

import app.ui.callbacks.TransactionHistoryResponseHandler;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.fenrira.tebakberhadiahuang.R;

import java.util.ArrayList;

/**
 * The logged-in user's coin exchanges, as the server lists them.
 */
public class TransactionHistoryActivity extends AppCompatActivity {
    public ArrayList transactions = new ArrayList();
    /**
     * Built at field initialisation over the same list, so the handler only has to fill
     * transactions and notify the adapter.
     */
    public TransactionAdapter adapter = new TransactionAdapter(transactions);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transaction_history);
        RecyclerView recyclerView = findViewById(R.id.transaction_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Empty when no user is stored, and the request is still sent with that empty id. The id
        // is appended without URL encoding.
        String userId = getSharedPreferences("MyAppPrefs", MODE_PRIVATE).getString("user_id", "");
        TransactionHistoryResponseHandler handler = new TransactionHistoryResponseHandler(this);
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET,
                "https://app.example/webku/transaction_history.php?user_id=" + userId, handler, handler));
    }
}
