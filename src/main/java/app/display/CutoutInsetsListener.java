/*
 * Records the display cutout geometry into the cached settings and then keeps the window out of
 * the cutout area. CutoutModeHelper.applyCutoutMode installs it after switching the window to
 * short-edges mode. An insets pass serialises the cutout's bounding rects only while no cutout
 * string is stored yet. Every pass forces LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER before handing the
 * insets to the view's default handling.
 */
package app.display;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import core.AdServices;
import core.AdState;

public final class CutoutInsetsListener implements View.OnApplyWindowInsetsListener {
    public final Activity activity;

    public CutoutInsetsListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        String str;
        AdServices services = AdServices.instance;
        // The cutout string is built only while the settings hold none. When the insets carry no
        // cutout, an empty string is stored instead.
        if (services.state.getSettings().getDisplayCutout() == null) {
            DisplayCutout displayCutout = windowInsets.getDisplayCutout();
            AdState state = services.state;
            CachedSettings settings = state.getSettings();
            if (displayCutout == null) {
                str = "";
            } else {
                str = "";
                // Bounding rects as "left,top,right,bottom" joined by "|"
                for (Rect rect : displayCutout.getBoundingRects()) {
                    StringBuilder sb = new StringBuilder(24);
                    sb.append(rect.left);
                    sb.append(",");
                    sb.append(rect.top);
                    sb.append(",");
                    sb.append(rect.right);
                    sb.append(",");
                    sb.append(rect.bottom);
                    String bounds = sb.toString();
                    // A separator goes only before the second and later rects. For example, rects
                    // (0,0,100,80) and (900,0,1000,80) give "0,0,100,80|900,0,1000,80".
                    if (!TextUtils.isEmpty(str)) {
                        String prefix = String.valueOf(str);
                        str = prefix.length() != 0 ? prefix.concat("|") : new String("|");
                    }
                    String current = String.valueOf(str);
                    str = current.length() != 0 ? current.concat(bounds) : new String(bounds);
                }
            }
            settings.setDisplayCutout(str);
        }
        // This runs on every insets pass, so the window ends in NEVER mode even though
        // applyCutoutMode set SHORT_EDGES beforehand.
        Window window = this.activity.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The attributes are rewritten only when the mode differs.
        if (WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER != attributes.layoutInDisplayCutoutMode) {
            WindowDisplayUtils.setCutoutMode(attributes, WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER);
            window.setAttributes(attributes);
        }
        // Delegating to the view keeps the default insets handling; the listener only records
        // geometry and adjusts the window mode.
        return view.onApplyWindowInsets(windowInsets);
    }
}
