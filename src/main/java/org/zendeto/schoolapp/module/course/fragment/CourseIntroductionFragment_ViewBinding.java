/*
 * ButterKnife binding for CourseIntroductionFragment. The constructor finds each required view by
 * ID, assigns it to the matching fragment field, and attaches debounced click listeners that call
 * the fragment's handler methods. The clickable views are also held here, so that unbind can
 * detach their listeners after nulling the fragment's fields. Binding must happen once per view
 * tree, and unbind may run only once.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.TitleTextView;

public class CourseIntroductionFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseIntroductionFragment target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the fragment has no
   * field for ll_introduction.
   */
  private View llBuyView;

  private View llTeacherWechatView;

  private View tvCollectView;

  private View tvEvaluateView;

  private View tvSeriesView;

  private View tvMoreView;

  private View llIntroductionView;

  /**
   * Any lookup throws if its ID is absent from source or the view has the wrong type. The quoted
   * text names the field and method, so the error points at the binding that failed.
   */
  public CourseIntroductionFragment_ViewBinding(final CourseIntroductionFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.mRvCatalog = Utils.findRequiredViewAsType(source, R.id.rv_catalog, "field 'mRvCatalog'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPlayedCount = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'mTvPlayedCount'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    // Reused for each clickable view: it is found untyped, cast into the fragment field, stored
    // for unbind, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onBuy'");
    target.mLlBuy = Utils.castView(view, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    llBuyView = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not run onBuy
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_wechat, "field 'mLlTeacherWechat' and method 'onTeacherWechat'");
    target.mLlTeacherWechat = Utils.castView(view, R.id.ll_teacher_wechat, "field 'mLlTeacherWechat'", LinearLayout.class);
    llTeacherWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeacherWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    tvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'mEvaluate' and method 'onEvaluate'");
    target.mEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'mEvaluate'", TextView.class);
    tvEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluate();
      }
    });
    target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
    target.mTtvCatalog = Utils.findRequiredViewAsType(source, R.id.ttv_catalog, "field 'mTtvCatalog'", TitleTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_series, "field 'mTvSeries' and method 'onClickSeries'");
    target.mTvSeries = Utils.castView(view, R.id.tv_buy_series, "field 'mTvSeries'", TextView.class);
    tvSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeries();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMore'");
    target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
    tvMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // Only a click handler is bound here, with no field assignment, so the fragment never holds
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onClickDetail'");
    llIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
  }

  /**
   * Clearing target first means a second call throws. The fields are nulled before the listeners
   * are detached and the base bindings cleared.
   */
  @Override
  public void unbind() {
    CourseIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvCatalog = null;
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvPlayedCount = null;
    target.mTvIntroduction = null;
    target.mLlBuy = null;
    target.mLlTeacherWechat = null;
    target.mTvCollect = null;
    target.mEvaluate = null;
    target.mTvSum = null;
    target.mTtvCatalog = null;
    target.mTvSeries = null;
    target.mTvPrice = null;
    target.mTvMore = null;

    // Each listener captures the fragment, so removing it drops the views' reference to the
    // fragment.
    llBuyView.setOnClickListener(null);
    llBuyView = null;
    llTeacherWechatView.setOnClickListener(null);
    llTeacherWechatView = null;
    tvCollectView.setOnClickListener(null);
    tvCollectView = null;
    tvEvaluateView.setOnClickListener(null);
    tvEvaluateView = null;
    tvSeriesView.setOnClickListener(null);
    tvSeriesView = null;
    tvMoreView.setOnClickListener(null);
    tvMoreView = null;
    llIntroductionView.setOnClickListener(null);
    llIntroductionView = null;

    super.unbind();
  }
}
