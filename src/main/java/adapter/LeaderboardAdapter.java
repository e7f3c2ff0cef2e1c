/*
 * Binds leaderboard entries to item_leaderboard rows. The list holds JSON objects, and each bind
 * reads one by position and writes its full name and its coin count with a "koin" suffix. Rows are
 * plain holders with no listeners.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrira.tebakberhadiahuang.R;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Leaderboard rows: the server's {full_name, coins} objects.
 */
public class LeaderboardAdapter extends RecyclerView.Adapter<LeaderboardAdapter.Holder> {
    /**
     * The constructor stores the caller's list as is, so a caller that fills it later must notify
     * the adapter before new rows appear.
     */
    public final ArrayList items;

    public LeaderboardAdapter(ArrayList items) {
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_leaderboard, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Each element must be a JSONObject or the cast throws. A missing name binds an empty
        // string and missing coins bind 0, so {"full_name":"A"} shows "0 koin".
        JSONObject row = (JSONObject) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.lb_name)).setText(row.optString("full_name"));
        ((TextView) holder.itemView.findViewById(R.id.lb_coins)).setText(row.optInt("coins") + " koin");
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View view) {
            super(view);
        }
    }
}
