/*
 * Shows the user's coupons in three tabs. Each tab is a MineCouponListFragment with its own
 * filter, and a ViewPager beneath a SlidingTabLayout switches between them.
 */
package org.zendeto.schoolapp.module.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.common.adapter.SimplePagerAdapter;
import org.zendeto.schoolapp.module.mine.fragment.MineCouponListFragment;

/**
 * 功能描述：我的优惠券
 */
public class MineCouponActivity extends BaseTitleActivity {

    @BindView(R.id.stl_top)
    SlidingTabLayout mSlidingTabLayout;

    @BindView(R.id.vp_content)
    ViewPager mViewPager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    /**
     * Tab titles, in the same order as the fragments added in initViews.
     */
    private CharSequence[] mTitles = { "全部", "可用", "已过期/已用" };

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("优惠券");

        // Filter values are an empty string for all coupons, then "usable" and "disable"; this
        // order must match mTitles.
        fragments.add(MineCouponListFragment.newInstance(""));
        fragments.add(MineCouponListFragment.newInstance("usable"));
        fragments.add(MineCouponListFragment.newInstance("disable"));

        mViewPager.setAdapter(new SimplePagerAdapter(getSupportFragmentManager(), fragments, mTitles));
        // A limit equal to the page count of 3 keeps every tab's fragment alive while switching.
        mViewPager.setOffscreenPageLimit(fragments.size());

        mSlidingTabLayout.setViewPager(mViewPager);
        // Marks the first tab as selected to match the pager's starting page.
        mSlidingTabLayout.onPageSelected(0);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_mine_coupon;
    }
}
