/*
 * Shows the leaderboard as a vertical list. onCreate attaches a LeaderboardAdapter over the items
 * list to the RecyclerView, then queues a Volley request that fetches a JSON array from the
 * leaderboard endpoint. The response goes to ResponseHandler code 23 with this activity, and
 * failures go to ResponseErrorListener code 26.
 */
package com.fenrira.tebakberhadiahuang.ui;

import com.android.volley.toolbox.Volley;

import com.android.volley.RequestQueue;

import com.android.volley.toolbox.JsonArrayRequest;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrira.tebakberhadiahuang.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import handlers.ResponseErrorListener;
import handlers.ResponseHandler;

public class LeaderboardActivity extends AppCompatActivity {

    public final String leaderboardUrl = "https://quiz-server.example/webku/leaderboard.php";
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.leaderboard_screen);

        recyclerView = findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is set before the request is queued, so the RecyclerView already has it
        // whenever the response is handled.
        recyclerView.setAdapter(new adapter.LeaderboardAdapter(items));

        RequestQueue requestQueue = Volley.newRequestQueue(this);

        ResponseHandler successCallback = new ResponseHandler(this, 23);
        ResponseErrorListener errorListener = new ResponseErrorListener(26);

        JsonArrayRequest request = new JsonArrayRequest(leaderboardUrl, successCallback, errorListener);

        requestQueue.add(request);
    }
}
