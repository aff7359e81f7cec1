/*
 * Lists training-camp courses of one type as cards, with a banner view that setBannerList shows or
 * hides. As in the topics column, the type travels through the arguments bundle, getDataList asks
 * HomeColumnPresenter for the current page, and the presenter's callbacks either replace the
 * adapter data or append to it. The adapter is an anonymous BaseRecyclerViewAdapter on
 * item_home_training_camp. It fills in title, author, cover and price, and opens the course
 * details when an item is tapped.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.indicator.CircleIndicator;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.common.adapter.CourseBannerImageAdapter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.main.presenter.HomeColumnPresenter;
import org.zendeto.schoolapp.module.main.view.IHomeColumnView;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 功能描述：培训营
 */
public class HomeTrainingCampFragment extends BaseRvFragment implements IHomeColumnView {

    private HomeColumnPresenter mHomeColumnPresenter = new HomeColumnPresenter(this);
    private String mType; // 类型
    /**
     * Declared with a raw type; it holds CourseEntity items created in setAdapter.
     */
    private BaseRecyclerViewAdapter mBaseRecyclerViewAdapter; // 培训营适配器

    /**
     * 功能描述：初始化实例
     */
    public static HomeTrainingCampFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        HomeTrainingCampFragment trainingCampFragment = new HomeTrainingCampFragment();
        trainingCampFragment.setArguments(bundle);
        return trainingCampFragment;
    }

    @Override
    protected void initArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            mType = bundle.getString("type");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();

        setListBg(R.color.bg_page);
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        // 初始化 适配器
        mBaseRecyclerViewAdapter = new BaseRecyclerViewAdapter<CourseEntity, BaseRecyclerViewViewHolder>(mContext,
            null,
            R.layout.item_home_training_camp) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity data, int position) {
                holder.setText(R.id.tv_title, data.getCourseName())
                    .setText(R.id.tv_author, CourseUtil.getAuthor(data));

                PICImageLoader.displayImage(data.getCourseAcrossCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));

                int marketVisible = View.VISIBLE;
                // A "免费" pay type shows that word as the price, clears the currency and hides the
                // old price. Any other pay type shows the amount from CourseUtil with "¥" and a
                // struck-through marking price when one exists.
                if ("免费".equals(data.getCoursePayType())) {
                    marketVisible = View.GONE;
                    // The currency is cleared because the holder may be recycled from a paid item
                    // that still shows "¥".
                    holder.setText(R.id.tv_currency, "")
                        .setText(R.id.tv_price, "免费");
                } else {
                    holder.setText(R.id.tv_price, CourseUtil.getCoursePayAmount(data))
                        .setText(R.id.tv_currency, "¥");
                    if (StringUtils.isNotEmpty(data.getMarkingPrice())) {
                        // For example, a marking price of "199" is shown as "¥199".
                        holder.setText(R.id.tv_old_price, "¥" + data.getMarkingPrice());

                        // 增加中划线
                        TextView tvOldPrice = (TextView) holder.getView(R.id.tv_old_price);
                        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                    } else {
                        // The old price is cleared so that a recycled holder does not keep the
                        // previous item's marking price.
                        holder.setText(R.id.tv_old_price, "");
                    }
                }
                // Visibility is set on every bind, so a recycled view hidden for a free item
                // becomes visible again for a paid one.
                holder.getView(R.id.tv_old_price).setVisibility(marketVisible);

                // The listener captures this item's data, and each rebind replaces it.
                holder.itemView.setOnClickListener(view -> CourseUtil.startCourseDetailsActivity(mContext, data));
            }
        };
        return mBaseRecyclerViewAdapter;
    }

    @Override
    protected void getDataList() {
        mHomeColumnPresenter.getColumnList(mType, getCurrentPage());
    }

    @Override
    public void setBannerList(List<HomeBannerEntity> bannerList) {
        // A null or empty list hides the banner.
        if (ValidationUtil.isEmpty(bannerList)) {
            mBanner.setVisibility(View.GONE);
        } else {
            // banner图像
            mBanner.setVisibility(View.VISIBLE);
            CourseBannerImageAdapter courseHomeAdapter = new CourseBannerImageAdapter(mContext, bannerList);
            // The banner is registered with this fragment's lifecycle and given a circle
            // indicator, each time a non-empty list arrives.
            mBanner.setAdapter(courseHomeAdapter)
                .addBannerLifecycleObserver(this)
                .setIndicator(new CircleIndicator(mContext));
        }
    }

    @Override
    public void loadData(List<CourseEntity> data) {
        finishRefresh();

        mBaseRecyclerViewAdapter.setData(data);
    }

    @Override
    public void showNoData() {
        super.showNoData();
    }

    @Override
    public void loadMoreData(List<CourseEntity> data) {
        // As in the topics list, later pages stop the load-more indicator and are appended.
        finishLoadMore();
        mBaseRecyclerViewAdapter.addData(data);
    }


}
