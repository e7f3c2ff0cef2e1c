/*
 * Handles the Volley reply for the level list. The string body is parsed as a JSON object, and
 * each entry of its "Level" array becomes a LevelModel added to the activity's levelList. A new
 * LevelAdapter over that list is then set on the activity's RecyclerView. Parse errors and network
 * errors are both reported as short toasts.
 */
package app.ui.callbacks;

import android.widget.Toast;

import adapter.LevelAdapter;
import com.fenrira.tebakberhadiahuang.ui.ListGameActivity;
import model.LevelModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LevelListResponseHandler
        implements com.android.volley.Response.Listener,
                   com.android.volley.Response.ErrorListener {
    public final ListGameActivity activity;

    public LevelListResponseHandler(ListGameActivity listGameActivity) {
        this.activity = listGameActivity;
    }

    @Override
    public void onResponse(Object obj) {
        String response = (String) obj;
        try {
            JSONArray levelsArray = new JSONObject(response).getJSONArray("Level");
            // Entries are appended to whatever levelList already holds; the list is not cleared
            // first.
            for (int index = 0; index < levelsArray.length(); ++index) {
                JSONObject levelJson = levelsArray.getJSONObject(index);
                String levelNumber = levelJson.getString("level_number");
                int number = levelJson.getInt("number");
                LevelModel levelItem = new LevelModel(levelNumber, number);
                this.activity.levelList.add(levelItem);
            }
            // The adapter is created only after the loop finishes. If any entry lacks a key, the
            // JSONException skips this step and no adapter is set, though entries parsed before
            // the bad one remain in levelList.
            LevelAdapter levelAdapter = new LevelAdapter(this.activity.levelList, this.activity);
            this.activity.recyclerView.setAdapter(levelAdapter);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
            Toast.makeText(this.activity, "Error" + jSONException.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
        Toast.makeText(this.activity, "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
