/*
 * Carries a vertical scroll offset, dy, for moving the default section to the top.
 */
package org.zendeto.schoolapp.event.course;

/**
 * @desc: 让默认选中的小节 滚动到第一个位置
 */

public class ScrollToDefaultSection {

    private int dy;

    public ScrollToDefaultSection(int dy) {
        this.dy = dy;
    }

    public int getDy() {
        return dy;
    }
}
