/*
 * Turns the member API interface into Observable-returning calls; nothing is sent until a caller
 * subscribes. Most methods pass the token from getToken as the first argument, and genUserSig also
 * passes getUserId. login, getVerifyCode and getCountryInfoPhoneList send no token. The request
 * bodies for login and the verify code are built as string maps.
 */
package org.zendeto.schoolapp.module.user.model;

import android.util.ArrayMap;

import io.reactivex.Observable;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.home.HomePopBannerEntity;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.message.MessageEntity;
import org.zendeto.schoolapp.entity.share.WechatInfoEntity;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.entity.user.LoginResultEntity;
import org.zendeto.schoolapp.entity.user.MemberEntity;
import org.zendeto.schoolapp.entity.user.MemberPayEntity;
import org.zendeto.schoolapp.entity.user.SortItem;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.MemberApi;

/**
 * Member, login and home pop-up calls. Login and the verify code go without a token; the others
 * send the current token.
 */
public class UserModel extends BaseModel {

    /**
     * Filled in the constructor and never replaced.
     */
    private MemberApi mMemberApi;

    public UserModel() {
        mMemberApi = RetrofitHelper.create(MemberApi.class);
    }

    /**
     * 手机号 + 短信验证码登录，body 为 {"phone","code","countryCode"}
     */
    public Observable<ResultEntity<LoginResultEntity>> login(String phone, String code, String countryCode) {
        // Null arguments are stored as they are; no check happens here.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("phone", phone);
        arrayMap.put("code", code);
        arrayMap.put("countryCode", countryCode);
        return mMemberApi.login(arrayMap);
    }

    /**
     * 发送登录验证码，body 为 {"phone","countryCode"}
     */
    public Observable<ResultEntity> getVerifyCode(String phone, String countryCode) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("phone", phone);
        arrayMap.put("countryCode", countryCode);
        return mMemberApi.getVerifyCode(arrayMap);
    }

    public Observable<ResultEntity<SortItem>> getCountryInfoPhoneList(String queryStr) {
        // The second argument is always an empty string; only the query text varies.
        return mMemberApi.getCountryInfoPhoneList(queryStr, "");
    }

    /**
     * getToken is read when this method runs, not at subscribe time, so an Observable built before
     * login keeps the token value of that moment.
     */
    public Observable<ResultEntity<LabelEntity>> getHomeLabel() {
        return mMemberApi.getHomeLabel(getToken());
    }

    public Observable<ResultEntity> saveMemberLable(List<String> labels) {
        return mMemberApi.saveMemberLable(getToken(), labels);
    }

    public Observable<ResultEntity<MemberEntity>> getNewMemberInfo() {
        return mMemberApi.getNewMemberInfo(getToken());
    }

    public Observable<ResultEntity<VipCardInfoEntity>> getMemberCard() {
        return mMemberApi.getMemberCard(getToken());
    }

    public Observable<ResultEntity<HomePopBannerEntity>> getPopupInfoByMemberId() {
        return mMemberApi.getPopupInfoByMemberId(getToken());
    }

    public Observable<ResultEntity> createOrUpdatePopupLog(String popupId) {
        return mMemberApi.createOrUpdatePopupLog(getToken(), popupId);
    }

    public Observable<ResultEntity> increaseShowCount(String popupId) {
        return mMemberApi.increaseShowCount(getToken(), popupId);
    }

    public Observable<ResultEntity<WechatInfoEntity>> getOpenIdByCode(String code) {
        return mMemberApi.getOpenIdByCode(getToken(), code);
    }

    /**
     * Both the token and the user id are read when this method is called.
     */
    public Observable<ResultEntity<String>> genUserSig() {
        return mMemberApi.genUserSig(getToken(), getUserId());
    }

    public Observable<ResultEntity<MessageEntity>> messageList(int currentPage) {
        // currentPage is forwarded unchanged.
        return mMemberApi.messageList(getToken(), currentPage);
    }

    public Observable<ResultEntity<MemberPayEntity>> getMemberPay() {
        return mMemberApi.getMemberPay(getToken());
    }

    public Observable<ResultEntity> addFree() {
        return mMemberApi.addFree(getToken());
    }
}
