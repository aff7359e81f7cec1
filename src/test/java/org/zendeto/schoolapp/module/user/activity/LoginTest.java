/*
 * Walks the sign-in flow under Robolectric: picking a country code, asking for an SMS code,
 * entering it digit by digit, choosing interest tags and passing the guide into the main screen,
 * plus the refusals for bad input and the return to login when the account signs in elsewhere.
 * askCode and enterCode drive the login and verify screens; the right code is read from
 * BackendServer.smsCode and wrong derives a different one. The country picker's result is handed
 * back to the login screen with receiveResult. Each test starts from a reset backend.
 */
package org.zendeto.schoolapp.module.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.idleFor;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.module.common.activity.SplashActivity;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.widget.dialog.TipDialog;

import backend.BackendServer;

/**
 * Login: sign-in by phone and SMS code, interest tags, and "logged in elsewhere" back to login,
 * through LoginActivity and the screens it leads to, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
    }

    private static LoginActivity loginScreen() {
        return launch(LoginActivity.class, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
    }

    /** The number typed on the login screen and the code asked for: the verify-code screen it opens. */
    private static VerifyCodeActivity askCode(LoginActivity login, String phone) {
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        // The verify screen opens only for a number the login screen accepts; the second test
        // checks the refusals.
        click(login, R.id.tv_get_code);
        return next(login, VerifyCodeActivity.class);
    }

    /** The code typed digit by digit into the VerificationCodeView, then confirmed. */
    private static void enterCode(VerifyCodeActivity verify, String code) {
        // Each child of the code view is an edit box taking one digit, filled in order from the
        // code's characters.
        ViewGroup boxes = verify.findViewById(R.id.vfcv);
        for (int i = 0; i < code.length(); i++) {
            ((EditText) boxes.getChildAt(i)).setText(String.valueOf(code.charAt(i)));
        }
        // Confirm has to be enabled once every box holds a digit.
        assertTrue(verify.findViewById(R.id.tv_confirm).isEnabled());
        click(verify, R.id.tv_confirm);
    }

    private static String wrong(String code) {
        // Any code unlike the real one will do: 111111 when the real one is 000000, otherwise
        // 000000.
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void aNewUserSignsInByCountryCodePhoneAndSmsCodeThenTagsAndGuideLeadToTheMainScreen() {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_country_code);
        SelectCountryRegionActivity region = next(login, SelectCountryRegionActivity.class);
        waitUntil("the backend's country list", () -> findText(region.findViewById(R.id.rv_list), "+65") != null);
        click(itemOf(findText(region.findViewById(R.id.rv_list), "+65")));
        assertTrue(region.isFinishing());
        // The picker's result is passed back to the login screen by hand, after which it shows
        // +65.
        shadowOf(login).receiveResult(region.getIntent(), shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());
        assertEquals("+65", ((TextView) login.findViewById(R.id.tv_country_code)).getText().toString());

        String phone = "81234567";
        VerifyCodeActivity verify = askCode(login, phone);
        // The verify screen repeats the chosen country code and the number.
        assertEquals("短信已发送至 +65 " + phone, ((TextView) verify.findViewById(R.id.tv_sub_tip)).getText().toString());
        enterCode(verify, BackendServer.smsCode(phone));

        SelectInterestTagActivity tags = next(verify, SelectInterestTagActivity.class);
        // Once the code is accepted both earlier screens finish and the token and mobile are
        // stored.
        assertTrue(login.isFinishing());
        assertTrue(verify.isFinishing());
        assertFalse(UserManager.instance.getUserToken().isEmpty());
        assertEquals(phone, UserManager.instance.getUserInfo().getCustomerMobile());

        RecyclerView labels = tags.findViewById(R.id.rv_content);
        waitUntil("the backend's labels", () -> labels.getChildCount() > 0);
        click(labels.getChildAt(0), R.id.cb_tag);
        click(tags, R.id.tv_confirm);

        GuidePageActivity guide = next(tags, GuidePageActivity.class);
        ViewPager pages = guide.findViewById(R.id.vp);
        // The enter button shows only on the last guide page.
        assertEquals(View.GONE, guide.findViewById(R.id.tv_enter).getVisibility());
        pages.setCurrentItem(pages.getAdapter().getCount() - 1);
        AppDriver.idle();
        assertEquals(View.VISIBLE, guide.findViewById(R.id.tv_enter).getVisibility());
        click(guide, R.id.tv_enter);
        next(guide, MainActivity.class);
        assertTrue(guide.isFinishing());
        assertEquals(phone, UserManager.instance.getUserInfo().getCustomerMobile());
    }

    @Test
    public void aWrongCodeOrAMissingNumberIsRefusedWithTheCodesMessage() {
        LoginActivity empty = loginScreen();
        click(empty, R.id.tv_get_code);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        LoginActivity malformed = loginScreen();
        ((EditText) malformed.findViewById(R.id.et_phone)).setText("1380000");
        click(malformed, R.id.tv_get_code);
        // A seven-digit number is refused as malformed and no verify screen is started.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(malformed).peekNextStartedActivity());

        String phone = "13912345678";
        VerifyCodeActivity verify = askCode(loginScreen(), phone);
        enterCode(verify, wrong(BackendServer.smsCode(phone)));
        // A wrong code closes the verify screen with the code's message, starts nothing and stores
        // neither user nor token.
        waitUntil("the refusal", verify::isFinishing);
        assertEquals("验证码错误或已失效", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(verify).peekNextStartedActivity());
        assertNull(UserManager.instance.getUserInfo());
        assertEquals("", UserManager.instance.getUserToken());
    }

    @Test
    public void theInterestTagsOfANewUserAreSavedSoTheNextSignInGoesStraightToTheMainScreen() {
        String phone = "13712345678";
        VerifyCodeActivity verify = askCode(loginScreen(), phone);
        enterCode(verify, BackendServer.smsCode(phone));
        SelectInterestTagActivity tags = next(verify, SelectInterestTagActivity.class);
        RecyclerView labels = tags.findViewById(R.id.rv_content);
        waitUntil("the backend's labels", () -> findText(labels, "管理") != null);

        click(tags, R.id.tv_confirm);
        // Confirming with no tag picked is refused and the screen stays open.
        assertEquals("至少需要选择一个标签", ShadowToast.getTextOfLatestToast());
        assertFalse(tags.isFinishing());
        click(labels.getChildAt(0), R.id.cb_tag);
        click(labels.getChildAt(1), R.id.cb_tag);
        // The button counts the tags picked so far.
        assertEquals("已选中2个 撩一下", ((TextView) tags.findViewById(R.id.tv_confirm)).getText().toString());
        click(tags, R.id.tv_confirm);
        next(tags, GuidePageActivity.class);
        // The saved tags are marked under the user's id in shared preferences, which lets the
        // second sign-in below with the same number skip the tags and reach the main screen.
        waitUntil("the labels saved", () -> String.valueOf(
                SharePreferenceUtil.get("selectedTagUserId", "")).contains(UserManager.instance.getUserId()));

        verify = askCode(loginScreen(), phone);
        enterCode(verify, BackendServer.smsCode(phone));
        next(verify, MainActivity.class);
    }

    @Test
    public void anAccountLoggedInElsewhereIsSentBackToLogin() {
        String phone = "13800000001";
        AppDriver.storeLoggedInUser(phone);
        // The same number signs in elsewhere, so the app's next calls with the stored session meet
        // the logged-in-elsewhere answer.
        AppDriver.loginElsewhere(phone);

        SplashActivity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Idling a second lets the splash move on to the main screen.
        idleFor(1000);
        MainActivity main = next(splash, MainActivity.class);
        waitUntil("the logged-in-elsewhere dialog", () -> ShadowDialog.getLatestDialog() instanceof TipDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(main.getString(R.string.this_account_logined_tip),
                ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        // The user info is already cleared by the time the dialog shows.
        assertNull(UserManager.instance.getUserInfo());

        // later calls, now without a token, may open login on their own: the sure button must open it too
        ShadowActivity shadowMain = shadowOf(main);
        // Drains every activity started so far, so the one read after the click comes from the
        // sure button.
        while (shadowMain.getNextStartedActivity() != null) {
        }
        click(tip.findViewById(R.id.btn_sure));
        // Read before idling, so nothing started afterwards can take its place.
        Intent opened = shadowMain.getNextStartedActivity();
        AppDriver.idle();
        assertNotNull(opened);
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertFalse(tip.isShowing());
    }

    /** The list item (direct child of the RecyclerView) holding the view. */
    private static View itemOf(View v) {
        // Climbs from the text view to the row that is the RecyclerView's direct child, so the
        // click reaches the row's own listener; a view outside any RecyclerView climbs past the
        // root and fails.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
