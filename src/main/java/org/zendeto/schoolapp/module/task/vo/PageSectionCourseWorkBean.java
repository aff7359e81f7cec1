/*
 * Holds the data of one submitted course work as a plain mutable bean with no logic of its own:
 * each getter returns its field and each setter overwrites it. It nests three levels. The work
 * record holds a list of CourseWorkDetailsBean, and each of those holds a list of
 * SubjectOptionsModelsBean. Ids such as agencyId, courseWorkId, memberSubmitWorkId and subjectId
 * repeat across levels, but nothing here keeps them in agreement, because each copy is set on its
 * own. Lists are stored and returned by reference, so a caller that changes a list after setting
 * or getting it also changes the bean's contents.
 */
package org.zendeto.schoolapp.module.task.vo;

import java.util.List;

/**
 * 作业详情的实体类
 */
public class PageSectionCourseWorkBean {

    /**
     * Most values, including ids, dates and types, are kept as raw strings that are never parsed
     * or checked, so an absent value simply stays null.
     */
    private String jobType;
    private String offType;
    private String sectionId;
    private String agencyId;
    /**
     * The correcting fields for content, date and picture are independent strings, and setting one
     * does not touch the others.
     */
    private String correctingContent;
    private String correctingDate;
    private String correctingPic;
    private String courseAcrossCoverUrl;
    private String courseContinueType;
    private String courseId;
    private String courseName;
    private String courseToWorkId;
    private String courseWorkId;
    private String customerName;
    /**
     * This is the only int in the outer bean, so it defaults to 0 rather than null, and an unset
     * value reads the same as a real zero.
     */
    private int fraction;
    private String headUrl;
    private String memberId;
    private String memberSubmitWorkId;
    /**
     * Dates here and in correctingDate are plain strings, so the bean itself offers no ordering or
     * comparison of them.
     */
    private String submitDate;
    private String userType;
    /**
     * Kept as a string rather than a boolean, so callers compare its text instead of testing a
     * flag.
     */
    private String visible;
    /**
     * workAvi, workPdf, workPic and workUrl are separate strings with no link between them, and
     * any number of them may be null at once.
     */
    private String workAvi;
    private String workContent;
    private String workPdf;
    private String workPic;
    /**
     * workStatus accepts any text, and the bean defines no set of allowed states.
     */
    private String workStatus;
    private String workTitle;
    private String workUrl;
    /**
     * Null until setCourseWorkDetails is called, so readers must check for null as well as for an
     * empty list.
     */
    private List<CourseWorkDetailsBean> courseWorkDetails;
    /**
     * Null until setSpots is called, after which the strings are kept exactly as given.
     */
    private List<String> spots;
    /**
     * Null until setComment is called, and holds InsertCommentVo items as passed in.
     */
    private List<InsertCommentVo> comment;

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public String getOffType() {
        return offType;
    }

    public void setOffType(String offType) {
        this.offType = offType;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public String getCourseAcrossCoverUrl() {
        return courseAcrossCoverUrl;
    }

    public void setCourseAcrossCoverUrl(String courseAcrossCoverUrl) {
        this.courseAcrossCoverUrl = courseAcrossCoverUrl;
    }


    public List<InsertCommentVo> getComment() {
        return comment;
    }

    public void setComment(List<InsertCommentVo> comment) {
        this.comment = comment;
    }

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getCorrectingContent() {
        return correctingContent;
    }

    public void setCorrectingContent(String correctingContent) {
        this.correctingContent = correctingContent;
    }

    public String getCorrectingDate() {
        return correctingDate;
    }

    public void setCorrectingDate(String correctingDate) {
        this.correctingDate = correctingDate;
    }

    public String getCorrectingPic() {
        return correctingPic;
    }

    public void setCorrectingPic(String correctingPic) {
        this.correctingPic = correctingPic;
    }

    public String getCourseContinueType() {
        return courseContinueType;
    }

    public void setCourseContinueType(String courseContinueType) {
        this.courseContinueType = courseContinueType;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseToWorkId() {
        return courseToWorkId;
    }

    public void setCourseToWorkId(String courseToWorkId) {
        this.courseToWorkId = courseToWorkId;
    }

    public String getCourseWorkId() {
        return courseWorkId;
    }

    public void setCourseWorkId(String courseWorkId) {
        this.courseWorkId = courseWorkId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    /**
     * Returns 0 when setFraction was never called, since the field is a primitive.
     */
    public int getFraction() {
        return fraction;
    }

    public void setFraction(int fraction) {
        this.fraction = fraction;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberSubmitWorkId() {
        return memberSubmitWorkId;
    }

    public void setMemberSubmitWorkId(String memberSubmitWorkId) {
        this.memberSubmitWorkId = memberSubmitWorkId;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public void setSubmitDate(String submitDate) {
        this.submitDate = submitDate;
    }

    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public String getVisible() {
        return visible;
    }

    public void setVisible(String visible) {
        this.visible = visible;
    }

    public String getWorkAvi() {
        return workAvi;
    }

    public void setWorkAvi(String workAvi) {
        this.workAvi = workAvi;
    }

    public String getWorkContent() {
        return workContent;
    }

    public void setWorkContent(String workContent) {
        this.workContent = workContent;
    }

    public String getWorkPdf() {
        return workPdf;
    }

    public void setWorkPdf(String workPdf) {
        this.workPdf = workPdf;
    }

    public String getWorkPic() {
        return workPic;
    }

    public void setWorkPic(String workPic) {
        this.workPic = workPic;
    }

    public String getWorkStatus() {
        return workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    public String getWorkTitle() {
        return workTitle;
    }

    public void setWorkTitle(String workTitle) {
        this.workTitle = workTitle;
    }

    public String getWorkUrl() {
        return workUrl;
    }

    public void setWorkUrl(String workUrl) {
        this.workUrl = workUrl;
    }

    public List<CourseWorkDetailsBean> getCourseWorkDetails() {
        return courseWorkDetails;
    }

    /**
     * Stores the given list under courseWorkDetails despite the different parameter name, and
     * passing null clears it.
     */
    public void setCourseWorkDetails(List<CourseWorkDetailsBean> courseWorkDetailsVos) {
        this.courseWorkDetails = courseWorkDetailsVos;

    }

    /**
     * Static nested class, so one detail can be created without an outer bean. It is tied to a
     * work record only by being placed in that record's courseWorkDetails list.
     */
    public static class CourseWorkDetailsBean {

        private String analysis;
        /**
         * actualScore and subjectNumber are primitive ints that default to 0 when never set.
         */
        private int actualScore;
        private String agencyId;
        private String answer;
        private String courseWorkDetailsId;
        private String courseWorkId;
        /**
         * isPass is a string, not a boolean, so its meaning rests on whatever text the caller
         * stores.
         */
        private String isPass;
        private String memberSubmitWorkId;
        private String questionType;
        /**
         * stem, analysis and answer are stored as given, with no length or format rule applied.
         */
        private String stem;
        private String subjectId;
        private int subjectNumber;
        /**
         * The user's answer is kept here as one string and also on each option through
         * SubjectOptionsModelsBean.userAnswer. The two are set separately and can disagree.
         */
        private String userAnswer;
        private String userId;
        /**
         * Null until setSubjectOptionsModels is called.
         */
        private List<SubjectOptionsModelsBean> subjectOptionsModels;

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public int getActualScore() {
            return actualScore;
        }

        public void setActualScore(int actualScore) {
            this.actualScore = actualScore;
        }

        public String getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(String agencyId) {
            this.agencyId = agencyId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getCourseWorkDetailsId() {
            return courseWorkDetailsId;
        }

        public void setCourseWorkDetailsId(String courseWorkDetailsId) {
            this.courseWorkDetailsId = courseWorkDetailsId;
        }

        public String getCourseWorkId() {
            return courseWorkId;
        }

        public void setCourseWorkId(String courseWorkId) {
            this.courseWorkId = courseWorkId;
        }

        public String getIsPass() {
            return isPass;
        }

        public void setIsPass(String isPass) {
            this.isPass = isPass;
        }

        public String getMemberSubmitWorkId() {
            return memberSubmitWorkId;
        }

        public void setMemberSubmitWorkId(String memberSubmitWorkId) {
            this.memberSubmitWorkId = memberSubmitWorkId;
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

        public int getSubjectNumber() {
            return subjectNumber;
        }

        public void setSubjectNumber(int subjectNumber) {
            this.subjectNumber = subjectNumber;
        }

        public String getUserAnswer() {
            return userAnswer;
        }

        public void setUserAnswer(String userAnswer) {
            this.userAnswer = userAnswer;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public List<SubjectOptionsModelsBean> getSubjectOptionsModels() {
            return subjectOptionsModels;
        }

        public void setSubjectOptionsModels(List<SubjectOptionsModelsBean> subjectOptionsModels) {
            this.subjectOptionsModels = subjectOptionsModels;
        }

        /**
         * Also static, so options can be built alone. Its subjectId is its own field and is never
         * checked against the owning detail's subjectId.
         */
        public static class SubjectOptionsModelsBean {

            private String agencyId;
            /**
             * isAnswer and userAnswer are strings, so a flag on an option is whatever text was
             * set, and both stay null if never set.
             */
            private String isAnswer;
            private String optionValue;
            private String subjectId;
            private String subjectOption;
            /**
             * subjectOptionsId and optionValue are kept apart from subjectOption, and the bean
             * does not relate them to each other.
             */
            private String subjectOptionsId;
            private String userAnswer;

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

    /**
     * Declared after the nested classes, but reads the outer spots field like the other accessors
     * and returns null if setSpots was never called.
     */
    public List<String> getSpots() {

        return spots;
    }

    public void setSpots(List<String> spots) {
        this.spots = spots;
    }

}
