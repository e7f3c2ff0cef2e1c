/*
 * Contract for a connectable service client. It covers connecting and disconnecting, reporting
 * connection state and status code, registering connection callbacks and a failure handler,
 * setting the account, listing scopes and available features, and requesting the service with a
 * scope set.
 */
package tasks.api;

import handlers.ResponseHandler;

import java.util.Set;

import client.ConnectListener;
import client.ServiceRequestCallbacks;
import common.ApiFeature;

public interface TaskHandle {
    void addCallback(ConnectListener connectionCallbacks);

    boolean isDone();

    void setResultListener(ResponseHandler onConnectionFailedListener);

    Set getScopes();

    void setAccountName(String accountName);

    int getStatusCode();

    boolean isConnected();

    ApiFeature[] getAvailableFeatures();

    void disconnect();

    String getEndpointPackageName();

    void connect();

    boolean isConnecting();

    void getService(ServiceRequestCallbacks getServiceCallbacks, Set scopes);
}
