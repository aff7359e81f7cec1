package org.zendeto.schoolapp.module.common.activity;

import org.zendeto.schoolapp.module.common.presenter.SplashPresenter;

/**
 * Dagger members injector of SplashActivity (the generated code is not in the sources): sets the
 * presenter field for DaggerSplashCommponent.
 */
@SuppressWarnings("all")
public final class SplashActivity_MembersInjector {

  /**
   * The field is assigned directly, so mSplashPresenter must not be private in SplashActivity.
   */
  public static void injectMSplashPresenter(SplashActivity instance, SplashPresenter mSplashPresenter) {
    instance.mSplashPresenter = mSplashPresenter;
  }
}
