package com.ralbedor.pinnaclelive.Models;

/**
 * Error part of every server reply: code 1 means success, any other code comes with a message.
 */
public class ErrorObject {
    /**
     * A reply without a code parses to 0, which Gson leaves at the default, so it is not taken as
     * success.
     */
    int code;
    String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
