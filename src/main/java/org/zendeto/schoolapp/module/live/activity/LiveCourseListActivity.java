/*
 * Shows live courses in two tabs: a ViewPager holds two LiveCourseFragment pages and is linked to
 * a sliding tab bar. The presenter fetches all labels, and its answer comes back through
 * setLabelList, which hands the labels to each course fragment. The first LiveListEmptyEvent
 * delivered on the main thread switches the screen to the second tab, and later events are
 * ignored.
 */
package org.zendeto.schoolapp.module.live.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.event.live.LiveListEmptyEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.live.fragment.LiveCourseFragment;
import org.zendeto.schoolapp.module.live.presenter.LiveCourseListPresenter;
import org.zendeto.schoolapp.module.live.view.ILiveCourseListView;
import org.zendeto.schoolapp.module.main.activity.HomeSearchActivity;
import org.zendeto.schoolapp.util.IntentUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LiveCourseListActivity extends BaseTitleActivity implements ILiveCourseListView {

    @BindView(R.id.stl_top)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    /**
     * List order fixes the tab index: index 0 holds the newInstance(false) page and index 1 the
     * newInstance(true) page, matching mTitles.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private CharSequence[] mTitles = {"直播教学", "精彩回放"};
    /**
     * The presenter is built with this screen as its view, so its results come back through the
     * ILiveCourseListView callbacks.
     */
    private LiveCourseListPresenter mLiveCourseListPresenter = new LiveCourseListPresenter(this);
    /**
     * Set by the first automatic switch, so that further empty-list events leave the pager where
     * it is.
     */
    private boolean changeFirstList = false;

    @Override
    protected int getContentResId() {
        return R.layout.activity_live_course_list;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("直播课程");
        setMenuRes(R.menu.menu_live_course_list, item -> {
            if (item.getItemId() == R.id.action_search) {
                IntentUtil.showIntent(this, HomeSearchActivity.class);
                return true;
            }
            return false;
        });
        setRegisterEvent(true);
        fragments.add(LiveCourseFragment.newInstance(false));
        fragments.add(LiveCourseFragment.newInstance(true));
        mViewPager.setAdapter(new SimplePagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // A limit equal to the page count keeps both pages alive when off screen, so both stay
        // ready to receive labels.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mSlidingTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected in the tab bar; the pager itself already starts at item
        // 0.
        mSlidingTabLayout.onPageSelected(0);
        // The labels arrive later through setLabelList and are handed to every course fragment;
        // they are asked for once the pager has laid out its pages, so the answer finds their views.
        mViewPager.post(mLiveCourseListPresenter::getAllLabel);
    }

    @Override
    public void setLabelList(List<LabelEntity> data) {
        // Fragments of any other type are skipped; both course pages get the same label list.
        for (Fragment fragment : fragments) {
            if (fragment instanceof LiveCourseFragment) {
                ((LiveCourseFragment) fragment).setLabels(data);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveListEmpty(LiveListEmptyEvent event) {
        if (!changeFirstList) {
            changeFirstList = true;
            // The pager and the tab bar are moved separately, as with page 0 at start.
            mViewPager.setCurrentItem(1);
            mSlidingTabLayout.onPageSelected(1);
        }
    }
}
