/*
 * Tests the app's launch path, starting at SplashActivity the way the launcher does. launchSplash
 * starts the screen and moves the clock one second past its routing delay; agreementDialog then
 * waits until the newest dialog is an AgreementDialog that is showing. Expected values are read
 * through the same models the app uses, with blockingFirst, so the assertions follow whatever data
 * the backend holds after resetBackend. The tests cover the agreement's page links, agreeing,
 * declining, and a stored logged-in user going straight to the main screen, whose three tabs are
 * clicked through in turn.
 */
package org.zendeto.schoolapp.module.common.activity;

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

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.user.AboutEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.module.common.model.CommonModel;
import org.zendeto.schoolapp.module.course.fragment.AllCourseActivityFragment;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.main.fragment.HomeFragment;
import org.zendeto.schoolapp.module.mine.fragment.MineFragment;
import org.zendeto.schoolapp.module.mine.model.SettingModel;
import org.zendeto.schoolapp.module.user.activity.LoginActivity;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.widget.dialog.AgreementDialog;

/**
 * Launch: the launcher, from SplashActivity as the manifest starts it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * No user is stored here, so the first two tests see the agreement.
     */
    @Before
    public void setUp() {
        AppDriver.resetBackend();
    }

    /** SplashActivity launched, its one-second routing delay passed, and its agreement dialog once it shows. */
    private static SplashActivity launchSplash() {
        SplashActivity splash = launch(SplashActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Moves the clock past the one-second routing delay, so the splash screen decides where to
        // go.
        idleFor(1000);
        return splash;
    }

    private static Dialog agreementDialog() {
        // Checking isShowing as well as the type keeps a dialog that exists but isn't shown yet
        // from ending the wait.
        waitUntil("the agreement dialog", () -> ShadowDialog.getLatestDialog() instanceof AgreementDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // After the wait, the latest dialog is known to be the showing AgreementDialog.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void withNoStoredUserTheAgreementShowsTheBackendsPagesAndAgreeingOpensLogin() {
        // The page URLs are fetched from the model, so the comparisons below use whatever the
        // backend serves instead of copied literals.
        AboutEntity served = new SettingModel().getApplyConfig().blockingFirst().getData().get(0);
        SplashActivity splash = launchSplash();
        Dialog dialog = agreementDialog();
        View content = dialog.getWindow().getDecorView();

        click(content, R.id.tv_user_agreement);
        // A link starts AdLinkActivity with the page as its url extra, and the dialog stays open,
        // so the next link can be clicked in the same view.
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(AdLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(served.getUserAgreement(), page.getStringExtra("url"));
        click(content, R.id.tv_privacy_agreement);
        assertEquals(served.getPrivacyAgreement(), shadowOf(splash).getNextStartedActivity().getStringExtra("url"));

        // Agreeing is expected to open login, close the dialog, finish the splash screen and store
        // agreementDialogAgree as true.
        click(content, R.id.tv_agree);
        next(splash, LoginActivity.class);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertEquals(true, SharePreferenceUtil.get("agreementDialogAgree", false));
    }

    @Test
    public void decliningTheAgreementExits() {
        SplashActivity splash = launchSplash();
        Dialog dialog = agreementDialog();

        // Declining finishes the splash screen without starting any screen and leaves the stored
        // flag false.
        click(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertEquals(false, SharePreferenceUtil.get("agreementDialogAgree", false));
    }

    @Test
    public void aStoredLoggedInUserOpensTheMainScreenWhoseTabsShowTheBackendsData() {
        // 13800000002 is a member of the seed with a VIP card running
        UserEntity user = AppDriver.storeLoggedInUser("13800000002").getUserInfo();
        // The first recommended course and the first COURSE_TYPE level name come from the models,
        // so the tab checks don't hard-code seed values.
        CourseEntity recommended = new CourseModel().recommendCourse().blockingFirst().getData().get(0);
        String courseType = new CommonModel().getLevelList("COURSE_TYPE").blockingFirst().getData().get(0).get(0).getLevelType();

        SplashActivity splash = launchSplash();
        MainActivity main = next(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
        // Every dialog shown so far is checked, not just the latest, so an agreement dialog that
        // was shown and then covered still fails the test.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse("no agreement for a logged-in user", d instanceof AgreementDialog);
        }

        CommonTabLayout tabs = main.findViewById(R.id.ctl_main);
        assertEquals(0, tabs.getCurrentTab());
        Fragment home = shown(main, HomeFragment.class);
        waitUntil("the home list's recommended course", () -> findText(home.getView(), recommended.getCourseName()) != null);

        // Switching tabs hides the previous fragment instead of removing it, which isHidden
        // confirms.
        clickTab(tabs, 1);
        Fragment courses = shown(main, AllCourseActivityFragment.class);
        assertTrue(home.isHidden());
        waitUntil("the course types", () -> findText(courses.getView(), courseType) != null);

        clickTab(tabs, 2);
        Fragment mine = shown(main, MineFragment.class);
        assertTrue(courses.isHidden());
        // The mine tab shows the stored user's name in tv_name.
        assertEquals(user.getCustomerName(), ((TextView) mine.getView().findViewById(R.id.tv_name)).getText().toString());
    }

    /**
     * The tab layout's first child holds one view per tab, so index chooses the tab to click;
     * idling lets the fragment switch finish before the current index is checked.
     */
    private static void clickTab(CommonTabLayout tabs, int index) {
        click(((ViewGroup) tabs.getChildAt(0)).getChildAt(index));
        AppDriver.idle();
        assertEquals(index, tabs.getCurrentTab());
    }

    /**
     * Returns the first added fragment of the class after asserting that it is visible and has a
     * view; if none is added, the test fails naming the class.
     */
    private static Fragment shown(MainActivity main, Class<? extends Fragment> cls) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                assertTrue(cls.getSimpleName() + " shown", f.isVisible());
                assertNotNull(f.getView());
                return f;
            }
        }
        throw new AssertionError(cls.getSimpleName() + " not added");
    }
}
