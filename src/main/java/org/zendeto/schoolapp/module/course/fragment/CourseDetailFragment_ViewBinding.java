/*
 * Connects CourseDetailFragment's five view fields to the layout views with matching ids and
 * clears them again on unbind; this binding sets no click listeners.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment_ViewBinding;

public class CourseDetailFragment_ViewBinding extends BaseFragment_ViewBinding {
    private CourseDetailFragment target;

    public CourseDetailFragment_ViewBinding(CourseDetailFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each required lookup throws when the view with that id is missing or has another type,
        // so the layout must contain all five ids.
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv_details, "field 'mWebView'", WebView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'mTvAuthor'", TextView.class);
        target.mTvPlayedCount = Utils.findRequiredViewAsType(source, R.id.tv_played_count, "field 'mTvPlayedCount'", TextView.class);
        target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    }

    @Override
    public void unbind() {
        CourseDetailFragment target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mWebView = null;
        target.mTvTitle = null;
        target.mTvAuthor = null;
        target.mTvPlayedCount = null;
        target.mTvIntroduction = null;

        super.unbind();
    }
}
