/*
 * Declares the HTTP endpoints the app calls, for Retrofit to turn into a client; each path is
 * relative and resolves against the base URL given to the Retrofit builder. Every method except
 * getEvent sends its arguments as form-encoded fields named by @Field. Each method returns a Call
 * that does nothing until the caller runs execute or enqueue, and the reply body is then read into
 * the named response model. The event_id field is sent by the brand, menu, order, pending-order
 * and feedback calls, while order_id with device_id keys validation, OTP resend and order-detail
 * lookups.
 */
package com.ralbedor.pinnaclelive.Api;

import com.ralbedor.pinnaclelive.Models.FeedBackDetails;
import com.ralbedor.pinnaclelive.Models.GcmTokenDetails;
import com.ralbedor.pinnaclelive.Models.GetEventResponse;
import com.ralbedor.pinnaclelive.Models.GetMerchantMenuResponse;
import com.ralbedor.pinnaclelive.Models.GetMerchantResponse;
import com.ralbedor.pinnaclelive.Models.GetOrderResponse;
import com.ralbedor.pinnaclelive.Models.GetOrderstateResponse;
import com.ralbedor.pinnaclelive.Models.GetPendingResponse;
import com.ralbedor.pinnaclelive.Models.GetValidOrderResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface RequestApi {

    /**
     * The only call with no parameters, so it is a plain GET rather than a form post.
     */
    @GET("get_events")
    Call<GetEventResponse> getEvent();

    @FormUrlEncoded
    @POST("get_brands_list")
    Call<GetMerchantResponse> getHomedata(@Field("event_id") String eventId);

    @FormUrlEncoded
    @POST("get_menu_list")
    Call<GetMerchantMenuResponse> getMerchantMenu(@Field("event_id") String eventId,
                                                  @Field("brand_id") String brandId);

    /**
     * All nine values go as string form fields, ids included. order_items is a single field, so
     * any list of items must already be serialized into one string before this call.
     */
    @FormUrlEncoded
    @POST("add_order")
    Call<GetOrderResponse> addOrder(@Field("event_id") String eventId,
                                 @Field("hall_number") String hallNumber,
                                 @Field("user_table") String userTable,
                                 @Field("order_items") String orderItems,
                                 @Field("name") String name,
                                 @Field("phone") String phone,
                                 @Field("email") String email,
                                 @Field("company") String company,
                                 @Field("device_id") String deviceId);

    /**
     * Sends the otp entered for an order together with the device id; it shares
     * GetValidOrderResponse with resendotp, so both replies are read with the same model.
     */
    @FormUrlEncoded
    @POST("validate_order")
    Call<GetValidOrderResponse> ValidOrder(@Field("order_id") String orderId,
                                           @Field("device_id") String deviceId,
                                           @Field("otp") String otp);
    @FormUrlEncoded
    @POST("resend_otp")
    Call<GetValidOrderResponse> resendotp(@Field("order_id") String orderId,
                                           @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("get_order_details")
    Call<GetOrderstateResponse> getOrderdetails(@Field("order_id") String orderId,
                                           @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("get_pending_orders")
    Call<GetPendingResponse> getPendingOrders(@Field("event_id") String eventId,
                                              @Field("device_id") String deviceId);

    /**
     * created_on and device_type are sent as free text, so their format is whatever the caller
     * passes.
     */
    @FormUrlEncoded
    @POST("sendGcmToken")
    Call<GcmTokenDetails> sendGcmToken(@Field("token_id") String tokenId,
                                              @Field("device_id") String deviceId,
                                              @Field("device_type") String deviceType,
                                              @Field("created_on") String created_on);

    @FormUrlEncoded
    @POST("sendfeedback")
    Call<FeedBackDetails> sendfeedback(@Field("event_id") String eventId,
                                       @Field("order_id") String order_id,
                                       @Field("device_id") String deviceId,
                                       @Field("ratings") String ratings,
                                       @Field("comments") String comments,
                                       @Field("created_on") String created_on);
}
