/*
 * Response shape for a section's course work detail, returned by
 * WhileTaskPresenter.getSectionCourseDetail, where only the first list element reaches the view.
 * It has the same top-level fields as CommitWorkVo, with chapterId in place of memberSubmitWorkId.
 * Its work model adds jobType, and each question adds a list of options. Options carry isSelect, a
 * boolean unlike the other string fields, that can be set to track a choice.
 */
package org.zendeto.schoolapp.module.task.vo;

import java.util.List;

public class InsertSectionCourseDetailVo {

    private String workContent;
    private String entityId;
    private String workPic;
    private String visible;
    /**
     * Present here but not in CommitWorkVo, so it is not carried over when the detail is turned
     * into a submission.
     */
    private String chapterId;
    private String sectionId;
    private String courseId;
    /**
     * Null if the response has no work model, so callers should check before reading its fields.
     */
    private CourseWorkModel courseWorkModel;

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkPic() {
        return workPic;
    }

    public void setWorkPic(String workPic) {
        this.workPic = workPic;
    }

    public CourseWorkModel getCourseWorkModel() {
        return courseWorkModel;
    }

    public void setCourseWorkModel(CourseWorkModel courseWorkModel) {
        this.courseWorkModel = courseWorkModel;
    }

    /**
     * Work model for the loaded detail; compared with CommitWorkVo.CourseWorkModelBean it adds
     * jobType and holds SubjectMode questions with options.
     */
    public static class CourseWorkModel {
        private String agencyId;
        private String courseWorkId;
        private String totalNumber;
        private String validStatus;
        private String workTitle;
        private String workType;
        private String workUrl;
        private String jobType;
        /**
         * Holds SubjectMode, which is declared beside CourseWorkModel in the outer class, not
         * inside it.
         */
        private List<SubjectMode> subjectModelList;

        public String getJobType() {
            return jobType;
        }

        public void setJobType(String jobType) {
            this.jobType = jobType;
        }

        public List<SubjectMode> getSubjectModelList() {
            return subjectModelList;
        }

        public void setSubjectModelList(List<SubjectMode> subjectModelList) {
            this.subjectModelList = subjectModelList;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(String agencyId) {
            this.agencyId = agencyId;
        }

        public String getCourseWorkId() {
            return courseWorkId;
        }

        public void setCourseWorkId(String courseWorkId) {
            this.courseWorkId = courseWorkId;
        }

        public String getTotalNumber() {
            return totalNumber;
        }

        public void setTotalNumber(String totalNumber) {
            this.totalNumber = totalNumber;
        }

        public String getValidStatus() {
            return validStatus;
        }

        public void setValidStatus(String validStatus) {
            this.validStatus = validStatus;
        }

        public String getWorkTitle() {
            return workTitle;
        }

        public void setWorkTitle(String workTitle) {
            this.workTitle = workTitle;
        }

        public String getWorkType() {
            return workType;
        }

        public void setWorkType(String workType) {
            this.workType = workType;
        }

        public String getWorkUrl() {
            return workUrl;
        }

        public void setWorkUrl(String workUrl) {
            this.workUrl = workUrl;
        }
    }

    /**
     * One question of the loaded work; static and top-level within the outer class, so it is
     * reachable as InsertSectionCourseDetailVo.SubjectMode.
     */
    public static class SubjectMode {

        /**
         * Both answer and userAnswer are strings; a multi-choice question also keeps per-option
         * state in SubjectOptionsModel.
         */
        private String answer;
        private String userAnswer;

        private String courseWorkId;
        private String number;
        private String questionType;
        private String stem;
        private String subjectId;

        /**
         * The question's choices; null when never set, and the getter returns the stored list
         * itself.
         */
        private List<SubjectOptionsModel> subjectOptionsModels;

        public List<SubjectOptionsModel> getSubjectOptionsModels() {
            return subjectOptionsModels;
        }

        public void setSubjectOptionsModels(List<SubjectOptionsModel> subjectOptionsModels) {
            this.subjectOptionsModels = subjectOptionsModels;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getCourseWorkId() {
            return courseWorkId;
        }

        public void setCourseWorkId(String courseWorkId) {
            this.courseWorkId = courseWorkId;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getQuestionType() {
            return questionType;
        }

        public void setQuestionType(String questionType) {
            this.questionType = questionType;
        }

        public String getStem() {
            return stem;
        }

        public void setStem(String stem) {
            this.stem = stem;
        }

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }


        /**
         * One choice of a question: isAnswer and userAnswer are strings, while isSelect is a
         * boolean.
         */
        public static class SubjectOptionsModel {
            private String agencyId;
            private String isAnswer;
            private String optionValue;
            private String subjectId;
            private String subjectOption;
            private String subjectOptionsId;
            private String userAnswer;
            /**
             * A primitive, so it is false until setSelect is called.
             */
            private boolean isSelect;

            /**
             * The getter shares the field's name, isSelect, while its setter is named setSelect.
             */
            public boolean isSelect() {
                return isSelect;
            }

            public void setSelect(boolean select) {
                isSelect = select;
            }

            public String getAgencyId() {
                return agencyId;
            }

            public void setAgencyId(String agencyId) {
                this.agencyId = agencyId;
            }

            public String getIsAnswer() {
                return isAnswer;
            }

            public void setIsAnswer(String isAnswer) {
                this.isAnswer = isAnswer;
            }

            public String getOptionValue() {
                return optionValue;
            }

            public void setOptionValue(String optionValue) {
                this.optionValue = optionValue;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public String getSubjectOption() {
                return subjectOption;
            }

            public void setSubjectOption(String subjectOption) {
                this.subjectOption = subjectOption;
            }

            public String getSubjectOptionsId() {
                return subjectOptionsId;
            }

            public void setSubjectOptionsId(String subjectOptionsId) {
                this.subjectOptionsId = subjectOptionsId;
            }

            public String getUserAnswer() {
                return userAnswer;
            }

            public void setUserAnswer(String userAnswer) {
                this.userAnswer = userAnswer;
            }
        }
    }
}
