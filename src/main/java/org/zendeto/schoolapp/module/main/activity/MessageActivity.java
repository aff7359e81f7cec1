/*
 * Lists notification messages. MessageActivity sets the screen title and supplies
 * BaseRvFragmentImpl, which asks MessagePresenter for the base fragment's current page whenever
 * data is needed. The presenter answers through loadData, which replaces the adapter's list, or
 * loadMoreData, which appends to it. Each row shows the title, a reformatted creation date and the
 * text, and gets a click target chosen by message type.
 */
package org.zendeto.schoolapp.module.main.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.message.MessageEntity;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.main.presenter.MessagePresenter;
import org.zendeto.schoolapp.module.mine.activity.MineCouponActivity;
import org.zendeto.schoolapp.module.share.activity.MineIncomeActivity;
import org.zendeto.schoolapp.module.task.activity.TaskDetailsActivity;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.ValidatorUtil;

public class MessageActivity extends BaseRvActivity {

    @Override
    protected void initToolbar() {
        setTitle("通知消息");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return new BaseRvFragmentImpl();
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment implements ILoadDataView<List<MessageEntity>> {

        private MessagePresenter mMessagePresenter;
        private BaseSimpleRecyclerViewAdapter<MessageEntity> mAdapter;

        {
            // An instance initializer, so the presenter exists before any lifecycle method and
            // before getDataList can use it.
            mMessagePresenter = new MessagePresenter(this);
        }

        @Override
        protected void initViews() {
            super.initViews();
            setListBg(R.color.bg_page);
            setNoDataImage(R.drawable.no_message, 90, 194);
            setNoDataText("暂无更多通知");
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            // The adapter starts with no list; rows only come from loadData and loadMoreData.
            mAdapter = new BaseSimpleRecyclerViewAdapter<MessageEntity>(mContext, null, R.layout.item_message_list) {
                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, MessageEntity entity, int position) {
                    // createDate must parse with the pattern yyyy-MM-dd HH:mm:ss; it is then
                    // formatted with the year-month-day pattern shown for display.
                    holder.setText(R.id.tv_title, entity.getMessageTitle()).setText(R.id.tv_date, new
                            SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(DateUtils.string2Date
                            (entity.getCreateDate(), "yyyy-MM-dd HH:mm:ss"))).setText(R.id.tv_title,
                            entity.getMessageTitle())
                            .setText(R.id.tv_text, entity.getMessageText());
                    // Every branch sets or clears the row's click listener, because recycled
                    // holders would otherwise keep the previous message's action. Only this branch
                    // touches iv_cover.
                    if ("作业".equals(entity.getMessageType())) {
                        holder.getView(R.id.iv_cover).setVisibility(View.GONE);
                        holder.itemView.setOnClickListener(v -> TaskDetailsActivity.start
                                (mContext, entity.getPassData(), ""));
                    } else if (CourseUtil.isCourse(entity.getMessageType())) {
                        // CourseUtil.isCourse decides which type strings count as courses.
                        // passData carries the id for task, course and offline-course messages,
                        // and the URL for link messages.
                        holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, entity.getPassData()));
                    } else if ("会员".equals(entity.getMessageType())) {
                        holder.itemView.setOnClickListener(v -> {
                            // Index 2 is the third tab added in MainActivity.initViews.
                            MainActivity.start(mContext, 2);
                        });
                    } else if ("线下课".equals(entity.getMessageType())) {
                        holder.itemView.setOnClickListener(v -> OfflineCourseDetailsActivity.start(mContext, entity.getPassData()));
                    } else if ("外链".equals(entity.getMessageType())) {
                        holder.itemView.setOnClickListener(v -> {
                            // A passData that ValidatorUtil rejects makes the click do nothing.
                            if (ValidatorUtil.isUrl(entity.getPassData())) {
                                IntentUtil.openUrl(mContext, entity.getPassData());
                            }
                        });
                    } else if ("推广".equals(entity.getMessageType())) {
                        holder.itemView.setOnClickListener(v -> {
                            IntentUtil.showIntent(mContext, MineIncomeActivity.class);
                        });
                    } else if ("优惠券".equals(entity.getMessageType())) {
                        holder.itemView.setOnClickListener(v -> {
                            IntentUtil.showIntent(mContext, MineCouponActivity.class);
                        });
                    } else {
                        // Types not listed above get no click action.
                        holder.itemView.setOnClickListener(null);
                    }
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // Asks for whatever page the base fragment is currently tracking.
            mMessagePresenter.getMessageList(getCurrentPage());
        }

        @Override
        public void loadData(List<MessageEntity> messageEntityList) {
            // Ends the refresh indicator, then replaces the whole list.
            finishRefresh();
            mAdapter.setData(messageEntityList);
        }

        @Override
        public void loadMoreData(List<MessageEntity> messageEntityList) {
            // Ends the load-more indicator, then appends the new page to the rows already shown.
            finishLoadMore();
            mAdapter.addData(messageEntityList);
        }
    }
}
