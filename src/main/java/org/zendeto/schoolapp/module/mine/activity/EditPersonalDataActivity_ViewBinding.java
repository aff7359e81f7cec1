/*
 * Binds EditPersonalDataActivity's form rows to the views in its layout. It routes clicks on the
 * head, sex, industry and save views to onClickView, which tells them apart by view id. Every
 * lookup is required, so a missing id or a view of the wrong type fails at bind time with the
 * field name in the message. unbind can run only once; it clears the fields and listeners, then
 * releases the base title bindings.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.FormItemView;

public class EditPersonalDataActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind throws.
     */
    private EditPersonalDataActivity target;

    /**
     * The four click views are kept so unbind can remove their listeners.
     */
    private View headClickView;
    private View sexClickView;
    private View industryClickView;
    private View saveClickView;

    public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target) {
        // Uses the window's decor view as the root, so ids are looked up across the whole window.
        this(target, target.getWindow().getDecorView());
    }

    public EditPersonalDataActivity_ViewBinding(EditPersonalDataActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The head row is both a field and a click target, so it is found once, cast, then given a
        // listener.
        view = Utils.findRequiredView(source, R.id.fiv_head, "field 'mFivHead' and method 'onClickView'");
        target.mFivHead = Utils.castView(view, R.id.fiv_head, "field 'mFivHead'", FormItemView.class);
        this.headClickView = view;
        // The debouncing listener collapses clicks that arrive in quick succession before
        // forwarding to onClickView.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // Name and intro rows are only read, so they get no listener.
        target.mFivName = Utils.findRequiredViewAsType(source, R.id.fiv_name, "field 'mFivName'", FormItemView.class);
        target.mFivIntro = Utils.findRequiredViewAsType(source, R.id.fiv_intro, "field 'mFivIntro'", FormItemView.class);
        view = Utils.findRequiredView(source, R.id.fiv_sex, "field 'mFivSex' and method 'onClickView'");
        target.mFivSex = Utils.castView(view, R.id.fiv_sex, "field 'mFivSex'", FormItemView.class);
        this.sexClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mFivWechat = Utils
                .findRequiredViewAsType(source, R.id.fiv_wechat, "field 'mFivWechat'", FormItemView.class);
        view = Utils.findRequiredView(source, R.id.fiv_industry, "field 'mFivIndustry' and method 'onClickView'");
        target.mFivIndustry = Utils.castView(view, R.id.fiv_industry, "field 'mFivIndustry'", FormItemView.class);
        this.industryClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mFivCompany = Utils
                .findRequiredViewAsType(source, R.id.fiv_company, "field 'mFivCompany'", FormItemView.class);
        target.mFivPosition = Utils
                .findRequiredViewAsType(source, R.id.fiv_position, "field 'mFivPosition'", FormItemView.class);
        // Save has no field in the activity; only its listener is kept here.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickView'");
        this.saveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading and clearing target first makes a repeated unbind fail with
        // IllegalStateException instead of touching views already released.
        EditPersonalDataActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFivHead = null;
        target.mFivName = null;
        target.mFivIntro = null;
        target.mFivSex = null;
        target.mFivWechat = null;
        target.mFivIndustry = null;
        target.mFivCompany = null;
        target.mFivPosition = null;

        // Removing the listeners drops the anonymous classes, which hold a reference to the
        // activity.
        this.headClickView.setOnClickListener(null);
        this.headClickView = null;
        this.sexClickView.setOnClickListener(null);
        this.sexClickView = null;
        this.industryClickView.setOnClickListener(null);
        this.industryClickView = null;
        this.saveClickView.setOnClickListener(null);
        this.saveClickView = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
