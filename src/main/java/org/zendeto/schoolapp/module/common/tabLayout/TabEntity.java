/*
 * Supplies one bottom tab's title and its selected and unselected icon ints to the FlycoTabLayout
 * library through CustomTabEntity, fixed at construction.
 */
package org.zendeto.schoolapp.module.common.tabLayout;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * @desc 底部tab数据
 */
public class TabEntity implements CustomTabEntity {

    private final String title;
    /**
     * Both icon values are handed back unchanged by the getters.
     */
    private final int selectedIcon;
    private final int unSelectedIcon;

    public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
