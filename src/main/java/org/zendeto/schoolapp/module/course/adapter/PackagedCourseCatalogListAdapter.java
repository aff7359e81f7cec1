/*
 * Binds one row per packaged course, showing the course name, a chapter count and a nested chapter
 * list the user can fold and unfold; tapping the row opens the course details. onBind builds a
 * fresh ChapterAdapter for each row's inner RecyclerView. foldView turns the fold flag kept on
 * each CourseEntity into the toggle text, the arrow icon and the list visibility, so the fold
 * state follows the entity rather than the recycled view.
 */
package org.zendeto.schoolapp.module.course.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseChapterEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 打包课程目录列表适配器
 */
public class PackagedCourseCatalogListAdapter extends BaseSimpleRecyclerViewAdapter<CourseEntity> {

    public PackagedCourseCatalogListAdapter(Context context) {
        super(context, null, R.layout.item_packaged_course_catalog_list);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity courseEntity, int position) {
        holder.setText(R.id.tv_course_title, courseEntity.getCourseName());
        TextView tvFoldText = holder.getView(R.id.tv_fold_text);
        // With no chapters the fold control and rv_chapter are hidden and tv_sum is cleared, so a
        // recycled row shows nothing from its previous course.
        if (!ValidationUtil.isEmpty(courseEntity.getCourseChapterList())) {
            // With three chapters this shows 共3章.
            holder.setText(R.id.tv_sum,
                    String.format("共%d章", courseEntity.getCourseChapterList().size()));
            RecyclerView rvChapter = holder.getView(R.id.rv_chapter);
            // A new layout manager and ChapterAdapter are created on every bind, so the inner list
            // always holds this course's chapters and none of the ones the recycled row showed
            // before.
            rvChapter.setLayoutManager(new LinearLayoutManager(mContext));
            ChapterAdapter adapter = new ChapterAdapter(mContext);
            rvChapter.setAdapter(adapter);
            adapter.setData(courseEntity.getCourseChapterList());
            tvFoldText.setVisibility(View.VISIBLE);
            // The stored fold flag is applied before the click listener is attached, so a row
            // scrolled back into view reopens in the state the user left it in.
            foldView(courseEntity.isAppLocal_isFold(), tvFoldText, rvChapter);
            tvFoldText.setOnClickListener(v -> {
                // The flag is flipped on the entity rather than in the view, which lets the state
                // survive recycling; foldView then redraws from it.
                courseEntity.setAppLocal_isFold(!courseEntity.isAppLocal_isFold());
                foldView(courseEntity.isAppLocal_isFold(), tvFoldText, rvChapter);
            });
        } else {
            tvFoldText.setVisibility(View.GONE);
            holder.setText(R.id.tv_sum, "");
            RecyclerView rvChapter = holder.getView(R.id.rv_chapter);
            rvChapter.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, courseEntity));
    }

    /**
     * When isFold is true the text is 展开, the arrow points down and the chapter list is hidden;
     * when false the text is 折叠, the arrow points up and the list is visible.
     */
    private void foldView(boolean isFold, TextView tvFoldText, RecyclerView rvChapter) {
        tvFoldText.setText(isFold ? "展开" : "折叠");
        tvFoldText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                GlobalUtil.getDrawable(isFold ? R.drawable.arrow_down : R.drawable.arrow_up), null);
        rvChapter.setVisibility(isFold ? View.GONE : View.VISIBLE);
    }

    private static class ChapterAdapter extends BaseSimpleRecyclerViewAdapter<CourseChapterEntity> {

        public ChapterAdapter(Context context) {
            super(context, R.layout.item_packaged_course_chapter_list);
        }

        @Override
        public void onBind(BaseRecyclerViewViewHolder holder, CourseChapterEntity courseChapterEntity, int position) {
            // Chapter numbers come from the adapter position: position 0 shows 第1章 followed by the
            // chapter name.
            holder.setText(R.id.tv_chapter,
                    String.format("第%d章·%s", position + 1, ValidationUtil.replaceEmpty(courseChapterEntity.getChapterName())));
            // tv_sum is written only when the chapter has sections; an empty section list leaves
            // the text unchanged.
            if (!ValidationUtil.isEmpty(courseChapterEntity.getCourseSectionList())) {
                holder.setText(R.id.tv_sum,
                        String.format("共%d节", courseChapterEntity.getCourseSectionList().size()));
            }
        }
    }

}
