// Stand-in for the Play services call status: holds a status code and message.
package com.google.android.gms.common.api;

public final class Status {
    public final int g;
    public final String h;

    public Status(int g, String h) {
        this.g = g;
        this.h = h;
    }
}
