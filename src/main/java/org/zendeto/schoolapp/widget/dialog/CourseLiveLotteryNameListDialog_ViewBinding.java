/*
 * Each required view is looked up by id in the given root and assigned to a field of the dialog.
 * The three clickable views are wired to dialog methods through debouncing listeners and also kept
 * here, so unbind can detach their listeners after nulling the dialog's fields.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.zendeto.schoolapp.R;

/**
 * Binds the lottery name-list dialog's fields and click handlers to views looked up in the dialog window (written in
 * the form ButterKnife generates). unbind() releases them, and calling it twice is rejected.
 */
public class CourseLiveLotteryNameListDialog_ViewBinding implements Unbinder {
    private CourseLiveLotteryNameListDialog target;

    /**
     * Held only so unbind can clear their click listeners. rl_close has a click handler but no
     * field on the dialog.
     */
    private View viewRlClose;
    private View viewTvDrawCount;
    private View viewIvBack;

    public CourseLiveLotteryNameListDialog_ViewBinding(CourseLiveLotteryNameListDialog target) {
        // Uses the window's decor view as the lookup root, so the dialog's content must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public CourseLiveLotteryNameListDialog_ViewBinding(final CourseLiveLotteryNameListDialog target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of the wrong type throws IllegalStateException naming the field,
        // so the layout and these fields must stay in step.
        target.partake_list = Utils.findRequiredViewAsType(source, R.id.partake_list, "field 'partake_list'", RecyclerView.class);
        target.draw_list = Utils.findRequiredViewAsType(source, R.id.draw_list, "field 'draw_list'", RecyclerView.class);
        // Looked up once, then both cast into the field and given the click handler.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'oniv_back'");
        target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
        viewIvBack = view;
        // A debouncing listener drops further clicks on any debouncing listener until the main
        // thread handles its re-enable post, so a double tap calls oniv_back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oniv_back();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_count, "field 'tv_draw_count' and method 'onTv_draw_count'");
        target.tv_draw_count = Utils.castView(view, R.id.tv_draw_count, "field 'tv_draw_count'", TextView.class);
        viewTvDrawCount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTv_draw_count();
            }
        });
        target.draw_title = Utils.findRequiredViewAsType(source, R.id.draw_title, "field 'draw_title'", ImageView.class);
        target.imageView4 = Utils.findRequiredViewAsType(source, R.id.imageView4, "field 'imageView4'", ImageView.class);
        target.iv_draw_text = Utils.findRequiredViewAsType(source, R.id.iv_draw_text, "field 'iv_draw_text'", ImageView.class);
        target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
        target.tv_vwe = Utils.findRequiredViewAsType(source, R.id.tv_vwe, "field 'tv_vwe'", TextView.class);
        target.rl_count_layout = Utils.findRequiredViewAsType(source, R.id.rl_count_layout, "field 'rl_count_layout'", RelativeLayout.class);
        target.tv_draw_num = Utils.findRequiredViewAsType(source, R.id.tv_draw_num, "field 'tv_draw_num'", TextView.class);
        target.mSrlContainer = Utils.findRequiredViewAsType(source, R.id.srl_list, "field 'mSrlContainer'", SmartRefreshLayout.class);
        // iv_close is only a field; closing is handled by clicks on rl_close below.
        target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'onIv_close'");
        viewRlClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIv_close();
            }
        });
    }

    @Override
    public void unbind() {
        CourseLiveLotteryNameListDialog target = this.target;
        // The target is cleared first, so a second call throws instead of touching views that have
        // already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.partake_list = null;
        target.draw_list = null;
        target.iv_back = null;
        target.tv_draw_count = null;
        target.draw_title = null;
        target.imageView4 = null;
        target.iv_draw_text = null;
        target.tv_empty = null;
        target.tv_vwe = null;
        target.rl_count_layout = null;
        target.tv_draw_num = null;
        target.mSrlContainer = null;
        target.iv_close = null;

        // Removing the listeners drops the anonymous classes' references to the dialog, so these
        // views no longer keep it reachable.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvDrawCount.setOnClickListener(null);
        viewTvDrawCount = null;
        viewRlClose.setOnClickListener(null);
        viewRlClose = null;
    }
}
