/*
 * An empty model whose injectable constructor lets injection create it.
 */
package org.zendeto.schoolapp.module.common.model;

import javax.inject.Inject;

import org.zendeto.schoolapp.module.base.model.BaseModel;

public class SplashModel extends BaseModel {

	@Inject
	public SplashModel() {
	}

}
