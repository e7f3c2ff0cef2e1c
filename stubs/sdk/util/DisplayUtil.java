// Stand-in for the ads SDK's display helper: converts dp to pixels.
package util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public final class DisplayUtil {
    public static int dpToPx(Context context, int dp) {
        return dpToPixels(context.getResources().getDisplayMetrics(), dp);
    }

    public static int dpToPixels(DisplayMetrics metrics, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
