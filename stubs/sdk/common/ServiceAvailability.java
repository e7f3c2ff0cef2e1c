// Stand-in for the Play services availability registry: one shared listener registry.
package common;

public final class ServiceAvailability extends ListenerRegistry {
    public static final ServiceAvailability instance = new ServiceAvailability();
}
