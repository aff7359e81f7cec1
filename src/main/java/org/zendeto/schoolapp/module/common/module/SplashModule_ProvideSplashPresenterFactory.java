/*
 * Adapts SplashModule's provider method to the Factory interface, so get() and the static
 * provideSplashPresenter both reach the module's method.
 */
package org.zendeto.schoolapp.module.common.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import org.zendeto.schoolapp.module.common.presenter.SplashPresenter;

@SuppressWarnings("all")
public final class SplashModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  private final SplashModule module;

  public SplashModule_ProvideSplashPresenterFactory(SplashModule module) {
    this.module = module;
  }

  @Override
  public SplashPresenter get() {
    return provideSplashPresenter(module);
  }

  public static SplashModule_ProvideSplashPresenterFactory create(SplashModule module) {
    return new SplashModule_ProvideSplashPresenterFactory(module);
  }

  public static SplashPresenter provideSplashPresenter(SplashModule instance) {
    // Throws if the module's method returns null, since that method is not marked nullable; each
    // call builds a new presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideSplashPresenter());
  }
}
