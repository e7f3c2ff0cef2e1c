// Stand-in for the ads SDK's debug settings: remembers which id pairs were prepared.
package client;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

public final class DebugSettings {
    private final Set<String> prepared = new HashSet<>();

    public boolean isReady(Context context, String primaryId, String secondaryId) {
        return prepared.contains(primaryId + "|" + secondaryId);
    }

    public void prepare(Context context, String primaryId, String secondaryId) {
        prepared.add(primaryId + "|" + secondaryId);
    }
}
