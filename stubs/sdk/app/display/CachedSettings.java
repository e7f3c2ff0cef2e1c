// Stand-in for the ads SDK's cached settings: holds the recorded display cutout (null until set).
package app.display;

public final class CachedSettings {
    private String displayCutout;

    public String getDisplayCutout() {
        return displayCutout;
    }

    public void setDisplayCutout(String displayCutout) {
        this.displayCutout = displayCutout;
    }
}
