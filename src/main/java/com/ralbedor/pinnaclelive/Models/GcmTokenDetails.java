/*
 * Wraps a single ErrorObject field with a getter and setter.
 */
package com.ralbedor.pinnaclelive.Models;

public class GcmTokenDetails {
    ErrorObject err;

    public ErrorObject getErr() {
        return err;
    }

    public void setErr(ErrorObject err) {
        this.err = err;
    }
}
