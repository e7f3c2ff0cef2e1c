// Stand-in for the ads SDK's debug gesture handler: holds its context, ids, chosen gesture and open dialog.
package app.display;

import android.app.Dialog;
import android.content.Context;

public final class DebugGestureHandler {
    public final Context context;
    public final String primaryId;
    public final String secondaryId;
    public final Gesture gestureDetector = new Gesture();
    public Dialog dialog;

    public DebugGestureHandler(Context context, String primaryId, String secondaryId) {
        this.context = context;
        this.primaryId = primaryId;
        this.secondaryId = secondaryId;
    }

    public final void finishDialog() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    public static final class Gesture {
        public DebugGesture gesture = DebugGesture.NONE;
        public boolean saved;

        public final void setGesture(DebugGesture gesture, boolean saved) {
            this.gesture = gesture;
            this.saved = saved;
        }
    }
}
