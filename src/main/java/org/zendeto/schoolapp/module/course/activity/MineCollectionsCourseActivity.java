/*
 * Shows the collected courses as a paged card list. The activity only sets its title and supplies
 * BaseRvFragmentImpl. That fragment asks MineCollectionsCoursePresenter for the current page in
 * getDataList and gets the results back through the ILoadDataView callbacks: loadData replaces the
 * adapter contents after a refresh, and loadMoreData appends a further page. Both callbacks use
 * the adapter built in setAdapter, so setAdapter must have run before any result arrives. Each row
 * shows title, author, the packaged badge and the vertical cover, and a tap opens course details.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.presenter.MineCollectionsCoursePresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 我的收藏
 *
 */
public class MineCollectionsCourseActivity extends BaseRvActivity {
    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("我的收藏");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return new BaseRvFragmentImpl();
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment implements ILoadDataView<List<CourseEntity>> {
        /**
         * Built when the fragment is constructed, with this fragment as its view, so presenter
         * results come back to loadData and loadMoreData below.
         */
        private MineCollectionsCoursePresenter mMineCollectionsCoursePresenter = new MineCollectionsCoursePresenter(this);
        private BaseRecyclerViewAdapter mAdapter;

        @Override
        protected void initViews() {
            super.initViews();
            setListBg2Card();
            setNoDataImage(R.drawable.no_collections, 90, 182);
            setNoDataText("暂无收藏课程 赶紧去添加吧～");
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            // The adapter starts with a null list, so rows appear only once loadData hands it data
            // through setData.
            mAdapter = new BaseSimpleRecyclerViewAdapter<CourseEntity>(
                    mContext, null, R.layout.item_mine_collection_course) {
                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity course, int pos) {
                    holder.setText(R.id.tv_title, course.getCourseName())
                            .setText(R.id.tv_author, CourseUtil.getAuthor(course));
                    CourseUtil.showPackagedView(holder.getView(R.id.iv_packaged), course);
                    PICImageLoader.displayImage(course.getCourseErectCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
                    // The lambda captures the course bound in this call, so each rebind of a
                    // reused holder replaces the listener with one for the new item.
                    holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, course));
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // The page number comes from the base fragment, so this one call serves both refresh
            // and load-more; the presenter's choice of callback decides whether the results
            // replace or extend the list.
            mMineCollectionsCoursePresenter.getCollectionsCourseList(getCurrentPage());
        }

        @Override
        public void loadData(List<CourseEntity> list) {
            finishRefresh();
            // finishRefresh ends the refresh indicator first; setData then swaps in the whole list
            // for page one.
            mAdapter.setData(list);
        }

        @Override
        public void loadMoreData(List<CourseEntity> list) {
            finishLoadMore();
            // Appends the new page after the rows already shown, so earlier pages stay visible.
            mAdapter.addData(list);
        }
    }
}
