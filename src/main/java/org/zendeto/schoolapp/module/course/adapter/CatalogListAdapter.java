/*
 * Renders a course catalog as nested lists: each chapter row hosts a section list, and in the
 * non-training-camp layout each section row hosts its own task list. The course entity given at
 * construction decides which section layout is used and whether chapter titles show, and
 * CourseUtil.hasOwnership on it decides which rows are playable or locked. Section clicks either
 * open task, evaluation or live-course screens, or highlight a video section and post a
 * CheckedCourseSectionEvent on EventBus. Selection state, the unfinished task and the
 * default-section request live in the outer adapter and are shared by every nested adapter it
 * creates. Calling setDefaultSection before rows are bound makes the matching section click itself
 * and post a ScrollToDefaultSection offset.
 */
package org.zendeto.schoolapp.module.course.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseChapterEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionEntity;
import org.zendeto.schoolapp.entity.course.CourseToWorkEntity;
import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.event.course.CheckedCourseSectionEvent;
import org.zendeto.schoolapp.event.course.ScrollToDefaultSection;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.course.activity.CourseEvaluationActivity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.task.activity.TaskDetailsActivity;
import org.zendeto.schoolapp.module.task.activity.TaskDetailsActivityV2;
import org.zendeto.schoolapp.module.task.activity.WhileTaskActivity;
import org.zendeto.schoolapp.module.task.activity.WhileTaskDetailsActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.greenrobot.eventbus.EventBus;

public class CatalogListAdapter extends BaseRecyclerViewAdapter<CourseChapterEntity,
        BaseRecyclerViewViewHolder> {

    /**
     * Watch position that setDefaultSection asks to select; its section id and timenode are read
     * only while mIsSetDefault is true.
     */
    private WatchPositionEntity mDefaultSection;
    /**
     * True from setDefaultSection until a bound section successfully triggers its own click; while
     * true, section clicks read the watch time but skip posting the play event for playable
     * sections.
     */
    private boolean mIsSetDefault = false;
    /**
     * Row view currently drawn as selected, shared across every nested section adapter so that
     * selecting a row in one chapter un-highlights the row in another.
     */
    private View lastSelectedView;
    /**
     * Entity bound to lastSelectedView; the two are always assigned together in the click
     * handlers, so un-highlighting can restore that row's own duration text.
     */
    private CourseSectionEntity checkedSectionEntity;
    /**
     * Task whose title is inserted into the lock toasts; when null the toast text simply omits the
     * title.
     */
    private CourseToWorkEntity unfinishedTask;
    /**
     * Running vertical offset summed from the second value of GlobalUtil.measureView for each
     * bound chapter row; setDefaultSection resets it to 0.
     */
    private int itemTop = 0;
    /**
     * Section id that gets the last-study label; the one-argument setDefaultSection sets it to an
     * empty string.
     */
    private String lastStudySectionId;
    /**
     * Makes only the first default-section match post the accumulated offset; later matches post
     * just their own measured value.
     */
    private boolean calcMeasuredTop = false;
    private CourseEntity mCourseEntity;

    /**
     * The base adapter starts with no data; chapters are supplied later, and the course entity is
     * kept for every bind.
     */
    public CatalogListAdapter(Context context, CourseEntity courseEntity) {
        super(context, null, R.layout.item_catalog_list);
        mCourseEntity = courseEntity;
    }

    @Override
    protected BaseRecyclerViewViewHolder getHolder(View v) {
        return new BaseRecyclerViewViewHolder(v);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, CourseChapterEntity data, int position) {
        TextView chapterTv = holder.getView(R.id.tv_chapter);

        // For the "单节课" continue type the chapter header is hidden, and section rows show the
        // course name instead of the section name.
        if ("单节课".equals(mCourseEntity.getCourseContinueType())) {
            // 隐藏章节
            chapterTv.setVisibility(View.GONE);
        } else {
            chapterTv.setVisibility(View.VISIBLE);
            chapterTv.setText(data.getChapterName());
        }

        RecyclerView sectionRv = holder.getView(R.id.rv_section);
        // A new layout manager and adapter are created on every bind because the row view may be
        // recycled from another chapter.
        sectionRv.setLayoutManager(new LinearLayoutManager(mContext));
        BaseRecyclerViewAdapter sectionAdapter;

        // The "训练营" course type uses the training-camp section layout without task sub-lists;
        // every other type uses getSectionAdapter.
        if ("训练营".equals(mCourseEntity.getCourseType())) {
            // The current itemTop is passed by value, so later increments do not affect adapters
            // already created.
            sectionAdapter = getTeXunLianYingAdapter(Integer.parseInt("" + itemTop));
            sectionRv.setAdapter(sectionAdapter);
            sectionAdapter.setData(data.getCourseSectionList());
        } else {
            sectionAdapter = getSectionAdapter(Integer.parseInt("" + itemTop));
            sectionRv.setAdapter(sectionAdapter);
            sectionAdapter.setData(data.getCourseSectionList());
        }

        int[] measureView = GlobalUtil.measureView(holder.itemView);
        itemTop += measureView[1];
    }

    /**
     * Builds the training-camp section adapter: each row shows a status text from completeStatus
     * and either routes clicks through goToWork or shows a lock and toasts a reason.
     */
    private BaseRecyclerViewAdapter getTeXunLianYingAdapter(int itemTop) {
        return new BaseRecyclerViewAdapter<CourseSectionEntity,
                BaseRecyclerViewViewHolder>(mContext, null, R.layout.item_section_xunlianying_list) {

            private int sectionTop = 0;

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View v) {
                return new BaseRecyclerViewViewHolder(v);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, CourseSectionEntity data, int position) {
                if ("单节课".equals(mCourseEntity.getCourseContinueType())) {
                    holder.setText(R.id.tv_section, mCourseEntity.getCourseName());
                } else {
                    holder.setText(R.id.tv_section, data.getSectionName());
                }

                TextView typeTv = holder.getView(R.id.tv_section_type);
                String entityType = data.getEntityType();
                typeTv.setText(entityType);

                // Reset before the access check so a recycled row does not keep a lock icon from a
                // previous binding.
                holder.getView(R.id.iv_locked).setVisibility(View.GONE);

                String unlocked = data.getUnlocked();
                String ableToDo = data.getAbleToDo();
                TextView tvStatus = holder.getView(R.id.tv_status);

                String completeStatus = data.getCompleteStatus();

                // Maps completeStatus codes to labels; for "U" on a "直播" row the completion value
                // is shown instead, e.g. completion 40 gives "40%", and an unknown code is shown
                // as-is.
                if ("F".equals(completeStatus)) {
                    tvStatus.setText("已完成");
                } else if ("S".equals(completeStatus)) {
                    tvStatus.setText("进行中");
                } else if ("U".equals(completeStatus)) {
                    if ("直播".equals(entityType)) {
                        tvStatus.setText(data.getCompletion() + "%");
                    } else {
                        tvStatus.setText("未开始");
                    }
                } else {
                    tvStatus.setText(completeStatus);
                }

                // && binds tighter than ||, so a row is usable either when unlocked, able-to-do
                // and owned all hold, or when tryAndSee is "Y" on its own.
                if ("Y".equals(unlocked) && "Y".equals(ableToDo) && CourseUtil.hasOwnership(mCourseEntity) ||
                        "Y".equals(data.getTryAndSee())) {
                    goToWork(holder, data, entityType, tvStatus);
                } else {
                    if ("Y".equals(data.getTryAndSee())) {
                        holder.getView(R.id.tv_preview).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_preview).setVisibility(View.GONE);
                    }
                    holder.getView(R.id.iv_locked).setVisibility(View.VISIBLE);
                    // Locked rows still get a listener so a tap explains why: a purchase prompt
                    // when the course is not owned, otherwise the server-supplied disable reason.
                    holder.getView(R.id.cl_section).setOnClickListener(v -> {
                        if (!CourseUtil.hasOwnership(mCourseEntity)) {
                            ToastUtil.toastShortMessage("请先购买本课程");
                        } else {
                            ToastUtil.toastShortMessage(data.getDisableReason());
                        }
                    });
                }
            }
        };
    }

    /**
     * Wires the click on an accessible training-camp row according to its entity type; the
     * listener is replaced on every bind so it always captures the data of the current binding.
     */
    private void goToWork(BaseRecyclerViewViewHolder holder, CourseSectionEntity data,
                          String entityType, TextView tvStatus) {
        holder.getView(R.id.iv_locked).setVisibility(View.GONE);
        // For homework rows, "题库作业" jobs that are "F" or "已评价" open the submission details unless
        // offType is "Y", unfinished ones open the answering screen, and all other job types open
        // TaskDetailsActivityV2.
        if ("作业".equals(entityType)) {
            holder.getView(R.id.cl_section).setOnClickListener(v -> {
                if ("题库作业".equals(data.getJobType())) {
                    if ("F".equals(data.getCompleteStatus()) || "已评价".equals(data.getCompleteStatus())) {
                        if ("Y".equals(data.getOffType())) {
                            ToastUtil.toastShortMessage("我的作业已删除");
                        } else {
                            Intent intent = new Intent(mContext, WhileTaskDetailsActivity.class);
                            intent.putExtra("memberSubmitWorkId", data.getMemberSubmitWorkId());
                            intent.putExtra("shareImageUrl", mCourseEntity.getCourseAcrossCoverUrl());
                            intent.putExtra("shareImageUrl2", mCourseEntity.getCourseErectCoverUrl());

                            // The entity id is sent both as courseWorkId and as entityId.
                            intent.putExtra("courseWorkId", data.getEntityId());
                            intent.putExtra("courseId", data.getCourseId());
                            intent.putExtra("sectionId", data.getSectionId());
                            intent.putExtra("entityId", data.getEntityId());
                            intent.putExtra("jobType", data.getJobType());
                            mContext.startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(mContext, WhileTaskActivity.class);

                        intent.putExtra("courseWorkId", data.getEntityId());
                        intent.putExtra("courseId", data.getCourseId());
                        intent.putExtra("sectionId", data.getSectionId());
                        intent.putExtra("entityId", data.getEntityId());
                        mContext.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(mContext, TaskDetailsActivityV2.class);

                    intent.putExtra("courseWorkId", data.getEntityId());
                    intent.putExtra("courseId", data.getCourseId());
                    intent.putExtra("sectionId", data.getSectionId());
                    intent.putExtra("entityId", data.getEntityId());
                    intent.putExtra("shareImageUrl", mCourseEntity.getCourseAcrossCoverUrl());
                    intent.putExtra("shareImageUrl2", mCourseEntity.getCourseErectCoverUrl());

                    mContext.startActivity(intent);
                }
            });
        } else if ("评价".equals(entityType)) {
            holder.getView(R.id.cl_section).setOnClickListener(v -> {
                Intent intent = new Intent(mContext, CourseEvaluationActivity.class);
                intent.putExtra("chapterId", data.getChapterId());
                intent.putExtra("courseId", data.getCourseId());
                intent.putExtra("sectionId", data.getSectionId());
                intent.putExtra("entityId", data.getEntityId());

                mContext.startActivity(intent);
            });
        } else if ("直播".equals(entityType)) {
            holder.getView(R.id.cl_section).setOnClickListener(v -> {
                CourseDetailsActivity.startNotop(mContext, data.getEntityId(), data.getCourseId(), data.getSectionId());
            });
        } else if ("视频".equals(entityType)) {
            // Video rows can play when the course is owned or the section is a try-and-see one;
            // isPreview is true only for the try-and-see case without ownership.
            String tryAndSee = data.getTryAndSee();

            boolean isPreview = !CourseUtil.hasOwnership(mCourseEntity) && "Y".equals(tryAndSee);
            boolean isCanPlay = CourseUtil.hasOwnership(mCourseEntity) || "Y".equals(tryAndSee);

            String status = isCanPlay ? "｜正在播放" : "｜未购买";

            // Replaces the status label set by the caller with the formatted duration for video
            // rows.
            tvStatus.setText(CourseUtil.long2HourMinute(data.getFileDuration()));

            if (CourseUtil.hasOwnership(mCourseEntity)) {
                holder.getView(R.id.tv_preview).setVisibility(View.GONE);
            } else {
                if ("Y".equals(data.getTryAndSee())) {
                    holder.getView(R.id.tv_preview).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_preview).setVisibility(View.GONE);
                }
            }

            holder.getView(R.id.cl_section).setOnClickListener(v -> {

                // A locally locked section only shows a toast, naming the unfinished task when one
                // is set, and keeps the current selection.
                if (data.isAppLocal_isLocked()) {
                    GlobalUtil.showToast(String.format("请先完成作业%s再观看",
                            (unfinishedTask != null ?
                                    String.format("《%s》", unfinishedTask.getWorkTitle()) : "")));
                    return;
                }

                // The previous selection is un-highlighted first so that only one row stays
                // highlighted across all chapters.
                if (lastSelectedView != null) {
                    checkSectionView(lastSelectedView, false, checkedSectionEntity, "");
                }

                if (isCanPlay) {
                    checkSectionView(v, true, data, status);
                    // Playable sections post the full event with a start position of 0; unowned
                    // ones post the shorter form flagged true, after a not-bought toast.
                    EventBus.getDefault().post(new CheckedCourseSectionEvent(data.getCourseId(),
                            data.getSectionId(), data.getVideoId(), 0L, isPreview, data.getSectionName(),
                            data.getEntityId(), data.getShowEvaluate(), data.getScore()));
                } else {
                    GlobalUtil.showToast(GlobalUtil.getResStr(R.string.has_not_buy_course));
                    checkSectionView(v, true, data, status);
                    EventBus.getDefault().post(new CheckedCourseSectionEvent(data.getCourseId(),
                            data.getSectionId(), data.getSectionName(), true));
                }
                lastSelectedView = v;
                checkedSectionEntity = data;
            });
        } else {
            holder.getView(R.id.cl_section).setOnClickListener(v -> ToastUtil.toastShortMessage(entityType));
        }
    }

    /**
     * Builds the standard section adapter: each row shows its duration, the last-study label, a
     * nested task list, lock and preview markers, and may select itself when it is the default
     * section.
     */
    private BaseRecyclerViewAdapter getSectionAdapter(int itemTop) {
        return new BaseRecyclerViewAdapter<CourseSectionEntity,
                BaseRecyclerViewViewHolder>(mContext, null, R.layout.item_section_list) {

            // Sum of measured values of rows bound so far in this chapter, added to the chapter's
            // itemTop to form the scroll offset of a default section.
            private int sectionTop = 0;

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View v) {
                return new BaseRecyclerViewViewHolder(v);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, CourseSectionEntity data, int position) {
                if ("单节课".equals(mCourseEntity.getCourseContinueType())) {
                    holder.setText(R.id.tv_section, mCourseEntity.getCourseName());
                } else {
                    holder.setText(R.id.tv_section, data.getSectionName());
                }
                // Status starts as the plain duration; checkSectionView appends the selection
                // suffix when the row is highlighted.
                holder.setText(R.id.tv_status, CourseUtil.long2HourMinute(data.getFileDuration()));

                // getSectionId is dereferenced, so a section without an id cannot be bound here.
                if (data.getSectionId().equals(lastStudySectionId)) {
                    holder.setVisibility(R.id.tv_last_study, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tv_last_study, View.GONE);
                }

                RecyclerView taskRv = holder.getView(R.id.rv_task);
                taskRv.setLayoutManager(new LinearLayoutManager(mContext));
                // Each section gets a new task adapter because the row view can be recycled for
                // another section.
                BaseRecyclerViewAdapter taskAdapter = getTaskAdapter();
                taskRv.setAdapter(taskAdapter);
                taskAdapter.setData(data.getCourseToWorkList());

                String tryAndSee = data.getTryAndSee();

                boolean isPreview = !CourseUtil.hasOwnership(mCourseEntity) && "Y".equals(tryAndSee);
                boolean isCanPlay = CourseUtil.hasOwnership(mCourseEntity) || "Y".equals(tryAndSee);

                String status = isCanPlay ? "｜正在播放" : "｜未购买";

                TextView tvSection = holder.getView(R.id.tv_section);
                holder.getView(R.id.iv_locked).setVisibility(View.GONE);
                // Color and lock icon are reset to the unlocked look first, then overridden below
                // for locally locked sections, so recycled rows do not keep stale styling.
                tvSection.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
                if (CourseUtil.hasOwnership(mCourseEntity)) {
                    holder.getView(R.id.tv_preview).setVisibility(View.GONE);
                } else {
                    if ("Y".equals(data.getTryAndSee())) {
                        holder.getView(R.id.tv_preview).setVisibility(View.VISIBLE);
                    } else {
                        holder.getView(R.id.tv_preview).setVisibility(View.GONE);
                    }
                }
                if (data.isAppLocal_isLocked()) {
                    holder.getView(R.id.iv_locked).setVisibility(View.VISIBLE);
                    tvSection.setTextColor(GlobalUtil.getResColor(R.color.text_color_999));
                }

                // Re-highlights the selected section when its row is bound again and points
                // lastSelectedView at the new view, so a later selection un-highlights the right
                // row.
                if (checkedSectionEntity != null && checkedSectionEntity.getSectionId().equals(data.getSectionId())) {
                    lastSelectedView = holder.getView(R.id.cl_section);
                    checkSectionView(lastSelectedView, true, checkedSectionEntity, status);
                }

                holder.getView(R.id.cl_section).setOnClickListener(v -> {
                    if (data.isAppLocal_isLocked()) {
                        GlobalUtil.showToast(String.format("请先完成作业%s再观看",
                                (unfinishedTask != null ?
                                        String.format("《%s》", unfinishedTask.getWorkTitle()) : "")));
                        return;
                    }
                    // -1 is the start position when no default position applies; with a pending
                    // default whose timenode is 120, watchTime becomes 120, but a "单节课" course in
                    // preview mode forces it back to -1.
                    long watchTime = -1;

                    if (mIsSetDefault && mDefaultSection != null) {
                        watchTime = mDefaultSection.getTimenode();
                    }

                    if ("单节课".equals(mCourseEntity.getCourseContinueType()) && isPreview) {
                        watchTime = -1;
                    }

                    if (lastSelectedView != null) {
                        checkSectionView(lastSelectedView, false, checkedSectionEntity, "");
                    }
                    if (isCanPlay) {
                        checkSectionView(v, true, data, status);

                        // While a default selection is pending, a playable section is only
                        // highlighted and no play event is posted.
                        if (!mIsSetDefault) {
                            EventBus.getDefault().post(new CheckedCourseSectionEvent(data.getCourseId(),
                                    data.getSectionId(), data.getVideoId(),
                                    watchTime, isPreview, data.getSectionName(), data.getChapterId()));
                        }
                    } else {
                        GlobalUtil.showToast(GlobalUtil.getResStr(R.string.has_not_buy_course));
                        checkSectionView(v, true, data, status);
                        EventBus.getDefault().post(new CheckedCourseSectionEvent(data.getCourseId(),
                                data.getSectionId(), data.getSectionName(), true));
                    }
                    lastSelectedView = v;
                    checkedSectionEntity = data;
                });

                // The listener above must be set before this block, because callOnClick below only
                // runs it if one is attached.
                if (mIsSetDefault && mDefaultSection != null) {
                    String sectionId = data.getSectionId();

                    String defaultPlaySectionId = mDefaultSection.getSectionId();

                    // Matches the section named by the default position, or the first row of a
                    // chapter when that id is empty.
                    if ((StringUtils.isEmpty(defaultPlaySectionId) && position == 0) || sectionId.equals(defaultPlaySectionId)) {
                        // View.callOnClick returns true when a listener is attached and invoked,
                        // which clears the pending default so later binds do not select again.
                        boolean shouldScrollToDefaultSection = holder.getView(R.id.cl_section).callOnClick();

                        if (shouldScrollToDefaultSection) {
                            mIsSetDefault = false;
                        }

                        // First match posts the chapter offset plus the rows above it in this
                        // chapter, e.g. itemTop 300 and sectionTop 80 post 380.
                        if (!calcMeasuredTop) {
                            calcMeasuredTop = true;
                            EventBus.getDefault()
                                    .post(new ScrollToDefaultSection(itemTop + sectionTop));
                        } else {
                            int[] measureView = GlobalUtil.measureView(holder.itemView);
                            EventBus.getDefault()
                                    .post(new ScrollToDefaultSection(measureView[1]));
                        }
                    }
                }

                // Added after the default check so sectionTop covers only the rows before the
                // current one.
                int[] measureView = GlobalUtil.measureView(holder.itemView);
                sectionTop += measureView[1];
            }
        };
    }

    /**
     * Switches a section row between selected and normal looks; the selected look appends the
     * given suffix to the duration text, e.g. "｜正在播放" for a playable section, while the normal
     * look shows the duration alone.
     */
    private void checkSectionView(View v, boolean isChecked, CourseSectionEntity data, String status) {
        TextView tvSection = GlobalUtil.$(v, R.id.tv_section);
        TextView tvStatus = GlobalUtil.$(v, R.id.tv_status);

        if (isChecked) {
            v.setBackgroundResource(R.drawable.section_selected_bg);
            v.findViewById(R.id.iv_bg_img).setVisibility(View.VISIBLE);
            tvSection.setTextColor(GlobalUtil.getResColor(R.color.main_color));
            tvStatus.setTextColor(GlobalUtil.getResColor(R.color.main_color));
            tvStatus.setText(CourseUtil.long2HourMinute(data.getFileDuration()) + status);
        } else {
            v.setBackgroundResource(R.drawable.section_bg);
            v.findViewById(R.id.iv_bg_img).setVisibility(View.GONE);
            tvSection.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
            tvStatus.setTextColor(GlobalUtil.getResColor(R.color.text_color_999));
            tvStatus.setText(CourseUtil.long2HourMinute(data.getFileDuration()));
        }
    }

    /**
     * Builds the task list shown under each standard section, with status labels from the task's
     * completion and review flags and locking driven by ownership and the local lock flag.
     */
    private BaseRecyclerViewAdapter getTaskAdapter() {
        return new BaseRecyclerViewAdapter<CourseToWorkEntity,
                BaseRecyclerViewViewHolder>(mContext, null, R.layout.item_task_list) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View v) {
                return new BaseRecyclerViewViewHolder(v);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, CourseToWorkEntity data, int position) {
                holder.setText(R.id.tv_task, data.getWorkTitle());

                // workDoStatus "Y" with workStatus "Y" reads as reviewed with a view link, "Y"
                // with anything else as done and awaiting review with an edit link, and any other
                // workDoStatus as not done.
                if ("Y".equals(data.getWorkDoStatus())) {
                    if ("Y".equals(data.getWorkStatus())) {
                        holder.setText(R.id.tv_status, "老师已点评");
                        holder.setText(R.id.tv_check_task, "查看作业>");
                    } else {
                        holder.setText(R.id.tv_status, "已完成，待点评");
                        holder.setText(R.id.tv_check_task, "修改作业>");
                    }
                } else {
                    holder.setText(R.id.tv_status, "未完成")
                            .setText(R.id.tv_check_task, "去完成作业>");
                }

                ImageView imageView = holder.getView(R.id.iv_task);

                boolean isGone = !CourseUtil.hasOwnership(mCourseEntity);

                // A task is unavailable when the course is not owned or the task is locally
                // locked; the not-owned case takes priority in the click toast.
                boolean cancel = isGone || data.isAppLocal_locked();

                if (!cancel) {
                    imageView.setImageResource(R.drawable.task);

                    holder.setTextColor(R.id.tv_task, GlobalUtil.getResColor(R.color.text_color_black));
                    holder.getView(R.id.tv_check_task).setVisibility(View.VISIBLE);
                    holder.getView(R.id.iv_locked).setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(v -> {
                        TaskDetailsActivity.start(mContext, data.getCourseToWorkId(), mCourseEntity.getCourseId());
                    });

                } else {
                    imageView.setImageResource(R.drawable.task_locked);
                    holder.setTextColor(R.id.tv_task, GlobalUtil.getResColor(R.color.text_color_999));
                    // INVISIBLE rather than GONE keeps the row layout the same width whether or
                    // not the link is shown.
                    holder.getView(R.id.tv_check_task).setVisibility(View.INVISIBLE);
                    holder.getView(R.id.iv_locked).setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(v -> {
                        if (isGone) {
                            GlobalUtil.showToast(GlobalUtil.getResStr(R.string.has_not_buy_course));
                        } else {

                            // With no unfinished task set the toast has no title, e.g. "请先完成作业".
                            GlobalUtil.showToast(String.format("请先完成作业%s",
                                    (unfinishedTask != null ? String.format("《%s》", unfinishedTask.getWorkTitle()) : "")));
                        }
                    });
                }
            }
        };
    }

    /**
     * Requests a default section without marking any row as last studied.
     */
    public void setDefaultSection(WatchPositionEntity sectionEntity) {
        this.setDefaultSection(sectionEntity, "");
    }

    /**
     * Arms the default-section selection and resets itemTop, so offsets are counted from the first
     * chapter only if rows are bound again after this call.
     */
    public void setDefaultSection(WatchPositionEntity sectionEntity, String lastStudySectionId) {
        mIsSetDefault = true;
        mDefaultSection = sectionEntity;
        this.lastStudySectionId = lastStudySectionId;
        itemTop = 0;
    }

    /**
     * Returns this so the call can be chained after construction; the task's title feeds every
     * lock toast.
     */
    public CatalogListAdapter setUnfinishedTask(CourseToWorkEntity unfinishedTask) {
        this.unfinishedTask = unfinishedTask;
        return this;
    }
}
