// Stand-in for the Play services service-request callbacks: used only as a type.
package client;

public interface ServiceRequestCallbacks {
}
