/*
 * Runs course searches. Until a search runs, it shows a search-history fragment. Each submitted
 * keyword is stored with HomeSearchHistoryManager. Results go to a CourseListFragment created in
 * search mode, which also serves as the search listener. Clicking a history entry arrives as an
 * event bus message, which fills the search box and searches again.
 */
package org.zendeto.schoolapp.module.main.activity;

import androidx.fragment.app.Fragment;

import org.zendeto.schoolapp.common.interfer.SearchListener;
import org.zendeto.schoolapp.common.manager.HomeSearchHistoryManager;
import org.zendeto.schoolapp.event.home.HomeSearchHistoryClickEvent;
import org.zendeto.schoolapp.module.common.activity.BaseSimpleSearchActivity;
import org.zendeto.schoolapp.module.main.fragment.CourseListFragment;
import org.zendeto.schoolapp.module.main.fragment.HomeSearchHistoryFragment;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页搜索界面
 */
public class HomeSearchActivity extends BaseSimpleSearchActivity {

    private CourseListFragment mCourseListFragment;

    @Override
    protected void initViews() {
        super.initViews();
        // Registers with the event bus so that OnClickHistory receives
        // HomeSearchHistoryClickEvent.
        setRegisterEvent(true);
    }

    @Override
    protected void processSearch(String etString) {
        super.processSearch(etString);
        HomeSearchHistoryManager.instance.addHistory(etString);
    }

    @Override
    protected Fragment getFragment() {
        mCourseListFragment = CourseListFragment.newInstance(CourseListFragment.TYPE_SEARCH);
        return mCourseListFragment;
    }

    @Override
    protected Fragment getDefaultFragment() {
        return new HomeSearchHistoryFragment();
    }

    @Override
    protected SearchListener getSearchListener() {
        // Returns null until getFragment has run, because mCourseListFragment is only assigned
        // there.
        return mCourseListFragment;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnClickHistory(HomeSearchHistoryClickEvent event) {
        mEtSearch.setText(event.getKeyStr());
        onSearch();
    }
}
