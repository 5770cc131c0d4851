/*
 * Pairs an ErrorObject with a list of PendingBrands entries. The list starts empty, so getBrands
 * returns a list until setBrands stores null.
 */
package com.ralbedor.pinnaclelive.Models;

import java.util.ArrayList;

public class GetPendingResponse {
    ErrorObject err;
    ArrayList<PendingBrands> brands = new ArrayList<>();

    public ErrorObject getErr() {
        return err;
    }

    public void setErr(ErrorObject err) {
        this.err = err;
    }

    public ArrayList<PendingBrands> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<PendingBrands> brands) {
        this.brands = brands;
    }
}
