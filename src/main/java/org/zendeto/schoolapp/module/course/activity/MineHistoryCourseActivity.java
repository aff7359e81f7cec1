/*
 * Lists course history in one of two modes, TYPE_HISTORY or TYPE_STUDY_HISTORY. start puts the
 * mode into the "type" intent extra, and initIntent reads it back. initToolbar picks the title
 * from the mode, and getRvFragment passes the mode on through newInstance's argument bundle. The
 * fragment restores the mode in initArguments and sends it to
 * MineHistoryCoursePresenter.getHistoryList. The presenter returns the whole list through
 * setHistoryList. No page number is sent, so load-more only stops its indicator.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.IntDef;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.presenter.MineHistoryCoursePresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.IMineHistoryCourseView;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 我的观看历史
 *
 */
public class MineHistoryCourseActivity extends BaseRvActivity {

    /**
     * Holds the mode read from the intent by initIntent. initToolbar and getRvFragment read it, so
     * they see TYPE_HISTORY unless initIntent has run first.
     */
    private int mType = TYPE_HISTORY;

    public static final int TYPE_HISTORY = 0;
    public static final int TYPE_STUDY_HISTORY = 1;

    /**
     * With SOURCE retention this annotation only lets lint flag ints other than the two constants
     * at annotated parameters and fields; it does nothing at runtime.
     */
    @IntDef({TYPE_HISTORY, TYPE_STUDY_HISTORY})
    @Retention(RetentionPolicy.SOURCE)
    public @interface HistoryType {
    }

    public static void start(Context context, @HistoryType int type) {
        Intent intent = new Intent(context, MineHistoryCourseActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // A missing extra falls back to TYPE_HISTORY. Any other int is kept as is, and initToolbar
        // treats every value except TYPE_STUDY_HISTORY as plain history.
        mType = getIntent().getIntExtra("type", TYPE_HISTORY);
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        if (this.mType == TYPE_STUDY_HISTORY) {
            setTitle("最近在学");
        } else {
            setTitle("观看历史");
        }
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        // The mode goes through the fragment's argument bundle rather than a constructor, so it is
        // still there when the system recreates the fragment.
        return BaseRvFragmentImpl.newInstance(this.mType);
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment implements IMineHistoryCourseView {
        private MineHistoryCoursePresenter mMineHistoryCoursePresenter = new MineHistoryCoursePresenter(this);
        private BaseRecyclerViewAdapter mAdapter;

        /**
         * Stays TYPE_HISTORY if the fragment was created without arguments.
         */
        private @HistoryType int mType = TYPE_HISTORY;

        public static BaseRvFragmentImpl newInstance(@HistoryType int type) {
            Bundle args = new Bundle();
            args.putInt("type", type);
            BaseRvFragmentImpl fragment = new BaseRvFragmentImpl();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected void initArguments() {
            Bundle arguments = getArguments();
            if (arguments != null) {
                mType = arguments.getInt("type", TYPE_HISTORY);
            }
        }

        @Override
        protected void initViews() {
            super.initViews();
            setListBg(R.color.bg_page);
            setNoDataImage(R.drawable.no_history, 90, 200);
            setNoDataText("暂无观看历史 赶紧去购买吧～");
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            mAdapter = new BaseSimpleRecyclerViewAdapter<CourseHistoryEntity>(mContext,
                    null, R.layout.item_mine_history_course) {
                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, CourseHistoryEntity courseHistoryEntity,
                                   int pos) {
                    holder.setText(R.id.tv_title, courseHistoryEntity.getCourseName())
                            .setText(R.id.tv_progress_info, courseHistoryEntity.getSectionName());
                    // Overrides the section name set just above: when the continue type is "单节课",
                    // the progress line shows the course name instead.
                    if ("单节课".equals(courseHistoryEntity.getCourseContinueType())) {
                        holder.setText(R.id.tv_progress_info, courseHistoryEntity.getCourseName());
                    }
                    PICImageLoader.displayImage(courseHistoryEntity
                            .getCourseAcrossCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
                    // The badge is set on every bind because holders are reused. It shows only for
                    // continue type "专栏课"; otherwise it is GONE and takes no space.
                    holder.getView(R.id.iv_packaged).setVisibility("专栏课".equals(courseHistoryEntity.getCourseContinueType()) ? View.VISIBLE : View.GONE);
                    ProgressBar progressBar = (ProgressBar) holder.getView(R.id.pb_progress);
                    // The bar runs from zero to the file duration and is filled to the time node.
                    // For example, a duration of 600 and a time node of 150 fill a quarter of the
                    // bar, so the two fields must share a unit.
                    progressBar.setMax(courseHistoryEntity.getFileDuration());
                    progressBar.setProgress(courseHistoryEntity.getTimenodeSection());
                    // Opens details by course id, because this history entity is not a
                    // CourseEntity.
                    holder.itemView.setOnClickListener(v -> CourseUtil
                            .startCourseDetailsActivity(mContext, courseHistoryEntity.getCourseId()));
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // Only the mode is sent, with no page number, so each request yields the full list.
            mMineHistoryCoursePresenter.getHistoryList(mType);
        }

        @Override
        public void setHistoryList(List<CourseHistoryEntity> list) {
            finishRefresh();
            mAdapter.setData(list);
        }

        @Override
        public void onLoadMore(RefreshLayout baseRefreshLayout) {
            // Overrides load-more to end the indicator at once without fetching, since history is
            // loaded in one request.
            finishLoadMore();
        }
    }
}
