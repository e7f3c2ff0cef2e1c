// Stand-in for the ads SDK's state holder: holds the cached settings.
package core;

import app.display.CachedSettings;

public final class AdState {
    private final CachedSettings settings = new CachedSettings();

    public CachedSettings getSettings() {
        return settings;
    }
}
