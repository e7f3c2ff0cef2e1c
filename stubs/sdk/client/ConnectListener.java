// Stand-in for the Play services connection callbacks: used only as a type.
package client;

public interface ConnectListener {
}
