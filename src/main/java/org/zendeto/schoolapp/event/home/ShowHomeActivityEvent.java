/*
 * Carries the index of the home page to show; the only constructor replaces the default 0.
 */
package org.zendeto.schoolapp.event.home;

/**
 * @desc: 显示首页的某一页
 */

public class ShowHomeActivityEvent {

    private int pageIndex = 0;

    public ShowHomeActivityEvent(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
