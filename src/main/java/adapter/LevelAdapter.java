/*
 * Shows one row per level and sends a tapped level to a quiz screen. The click stores the level's
 * title and question count in static fields that the next screen reads, and resets the shared
 * index. It then compares the saved progress index in SharedPreferences with the question count to
 * pick the saving quiz or the replay.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrira.tebakberhadiahuang.R;
import com.fenrira.tebakberhadiahuang.ui.GameActivity;
import com.fenrira.tebakberhadiahuang.ui.GameNonSaveActivity;
import com.fenrira.tebakberhadiahuang.ui.ListGameActivity;

import java.util.ArrayList;

import model.LevelModel;

/**
 * Level list rows. A click opens GameActivity while the saved index is below the level's number of
 * questions, else GameNonSaveActivity, the replay that saves no progress.
 */
public class LevelAdapter extends RecyclerView.Adapter<LevelAdapter.Holder> {
    /**
     * Static, so the started activity reads them without intent extras; they hold whatever the
     * last click set, across adapter instances.
     */
    public static int currentIndex;
    public static int totalLevels;
    public static String title;

    public final ArrayList levels;
    public final ListGameActivity activity;

    public LevelAdapter(ArrayList levels, ListGameActivity activity) {
        this.levels = levels;
        this.activity = activity;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_level, parent, false));
    }

    /**
     * Only the label is bound. levelNumber is the String that also becomes the title, so setText
     * shows it as text, not as a resource id.
     */
    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView.findViewById(R.id.level_number)).setText(((LevelModel) levels.get(position)).levelNumber);
    }

    @Override
    public int getItemCount() {
        return levels.size();
    }

    public class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public Holder(View view) {
            super(view);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // getAdapterPosition gives the row's position at click time, so a recycled holder maps
            // to the level it now shows.
            LevelModel level = (LevelModel) levels.get(getAdapterPosition());
            title = level.levelNumber;
            totalLevels = level.number;
            // The replay starts at the first question.
            currentIndex = 0;
            String key = activity.getString(R.string.index_key);
            // Same file and key that GameActivity reads its index from. With a level of 10
            // questions, saved index 4 opens GameActivity and saved index 10 opens
            // GameNonSaveActivity.
            int savedIndex = activity.getSharedPreferences("MyIndex" + key, Context.MODE_PRIVATE).getInt(key, 0);
            activity.startActivity(new Intent(activity, savedIndex < totalLevels ? GameActivity.class : GameNonSaveActivity.class));
        }
    }
}
