/*
 * Renders one question's answer options as a selectable list and tracks which ones the user
 * picked. setData seeds checkedList from each option's user-checked flag, and onBind paints each
 * row from that list. Tap handlers update the list: multi-select mode toggles options freely,
 * while single-select swaps the one pick and notifies OptionAdapterListener. When
 * QuestionUtil.needShowAnswer says answers should be revealed, rows are repainted from the
 * option's answer flag and user-checked flag to mark correct and wrong choices. The multi,
 * exam-type and finished setters should be called before data is bound, since onBind and the tap
 * handler read them.
 */
package org.zendeto.schoolapp.module.learnMap.adapter;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.learnMap.utils.QuestionUtil;
import org.zendeto.schoolapp.util.GlobalUtil;

import static org.zendeto.schoolapp.module.learnMap.constant.LearnMapConstant.EXAM_TYPE_SIMULATE;

public class OptionAdapter extends BaseSimpleRecyclerViewAdapter<QuestionEntity.SubjectOptionEntity> {

    /**
     * When true, taps toggle options independently; when false, selecting an option replaces the
     * previous one.
     */
    private boolean isMulti = false;
    /**
     * Options the user has selected; onBind highlights a row by membership here, matched through
     * contains and therefore equals.
     */
    private List<QuestionEntity.SubjectOptionEntity> checkedList = new ArrayList<>();
    private String examType;
    /**
     * Once true, taps are ignored, and the value is also passed to QuestionUtil.needShowAnswer.
     */
    private boolean examFinished = false;
    private OptionAdapterListener mOptionAdapterListener;

    public OptionAdapter(Context context) {
        super(context, R.layout.item_question_option);
    }

    public void setExamFinished(boolean finished) {
        this.examFinished = finished;
    }

    public void setMulti(boolean multi) {
        isMulti = multi;
    }

    public void setExamType(String examType) {
        this.examType = examType;
    }

    public void setOptionAdapterListener(OptionAdapterListener optionAdapterListener) {
        mOptionAdapterListener = optionAdapterListener;
    }

    /**
     * Returns the field itself rather than a copy, so callers see later taps and any change they
     * make alters the selection.
     */
    public List<QuestionEntity.SubjectOptionEntity> getCheckedList() {
        return checkedList;
    }

    @Override
    public void setData(List<QuestionEntity.SubjectOptionEntity> data) {
        // The selection is rebuilt only for non-null data; with null, checkedList keeps its
        // previous entries while the base adapter still receives null.
        if (data != null) {
            checkedList.clear();
            for (QuestionEntity.SubjectOptionEntity subjectOptionEntity : data) {
                if (subjectOptionEntity.isAppLocal_isUserChecked()) {
                    checkedList.add(subjectOptionEntity);
                }
            }
        }
        super.setData(data);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, QuestionEntity.SubjectOptionEntity data, int position) {
        // Base style first: highlighted colours if selected, plain white with dark text otherwise;
        // the answer-reveal block below may override it.
        if (checkedList.contains(data)) {
            checkedView(true, holder);
        } else {
            checkedView(false, holder);
        }
        holder.setText(R.id.tv_option, data.getSubjectOption())
                .setText(R.id.tv_content, data.getOptionValue());
        // Resets both icons and the tv_option label on every bind, because holders are recycled
        // and a previous row may have left them switched.
        holder.setVisibility(R.id.iv_right, View.GONE)
                .setVisibility(R.id.iv_wrong, View.GONE).setVisibility(R.id.tv_option, View.VISIBLE);
        // The reveal reads the entity's user-checked flag rather than checkedList; single-select
        // taps update that flag, multi-select taps leave it unchanged.
        if (QuestionUtil.needShowAnswer(getData(), examType, examFinished)) {
            // Correct option: if the user picked it, a tinted background and the right icon
            // replace the label; if not, it stays white with the label; both get the pass text
            // colour.
            if ("Y".equals(data.getIsAnswer())) {
                int mRightResColor;
                if (data.isAppLocal_isUserChecked()) {
                    mRightResColor = R.color.checked_right_option_bg_color;
                    holder.setVisibility(R.id.iv_right, View.VISIBLE)
                            .setVisibility(R.id.iv_wrong, View.GONE)
                            .setVisibility(R.id.tv_option, View.GONE);
                } else {
                    mRightResColor = R.color.white;
                    holder.setVisibility(R.id.iv_right, View.GONE)
                            .setVisibility(R.id.iv_wrong, View.GONE)
                            .setVisibility(R.id.tv_option, View.VISIBLE);
                }
                holder.setBgColor(R.id.ll_option, GlobalUtil.getResColor(mRightResColor));
                holder.setTextColor(R.id.tv_option, GlobalUtil.getResColor(R.color.question_pass_color))
                        .setTextColor(R.id.tv_line, GlobalUtil.getResColor(R.color.question_pass_color))
                        .setTextColor(R.id.tv_content, GlobalUtil.getResColor(R.color.question_pass_color));
            } else {
                // A wrong option the user picked gets the wrong icon and not-pass colours; an
                // unpicked wrong option is reset to the plain style, undoing any checked highlight
                // applied above.
                if (data.isAppLocal_isUserChecked()) {
                    int mWrongResColor = R.color.checked_wrong_option_bg_color;
                    holder.setVisibility(R.id.iv_right, View.GONE)
                            .setVisibility(R.id.iv_wrong, View.VISIBLE)
                            .setVisibility(R.id.tv_option, View.GONE);
                    holder.setBgColor(R.id.ll_option, GlobalUtil.getResColor(mWrongResColor));
                    holder.setTextColor(R.id.tv_option, GlobalUtil.getResColor(R.color.question_not_pass_color))
                            .setTextColor(R.id.tv_line, GlobalUtil.getResColor(R.color.question_not_pass_color))
                            .setTextColor(R.id.tv_content, GlobalUtil.getResColor(R.color.question_not_pass_color));
                } else {
                    holder.setBgColor(R.id.ll_option, GlobalUtil.getResColor(R.color.white));
                    holder.setTextColor(R.id.tv_option, GlobalUtil.getResColor(R.color.text_color_333))
                            .setTextColor(R.id.tv_line, GlobalUtil.getResColor(R.color.text_color_333))
                            .setTextColor(R.id.tv_content, GlobalUtil.getResColor(R.color.text_color_333));
                    holder.setVisibility(R.id.iv_right, View.GONE)
                            .setVisibility(R.id.iv_wrong, View.GONE)
                            .setVisibility(R.id.tv_option, View.VISIBLE);
                }
            }
        }
        holder.itemView.setOnClickListener(view -> {
            // Taps do nothing once the exam is finished or, for the simulate exam type, once
            // QuestionUtil reports the question finished.
            if (isQuestionSubmit() || examFinished) {
                return;
            }
            // Multi-select only toggles membership and refreshes this row; the listener is not
            // called in this mode.
            if (isMulti) {
                if (checkedList.contains(data)) {
                    checkedList.remove(data);
                } else {
                    checkedList.add(data);
                }
                notifyItemChanged(position);
            } else {
                // Re-tapping the current single choice is a no-op, so the listener is not fired
                // again.
                if (checkedList.contains(data)) {
                    return;
                }
                // Example: with A selected, tapping B clears A's flag, empties the list, adds B,
                // refreshes A's row (found by indexOf) and this row, sets B's flag and fires the
                // listener.
                QuestionEntity.SubjectOptionEntity oldSubjectOptionEntity = null;
                if (!checkedList.isEmpty()) {
                    oldSubjectOptionEntity = checkedList.get(0);
                    oldSubjectOptionEntity.setAppLocal_isUserChecked(false);
                    checkedList.clear();
                }
                checkedList.add(data);
                if (oldSubjectOptionEntity != null) {
                    notifyItemChanged(getData().indexOf(oldSubjectOptionEntity));
                }
                notifyItemChanged(position);
                data.setAppLocal_isUserChecked(true);
                if (mOptionAdapterListener != null) {
                    mOptionAdapterListener.onFinishSingleQuestion();
                }
            }
        });
    }

    /**
     * True when QuestionUtil.questionFinished reports the options finished and the exam type
     * equals EXAM_TYPE_SIMULATE; for other exam types only examFinished blocks taps.
     */
    private boolean isQuestionSubmit() {
        return QuestionUtil.questionFinished(getData()) && EXAM_TYPE_SIMULATE.equals(examType);
    }

    /**
     * Applies the selected or unselected background and the matching text colour to the three text
     * views; icons are left to onBind.
     */
    private void checkedView(boolean isChecked, BaseRecyclerViewViewHolder holder) {
        int mBgResColor = isChecked ? R.color.checked_option_bg_color : R.color.white;
        holder.setBgColor(R.id.ll_option, GlobalUtil.getResColor(mBgResColor));
        int mResColor = isChecked ? R.color.checked_option_text_color : R.color.text_color_333;
        holder.setTextColor(R.id.tv_option, GlobalUtil.getResColor(mResColor))
                .setTextColor(R.id.tv_line, GlobalUtil.getResColor(mResColor))
                .setTextColor(R.id.tv_content, GlobalUtil.getResColor(mResColor));
    }

    /**
     * Callback fired after a new single-choice selection; onBind calls it only in single-select
     * mode.
     */
    public interface OptionAdapterListener {
        void onFinishSingleQuestion();
    }
}
