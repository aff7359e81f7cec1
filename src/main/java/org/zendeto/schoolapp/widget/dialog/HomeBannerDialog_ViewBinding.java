/*
 * Binds the banner image field and routes its clicks, debounced, to onClickBanner. unbind clears
 * both and may run only once.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class HomeBannerDialog_ViewBinding implements Unbinder {

    private HomeBannerDialog target;

    private View bannerView;

    public HomeBannerDialog_ViewBinding(HomeBannerDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public HomeBannerDialog_ViewBinding(final HomeBannerDialog target, View source) {
        this.target = target;
        // One lookup fills the field and takes the listener; a missing id throws
        // IllegalStateException naming both.
        View view = Utils.findRequiredView(source, R.id.iv_banner, "field 'mIvBanner' and method 'onClickBanner'");
        target.mIvBanner = Utils.castView(view, R.id.iv_banner, "field 'mIvBanner'", ImageView.class);
        bannerView = view;
        // Repeat taps are ignored until the listener re-enables itself on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBanner();
            }
        });
    }

    @Override
    public void unbind() {
        HomeBannerDialog target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBanner = null;

        // Detaching the anonymous listener releases its captured reference to the dialog.
        bannerView.setOnClickListener(null);
        bannerView = null;
    }
}
