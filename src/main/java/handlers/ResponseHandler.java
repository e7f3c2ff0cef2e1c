/*
 * Routes a Volley success by its code. Code 23 takes a parsed JSONArray, appends every row to the
 * target LeaderboardActivity's items and refreshes its list. Any other code reads the response as
 * quiz text, adds one LevelItem per "Quiz" entry to the static MainActivity.quizItems and then
 * dismisses the target, which must be a ProgressDialog. Errors show a short toast on the target
 * cast as MainActivity.
 */
package handlers;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.fenrira.tebakberhadiahuang.ui.LeaderboardActivity;
import com.fenrira.tebakberhadiahuang.ui.MainActivity;

import model.LevelItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley listener by code. 23: the leaderboard rows into LeaderboardActivity; 24: the quiz
 * document's questions into MainActivity.quizItems (the target is the loading dialog); 25: the
 * main menu's request error.
 */
public final class ResponseHandler implements Response.Listener, Response.ErrorListener {
    public final Object target;
    public final int code;

    public ResponseHandler(Object target, int code) {
        this.target = target;
        this.code = code;
    }

    @Override
    public void onResponse(Object response) {
        try {
            // Code 23 expects Volley to hand over an already parsed JSONArray, not a string; the
            // early return keeps it out of the quiz parsing below.
            if (code == 23) {
                LeaderboardActivity activity = (LeaderboardActivity) target;
                JSONArray rows = (JSONArray) response;
                for (int i = 0; i < rows.length(); i++) {
                    activity.items.add(rows.getJSONObject(i));
                }
                // Rows are only appended, never cleared, so the adapter is told once, after the
                // whole batch.
                activity.recyclerView.getAdapter().notifyDataSetChanged();
                return;
            }
            // A missing "Quiz" key or field throws JSONException, which skips the dismiss call and
            // leaves the questions added so far in the list.
            JSONArray quiz = new JSONObject((String) response).getJSONArray("Quiz");
            for (int i = 0; i < quiz.length(); i++) {
                JSONObject item = quiz.getJSONObject(i);
                MainActivity.quizItems.add(new LevelItem(item.getString("question"), item.getString("answer"), item.getString("image_url")));
            }
            ((ProgressDialog) target).dismiss();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText((MainActivity) target, error.toString(), Toast.LENGTH_SHORT).show();
    }
}
