/*
 * Shows the current user's submissions for one course task above a paged list of everyone's
 * submissions, with likes, comments and a button to start the task. refresh loads both lists, and
 * the pull-to-refresh view loads later pages of the shared list. Each row action goes to the
 * presenter along with the adapter it came from, and the success callback re-fetches just that
 * row. Event-bus events from submitting, or from returning from a submission's details, trigger a
 * full refresh.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.course.RefreshDetailsEvent;
import org.zendeto.schoolapp.event.course.RefreshWorkList;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.task.adapter.WorkAdapter;
import org.zendeto.schoolapp.module.task.presenter.TaskDetailsPresenterV2;
import org.zendeto.schoolapp.module.task.view.ITaskDetailsViewV2;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程作业（学习圈）：我的作业和大家的作业，可点赞、评论，去完成作业
 */
public class TaskDetailsActivityV2 extends BaseTitleActivity implements ITaskDetailsViewV2 {

    /**
     * Type values given to the two WorkAdapters: TYPE_MINE for the user's own list and TYPE_ALL
     * for the shared list.
     */
    private static final int TYPE_MINE = 0;
    private static final int TYPE_ALL = 1;

    private TaskDetailsPresenterV2 mPresenter = new TaskDetailsPresenterV2(this);
    private String mCourseWorkId;
    private String mCourseId;
    private String mSectionId;
    private String mEntityId;
    private String mShareImageUrl;
    private String mShareImageUrl2;
    /**
     * Defaults to empty, so the adapters get a non-null name when no user info is stored.
     */
    private String mUserName = "";
    private String mUserId;
    private WorkAdapter mMineAdapter;
    private WorkAdapter mAllAdapter;
    private SmartRefreshLayout mSrlList;
    private TextView mTvDoTask;
    /**
     * The last page of the shared list that has been loaded. A refresh resets it to 1, and it
     * advances only when a load-more returns rows.
     */
    private int mCurrentPage = 1;

    @Override
    protected void initIntent() {
        mCourseWorkId = getIntent().getStringExtra("courseWorkId");
        mCourseId = getIntent().getStringExtra("courseId");
        mSectionId = getIntent().getStringExtra("sectionId");
        mEntityId = getIntent().getStringExtra("entityId");
        mShareImageUrl = getIntent().getStringExtra("shareImageUrl");
        mShareImageUrl2 = getIntent().getStringExtra("shareImageUrl2");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_task_details_v2;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("课程作业");
        setRegisterEvent(true);
        // The user name and id are read before the adapters are built, because getWorkAdapter
        // passes them to each adapter's constructor.
        UserEntity user = UserManager.instance.getUserInfo();
        if (user != null) {
            mUserName = user.getCustomerName();
        }
        mUserId = UserManager.instance.getUserId();

        mMineAdapter = getWorkAdapter(TYPE_MINE, R.id.rv_mine);
        mAllAdapter = getWorkAdapter(TYPE_ALL, R.id.rv_list);
        mSrlList = findViewById(R.id.srl_list);
        mSrlList.setOnRefreshListener(refreshLayout -> refresh());
        // Asks for the page after the last loaded one. mCurrentPage advances only in the callback,
        // so an empty response leaves the next attempt on the same page.
        mSrlList.setOnLoadMoreListener(refreshLayout -> mPresenter.getPageSectionCourseWork(mCourseWorkId,
                mCurrentPage + 1, true, null, mSectionId));
        mTvDoTask = findViewById(R.id.tv_do_task);
        // Opens the task screen with the same course, section, entity and work ids that this
        // screen received.
        mTvDoTask.setOnClickListener(v -> {
            Intent intent = new Intent(this, WhileTaskActivity.class);
            intent.putExtra("courseWorkId", mCourseWorkId);
            intent.putExtra("courseId", mCourseId);
            intent.putExtra("sectionId", mSectionId);
            intent.putExtra("entityId", mEntityId);
            startActivity(intent);
        });
        refresh();
    }

    private WorkAdapter getWorkAdapter(int type, int recyclerViewId) {
        WorkAdapter adapter = new WorkAdapter(this, new ArrayList<>(), mUserName, mUserId, mShareImageUrl, mShareImageUrl2, type);
        // Each callback captures its own adapter, so presenter results are applied to the list the
        // action came from.
        adapter.setmWorkAdapterCallBack(new WorkAdapter.WorkAdapterCallBack() {
            @Override
            public void startTaskDetails(String shareImageUrl, String shareImageUrl2, String memberSubmitWorkId, int type, int position, String offType) {
                // "Y" marks a deleted submission. Opening it or liking it is refused with a toast,
                // while the comment and delete-comment callbacks pass straight to the presenter.
                if ("Y".equals(offType)) {
                    GlobalUtil.showToast("我的作业已删除");
                    return;
                }
                Intent intent = new Intent(TaskDetailsActivityV2.this, WhileTaskDetailsActivity.class);
                intent.putExtra("memberSubmitWorkId", memberSubmitWorkId);
                intent.putExtra("shareImageUrl", shareImageUrl);
                intent.putExtra("shareImageUrl2", shareImageUrl2);
                intent.putExtra("position", position);
                intent.putExtra("type", type);
                startActivity(intent);
            }

            @Override
            public void workPdfLook(String url) {
                Intent intent = new Intent(TaskDetailsActivityV2.this, LookPdfActivity.class);
                intent.putExtra("pdfUrl", url);
                startActivity(intent);
            }

            @Override
            public void WorkAdapterCallBack(String wordId, String userName, boolean isZan, int position, String offType) {
                if ("Y".equals(offType)) {
                    GlobalUtil.showToast("我的作业已删除");
                    return;
                }
                mPresenter.spot(wordId, userName, isZan, position, adapter);
            }

            @Override
            public void WorkCommmentCallBack(InsertCommentVo commentVo, int position, String name, String memberSubmitWorkId) {
                mPresenter.comment(commentVo, null, position, adapter, memberSubmitWorkId);
            }

            @Override
            public void deleteComment(String commentId, int position, String memberSubmitWorkId) {
                mPresenter.deleteComment(commentId, adapter, position, memberSubmitWorkId);
            }
        });
        RecyclerView recyclerView = findViewById(recyclerViewId);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private void refresh() {
        // Resets paging, then reloads the user's own submissions and page 1 of the shared list.
        // The false flag makes the result replace the shared list rather than extend it.
        mCurrentPage = 1;
        mPresenter.getSectionCourseWork(mCourseWorkId, mUserId, mSectionId);
        mPresenter.getPageSectionCourseWork(mCourseWorkId, mCurrentPage, false, null, mSectionId);
    }

    /**
     * 重新获取一条作业，刷新该行
     */
    private void refreshItem(WorkAdapter adapter, int position) {
        // The position may be out of date by the time a like or comment returns, so it is
        // range-checked before the row's submission id is read.
        if (position >= 0 && position < adapter.getItemCount()) {
            mPresenter.getPageSectionCourseWorkDetail(adapter.getData().get(position).getMemberSubmitWorkId(), position, adapter);
        }
    }

    /**
     * 提交作业后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshDetailsEvent(RefreshDetailsEvent event) {
        refresh();
    }

    /**
     * 作业详情返回（可能已评论、点赞或删除）后刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshWorkList(RefreshWorkList event) {
        refresh();
    }

    @Override
    public void getPageSectionCourseWork(List<PageSectionCourseWorkBean> entityList, boolean isLoadMore) {
        // Example: after page 1, a load-more returning 10 rows appends them and sets mCurrentPage
        // to 2, so the next load-more asks for page 3. An empty result only ends the loading
        // indicator.
        if (isLoadMore) {
            mSrlList.finishLoadMore();
            if (!ValidationUtil.isEmpty(entityList)) {
                mCurrentPage++;
                mAllAdapter.addData(entityList);
            }
        } else {
            mSrlList.finishRefresh();
            // A null refresh result empties the list instead of keeping the old rows.
            mAllAdapter.setData(entityList == null ? new ArrayList<>() : entityList);
        }
    }

    @Override
    public void getSectionCourseWorkHistory(List<PageSectionCourseWorkBean> data) {
        // Null is treated as no submissions, which also shows the do-task button.
        mMineAdapter.setData(data == null ? new ArrayList<>() : data);
        // 还没有提交过作业时显示去完成作业
        mTvDoTask.setVisibility(ValidationUtil.isEmpty(data) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void pageSectionCourseWorkBeanSuccess(PageSectionCourseWorkBean item, int position, WorkAdapter adapter) {
        // The range is checked again because the list may have been refreshed while the single-row
        // request ran. The fetched row replaces the old one, and only that row is redrawn.
        if (position >= 0 && position < adapter.getItemCount()) {
            adapter.getData().set(position, item);
            adapter.notifyItemChanged(position);
        }
    }

    @Override
    public void spotSuccess(boolean iSpot, String workId, int position, WorkAdapter adapter) {
        // Like, comment and delete results are not merged locally. The row is re-fetched so it
        // shows the server's current state.
        refreshItem(adapter, position);
    }

    @Override
    public void commentSuccess(InsertCommentVo data, String workId, int position, WorkAdapter adapter, String replyId) {
        refreshItem(adapter, position);
    }

    @Override
    public void deleteCommentSuccess(WorkAdapter adapter, int position, String commentId) {
        refreshItem(adapter, position);
    }
}
