/*
 * Wires a SplashActivity to its presenter. The Builder takes a required SplashModule, build()
 * checks that it was set and creates the component, and inject() asks the module for a
 * SplashPresenter and stores it in the activity. The module is kept for the component's life, so
 * each inject call gets a new presenter around the same view.
 */
package org.zendeto.schoolapp.module.common.commponent;

import dagger.internal.Preconditions;

import org.zendeto.schoolapp.module.common.activity.SplashActivity;
import org.zendeto.schoolapp.module.common.activity.SplashActivity_MembersInjector;
import org.zendeto.schoolapp.module.common.module.SplashModule;
import org.zendeto.schoolapp.module.common.module.SplashModule_ProvideSplashPresenterFactory;

@SuppressWarnings("all")
public final class DaggerSplashCommponent implements SplashCommponent {
  private final SplashModule splashModule;

  private DaggerSplashCommponent(SplashModule splashModuleParam) {
    this.splashModule = splashModuleParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivity_MembersInjector.injectMSplashPresenter(instance, SplashModule_ProvideSplashPresenterFactory.provideSplashPresenter(splashModule));
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      // Passing null throws here, not later at build time.
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public SplashCommponent build() {
      // Throws if splashModule() was never called, since the module has no default.
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      return new DaggerSplashCommponent(splashModule);
    }
  }
}
