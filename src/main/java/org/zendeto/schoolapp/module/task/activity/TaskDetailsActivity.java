/*
 * Shows one course task, lets the user type an answer and attach images, and submits them through
 * TaskDetailsPresenter. initIntent reads the launch extras, then initViews sets up a horizontal
 * image strip and asks the presenter for details. The presenter answers through setTaskDetails,
 * which stores the entity that the deal button and the submit action depend on. Images picked from
 * the camera or album are turned into ImageItem objects and handed to the strip's adapter. When
 * the presenter reports success, the screen closes and posts an event carrying the task id.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.entity.task.TaskSubmitSuccessEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.common.adapter.AlbumListAdapter;
import org.zendeto.schoolapp.module.task.presenter.TaskDetailsPresenter;
import org.zendeto.schoolapp.module.task.view.ITaskDetailsView;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.WebLoadUtil;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.greenrobot.eventbus.EventBus;

public class TaskDetailsActivity extends BaseTitleActivity implements ITaskDetailsView {
    /**
     * Folded height of the answer card in dp; it is converted with dp2px before animating.
     */
    public static final int MIN_HEIGHT = 100;

    @BindView(R.id.rv_img)
    RecyclerView mRvImg;
    @BindView(R.id.wv_task)
    WebView mWvTask;
    @BindView(R.id.et_answer)
    EditText mEtAnswer;
    @BindView(R.id.ll_to_task)
    LinearLayout mLlDoTask;
    @BindView(R.id.tv_deal_task)
    ConfirmButton mTvDealTask;
    @BindView(R.id.cv_do_task)
    CardView mCvDoTask;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;

    private AlbumListAdapter mAlbumListAdapter;
    /**
     * Created with this view at field setup; setTaskDetails and submitSuccess are its callbacks.
     */
    private TaskDetailsPresenter mTaskDetailsPresenter = new TaskDetailsPresenter(this);
    private String mTaskId;
    private String mCourseId;
    /**
     * Stays null until setTaskDetails gets a non-null entity, so onDealTask and onSubmit check it
     * first.
     */
    private CourseWorkEntity mCourseWorkEntity;
    boolean mIsFromPractice = false;
    private String mMemberSubmitWorkId;
    /**
     * Stays 0 until onDealTask reveals and measures the answer area, so folding earlier animates
     * to or from 0.
     */
    private int viewHeight = 0;

    public static void start(Context context, String taskId, String courseId) {
        start(context, taskId, courseId, false, "");
    }

    public static void start(Context context, String taskId, String courseId, boolean isFromPractice, String memberSubmitWorkId) {
        context.startActivity(getIntent(context, taskId, courseId, isFromPractice, memberSubmitWorkId));
    }

    /**
     * The extra keys here must match the ones read back in initIntent.
     */
    public static Intent getIntent(Context context, String taskId, String courseId, boolean isFromPractice, String memberSubmitWorkId) {
        Intent intent = new Intent(context, TaskDetailsActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("courseId", courseId);
        intent.putExtra("isFromPractice", isFromPractice);
        intent.putExtra("memberSubmitWorkId", memberSubmitWorkId);
        return intent;
    }

    @Override
    protected void initIntent() {
        mTaskId = getIntent().getStringExtra("taskId");
        mCourseId = getIntent().getStringExtra("courseId");
        mIsFromPractice = getIntent().getBooleanExtra("isFromPractice", false);
        mMemberSubmitWorkId = getIntent().getStringExtra("memberSubmitWorkId");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_task_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mRvImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAlbumListAdapter = new AlbumListAdapter(this);
        mRvImg.setAdapter(mAlbumListAdapter);

        // From practice, the submitted-work id is fetched instead of the task id, and the flag
        // tells the presenter which kind of id it is.
        String id = mIsFromPractice ? mMemberSubmitWorkId : mTaskId;
        mTaskDetailsPresenter.getTaskDetails(id, mIsFromPractice);
    }

    @OnClick(R.id.tv_deal_task)
    public void onDealTask() {
        // Status "Y" opens the read-only answer screen instead of revealing the editing card.
        if (mCourseWorkEntity != null && "Y" .equals(mCourseWorkEntity.getWorkStatus())) {
            AnswerDetailsActivity.start(this, mCourseWorkEntity);
            return;
        }

        mCvDoTask.setVisibility(View.VISIBLE);
        mTvDealTask.setVisibility(View.GONE);
        // A spec of 0 is MeasureSpec.UNSPECIFIED, so the layout reports its natural height, which
        // becomes the unfolded target.
        mLlDoTask.measure(0, 0);
        viewHeight = mLlDoTask.getMeasuredHeight();
    }

    @OnCheckedChanged(R.id.checkbox)
    public void onFold(CompoundButton button, boolean isChecked) {
        button.setText(getString(isChecked ? R.string.unfold_task : R.string.fold_task));
        if (isChecked) {
            // Checked means folded, e.g. the card shrinks from viewHeight to dp2px(100) pixels;
            // unchecking reverses it.
            doAnim(mCvDoTask, "height", viewHeight, GlobalUtil.dp2px(MIN_HEIGHT));
        } else {
            doAnim(mCvDoTask, "height", GlobalUtil.dp2px(MIN_HEIGHT), viewHeight);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful album or camera results are handled; cancelled or other requests are
        // ignored.
        if (resultCode == RESULT_OK && (requestCode == CameraUtil.REQUEST_ALBUM || requestCode == CameraUtil.REQUEST_CAMERA)) {
            List<LocalMedia> localMediaList = PictureSelector.obtainMultipleResult(data);
            if (!ValidationUtil.isEmpty(localMediaList)) {
                ArrayList<ImageItem> list = new ArrayList<>();
                for (LocalMedia localMedia : localMediaList) {
                    ImageItem imageItem = new ImageItem();
                    // Local picks use the compressed file path, unlike server images, which use
                    // setImagePath.
                    imageItem.setImgUri(localMedia.getCompressPath());
                    list.add(imageItem);
                }
                mAlbumListAdapter.setData(list);
            }
        }
    }

    @Override
    public void setTaskDetails(CourseWorkEntity courseWorkEntity) {
        // A null result is ignored and any earlier entity is kept.
        if (courseWorkEntity == null) {
            return;
        }
        mCourseWorkEntity = courseWorkEntity;
        WebLoadUtil.loadUrl4Static(mWvTask, courseWorkEntity.getWorkUrl());
        setTitle(courseWorkEntity.getWorkTitle());
        mEtAnswer.setText(courseWorkEntity.getWorkContent());

        if (!ValidationUtil.isEmpty(courseWorkEntity.getWorkPicList())) {
            ArrayList<ImageItem> list = new ArrayList<>();
            for (String s : courseWorkEntity.getWorkPicList()) {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(s);
                list.add(imageItem);
            }
            mAlbumListAdapter.setData(list);
        }

        // A submit date means the work was already sent: status "Y" only relabels the button,
        // while any other status relabels it and opens the editing card at once through
        // onDealTask, which falls past its "Y" check. Without a date the card stays hidden until
        // tapped.
        if (StringUtils.isNotEmpty(courseWorkEntity.getSubmitDate())) {
            if ("Y" .equals(courseWorkEntity.getWorkStatus())) {
                    mTvDealTask.setText("查看作业");
                } else {
                    mTvDealTask.setText("修改作业");
                    onDealTask();
                }
        } else {
            mTvDealTask.setText("填写作业");
        }
    }

    @OnClick(R.id.tv_submit)
    public void onSubmit() {
        if (mCourseWorkEntity != null) {
            // A missing course id blocks submission with a toast.
            if (StringUtils.isEmpty(mCourseId)) {
                GlobalUtil.showToast("课程作业已过期！");
                return;
            }
            // The task id is sent even when the screen was opened from practice with a
            // submitted-work id.
            mTaskDetailsPresenter.submitAnswer(mTaskId, mEtAnswer.getText().toString(), mAlbumListAdapter.getAlbumList(), mCourseId, mCourseWorkEntity.getCourseWorkId());
        }
    }

    @Override
    public void submitSuccess() {
        finish();
        GlobalUtil.showToast("提交成功");
        // Listeners receive the task id of the work just submitted.
        EventBus.getDefault().post(new TaskSubmitSuccessEvent(mTaskId));
    }
}
