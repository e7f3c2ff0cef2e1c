// Stand-in for the ads SDK's state holder: holds the cached settings.
package com.google.android.gms.internal.ads;

import app.display.CachedSettings;

public final class Dd {
    private final CachedSettings settings = new CachedSettings();

    public CachedSettings d() {
        return settings;
    }
}
