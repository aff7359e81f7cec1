/*
 * Builds the home screen: a top bar with search and message buttons over a tab strip and a pager
 * of five child pages. initViews pads the root below the status bar and creates one fragment per
 * title, in mTitles order. It hands both lists to the pager, then links the tab strip to it.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.main.activity.HomeSearchActivity;
import org.zendeto.schoolapp.module.main.activity.MessageActivity;
import org.zendeto.schoolapp.module.main.constant.HomeConstant;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.StatusBarUtil2;

/**
 * description: 首页
 */

public class HomeFragment extends BaseFragment {
    @BindView(R.id.stl_top)
    SlidingTabLayout mSlidingTabLayout;
    @BindView(R.id.vp_content)
    ViewPager mViewPager;
    /**
     * Filled once in initViews, in the same order as mTitles, since both are given to the pager
     * adapter together.
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    private CharSequence[] mTitles = {"热门", "精选专栏", "训练营", "线下课", "企业专区"};
    @BindView(R.id.cl_root)
    View mClRoot;

    @Override
    protected void initViews() {
        // Top padding equal to the status bar height keeps the content from sitting under it.
        mClRoot.setPadding(0, StatusBarUtil2.getStatusBarHeight(mContext), 0, 0);
        fragments.add(HomeListFragment.newInstance());
        // Topics and training camp pages receive their own tab title.
        fragments.add(HomeTopicsFragment.newInstance(mTitles[1].toString()));
        fragments.add(HomeTrainingCampFragment.newInstance(mTitles[2].toString()));
        // Both offline tabs reuse one fragment class and are told apart only by the category
        // string.
        fragments.add(HomeOfflineCourseFragment.newInstance(HomeConstant.OFF_LINE_TYPE_NORMAL));
        fragments.add(HomeOfflineCourseFragment.newInstance(HomeConstant.OFF_LINE_TYPE_COMPANY));
        mViewPager.setAdapter(new SimplePagerAdapter(getChildFragmentManager(), fragments, mTitles));// 设置适配器
        // A limit equal to the page count keeps all five pages alive, so switching tabs does not
        // rebuild them.
        mViewPager.setOffscreenPageLimit(fragments.size());//缓存所有页面
        mSlidingTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected right after linking.
        mSlidingTabLayout.onPageSelected(0);


    }

    @OnClick(R.id.tv_search)
    public void onClickSearch() {
        IntentUtil.showIntent(mContext, HomeSearchActivity.class);
    }

    @OnClick(R.id.iv_message)
    public void onClickMessage() {
        IntentUtil.showIntent(mContext, MessageActivity.class);
    }


    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_home;
    }
}
