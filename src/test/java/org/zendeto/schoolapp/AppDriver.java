package org.zendeto.schoolapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.LoginResultEntity;
import org.zendeto.schoolapp.module.user.model.UserModel;

import java.time.Duration;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Test support for the job tests: drives the app's screens as the app itself starts them (next started
 * activity, clicks by id, the main looper idled while the backend stand-in answers).
 */
public final class AppDriver {

    /** The screens the current test built. */
    private static final List<ActivityController<?>> SCREENS = new ArrayList<>();

    private AppDriver() {
    }

    /** The backend stand-in running and back at its seed. */
    public static void resetBackend() {
        BackendServer.ensureStarted();
        BackendServer.reset();
        // Robolectric empties the main looper between tests, dropping ButterKnife's queued re-enable of clicks
        try {
            // The flag is static, so it is set through the class with a null instance.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the screens the test built, the last first, as Android does when their task goes, so that none of them
     * answers the next test's events (EventBus.getDefault() outlives a test).
     */
    static void endScreens() {
        for (int i = SCREENS.size() - 1; i >= 0; i--) {
            // close() takes each screen through its remaining lifecycle up to destroy.
            SCREENS.get(i).close();
        }
        SCREENS.clear();
    }

    /** The activity built for the intent, to be ended when the test ends. */
    public static <T extends Activity> ActivityController<T> build(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        // The screen is recorded before setup, so it is still ended if its setup fails.
        SCREENS.add(controller);
        return controller;
    }

    public static <T extends Activity> T launch(Class<T> cls, Intent intent) {
        // setup() runs create through resume and makes the screen visible. The idle then runs
        // whatever those steps posted.
        T activity = build(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The activity that {@code from} started (waiting for an HTTP answer to start it), which must be of class
     * {@code cls}, created and shown.
     */
    public static <T extends Activity> T next(Activity from, Class<T> cls) {
        // This waits first, since the start may follow an HTTP answer on another thread.
        waitUntil(from.getClass().getSimpleName() + " to start " + cls.getSimpleName(),
                () -> shadowOf(from).peekNextStartedActivity() != null);
        // getNextStartedActivity consumes the intent, so the same start is never returned twice.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Starting a different screen fails here, not later in a confusing way.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return launch(cls, intent);
    }

    public static void idle() {
        // This runs everything due now on the main looper without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Advances the main looper's clock (delayed posts, count-downs). */
    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper until the condition holds (HTTP answers come from other threads), at most 30 s. */
    public static void waitUntil(String what, BooleanSupplier condition) {
        // The deadline uses wall-clock time, since idling does not move the looper's clock.
        long end = System.currentTimeMillis() + 30_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that holds right at the
            // deadline still passes.
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            try {
                // The pause gives the HTTP threads time before the next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void click(View root, int id) {
        View v = root.findViewById(id);
        assertNotNull("no view " + root.getResources().getResourceEntryName(id), v);
        click(v);
    }

    /** Taps the view as a finger would: once laid out, only a view that is shown and has a width and a height. */
    public static void click(View v) {
        // Idling first lets pending layout give the view its size before the checks.
        idle();
        String name;
        try {
            name = v.getResources().getResourceEntryName(v.getId());
        } catch (Resources.NotFoundException e) {
            name = v.getClass().getSimpleName();
        }
        assertTrue("view " + name + " is not shown, so it can't be tapped", v.isShown());
        assertTrue("view " + name + " is " + v.getWidth() + "x" + v.getHeight() + " px, too small to tap",
                v.getWidth() > 0 && v.getHeight() > 0);
        // performClick skips touch dispatch. Only the checks above reject a view a finger could
        // not reach.
        v.performClick();
        idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the visible TextViews under the view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // A hidden view hides its whole subtree, so its children are skipped.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            out.add(String.valueOf(((TextView) v).getText()));
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** The visible view under root whose text contains the part, or null. */
    public static TextView findText(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The search is depth-first, so the first match in child order wins.
        if (v instanceof TextView && String.valueOf(((TextView) v).getText()).contains(part)) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), part);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * A login done outside the screens under test (another device, or an earlier run of the app), through the app's
     * UserModel with the code the stood-in SMS gateway sent.
     */
    public static LoginResultEntity loginElsewhere(String phone) {
        UserModel userModel = new UserModel();
        // 2000 is the success code. The SMS must be sent before BackendServer can return its code.
        assertEquals(2000, userModel.getVerifyCode(phone, "86").blockingFirst().getCode());
        ResultEntity<LoginResultEntity> login = userModel.login(phone, BackendServer.smsCode(phone), "86").blockingFirst();
        assertEquals(login.getError(), 2000, login.getCode());
        // The login data is a list, and its first entry is the logged-in user.
        return login.getData().get(0);
    }

    /** A stored logged-in user, as a finished login leaves it. */
    public static LoginResultEntity storeLoggedInUser(String phone) {
        LoginResultEntity result = loginElsewhere(phone);
        // The token and user info are stored as a finished login leaves them, without opening any
        // screen.
        UserManager.instance.saveUserToken(result.getToken());
        UserManager.instance.saveUserInfo(result.getUserInfo());
        return result;
    }
}
