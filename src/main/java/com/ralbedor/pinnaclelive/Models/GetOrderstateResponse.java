package com.ralbedor.pinnaclelive.Models;

import java.util.ArrayList;

/**
 * Order details response: the error object, the order with its amount and state ("0" received,
 * "1" confirmed, "2" delivered), and its items.
 */
public class GetOrderstateResponse {
    ErrorObject err;
    Order order;
    /**
     * This is null when the reply has no "items" key.
     */
    ArrayList<Items> items;

    public ErrorObject getErr() {
        return err;
    }

    public Order getOrder() {
        return order;
    }

    public ArrayList<Items> getItems() {
        return items;
    }

    /**
     * The class is static so that Gson can create it without an outer instance.
     */
    public static class Order {
        String order_id;
        String amount;
        /**
         * The state is text: "0" received, "1" confirmed, "2" delivered.
         */
        String order_state;

        public String getOrder_id() {
            return order_id;
        }

        public String getAmount() {
            return amount;
        }

        public String getOrder_state() {
            return order_state;
        }
    }
}
