/*
 * Shows the user's prizes as a paged list inside BaseRvActivity, whose activity only sets the
 * title and supplies the list fragment. The fragment styles the list as a card, sets its empty
 * state and shows the draw-content text. It loads pages of LotteryPrizeEntity through
 * MyPrizeLivePresenter, which answers through loadData to replace the list or loadMoreData to
 * append to it.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.mine.adapter.MinePrizeListAdapter;
import org.zendeto.schoolapp.module.mine.presenter.MyPrizeLivePresenter;

/**
 * 功能描述：我的奖品
 */
public class MinePrizeActivity extends BaseRvActivity {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("我的奖品");
    }

    @Override
    protected void initViews() {
        super.initViews();

    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return new MinePrizeLiveListFragment();
    }

    /**
     * ListFragment
     */
    public static class MinePrizeLiveListFragment extends BaseRvFragment
            implements ILoadDataView<List<LotteryPrizeEntity>> {

        /**
         * Created in the constructor and asked for each page in getDataList.
         */
        private MyPrizeLivePresenter mMineAppointmentLivePresenter;
        private MinePrizeListAdapter mMineAppointmentListAdapter;
        /**
         * Bound by MinePrizeActivity$MinePrizeLiveListFragment_ViewBinding and made visible in
         * initViews.
         */
        @BindView(R.id.tv_draw_content)
        TextView tv_draw_content;

        public MinePrizeLiveListFragment() {

            mMineAppointmentLivePresenter = new MyPrizeLivePresenter(this);
        }

        @Override
        protected void initViews() {
            super.initViews();
            // Set after super.initViews, which runs the base list setup first.
            setListBg2Card();
            setNoDataImage(R.drawable.no_task,144,218);
            setNoDataText("暂无奖品");
            // The draw-content text is shown for this list.
            tv_draw_content.setVisibility(View.VISIBLE);
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            // Kept in a field because loadData and loadMoreData both feed it.
            mMineAppointmentListAdapter = new MinePrizeListAdapter(mContext);
            return mMineAppointmentListAdapter;
        }

        @Override
        protected void getDataList() {
            // The page comes back through loadData or loadMoreData.
            mMineAppointmentLivePresenter.myPrizeList(getCurrentPage());
        }

        @Override
        public void loadData(List<LotteryPrizeEntity> data) {
            // Ends the refresh indicator before replacing the prize list.
            finishRefresh();
            mMineAppointmentListAdapter.setData(data);
        }

        @Override
        public void loadMoreData(List<LotteryPrizeEntity> data) {
            finishLoadMore();
            mMineAppointmentListAdapter.addData(data);
        }
    }
}
