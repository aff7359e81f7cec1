package org.zendeto.schoolapp.network.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.LoginResultEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.common.model.CommonModel;
import org.zendeto.schoolapp.module.mine.model.EditPersonalDataModel;
import org.zendeto.schoolapp.module.mine.vo.EditUserVO;
import org.zendeto.schoolapp.module.user.model.UserModel;

import backend.BackendServer;

/**
 * MemberApi through UserModel, CommonModel and EditPersonalDataModel against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MemberApiTest {

    private static final String PHONE = "13911112222";

    @Before
    public void setUp() {
        BackendSession.start();
    }

    @Test
    public void codeIsValidOnceAndALaterLoginReplacesTheToken() {
        UserModel userModel = new UserModel();
        userModel.getVerifyCode(PHONE, "86").blockingFirst();
        String code = BackendServer.smsCode(PHONE);
        assertNotEquals(2000, userModel.login(PHONE, "000000".equals(code) ? "111111" : "000000", "86").blockingFirst().getCode());
        assertNotEquals(2000, userModel.login("", code, "86").blockingFirst().getCode());
        ResultEntity<LoginResultEntity> first = userModel.login(PHONE, code, "86").blockingFirst();
        assertEquals(2000, first.getCode());
        assertNotEquals(2000, userModel.login(PHONE, code, "86").blockingFirst().getCode());

        UserManager.instance.saveUserToken(first.getData().get(0).getToken());
        assertEquals(PHONE, new CommonModel().getCurrentMember().blockingFirst().getData().get(0).getCustomerMobile());
        BackendSession.signIn(PHONE);
        UserManager.instance.saveUserToken(first.getData().get(0).getToken());
        assertEquals(5015, new CommonModel().getCurrentMember().blockingFirst().getCode());
        UserManager.instance.saveUserToken("");
        assertEquals(5005, new CommonModel().getCurrentMember().blockingFirst().getCode());
    }

    @Test
    public void freeVipCanBeClaimedOnceByANewMember() {
        BackendSession.signIn(PHONE);
        UserModel userModel = new UserModel();
        assertEquals("Y", UserManager.instance.getUserInfo().getFreeMember());
        assertEquals(2000, userModel.addFree().blockingFirst().getCode());
        UserEntity user = new CommonModel().getCurrentMember().blockingFirst().getData().get(0);
        assertEquals(UserManager.MEMBER_STATUS_NORMAL, user.getMemberStatus());
        assertNotEquals(2000, userModel.addFree().blockingFirst().getCode());
    }

    @Test
    public void editedMemberDataIsReadBack() {
        BackendSession.signIn(PHONE);
        EditUserVO vo = new EditUserVO();
        vo.setCustomerName("小明");
        vo.setSex("女");
        vo.setIndustryOne("教育");
        assertEquals(2000, new EditPersonalDataModel().editMember(vo).blockingFirst().getCode());
        UserEntity user = new CommonModel().getCurrentMember().blockingFirst().getData().get(0);
        assertEquals("小明", user.getCustomerName());
        assertEquals("女", user.getSex());
        assertEquals("教育", user.getIndustryOne());
        vo.setCustomerName("");
        assertNotEquals(2000, new EditPersonalDataModel().editMember(vo).blockingFirst().getCode());
    }
}
