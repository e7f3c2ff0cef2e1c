// Stand-in for the ads SDK's flag keys: the names the flag registry stores values under.
package client;

public final class FlagKeys {
    public static final String FORCE_DEFAULT_CUTOUT_MODE = "force_default_cutout_mode";
    public static final String CUTOUT_HANDLING = "cutout_handling";
    public static final String SPLIT_WINDOW_CHECK = "split_window_check";
    public static final String PLATFORM_MULTI_WINDOW = "platform_multi_window";
    public static final String SIZE_TOLERANCE = "size_tolerance";
    public static final String CHANNEL_IMPORTANCE = "channel_importance";
}
