// Stand-in for the Play services listener registry: holds its map of task sources.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class ak {
    public final Map<Object, Object> i = new HashMap<>();
}
