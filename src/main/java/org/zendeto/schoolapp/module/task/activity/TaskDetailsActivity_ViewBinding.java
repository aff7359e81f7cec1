/*
 * Connects TaskDetailsActivity's view fields and handler methods to its layout. The constructor
 * looks up each required view, assigns the fields and attaches click and checked-change listeners,
 * and unbind reverses all of this. The three views that carry listeners are kept in their own
 * fields, so unbind can still detach them after the activity's fields are cleared.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

/**
 * Binds the views and click handlers of TaskDetailsActivity (written in the form ButterKnife generates).
 */
public class TaskDetailsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private TaskDetailsActivity target;

  private View view_tv_deal_task;

  private View view_checkbox;

  private View view_tv_submit;

  /**
   * Uses the window's decor view as the root, so views anywhere in the activity's window can be
   * found.
   */
  public TaskDetailsActivity_ViewBinding(TaskDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TaskDetailsActivity_ViewBinding(final TaskDetailsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing or the view is of the wrong type, and
    // quote the given field or method text in the message.
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
    target.mWvTask = Utils.findRequiredViewAsType(source, R.id.wv_task, "field 'mWvTask'", WebView.class);
    target.mEtAnswer = Utils.findRequiredViewAsType(source, R.id.et_answer, "field 'mEtAnswer'", EditText.class);
    target.mLlDoTask = Utils.findRequiredViewAsType(source, R.id.ll_to_task, "field 'mLlDoTask'", LinearLayout.class);
    // Looked up as a plain view first, so the same object can both fill mTvDealTask and receive
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_deal_task, "field 'mTvDealTask'");
    target.mTvDealTask = Utils.castView(view, R.id.tv_deal_task, "field 'mTvDealTask'", ConfirmButton.class);
    view_tv_deal_task = view;
    // The debouncing listener ignores clicks that follow another too quickly, so a double tap does
    // not run onDealTask twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDealTask();
      }
    });
    target.mCvDoTask = Utils.findRequiredViewAsType(source, R.id.cv_do_task, "field 'mCvDoTask'", CardView.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.checkbox, "method 'onFold'");
    // The view is cast to CompoundButton to attach the listener, so this id must belong to a
    // compound button, or a ClassCastException is thrown.
    view_checkbox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFold(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onSubmit'");
    view_tv_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmit();
      }
    });
  }

  @Override
  public void unbind() {
    TaskDetailsActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvImg = null;
    target.mWvTask = null;
    target.mEtAnswer = null;
    target.mLlDoTask = null;
    target.mTvDealTask = null;
    target.mCvDoTask = null;
    target.mLlContent = null;
    view_tv_deal_task.setOnClickListener(null);
    view_tv_deal_task = null;
    ((CompoundButton) view_checkbox).setOnCheckedChangeListener(null);
    view_checkbox = null;
    view_tv_submit.setOnClickListener(null);
    view_tv_submit = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
