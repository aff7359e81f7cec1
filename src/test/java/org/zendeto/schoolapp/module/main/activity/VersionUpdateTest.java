/*
 * Robolectric tests for the version check MainActivity runs at start, the VersionDialog it shows,
 * and the package download that UpdateService performs. publish adds a version record to
 * BackendServer before MainActivity launches. startDownload taps the update button, sets up
 * FileDownloader's service binding and runs the UpdateService that the tap started. Tests then
 * watch the dialog's progress and button text and the downloaded file. appState "6" is used in the
 * tests of a normal update and "7" in those of a forced one.
 */
package org.zendeto.schoolapp.module.main.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.network.RetrofitService;
import org.zendeto.schoolapp.util.version.UpdataConstant;
import org.zendeto.schoolapp.util.version.UpdateService;
import org.zendeto.schoolapp.widget.dialog.VersionDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;

/**
 * Version check and update: the version check MainActivity runs at start, VersionDialog (normal and forced) and the
 * package download by UpdateService from the backend stand-in (installed 1.0.0, the seed serves files/app-1.0.0.apk).
 */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest {

    @Before
    public void setUp() {
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000002");
    }

    private static void publish(String version, String appState) {
        // By default the record points at the file the seed data serves, so the download succeeds.
        publish(version, appState, "files/app-1.0.0.apk");
    }

    private static void publish(String version, String appState, String file) {
        // The record uses versionCode 2 and an appUrl made from RetrofitService.BASE_URL plus the
        // file path.
        BackendServer.addRecord("versions", "{\"appType\":\"ANDROID_BOSUM_SCHOOL\",\"versionCode\":2,\"appVersion\":\""
                + version + "\",\"appDesc\":\"新功能\",\"appState\":\"" + appState + "\",\"appUrl\":\""
                + RetrofitService.BASE_URL + file + "\"}");
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static MainActivity launchMain() {
        return launch(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private static VersionDialog versionDialog() {
        // The check runs asynchronously after launch, so the dialog is waited for.
        waitUntil("the version dialog", () -> shownVersionDialog() != null);
        return shownVersionDialog();
    }

    private static VersionDialog shownVersionDialog() {
        // Searches every dialog shown so far, not only the latest, since other dialogs can open
        // after the version dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof VersionDialog) {
                return (VersionDialog) d;
            }
        }
        return null;
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogWhichDownloadsThePackage() throws Exception {
        publish("1.1.0", "6");
        launchMain();
        VersionDialog dialog = versionDialog();
        View content = dialog.getWindow().getDecorView();
        assertEquals("V1.1.0", ((TextView) content.findViewById(R.id.tv_version)).getText().toString());
        // A normal update shows a close button.
        assertEquals(View.VISIBLE, content.findViewById(R.id.iv_close).getVisibility());

        startDownload(content);
        assertEquals(View.VISIBLE, content.findViewById(R.id.ll_progress).getVisibility());
        // While downloading, the progress row shows and the button is disabled so the download
        // cannot be started twice.
        assertFalse(content.findViewById(R.id.tv_update).isEnabled());

        TextView update = content.findViewById(R.id.tv_update);
        // The button text changes to the install prompt once the download completes.
        waitUntil("the download", () -> "立即安装".contentEquals(update.getText()));
        assertEquals("100%", ((TextView) content.findViewById(R.id.tv_progress)).getText().toString());
        assertTrue("the install can be started", update.isEnabled());
        // The file written at the APK path holds the exact bytes served for the package.
        assertEquals("update package stand-in 1.0.0",
                new String(Files.readAllBytes(UpdataConstant.getApkFile(app()).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * Static so every test in this JVM binds the same FileDownloader service instance.
     */
    private static IBinder downloader;

    /** Taps the update button and runs the UpdateService that it starts. */
    private static void startDownload(View content) {
        // a device with its shared storage, which the app may manage
        ShadowEnvironment.addExternalDir("sdcard");
        // The tap starts UpdateService; Robolectric only records the started intent, so it is run
        // by hand below.
        click(content, R.id.tv_update);
        // each of FileDownloader's callbacks goes to the main thread at once, not in timed batches that wait for the clock
        FileDownloader.disableAvoidDropFrame();
        Application app = app();
        // The intent that the tap started carries the download URL for UpdateService.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(UpdateService.class.getName(), start.getComponent().getClassName());
        // the system binds FileDownloader's download service when asked: here, the service built in this process, once
        // (FileDownloader stays bound to it and a second one would take over the callbacks meant for the screen)
        if (downloader == null) {
            downloader = Robolectric.buildService(FileDownloadService.SeparateProcessService.class).create().get().onBind(null);
        }
        // Routes FileDownloader's bind request to the service instance built above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class), downloader);
        // startCommand calls onStartCommand with the recorded intent, which starts the download.
        Robolectric.buildService(UpdateService.class, start).create().startCommand(0, 1);
    }

    @Test
    public void aFailedDownloadSaysSoAndLetsTheUpdateBeTriedAgain() {
        // A file the seed data does not serve, so the download fails.
        publish("1.1.0", "6", "files/app-1.1.0.apk");
        launchMain();
        View content = versionDialog().getWindow().getDecorView();
        startDownload(content);
        TextView update = content.findViewById(R.id.tv_update);
        // The button is enabled again once the failure arrives.
        waitUntil("the failed download", update::isEnabled);
        assertEquals("下载失败，请重试", ShadowToast.getTextOfLatestToast());
        // After the failure the button goes back to its update text, so the user can retry.
        assertEquals("立即更新", update.getText().toString());
    }

    @Test
    public void aForcedUpdateCannotBeDismissedAndItsCancelQuitsTheApp() {
        publish("2.0.0", "7");
        MainActivity main = launchMain();
        Dialog dialog = versionDialog();
        View content = dialog.getWindow().getDecorView();
        // A forced update shows no close button.
        assertEquals(View.GONE, content.findViewById(R.id.iv_close).getVisibility());
        // A tap on the dialog's base layout counts as a tap outside the dialog.
        click(content, R.id.cl_base);
        assertTrue("a tap outside leaves it", dialog.isShowing());

        TextView cancel = content.findViewById(R.id.tv_cancel);
        assertEquals("退出", cancel.getText().toString());
        click(content, R.id.tv_cancel);
        // Cancelling a forced update finishes the main screen.
        assertTrue(main.isFinishing());
    }

    @Test
    public void aForcedStateForTheInstalledVersionOffersNoUpdate() {
        // The published version equals the installed one, so even the forced state must not show a
        // dialog.
        publish("1.0.0", "7");
        launchMain();
        long end = System.currentTimeMillis() + 1000;
        // Absence cannot be waited for, so the test waits one second of wall-clock time for the
        // start-up requests to answer.
        waitUntil("the start-up answers", () -> System.currentTimeMillis() > end);
        assertEquals(null, shownVersionDialog());
    }

    @Test
    public void aNormalUpdateCancelledIsNotOfferedAgain() {
        publish("1.1.0", "6");
        MainActivity main = launchMain();
        Dialog dialog = versionDialog();
        click(dialog.getWindow().getDecorView(), R.id.tv_cancel);
        assertFalse(dialog.isShowing());
        // Cancelling a normal update closes only the dialog and leaves the main screen open.
        assertFalse(main.isFinishing());

        // Forgets the first dialog, so shownVersionDialog sees only dialogs from the second
        // launch.
        ShadowDialog.reset();
        launchMain();
        long end = System.currentTimeMillis() + 1000;
        waitUntil("the start-up answers", () -> System.currentTimeMillis() > end);
        // The cancelled version must not be offered again on the next start.
        assertEquals(null, shownVersionDialog());
    }
}
