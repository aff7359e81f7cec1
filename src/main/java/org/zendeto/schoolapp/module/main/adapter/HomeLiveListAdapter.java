/*
 * Binds home-page live courses to rows showing the title, start time, status and cover. Only rows
 * whose status is 待直播 show an appointment button, and a tap on it is forwarded to the listener set
 * by the host. The status is adjusted in the entity itself before display, so later binds and
 * other users of the same CourseEntity see the changed value.
 */
package org.zendeto.schoolapp.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.live.utils.LiveUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 功能描述：首页直播列表，待直播的课程可预约
 */
public class HomeLiveListAdapter extends BaseSimpleRecyclerViewAdapter<CourseEntity> {

    /**
     * Optional; null until setHomeLiveListAdapterListener is called, and appointment taps are
     * ignored while it is null.
     */
    private HomeLiveListAdapterListener mHomeLiveListAdapterListener;

    public HomeLiveListAdapter(Context context) {
        super(context, R.layout.item_home_live);
    }

    public void setHomeLiveListAdapterListener(HomeLiveListAdapterListener listener) {
        mHomeLiveListAdapterListener = listener;
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity course, int position) {
        // 待直播且已过开始时间的显示为直播中
        if ("待直播".equals(course.getCourseStatus()) && LiveUtil.isLiveOverTime(course)) {
            // Writes into the shared entity, so on any later bind the check above is false and the
            // course keeps 直播中.
            course.setCourseStatus("直播中");
        }
        holder.setText(R.id.tv_title, course.getCourseName())
                .setText(R.id.tv_date, LiveUtil.showListStartTime(course.getLiveStartTime()))
                .setText(R.id.tv_status, course.getCourseStatus());
        PICImageLoader.displayImage(course.getCourseAcrossCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
        TextView tvAppointment = holder.getView(R.id.tv_appointment);
        // Checked after the rewrite above, so a course past its start time shows no appointment
        // button even though the server sent 待直播.
        if ("待直播".equals(course.getCourseStatus())) {
            tvAppointment.setVisibility(View.VISIBLE);
            // Only the exact value "Y" counts as booked. Null or any other value shows an enabled
            // 预约 button.
            boolean appointed = "Y".equals(course.getAppointmentStatus());
            tvAppointment.setText(appointed ? "已预约" : "预约");
            tvAppointment.setEnabled(!appointed);
            // The listener is read at tap time, so it may be set after binding. The position
            // passed is the one captured during this bind.
            tvAppointment.setOnClickListener(v -> {
                if (mHomeLiveListAdapterListener != null) {
                    mHomeLiveListAdapterListener.onAppointment(course.getCourseId(), position);
                }
            });
        } else {
            tvAppointment.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, course));
    }

    /**
     * Implemented by the host screen, which performs the booking; the first argument receives the
     * course id.
     */
    public interface HomeLiveListAdapterListener {
        void onAppointment(String internalNum, int position);
    }
}
