// Stand-in for the ads SDK's core service registry: holds its state, debug settings and system helper.
package core;

import app.display.SystemUtil;
import client.DebugSettings;

import com.google.android.gms.internal.ads.Dd;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final Dd state = new Dd();
    public final DebugSettings debugSettings = new DebugSettings();
    public final SystemUtil util = new SystemUtil();
}
