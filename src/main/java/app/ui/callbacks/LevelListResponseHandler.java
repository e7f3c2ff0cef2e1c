package app.ui.callbacks;

import android.widget.Toast;

import adapters.LevelAdapter;
import com.fenrira.tebakberhadiahuang.ui.ListGameActivity;
import data.LevelModel;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LevelListResponseHandler
        implements V0.n_2,
                   V0.m_2 {
    public final ListGameActivity activity;

    public LevelListResponseHandler(ListGameActivity listGameActivity) {
        this.activity = listGameActivity;
    }

    @Override
    public void g(Object obj) {
        String response = (String) obj;
        try {
            JSONArray levelsArray = new JSONObject(response).getJSONArray("Level");
            for (int index = 0; index < levelsArray.length(); ++index) {
                JSONObject levelJson = levelsArray.getJSONObject(index);
                String levelNumber = levelJson.getString("level_number");
                int number = levelJson.getInt("number");
                LevelModel levelItem = new LevelModel(levelNumber, number);
                this.activity.levels.add(levelItem);
            }
            LevelAdapter levelAdapter = new LevelAdapter(this.activity.levels, this.activity);
            this.activity.levelRecycler.setAdapter(levelAdapter);
        }
        catch (JSONException jSONException) {
            jSONException.printStackTrace();
        }
    }

    @Override
    public void r(V0.o_2 error) {
        Toast.makeText(this.activity, "Error" + error.toString(), 0).show();
    }
}
