/*
 * Shows the user's learning maps as a list. The presenter, created with this fragment as its view,
 * loads maps and hands them back through loadData or loadMoreData, which replace or append the
 * adapter's rows. Each row shows the map name, a percentage and a circular progress bar from the
 * rate field, the cover image and an optional remaining-days line. A tap opens
 * LearnMapDetailsActivity for that map.
 */
package org.zendeto.schoolapp.module.learnMap.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.LearnMapEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.learnMap.activity.LearnMapDetailsActivity;
import org.zendeto.schoolapp.module.learnMap.persenter.LearnMapListPresenter;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.widget.CircleProgressBar;

public class LearnMapListFragment extends BaseRvFragment implements ILoadDataView<List<LearnMapEntity>> {

    /**
     * The field initialiser binds the presenter to this fragment at construction, so it is ready
     * whenever getDataList runs.
     */
    private LearnMapListPresenter mLearnMapListPresenter = new LearnMapListPresenter(this);
    private BaseSimpleRecyclerViewAdapter mAdapter;

    @Override
    protected void initViews() {
        super.initViews();
        setListBg(R.color.bg_page);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // Kept in a field so loadData and loadMoreData update the same instance this method
        // returns.
        mAdapter = new BaseSimpleRecyclerViewAdapter<LearnMapEntity>(mContext, R.layout.item_learnmap_list) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, LearnMapEntity data, int position) {

                holder.setText(R.id.tv_map_name, data.getMapName())
                        .setText(R.id.tv_progress, ((int) (data.getRate() * 100)) + "%");
                PICImageLoader.displayImage(data.getMapTemplate(), (ImageView) holder.getView(R.id.iv_cover));
                if (StringUtils.isEmpty(data.getRemainingDays())) {
                    holder.setVisibility(R.id.tv_remaining_days, View.GONE);
                } else {
                    holder.setVisibility(R.id.tv_remaining_days, View.VISIBLE);
                    // A numeric value such as "7" is wrapped in the countdown sentence; if parsing
                    // throws, the raw string is shown instead.
                    try {
                        holder.setText(R.id.tv_remaining_days, "距离结束还有 " + Integer.parseInt(data.getRemainingDays()) + " 天");
                    } catch (Exception e) {
                        holder.setText(R.id.tv_remaining_days, data.getRemainingDays());
                    }
                }
                CircleProgressBar rate = (CircleProgressBar) holder.getView(R.id.cpb_rate);
                // A max of 100 matches the same truncated percentage used in the label, so the bar
                // and the text agree.
                rate.setMax(100);
                rate.setProgress((int) (data.getRate() * 100));
                holder.itemView.setOnClickListener(view -> LearnMapDetailsActivity.start(mContext, data));
            }
        };
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        mLearnMapListPresenter.getLearnMapForUser();
    }

    @Override
    public void loadData(List<LearnMapEntity> list) {
        // Stops the refresh indicator, then replaces all rows.
        finishRefresh();
        mAdapter.setData(list);
    }

    @Override
    public void loadMoreData(List<LearnMapEntity> data) {
        // Stops the load-more indicator, then appends the next page after the existing rows.
        finishLoadMore();
        mAdapter.addData(data);
    }
}
