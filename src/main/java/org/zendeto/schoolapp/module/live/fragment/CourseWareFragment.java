/*
 * Shows a course's courseware as a paged list of images, on top of BaseRvFragment's refresh and
 * load-more handling. The course id comes from the fragment arguments and goes, with the current
 * page, to the presenter. The presenter answers through loadData for the first page, which
 * replaces the list, and through loadMoreData for later pages, which appends to it. Tapping an
 * image opens a multi-picture viewer over every loaded image, starting at the tapped one.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.entity.live.LiveCourseWareEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.live.presenter.CourseWarePresenter;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 课件页面
 */
public class CourseWareFragment extends BaseRvFragment implements ILoadDataView<List<LiveCourseWareEntity>> {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;

    private BaseRecyclerViewAdapter mAdapter;
    /**
     * Built at field initialisation with this fragment as its view, so it exists before any data
     * is requested.
     */
    private CourseWarePresenter mCourseWarePresenter = new CourseWarePresenter(this);
    private String mCourseId;

    /**
     * The id travels in the argument Bundle under "courseId", which the framework restores when
     * the fragment is recreated.
     */
    public static CourseWareFragment newInstance(String courseId) {
        CourseWareFragment fragment = new CourseWareFragment();
        Bundle bundle = new Bundle();
        bundle.putString("courseId", courseId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        // Without arguments, mCourseId stays null and is passed to the presenter as is.
        if (arguments != null) {
            mCourseId = arguments.getString("courseId");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
    }

    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<LiveCourseWareEntity>(mContext, R.layout.item_imageview) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, LiveCourseWareEntity item, int position) {
                // The item layout's root must be an ImageView, or this cast throws.
                PICImageLoader.displayImage(item.getFileUrl(), (ImageView) holder.itemView);
                holder.itemView.setOnClickListener(v -> {
                    List<ImageItem> photoUrls = new ArrayList<>();
                    // The list is built at click time from all items currently loaded, so position
                    // indexes into it.
                    for (LiveCourseWareEntity mLiveCourseWareEntity : getData()) {
                        ImageItem mImageItem = new ImageItem();
                        mImageItem.setImagePath(mLiveCourseWareEntity.getFileUrl());
                        photoUrls.add(mImageItem);
                    }
                    CameraUtil.picMultiplePictures(getActivity(), position, photoUrls);
                });
            }
        };
        return mAdapter;
    }

    @Override
    protected void getDataList() {
        mCourseWarePresenter.getCourseware(mCourseId, getCurrentPage());
    }

    @Override
    public void loadData(List<LiveCourseWareEntity> data) {
        // Stops the refresh indicator and replaces the data; loadMoreData stops the load-more
        // indicator and appends instead.
        finishRefresh();
        mAdapter.setData(data);
    }

    @Override
    public void loadMoreData(List<LiveCourseWareEntity> data) {
        finishLoadMore();
        mAdapter.addData(data);
    }
}
