package com.fenrira.tebakberhadiahuang.ui;

import G1.h_2;

import V0.l_2;

import W0.f_2;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrira.tebakberhadiahuang.R;

import i.j;

import java.util.ArrayList;

import handlers.ResponseErrorListener;

public class LeaderboardActivity extends j {

    public final String leaderboardUrl = "https://quiz-server.example/webku/leaderboard.php";
    public RecyclerView recyclerView;
    public final ArrayList items = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.leaderboard_screen);

        recyclerView = (RecyclerView) findViewById(R.id.my_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // One leaderboard request is queued on each creation. Responses go to the callback built
        // with this activity and code 23. Errors go to ResponseErrorListener code 26.
        l_2 requestQueue = h_2.q(this);

        com.google.android.material.datepicker.h_2 successCallback = new com.google.android.material.datepicker.h_2((Object) this, 23);
        ResponseErrorListener errorListener = new ResponseErrorListener(26);

        f_2 request = new f_2(leaderboardUrl, successCallback, errorListener);

        requestQueue.a(request);
    }
}
