/*
 * One exam question with its options, the correct answer and explanation, and the user's answer
 * and result. The client fills in examPaperId, userId and userAnswer, and marks options as checked
 * on SubjectOptionEntity. Both classes are Serializable, so a question can be passed whole to
 * another screen.
 */
package org.zendeto.schoolapp.entity.learnMap;

import java.io.Serializable;
import java.util.List;

/**
 * 试题
 */
public class QuestionEntity implements Serializable {
    private String subjectId;
    private String examPaperId;
    private String userId;
    private int number; // 题号
    private String questionType; // 单选题、多选题
    private String stem; // 题干
    private String answer; // 正确答案
    private String analysis; // 解析
    private String userAnswer; // 用户答案
    private String isPass; // Y 答对
    private List<SubjectOptionEntity> subjectOptionsModels;

    public void setExamPaperId(String examPaperId) {
        this.examPaperId = examPaperId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getNumber() {
        return number;
    }

    public String getQuestionType() {
        return questionType;
    }

    public String getStem() {
        return stem;
    }

    public String getAnswer() {
        return answer;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getUserAnswer() {
        return userAnswer;
    }

    /**
     * Set by the client after answering. isPass keeps the parsed value and does not follow this
     * one.
     */
    public void setUserAnswer(String userAnswer) {
        this.userAnswer = userAnswer;
    }

    public String getIsPass() {
        return isPass;
    }

    /**
     * Options in the order received; null if the field is missing from the JSON.
     */
    public List<SubjectOptionEntity> getSubjectOptionsModels() {
        return subjectOptionsModels;
    }

    /**
     * 选项
     */
    public static class SubjectOptionEntity implements Serializable {
        private String subjectOption; // 选项标号，如 A
        private String optionValue; // 选项内容
        private String isAnswer; // Y 为正确选项
        /**
         * Not transient, so it goes through serialization along with the option. It defaults to
         * false until setAppLocal_isUserChecked is called.
         */
        private boolean appLocal_isUserChecked;

        public String getSubjectOption() {
            return subjectOption;
        }

        public String getOptionValue() {
            return optionValue;
        }

        /**
         * A flag string; compare it with "Y".
         */
        public String getIsAnswer() {
            return isAnswer;
        }

        public boolean isAppLocal_isUserChecked() {
            return appLocal_isUserChecked;
        }

        public void setAppLocal_isUserChecked(boolean appLocal_isUserChecked) {
            this.appLocal_isUserChecked = appLocal_isUserChecked;
        }
    }
}
