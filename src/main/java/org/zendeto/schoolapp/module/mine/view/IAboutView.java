/*
 * View interface that adds no methods of its own to IBaseView.
 */
package org.zendeto.schoolapp.module.mine.view;

import org.zendeto.schoolapp.module.base.view.IBaseView;

public interface IAboutView extends IBaseView {
}
