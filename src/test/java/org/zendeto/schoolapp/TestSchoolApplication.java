package org.zendeto.schoolapp;

import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * The app under Robolectric (robolectric.properties names it): Android installs the manifest's content
 * providers before the application starts, Robolectric doesn't, so Picasso's provider is installed here. When a test
 * ends, Robolectric terminates the application, and the screens that the test started end with it.
 */
public class TestSchoolApplication extends SchoolApplication {

    @Override
    public void onCreate() {
        // Installed before super.onCreate, so the provider is in place before the application's
        // own start-up runs.
        Robolectric.setupContentProvider(PicassoProvider.class, getPackageName() + ".com.squareup.picasso");
        super.onCreate();
    }

    @Override
    public void onTerminate() {
        // Screens are ended first, while the application they belong to is still running.
        AppDriver.endScreens();
        super.onTerminate();
    }
}
