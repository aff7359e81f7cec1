/*
 * Gives the view with id iv a debounced click listener that calls OnClickView. No field is bound,
 * so the view is kept only to detach that listener in unbind.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class FreeVipDialog_ViewBinding implements Unbinder {

    private FreeVipDialog target;

    private View ivView;

    public FreeVipDialog_ViewBinding(FreeVipDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public FreeVipDialog_ViewBinding(final FreeVipDialog target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException naming the method if the layout lacks this id.
        view = Utils.findRequiredView(source, R.id.iv, "method 'OnClickView'");
        ivView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClickView();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Removing the listener drops the view's reference to the dialog.
        ivView.setOnClickListener(null);
        ivView = null;
    }
}
