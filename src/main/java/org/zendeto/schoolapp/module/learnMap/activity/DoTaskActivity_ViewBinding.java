/*
 * Wires DoTaskActivity to its layout. Each annotated field is filled with a required view of the
 * expected type found under source, and four views get DebouncingOnClickListener handlers that
 * call onNextQuestion, onPrevQuestion, onBackClick and onShowHistory. Those four views are kept in
 * fields so unbind can detach their listeners, then null them and every bound field of the
 * activity before handing over to BaseActivity_ViewBinding.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;

public class DoTaskActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private DoTaskActivity target;

  /**
   * Held only so unbind can remove the click listener; the three view fields below serve the same
   * purpose.
   */
  private View view7f090235;

  private View view7f090254;

  private View view7f090579;

  private View view7f090594;

  public DoTaskActivity_ViewBinding(DoTaskActivity target) {
    // Looks up views under the activity window's decor view, so the layout must already be set on
    // the window.
    this(target, target.getWindow().getDecorView());
  }

  public DoTaskActivity_ViewBinding(final DoTaskActivity target, View source) {
    // The base bindings run before this class fills its own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws, naming the field, when the id is missing or the view has another type,
    // instead of leaving the field null.
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvPosition = Utils.findRequiredViewAsType(source, R.id.tv_position, "field 'mTvPosition'", TextView.class);
    target.mTvQuestionType = Utils.findRequiredViewAsType(source, R.id.tv_question_type, "field 'mTvQuestionType'", TextView.class);
    target.mTvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'mTvQuestion'", TextView.class);
    target.mRvOption = Utils.findRequiredViewAsType(source, R.id.rv_option, "field 'mRvOption'", RecyclerView.class);
    // A single lookup serves both the field and the click handler; castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_next_question, "field 'mTvNext' and method 'onNextQuestion'");
    target.mTvNext = Utils.castView(view, R.id.tv_next_question, "field 'mTvNext'", TextView.class);
    view7f090579 = view;
    // Debouncing drops a further click that arrives before the listener re-enables itself on the
    // next main-thread pass, so a quick double tap calls onNextQuestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_prev_question, "field 'mTvPrev' and method 'onPrevQuestion'");
    target.mTvPrev = Utils.castView(view, R.id.tv_prev_question, "field 'mTvPrev'", TextView.class);
    view7f090594 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrevQuestion();
      }
    });
    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", ProgressBar.class);
    target.mCvAnswer = Utils.findRequiredViewAsType(source, R.id.cv_answer, "field 'mCvAnswer'", CardView.class);
    target.mCvAnalysis = Utils.findRequiredViewAsType(source, R.id.cv_analysis, "field 'mCvAnalysis'", CardView.class);
    target.mTvAnswerOption = Utils.findRequiredViewAsType(source, R.id.tv_answer_option, "field 'mTvAnswerOption'", TextView.class);
    target.mTvAnswerAnalysis = Utils.findRequiredViewAsType(source, R.id.tv_answer_analysis, "field 'mTvAnswerAnalysis'", TextView.class);
    target.mTvCheckedOption = Utils.findRequiredViewAsType(source, R.id.tv_checked_option, "field 'mTvCheckedOption'", TextView.class);
    // The back and history views bind only a handler, with no field on the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClick'");
    view7f090235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_history, "method 'onShowHistory'");
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowHistory();
      }
    });
  }

  @Override
  public void unbind() {
    DoTaskActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTime = null;
    target.mTvPosition = null;
    target.mTvQuestionType = null;
    target.mTvQuestion = null;
    target.mRvOption = null;
    target.mTvNext = null;
    target.mTvPrev = null;
    target.mProgress = null;
    target.mCvAnswer = null;
    target.mCvAnalysis = null;
    target.mTvAnswerOption = null;
    target.mTvAnswerAnalysis = null;
    target.mTvCheckedOption = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // activity.
    view7f090579.setOnClickListener(null);
    view7f090579 = null;
    view7f090594.setOnClickListener(null);
    view7f090594 = null;
    view7f090235.setOnClickListener(null);
    view7f090235 = null;
    view7f090254.setOnClickListener(null);
    view7f090254 = null;

    // The base unbind runs last, after this class's fields and listeners are cleared.
    super.unbind();
  }
}
