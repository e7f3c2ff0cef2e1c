// Stand-in for the Play services listener registry: holds its map of task sources.
package common;

import java.util.HashMap;
import java.util.Map;

public class ListenerRegistry {
    public final Map<Object, Object> listeners = new HashMap<>();
}
