/*
 * Callback that receives the Outcome of a successful operation.
 */
package tasks.api;

import common.Outcome;

public interface ResultListener {
    void onSuccess(Outcome result);
}
