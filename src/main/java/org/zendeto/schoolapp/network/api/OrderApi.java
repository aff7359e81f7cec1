/*
 * Declares the Retrofit GET endpoints for paying for a membership or a course and for using a free
 * coupon. The two pay calls return a PayEntity inside ResultEntity, while useFreeCoupon returns a
 * bare ResultEntity.
 */
package org.zendeto.schoolapp.network.api;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.PayEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * All three calls take couponCustomerId as a query value, and when it is null Retrofit drops that
 * parameter from the URL instead of sending it empty. useFreeCoupon repeats the query parameters
 * of coursePayApp and adds type.
 */
public interface OrderApi {

    /**
     * 会员充值
     *
     * @return
     */
    @GET("yqy-member/phone/wheat/member/memberPayApp")
    Observable<ResultEntity<PayEntity>> memberPayApp(@Header("Authorization") String authorization,
                                                     @Query("payType") String payType,
                                                     @Query("couponCustomerId") String couponCustomerId);

    /**
     * app课程订单
     *
     * @return
     */
    @GET("yqy-course/phone/courseAPI/coursePayApp")
    Observable<ResultEntity<PayEntity>> coursePayApp(@Header("Authorization") String authorization,
                                                     @Query("courseId") String courseId,
                                                     @Query("payType") String payType,
                                                     @Query("entityType") String entityType,
                                                     @Query("entityId") String entityId,
                                                     @Query("couponCustomerId") String couponCustomerId);

    /**
     * 使用免费优惠券
     *
     * @return
     */
    @GET("yqy-course/phone/coupon/useFreeCoupon")
    Observable<ResultEntity> useFreeCoupon(@Header("Authorization") String authorization,
                                           @Query("courseId") String courseId,
                                           @Query("payType") String payType,
                                           @Query("entityType") String entityType,
                                           @Query("entityId") String entityId,
                                           @Query("couponCustomerId") String couponCustomerId,
                                           @Query("type") String type);
}
