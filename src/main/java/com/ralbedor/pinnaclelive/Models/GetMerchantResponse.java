/*
 * Pairs an ErrorObject with a list of Restaurant entries. The list starts empty, so getBrands
 * returns a list until setBrands stores null.
 */
package com.ralbedor.pinnaclelive.Models;

import java.util.ArrayList;

public class GetMerchantResponse {
    ErrorObject err;
    ArrayList<Restaurant> brands = new ArrayList<>();

    public ErrorObject getErr() {
        return err;
    }

    public void setErr(ErrorObject err) {
        this.err = err;
    }

    public ArrayList<Restaurant> getBrands() {
        return brands;
    }

    public void setBrands(ArrayList<Restaurant> brands) {
        this.brands = brands;
    }
}
