/*
 * Binds the course-introduction fragment to its layout: each required view is looked up in the
 * source view, cast to its declared type and stored in a field of the target, and nine views also
 * get a debounced click listener that forwards to a handler on the target. All binding happens in
 * the constructor, so a missing id or a wrong widget type fails at bind time rather than at first
 * use. unbind undoes this. It clears every field, detaches each listener and drops the kept view
 * references, then lets the base binding clear its own views. It can succeed only once per
 * instance.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class CourseIntroductionBaseFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Held until unbind; a null here marks the bindings as already cleared.
   */
  private CourseIntroductionBaseFragment target;

  /**
   * Clickable views are kept in this class's own fields so unbind can detach their listeners,
   * including ll_introduction, which has no field on the target.
   */
  private View mLlBuyView;

  private View mLlTeacherWechatView;

  private View mTvCollectView;

  private View mEvaluateView;

  private View mTvShareView;

  private View mTvSeriesView;

  private View mTvBuyVipView;

  private View mTvInviteView;

  private View mLlIntroductionView;

  public CourseIntroductionBaseFragment_ViewBinding(final CourseIntroductionBaseFragment target,
      View source) {
    // The base binding runs first and binds whatever views the base fragment class declares.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView;
    // the quoted text names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
    target.mTvPlayedCount = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'mTvPlayedCount'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The same instance receives the listener and is remembered for unbind.
    view = Utils.findRequiredView(source, R.id.ll_buy, "field 'mLlBuy' and method 'onBuy'");
    target.mLlBuy = Utils.castView(view, R.id.ll_buy, "field 'mLlBuy'", LinearLayout.class);
    mLlBuyView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run onBuy
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_teacher_wechat, "field 'mLlTeacherWechat' and method 'onTeacherWechat'");
    target.mLlTeacherWechat = Utils.castView(view, R.id.ll_teacher_wechat, "field 'mLlTeacherWechat'", LinearLayout.class);
    mLlTeacherWechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTeacherWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onCollect'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", TextView.class);
    mTvCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollect();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_evaluate, "field 'mEvaluate' and method 'onEvaluate'");
    target.mEvaluate = Utils.castView(view, R.id.tv_evaluate, "field 'mEvaluate'", TextView.class);
    mEvaluateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'mTvShare' and method 'onShare'");
    target.mTvShare = Utils.castView(view, R.id.tv_share, "field 'mTvShare'", TextView.class);
    mTvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy_series, "field 'mTvSeries' and method 'onClickSeries'");
    // This cast expects a ConfirmButton, not a plain TextView, so the layout must use that widget
    // at tv_buy_series or binding throws.
    target.mTvSeries = Utils.castView(view, R.id.tv_buy_series, "field 'mTvSeries'", ConfirmButton.class);
    mTvSeriesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeries();
      }
    });
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mNsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'mNsv'", NestedScrollView.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'mClContent'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_vip, "field 'mTvBuyVip' and method 'onBuyVip'");
    target.mTvBuyVip = Utils.castView(view, R.id.tv_buy_vip, "field 'mTvBuyVip'", TextView.class);
    mTvBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyVip();
      }
    });
    target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
    target.mTvDetailText = Utils.findRequiredViewAsType(source, R.id.tv_detail_text, "field 'mTvDetailText'", TextView.class);
    // The field name and the id differ here: mTvBuyText binds tv_buy, which is separate from the
    // ll_buy row bound above.
    target.mTvBuyText = Utils.findRequiredViewAsType(source, R.id.tv_buy, "field 'mTvBuyText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite, "field 'mTvInvite' and method 'onClickInvite'");
    target.mTvInvite = Utils.castView(view, R.id.tv_invite, "field 'mTvInvite'", TextView.class);
    mTvInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This is the only handler that receives the clicked view; every other handler here takes
        // no arguments.
        target.onClickInvite(p0);
      }
    });
    target.mLlInviteTime = Utils.findRequiredViewAsType(source, R.id.ll_invite_time, "field 'mLlInviteTime'", LinearLayout.class);
    target.mTvDay = Utils.findRequiredViewAsType(source, R.id.tv_invite_day, "field 'mTvDay'", TextView.class);
    target.mTvHour = Utils.findRequiredViewAsType(source, R.id.tv_invite_hour, "field 'mTvHour'", TextView.class);
    target.mTvMinus = Utils.findRequiredViewAsType(source, R.id.tv_invite_minus, "field 'mTvMinus'", TextView.class);
    target.mTvSecond = Utils.findRequiredViewAsType(source, R.id.tv_invite_second, "field 'mTvSecond'", TextView.class);
    // ll_introduction gets a listener only and no target field, so it is reachable only through
    // mLlIntroductionView.
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onClickDetail'");
    mLlIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDetail();
      }
    });
  }

  @Override
  public void unbind() {
    CourseIntroductionBaseFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeated call fails at the check
    // above.
    this.target = null;

    // Nulling the fields stops the fragment from keeping the old view hierarchy reachable after
    // its view is gone.
    target.mTvTitle = null;
    target.mTvAuthor = null;
    target.mTvPlayedCount = null;
    target.mTvIntroduction = null;
    target.mLlBuy = null;
    target.mLlTeacherWechat = null;
    target.mTvCollect = null;
    target.mEvaluate = null;
    target.mTvShare = null;
    target.mTvSeries = null;
    target.mTvPrice = null;
    target.mNsv = null;
    target.mClContent = null;
    target.mTvBuyVip = null;
    target.mLlButton = null;
    target.mTvDetailText = null;
    target.mTvBuyText = null;
    target.mTvInvite = null;
    target.mLlInviteTime = null;
    target.mTvDay = null;
    target.mTvHour = null;
    target.mTvMinus = null;
    target.mTvSecond = null;

    // The anonymous listeners capture the target, so detaching them lets each view stop
    // referencing the fragment.
    mLlBuyView.setOnClickListener(null);
    mLlBuyView = null;
    mLlTeacherWechatView.setOnClickListener(null);
    mLlTeacherWechatView = null;
    mTvCollectView.setOnClickListener(null);
    mTvCollectView = null;
    mEvaluateView.setOnClickListener(null);
    mEvaluateView = null;
    mTvShareView.setOnClickListener(null);
    mTvShareView = null;
    mTvSeriesView.setOnClickListener(null);
    mTvSeriesView = null;
    mTvBuyVipView.setOnClickListener(null);
    mTvBuyVipView = null;
    mTvInviteView.setOnClickListener(null);
    mTvInviteView = null;
    mLlIntroductionView.setOnClickListener(null);
    mLlIntroductionView = null;

    // The base binding is released last, after this class's fields and listeners.
    super.unbind();
  }
}
