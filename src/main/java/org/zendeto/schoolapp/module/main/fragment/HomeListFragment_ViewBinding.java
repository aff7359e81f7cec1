/*
 * Connects HomeListFragment's annotated fields and click methods to views in the inflated layout.
 * Each required lookup throws if its view is missing. Views with click handlers are kept in fields
 * so unbind can detach their listeners. unbind clears the fragment's view fields, detaches every
 * listener and then hands off to the BaseRvFragment binding; calling it a second time throws.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;
import org.zendeto.schoolapp.widget.TitleTextView;

public class HomeListFragment_ViewBinding extends BaseRvFragment_ViewBinding {
  /**
   * Set to null by unbind, and that null marks the bindings as already cleared.
   */
  private HomeListFragment target;

  /**
   * These fields hold each clickable view only so that unbind can remove its listener.
   */
  private View view2131297517;

  private View view2131297694;

  private View view2131297620;

  private View view2131297639;

  private View view2131296889;

  private View view2131296827;

  public HomeListFragment_ViewBinding(final HomeListFragment target, View source) {
    // The superclass binds the BaseRvFragment fields before this class binds its own.
    super(target, source);

    this.target = target;

    View view;
    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", Banner.class);
    target.mRvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'mRvHistory'", RecyclerView.class);
    target.mTtvHistory = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'mTtvHistory'", TitleTextView.class);
    target.mCvHistory = Utils.findRequiredViewAsType(source, R.id.cv_history, "field 'mCvHistory'", CardView.class);
    target.mRvLive = Utils.findRequiredViewAsType(source, R.id.rv_live, "field 'mRvLive'", RecyclerView.class);
    target.mTtvLive = Utils.findRequiredViewAsType(source, R.id.ttv_live, "field 'mTtvLive'", TitleTextView.class);
    target.mCvLive = Utils.findRequiredViewAsType(source, R.id.cv_live, "field 'mCvLive'", CardView.class);
    // Views that are both a field and a click target are looked up once as a plain View, then cast
    // for the field and given a listener.
    view = Utils.findRequiredView(source, R.id.iv_tiktok, "field 'mIvTiktok' and method 'onTitokOrder'");
    target.mIvTiktok = Utils.castView(view, R.id.iv_tiktok, "field 'mIvTiktok'", ImageView.class);
    view2131296889 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before calling the fragment method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTitokOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_vip, "field 'mIvBuyVip' and method 'onBuyVip'");
    target.mIvBuyVip = Utils.castView(view, R.id.iv_buy_vip, "field 'mIvBuyVip'", ImageView.class);
    view2131296827 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyVip();
      }
    });
    // Views that only carry a click method get no field on the fragment.
    view = Utils.findRequiredView(source, R.id.tv_all_course, "method 'onAllCourse'");
    view2131297517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllCourse();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_records, "method 'onPurchaseRecord'");
    view2131297694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchaseRecord();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_home_work, "method 'onHomeWork'");
    view2131297620 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeWork();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_live_course, "method 'onLiveCourse'");
    view2131297639 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveCourse();
      }
    });
  }

  @Override
  public void unbind() {
    HomeListFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
    target.mRvHistory = null;
    target.mTtvHistory = null;
    target.mCvHistory = null;
    target.mRvLive = null;
    target.mTtvLive = null;
    target.mCvLive = null;
    target.mIvTiktok = null;
    target.mIvBuyVip = null;

    // Detaching the listeners stops these views from calling back into a fragment that has been
    // released.
    view2131296889.setOnClickListener(null);
    view2131296889 = null;
    view2131296827.setOnClickListener(null);
    view2131296827 = null;
    view2131297517.setOnClickListener(null);
    view2131297517 = null;
    view2131297694.setOnClickListener(null);
    view2131297694 = null;
    view2131297620.setOnClickListener(null);
    view2131297620 = null;
    view2131297639.setOnClickListener(null);
    view2131297639 = null;

    // The superclass unbinds last, reversing the order used in the constructor.
    super.unbind();
  }
}
