// Stand-in for the ads SDK's internal flag registry: holds the values it is given.
package client;

import java.util.HashMap;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        private final Map<Object, Object> values = new HashMap<>();

        Flags() {
            set(FlagKeys.FORCE_DEFAULT_CUTOUT_MODE, false);
            set(FlagKeys.CUTOUT_HANDLING, false);
            set(FlagKeys.SPLIT_WINDOW_CHECK, false);
            set(FlagKeys.PLATFORM_MULTI_WINDOW, false);
            set(FlagKeys.SIZE_TOLERANCE, 0);
            set(FlagKeys.CHANNEL_IMPORTANCE, 3);
        }

        public Object get(Object key) {
            return values.get(key);
        }

        public void set(Object key, Object value) {
            values.put(key, value);
        }
    }
}
