/*
 * Binds CommerceCourseDialog's RecyclerView and close-icon click from its layout, and undoes both
 * in unbind. BaseBottomDialog.onCreate reaches this class through ButterKnife.bind after
 * setContentView, so the lookups run on the decor view that holds the sheet.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class CommerceCourseDialog_ViewBinding implements Unbinder {
    private CommerceCourseDialog target;

    private View viewIvClose;

    public CommerceCourseDialog_ViewBinding(CommerceCourseDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public CommerceCourseDialog_ViewBinding(final CommerceCourseDialog target,
                                            View source) {
        this.target = target;

        View view;
        target.mRvCommerce = Utils.findRequiredViewAsType(source, R.id.rv_commerce, "field 'mRvCommerce'", RecyclerView.class);
        // The close icon has only a click method and no field, so only its view is kept, for
        // unbind.
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClose'");
        viewIvClose = view;
        // Debouncing stops a double tap from calling onClose twice before the next main-loop pass.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClose();
            }
        });
    }

    @Override
    public void unbind() {
        CommerceCourseDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a second unbind throw.
        this.target = null;

        target.mRvCommerce = null;

        viewIvClose.setOnClickListener(null);
        viewIvClose = null;

    }
}
