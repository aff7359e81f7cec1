/*
 * A load-more footer for the refresh layout's lists that centers its title and shows an icon to
 * the right of the title after a successful load while more data remains. Every state change and
 * every no-more-data call clears the icon first, so one set in onFinish lasts only until the next
 * of these.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 首页listview上拉刷新
 */

public class HomeListFooter extends ClassicsFooter {

    /**
     * This constructor leaves the title at the parent's default gravity; only the attribute-set
     * constructor centers it.
     */
    public HomeListFooter(Context context) {
        super(context);
    }

    public HomeListFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTitleText.setGravity(Gravity.CENTER);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Once there is no more data, the finish text is left without an icon.
        if (!mNoMoreData) {
            Drawable drawable = null;
            if (success) {
                drawable = GlobalUtil.getDrawable(R.drawable.footer_icon);
            }
            // A failed load passes null here, so any earlier icon is removed.
            mTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
        return super.onFinish(layout, success);
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        mTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        return super.setNoMoreData(noMoreData);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        mTitleText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        super.onStateChanged(refreshLayout, oldState, newState);
    }
}
