/*
 * Shows one submitted assignment: the submitter's text, attached images, videos and other files,
 * the teacher's correction and star score, the answered choice questions, likes and threaded
 * comments, and lets the submitter edit or delete it. initViews reads the submission id from the
 * launching intent and asks WhileTaskDetailsPresenter for the detail. The answer arrives in
 * pageSectionCourseWorkBeanSuccess, which stores it in timeString, and setData and its helpers
 * render everything from that object. Likes, comments, comment deletion, sharing and work deletion
 * are each sent to the presenter and answered through the matching WhileTaskDetailsView callback,
 * which either edits timeString in place or fetches the detail again. Leaving the screen posts a
 * RefreshWorkList event that carries the incoming position, type and submission id back to the
 * list that opened it.
 */
package org.zendeto.schoolapp.module.task.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.event.course.RefreshWorkList;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.main.constant.HomeConstant;
import org.zendeto.schoolapp.module.task.presenter.WhileTaskDetailsPresenter;
import org.zendeto.schoolapp.module.task.view.WhileTaskDetailsView;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.FileUtils;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.ListPopWindow;
import org.zendeto.schoolapp.widget.RatingBar;
import org.zendeto.schoolapp.widget.dialog.ShareCourseDialog;
import org.zendeto.schoolapp.widget.dialog.TipDialog;
import org.zendeto.schoolapp.widget.dialog.WorkCommentDialog;
import org.zendeto.schoolapp.widget.dialog.WorkDeleteCommentDialog;
import org.zendeto.schoolapp.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.schoolapp.widget.ninegridimageview.SixGridImageView;
import org.greenrobot.eventbus.EventBus;

/**
 * @desc 作业详情界面
 */
public class WhileTaskDetailsActivity extends BaseTitleActivity implements WhileTaskDetailsView {
    /**
     * ButterKnife fills these fields from the layout given by getContentResId. tv_change is an
     * ImageView despite its name, and it anchors the submitter's edit/delete popup.
     */
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_change)
    ImageView tv_change;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_work_count)
    TextView tv_work_count;
    /**
     * Clicking rl_pinglun opens the comment dialog for a top-level comment. Clicking rl_zan
     * toggles the current user's like.
     */
    @BindView(R.id.rl_pinglun)
    RelativeLayout rl_pinglun;
    @BindView(R.id.rl_zan)
    RelativeLayout rl_zan;
    @BindView(R.id.rb_star)
    RatingBar rb_star;
    /**
     * Wraps the star rating. setData hides it together with rb_star when the score is 0.
     */
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.tv_correctingContent)
    TextView tv_correctingContent;
    @BindView(R.id.tv_zan)
    TextView tv_zan;
    @BindView(R.id.tv_user_zan)
    TextView tv_user_zan;
    @BindView(R.id.tv_pinglun)
    TextView tv_pinglun;
    /**
     * Shows the submitted work's attachments. rv_theacer_pinglun below shows the correction's
     * attachments, and setData feeds both through a BosumNineGridAdapter.
     */
    @BindView(R.id.rv_resource)
    SixGridImageView rv_resource;

    @BindView(R.id.rv_theacer_pinglun)
    SixGridImageView rv_theacer_pinglun;

    /**
     * Lists the top-level comments. Each row can hold a nested list of replies.
     */
    @BindView(R.id.rv_user_pinglun)
    RecyclerView rv_user_pinglun;

    @BindView(R.id.tv_date)
    TextView tv_date;

    /**
     * Lists each answered question together with its options, marked against the user's answer.
     */
    @BindView(R.id.rl_choice_question)
    RecyclerView rl_choice_question;

    @BindView(R.id.iv_zan)
    ImageView iv_zan;

    @BindView(R.id.iv_share)
    ImageView iv_share;


    @BindView(R.id.tv_concentration)
    TextView tv_concentration;

    /**
     * Holds the like/comment area. setData hides it when the job type is "题库作业".
     */
    @BindView(R.id.ll_pinglun_layout)
    LinearLayout ll_pinglun_layout;


    @BindView(R.id.rl_right)
    LinearLayout rl_right;

    @BindView(R.id.tv_dover_head)
    TextView tv_dover_head;

    /**
     * Built with this activity as its view, so the presenter's results come back through the
     * WhileTaskDetailsView methods implemented below.
     */
    WhileTaskDetailsPresenter mPresenter = new WhileTaskDetailsPresenter(this);

    /**
     * Each field holds the adapter most recently built by its factory method, and every call to
     * that method replaces it. setPingLunData checks userPinLunAdapter to decide whether to reuse
     * the existing list or build a new one.
     */
    private BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder> mGridLayoutAdapter;
    private BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder> userPinLunAdapter;
    private BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder> getUserPinLun_chindAdapter;
    private BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder> getPingLunImageAdapter;
    private BaseRecyclerViewAdapter<PageSectionCourseWorkBean.CourseWorkDetailsBean, BaseRecyclerViewViewHolder> mChoiceQuestionAdapter;
    private BaseRecyclerViewAdapter<PageSectionCourseWorkBean.CourseWorkDetailsBean.SubjectOptionsModelsBean, BaseRecyclerViewViewHolder> mChoiceAdapter;

    /**
     * Read from the intent in initViews. It keys every detail, like, delete and share request, and
     * every RefreshWorkList event.
     */
    String memberSubmitWorkId;

    private String memberId;

    /**
     * True when the current user's name appears in the detail's spots list. setZanData sets it,
     * and the like click sends it to the presenter as the state before toggling.
     */
    private boolean isZan;

    /**
     * Chooses in pageSectionCourseWorkBeanSuccess between a full render and a comments-only
     * refresh. While it is false, each response rebuilds the whole page.
     */
    private boolean isInin;

    /**
     * The current assignment detail, which every render and action reads from. It is null until
     * the first response arrives, so setData and the click handlers must not run before then.
     */
    private PageSectionCourseWorkBean timeString;

    /**
     * The current user's display name. Likes and comment ownership are matched against it by plain
     * string equality.
     */
    private String userName;

    private WorkCommentDialog workCommentDialog;

    private WorkDeleteCommentDialog mDeleteCommentDialog;

    /**
     * Cover images taken from the intent and placed into the share card in xmWeixinAuthUrl.
     */
    private String shareImageUrl;

    private String shareImageUrl2;

    private ShareCourseDialog mShareCourseDialog;

    /**
     * Compared with the submitter's memberId to decide whether the edit/delete button is shown. It
     * is also appended to the share URL.
     */
    private String userId;

    /**
     * Read from the intent with 0 as the default and sent back unchanged in RefreshWorkList, so
     * the caller can find the affected list row.
     */
    private int position;

    private int type;

    @Override
    protected int getContentResId() {
        return R.layout.activity_while_task_details;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("作业详情");
        userName = UserManager.instance.getUserInfo().getCustomerName();
        userId = UserManager.instance.getUserId();
        memberSubmitWorkId = getIntent().getStringExtra("memberSubmitWorkId");
        shareImageUrl = getIntent().getStringExtra("shareImageUrl");
        shareImageUrl2 = getIntent().getStringExtra("shareImageUrl2");
        position = getIntent().getIntExtra("position", 0);
        type = getIntent().getIntExtra("type", 0);
        // Only starts the request. Rendering happens later in pageSectionCourseWorkBeanSuccess, so
        // nothing in initViews may touch timeString.
        mPresenter.getPageSectionCourseWorkDetail(memberSubmitWorkId);
        rl_right.setVisibility(View.VISIBLE);
        // The toolbar back arrow also posts the refresh event and returns RESULT_OK before
        // finishing, unlike the system back key, which sets no result.
        setLeftMenu(R.drawable.common_back, v -> {
            EventBus.getDefault().post(new RefreshWorkList(position, type, memberSubmitWorkId));
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Renders the whole page from timeString and wires the click listeners that need it. Calling
     * it again rebuilds every section and replaces those listeners.
     */
    private void setData() {
        PICImageLoader.displayImage(timeString.getHeadUrl(), circleImageView);
        memberId = timeString.getMemberId();
        // The edit/delete button is shown only when a non-empty userId equals the submitter's
        // memberId, so a missing login id hides it.
        if (TextUtils.isEmpty(userId) || !userId.equals(memberId)) {
            tv_change.setVisibility(View.GONE);
        } else {
            tv_change.setVisibility(View.VISIBLE);
        }
        tv_name.setText(timeString.getCustomerName());
        // An empty text and the server's sentinel text "题库作业无内容" both hide the content view. Any
        // other text is shown as-is.
        if (!TextUtils.isEmpty(timeString.getWorkContent())) {
            if ("题库作业无内容".equals(timeString.getWorkContent())) {
                tv_content.setVisibility(View.GONE);
            } else {
                tv_content.setText(timeString.getWorkContent());
            }
        } else {
            tv_content.setVisibility(View.GONE);
        }
        tv_work_count.setText(timeString.getWorkTitle());
        tv_date.setText(timeString.getSubmitDate());

        // A parentId of "0" marks a top-level comment. Row clicks in the comment lists pass a
        // comment id instead, which makes the new comment a reply.
        rl_pinglun.setOnClickListener(v -> {
            initPingLunDiaLog(0, timeString, "0", null);
        });
        setZanData();

        // The comment counter shows only the number of top-level entries. Nested replies inside
        // child lists are not added to it.
        if (!ValidationUtil.isEmpty(timeString.getComment())) {
            tv_pinglun.setText(timeString.getComment().size() + "");
        } else {
            tv_pinglun.setText("0");

        }

        //作业内容
        String workPic = timeString.getWorkPic();
        // Attachments arrive as one comma-separated string. For example, "a.jpg,b.mp4" yields two
        // ImageItems, and a string with no comma yields a single item holding the whole value.
        if (!TextUtils.isEmpty(workPic)) {
            List<ImageItem> imageItemList = new ArrayList<>();
            if (workPic.contains(",")) {
                String[] split = workPic.split(",");
                for (String str : split) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(str);
                    imageItemList.add(imageItem);
                }
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(workPic);
                imageItemList.add(imageItem);
            }
            rv_resource.setVisibility(View.VISIBLE);
            BosumNineGridAdapter bosumNineGridAdapter = new BosumNineGridAdapter(this);
            rv_resource.setAdapter(bosumNineGridAdapter);
            rv_resource.setImagesData(imageItemList);
        } else {
            rv_resource.setVisibility(View.GONE);
        }

        // The teacher's correction attachments are parsed the same way as the work attachments and
        // shown in their own grid.
        String correctingPic = timeString.getCorrectingPic();
        if (!TextUtils.isEmpty(correctingPic)) {
            rv_theacer_pinglun.setVisibility(View.VISIBLE);
            List<ImageItem> imageItemList = new ArrayList<>();

            if (correctingPic.contains(",")) {
                String[] split = correctingPic.split(",");
                for (String str : split) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setImagePath(str);
                    imageItemList.add(imageItem);
                }
            } else {
                ImageItem imageItem = new ImageItem();
                imageItem.setImagePath(correctingPic);
                imageItemList.add(imageItem);
            }
            rv_theacer_pinglun.setVisibility(View.VISIBLE);
            BosumNineGridAdapter bosumNineGridAdapter = new BosumNineGridAdapter(this);
            rv_theacer_pinglun.setAdapter(bosumNineGridAdapter);
            rv_theacer_pinglun.setImagesData(imageItemList);
        } else {
            rv_theacer_pinglun.setVisibility(View.GONE);
        }

        // A score of 0 counts as "not graded": the star block is reset to 0 and hidden. Any other
        // value is passed straight to setStar.
        int fraction = timeString.getFraction();
        if (fraction != 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            rb_star.setVisibility(View.VISIBLE);
            rb_star.setStar(fraction);
        } else {
            relativeLayout.setVisibility(View.GONE);
            rb_star.setStar(0);
            rb_star.setVisibility(View.GONE);
        }

        String correctingContent = timeString.getCorrectingContent();
        if (!TextUtils.isEmpty(correctingContent)) {
            tv_correctingContent.setVisibility(View.VISIBLE);
            tv_correctingContent.setText(correctingContent);
        } else {
            tv_correctingContent.setVisibility(View.GONE);
        }
        // The comment list and the question list are rebuilt after the static fields are filled,
        // both from the same timeString.
        setPingLunData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WhileTaskDetailsActivity.this);
        rl_choice_question.setLayoutManager(linearLayoutManager);
        rl_choice_question.setAdapter(getChoiceQuestionAdapter(timeString.getCourseWorkDetails()));

        // Sends the current isZan value, so the presenter can tell whether this click should add
        // or remove the like. spotSuccess then updates the list locally.
        rl_zan.setOnClickListener(v -> {
            mPresenter.spot(memberSubmitWorkId, userName, isZan);
        });
        // The share dialog is created on demand, and it only opens after the presenter returns a
        // share URL.
        iv_share.setOnClickListener(v -> {
            showShareCourseDialog();
        });
        tv_change.setOnClickListener(v -> {
            createChangePop();
        });
        // Question-bank jobs hide the like/comment section entirely, although its data was still
        // filled in above.
        if ("题库作业".equals(timeString.getJobType())) {
            ll_pinglun_layout.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑删除作业
     */
    private void createChangePop() {
        // Index 0 of the popup opens the editor and index 1 asks to delete. The click handler
        // depends on this order.
        List<String> list = new ArrayList<>();
        list.add("编辑");
        list.add("删除");
        ListPopWindow listPopWindow = new ListPopWindow(WhileTaskDetailsActivity.this, list);
        // Shows the popup anchored to tv_change with fixed x/y offsets of 50 and 30.
        listPopWindow.show(tv_change, 50, 30);
        listPopWindow.setItemClickListener((adapterView, view, i, l) -> {
            listPopWindow.dismiss();
            if (i == 0) {
                Intent intent = new Intent(this, WhileTaskActivity.class);
                intent.putExtra("courseWorkId", timeString.getCourseWorkId());
                intent.putExtra("courseId", timeString.getCourseId());
                intent.putExtra("sectionId", timeString.getSectionId());
                intent.putExtra("entityId", timeString.getCourseWorkId());
                intent.putExtra("visible", timeString.getVisible());
                intent.putExtra("workContent", timeString.getWorkContent());
                intent.putExtra("workPic", timeString.getWorkPic());
                intent.putExtra("memberSubmitWorkId", timeString.getMemberSubmitWorkId());
                // Joins each question's answer with "#" and writes the literal text "null" for an
                // empty answer. For example, answers "A", empty and "BC" become "A#null#BC". The
                // extra is omitted when there are no questions.
                List<PageSectionCourseWorkBean.CourseWorkDetailsBean> courseWorkDetails = timeString.getCourseWorkDetails();
                if (!ValidationUtil.isEmpty(courseWorkDetails)) {
                    String userOptionStr = "";
                    for (int y = 0; y < courseWorkDetails.size(); y++) {
                        PageSectionCourseWorkBean.CourseWorkDetailsBean courseWorkDetailsBean = courseWorkDetails.get(y);
                        if (y == courseWorkDetails.size() - 1) {
                            if (!TextUtils.isEmpty(courseWorkDetailsBean.getUserAnswer())) {
                                userOptionStr = userOptionStr + courseWorkDetailsBean.getUserAnswer();
                            } else {
                                userOptionStr = userOptionStr + "null";

                            }
                        } else {
                            if (!TextUtils.isEmpty(courseWorkDetailsBean.getUserAnswer())) {
                                userOptionStr = userOptionStr + courseWorkDetailsBean.getUserAnswer() + "#";
                            } else {
                                userOptionStr = userOptionStr + "null" + "#";
                            }
                        }
                    }
                    intent.putExtra("userOptionStr", userOptionStr);
                }
                // Request code 100 is matched in onActivityResult, which reloads the detail after
                // a successful edit.
                startActivityForResult(intent, 100);

            } else if (i == 1) {
                // The deletion request is sent only from the confirm button. Cancel does nothing.
                TipDialog tipDialog = new TipDialog(this);
                tipDialog.show();
                tipDialog.setTipContent("确定删除作业吗");
                tipDialog.setOnDialogSuerListener(new TipDialog.OnDialogSureClickListener() {
                    @Override
                    public void onDialogSureClick() {
                        mPresenter.deleteWork(memberSubmitWorkId);
                    }

                    @Override
                    public void onDialogCancelClick() {

                    }
                });

            }

        });
    }

    /**
     * 设置评论的数据
     */
    private void setPingLunData() {

        // Shows or hides the top-level comment list. An existing adapter gets the new list through
        // setData, and the list is built only on first use.
        List<InsertCommentVo> comment = timeString.getComment();
        if (!ValidationUtil.isEmpty(comment)) {
            if (userPinLunAdapter != null) {
                rv_user_pinglun.setVisibility(View.VISIBLE);
                userPinLunAdapter.setData(comment);
            } else {
                rv_user_pinglun.setVisibility(View.VISIBLE);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WhileTaskDetailsActivity.this);
                rv_user_pinglun.setLayoutManager(linearLayoutManager);
                // hasFixedSize only reads the RecyclerView's flag and changes nothing. The same
                // call appears in the nested lists below.
                rv_user_pinglun.hasFixedSize();
                // Passes 0 as the position. The comment and delete callbacks created in this
                // adapter forward that value to the presenter.
                rv_user_pinglun.setAdapter(getUserPinLunAdapter(comment, null, 0, timeString));
            }
        } else {
            rv_user_pinglun.setVisibility(View.GONE);
        }
    }

    /**
     * 设置点赞的数据
     */
    private void setZanData() {
        // Derives the like count, the joined name line, isZan and the heart icon from timeString's
        // spots. An empty or null list resets all four to the "no likes" state.
        boolean empty = ValidationUtil.isEmpty(timeString.getSpots());
        if (!empty) {
            tv_zan.setText(timeString.getSpots().size() + "");
            tv_user_zan.setVisibility(View.VISIBLE);
            String userAll = "";
            // Joins the names with commas and no trailing separator. For example, spots
            // ["u1","u2"] give "u1,u2".
            for (int z = 0; z < timeString.getSpots().size(); z++) {
                String str = timeString.getSpots().get(z);
                if (z == timeString.getSpots().size() - 1) {
                    userAll = userAll + str;
                } else {
                    userAll = userAll + str + ",";
                }
            }
            // Whether the current user has liked is decided by their display name being in the
            // list, not by user id.
            if (timeString.getSpots().contains(userName)) {
                isZan = true;
                iv_zan.setImageResource(R.drawable.wor_iszan);
            } else {
                isZan = false;
                iv_zan.setImageResource(R.drawable.work_zan);

            }
            tv_user_zan.setText(userAll);
        } else {
            tv_user_zan.setText("");
            tv_user_zan.setVisibility(View.GONE);
            isZan = false;
            iv_zan.setImageResource(R.drawable.work_zan);
            tv_zan.setText("0");
        }
    }

    /**
     * Builds a single-column image adapter whose rows are filled by setResourceData. Tapping a row
     * uses the whole dataList to build the preview gallery.
     */
    private RecyclerView.Adapter getGridLayoutAdapter(List<String> dataList) {
        mGridLayoutAdapter = new BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder>(this, dataList, R.layout.item_imge) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View itemView) {
                return new BaseRecyclerViewViewHolder(itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, String resource, int position) {
                setResourceData(holder, resource, dataList);
            }
        };
        return mGridLayoutAdapter;
    }

    /**
     * Shares one WorkCommentDialog across all comment entry points. parentId "0" means a top-level
     * comment and any other value is the id of the comment being replied to.
     */
    private void initPingLunDiaLog(int position, PageSectionCourseWorkBean timeString, String commerId, String childUserName) {

        if (workCommentDialog == null) {
            workCommentDialog = new WorkCommentDialog(this);
        }
        // The callback is replaced on every call, so sending uses the parentId and target id from
        // the most recent opener and not from an earlier one.
        workCommentDialog.setmSelectDrawCallBack(content -> {
            InsertCommentVo insertCommentVo = new InsertCommentVo();
            insertCommentVo.setContent(content);
            insertCommentVo.setUserName(userName);
            insertCommentVo.setParentId(commerId);
            insertCommentVo.setTargetId(timeString.getMemberSubmitWorkId());
            mPresenter.comment(insertCommentVo, childUserName, position);
        });

        workCommentDialog.show();
        // Clears any leftover text after the dialog is shown, because the same dialog instance is
        // reused.
        workCommentDialog.setCleanContent();

    }


    /**
     * Builds the adapter for top-level comments. usserName is not used here. Replies to a comment
     * are shown by a nested adapter built inside each row.
     */
    private RecyclerView.Adapter getUserPinLunAdapter(List<InsertCommentVo> dataList, String usserName, int position, PageSectionCourseWorkBean timeString) {
        userPinLunAdapter = new BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder>(this, dataList, R.layout.item_work_ping_lun) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View itemView) {
                return new BaseRecyclerViewViewHolder(itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, InsertCommentVo resource, int position1) {
                TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                ImageView iv_user = (ImageView) holder.getView(R.id.iv_user);
                TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
                View cl_layout = (View) holder.getView(R.id.cl_cl_layout);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                PICImageLoader.displayImageAvatar(resource.getHeadUrl(), iv_user);
                tv_user_name.setText(resource.getUserName());
                tv_content.setText(resource.getContent());
                RecyclerView rv_pinglun_chind = (RecyclerView) holder.getView(R.id.rv_pinglun_chind);
                tv_time.setText(resource.getCreateDate());
                // A comment's replies go into a nested list whose reply lines name this comment's
                // author as the one replied to.
                List<InsertCommentVo> child = resource.getChild();
                if (!ValidationUtil.isEmpty(child)) {
                    rv_pinglun_chind.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
                    rv_pinglun_chind.setLayoutManager(linearLayoutManager);
                    rv_pinglun_chind.hasFixedSize();
                    rv_pinglun_chind.setAdapter(getUserPinLun_chindAdapter(child, resource.getUserName(), position, timeString));
                } else {
                    rv_pinglun_chind.setVisibility(View.GONE);

                }
                // Tapping the row opens a reply to this comment, passing the outer position
                // argument, not the row index position1.
                cl_layout.setOnClickListener(v -> {
                    initPingLunDiaLog(position, timeString, resource.getCommentId(), null);
                });
                // The delete control is shown only when the comment's user name equals the current
                // user's name.
                if (userName.equals(resource.getUserName())) {
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_delete.setOnClickListener(v -> {
                        initDeteComment(resource.getCommentId(), position, timeString.getMemberSubmitWorkId());
                    });
                } else {
                    tv_delete.setVisibility(View.GONE);
                    // The listener is cleared explicitly because a recycled holder could otherwise
                    // keep a delete handler bound for another user's comment.
                    tv_delete.setOnClickListener(null);
                }

            }
        };
        return userPinLunAdapter;
    }

    /**
     * Builds a reply list in which usserName is the author being replied to. Rows that have their
     * own replies build another instance recursively, so nesting depth follows the data.
     */
    private RecyclerView.Adapter getUserPinLun_chindAdapter(List<InsertCommentVo> dataList, String usserName, int position, PageSectionCourseWorkBean timeString) {
        getUserPinLun_chindAdapter = new BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder>(this, dataList, R.layout.item_work_ping_lun_chind) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View itemView) {
                return new BaseRecyclerViewViewHolder(itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, InsertCommentVo resource, int position1) {
                TextView tv_pinlun = (TextView) holder.getView(R.id.tv_pinlun);
                String userName = resource.getUserName();
                // Renders "replier 回复 target ： content" as coloured HTML. When the reply has no
                // user name, the text is built without markup.
                if (userName != null) {
                    tv_pinlun.setText(Html.fromHtml("<font color='#73829A'>" + userName + " </font><font color='#464646 '> 回复</font></font><font color='#73829A'>" + usserName + "</font>" + " ：" + resource.getContent()));
                } else {
                    tv_pinlun.setText(userName + "：" + resource.getContent());
                }
                RecyclerView rv_pinglun_chind = (RecyclerView) holder.getView(R.id.rv_pinglun_chind);
                List<InsertCommentVo> child = resource.getChild();
                if (!ValidationUtil.isEmpty(child)) {
                    rv_pinglun_chind.setVisibility(View.VISIBLE);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WhileTaskDetailsActivity.this);
                    rv_pinglun_chind.setLayoutManager(linearLayoutManager);
                    rv_pinglun_chind.hasFixedSize();
                    // The recursive call passes this reply's author as the new reply target, so
                    // each level names its direct parent.
                    rv_pinglun_chind.setAdapter(getUserPinLun_chindAdapter(resource.getChild(), resource.getUserName(), position, timeString));

                } else {
                    rv_pinglun_chind.setVisibility(View.GONE);
                }
                tv_pinlun.setOnClickListener(v -> {
                    initPingLunDiaLog(position, timeString, resource.getCommentId(), null);
                });
                // 只有回复的作者本人可以长按删除
                if (WhileTaskDetailsActivity.this.userName.equals(resource.getUserName())) {
                    // Returning false leaves the long click unconsumed by this listener.
                    tv_pinlun.setOnLongClickListener(v -> {
                        initDeteComment(resource.getCommentId(), position, timeString.getMemberSubmitWorkId());
                        return false;
                    });
                } else {
                    tv_pinlun.setOnLongClickListener(null);
                }
            }
        };
        return getUserPinLun_chindAdapter;
    }

    /**
     * Same row binding as getGridLayoutAdapter, kept in its own field for the correction images.
     */
    private RecyclerView.Adapter getTeacherPingLunImageAdapter(List<String> dataList) {
        getPingLunImageAdapter = new BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder>(this, dataList, R.layout.item_imge) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View itemView) {
                return new BaseRecyclerViewViewHolder(itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, String resource, int position) {
                setResourceData(holder, resource, dataList);
            }
        };

        return getPingLunImageAdapter;
    }

    /**
     * isZan is the state sent with the request. false means the like was added, so the name is
     * appended, and the list is created first if it was null. true means it was removed.
     */
    @Override
    public void spotSuccess(boolean isZan, String userName) {
        List<String> spots = timeString.getSpots();
        if (!isZan) {
            if (spots != null) {
                spots.add(userName);
            } else {
                List<String> list = new ArrayList<>();
                list.add(userName);
                timeString.setSpots(list);
            }
            setZanData();
        } else {
            // Only re-renders when the name was actually present. A second removal of the same
            // like leaves the view unchanged.
            if (spots.contains(userName)) {
                spots.remove(userName);
                setZanData();
            }
        }

    }

    /**
     * The new comment and its parentId are not used. The whole detail is fetched again, so the
     * comment list shows the server's version.
     */
    @Override
    public void commentSuccess(InsertCommentVo vo, String parentId, int position) {
        //评论成功, 刷新数据
        mPresenter.getPageSectionCourseWorkDetail(memberSubmitWorkId);
    }

    /**
     * The first response stores the detail and renders everything. When isInin is true, only the
     * comment list in timeString is replaced and re-rendered, leaving likes and other sections as
     * they are.
     */
    @Override
    public void pageSectionCourseWorkBeanSuccess(PageSectionCourseWorkBean pageSectionCourseWorkBean) {
        //如果是false;第一次进来
        if (!isInin) {
            timeString = pageSectionCourseWorkBean;
            setData();
        } else {
            timeString.setComment(pageSectionCourseWorkBean.getComment());
            setPingLunData();
        }

    }

    /**
     * Ignores position and reloads the detail using the submission id returned by the presenter.
     */
    @Override
    public void deleteCommentSuccess(int position, String memberSubmitWorkId) {
        mPresenter.getPageSectionCourseWorkDetail(memberSubmitWorkId);
    }

    /**
     * Called with the share link the presenter obtained. It depends on showShareCourseDialog
     * having created mShareCourseDialog before making that request.
     */
    @Override
    public void xmWeixinAuthUrl(String authUrl) {
        CourseEntity courseEntity = new CourseEntity();
        courseEntity.setShareUrl(authUrl);
        courseEntity.setCourseAcrossCoverUrl(shareImageUrl);
        courseEntity.setCourseErectCoverUrl(shareImageUrl2);
        // The title and description are built from the submitter's name followed by fixed Chinese
        // phrases.
        courseEntity.setCourseName(timeString.getCustomerName() + "的作业日记");
        courseEntity.setCourseDesc(timeString.getCustomerName() + "正在成为学霸的路上");
        // The submission's course-to-work id is passed in the course id slot of CourseEntity.
        courseEntity.setCourseId(timeString.getCourseToWorkId());
        mShareCourseDialog.setCourseEntity(courseEntity);
        mShareCourseDialog.show();
        mShareCourseDialog.showPcText();
        mShareCourseDialog.hideSwitch();
    }

    /**
     * Notifies the list with the same position, type and id so it can drop or refresh the row,
     * then closes this screen.
     */
    @Override
    public void deleteWorkSuccess() {
        EventBus.getDefault().post(new RefreshWorkList(position, type, memberSubmitWorkId));
        finish();
    }

    /**
     * @param dataList 获取选择题的适配器
     */
    private RecyclerView.Adapter getChoiceQuestionAdapter(List<PageSectionCourseWorkBean.CourseWorkDetailsBean> dataList) {
        // One row per question. Each row builds its own option adapter, which also replaces
        // mChoiceAdapter.
        mChoiceQuestionAdapter = new BaseRecyclerViewAdapter<PageSectionCourseWorkBean.CourseWorkDetailsBean, BaseRecyclerViewViewHolder>(this, dataList, R.layout.item_choice_question) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View itemView) {
                return new BaseRecyclerViewViewHolder(itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, PageSectionCourseWorkBean.CourseWorkDetailsBean resource, int position) {
                TextView tv_title = (TextView) holder.getView(R.id.tv_title);

                LinearLayout ll_answer_key = (LinearLayout) holder.getView(R.id.ll_answer_key);
                TextView tv_answer_key = (TextView) holder.getView(R.id.tv_answer_key);
                String analysis = resource.getAnalysis();
                // The analysis block appears only when the question has non-empty analysis text.
                if (!TextUtils.isEmpty(analysis)) {
                    ll_answer_key.setVisibility(View.VISIBLE);
                    tv_answer_key.setText(analysis);
                } else {
                    ll_answer_key.setVisibility(View.GONE);
                }
                // Numbering is one-based. Row 0 with stem "S" and type "T" shows "1：S（T）".
                tv_title.setText(position + 1 + "：" + resource.getStem() + "（" + resource.getQuestionType() + "）");
                RecyclerView rl_choice = (RecyclerView) holder.getView(R.id.rl_choice);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(WhileTaskDetailsActivity.this);
                rl_choice.setLayoutManager(linearLayoutManager);
                rl_choice.hasFixedSize();
                // The user's answer is passed down so that each option can be marked against it.
                rl_choice.setAdapter(getChoiceAdapter(resource.getSubjectOptionsModels(), resource.getUserAnswer()));
            }
        };
        return mChoiceQuestionAdapter;
    }

    /**
     * @param dataList 获取选项的适配器
     */
    private RecyclerView.Adapter getChoiceAdapter(List<PageSectionCourseWorkBean.CourseWorkDetailsBean.SubjectOptionsModelsBean> dataList, String userAnswer) {
        mChoiceAdapter = new BaseRecyclerViewAdapter<PageSectionCourseWorkBean.CourseWorkDetailsBean.SubjectOptionsModelsBean, BaseRecyclerViewViewHolder>(this, dataList, R.layout.item_choice_display) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View itemView) {
                return new BaseRecyclerViewViewHolder(itemView);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, PageSectionCourseWorkBean.CourseWorkDetailsBean.SubjectOptionsModelsBean resource, int position) {
                ImageView iv_choice = (ImageView) holder.getView(R.id.iv_choice);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                // The user's answer is checked with a substring test against each option letter.
                // For example, with answer "AC", option "A" with isAnswer "Y" gets the correct
                // icon, a chosen option that is not an answer gets the wrong icon, and an unchosen
                // answer gets the missed icon with its 【答案】 tag.
                if (!TextUtils.isEmpty(userAnswer)) {
                    if (userAnswer.contains(resource.getSubjectOption())) {
                        if ("Y".equals(resource.getIsAnswer())) {
                            iv_choice.setImageDrawable(getResources().getDrawable(R.drawable.ok_option));
                            tv_content.setText(Html.fromHtml("<font color='#00A66b'>" + resource.getOptionValue() + " </font> <font color='#00a4ff'>【答案】</font>"));
                        } else {
                            iv_choice.setImageDrawable(getResources().getDrawable(R.drawable.fial_options));
                            tv_content.setText(Html.fromHtml("<font color='#f74c31'>" + resource.getOptionValue()));
                        }

                    } else {
                        if ("Y".equals(resource.getIsAnswer())) {
                            iv_choice.setImageDrawable(getResources().getDrawable(R.drawable.null_options));
                            tv_content.setText(Html.fromHtml("<font color='#f74c31'>" + resource.getOptionValue() + " </font> <font color='#00a4ff'>【答案】</font>"));
                        } else {
                            iv_choice.setImageDrawable(getResources().getDrawable(R.drawable.work_select_icon));
                            tv_content.setText(Html.fromHtml("<font color='#999990'>" + resource.getOptionValue()));
                        }
                    }
                } else {
                    // With no answer at all, every correct option is shown as missed and every
                    // other option as neutral.
                    if ("Y".equals(resource.getIsAnswer())) {
                        iv_choice.setImageDrawable(getResources().getDrawable(R.drawable.null_options));
                        tv_content.setText(Html.fromHtml("<font color='#f74c31'>" + resource.getOptionValue() + " </font> <font color='#00a4ff'>【答案】</font>"));
                    } else {
                        iv_choice.setImageDrawable(getResources().getDrawable(R.drawable.work_select_icon));
                        tv_content.setText(Html.fromHtml("<font color='#999990'>" + resource.getOptionValue()));
                    }

                }

            }
        };
        return mChoiceAdapter;
    }

    /**
     * @param holder 设置资源数据
     */
    private void setResourceData(BaseRecyclerViewViewHolder holder, String resource, List<String> dataList) {
        ImageView iv_img = (ImageView) holder.getView(R.id.iv_img);
        View rl_layout = holder.getView(R.id.rl_layout);
        if (!TextUtils.isEmpty(resource)) {
            if (FileUtils.checkImageResource(resource)) {
                PICImageLoader.displayImage(resource, iv_img);
                rl_layout.setOnClickListener(v -> {
                    ArrayList<ImageItem> imageItemList = new ArrayList<>();
                    // The gallery only includes entries that pass the image check, so videos and
                    // documents in the same list are skipped.
                    for (int i = 0; i < dataList.size(); i++) {
                        String imgPath = dataList.get(i);
                        if (FileUtils.checkImageResource(imgPath)) {
                            ImageItem imageItem = new ImageItem();
                            imageItem.setImagePath(imgPath);
                            imageItemList.add(imageItem);
                        }
                    }
                    // Finds the tapped image inside the filtered gallery. For example, with
                    // ["x.jpg","v.mp4","y.jpg"], tapping y.jpg gives index 1. With duplicate
                    // paths, the last match wins.
                    int imgPositon = 0;
                    for (int z = 0; z < imageItemList.size(); z++) {
                        ImageItem imageItem = imageItemList.get(z);
                        if (imageItem.getImagePath().equals(resource)) {
                            imgPositon = z;
                        }
                    }
                    CameraUtil.picMultiplePictures(this, imgPositon, imageItemList);
                });

            } else if (FileUtils.checkVideoResoucre(resource)) {
                iv_img.setImageResource(R.drawable.work_video_bg);
                rl_layout.setOnClickListener(v -> {
                    Intent intent3 = new Intent(WhileTaskDetailsActivity.this, SimplePlayerActivity.class);
                    intent3.putExtra("VIDEO_URL", resource);
                    startActivity(intent3);
                });
            } else {
                iv_img.setImageResource(R.drawable.work_pdf_bg);
                // Non-image, non-video paths are handed to whatever app can view the parsed URI.
                rl_layout.setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(resource);
                    intent.setData(content_url);
                    startActivity(intent);
                });
            }
        } else {
            iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * @desc 显示分享课程的界面
     */
    public void showShareCourseDialog() {
        // The dialog is created before the request so that the xmWeixinAuthUrl callback has
        // something to populate and show.
        if (mShareCourseDialog == null) {
            mShareCourseDialog = new ShareCourseDialog(this);
        }
        // The share page URL is the configured base followed by the submission id, customerId and
        // userName query values, concatenated as plain strings.
        mPresenter.xmWeixinAuthUrl(HomeConstant.getWorkShareUrl() + memberSubmitWorkId + "&customerId=" + userId + "&userName=" + timeString.getCustomerName());
    }

    /**
     * 删除评论
     */
    private void initDeteComment(String commerId, int position, String submitWorkId) {

        // One delete dialog is reused, and its callback is replaced on each call so that
        // confirming deletes the most recently chosen comment.
        if (mDeleteCommentDialog == null) {
            mDeleteCommentDialog = new WorkDeleteCommentDialog(this);
        }
        mDeleteCommentDialog.setmSelectDrawCallBack(() -> {
            mPresenter.deleteComment(commerId, position, submitWorkId);
        });

        mDeleteCommentDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The event is posted after the default back handling has started finishing the activity.
        // No result code is set on this path.
        super.onBackPressed();
        EventBus.getDefault().post(new RefreshWorkList(position, type, memberSubmitWorkId));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the edit screen, request code 100, triggers a reload of
        // the detail.
        if (resultCode == RESULT_OK && requestCode == 100) {
            mPresenter.getPageSectionCourseWorkDetail(memberSubmitWorkId);
        }
    }
}
