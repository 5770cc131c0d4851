/*
 * Pairs an ErrorObject with an order_id string. Both stay null until their setters are called.
 */
package com.ralbedor.pinnaclelive.Models;

public class GetOrderResponse {
    ErrorObject err;
    String order_id;

    public ErrorObject getErr() {
        return err;
    }

    public void setErr(ErrorObject err) {
        this.err = err;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
