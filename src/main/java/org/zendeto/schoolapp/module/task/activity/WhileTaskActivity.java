/*
 * Shows one section coursework task to a member, collects the member's answer and submits it
 * through WhileTaskPresenter. initViews reads ids from the launching Intent and asks the presenter
 * for the task details. getSectionCourseDetailSuccess stores the result, picks which panels show
 * from the job type, builds the nested question and option lists, and then calls editJob to refill
 * an earlier submission when the Intent carries one. Picked images, video or a PDF are uploaded
 * first, and each returned URL is appended to the shared List field that backs a three-column
 * grid. commitWork gathers the text box, that list and every option's selected flag into one
 * CommitWorkVo, which getSectionCourseDetailSuccess must have created first.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hpplay.cybergarage.upnp.ActionList;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zlylib.fileselectorlib.FileSelector;
import com.zlylib.fileselectorlib.bean.EssFile;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.event.course.RefreshDetailsEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.task.presenter.WhileTaskPresenter;
import org.zendeto.schoolapp.module.task.view.WhileView;
import org.zendeto.schoolapp.module.task.vo.CommitWorkVo;
import org.zendeto.schoolapp.module.task.vo.InsertSectionCourseDetailVo;
import org.zendeto.schoolapp.module.task.vo.WorkResource;
import org.zendeto.schoolapp.network.util.OSSUtil;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.FileUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.OpenFileUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SoftKeyBoardListener;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.WebLoadUtil;
import org.zendeto.schoolapp.util.permission.PermissionUtils;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.zendeto.schoolapp.widget.dialog.ProgressDialog;
import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the WhileView for its presenter, so the presenter's results arrive through the
 * overridden callbacks below; every click target is routed through the single onClick.
 */
public class WhileTaskActivity extends BaseTitleActivity implements WhileView, View.OnClickListener {


    /**
     * Bottom bar that is hidden while the soft keyboard is open and shown again after it closes.
     */
    @BindView(R.id.ll_bottom_layout)
    LinearLayout ll_bottom_layout;

    /**
     * Built with this activity as its view, so every result comes back through the WhileView
     * callbacks in this class.
     */
    private WhileTaskPresenter mWhileTaskPresenter = new WhileTaskPresenter(this);

    /**
     * mChoiceQuestionAdapter lists the questions; mChoiceAdapter is reassigned each time a
     * question row binds, so it only holds the most recently created option adapter.
     */
    private BaseRecyclerViewAdapter mChoiceQuestionAdapter, mChoiceAdapter;
    private String courseworkId;   //作业id
    private String entityId;
    private String courseId;
    private String sectionId;
    /**
     * Set by getSectionCourseDetailSuccess; commitWork does nothing while it is still null.
     */
    private InsertSectionCourseDetailVo mInsertSectionCourseDetailVo;
    /**
     * Job type from the course work model, or null; it decides which panels show and which parts
     * commitWork gathers and checks.
     */
    private String jobType;
    /**
     * Filled only by initChoice; editJob matches earlier answers against it, so it stays null for
     * job types that never call initChoice.
     */
    private List<InsertSectionCourseDetailVo.SubjectMode> subjectModelList;
    private ProgressDialog mProgressDialog;
    /**
     * Set in editJob from the same Intent extra and sent with the commit.
     */
    private String memberSubmitWorkId;
    /**
     * Recreated on every detail callback with the default visibility; visible() and commitWork
     * write into it, so both need that callback to have run.
     */
    private CommitWorkVo mCommitWorkVo;
    private BaseRecyclerViewAdapter mGridLayoutAdapter;

    @BindView(R.id.tv_btn_ok)
    ConfirmButton tv_btn_ok;
    @BindView(R.id.tv_close)
    TextView tv_close;
    @BindView(R.id.rv_recourse)
    RecyclerView rv_recourse;
    @BindView(R.id.rl_choice_question)
    RecyclerView rl_choice_question;
    @BindView(R.id.cl_image_text)
    ConstraintLayout cl_image_text;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.tv_work_title)
    TextView tv_work_title;
    @BindView(R.id.tv_all_people)
    TextView tv_all_people;
    @BindView(R.id.tv_manager)
    TextView tv_manager;
    @BindView(R.id.tv_retract)
    TextView tv_retract;
    @BindView(R.id.appCompatEditText)
    EditText appCompatEditText;
    @BindView(R.id.rl_img)
    View rl_img;
    @BindView(R.id.rl_ppt)
    View rl_ppt;
    @BindView(R.id.rl_video)
    View rl_video;
    /**
     * True while the web view is expanded to its full content height.
     */
    private boolean isRetract;

    /**
     * Attachments in display order, shared by the grid adapter, the upload callbacks, editJob and
     * commitWork; the three select methods refuse to open a picker once it holds 9 entries.
     */
    private List<WorkResource> List = new ArrayList<>();

    @Override
    protected void initViews() {
        super.initViews();
        // Sets the screen title to the coursework details caption.
        setTitle("作业详情");

        courseworkId = getIntent().getStringExtra("courseWorkId");
        entityId = getIntent().getStringExtra("entityId");
        courseId = getIntent().getStringExtra("courseId");
        sectionId = getIntent().getStringExtra("sectionId");
        // Local only; the field of the same name is filled later in editJob from the same extra.
        String memberSubmitWorkId = getIntent().getStringExtra("memberSubmitWorkId");

        // Listeners and the grid are set up after this request is started, which is why editJob
        // checks mGridLayoutAdapter for null before notifying it.
        mWhileTaskPresenter.getSectionCourseDetail(courseworkId, sectionId, memberSubmitWorkId);
        initLisenner();
        initRv();
    }

    private void initRv() {
        // Attachments show three per row.
        rv_recourse.setLayoutManager(new GridLayoutManager(WhileTaskActivity.this, 3));
        rv_recourse.setAdapter(getGridLayoutAdapter());
    }

    /**
     * Wraps the List field itself, so adds and removes elsewhere show up after a notify on
     * mGridLayoutAdapter.
     */
    private RecyclerView.Adapter getGridLayoutAdapter() {
        mGridLayoutAdapter = new BaseRecyclerViewAdapter<WorkResource, BaseRecyclerViewViewHolder>(this,
                List, R.layout.item_imge) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, WorkResource workResource, int position) {
                ImageView imageView = holder.getView(R.id.iv_img);
                View rl_layout = holder.getView(R.id.rl_layout);
                String resourceUrl = workResource.getResourceUrl();
                ImageView iv_close = holder.getView(R.id.iv_close);
                // Every tile gets a close button that removes its entry by the bound position and
                // redraws the whole grid.
                iv_close.setVisibility(View.VISIBLE);
                iv_close.setOnClickListener(view -> {
                    List.remove(position);
                    notifyDataSetChanged();
                });

                // An entry with an empty URL only hides its image; the tile and its close button
                // stay.
                if (!TextUtils.isEmpty(workResource.getResourceUrl())) {
                    if (FileUtils.checkImageResource(resourceUrl)) {
                        PICImageLoader.displayImage(resourceUrl, imageView);
                        imageView.setVisibility(View.VISIBLE);
                        rl_layout.setOnClickListener(view -> {
                            // Builds the viewer's list from image entries only. Example: List
                            // [a.jpg, b.mp4, c.png] and a tap on c.png give [a.jpg, c.png] and
                            // startKey 1.
                            ArrayList<ImageItem> list = new ArrayList<>();

                            for (int i = 0; i < List.size(); i++) {
                                String resourceUrl1 = List.get(i).getResourceUrl();
                                if (FileUtils.checkImageResource(resourceUrl1)) {
                                    ImageItem imageItem = new ImageItem();
                                    imageItem.setImagePath(List.get(i).getResourceUrl());
                                    list.add(imageItem);
                                }
                            }

                            // If the same URL appears twice, the last match wins as the start
                            // index.
                            int startKey = 0;
                            for (int i = 0; i < list.size(); i++) {
                                if (list.get(i).getImagePath().equals(resourceUrl)) {
                                    startKey = i;
                                }
                            }

                            CameraUtil.picMultiplePictures(WhileTaskActivity.this, startKey, list);
                        });
                    } else if (FileUtils.checkVideoResoucre(resourceUrl)) {
                        imageView.setImageResource(R.drawable.work_video_bg);
                        rl_layout.setOnClickListener(view -> {
                            Intent intent = new Intent(WhileTaskActivity.this, SimplePlayerActivity.class);
                            intent.putExtra("VIDEO_URL", resourceUrl);
                            WhileTaskActivity.this.startActivity(intent);
                        });
                    } else {
                        imageView.setImageResource(R.drawable.work_pdf_bg);
                        rl_layout.setOnClickListener(view -> {
                            Intent intent = new Intent(WhileTaskActivity.this, LookPdfActivity.class);
                            intent.putExtra("pdfFile", workResource.getCompressPath());
                            WhileTaskActivity.this.startActivity(intent);
                        });
                    }
                } else {
                    imageView.setVisibility(View.GONE);

                }
            }
        };
        return mGridLayoutAdapter;
    }

    private void initLisenner() {
        // Every click target goes to onClick, which switches on the view id.
        tv_close.setOnClickListener(this);
        tv_btn_ok.setOnClickListener(this);
        tv_all_people.setOnClickListener(this);
        tv_manager.setOnClickListener(this);
        tv_retract.setOnClickListener(this);
        rl_img.setOnClickListener(this);
        rl_ppt.setOnClickListener(this);
        rl_video.setOnClickListener(this);

        // Hides the bottom bar while the keyboard is up so it does not sit above the text box.
        SoftKeyBoardListener.setListener(WhileTaskActivity.this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                ll_bottom_layout.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // Shows the bar again 500 ms after the keyboard hides, using a Handler on the
                // current thread's looper.
                new Handler().postDelayed(() -> ll_bottom_layout.setVisibility(View.VISIBLE), 500);
            }
        });
    }

    /**
     * Outer list: one row per question, each holding its own option list.
     */
    private RecyclerView.Adapter getChoiceQuestionAdapter(List<InsertSectionCourseDetailVo.SubjectMode> subjectModes) {
        mChoiceQuestionAdapter = new BaseRecyclerViewAdapter<InsertSectionCourseDetailVo.SubjectMode, BaseRecyclerViewViewHolder>(
                this, subjectModes, R.layout.item_choice_question) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, InsertSectionCourseDetailVo.SubjectMode subjectMode, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                // Example: position 0, stem "X", type T gives the title "1 X（T）" with full-width
                // parentheses.
                tv_title.setText((position + 1) + " " + subjectMode.getStem() + "（" + subjectMode.getQuestionType() + "）");
                RecyclerView rl_choice = holder.getView(R.id.rl_choice);
                rl_choice.setLayoutManager(new LinearLayoutManager(WhileTaskActivity.this));
                rl_choice.hasFixedSize();
                // Passes the row position so an option tap can refresh this question row.
                rl_choice.setAdapter(getChoiceAdapter(subjectMode.getSubjectOptionsModels(), subjectMode.getQuestionType(), position));
            }

        };

        return mChoiceQuestionAdapter;
    }

    /**
     * Inner list for one question; questionType picks exclusive or toggle selection and pos is the
     * outer row to refresh.
     */
    private RecyclerView.Adapter getChoiceAdapter(List<InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel> subjectOptionsModel,
                                                  String questionType, int pos) {
        mChoiceAdapter = new BaseRecyclerViewAdapter<InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel, BaseRecyclerViewViewHolder>
                (this, subjectOptionsModel, R.layout.item_choice) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel optionsModel, int position) {
                CheckBox cb_choice = holder.getView(R.id.cb_choice);
                TextView tv_content = holder.getView(R.id.tv_content);
                LinearLayout ll_layout = holder.getView(R.id.ll_layout);
                tv_content.setText(optionsModel.getOptionValue());
                // The checkbox only mirrors the model's select flag; taps change the flag and then
                // redraw.
                cb_choice.setChecked(optionsModel.isSelect());
                ll_layout.setOnClickListener(view -> {
                    // Single-choice and true/false questions are exclusive. Example: options A, B,
                    // C with A selected; tapping B clears A and C and selects B.
                    if ("单选题".equals(questionType) ||
                            "判断题".equals(questionType)) {
                        for (int i = 0; i < subjectOptionsModel.size(); i++) {

                            InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel optionsModel1 = subjectOptionsModel.get(i);
                            if (i == position) {
                                optionsModel1.setSelect(true);
                            } else {
                                optionsModel1.setSelect(false);
                            }
                        }
                    } else {
                        // Every other type toggles just the tapped option, allowing several
                        // answers.
                        if (optionsModel.isSelect()) {
                            optionsModel.setSelect(false);
                        } else {
                            optionsModel.setSelect(true);
                        }
                    }
                    // Redraws the outer row, which rebinds it and builds a fresh option adapter
                    // from the updated flags.
                    mChoiceQuestionAdapter.notifyItemChanged(pos);
                });
            }
        };

        return mChoiceAdapter;
    }


    @Override
    public void getSectionCourseDetailSuccess(InsertSectionCourseDetailVo insertSectionCourseDetailVo) {
        // Kept for commitWork and initChoice.
        mInsertSectionCourseDetailVo = insertSectionCourseDetailVo;

        mCommitWorkVo = new CommitWorkVo();
        // Each detail load starts a fresh submission object whose visibility defaults to everyone.
        mCommitWorkVo.setVisible("A");  //默认全体人员可见

        InsertSectionCourseDetailVo.CourseWorkModel courseWorkModel = insertSectionCourseDetailVo.getCourseWorkModel();
        if (courseWorkModel != null) {
            String workTitle = courseWorkModel.getWorkTitle();
            String workUrl = courseWorkModel.getWorkUrl();
            if (!TextUtils.isEmpty(workTitle)) {
                tv_work_title.setText("           " + workTitle);
            }
            // Without a URL the web view and its expand toggle are both hidden.
            if (!TextUtils.isEmpty(workUrl)) {
                WebLoadUtil.loadUrl4Static(webView, workUrl);
            } else {
                webView.setVisibility(View.GONE);
                tv_retract.setVisibility(View.GONE);
            }

        }
        // Null when the model is missing, which makes commitWork require both text and answers.
        jobType = courseWorkModel != null ? courseWorkModel.getJobType() : null;  //作业类型

        // Skipped without a model because initChoice dereferences the course work model.
        if (courseWorkModel != null) {
            setJobTypeDisPlay();
        }
        // Runs after setJobTypeDisPlay so that initChoice has already filled subjectModelList
        // before earlier answers are matched to it.
        editJob();

    }

    /**
     * 设置题目显示
     */
    public void initChoice() {
        // Requires a stored detail object with a non-null course work model.
        rl_choice_question.setLayoutManager(new LinearLayoutManager(this));
        subjectModelList = mInsertSectionCourseDetailVo.getCourseWorkModel().getSubjectModelList();
        rl_choice_question.setAdapter(getChoiceQuestionAdapter(subjectModelList));
    }

    /**
     * Image-text shows only the text panel, question-bank only the questions, combined both; an
     * empty type also shows both, while an unknown non-empty type changes nothing and builds no
     * question list.
     */
    public void setJobTypeDisPlay() {
        if (!TextUtils.isEmpty(jobType)) {
            switch (jobType) {
                case "图文作业":
//                    图文作业
                    cl_image_text.setVisibility(View.VISIBLE);
                    rl_choice_question.setVisibility(View.GONE);
                    break;
                case "题库作业"://题库作业
                    cl_image_text.setVisibility(View.GONE);
                    rl_choice_question.setVisibility(View.VISIBLE);
                    initChoice();
                    break;
                case "综合作业":
//                    综合作业 既有题库作业 又有图文作业
                    cl_image_text.setVisibility(View.VISIBLE);
                    rl_choice_question.setVisibility(View.VISIBLE);
                    initChoice();
                    break;
            }
        } else {
            cl_image_text.setVisibility(View.VISIBLE);
            rl_choice_question.setVisibility(View.VISIBLE);
            initChoice();
        }
    }

    /**
     * Tells event subscribers to refresh details, returns RESULT_OK to the caller and closes.
     */
    @Override
    public void commitSuccess() {
        ToastUtil.toastShortMessage("提交作业成功");
        EventBus.getDefault().post(new RefreshDetailsEvent());
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void uploadSuccess(List<String> urls) {
        // Posts to the UI thread because the grid adapter and views must be touched there.
        runOnUiThread(() -> {
            // Each returned URL becomes one new grid entry; an empty or null list changes nothing.
            if (!ValidationUtil.isEmpty(urls)) {
                for (String url : urls) {
                    WorkResource resource = new WorkResource();
                    resource.setResourceUrl(url);
                    List.add(resource);
                }
                mGridLayoutAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void uploadVideoSuccess(String videoUrl, String imgUrl, String videoAspectRatio) {
        // Closes the progress dialog opened by onPublishProgress.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        // Only the video URL becomes a grid entry; imgUrl and videoAspectRatio are not stored.
        WorkResource resource = new WorkResource();
        resource.setResourceUrl(videoUrl);
        List.add(resource);
        mGridLayoutAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPublishProgress(long current, long max) {
        // Creates the dialog once and shows it on the first progress report.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
        // Multiplies in long before dividing to keep precision. Example: current 512, max 2048
        // gives 25.
        int progress = (int) (current * 100 / max);
        mProgressDialog.setProgress(progress);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_all_people:
                //所有人可见
                visible("A");
                break;
            case R.id.tv_manager:
                //管理人员可见
                visible("B");
                break;
            case R.id.tv_retract:
                // Expanding uses MATCH_PARENT width and WRAP_CONTENT height to show the whole
                // page; collapsing returns to a fixed 300-pixel height.
                if (!isRetract) {
                    webView.setLayoutParams(new LinearLayout.LayoutParams(-1,
                            -2));
                    isRetract = true;
                    tv_retract.setText("收起全文");
                } else {
                    webView.setLayoutParams(new LinearLayout.LayoutParams(-1, 300));
                    tv_retract.setText("展开全文");
                    isRetract = false;
                }

                break;
            case R.id.tv_btn_ok:
                //提交作业
                commitWork();
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.rl_img:
                //选择图片
                selectImage();
                break;
            case R.id.rl_ppt:
                //选择PDF文件
                selectFile();
                break;
            case R.id.rl_video:
                //调用摄像机
                selectVideo();
                break;
        }
    }

    /**
     * Builds CommitWorkVo from the text box, attachments and selected options, then hands it to
     * the presenter; any failed check shows a toast and sends nothing.
     */
    private void commitWork() {
        if (null == mInsertSectionCourseDetailVo) {
            return;
        }

        // Every type except question-bank must have written content.
        if (!"题库作业".equals(jobType)) {
            if (TextUtils.isEmpty(appCompatEditText.getText().toString())) {
                ToastUtil.toastShortMessage("请填写作业内容");
                return;
            }

            mCommitWorkVo.setWorkContent(appCompatEditText.getText().toString());
            // Joins non-empty URLs with commas and drops the trailing one. Example: u1 and u2 give
            // "u1,u2," and then "u1,u2".
            if (List.size() > 0) {
                StringBuilder workResources = new StringBuilder();
                for (WorkResource resource : List) {
                    if (!TextUtils.isEmpty(resource.getResourceUrl())) {
                        workResources.append(resource.getResourceUrl()).append(",");
                    }
                }
                String string = workResources.toString();
                String workPic = string.substring(0, string.length() - 1);
                mCommitWorkVo.setWorkPic(workPic);
            }
        }

        InsertSectionCourseDetailVo.CourseWorkModel courseWorkModel = mInsertSectionCourseDetailVo.getCourseWorkModel();
        mCommitWorkVo.setCourseId(mInsertSectionCourseDetailVo.getCourseId());
        mCommitWorkVo.setEntityId(mInsertSectionCourseDetailVo.getEntityId());
        mCommitWorkVo.setSectionId(mInsertSectionCourseDetailVo.getSectionId());
        // Comes from editJob, so it is only set when the Intent carried a previous submission.
        mCommitWorkVo.setMemberSubmitWorkId(memberSubmitWorkId);

        // Copies the course work model's fields into the submission bean, since the submission
        // uses a separate type.
        CommitWorkVo.CourseWorkModelBean courseWorkModelBean = new CommitWorkVo.CourseWorkModelBean();
        courseWorkModelBean.setAgencyId(courseWorkModel.getAgencyId());
        courseWorkModelBean.setCourseWorkId(courseWorkModel.getCourseWorkId());
        courseWorkModelBean.setTotalNumber(courseWorkModel.getTotalNumber());
        courseWorkModelBean.setWorkTitle(courseWorkModel.getWorkTitle());
        courseWorkModelBean.setWorkType(courseWorkModel.getWorkType());
        courseWorkModelBean.setWorkUrl(courseWorkModel.getWorkUrl());
        courseWorkModelBean.setValidStatus(courseWorkModel.getValidStatus());
        // Every type except image-text sends answers.
        if (!"图文作业".equals(jobType)) {
            List<InsertSectionCourseDetailVo.SubjectMode> subjectModelList = courseWorkModel.getSubjectModelList();
            if (!ValidationUtil.isEmpty(subjectModelList)) {
                List<CommitWorkVo.CourseWorkModelBean.SubjectModelListBean> subjectModelListBeans = new ActionList();
                for (InsertSectionCourseDetailVo.SubjectMode subjectMode : subjectModelList) {
                    CommitWorkVo.CourseWorkModelBean.SubjectModelListBean subjectModelListBean = new CommitWorkVo.CourseWorkModelBean.SubjectModelListBean();
                    subjectModelListBean.setAnswer(subjectMode.getAnswer());
                    subjectModelListBean.setCourseWorkId(subjectMode.getCourseWorkId());
                    subjectModelListBean.setNumber(subjectMode.getNumber());
                    subjectModelListBean.setStem(subjectMode.getStem());
                    subjectModelListBean.setQuestionType(subjectMode.getQuestionType());
                    subjectModelListBean.setSubjectId(subjectMode.getSubjectId());

                    // Collects the option keys of selected options in list order.
                    List<InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel> subjectOptionsModels = subjectMode.getSubjectOptionsModels();
                    ArrayList<String> list = new ArrayList<>();
                    for (int i = 0; i < subjectOptionsModels.size(); i++) {
                        InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel subjectOptionsModel = subjectOptionsModels.get(i);
                        if (subjectOptionsModel.isSelect()) {
                            list.add(subjectOptionsModel.getSubjectOption());
                        }
                    }
                    // Example: options A and C selected give the user answer "A,C".
                    if (list.size() > 0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for (int i = 0; i < list.size(); i++) {
                            String s = list.get(i);
                            if (i == list.size() - 1) {
                                stringBuilder.append(s);
                            } else {
                                stringBuilder.append(s).append(",");
                            }
                        }
                        subjectModelListBean.setUserAnswer(stringBuilder.toString());
                        subjectModelListBeans.add(subjectModelListBean);
                    } else {
                        ToastUtil.toastShortMessage("请做完全部题目");
                        return;
                    }
                }
                courseWorkModelBean.setSubjectModelList(subjectModelListBeans);
            }
        }
        mCommitWorkVo.setCourseWorkModel(courseWorkModelBean);
        // The presenter reports success through commitSuccess.
        mWhileTaskPresenter.insertSectionCourseDetail(mCommitWorkVo);
    }

    /**
     * 选择图片上传
     */
    public void selectImage() {
        // If the storage check fails, the method returns without any message.
        if (!PermissionUtils.isExternalStorageManage(this)) {
            return;
        }

        // Asks the picker for the remaining room. Example: 6 entries allow up to 3 more images.
        if (List.size() < 9) {
            PermissionUtils.requestPermissions(WhileTaskActivity.this, 1000,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            CameraUtil.openDialogNoCut(WhileTaskActivity.this,
                                    0, 9 - List.size());
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean alwaysDenied) {
                            GlobalUtil.showToast(getResources()
                                    .getString(R.string.tip_deny_camera_permission));
                        }
                    });
        } else {
            ToastUtil.toastShortMessage("最多可以提交9个资源");
        }
    }

    /**
     * 调用摄像机
     */
    public void selectVideo() {
        // Same storage check and 9-entry cap as selectImage.
        if (!PermissionUtils.isExternalStorageManage(this)) {
            return;
        }
        if (List.size() < 9) {
            PermissionUtils.requestPermissions(this, 1000,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            CameraUtil.openDialogVideo(WhileTaskActivity.this, 100);
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean alwaysDenied) {
                            GlobalUtil.showToast(getResources()
                                    .getString(R.string.tip_deny_camera_permission));
                        }
                    });
        } else {
            ToastUtil.toastShortMessage("最多可以提交9个资源");
        }
    }

    /**
     * Opens a single-file PDF picker with request code 1, which onActivityResult handles.
     */
    public void selectFile() {
        if (!PermissionUtils.isExternalStorageManage(this)) {
            return;
        }

        if (List.size() < 9) {
            PermissionUtils.requestPermissions(this, 1000,
                    new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"},
                    new PermissionUtils.OnPermissionListener() {
                        @Override
                        public void onPermissionGranted() {
                            FileSelector.from(WhileTaskActivity.this)
                                    .isSingle()
                                    .setFileTypes("pdf")
                                    .setSortType(0)
                                    .requestCode(1)
                                    .start();
                        }

                        @Override
                        public void onPermissionDenied(String[] permissions, boolean alwaysDenied) {
                            GlobalUtil.showToast(getResources()
                                    .getString(R.string.tip_deny_camera_permission));
                        }
                    });
        } else {
            ToastUtil.toastShortMessage("最多可以提交9个资源");
        }
    }


    /**
     * Routes picker results by request code; a cancelled picker changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers leave everything unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CameraUtil.REQUEST_CAMERA:
                case CameraUtil.REQUEST_ALBUM:
                    List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(localMedias)) {
                        // Uploads every picked image; the URLs come back through uploadSuccess.
                        mWhileTaskPresenter.uploadImage(localMedias, localMedias.size());
                    }
                    break;
                case CameraUtil.REQUEST_VIDEO:
                    List<LocalMedia> localMedias1 = PictureSelector.obtainMultipleResult(data);
                    if (!ValidationUtil.isEmpty(localMedias1)) {
                        // Only the first picked video is uploaded.
                        uploadVideo(localMedias1.get(0).getRealPath(), this);
                    }
                    break;
                case 1:      //文件类型选择
                    if (data != null) {
                        // The picker runs in single mode, so the joined path normally holds one
                        // file.
                        ArrayList<EssFile> essFiles = data.getParcelableArrayListExtra("extra_result_selection");
                        StringBuilder path = new StringBuilder();
                        for (EssFile essFile : essFiles) {
                            path.append(essFile.getAbsolutePath());
                        }
                        unloadFile(path.toString());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Uploads a picked file to OSS under a new key of a 32-character UUID plus the file's
     * extension, then adds a grid entry on success.
     */
    private void unloadFile(String path) {

        String fileType = OpenFileUtil.getFileExtension(path);
        final String objectKey = StringUtils.get32UUID() + "." + fileType;
        showLoading(true);

        OSSUtil.uploadFile(this, path, objectKey, new OSSUtil.OnFileUpLoadListener() {
            @Override
            public void onSuccess(String relativePath, String url) {
                WhileTaskActivity.this.runOnUiThread(() -> {
                    hideLoading();
                    WorkResource workResource = new WorkResource();
                    // The relative path becomes the entry's URL sent with the commit, and the full
                    // URL is kept as compressPath for opening the PDF.
                    workResource.setResourceUrl(relativePath);
                    workResource.setCompressPath(url);
                    List.add(workResource);
                    mGridLayoutAdapter.notifyDataSetChanged();
                });
            }

            @Override
            public void onFailure(String errCode, String errMsg) {
                hideLoading();
                // Shows the error code and message joined by "==".
                ToastUtil.toastShortMessage(errCode + "==" + errMsg);
            }

            @Override
            public void onProgress(long progress, long total) {

            }
        });
    }


    /**
     * Forwards the local video path to the presenter with a null second argument.
     */
    private void uploadVideo(String filePath, WhileTaskActivity activity) {
        mWhileTaskPresenter.uploadVideoImage(filePath, null);
    }

    /**
     * 是否给所有人可见
     */
    private void visible(String value) {
        mCommitWorkVo.setVisible(value);
        if ("B".equals(value)) {
            tv_manager.setTextColor(Color.parseColor("#333333"));
            tv_manager.setBackgroundResource(R.drawable.common_round_solid_bg);
            tv_all_people.setTextColor(Color.parseColor("#999999"));
            tv_all_people.setBackgroundResource(R.drawable.common_round_gray_bg1);
        } else {
            tv_all_people.setTextColor(Color.parseColor("#333333"));
            tv_all_people.setBackgroundResource(R.drawable.common_round_solid_bg);
            tv_manager.setTextColor(Color.parseColor("#999999"));
            tv_manager.setBackgroundResource(R.drawable.common_round_gray_bg1);
        }
    }

    /**
     * Restores an earlier submission only when the Intent carries memberSubmitWorkId, filling the
     * options, visibility, text and attachments from extras.
     */
    public void editJob() {

        Intent intent = getIntent();
        memberSubmitWorkId = intent.getStringExtra("memberSubmitWorkId");

        if (!TextUtils.isEmpty(memberSubmitWorkId)) {

            String userOptionStr = intent.getStringExtra("userOptionStr");
            // The answer string holds one entry per question separated by "#", each entry a comma
            // list of option keys.
            List<String> strings = StringUtils.subList(userOptionStr, "#");

            if (!ValidationUtil.isEmpty(strings)) {
                if (!ValidationUtil.isEmpty(subjectModelList)) {
                    // Answers are applied only when the entry count equals the question count;
                    // otherwise every question is left as loaded.
                    if (strings.size() == subjectModelList.size()) {
                        for (int i = 0; i < subjectModelList.size(); i++) {
                            InsertSectionCourseDetailVo.SubjectMode subjectMode = subjectModelList.get(i);
                            String string = strings.get(i);
                            // A question whose entry is the literal text "null" keeps no
                            // selection. Example: "A#B,C" with two questions selects A in the
                            // first and B and C in the second.
                            if (!"null".equals(string)) {
                                List<InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel> subjectOptionsModels = subjectMode.getSubjectOptionsModels();
                                List<String> strings1 = StringUtils.subList(string, ",");
                                if (!ValidationUtil.isEmpty(strings1)) {
                                    for (String options : strings1) {
                                        for (int j = 0; j < subjectOptionsModels.size(); j++) {
                                            InsertSectionCourseDetailVo.SubjectMode.SubjectOptionsModel subjectOptionsModel = subjectOptionsModels.get(j);
                                            if (options.equals(subjectOptionsModel.getSubjectOption())) {
                                                subjectOptionsModel.setSelect(true);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Null when the job type never built the question list.
                        if (mChoiceQuestionAdapter != null) {
                            mChoiceQuestionAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            String visible = intent.getStringExtra("visible");
            // A missing extra passes null, which highlights the everyone chip.
            visible(visible);

            String workContent = intent.getStringExtra("workContent");
            appCompatEditText.setText(workContent);

            String workPic = intent.getStringExtra("workPic");
            // Each comma-separated URL becomes a grid entry, in order.
            List<String> strings1 = StringUtils.subList(workPic, ",");
            if (!ValidationUtil.isEmpty(strings1)) {
                for (String url : strings1) {
                    WorkResource resource = new WorkResource();
                    resource.setResourceUrl(url);
                    List.add(resource);
                    if (mGridLayoutAdapter != null) {
                        mGridLayoutAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    protected int getContentResId() {
        // Layout that holds every view bound above.
        return R.layout.activity_while_task;
    }
}
