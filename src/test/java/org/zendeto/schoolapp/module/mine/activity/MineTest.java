/*
 * Covers the mine tab's flows for one seeded member: editing personal data, logout, account
 * cancellation and coupons. Tests reach screens by clicking from the main activity's mine tab,
 * then follow the activity each click starts via AppDriver.next. They check both the UI and what
 * the backend now serves, read back through CommonModel or UserManager. Dialogs are found by
 * waiting until ShadowDialog's latest dialog has the wanted class and is showing.
 */
package org.zendeto.schoolapp.module.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aigestudio.wheelpicker.WheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.common.activity.SplashActivity;
import org.zendeto.schoolapp.module.common.model.CommonModel;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.mine.fragment.MineFragment;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.dialog.IndustryDialog;
import org.zendeto.schoolapp.widget.dialog.SingleChooseDialogView;
import org.zendeto.schoolapp.widget.dialog.TipDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Collections;

/**
 * Mine tab and coupons: the mine tab, editing the personal data, settings (logout, cancellation) and
 * coupons, from the main screen's mine tab against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /**
     * The same phone is logged in again after cancellation, to see whether the backend issues a
     * new member id.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser(PHONE);
    }

    /** The main screen on its mine tab. */
    public static MineFragment mineTab(MainActivity main) {
        // The first child of ctl_main holds the tab views, and child 2 is the mine tab. idle lets
        // the fragment switch commit before the visible MineFragment is searched for. Finding none
        // fails the test.
        ViewGroup tabs = main.findViewById(R.id.ctl_main);
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(2));
        AppDriver.idle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) {
                return (MineFragment) f;
            }
        }
        throw new AssertionError("mine tab not shown");
    }

    private static MainActivity main() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static Dialog latestDialog(Class<? extends Dialog> cls) {
        // Only the most recent dialog counts. If another dialog opens after the wanted one, the
        // wait cannot succeed.
        waitUntil(cls.getSimpleName(), () -> cls.isInstance(ShadowDialog.getLatestDialog())
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static UserEntity served() {
        // Blocks for the first response and takes item 0, which is the member as the backend now
        // holds them.
        return new CommonModel().getCurrentMember().blockingFirst().getData().get(0);
    }

    @Test
    public void aNewAvatarNameGenderAndIndustryAreSavedAndShownInTheMineTab() throws Exception {
        MainActivity main = main();
        MineFragment mine = mineTab(main);
        assertEquals("张三", ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
        click(mine.getView(), R.id.tv_personal);
        EditPersonalDataActivity edit = next(main, EditPersonalDataActivity.class);
        waitUntil("the member's data", () -> findText(edit.findViewById(R.id.fiv_name), "张三") != null);
        click(edit, R.id.tv_save);
        // Saving without an avatar is refused with a toast and the screen stays open, so the
        // avatar is picked before the real save.
        assertEquals("请选择头像", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        pickAvatar(edit);
        ((EditText) edit.findViewById(R.id.fiv_name).findViewById(R.id.et_text)).setText("张三丰");
        click(edit, R.id.fiv_sex);
        Dialog sex = latestDialog(SingleChooseDialogView.class);
        // The choice takes a tap on the option and then tv_sure; the tap alone does not apply it.
        click(findText(sex.getWindow().getDecorView(), "女"));
        click(sex.getWindow().getDecorView(), R.id.tv_sure);
        assertEquals("女", findText(edit.findViewById(R.id.fiv_sex), "女").getText().toString());

        // A label for one industry pair, kept as the before value. The final assertions then show
        // the saved pair gives a different label.
        String industryBefore = StringUtils.showIndustry2("互联网", "软件");
        click(edit, R.id.fiv_industry);
        Dialog industry = latestDialog(IndustryDialog.class);
        ((WheelPicker) industry.findViewById(R.id.wp_first)).setSelectedItemPosition(2);
        ((WheelPicker) industry.findViewById(R.id.wp_second)).setSelectedItemPosition(1);
        click(industry.getWindow().getDecorView(), R.id.tv_sure);
        assertFalse(industry.isShowing());

        click(edit, R.id.tv_save);
        // Saving is asynchronous. The test first waits for the screen to finish, then for the mine
        // tab to show the new name.
        waitUntil("the save", edit::isFinishing);
        waitUntil("the mine tab's new name", () -> "张三丰".equals(
                ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString()));
        UserEntity saved = served();
        assertEquals("张三丰", saved.getCustomerName());
        assertEquals("女", saved.getSex());
        assertFalse("the second wheel's industry", StringUtils.isEmpty(saved.getIndustryTwo()));
        assertFalse(StringUtils.isEmpty(saved.getHeadUrl()));
        // Opening the head URL and finding a positive content length shows the uploaded picture is
        // actually served, not just named.
        assertTrue("the uploaded avatar is served", new URL(saved.getHeadUrl()).openConnection().getContentLength() > 0);
        String shown = StringUtils.showIndustry2(saved.getIndustryOne(), saved.getIndustryTwo());
        assertNotEquals(industryBefore, shown);
        // A fresh edit screen reloads from the backend, so finding the label there shows the saved
        // industry round-trips.
        EditPersonalDataActivity again = launch(EditPersonalDataActivity.class, new Intent(main, EditPersonalDataActivity.class));
        waitUntil("the saved industry", () -> findText(again.findViewById(R.id.fiv_industry), shown) != null);
    }

    /** The avatar entry's permission prompt, the album, and the picture the album hands back. */
    private static void pickAvatar(EditPersonalDataActivity edit) throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // An external storage directory and granted permissions let the picker path proceed past
        // the platform checks.
        ShadowEnvironment.addExternalDir(java.nio.file.Files.createTempDirectory("sdcard").toString());
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        click(edit, R.id.fiv_head);
        // The first dialog is the app's own permission prompt. Its positive button leads to a
        // second dialog, whose item 1 is the album choice.
        click(((AlertDialog) latestDialog(AlertDialog.class)).getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.idle();
        shadowOf((AlertDialog) latestDialog(AlertDialog.class)).clickOnItem(1);
        AppDriver.idle();
        ShadowActivity.IntentForResult pick = shadowOf(edit).getNextStartedActivityForResult();
        // The picker is started with request code 188. The result below is delivered against that
        // same recorded intent.
        assertEquals(188, pick.requestCode);

        File png = File.createTempFile("avatar", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // A real 40 by 40 PNG gives the upload actual bytes to send.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Both the path and the compressed path point to the same file, so whichever one the
        // screen reads finds the picture.
        LocalMedia media = new LocalMedia();
        media.setPath(png.getPath());
        media.setCompressPath(png.getPath());
        shadowOf(edit).receiveResult(pick.intent, Activity.RESULT_OK,
                PictureSelector.putIntentResult(new java.util.ArrayList<>(Collections.singletonList(media))));
    }

    @Test
    public void logoutReturnsToLoginAndANewLaunchAsksToLogIn() {
        // Stored as agreed before any screen starts, so the splash launched at the end of this
        // test runs with it already set.
        SharePreferenceUtil.put("agreementDialogAgree", true);
        MainActivity main = main();
        click(mineTab(main).getView(), R.id.fiv_setting);
        SettingActivity setting = next(main, SettingActivity.class);
        click(setting, R.id.tv_logout);
        click(latestDialog(TipDialog.class).getWindow().getDecorView(), R.id.btn_sure);
        next(setting, LoginActivity.class);
        assertNull(UserManager.instance.getUserInfo());
        // After logout the token is an empty string, not null.
        assertEquals("", UserManager.instance.getUserToken());

        SplashActivity splash = launch(SplashActivity.class, new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // One second of idle time lets the splash decide where to go. With no logged-in member, it
        // starts login.
        AppDriver.idleFor(1000);
        next(splash, LoginActivity.class);
    }

    @Test
    public void accountCancellationRemovesTheMemberAndReturnsToLogin() {
        // Captured before cancellation, to compare with the id the same phone receives afterwards.
        String before = UserManager.instance.getUserId();
        SettingActivity setting = launch(SettingActivity.class, new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        click(setting, R.id.tv_account_cancellation);
        Dialog tip = latestDialog(TipDialog.class);
        click(tip.getWindow().getDecorView(), R.id.btn_sure);
        next(setting, LoginActivity.class);
        assertNull(UserManager.instance.getUserInfo());
        // the same phone now signs in as a new member
        assertNotEquals(before, AppDriver.loginElsewhere(PHONE).getUserInfo().getCustomerId());
    }

    @Test
    public void couponsListByStatusAndACouponOpensTheCoursesItAppliesTo() {
        MainActivity main = main();
        click(mineTab(main).getView(), R.id.fiv_coupon);
        MineCouponActivity coupons = next(main, MineCouponActivity.class);
        ViewPager pages = coupons.findViewById(R.id.vp_content);
        RecyclerView[] lists = new RecyclerView[3];
        // Each page is made current and idled, then instantiateItem hands back that page's
        // fragment, whose list is kept for polling.
        for (int i = 0; i < 3; i++) {
            pages.setCurrentItem(i);
            AppDriver.idle();
            lists[i] = ((Fragment) pages.getAdapter().instantiateItem(pages, i)).getView().findViewById(R.id.rv_list);
        }
        // The three lists hold all coupons, usable ones and no-longer-usable ones. The expired
        // coupon appears in the first and third lists, and the discount coupon in the second.
        waitUntil("the held coupons", () -> findText(lists[0], "过期券") != null && findText(lists[1], "团队管理8折") != null
                && findText(lists[2], "过期券") != null);
        assertNotNull(findText(lists[0], "满99减20"));
        assertNull(findText(lists[1], "过期券"));
        assertNull(findText(lists[2], "满99减20"));

        click(itemOf(findText(lists[2], "过期券")));
        // peekNextStartedActivity leaves the queue untouched; null shows the tap started nothing.
        assertNull("a coupon no longer usable opens nothing", shadowOf(coupons).peekNextStartedActivity());
        // The usable page is made current again before its row is tapped.
        pages.setCurrentItem(1);
        AppDriver.idle();
        click(itemOf(findText(lists[1], "团队管理8折")));
        CouponCourseListActivity courses = next(coupons, CouponCourseListActivity.class);
        waitUntil("the coupon's course", () -> findText(courses.getWindow().getDecorView(), "团队管理实战") != null);
        // The course list shows only the courses the coupon applies to.
        assertNull(findText(courses.getWindow().getDecorView(), "高效沟通的艺术"));
    }

    /**
     * Same climb as in the home list test: up to the row view that is a direct child of a
     * RecyclerView, which carries the click listener.
     */
    private static View itemOf(View v) {
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }
}
