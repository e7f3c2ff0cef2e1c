/*
 * Checked exception that carries a Status and builds its message from the status code and status
 * message.
 */
package tasks.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        // A null status message leaves the text empty, so code 16 gives "16: ".
        super(status.getStatusCode() + ": " + (status.getStatusMessage() != null ? status.getStatusMessage() : ""));
        this.status = status;
    }
}
