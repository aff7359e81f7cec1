/*
 * Works out answer state for a question from the options the user has checked locally. It joins
 * the checked option labels into one string, tells whether any option is checked, and grades
 * single and multiple choice questions against each option's isAnswer flag of "Y".
 * questionAnswerRight picks the grading rule from the question type, and needShowAnswer builds on
 * questionFinished. Every method is static and keeps no state.
 */
package org.zendeto.schoolapp.module.learnMap.utils;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.learnMap.QuestionEntity;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * @description: 试题工具类
 */
public class QuestionUtil {

    /**
     * 获取真实的用户选项
     *
     * @param question
     * @return
     */
    public static String getUserAnswer(QuestionEntity question) {
        // Labels are collected in option order, not in the order the user clicked them; with no
        // options or nothing checked, an empty list is passed on.
        List<String> list = new ArrayList<>();
        if (!ValidationUtil.isEmpty(question.getSubjectOptionsModels())) {
            for (QuestionEntity.SubjectOptionEntity item : question.getSubjectOptionsModels()) {
                if (item.isAppLocal_isUserChecked()) {
                    list.add(item.getSubjectOption());
                }
            }
        }
        return StringUtils.list2StringWith(list);
    }
    /**
     * 是否完成了该题目
     *
     * @param questionList
     * @return
     */
    public static boolean questionFinished(List<QuestionEntity.SubjectOptionEntity> questionList) {
        // Stops at the first checked option. An empty list counts as unanswered, and a null list
        // throws when iterated.
        for (QuestionEntity.SubjectOptionEntity item : questionList) {
            if (item.isAppLocal_isUserChecked()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否需要展示答案(根据试题是否回答 、 试卷类型、 isSubmit 判断是否需要显示答案)
     *
     * @param questionList
     * @param paperType    试卷类型
     * @param isSubmit     是否已提交
     * @return
     */
    public static boolean needShowAnswer(List<QuestionEntity.SubjectOptionEntity> questionList, String paperType, boolean isSubmit) {
        // A submitted paper always shows answers. Otherwise the question needs a checked option
        // and the paper type must equal "模拟考试" exactly, so an answered question on any other
        // unsubmitted paper gives false.
        return (questionFinished(questionList) && "模拟考试".equals(paperType)) || isSubmit;
    }

    /**
     * 用户的答案是否正确
     *
     * @return
     */
    public static boolean questionAnswerRight(QuestionEntity questionEntity) {
        // Any other type, null included, is graded by the single-choice rule.
        if ("多选题".equals(questionEntity.getQuestionType())) {
            return multiQuestionRight(questionEntity);
        } else {
            return singleQuestionRight(questionEntity);
        }
    }

    /**
     * 多选题是否正确
     *
     * @param questionEntity
     * @return
     */
    public static boolean multiQuestionRight(QuestionEntity questionEntity) {
        // Right only when the checked set matches the set flagged "Y" exactly: a missed correct
        // option or a checked wrong one returns false at once. An empty option list passes.
        for (QuestionEntity.SubjectOptionEntity item : questionEntity.getSubjectOptionsModels()) {
            if ("Y".equals(item.getIsAnswer())) {
                // 正确答案
                if (!item.isAppLocal_isUserChecked()) {
                    return false;
                }
            } else {
                // 错误答案
                if (item.isAppLocal_isUserChecked()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 单选题是否正确
     *
     * @param questionEntity
     * @return
     */
    public static boolean singleQuestionRight(QuestionEntity questionEntity) {
        // Returns true at the first option flagged "Y" that is checked; with no such option, or no
        // options at all, the result is false.
        for (QuestionEntity.SubjectOptionEntity item : questionEntity.getSubjectOptionsModels()) {
            if ("Y".equals(item.getIsAnswer())) {
                // 正确答案
                if (item.isAppLocal_isUserChecked()) {
                    return true;
                }
            }
        }
        return false;
    }
}
