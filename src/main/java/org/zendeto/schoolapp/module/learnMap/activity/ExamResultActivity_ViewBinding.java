/*
 * Connects ExamResultActivity's annotated fields to the views of its layout and sends taps on the
 * retry button and the back icon to onRetryTask and onClickBack through debouncing listeners. The
 * one-argument constructor uses the window's decor view as the root for every lookup. unbind
 * clears the fields and the listeners, and it may run only once.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;
import org.zendeto.schoolapp.widget.CircleProgressBar;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class ExamResultActivity_ViewBinding extends BaseActivity_ViewBinding {
	/**
	 * Becomes null in unbind; a null here marks the bindings as already cleared.
	 */
	private ExamResultActivity target;
	/**
	 * Both clickable views are kept so unbind can detach their listeners.
	 */
	private View cfnRetryView;
	private View ivBackView;

	public ExamResultActivity_ViewBinding(ExamResultActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ExamResultActivity_ViewBinding(ExamResultActivity target, View source) {
		// The base class binds its own views first, against the same root.
		super(target, source);

		this.target = target;
		target.mTvExamName = Utils.findRequiredViewAsType(source, R.id.tv_exam_name, "field 'mTvExamName'", TextView.class);
		target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
		target.mCpbResult = Utils.findRequiredViewAsType(source, R.id.cpb_result, "field 'mCpbResult'", CircleProgressBar.class);
		target.mTvAchievement = Utils.findRequiredViewAsType(source, R.id.tv_achievement, "field 'mTvAchievement'", TextView.class);
		target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
		target.mTvQuestionSum = Utils.findRequiredViewAsType(source, R.id.tv_question_sum, "field 'mTvQuestionSum'", TextView.class);
		target.mRvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'mRvResult'", RecyclerView.class);
		View view;
		// One lookup serves both the field and the click handler; the description string only
		// feeds the error raised when the view is missing.
		view = Utils.findRequiredView(source, R.id.cfn_retry, "field 'mCfnRetry' and method 'onRetryTask'");
		target.mCfnRetry = Utils.castView(view, R.id.cfn_retry, "field 'mCfnRetry'", ConfirmButton.class);
		cfnRetryView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onRetryTask();
			}
		});
		// The back icon has no field, only a click handler, so it is kept solely for unbind.
		view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
		ivBackView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClickBack();
			}
		});
	}

	@Override
	public void unbind() {
		ExamResultActivity target = this.target;
		// A second unbind throws instead of silently running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvExamName = null;
		target.mTvTime = null;
		target.mCpbResult = null;
		target.mTvAchievement = null;
		target.mTvStatus = null;
		target.mTvQuestionSum = null;
		target.mRvResult = null;
		target.mCfnRetry = null;

		// Removing the listeners stops the views from holding the activity after unbind.
		cfnRetryView.setOnClickListener(null);
		cfnRetryView = null;
		ivBackView.setOnClickListener(null);
		ivBackView = null;

		// The base class is cleared last, after this class's own fields.
		super.unbind();
	}
}
