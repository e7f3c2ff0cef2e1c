package tasks.api;

import com.google.android.gms.common.api.Status;

public class ApiException extends Exception {

    public final Status status;

    public ApiException(Status status) {
        super(status.g + ": " + (status.h != null ? status.h : ""));
        this.status = status;
    }
}
