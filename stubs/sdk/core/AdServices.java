// Stand-in for the ads SDK's core service registry: holds its state, debug settings and system helper.
package core;

import app.display.SystemUtil;
import client.DebugSettings;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdState state = new AdState();
    public final DebugSettings debugSettings = new DebugSettings();
    public final SystemUtil util = new SystemUtil();
}
