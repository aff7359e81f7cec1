/*
 * Request body for submitting a work, passed to WhileTaskPresenter.insertSectionCourseDetail and
 * on to the model. It carries the written content, a picture field, a visibility value, the
 * entity, section and course ids, a submitted-work id, and a nested work model with its question
 * list. Scalar values are all strings, and plain getters and setters store and return them as
 * given, with no checks or conversion.
 */
package org.zendeto.schoolapp.module.task.vo;

import java.util.List;

public class CommitWorkVo {

    private String workContent;
    private String entityId;
    /**
     * A single string, so callers holding several picture URLs must combine them into one value
     * before setting it.
     */
    private String workPic;
    /**
     * Held as a string, not a boolean; any fixed set of values is up to the caller.
     */
    private String visible;
    private String sectionId;
    private String courseId;
    /**
     * Left null until set, so a new instance sends no submitted-work id.
     */
    private String memberSubmitWorkId;
    /**
     * Null until set; the nested model is held by reference, so later changes to it show in this
     * object.
     */
    private CourseWorkModelBean courseWorkModel;

    public String getMemberSubmitWorkId() {
        return memberSubmitWorkId;
    }

    public void setMemberSubmitWorkId(String memberSubmitWorkId) {
        this.memberSubmitWorkId = memberSubmitWorkId;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public CourseWorkModelBean getCourseWorkModel() {
        return courseWorkModel;
    }

    public void setCourseWorkModel(CourseWorkModelBean courseWorkModel) {
        this.courseWorkModel = courseWorkModel;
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

    /**
     * Static nested class, so it can be built without a CommitWorkVo instance. It matches
     * InsertSectionCourseDetailVo.CourseWorkModel except that it has no jobType and its questions
     * carry no option lists; the two are unrelated types, so copying between them goes field by
     * field.
     */
    public static class CourseWorkModelBean {
        private String agencyId;
        private String courseWorkId;
        /**
         * A count kept as a string; any numeric use needs parsing by the caller.
         */
        private String totalNumber;
        private String validStatus;
        private String workTitle;
        private String workType;
        private String workUrl;
        /**
         * Null until set; the getter returns the stored list itself, so changes made through it
         * change this object.
         */
        private List<SubjectModelListBean> subjectModelList;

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

        public List<SubjectModelListBean> getSubjectModelList() {
            return subjectModelList;
        }

        public void setSubjectModelList(List<SubjectModelListBean> subjectModelList) {
            this.subjectModelList = subjectModelList;
        }

        /**
         * One question of the work: answer and userAnswer are separate fields, and courseWorkId is
         * repeated on each question.
         */
        public static class SubjectModelListBean {
            private String answer;
            private String courseWorkId;
            private String number;
            private String questionType;
            private String stem;
            private String subjectId;
            private String userAnswer;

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
        }
    }

}
