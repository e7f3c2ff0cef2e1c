// Stand-in for the Play services availability registry: one shared listener registry.
package common;

import com.google.android.gms.internal.ads.ak;

public final class ServiceAvailability extends ak {
    public static final ServiceAvailability instance = new ServiceAvailability();
}
