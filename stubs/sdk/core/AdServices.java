// Stand-in for the ads SDK's core service registry: holds its state and debug settings.
package core;

import client.DebugSettings;

public final class AdServices {
    public static final AdServices instance = new AdServices();

    public final AdState state = new AdState();
    public final DebugSettings debugSettings = new DebugSettings();
}
