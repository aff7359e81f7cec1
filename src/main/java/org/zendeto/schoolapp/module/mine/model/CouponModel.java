/*
 * Wraps the coupon endpoints of CouponApi for presenters. Each method forwards its arguments to
 * one CouponApi call, puts the token from the inherited getToken() first, and returns the
 * resulting Observable without subscribing to it. The API proxy is built once in the constructor
 * and shared by every call, so the calls need no particular order.
 */
package org.zendeto.schoolapp.module.mine.model;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.coupon.ReceiveCouponResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CouponApi;

public class CouponModel extends BaseModel {

    private CouponApi mCouponApi;

    public CouponModel() {
        mCouponApi = RetrofitHelper.create(CouponApi.class);
    }

    /**
     * status and currentPage pass through unchanged; MineCouponListPresenter treats currentPage 1
     * as the first page.
     */
    public Observable<ResultEntity<CouponEntity>> getCouponList(String status, int currentPage) {
        return mCouponApi.couponList(getToken(), status, currentPage);
    }

    public Observable<ResultEntity<CouponEntity>> getLiveCoupon(String courseId) {
        return mCouponApi.liveCoupon(getToken(), courseId);
    }

    public Observable<ResultEntity<CourseEntity>> getCouponCourse(String price, int currentPage) {
        return mCouponApi.couponItem(getToken(), price, currentPage);
    }

    public Observable<ResultEntity<ReceiveCouponResultEntity>> couponGet(String couponId, String liveId, String productType) {
        return mCouponApi.couponGet(getToken(), couponId, liveId, productType);
    }

    /**
     * Sends every id in couponId in a single request, together with the course id and product
     * type. The result is a raw ResultEntity with no typed payload.
     */
    public Observable<ResultEntity> couponGetAll(String courseId, String productType, List<String> couponId) {
        return mCouponApi.couponsGet(getToken(), courseId, productType, couponId);
    }

    public Observable<ResultEntity<CouponEntity>> courseCouponList(String courseId) {
        return mCouponApi.courseCouponList(getToken(), courseId);
    }

    public Observable<ResultEntity<CouponEntity>> couponRemind() {
        return mCouponApi.couponRemind(getToken());
    }

    public Observable<ResultEntity<String>> getNoSpeaking(String courseId, String productType) {
        return mCouponApi.getNoSpeaking(getToken(), courseId, productType);
    }
}
