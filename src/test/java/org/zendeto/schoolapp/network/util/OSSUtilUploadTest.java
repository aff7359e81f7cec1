/*
 * Runs a real upload end to end under Robolectric: a signed-in member uploads a file with
 * OSSUtil.uploadFile, waits for its asynchronous callback, and then fetches the returned URL to
 * compare bytes. The backend is reset and the user stored before each test, and the expected URL
 * is built from OSSUtil's endpoint and bucket constants plus the object key passed in.
 */
package org.zendeto.schoolapp.network.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * Homework file upload: for a signed-in member, OSSUtil uploads a file through the served OSS SDK to the backend
 * stand-in's /oss, and the URL it hands back serves the same bytes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OSSUtilUploadTest {

    /**
     * Phone number under which AppDriver stores the signed-in member.
     */
    private static final String PHONE = "13800001111";

    @Before
    public void signIn() {
        // Resets the backend, sets the static application context, then stores the logged-in user,
        // in that order, before each test.
        AppDriver.resetBackend();
        GlobalUtil.mContext = RuntimeEnvironment.getApplication();
        AppDriver.storeLoggedInUser(PHONE);
    }

    @Test
    public void uploadedFileIsStoredAndServedAtTheReturnedUrl() throws Exception {
        // The file lives in the app's cache directory so the test needs no storage permission.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.pdf");
        byte[] content = "%PDF-1.4 homework".getBytes("UTF-8");
        Files.write(file.toPath(), content);

        // The upload reports on another callback, so a latch blocks the test until either result
        // arrives; the one-element array lets the anonymous listener hand the URL back.
        CountDownLatch done = new CountDownLatch(1);
        String[] url = new String[1];
        OSSUtil.uploadFile(RuntimeEnvironment.getApplication(), file.getAbsolutePath(), "202601/work.pdf",
                new OSSUtil.OnFileUpLoadListener() {
                    @Override
                    public void onProgress(long currentSize, long totalSize) {
                    }

                    @Override
                    public void onSuccess(String u, String localPath) {
                        url[0] = u;
                        done.countDown();
                    }

                    @Override
                    public void onFailure(String code, String rawMessage) {
                        // A failure still releases the latch, and its code and message end up in
                        // the URL assertion's output.
                        url[0] = "failed: " + code + " " + rawMessage;
                        done.countDown();
                    }
                });
        // A false result means neither onSuccess nor onFailure came within 20 seconds.
        assertTrue("no upload result", done.await(20, TimeUnit.SECONDS));

        // For key 202601/work.pdf the URL is the endpoint, then "/" and the bucket, then
        // "/202601/work.pdf".
        assertEquals(OSSUtil.OSS_ENDPOINT + "/" + OSSUtil.BUDKET_NAME + "/202601/work.pdf", url[0]);
        // Reading the URL back proves the backend stored and serves the uploaded bytes unchanged.
        try (InputStream in = new URL(url[0]).openStream()) {
            assertArrayEquals(content, in.readAllBytes());
        }
    }
}
