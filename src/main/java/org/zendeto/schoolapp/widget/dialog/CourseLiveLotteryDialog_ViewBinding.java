/*
 * Connects CourseLiveLotteryDialog's view fields to the views of its layout and routes clicks on
 * tv_draw and rl_close to onTv_draw and onIv_close. The constructor looks up each view by id under
 * a source view and fails if a required view is missing or has the wrong type. It keeps the two
 * clickable views so that unbind can detach their listeners. unbind clears every bound field and
 * listener and may run only once.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import org.zendeto.schoolapp.R;

public class CourseLiveLotteryDialog_ViewBinding implements Unbinder {
    private CourseLiveLotteryDialog target;

    private View view7f090376;
    private View view7f090533;

    public CourseLiveLotteryDialog_ViewBinding(CourseLiveLotteryDialog target) {
        // Uses the dialog window's decor view as the search root, so the dialog's window must
        // already exist.
        this(target, target.getWindow().getDecorView());
    }

    public CourseLiveLotteryDialog_ViewBinding(final CourseLiveLotteryDialog target, View source) {
        this.target = target;

        View view;
        target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
        target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.tv_draw_count_and_time = Utils.findRequiredViewAsType(source, R.id.tv_draw_count_and_time, "field 'tv_draw_count_and_time'", TextView.class);
        target.textView17 = Utils.findRequiredViewAsType(source, R.id.textView17, "field 'textView17'", TextView.class);
        // tv_draw is bound both as a field and as a click target, so it is looked up once, then
        // cast, and that same view gets the listener.
        view = Utils.findRequiredView(source, R.id.tv_draw, "field 'tv_draw' and method 'onTv_draw'");
        target.tv_draw = Utils.castView(view, R.id.tv_draw, "field 'tv_draw'", TextView.class);
        view7f090533 = view;
        // The debouncing listener drops repeated taps that come in quick succession, so a double
        // tap does not run onTv_draw twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTv_draw();
            }
        });
        // rl_close has no field; its view is kept only so that unbind can remove the listener.
        view = Utils.findRequiredView(source, R.id.rl_close, "method 'onIv_close'");
        view7f090376 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIv_close();
            }
        });
    }

    @Override
    public void unbind() {
        CourseLiveLotteryDialog target = this.target;
        // A null target means unbind already ran, so a second call fails instead of touching
        // cleared fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.cl_layout = null;
        target.imageView2 = null;
        target.banner = null;
        target.tv_draw_count_and_time = null;
        target.textView17 = null;
        target.tv_draw = null;

        // Removing the listeners drops their references to the dialog.
        view7f090533.setOnClickListener(null);
        view7f090533 = null;
        view7f090376.setOnClickListener(null);
        view7f090376 = null;
    }
}
