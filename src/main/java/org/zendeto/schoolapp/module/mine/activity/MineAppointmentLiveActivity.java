/*
 * Shows the user's live-stream appointments as a paged list inside BaseRvActivity. The activity
 * only sets its title and supplies the list fragment. The fragment asks
 * MineAppointmentLivePresenter for the current page and gets results through ILoadDataView, where
 * loadData replaces the adapter's contents and loadMoreData appends to them.
 */
package org.zendeto.schoolapp.module.mine.activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.mine.adapter.MineAppointmentListAdapter;
import org.zendeto.schoolapp.module.mine.presenter.MineAppointmentLivePresenter;

/**
 * 功能描述：直播预约
 */
public class MineAppointmentLiveActivity extends BaseRvActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("直播预约");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return new MineAppointmentLiveListFragment();
    }

    /**
     * ListFragment
     */
    public static class MineAppointmentLiveListFragment extends BaseRvFragment
            implements ILoadDataView<List<CourseEntity>> {

        private MineAppointmentLivePresenter mMineAppointmentLivePresenter;
        private MineAppointmentListAdapter mMineAppointmentListAdapter;

        public MineAppointmentLiveListFragment() {

            // Created in the constructor, so getDataList can use it at any time after
            // construction.
            mMineAppointmentLivePresenter = new MineAppointmentLivePresenter(this);
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            mMineAppointmentListAdapter = new MineAppointmentListAdapter(mContext);
            return mMineAppointmentListAdapter;
        }

        @Override
        protected void getDataList() {
            // getCurrentPage comes from BaseRvFragment; the results come back through loadData or
            // loadMoreData.
            mMineAppointmentLivePresenter.getAppointmentLiveList(getCurrentPage());
        }

        @Override
        public void loadData(List<CourseEntity> data) {
            // Ends the refresh indicator before replacing the list.
            finishRefresh();
            mMineAppointmentListAdapter.setData(data);
        }

        @Override
        public void loadMoreData(List<CourseEntity> data) {
            // Ends the load-more indicator, then appends the page to what is already shown.
            finishLoadMore();
            mMineAppointmentListAdapter.addData(data);
        }
    }
}
