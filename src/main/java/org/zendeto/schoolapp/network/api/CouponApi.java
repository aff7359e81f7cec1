/*
 * Retrofit declarations for coupon requests. They cover paged coupon lists, coupons tied to a
 * course or live course, a remind query, the courses a coupon covers, and claiming one or several
 * coupons, plus one request to the separate yqy-tencent service. Every method sends the token as
 * the Authorization header and returns an RxJava Observable of ResultEntity.
 */
package org.zendeto.schoolapp.network.api;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.coupon.ReceiveCouponResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CouponApi {
    /**
     * Retrofit leaves a null type out of the query, while currentPage, being a primitive int, is
     * always sent.
     */
    @GET("yqy-course/phone/coupon/list")
    Observable<ResultEntity<CouponEntity>> couponList(
        @Header("Authorization") String token, @Query("type") String type,
        @Query("currentPage") int currentPage);

    @GET("yqy-course/phone/coupon/courseCouponList")
    Observable<ResultEntity<CouponEntity>> courseCouponList(
        @Header("Authorization") String token, @Query("courseId") String courseId);

    @GET("yqy-course/phone/coupon/couponRemind")
    Observable<ResultEntity<CouponEntity>> couponRemind(
        @Header("Authorization") String token);

    @GET("yqy-course/phone/coupon/couponItem")
    Observable<ResultEntity<CourseEntity>> couponItem(
        @Header("Authorization") String token, @Query("couponId") String couponId,
        @Query("currentPage") int currentPage);

    @GET("yqy-course/phone/coupon/liveCoupon")
    Observable<ResultEntity<CouponEntity>> liveCoupon(
        @Header("Authorization") String token, @Query("courseId") String courseId);

    /**
     * Claims one coupon, with sourceType and sourceId going into the query next to couponId.
     */
    @GET("yqy-course/phone/coupon/couponGet")
    Observable<ResultEntity<ReceiveCouponResultEntity>> couponGet(
        @Header("Authorization") String token, @Query("couponId") String couponId,
        @Query("sourceType") String sourceType, @Query("sourceId") String sourceId);

    /**
     * Batch form of couponGet: the source pair stays in the query and the coupon IDs are
     * serialized into the POST body as a list. Retrofit throws if that list is null.
     */
    @POST("yqy-course/phone/coupon/couponsGet")
    Observable<ResultEntity> couponsGet(@Header("Authorization") String token,
        @Query("sourceType") String sourceType, @Query("sourceId") String sourceId,
        @Body List<String> couponIds);

    /**
     * 获取是否段时间禁言直播间
     */
    @GET("yqy-tencent/tencent/getSensitiveWordFilter")
    Observable<ResultEntity<String>> getNoSpeaking(
            @Header("Authorization") String satoken,
            @Query("courseId") String courseId,
            @Query("comments") String comments);

}
