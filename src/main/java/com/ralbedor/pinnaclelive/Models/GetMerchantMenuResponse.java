/*
 * Pairs an ErrorObject with a list of CategoryDetalis entries. The list has no initializer, so
 * getItems returns null until setItems is called.
 */
package com.ralbedor.pinnaclelive.Models;

import java.util.ArrayList;

public class GetMerchantMenuResponse {
    ErrorObject err;
    ArrayList<CategoryDetalis> items;

    public ErrorObject getErr() {
        return err;
    }

    public void setErr(ErrorObject err) {
        this.err = err;
    }

    public ArrayList<CategoryDetalis> getItems() {
        return items;
    }

    public void setItems(ArrayList<CategoryDetalis> items) {
        this.items = items;
    }
}
