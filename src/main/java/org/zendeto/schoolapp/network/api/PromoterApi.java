/*
 * Declares the Retrofit endpoints for promoter earnings. These are the income summary, a
 * withdrawal, paged lists of orders, promoted courses, per-course details and earning records, and
 * share-card data for a web page. Every method takes the Authorization value from the caller. The
 * four paged lists take an int currentPage, so a page number is sent on every request; passing 3
 * yields currentPage=3. Replies arrive inside ResultEntity, typed by the entity that each summary
 * or list uses.
 */
package org.zendeto.schoolapp.network.api;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.DealOrderEntity;
import org.zendeto.schoolapp.entity.share.DynamicInviteCardEntity;
import org.zendeto.schoolapp.entity.share.ExtensionCourseEntity;
import org.zendeto.schoolapp.entity.share.ExtensionListEntity;
import org.zendeto.schoolapp.entity.share.IncomeHistoryEntity;
import org.zendeto.schoolapp.entity.share.IncomeInfoEntity;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Query;

/**
 * withdrawal puts its type argument in a requestSource header rather than the query. It sends
 * amount as a double, which Retrofit turns into text with Double.toString: 50 goes out as
 * amount=50.0, and values of ten million or more switch to exponent form, so 10000000 is sent as
 * 1.0E7. shareinfoTo uses the yqy-system path prefix and takes entityId and entityType instead of
 * a customerId.
 */
public interface PromoterApi {

    /**
     * 获取收益信息
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/promoter/getPromoterForApp")
    Observable<ResultEntity<IncomeInfoEntity>> getPromoterForApp(@Header("Authorization") String authorization,
                                                                 @Query("customerId") String customerId);

    /**
     * 推广员提现
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/promoter/withdrawal")
    Observable<ResultEntity> withdrawal(@Header("Authorization") String authorization,
                                        @Header("requestSource") String type,
                                        @Query("customerId") String customerId,
                                        @Query("amount") double amount);
    /**
     * 我的订单列表分页查询
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/promoter/getPromoterOrderList")
    Observable<ResultEntity<DealOrderEntity>> getPromoterOrderList(@Header("Authorization") String authorization,
                                                                   @Query("customerId") String customerId,
                                                                   @Query("currentPage") int currentPage);

    /**
     * 获取推广课程列表
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/promoter/getPromoterCourseList")
    Observable<ResultEntity<ExtensionCourseEntity>> getPromoterCourseList(@Header("Authorization") String authorization,
                                                                          @Query("customerId") String customerId,
                                                                          @Query("currentPage") int currentPage);

    /**
     * 推广课程详情
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/promoter/getPromoterCourseDetailList")
    Observable<ResultEntity<ExtensionListEntity>> getPromoterCourseDetailList(@Header("Authorization") String authorization,
                                                                          @Query("customerId") String customerId,
                                                                              @Query("courseId") String courseId,
                                                                              @Query("currentPage") int currentPage);

    /**
     * 获取推广金额明细
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/promoter/getPromoterDetailedListForApp")
    Observable<ResultEntity<IncomeHistoryEntity>> getPromoterDetailedListForApp(@Header("Authorization") String authorization, @Query("customerId") String customerId, @Query("currentPage") int currentPage);

    /**
     * web页面分享
     *
     * @param authorization
     * @return
     */
    @GET("yqy-system/phone/promotePoster/shareinfoTo")
    Observable<ResultEntity<DynamicInviteCardEntity>> shareinfoTo(@Header("Authorization") String authorization,
                                                                  @Query("entityId") String entityId,
                                                                  @Query("entityType") String entityType);
}
