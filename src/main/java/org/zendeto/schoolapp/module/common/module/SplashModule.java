/*
 * Provides a new SplashPresenter on each request, each bound to the same view stored at
 * construction.
 */
package org.zendeto.schoolapp.module.common.module;

import dagger.Provides;

import org.zendeto.schoolapp.module.common.presenter.SplashPresenter;
import org.zendeto.schoolapp.module.common.view.ISplashView;

@dagger.Module
public class SplashModule {

	ISplashView mSplashActivity;//  声明view层

	// 让module的构造函数必须传入一个view,我们在Activity中dagger的时候传入这个value;
	public SplashModule(ISplashView view) {
		this.mSplashActivity = view;
	}

	@Provides
	SplashPresenter provideSplashPresenter() {
		return new SplashPresenter(mSplashActivity);
	}

}
