/*
 * Immutable holder of one int code, fixed by the constructor.
 */
package com.obdetia.android.network.event;

public class ResponseStatus {

    private int code;

    public ResponseStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
