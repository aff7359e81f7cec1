/*
 * Lists the courses in a packaged bundle and offers a one-tap purchase of the whole bundle. start
 * puts the bundle entity into the intent, and initIntent reads it back. getRvFragment hands it to
 * the fragment through its arguments, and initArguments reads it there. The fragment shows the
 * bundle's course list from that entity, labels the buy button with a coupon discount price or the
 * bundle pay amount, and onBuy opens the payment screen. No list data is fetched, so refresh and
 * load-more just end.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.Serializable;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class CourseListForPackagedActivity extends BaseRvActivity {

    /**
     * Stays null if the extra is missing or of another type.
     */
    private PackagedCourseEntity mPackagedCourseEntity;

    public static void start(Context mContext, PackagedCourseEntity packagedCourseEntity) {
        Intent mIntent = new Intent(mContext, CourseListForPackagedActivity.class);
        mIntent.putExtra("packagedCourseEntity", packagedCourseEntity);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void initIntent() {
        Intent mIntent = getIntent();
        // The instanceof check turns a missing or wrong-type extra into null instead of a
        // ClassCastException.
        Serializable serializable = mIntent.getSerializableExtra("packagedCourseEntity");
        if (serializable instanceof PackagedCourseEntity) {
            mPackagedCourseEntity = (PackagedCourseEntity) serializable;
        }
    }

    @Override
    protected void initToolbar() {
        setTitle("全部课程");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        // Passes whatever initIntent stored, which can be null.
        return BaseRvFragmentImpl.newInstance(mPackagedCourseEntity);
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment {

        private PackagedCourseEntity mPackagedCourseEntity;
        private BaseRecyclerViewAdapter mAdapter;
        private CouponEntity mCouponEntity;
        @BindView(R.id.tv_btn)
        ConfirmButton mTvBuy;

        /**
         * The entity travels in the arguments Bundle, which the framework restores when it
         * recreates the fragment.
         */
        public static BaseRvFragmentImpl newInstance(PackagedCourseEntity packagedCourseEntity) {
            BaseRvFragmentImpl mFragment = new BaseRvFragmentImpl();
            Bundle mBundle = new Bundle();
            mBundle.putSerializable("packagedCourseEntity", packagedCourseEntity);
            mFragment.setArguments(mBundle);
            return mFragment;
        }

        @Override
        protected void initArguments() {
            Bundle mBundle = getArguments();
            if (mBundle != null) {
                Serializable serializable = mBundle.getSerializable("packagedCourseEntity");
                if (serializable instanceof PackagedCourseEntity) {
                    mPackagedCourseEntity = (PackagedCourseEntity) serializable;
                }
            }
        }

        @Override
        protected void initViews() {
            super.initViews();

            setListBg2Card();
            setNoDataImage(R.drawable.no_purchased_course, 90, 257);

            mTvBuy.setVisibility(View.VISIBLE);
            // 直接拿取优惠券对象
            mCouponEntity = mPackagedCourseEntity.getCouponVO();
            if (mCouponEntity != null) {
                mTvBuy.setText("一键购买：¥ " + mCouponEntity.getDiscountPrice());
            } else {
                mTvBuy.setText("一键购买：¥ " + CourseUtil.getCoursePayAmount(mPackagedCourseEntity));
            }
        }

        @OnClick(R.id.tv_btn)
        public void onBuy() {
            // Guards against a missing bundle, which would leave nothing to pay for.
            if (mPackagedCourseEntity == null) return;
            // mCouponEntity may be null and is passed on unchanged.
            PayOrderActivity.start(mContext, mPackagedCourseEntity, mCouponEntity);
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            // Starts with null data. Rows come from getDataList.
            mAdapter = new BaseSimpleRecyclerViewAdapter<CourseEntity>(mContext, null, R.layout.item_course_list_for_packaged) {
                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity courseEntity, int position) {
                    // 文本设置
                    holder.setText(R.id.tv_title, courseEntity.getCourseName())
                            .setText(R.id.tv_author, courseEntity.getCourseTeacher())
                            .setText(R.id.tv_author_info, courseEntity.getCourseTeacherIntro())
                            .setText(R.id.tv_price, "¥ " + CourseUtil.getCoursePayAmount(courseEntity));

                    // 主图设置
                    ImageView mIvCover = holder.getView(R.id.iv_cover);
                    PICImageLoader.displayImage(courseEntity.getCourseErectCoverUrl(), mIvCover);

                    // "Y" marks a course already bought. INVISIBLE, unlike GONE, keeps the badge's
                    // space in the row.
                    if ("Y".equals(courseEntity.getBuyStatus())) {
                        holder.getView(R.id.tv_has_buy).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_has_buy).setVisibility(View.INVISIBLE);
                    }

                    holder.itemView.setOnClickListener(view -> {
                        // Tapping a row opens that course's details by its id.
                        CourseUtil.startCourseDetailsActivity(mContext, courseEntity.getCourseId());
                    });
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // A null bundle or an empty course list leaves the adapter untouched, so the no-data
            // image set in initViews applies.
            if (mPackagedCourseEntity != null && !ValidationUtil.isEmpty(mPackagedCourseEntity.getCourseVOList())) {
                mAdapter.setData(mPackagedCourseEntity.getCourseVOList());
            }
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            // The list comes from the passed entity, so a refresh has nothing to load and is
            // closed right after the base handling.
            finishRefresh();
        }

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            // Load-more is closed the same way, because the whole list is already present.
            finishLoadMore();
        }
    }
}
