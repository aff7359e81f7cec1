/*
 * Adds separate callbacks for data that is first loaded and for more data loaded later.
 */
package org.zendeto.schoolapp.module.base.view;

/**
 * 描述：view基类
 *
 */

public interface ILoadDataView<T> extends IBaseView {

    void loadData(T data);
    
    void loadMoreData(T data);
}
