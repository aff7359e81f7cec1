/*
 * Declares the Retrofit endpoints for member accounts. These cover login, verification codes, the
 * image captcha, country dial codes, labels, profile edits, member card and payment configuration,
 * home-page popups, messages, logout and cancellation. Each method only describes a request:
 * subscribing to the returned Observable sends one call, and the server reply comes back inside
 * ResultEntity. Six calls take no Authorization header: login, getVerifyCode, smsSend,
 * getTuXingCode, checkTuXingCode and getCountryInfoPhoneList. Every other call takes the
 * Authorization value as its first argument.
 */
package org.zendeto.schoolapp.network.api;

import android.util.ArrayMap;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.home.HomePopBannerEntity;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.message.MessageEntity;
import org.zendeto.schoolapp.entity.share.WechatInfoEntity;
import org.zendeto.schoolapp.entity.user.AboutEntity;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.entity.user.LoginResultEntity;
import org.zendeto.schoolapp.entity.user.MemberEntity;
import org.zendeto.schoolapp.entity.user.MemberPayEntity;
import org.zendeto.schoolapp.entity.user.SortItem;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.mine.vo.EditUserVO;
import org.zendeto.schoolapp.widget.smsview.SmsSendBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * login and getVerifyCode send an android.util.ArrayMap of string keys and values as the body, so
 * the keys the server reads are set by the caller, not by this interface. getTuXingCode and
 * checkTuXingCode take a prebuilt okhttp RequestBody, which Retrofit sends without conversion,
 * using the content type the caller gave it. Some parameter names differ from the query name sent:
 * getOpenIdByCode sends openId as code, and genUserSig sends userId as customerId. messageList
 * takes an int page, so it is never omitted; passing 2 yields currentPage=2.
 */
public interface MemberApi {

    /**
     * 会员登录
     */
    @POST("yqy-auth/enterprise_member/memberLogin")
    Observable<ResultEntity<LoginResultEntity>> login(@Body ArrayMap<String, String> arrayMap);

    /**
     * 发送验证码
     */
    @POST("yqy-auth/enterprise_member/verifyCode")
    Observable<ResultEntity> getVerifyCode(@Body ArrayMap<String, String> arrayMap);

    /**
     * 行家接口发送验证码
     */
    @POST("message/sms/send")
    Observable<ResultEntity> smsSend(@Body SmsSendBody smsSendBody);

    /**
     * 图形验证码生成
     *
     * @return
     */
    @POST("message/captcha/get")
    Observable<ResultEntity> getTuXingCode(@Body RequestBody params);

    /**
     * 图形验证码验证
     *
     * @return
     */
    @POST("message/captcha/check")
    Observable<ResultEntity> checkTuXingCode(@Body RequestBody params);

    /**
     * 主页标签信息
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/courseAPI/getHomeLabel")
    Observable<ResultEntity<LabelEntity>> getHomeLabel(@Header("Authorization") String authorization);

    /**
     * 获取国家区号列表
     *
     * @param queryStr
     * @param agencyCode
     * @return
     */
    @GET("yqy-member/phone/country/getCountryInfoPhoneList")
    Observable<ResultEntity<SortItem>> getCountryInfoPhoneList(@Query("queryStr") String queryStr, @Query("agencyCode") String agencyCode);

    /**
     * 修改会员标签
     *
     * @param key
     * @param label
     * @return
     */
    @POST("yqy-course/phone/courseAPI/saveMemberLabel")
    Observable<ResultEntity> saveMemberLable(@Header("Authorization") String key, @Body List<String> label);

    /**
     * 获取会员图表信息
     *
     * @param key
     * @return
     */
    @GET("yqy-member/phone/wheat/member/getNewMemberInfo")
    Observable<ResultEntity<MemberEntity>> getNewMemberInfo(@Header("Authorization") String key);

    /**
     * 获取当前会员信息
     *
     * @param authorization
     * @return
     */
    @GET("yqy-auth/enterprise_member/currentMember")
    Observable<ResultEntity<UserEntity>> getCurrentMember(@Header("Authorization") String authorization);

    /**
     * 获取配置信息
     *
     * @param authorization
     * @return
     */
    @GET("yqy-system/apply/getApplyConfig")
    Observable<ResultEntity<AboutEntity>> getApplyConfig(@Header("Authorization") String authorization);

    /**
     * 获取会员卡信息
     *
     * @param key
     * @return
     */
    @GET("yqy-member/phone/member/getMemberCard")
    Observable<ResultEntity<VipCardInfoEntity>> getMemberCard(@Header("Authorization") String key);

    /**
     * 获取首页弹框或轮播
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/popup/getPopupInfoByMemberId")
    Observable<ResultEntity<HomePopBannerEntity>> getPopupInfoByMemberId(@Header("Authorization") String authorization);

    /**
     * 修改会员信息
     *
     * @param authorization
     * @param editUserVO
     * @return
     */
    @POST("yqy-member/phone/member/editMember")
    Observable<ResultEntity> editMember(@Header("Authorization") String authorization, @Body EditUserVO editUserVO);

    /**
     * 首页弹框增量
     *
     * @param authorization
     * @return
     */
    @POST("yqy-course/phone/popup/createOrUpdatePopupLog")
    Observable<ResultEntity> createOrUpdatePopupLog(@Header("Authorization") String authorization,
                                                    @Query("popupId") String popupId);

    /**
     * 首页弹框点击
     *
     * @param authorization
     * @return
     */
    @GET("yqy-course/phone/popup/increaseShowCount")
    Observable<ResultEntity> increaseShowCount(@Header("Authorization") String authorization,
                                               @Query("popupId") String popupId);

    /**
     * 退出登录
     *
     * @param authorization
     * @return
     */
    @GET("yqy-auth/enterprise_member/logout")
    Observable<ResultEntity> logout(@Header("Authorization") String authorization);

    /**
     * accountCancellation sends a GET carrying only the Authorization header. It returns a bare
     * ResultEntity, so the outcome can be read only from that wrapper's own fields, not from a
     * typed payload.
     */
    @GET("yqy-auth/enterprise_member/cancel")
    Observable<ResultEntity> accountCancellation(@Header("Authorization") String authorization);

    /**
     * 获取免费会员的weixinopenid
     *
     * @param authorization
     * @param openId
     * @return
     */
    @GET("yqy-member/phone/member/getOpenIdByCode")
    Observable<ResultEntity<WechatInfoEntity>> getOpenIdByCode(@Header("Authorization") String authorization,
                                                               @Query("code") String openId);

    /**
     * 获取问答token
     *
     * @param authorization
     * @param userId
     * @return
     */
    @GET("yqy-tencent/phone/agency/tencent/genUserSig")
    Observable<ResultEntity<String>> genUserSig(@Header("Authorization") String authorization, @Query("customerId") String userId);

    /**
     * 获取消息列表
     *
     * @param authorization
     * @param page
     * @return
     */
    @GET("yqy-system/phone/userMsg/list_member")
    Observable<ResultEntity<MessageEntity>> messageList(@Header("Authorization") String authorization,
                                                        @Query("currentPage") int page);

    /**
     * 广告弹框点击数
     *
     * @param authorization
     * @param type
     * @return
     */
    @GET("yqy-course/phone/popup/popupBannerCount")
    Observable<ResultEntity> popupBannerCount(@Header("Authorization") String authorization,
                                              @Query("id") String id, @Query("type") String type);

    /**
     * 获取ios充值会员配置
     *
     * @param authorization
     * @return
     */
    @GET("yqy-member/phone/wheat/member/getIosMemberPay")
    Observable<ResultEntity<MemberPayEntity>> getMemberPay(@Header("Authorization") String authorization);

    /**
     * 添加一个免费会员的赠送时间
     *
     * @param authorization
     * @return
     */
    @POST("yqy-member/phone/wheat/member/addFree")
    Observable<ResultEntity> addFree(@Header("Authorization") String authorization);

    /**
     * switchPushAd sends no query or body, so the request names nothing but the Authorization
     * value. The state it switches to is therefore chosen by the server, and the reply is a bare
     * ResultEntity.
     */
    @GET("yqy-member/phone/member/switchPushAd")
    Observable<ResultEntity> switchPushAd(@Header("Authorization") String authorization);
}
