/*
 * Binds the income screen's views to the fragment's fields and sends their clicks to fragment
 * handlers, and later undoes both. The constructor calls super first so the base list bindings
 * exist, then looks up each required view in source, casts it to the field's type and, for each
 * click target, keeps the view so its listener can be removed later. The course and order handlers
 * each have two click targets. unbind must run once after construction: it clears the target's
 * fields, detaches every listener and then lets the base class clear its own bindings.
 */
package org.zendeto.schoolapp.module.share.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment_ViewBinding;
import org.zendeto.schoolapp.widget.CircleProgressBar;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.zendeto.schoolapp.widget.TitleTextView;

public class MineIncomeFragment_ViewBinding extends BaseRvFragment_ViewBinding {

    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private MineIncomeFragment target;

    /**
     * Each click target is kept only so unbind can remove its listener; the views themselves are
     * not used anywhere else.
     */
    private View view7f090523;
    private View view7f090582;
    private View view7f0904f9;
    private View view7f090261;
    private View view7f090262;

    public MineIncomeFragment_ViewBinding(final MineIncomeFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mCpb = Utils.findRequiredViewAsType(source, R.id.cpb_income, "field 'mCpb'", CircleProgressBar.class);
        target.mTvTodayIncome = Utils.findRequiredViewAsType(source, R.id.tv_today_income, "field 'mTvTodayIncome'", TextView.class);
        target.mTvSumIncome = Utils.findRequiredViewAsType(source, R.id.tv_sum_income, "field 'mTvSumIncome'", TextView.class);
        target.mTvCanWithdrawal = Utils.findRequiredViewAsType(source, R.id.tv_can_withdrawal, "field 'mTvCanWithdrawal'", TextView.class);
        // tv_course_num is both a field and a click target, so it is looked up once as a plain
        // View and then cast. The listener then goes on the same instance that the field holds.
        View view = Utils.findRequiredView(source, R.id.tv_course_num, "field 'mTvCourseNum' and method 'onClickCourse'");
        target.mTvCourseNum = Utils.castView(view, R.id.tv_course_num, "field 'mTvCourseNum'", TextView.class);
        view7f090523 = view;
        // A debouncing listener drops a click that arrives before the previous click's reset has
        // run, so a fast double tap calls onClickCourse only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCourse(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_order_num, "field 'mTvOrderNum' and method 'onClickOrder'");
        target.mTvOrderNum = Utils.castView(view, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
        view7f090582 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOrder(p0);
            }
        });
        // The withdrawal button's id is tv_btn and it is cast to ConfirmButton; its handler takes
        // no view argument, unlike the course and order handlers.
        view = Utils.findRequiredView(source, R.id.tv_btn, "field 'mCfb' and method 'onWithdrawal'");
        target.mCfb = Utils.castView(view, R.id.tv_btn, "field 'mCfb'", ConfirmButton.class);
        view7f0904f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWithdrawal();
            }
        });
        target.mTtvListTitle = Utils.findRequiredViewAsType(source, R.id.ttv_list_title, "field 'mTtvListTitle'", TitleTextView.class);
        // iv_more_course has no field, only a click; it goes to the same onClickCourse as
        // tv_course_num, so tapping either runs the same code.
        view = Utils.findRequiredView(source, R.id.iv_more_course, "method 'onClickCourse'");
        view7f090261 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCourse(p0);
            }
        });
        // Like the course pair above, iv_more_order and tv_order_num both call onClickOrder.
        view = Utils.findRequiredView(source, R.id.iv_more_order, "method 'onClickOrder'");
        view7f090262 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOrder(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MineIncomeFragment target = this.target;
        // A null target means this binding was already unbound; a repeat call fails loudly instead
        // of calling setOnClickListener on views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so any later call hits the guard above.
        this.target = null;

        target.mCpb = null;
        target.mTvTodayIncome = null;
        target.mTvSumIncome = null;
        target.mTvCanWithdrawal = null;
        target.mTvCourseNum = null;
        target.mTvOrderNum = null;
        target.mCfb = null;
        target.mTtvListTitle = null;

        // The listeners capture target, so removing them stops the views from keeping the fragment
        // reachable.
        view7f090523.setOnClickListener(null);
        view7f090523 = null;
        view7f090582.setOnClickListener(null);
        view7f090582 = null;
        view7f0904f9.setOnClickListener(null);
        view7f0904f9 = null;
        view7f090261.setOnClickListener(null);
        view7f090261 = null;
        view7f090262.setOnClickListener(null);
        view7f090262 = null;

        // The base class is unbound last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
