/*
 * A reply that carries only the error object, so its outcome is read from err's code alone.
 */
package com.ralbedor.pinnaclelive.Models;

public class GetValidOrderResponse {
    ErrorObject err;

    public ErrorObject getErr() {
        return err;
    }
}
