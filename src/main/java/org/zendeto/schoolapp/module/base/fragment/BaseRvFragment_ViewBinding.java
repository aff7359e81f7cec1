/*
 * Binds BaseRvFragment's list views after the base binding has set the empty layout, and clears
 * them before the base unbind runs. The refresh layout and the list are required, so a layout
 * missing either one throws at bind time. The banner, scroll container and header frame are
 * optional and stay null when absent.
 */
package org.zendeto.schoolapp.module.base.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.zendeto.schoolapp.R;

public class BaseRvFragment_ViewBinding extends BaseFragment_ViewBinding {
  private BaseRvFragment target;

  public BaseRvFragment_ViewBinding(BaseRvFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mSrlContainer = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlContainer'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mBanner = Utils.findOptionalViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mNsvContent = Utils.findOptionalViewAsType(source, R.id.nsv_content, "field 'mNsvContent'", NestedScrollView.class);
    // Looked up with plain findViewById, so the root view is null when ll_root is absent, which
    // matches the null check in setListBg.
    target.roodView = source.findViewById(R.id.ll_root);
    target.mFlHeader = Utils.findOptionalViewAsType(source, R.id.fl_header, "field 'mFlHeader'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    BaseRvFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSrlContainer = null;
    target.mRvList = null;
    target.mBanner = null;
    target.mNsvContent = null;
    target.roodView = null;
    target.mFlHeader = null;

    super.unbind();
  }
}
