/*
 * Shows a course's table of contents: a plain course's chapters and sections, or a packaged
 * course's list of contained courses. It also keeps the chosen and locked sections in step with
 * playback and homework events. newInstance stores the entity and initArguments picks the mode
 * from its runtime type. initViews then builds the matching adapter, computes section locks
 * through dealLockedCourse and asks the presenter for the last watch position.
 * setLastWatchPosition and the EventBus handlers act only on a plain course shown with a
 * CatalogListAdapter: they select a section in the adapter and post CheckedCourseSectionEvent.
 * CourseUtil.hasOwnership decides whether any section may be chosen or only try-and-see and
 * preview sections.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.io.Serializable;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.course.CourseChapterEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseSectionEntity;
import org.zendeto.schoolapp.entity.course.CourseToWorkEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.course.WatchPositionEntity;
import org.zendeto.schoolapp.entity.task.TaskSubmitSuccessEvent;
import org.zendeto.schoolapp.event.course.CheckedCourseSectionEvent;
import org.zendeto.schoolapp.event.course.CourseVideoPlayEndEvent;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.module.course.activity.CourseListForPackagedActivity;
import org.zendeto.schoolapp.module.course.adapter.CatalogListAdapter;
import org.zendeto.schoolapp.module.course.adapter.PackagedCourseCatalogListAdapter;
import org.zendeto.schoolapp.module.course.presenter.CourseCatalogPresenter;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.course.view.ICourseCatalogView;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.TitleTextView;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程目录
 */
public class CourseCatalogFragment extends BaseFragment implements ICourseCatalogView {

    /**
     * Bound by CourseCatalogFragment_ViewBinding; this label is filled only for a plain course
     * whose chapter list is not empty.
     */
    @BindView(R.id.tv_sum)
    TextView mTvSum;
    @BindView(R.id.ttv_catalog)
    TitleTextView mTtvCatalog;
    @BindView(R.id.tv_more)
    TextView mTvMore;
    @BindView(R.id.rv_catalog)
    RecyclerView mRvCatalog;
    /**
     * Empty-state label, shown in place of mRvCatalog when the chosen list is null or empty.
     */
    @BindView(R.id.tv_no_have)
    TextView tv_no_have;

    /**
     * initArguments fills exactly one of the two entities, according to the runtime type of the
     * "courseEntity" argument, and mIsPackagedCourse records which. With no matching argument,
     * both entities stay null and the flag stays false.
     */
    protected CourseEntity mCourseEntity;
    protected PackagedCourseEntity mPackagedCourseEntity;
    protected boolean mIsPackagedCourse;
    /**
     * Holds a PackagedCourseCatalogListAdapter or a CatalogListAdapter, or stays null when the
     * list is empty. setLastWatchPosition and the event handlers test for CatalogListAdapter
     * before casting.
     */
    BaseRecyclerViewAdapter mAdapter;
    private CourseCatalogPresenter mCourseCatalogPresenter;

    /**
     * Both factories store their entity under the same "courseEntity" key; initArguments tells the
     * two apart only with instanceof.
     */
    public static CourseCatalogFragment newInstance(CourseEntity courseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", courseEntity);
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    public static CourseCatalogFragment newInstance(PackagedCourseEntity packagedCourseEntity) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("courseEntity", packagedCourseEntity);
        CourseCatalogFragment fragment = new CourseCatalogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.fragment_course_catalog;
    }

    @Override
    protected void initArguments() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            Serializable serializableEntity = arguments.getSerializable("courseEntity");
            if (serializableEntity instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) serializableEntity;
                mIsPackagedCourse = false;
            } else if (serializableEntity instanceof PackagedCourseEntity) {
                mPackagedCourseEntity = (PackagedCourseEntity) serializableEntity;
                mIsPackagedCourse = true;
            }
        }
    }

    @Override
    protected void initViews() {
        setRegisterEvent(true);
        // The presenter gets this fragment as its view, and its answer to the getLastWatchPosition
        // call below arrives through setLastWatchPosition.
        mCourseCatalogPresenter = new CourseCatalogPresenter(this);
        mRvCatalog.setLayoutManager(new LinearLayoutManager(mContext));
        // A packaged course only lists its contained courses; no watch position is requested and
        // no locks are computed for it.
        if (mIsPackagedCourse) {
            if (!ValidationUtil.isEmpty(mPackagedCourseEntity.getCourseVOList())) {
                mAdapter = new PackagedCourseCatalogListAdapter(mContext);
                mRvCatalog.setAdapter(mAdapter);
                // The first contained course is marked unfolded before the data reaches the
                // adapter; the other entries keep their own fold flag.
                mPackagedCourseEntity.getCourseVOList().get(0).setAppLocal_isFold(false);
                mAdapter.setData(mPackagedCourseEntity.getCourseVOList());
                // This class makes the more link visible only here, for a packaged course with at
                // least one entry.
                mTvMore.setVisibility(View.VISIBLE);
            } else {
                mRvCatalog.setVisibility(View.GONE);
                tv_no_have.setVisibility(View.VISIBLE);
            }
            mTtvCatalog.setText("专栏");
        } else {
            // mCourseEntity is dereferenced here without a null check, so the fragment must be
            // built through newInstance with a CourseEntity. setLastWatchPosition returns early
            // unless mAdapter is already a CatalogListAdapter.
            mCourseCatalogPresenter.getLastWatchPosition(mCourseEntity.getCourseId());
            List<CourseChapterEntity> courseChapters = mCourseEntity.getCourseChapterList();
            CourseToWorkEntity unfinishedTask = null;
            // Locks are computed only for a course whose pay type is "免费", a course with buy
            // status "Y", or a member course ("Y") viewed by a member. In any other case
            // dealLockedCourse is not run, unfinishedTask stays null, and the sections keep
            // whatever lock flags the entity already carried.
            if ("免费".equals(mCourseEntity.getCoursePayType()) || "Y".equals(mCourseEntity.getBuyStatus())) {
                unfinishedTask = dealLockedCourse(courseChapters);
            } else if ("Y".equals(mCourseEntity.getMemberCourseStatus()) && UserManager.instance.isMember()) {
                unfinishedTask = dealLockedCourse(courseChapters);
            }

            if (!ValidationUtil.isEmpty(courseChapters)) {
                mAdapter = new CatalogListAdapter(mContext, mCourseEntity).setUnfinishedTask(unfinishedTask);
                mRvCatalog.setAdapter(mAdapter);
                mAdapter.setData(courseChapters);
                // The label takes the count from CourseUtil.getSectionSum; with a count of 12 it
                // reads "共12节".
                mTvSum.setText(String.format("共%d节", CourseUtil.getSectionSum(mCourseEntity)));
            } else {
                mRvCatalog.setVisibility(View.GONE);
                tv_no_have.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Walks the chapters and their sections in list order, and first unlocks each section and each
     * of its tasks. Until a task is found, it asks CourseUtil.findNeedDealUnFinishedTask about
     * every section. The section holding the first such task stays open; every later section,
     * including those in later chapters, is locked again together with its tasks. Example: chapter
     * A holds s1 and s2 and chapter B holds s3; if s1 yields a task, s1 stays open and s2 and s3
     * are locked. Chapters with no sections are skipped. It returns the task it found, or null
     * when none is found or the list is null or empty.
     */
    private CourseToWorkEntity dealLockedCourse(List<CourseChapterEntity> courseChapters) {
        if (ValidationUtil.isEmpty(courseChapters)) {
            return null;
        }
        CourseToWorkEntity unfinishedTask = null;
        for (CourseChapterEntity courseChapter : courseChapters) {
            if (!ValidationUtil.isEmpty(courseChapter.getCourseSectionList())) {
                for (CourseSectionEntity courseSection : courseChapter.getCourseSectionList()) {
                    courseSection.setAppLocal_isLocked(false);
                    if (!ValidationUtil.isEmpty(courseSection.getCourseToWorkList())) {
                        for (CourseToWorkEntity courseToWorkEntity : courseSection.getCourseToWorkList()) {
                            courseToWorkEntity.setAppLocal_locked(false);
                        }
                    }
                    if (unfinishedTask == null) {
                        unfinishedTask = CourseUtil.findNeedDealUnFinishedTask(courseSection);
                    } else {
                        courseSection.setAppLocal_isLocked(true);
                        if (!ValidationUtil.isEmpty(courseSection.getCourseToWorkList())) {
                            for (CourseToWorkEntity courseToWorkEntity : courseSection.getCourseToWorkList()) {
                                courseToWorkEntity.setAppLocal_locked(true);
                            }
                        }
                    }
                }
            }
        }
        return unfinishedTask;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEnd(CourseVideoPlayEndEvent courseVideoPlayEndEvent) {
        // Only a plain course shown with a CatalogListAdapter reacts to a finished video.
        if (mCourseEntity == null || !(mAdapter instanceof CatalogListAdapter)) {
            return;
        }
        CatalogListAdapter adapter = (CatalogListAdapter) mAdapter;
        // Courses of type "训练营" and events carrying another course's id are ignored.
        if (!"训练营".equals(mCourseEntity.getCourseType()) && mCourseEntity.getCourseId().equals(courseVideoPlayEndEvent.getCourseId())) {
            // lastSection holds the section that CourseUtil.getNextSection returns for the ended
            // section's id; when it is null, nothing changes.
            CourseSectionEntity lastSection = CourseUtil.getNextSection(mCourseEntity, courseVideoPlayEndEvent.getSectionId());
            if (lastSection != null) {
                WatchPositionEntity watchPosition = new WatchPositionEntity();
                watchPosition.setCourseId(mCourseEntity.getCourseId());
                watchPosition.setSectionId(lastSection.getSectionId());
                watchPosition.setTimenode(-1L);
                // An owner always gets the next section selected and announced with the flag
                // false. Otherwise the section is selected only if its try-and-see value is "Y",
                // and it is announced with the flag true.
                if (CourseUtil.hasOwnership(mCourseEntity)) {
                    // 已购买的课程可以点击所有小节
                    adapter.setDefaultSection(watchPosition);
                    adapter.notifyDataSetChanged();
                    EventBus.getDefault().post(new CheckedCourseSectionEvent(watchPosition.getCourseId(),
                            watchPosition.getSectionId(), lastSection.getVideoId(), watchPosition.getTimenode(), false,
                            lastSection.getSectionName(), lastSection.getChapterId()));
                } else {
                    //非vip课程听免费课
                    if ("Y".equals(lastSection.getTryAndSee())) {
                        adapter.setDefaultSection(watchPosition);
                        adapter.notifyDataSetChanged();
                        EventBus.getDefault().post(new CheckedCourseSectionEvent(watchPosition.getCourseId(),
                                watchPosition.getSectionId(), lastSection.getVideoId(), watchPosition.getTimenode(), true,
                                lastSection.getSectionName(), lastSection.getChapterId()));
                    } else {
                        // Here the adapter's selection is not changed; only the short
                        // CheckedCourseSectionEvent form, with the course id, section id, section
                        // name and true, is posted.
                        EventBus.getDefault().post(new CheckedCourseSectionEvent(lastSection.getCourseId(),
                                lastSection.getSectionId(), lastSection.getSectionName(), true));
                    }
                }
            }
        }
    }

    @Override
    public void setLastWatchPosition(WatchPositionEntity watchPosition) {
        // The presenter's answer is dropped for a packaged course, or when no CatalogListAdapter
        // was created because the chapter list was empty.
        if (mIsPackagedCourse || !(mAdapter instanceof CatalogListAdapter)) {
            return;
        }

        CatalogListAdapter adapter = (CatalogListAdapter) mAdapter;
        if (mCourseEntity == null) {
            return;
        }
        if (CourseUtil.hasOwnership(mCourseEntity)) {
            // 已购买的课程可以点击所有小节
            if (watchPosition == null || CourseUtil.getSectionForId(mCourseEntity, watchPosition.getSectionId()) == null) {
                adapter.setDefaultSection(new WatchPositionEntity());
                List<CourseSectionEntity> allSection = CourseUtil.getAllSection(mCourseEntity);
                if (!"训练营".equals(mCourseEntity.getCourseType()) && !allSection.isEmpty()) {
                    CourseSectionEntity firstSection = allSection.get(0);
                    EventBus.getDefault().post(new CheckedCourseSectionEvent(firstSection.getCourseId(),
                            firstSection.getSectionId(), firstSection.getVideoId(), -1L, false,
                            firstSection.getSectionName(), firstSection.getChapterId()));
                }
            } else {
                adapter.setDefaultSection(watchPosition, watchPosition.getSectionId());
                CourseSectionEntity section = CourseUtil.getSectionForId(mCourseEntity, watchPosition.getSectionId());
                if (section != null) {
                    EventBus.getDefault().post(new CheckedCourseSectionEvent(watchPosition.getCourseId(),
                            watchPosition.getSectionId(), section.getVideoId(), watchPosition.getTimenode(), false,
                            section.getSectionName(), section.getChapterId()));
                }
            }
            // A single refresh after either owner branch makes the new selection visible.
            adapter.notifyDataSetChanged();
        } else {
            // A non-owner may select only preview sections. With none, the method returns before
            // touching the adapter, so nothing is selected and no event is posted.
            List<CourseSectionEntity> freeSections = CourseUtil.getPreviewSection(mCourseEntity);
            if (ValidationUtil.isEmpty(freeSections)) {
                return;
            }
            // The saved position is resumed only if it lies in a preview section; otherwise the
            // first preview section is selected with timenode -1. Unlike the owner branch, this
            // branch does not exclude courses of type "训练营".
            if (watchPosition != null && containsSection(freeSections, watchPosition.getSectionId())) {
                adapter.setDefaultSection(watchPosition);
                CourseSectionEntity section = CourseUtil.getSectionForId(mCourseEntity, watchPosition.getSectionId());
                if (section != null) {
                    EventBus.getDefault().post(new CheckedCourseSectionEvent(watchPosition.getCourseId(),
                            watchPosition.getSectionId(), section.getVideoId(), watchPosition.getTimenode(), true,
                            section.getSectionName(), section.getChapterId()));
                }
            } else {
                // 未购买的课程只能点击试看部分
                WatchPositionEntity watchPositionEntity = new WatchPositionEntity();
                watchPositionEntity.setCourseId(mCourseEntity.getCourseId());
                watchPositionEntity.setSectionId(freeSections.get(0).getSectionId());
                watchPositionEntity.setTimenode(-1L);
                adapter.setDefaultSection(watchPositionEntity);
                EventBus.getDefault().post(new CheckedCourseSectionEvent(watchPositionEntity.getCourseId(),
                        watchPositionEntity.getSectionId(), freeSections.get(0).getVideoId(), watchPositionEntity.getTimenode(), true,
                        freeSections.get(0).getSectionName(), freeSections.get(0).getChapterId()));
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * A linear scan that compares section ids with equals on each section's id. A null or empty
     * list gives false, and a null sectionId matches no section.
     */
    public boolean containsSection(List<CourseSectionEntity> sections, String sectionId) {
        if (ValidationUtil.isEmpty(sections)) {
            return false;
        }
        for (CourseSectionEntity section : sections) {
            if (section.getSectionId().equals(sectionId)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 作业提交成功后, 标记为已完成并重新计算目录中小节的解锁状态
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTaskFinished(TaskSubmitSuccessEvent event) {
        if (mIsPackagedCourse || !(mAdapter instanceof CatalogListAdapter)) {
            return;
        }
        CatalogListAdapter adapter = (CatalogListAdapter) mAdapter;
        if (mCourseEntity == null) {
            return;
        }
        // Marks the submitted task done, then reruns dealLockedCourse so the next locked section
        // can open. A task that getTaskForId cannot find in this course is ignored.
        CourseToWorkEntity task = CourseUtil.getTaskForId(mCourseEntity, event.getCourseToWorkId());
        if (task == null) {
            return;
        }
        // The status is set on the task object inside mCourseEntity itself, and the next line
        // walks that same structure again.
        task.setWorkDoStatus("Y");
        // This runs whatever the pay type or membership, unlike initViews. The adapter's
        // unfinished task is replaced by the new first one, or by null when none remains.
        adapter.setUnfinishedTask(dealLockedCourse(mCourseEntity.getCourseChapterList()));
        adapter.notifyDataSetChanged();
    }

    /**
     * Receives any posted List of chapters. For a plain course only the adapter data is replaced;
     * mCourseEntity, its lock flags and the section count label stay as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCourseChapterListEntity(List<CourseChapterEntity> entity) {
        if (mIsPackagedCourse || !(mAdapter instanceof CatalogListAdapter)) {
            return;
        }
        mAdapter.setData(entity);
    }

    @OnClick(R.id.tv_more)
    public void onMore() {
        if (mPackagedCourseEntity != null) {
            CourseListForPackagedActivity.start(mContext, mPackagedCourseEntity);
        }
    }
}
