// Stand-in for the ads SDK's debug link handler: holds its context.
package app.display;

import android.content.Context;

public final class DebugLinkHandler {
    public final Context context;

    public DebugLinkHandler(Context context) {
        this.context = context;
    }
}
