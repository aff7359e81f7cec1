/*
 * Binds views ButterKnife-style: it looks up the pager and progress bar by id, assigns them to the
 * activity's fields, and nulls them again on unbind. The one-argument constructor searches from
 * the activity window's decor view.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity_ViewBinding;

public class PhotoViewActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PhotoViewActivity target;

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhotoViewActivity_ViewBinding(PhotoViewActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mVpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'mVpPhoto'", ViewPager.class);
        target.mPbProgress = Utils.findRequiredViewAsType(source, R.id.pb_progress, "field 'mPbProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        PhotoViewActivity target = this.target;
        // A second unbind throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpPhoto = null;
        target.mPbProgress = null;

        super.unbind();
    }
}
