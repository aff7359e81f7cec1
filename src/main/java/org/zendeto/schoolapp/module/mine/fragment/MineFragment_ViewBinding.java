/*
 * Connects MineFragment to its inflated layout. The constructor finds each view by id, stores the
 * ones the fragment declares as fields, and attaches click listeners that call the fragment's
 * handler methods. Views that carry a listener are also kept in this object's own fields so unbind
 * can detach them later. unbind reverses all of this, clearing fields and listeners before handing
 * over to the base binding. The constructor must run before any fragment code reads a view field,
 * and unbind may run only once.
 */
package org.zendeto.schoolapp.module.mine.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.FormItemView;

public class MineFragment_ViewBinding extends BaseFragment_ViewBinding {
  /**
   * Set in the constructor and cleared in unbind. A null value means the bindings were already
   * cleared.
   */
  private MineFragment target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener. Four of these
   * views (cl_none_vip, cl_vip, cl_due_vip, fiv_income) are also stored on the fragment as fields.
   */
  private View clNoneVipView;
  private View clVipView;
  private View clDueVipView;
  private View fivIncomeView;
  private View tvPersonalView;
  private View tvPurchaseRecordsView;
  private View tvCollectionsView;
  private View tvHistoryView;
  private View tvTaskView;
  private View fivAboutView;
  private View fivSettingView;
  private View fivExamView;
  private View tvCallPhoneView;
  private View fivShareAppView;
  private View fivCouponView;
  private View ivContinueDueVipView;
  private View ivContinueVipView;
  private View ivBuyVipView;
  private View fivAppointmentView;
  private View myPrizeView;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    // The base binding runs first, before this class binds its own views.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type. The
    // quoted text names the field in that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mCivHead = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mCivHead'", CircleImageView.class);
    // Reused for each view that needs a listener, whether or not it is also a field.
    View view;
    // For views that are both a field and a click target, the view is looked up once, cast for the
    // field, kept for unbind, and then given a listener.
    view = Utils.findRequiredView(source, R.id.cl_none_vip, "field 'mClNoneVip' and method 'onNoneVip'");
    target.mClNoneVip = Utils.castView(view, R.id.cl_none_vip, "field 'mClNoneVip'", ConstraintLayout.class);
    clNoneVipView = view;
    // DebouncingOnClickListener drops extra clicks that arrive right after one has been handled,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoneVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_vip, "field 'mClVip' and method 'onContinueVip'");
    target.mClVip = Utils.castView(view, R.id.cl_vip, "field 'mClVip'", ConstraintLayout.class);
    clVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_due_vip, "field 'mClDueVip' and method 'onDueVip'");
    target.mClDueVip = Utils.castView(view, R.id.cl_due_vip, "field 'mClDueVip'", ConstraintLayout.class);
    clDueVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDueVip();
      }
    });
    // Plain text fields with no click handler need no saved reference here.
    target.mTvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_vip_due_date, "field 'mTvDueDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fiv_income, "field 'mFivIncome' and method 'onIncome'");
    target.mFivIncome = Utils.castView(view, R.id.fiv_income, "field 'mFivIncome'", FormItemView.class);
    fivIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIncome();
      }
    });
    target.mTvVipIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_vip_introduction, "field 'mTvVipIntroduction'", TextView.class);
    target.mTvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'mTvVipTips'", TextView.class);
    target.mTvHasVipTip = Utils.findRequiredViewAsType(source, R.id.tv_has_vip_tip, "field 'mTvHasVipTip'", TextView.class);
    target.mTvDueVipTip = Utils.findRequiredViewAsType(source, R.id.tv_due_vip_tip, "field 'mTvDueVipTip'", TextView.class);
    target.mTvVipText = Utils.findRequiredViewAsType(source, R.id.tv_vip_text, "field 'mTvVipText'", TextView.class);
    target.mTvHasVipText = Utils.findRequiredViewAsType(source, R.id.tv_has_vip_text, "field 'mTvHasVipText'", TextView.class);
    target.mTvDueVipText = Utils.findRequiredViewAsType(source, R.id.tv_due_vip_text, "field 'mTvDueVipText'", TextView.class);
    // From here on the views are click targets only, and the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.tv_personal, "method 'onPersonal'");
    tvPersonalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPersonal();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_purchase_records, "method 'onPurchase'");
    tvPurchaseRecordsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPurchase();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collections, "method 'onCollections'");
    tvCollectionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCollections();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_history, "method 'onHistory'");
    tvHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHistory();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_task, "method 'onTask'");
    tvTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTask();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_about, "method 'onAbout'");
    fivAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_setting, "method 'onSetting'");
    fivSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSetting();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_exam, "method 'onExam'");
    fivExamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExam();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_phone, "method 'onCallPhone'");
    tvCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_share_app, "method 'onShareApp'");
    fivShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareApp();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_coupon, "method 'onCoupon'");
    fivCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoupon();
      }
    });
    // These three ids all go to onContinueDueVip, matching the fragment's single handler bound to
    // an id list. Each id still gets its own listener and saved reference.
    view = Utils.findRequiredView(source, R.id.iv_continue_due_vip, "method 'onContinueDueVip'");
    ivContinueDueVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueDueVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_continue_vip, "method 'onContinueDueVip'");
    ivContinueVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueDueVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_buy_vip, "method 'onContinueDueVip'");
    ivBuyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueDueVip();
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_appointment, "method 'onAppointment'");
    fivAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppointment();
      }
    });
    // The last binding. A missing my_prize view would throw here after all earlier fields had
    // already been assigned.
    view = Utils.findRequiredView(source, R.id.my_prize, "method 'onMy_prize'");
    myPrizeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMy_prize();
      }
    });
  }

  /**
   * May be called once per binding. A second call throws because target has been cleared.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other step, so a repeated call fails before touching any view.
    this.target = null;

    // Sets every view field on the fragment to null, so the fragment no longer holds the old
    // views.
    target.mTvName = null;
    target.mTvPhone = null;
    target.mCivHead = null;
    target.mClNoneVip = null;
    target.mClVip = null;
    target.mClDueVip = null;
    target.mTvDueDate = null;
    target.mFivIncome = null;
    target.mTvVipIntroduction = null;
    target.mTvVipTips = null;
    target.mTvHasVipTip = null;
    target.mTvDueVipTip = null;
    target.mTvVipText = null;
    target.mTvHasVipText = null;
    target.mTvDueVipText = null;

    // Removes each listener before dropping the reference, so a view that stays alive no longer
    // calls into the fragment.
    clNoneVipView.setOnClickListener(null);
    clNoneVipView = null;
    clVipView.setOnClickListener(null);
    clVipView = null;
    clDueVipView.setOnClickListener(null);
    clDueVipView = null;
    fivIncomeView.setOnClickListener(null);
    fivIncomeView = null;
    tvPersonalView.setOnClickListener(null);
    tvPersonalView = null;
    tvPurchaseRecordsView.setOnClickListener(null);
    tvPurchaseRecordsView = null;
    tvCollectionsView.setOnClickListener(null);
    tvCollectionsView = null;
    tvHistoryView.setOnClickListener(null);
    tvHistoryView = null;
    tvTaskView.setOnClickListener(null);
    tvTaskView = null;
    fivAboutView.setOnClickListener(null);
    fivAboutView = null;
    fivSettingView.setOnClickListener(null);
    fivSettingView = null;
    fivExamView.setOnClickListener(null);
    fivExamView = null;
    tvCallPhoneView.setOnClickListener(null);
    tvCallPhoneView = null;
    fivShareAppView.setOnClickListener(null);
    fivShareAppView = null;
    fivCouponView.setOnClickListener(null);
    fivCouponView = null;
    ivContinueDueVipView.setOnClickListener(null);
    ivContinueDueVipView = null;
    ivContinueVipView.setOnClickListener(null);
    ivContinueVipView = null;
    ivBuyVipView.setOnClickListener(null);
    ivBuyVipView = null;
    fivAppointmentView.setOnClickListener(null);
    fivAppointmentView = null;
    myPrizeView.setOnClickListener(null);
    myPrizeView = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
