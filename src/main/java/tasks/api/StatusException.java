/*
 * ApiException subtype for a Status that reuses the parent's code-and-message text.
 */
package tasks.api;

import com.google.android.gms.common.api.Status;

public final class StatusException extends ApiException {

    public StatusException(Status status) {
        super(status);
    }
}
