/*
 * Lists the user's practice homework submissions page by page. The activity only sets the title
 * and supplies BaseRvFragmentImpl. The fragment asks HomePracticeTaskPresenter for the current
 * page and receives results through ILoadDataView, which either replaces the rows (loadData) or
 * appends to them (loadMoreData). Each row shows the title, submission day and linked course, plus
 * a badge or a check button depending on status flags. Clicks open course details or
 * WhileTaskDetailsActivity.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.module.base.activity.BaseRvActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.task.presenter.HomePracticeTaskPresenter;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 实战练习
 */
public class HomePracticeTaskActivity extends BaseRvActivity {
    @Override
    protected void initToolbar() {
        setTitle("实战练习");
    }

    @Override
    protected BaseRvFragment getRvFragment() {
        return new BaseRvFragmentImpl();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public static class BaseRvFragmentImpl extends BaseRvFragment implements ILoadDataView<List<PageSectionCourseWorkBean>> {

        private BaseRecyclerViewAdapter mAdapter;

        private HomePracticeTaskPresenter mHomePracticeTaskPresenter = new HomePracticeTaskPresenter(this);
        /**
         * Cached once in initViews, so the check click on every row passes the same user name and
         * id without rereading UserManager.
         */
        private String userName;
        private String userId;

        @Override
        protected void initViews() {
            super.initViews();
            setListBg2Card();
            setNoDataImage(R.drawable.no_task, 144, 218);
            setNoDataText("暂无作业提交");
            userName = UserManager.instance.getUserInfo().getCustomerName();
            userId = UserManager.instance.getUserId();
        }

        @Override
        protected RecyclerView.Adapter setAdapter() {
            mAdapter = new BaseSimpleRecyclerViewAdapter<PageSectionCourseWorkBean>(mContext, null,
                    R.layout.item_home_practice_task) {
                @Override
                public void onBind(BaseRecyclerViewViewHolder holder, PageSectionCourseWorkBean simpleEntity, int key) {
                    holder.setText(R.id.tv_title, simpleEntity.getWorkTitle());
                    if (StringUtils.isNotEmpty(simpleEntity.getSubmitDate())) {
                        // Only the part before the first space is kept, so a value like "day time"
                        // shows just "day"; a value with no space is shown whole.
                        holder.setText(R.id.tv_date, "提交日期 " + simpleEntity.getSubmitDate().split(" ")[0]);
                    }
                    // The course link depends on getCourseToWorkId and opens getCourseId.
                    if (StringUtils.isNotEmpty(simpleEntity.getCourseToWorkId())) {
                        holder.setText(R.id.tv_course, "关联课程：" + simpleEntity.getCourseName());
                        holder.getView(R.id.tv_course).setOnClickListener(view ->
                                CourseUtil.startCourseDetailsActivity(mContext, simpleEntity.getCourseId()));
                    } else {
                        // Both the text and the listener are cleared because row views are reused;
                        // otherwise a recycled row could keep another entry's course link.
                        holder.setText(R.id.tv_course, "");
                        holder.getView(R.id.tv_course).setOnClickListener(null);

                    }
                    ImageView iv_commented = (ImageView) holder.getView(R.id.iv_commented);
                    View tv_check = holder.getView(R.id.tv_check);

                    // An offType of "Y" takes priority over workStatus: the row shows the
                    // dismantling_of_work badge and hides the check button.
                    if ("Y".equals(simpleEntity.getOffType())) {
                        tv_check.setVisibility(View.GONE);
                        iv_commented.setVisibility(View.VISIBLE);

                        iv_commented.setImageDrawable(mContext.getDrawable(R.drawable.dismantling_of_work));

                    } else {
                        // A workStatus of "Y" shows the commented badge; any other value,
                        // including null, hides it.
                        if ("Y".equals(simpleEntity.getWorkStatus())) {
                            iv_commented.setVisibility(View.VISIBLE);
                            iv_commented.setImageDrawable(mContext.getDrawable(R.drawable.commented));
                        } else {
                            iv_commented.setVisibility(View.GONE);
                        }
                        // The check button is made visible again here because a reused row may
                        // have been hidden by the offType branch.
                        tv_check.setVisibility(View.VISIBLE);


                        // Opens the detail screen for this submission, passing the cached user
                        // name and id, the submission id, and the course cover under both share
                        // image keys.
                        holder.getView(R.id.tv_check).setOnClickListener(view -> {
                            Intent intent = new Intent(mContext, WhileTaskDetailsActivity.class);
                            intent.putExtra("userName", userName);
                            intent.putExtra("userId", userId);
                            intent.putExtra("memberSubmitWorkId", simpleEntity.getMemberSubmitWorkId());
                            intent.putExtra("shareImageUrl", simpleEntity.getCourseAcrossCoverUrl());
                            intent.putExtra("shareImageUrl2", simpleEntity.getCourseAcrossCoverUrl());

                            mContext.startActivity(intent);
                        });
                    }
                    // A click on the whole row opens the course details with getCourseId.
                    holder.itemView.setOnClickListener(view -> CourseUtil.startCourseDetailsActivity(mContext, simpleEntity.getCourseId()));
                }
            };
            return mAdapter;
        }

        @Override
        protected void getDataList() {
            // The base fragment's page counter decides which page the presenter requests.
            mHomePracticeTaskPresenter.getPracticeTaskList(getCurrentPage());
        }

        @Override
        public void loadData(List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans) {
            // Both indicators are stopped, since either a refresh or a load-more may be pending
            // when results arrive.
            finishRefresh();
            finishLoadMore();
            mAdapter.setData(pageSectionCourseWorkBeans);
        }

        @Override
        public void loadMoreData(List<PageSectionCourseWorkBean> pageSectionCourseWorkBeans) {
            finishLoadMore();
            finishRefresh();
            // A null page leaves the existing rows unchanged instead of reaching addData.
            if (pageSectionCourseWorkBeans != null) {
                mAdapter.addData(pageSectionCourseWorkBeans);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
