/*
 * Result contract in which onFailure receives an int error code and onCompleted signals
 * completion.
 */
package tasks.api;

public interface ResultCallback {
    void onFailure(int error);
    void onCompleted();
}
