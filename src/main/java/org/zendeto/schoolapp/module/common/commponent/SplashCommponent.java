/*
 * Declares one injection target, SplashActivity, whose dependencies come from SplashModule.
 */
package org.zendeto.schoolapp.module.common.commponent;

import dagger.Component;

import org.zendeto.schoolapp.module.common.activity.SplashActivity;
import org.zendeto.schoolapp.module.common.module.SplashModule;

@Component(modules = {SplashModule.class})
public interface SplashCommponent {

	void inject(SplashActivity splashActivity);

}
