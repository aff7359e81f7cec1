/*
 * Shows an evaluation form for one course section and lets the user submit it once. initViews asks
 * the presenter for an existing evaluation for the chapter, course and section. If one comes back,
 * its answers are shown read-only and the submit button is hidden. If none comes back, isEd is set
 * and the blank form is fetched by entityId; FreedomEvaluateSuccess then fills the list and wires
 * the submit button, and commitSuccess closes the screen. Each outer row builds its own option
 * adapter, and option clicks write "Y"/"N" and typed text straight into the option beans, then
 * rebind the outer list.
 */
package org.zendeto.schoolapp.module.course.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.SaveCourseFreedomEvaluate;
import org.zendeto.schoolapp.event.course.RefreshDetailsEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.presenter.CourseEvaluationPresenter;
import org.zendeto.schoolapp.module.course.view.ICourseEvaluation;
import org.zendeto.schoolapp.util.SoftKeyBoardListener;
import org.greenrobot.eventbus.EventBus;

/**
 * 课程评价
 */
public class CourseEvaluationActivity extends BaseTitleActivity implements ICourseEvaluation {
    @BindView(R.id.rl_choice_question)
    RecyclerView rl_choice_question;
    @BindView(R.id.tv_btn_ok)
    View tv_btn_ok;//提交评价
    /**
     * Built at field initialisation with this activity as its view, so the callbacks below are
     * what it reports back to.
     */
    private CourseEvaluationPresenter mCourseEvaluationPresenter = new CourseEvaluationPresenter(this);
    private BaseRecyclerViewAdapter<SaveCourseFreedomEvaluate.TopicListBean, BaseRecyclerViewViewHolder> mChoiceQuestionAdapter;//选择题
    private BaseRecyclerViewAdapter<SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean, BaseRecyclerViewViewHolder> mChoiceAdapter;
    /**
     * topicClassify, myPosition and topPosition hold the numbering of compound questions for the row
     * being bound; onBind works them out again from the adapter's rows for each row.
     */
    private String topicClassify = "";
    private int myPosition;
    private int topPosition;
    /**
     * The form from the entityId request; the submit click sends this object after stamping the
     * three ids on it.
     */
    private SaveCourseFreedomEvaluate freedomEvaluateBean1;//主页面对象
    /**
     * Set true only when no saved evaluation exists. It must be set before rows bind, because
     * onBind reads it to decide whether to attach click and text listeners.
     */
    private boolean isEd;
    /**
     * Used only to fetch the blank form when the section has no saved evaluation.
     */
    private String entityId;//评价ID
    private String chapterId;//课程大纲id
    private String courseId; //课程id
    private String sectionId;//小节id


    @Override
    protected int getContentResId() {
        return R.layout.course_evalutaion_activity;
    }

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("训练营课程评价");
        chapterId = getIntent().getStringExtra("chapterId");
        entityId = getIntent().getStringExtra("entityId");
        courseId = getIntent().getStringExtra("courseId");
        sectionId = getIntent().getStringExtra("sectionId");
        // Starts the lookup that picks read-only or editable mode; see
        // getCourseFreedomEvaluateBySectionIdSuccess.
        mCourseEvaluationPresenter.getCourseFreedomEvaluateBySectionId(chapterId, courseId, sectionId);
        rl_choice_question.setVisibility(View.VISIBLE);
        rl_choice_question.setLayoutManager(new LinearLayoutManager(this));//用来排列
        rl_choice_question.hasFixedSize();
        rl_choice_question.setAdapter(getChoiceQuestionAdapter());
        // The submit button is hidden while the soft keyboard is open and reshown 500 ms after it
        // closes.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                tv_btn_ok.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardHide(int height) {
                // The Handler binds to the calling thread's looper, which is the UI thread here,
                // so the delayed show runs on the UI thread.
                new Handler().postDelayed(() -> tv_btn_ok.setVisibility(View.VISIBLE),500);

            }
        });
    }

    //主页面选择题
    private RecyclerView.Adapter getChoiceQuestionAdapter() {
        // The list starts empty. Rows arrive through setData from one of the two success
        // callbacks.
        mChoiceQuestionAdapter = new BaseRecyclerViewAdapter<SaveCourseFreedomEvaluate.TopicListBean
                , BaseRecyclerViewViewHolder>(this, new ArrayList(), R.layout.item_choice_question) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View v) {
                return new BaseRecyclerViewViewHolder(v);
            }

            // Numbering is worked out from the rows above this one. Say the row at
            // position 2 starts a new classify "A": its header reads "*3 A （复合题）" and its title "3
            // .1…". The next row with classify "A" then reads "3 .2…", in whatever order rows
            // rebind.
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, SaveCourseFreedomEvaluate.TopicListBean item, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);//题目
                TextView tv_compound_problem = holder.getView(R.id.tv_compound_problem);//是否是复合题
                View view = holder.getView(R.id.view);
                // A non-empty classify marks the row as part of a compound question; rows with the
                // same classify that sit next to each other form one group.
                if (!TextUtils.isEmpty(item.getTopicClassify())) {
                    topPosition = position;
                    // Walks back to the first row of the group. For example, if rows 2, 3 and 4
                    // share a classify, row 4 stops at topPosition 2.
                    while (topPosition > 0 && item.getTopicClassify().equals(getData().get(topPosition - 1).getTopicClassify())) {
                        topPosition--;
                    }
                    myPosition = position - topPosition - 1;
                    // When the walk did not move, the row starts a group. Setting "" forces the
                    // branch below that prints the group header.
                    topicClassify = topPosition == position ? "" : item.getTopicClassify();
                    if (!topicClassify.equals(item.getTopicClassify())) {
                        myPosition = 0;
                        topPosition = position;
                        //话题
                        tv_compound_problem.setText("*" + (position + 1) + " " + item.getTopicClassify() + " （复合题）");
                        tv_compound_problem.setVisibility(View.VISIBLE);
                        tv_title.setText("   " + (position + 1) + " ." + (myPosition + 1) + item.getTopic() + " (" + item.getTopicType() + ")");
                        topicClassify = item.getTopicClassify();

                    } else {
                        // myPosition becomes position - topPosition. Row 4 in a group starting at
                        // 2 gets 2 and reads "3 .3".
                        myPosition = myPosition + 1;
                        tv_compound_problem.setVisibility(View.GONE);
                        tv_title.setText("   " + (topPosition + 1) + " ." + (myPosition + 1) + item.getTopic() + " (" + item.getTopicType() + ")");
                    }
                    view.setVisibility(View.VISIBLE);
                } else {
                    // Plain questions reset the shared numbering fields and hide both the compound
                    // header and the divider view.
                    topPosition = 0;
                    myPosition = 0;
                    view.setVisibility(View.GONE);
                    topicClassify = "";
                    tv_compound_problem.setVisibility(View.GONE);
                    tv_title.setText("*" + (position + 1) + " " + item.getTopic() + " (" + item.getTopicType() + ")");
                }

                //选择列表
                RecyclerView rl_choice = holder.getView(R.id.rl_choice);
                rl_choice.setLayoutManager(new LinearLayoutManager(CourseEvaluationActivity.this));//用来排列
                rl_choice.hasFixedSize();
                // A new option adapter is created on every bind over this row's option list.
                // mChoiceAdapter therefore always holds the one made most recently.
                rl_choice.setAdapter(getChoiceAdapter(item.getTopicOptionList(), item.getTopicType(), position));


            }
        };
        return mChoiceQuestionAdapter;
    }


    //选择列表
    private RecyclerView.Adapter getChoiceAdapter(List<SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean> subjectOptionsModels, String topicType, int pp) {
        mChoiceAdapter = new BaseRecyclerViewAdapter<SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean, BaseRecyclerViewViewHolder>(
                this, subjectOptionsModels, R.layout.item_choice_pingjia) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View v) {
                return new BaseRecyclerViewViewHolder(v);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean item, int position) {
                CheckBox cb_choice = holder.getView(R.id.cb_choice);
                TextView tv_content = holder.getView(R.id.tv_content);
                LinearLayout ll_layout = holder.getView(R.id.ll_layout);
                EditText ed_content = holder.getView(R.id.ed_content);
                tv_content.setText(item.getTopicValue());
                LinearLayout ll_check_box_layout = holder.getView(R.id.ll_check_box_layout);
                // "Y" means selected; any other value, including null, shows the box unchecked.
                cb_choice.setChecked("Y".equals(item.getSelection()) ? true : false);

                // Single-choice and true/false questions: the option whose value is "其他" ("other")
                // shows its saved text box only while it is selected.
                if ("单选题".equals(topicType) || "判断题".equals(topicType)) {
                    ll_check_box_layout.setVisibility(View.VISIBLE);
                    if ("其他".equals(item.getTopicValue())) {
                        if ("Y".equals(item.getSelection())) {
                            ed_content.setText(item.getTopicResult());
                            ed_content.setVisibility(View.VISIBLE);
                        } else {
                            ed_content.setVisibility(View.GONE);
                        }
                    } else {
                        ed_content.setVisibility(View.GONE);
                    }
                    tv_content.setVisibility(View.VISIBLE);
                    if (isEd)
                        ll_layout.setOnClickListener((view) -> {
                            for (int i = 0; i < subjectOptionsModels.size(); i++) {
                                SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean itemx = subjectOptionsModels.get(i);
                                if (i == position) {
                                    itemx.setSelection("Y");
                                } else {
                                    itemx.setSelection("N");
                                }
                            }
                            mChoiceQuestionAdapter.notifyDataSetChanged();
                        });
                } else if ("问答题".equals(topicType)) {
                    ed_content.setVisibility(View.VISIBLE);
                    tv_content.setVisibility(View.GONE);
                    cb_choice.setVisibility(View.GONE);
                    ll_check_box_layout.setVisibility(View.GONE);
                    ed_content.setText(item.getTopicResult());

                } else {
                    ll_check_box_layout.setVisibility(View.VISIBLE);
                    if ("其他".equals(item.getTopicValue())) {
                        ed_content.setText(item.getTopicResult());
                        if ("Y".equals(item.getSelection())) {
                            ed_content.setVisibility(View.VISIBLE);
                        } else {
                            ed_content.setVisibility(View.GONE);
                        }
                    } else {
                        ed_content.setVisibility(View.GONE);
                    }
                    if (isEd)
                        ll_layout.setOnClickListener((view) -> {
                            SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean itemx = subjectOptionsModels.get(position);
                            if ("Y".equals(itemx.getSelection())) {
                                itemx.setSelection("N");
                            } else {
                                itemx.setSelection("Y");
                            }
                            mChoiceQuestionAdapter.notifyDataSetChanged();
                        });
                }

                // Typing is captured only in editable mode and only for a visible box. Otherwise
                // the box is made unfocusable, so it cannot be edited.
                if (isEd && ed_content.getVisibility() == View.VISIBLE) {
                    ed_content.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // The focusable check means text set on a box that was made
                            // unfocusable is not written back into the bean.
                            if (ed_content.isFocusable()) {
                                String str = s.toString();
                                // position is captured from this bind, so the text goes to the
                                // option this row showed.
                                SaveCourseFreedomEvaluate.TopicListBean.TopicOptionListBean itemx = subjectOptionsModels.get(position);
                                itemx.setTopicResult(str);
                            }
                        }
                    });
                }else {
                    ed_content.addTextChangedListener(null);
                    ed_content.setFocusable(false);
                    ed_content.setFocusableInTouchMode(false);
                    ed_content.setCursorVisible(false);
                }
            }
        };
        return mChoiceAdapter;
    }

    @Override
    public void FreedomEvaluateSuccess(SaveCourseFreedomEvaluate bean) {
        freedomEvaluateBean1 = bean;
        // The button is shown again here because the read-only path hides it.
        tv_btn_ok.setVisibility(View.VISIBLE);
        // Rows bind with isEd already true, because it was set before this request was made.
        mChoiceQuestionAdapter.setData(freedomEvaluateBean1.getTopicList());
        tv_btn_ok.setOnClickListener((view) -> {
            // The ids are copied from the intent extras at click time, just before saving.
            freedomEvaluateBean1.setChapterId(chapterId);
            freedomEvaluateBean1.setCourseId(courseId);
            freedomEvaluateBean1.setSectionId(sectionId);
            mCourseEvaluationPresenter.saveCourseFreedomEvaluate(freedomEvaluateBean1);
        });

    }

    @Override
    public void commitSuccess() {
        ToastUtil.toastShortMessage("评价成功");
        // Posts a RefreshDetailsEvent so any subscribed screen can reload, then closes this
        // screen.
        EventBus.getDefault().post(new RefreshDetailsEvent());
        finish();
    }

    @Override
    public void getCourseFreedomEvaluateBySectionIdSuccess(SaveCourseFreedomEvaluate FreedomEvaluate) {
        // A non-null result means the section was already evaluated. Its answers are shown with
        // isEd false, so rows bind without listeners.
        if (FreedomEvaluate != null) {
            isEd = false;
            tv_btn_ok.setVisibility(View.GONE);
            mChoiceQuestionAdapter.setData(FreedomEvaluate.getTopicList());
        } else {
            isEd = true;
            // isEd is set first so the blank form from this request binds as editable.
            mCourseEvaluationPresenter.getFreedomEvaluateByEntityId(entityId);
        }
    }
}
