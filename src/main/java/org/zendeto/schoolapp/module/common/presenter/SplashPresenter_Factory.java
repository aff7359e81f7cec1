/*
 * Builds a SplashPresenter from the view that the given provider returns; newInstance() skips the
 * provider and takes the view directly.
 */
package org.zendeto.schoolapp.module.common.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.zendeto.schoolapp.module.common.view.ISplashView;

@SuppressWarnings("all")
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final Provider<ISplashView> viewProvider;

  public SplashPresenter_Factory(Provider<ISplashView> viewProvider) {
    this.viewProvider = viewProvider;
  }

  @Override
  public SplashPresenter get() {
    // The view is fetched from the provider on every call, not cached at construction.
    return newInstance(viewProvider.get());
  }

  public static SplashPresenter_Factory create(Provider<ISplashView> viewProvider) {
    return new SplashPresenter_Factory(viewProvider);
  }

  public static SplashPresenter newInstance(ISplashView view) {
    return new SplashPresenter(view);
  }
}
