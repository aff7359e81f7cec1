/*
 * Paged list of offline courses for one category, passed in as the "offLineCourseType" argument.
 * The category picks the row style: the company-zone literal gives image-only rows, and any other
 * value gives rows with title, intro and icon. getDataList asks the presenter for the current page
 * of that category. loadData replaces the rows, loadMoreData appends them, and tapping a row opens
 * OfflineCourseDetailsActivity for that course.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.offline.OfflineCourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.main.activity.OfflineCourseDetailsActivity;
import org.zendeto.schoolapp.module.main.presenter.HomeOfflineCoursePresenter;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 线下学习
 */

public class HomeOfflineCourseFragment extends BaseRvFragment implements ILoadDataView<List<OfflineCourseEntity>> {

	private HomeOfflineCoursePresenter mHomeOfflineCoursePresenter;

	private String mType;
	private BaseRecyclerViewAdapter mBaseRecyclerViewAdapter;

	public HomeOfflineCourseFragment() {
		// The presenter is built in the constructor, so it exists even when the system recreates
		// the fragment through this no-argument constructor.
		mHomeOfflineCoursePresenter = new HomeOfflineCoursePresenter(this);
	}

	public static HomeOfflineCourseFragment newInstance(String type) {
		Bundle args = new Bundle();
		args.putString("offLineCourseType", type);
		HomeOfflineCourseFragment fragment = new HomeOfflineCourseFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initArguments() {
		Bundle bundle = getArguments();
		// With no arguments, mType stays null. A null type then gets the regular adapter and is
		// also sent to the presenter as the category.
		if (bundle != null) {
			mType = bundle.getString("offLineCourseType");
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		setListBg(R.color.bg_page);
	}

	@Override
	protected RecyclerView.Adapter setAdapter() {
		// Calling equals on the literal makes a null mType fall through to the regular adapter
		// instead of throwing.
		if ("企业专区".equals(mType)) {
			mBaseRecyclerViewAdapter = getCompanyAdapter();
		} else {
			mBaseRecyclerViewAdapter = getAdapter();
		}
		return mBaseRecyclerViewAdapter;
	}

	private BaseRecyclerViewAdapter getCompanyAdapter() {
		// Starts with null data; the company rows show only the course icon.
		return new BaseRecyclerViewAdapter<OfflineCourseEntity, BaseRecyclerViewViewHolder>(mContext, null, R.layout.item_home_offline_company_course) {

			@Override
			protected BaseRecyclerViewViewHolder getHolder(View view) {
				return new BaseRecyclerViewViewHolder(view);
			}

			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, OfflineCourseEntity entity, int position) {
				PICImageLoader.displayImage(entity.getIcon(), (ImageView) holder.getView(R.id.iv));

				holder.itemView.setOnClickListener(v -> OfflineCourseDetailsActivity.start(mContext, entity));
			}
		};
	}

	private BaseRecyclerViewAdapter getAdapter() {
		return new BaseRecyclerViewAdapter<OfflineCourseEntity, BaseRecyclerViewViewHolder>(mContext, null, R.layout.item_home_offline_course) {
			@Override
			protected BaseRecyclerViewViewHolder getHolder(View
					                                               view) {
				return new BaseRecyclerViewViewHolder(view);
			}

			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, OfflineCourseEntity offlineCourseEntity, int position) {
				holder.setText(R.id.tv_title, offlineCourseEntity.getName())
						.setText(R.id.tv_introduction, offlineCourseEntity.getIntro());
				PICImageLoader.displayImage(offlineCourseEntity.getIcon(), (ImageView) holder.getView(R.id.iv_icon));

				holder.itemView.setOnClickListener(v -> OfflineCourseDetailsActivity.start(mContext, offlineCourseEntity));
			}

		};
	}

	@Override
	protected void getDataList() {
		// The page number is tracked by BaseRvFragment, so refresh and load-more share this one
		// call.
		mHomeOfflineCoursePresenter.getOfflineCourseList(getCurrentPage(), mType);
	}

	@Override
	public void loadData(List<OfflineCourseEntity> list) {
		finishRefresh();
		// A refresh replaces the whole list, while loadMoreData below appends a page to it.
		mBaseRecyclerViewAdapter.setData(list);
	}

	@Override
	public void loadMoreData(List<OfflineCourseEntity> list) {
		finishLoadMore();
		mBaseRecyclerViewAdapter.addData(list);
	}
}
