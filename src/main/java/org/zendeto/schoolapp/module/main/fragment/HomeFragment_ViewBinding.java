/*
 * Connects HomeFragment to its layout with ButterKnife. The constructor looks up the tab strip,
 * pager and root view into the fragment's fields and wires the search and message views to its
 * click methods. unbind clears all of this again. The parent binding does its part first during
 * construction and last during unbinding.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;

public class HomeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private HomeFragment target;

  private View tvSearchView;
  private View ivMessageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each required lookup fails with the quoted field or method name if its id is missing from
    // the layout.
    target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.stl_top, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mViewPager'", ViewPager.class);
    target.mClRoot = Utils.findRequiredView(source, R.id.cl_root, "field 'mClRoot'");
    tvSearchView = Utils.findRequiredView(source, R.id.tv_search, "method 'onClickSearch'");
    // Debouncing listeners drop a repeated click that arrives before the first one has been
    // handled.
    tvSearchView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSearch();
      }
    });
    ivMessageView = Utils.findRequiredView(source, R.id.iv_message, "method 'onClickMessage'");
    ivMessageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickMessage();
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws, since the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.mClRoot = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;

    super.unbind();
  }
}
