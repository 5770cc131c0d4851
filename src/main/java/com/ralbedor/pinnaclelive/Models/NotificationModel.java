/*
 * Holds four text values for one notification: the event, the order, the dispatch time and the
 * merchant's mobile number. Each starts as "", and each setter stores its argument unchanged, so
 * nothing is parsed or validated here.
 */
package com.ralbedor.pinnaclelive.Models;

public class NotificationModel {
    private String EventId="";
    private String OrderId="";
    /**
     * The time is kept as raw text and this class never parses it.
     */
    private String DispatchDateTime="";
    private String MerchantMobileNo="";

    public String getEventId() {
        return EventId;
    }

    public void setEventId(String eventId) {
        EventId = eventId;
    }

    public String getOrderId() {
        return OrderId;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public String getDispatchDateTime() {
        return DispatchDateTime;
    }

    public void setDispatchDateTime(String dispatchDateTime) {
        DispatchDateTime = dispatchDateTime;
    }

    public String  getMerchantMobileNo() {
        return MerchantMobileNo;
    }

    public void setMerchantMobileNo(String merchantMobileNo) {
        MerchantMobileNo = merchantMobileNo;
    }
}
