/*
 * Connects CourseCatalogFragment's five view fields to the layout views with matching ids and
 * routes clicks on tv_more to onMore; unbind clears these links again.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;
import org.zendeto.schoolapp.widget.TitleTextView;

public class CourseCatalogFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CourseCatalogFragment target;

    private View view2131297648;

    public CourseCatalogFragment_ViewBinding(final CourseCatalogFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Each required lookup throws when the view with that id is missing or has another type,
        // so the layout must contain all five ids.
        target.mTvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'mTvSum'", TextView.class);
        target.mTtvCatalog = Utils.findRequiredViewAsType(source, R.id.ttv_catalog, "field 'mTtvCatalog'", TitleTextView.class);
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'mTvMore' and method 'onMore'");
        target.mTvMore = Utils.castView(view, R.id.tv_more, "field 'mTvMore'", TextView.class);
        // The tv_more view is kept in a field so that unbind can remove its click listener.
        view2131297648 = view;
        // DebouncingOnClickListener ignores a click that follows too closely on the one before it,
        // then calls onMore.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMore();
            }
        });
        target.mRvCatalog = Utils.findRequiredViewAsType(source, R.id.rv_catalog, "field 'mRvCatalog'", RecyclerView.class);
        target.tv_no_have = Utils.findRequiredViewAsType(source, R.id.tv_no_have, "field 'tv_no_have'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseCatalogFragment target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvSum = null;
        target.mTtvCatalog = null;
        target.mTvMore = null;
        target.mRvCatalog = null;
        target.tv_no_have = null;

        view2131297648.setOnClickListener(null);
        view2131297648 = null;

        // The parent's bindings are released last, after this class's own fields and listener.
        super.unbind();
    }
}
