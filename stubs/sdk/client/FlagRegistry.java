// Stand-in for the ads SDK's internal flag registry: holds the values it is given.
package client;

import com.google.android.gms.internal.ads.s7;

import java.util.HashMap;
import java.util.Map;

public final class FlagRegistry {
    public static final FlagRegistry instance = new FlagRegistry();

    public final Flags flags = new Flags();

    public static final class Flags {
        private final Map<Object, Object> values = new HashMap<>();

        Flags() {
            set(s7.J7, false);
            set(s7.W0, false);
            set(s7.o4, false);
            set(s7.q4, false);
            set(s7.m4, 0);
            set(s7.F7, 3);
        }

        public Object a(Object key) {
            return values.get(key);
        }

        public void set(Object key, Object value) {
            values.put(key, value);
        }
    }
}
