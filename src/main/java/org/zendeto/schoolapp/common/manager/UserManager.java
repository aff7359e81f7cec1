/*
 * Stores the login token, the user and the membership card in preferences, with the user and card
 * kept as JSON. Each getter reads and parses storage again, so callers get a new object every
 * time. A change persists only if the matching save method is called. The membership checks are
 * derived from the stored user.
 */
package org.zendeto.schoolapp.common.manager;

import com.google.gson.Gson;

import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * @desc 当前用户：登录令牌、用户信息和会员卡，存在 SharedPreferences 中
 */
public class UserManager {

	public static final UserManager instance = new UserManager();

	/**
	 * 有效会员的状态
	 */
	public static final String MEMBER_STATUS_NORMAL = "正常";
	private static final String KEY_TOKEN = "userToken";
	private static final String KEY_USER = "userInfo";
	private static final String KEY_VIP_CARD = "vipCardInfo";
	private static final String DEFAULT_VIP_CARD_NAME = "会员";

	private final Gson mGson = new Gson();

	private UserManager() {
	}

	public void saveUserToken(String token) {
		SharePreferenceUtil.put(KEY_TOKEN, token);
	}

	/**
	 * Returns the empty string when no token has been saved.
	 */
	public String getUserToken() {
		return (String) SharePreferenceUtil.get(KEY_TOKEN, "");
	}

	public void saveUserInfo(UserEntity userEntity) {
		SharePreferenceUtil.put(KEY_USER, mGson.toJson(userEntity));
	}

	/**
	 * 未登录时为 null
	 */
	public UserEntity getUserInfo() {
		// Each call parses a new UserEntity, so edits to a returned object are lost unless it is
		// passed to saveUserInfo.
		String json = (String) SharePreferenceUtil.get(KEY_USER, "");
		return StringUtils.isEmpty(json) ? null : mGson.fromJson(json, UserEntity.class);
	}

	public String getUserId() {
		UserEntity user = getUserInfo();
		// Returns the empty string when no user is stored. It can still return null if the stored
		// user has no customerId.
		return user == null ? "" : user.getCustomerId();
	}

	/**
	 * 退出登录：清除令牌和用户信息
	 */
	public void removeUserInfo() {
		// The membership card is kept; removeVipCardInfo clears it separately.
		SharePreferenceUtil.put(KEY_TOKEN, "");
		SharePreferenceUtil.put(KEY_USER, "");
	}

	/**
	 * 是否是有效会员
	 */
	public boolean isMember() {
		UserEntity user = getUserInfo();
		// Only the exact status "正常" counts; any other status, or null, gives false.
		return user != null && MEMBER_STATUS_NORMAL.equals(user.getMemberStatus());
	}

	/**
	 * 是否可以领取免费会员：服务端标记可领取且当前不是有效会员
	 */
	public boolean canUserFreeMember() {
		UserEntity user = getUserInfo();
		// Example: freeMember "Y" with memberStatus "过期" gives true, while the same user with "正常"
		// gives false. Storage is read twice, once here and once inside isMember.
		return user != null && "Y".equals(user.getFreeMember()) && !isMember();
	}

	public void saveVipCard(VipCardInfoEntity vipCard) {
		SharePreferenceUtil.put(KEY_VIP_CARD, mGson.toJson(vipCard));
	}

	public VipCardInfoEntity getVipCard() {
		String json = (String) SharePreferenceUtil.get(KEY_VIP_CARD, "");
		return StringUtils.isEmpty(json) ? null : mGson.fromJson(json, VipCardInfoEntity.class);
	}

	/**
	 * 会员卡名称，没有会员卡信息时为"会员"
	 */
	public String getVipCardName() {
		VipCardInfoEntity vipCard = getVipCard();
		// Falls back to the default name both when no card is stored and when the stored card has
		// an empty name.
		return vipCard == null || StringUtils.isEmpty(vipCard.getCardName()) ? DEFAULT_VIP_CARD_NAME : vipCard.getCardName();
	}

	public void removeVipCardInfo() {
		SharePreferenceUtil.put(KEY_VIP_CARD, "");
	}
}
