/*
 * Holds a three-level questionnaire submission: one outer object carries course, chapter, section,
 * customer and display identity strings plus a list of topics, and each topic carries its own list
 * of options. All three types are plain mutable holders with no logic; a caller fills them through
 * setters, nesting options into topics and topics into the outer list, and reads them back through
 * getters. No method validates, copies or cross-checks values, so ids repeated across levels
 * (agencyId, courseFreedomEvaluateId, freedomEvaluateTopicId) agree only if the caller sets them
 * that way. Object fields start null, ints start at 0, and an option's selection starts as "N".
 */
package org.zendeto.schoolapp.entity.course;

import java.util.List;

/**
 * 保存问卷调查实体类
 */

public class SaveCourseFreedomEvaluate {
    /**
     * Each topic and option has its own agencyId too; nothing here copies this value down, so each
     * level keeps whatever its own setter received.
     */
    private String agencyId;
    private String chapterId;
    /**
     * TopicListBean has a field of the same name; the two are independent values set separately.
     */
    private String courseFreedomEvaluateId;
    private String courseId;
    private String customerId;
    private String freedomEvaluateId;
    private String headUrl;
    private String nickName;
    private String sectionId;
    /**
     * Null until setTopicList is called; getTopicList then returns the same list object the caller
     * passed, so changes made through either reference are seen through both.
     */
    private List<TopicListBean> topicList;

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId;
    }

    public String getCourseFreedomEvaluateId() {
        return courseFreedomEvaluateId;
    }

    public void setCourseFreedomEvaluateId(String courseFreedomEvaluateId) {
        this.courseFreedomEvaluateId = courseFreedomEvaluateId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getFreedomEvaluateId() {
        return freedomEvaluateId;
    }

    public void setFreedomEvaluateId(String freedomEvaluateId) {
        this.freedomEvaluateId = freedomEvaluateId;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        this.sectionId = sectionId;
    }

    public List<TopicListBean> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<TopicListBean> topicList) {
        this.topicList = topicList;
    }

    /**
     * Static nested class, so a topic can be created without an outer SaveCourseFreedomEvaluate;
     * its only link to an outer object is being held in that object's topicList.
     */
    public static class TopicListBean {
        private String agencyId;
        private String courseFreedomEvaluateId;
        private String evaluateTopicId;
        private String freedomEvaluateTopicId;
        /**
         * Primitive int, so an unset topic reads as 0 rather than null; nothing here sorts
         * topicList by this value.
         */
        private int sequenceNumber;
        private String topic;
        private String topicClassify;
        private String topicType;
        /**
         * Held by reference like topicList and null until set, so code iterating it needs a null
         * check.
         */
        private List<TopicOptionListBean> topicOptionList;

        public String getAgencyId() {
            return agencyId;
        }

        public void setAgencyId(String agencyId) {
            this.agencyId = agencyId;
        }

        public String getCourseFreedomEvaluateId() {
            return courseFreedomEvaluateId;
        }

        public void setCourseFreedomEvaluateId(String courseFreedomEvaluateId) {
            this.courseFreedomEvaluateId = courseFreedomEvaluateId;
        }

        public String getEvaluateTopicId() {
            return evaluateTopicId;
        }

        public void setEvaluateTopicId(String evaluateTopicId) {
            this.evaluateTopicId = evaluateTopicId;
        }

        public String getFreedomEvaluateTopicId() {
            return freedomEvaluateTopicId;
        }

        public void setFreedomEvaluateTopicId(String freedomEvaluateTopicId) {
            this.freedomEvaluateTopicId = freedomEvaluateTopicId;
        }

        public int getSequenceNumber() {
            return sequenceNumber;
        }

        public void setSequenceNumber(int sequenceNumber) {
            this.sequenceNumber = sequenceNumber;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getTopicClassify() {
            return topicClassify;
        }

        public void setTopicClassify(String topicClassify) {
            this.topicClassify = topicClassify;
        }

        public String getTopicType() {
            return topicType;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }

        public List<TopicOptionListBean> getTopicOptionList() {
            return topicOptionList;
        }

        public void setTopicOptionList(List<TopicOptionListBean> topicOptionList) {
            this.topicOptionList = topicOptionList;
        }

        /**
         * Static as well, so an option points to its topic only through the freedomEvaluateTopicId
         * string it holds, not through an object link.
         */
        public static class TopicOptionListBean {
            private String agencyId;
            private String evaluateTopicOptionId;
            private String freedomEvaluateTopicId;
            private String freedomEvaluateTopicOptionId;
            /**
             * Reads as 0 when unset, the same as a topic's sequenceNumber.
             */
            private int sequenceNumber;
            private String topicOption;
            private String topicResult;
            private String topicValue;
            /**
             * Starts as "N" rather than null, so an option never passed to setSelection still
             * reads "N"; setSelection accepts any string, null included.
             */
            private String selection = "N";

            public String getAgencyId() {
                return agencyId;
            }

            public void setAgencyId(String agencyId) {
                this.agencyId = agencyId;
            }

            public String getEvaluateTopicOptionId() {
                return evaluateTopicOptionId;
            }

            public void setEvaluateTopicOptionId(String evaluateTopicOptionId) {
                this.evaluateTopicOptionId = evaluateTopicOptionId;
            }

            public String getFreedomEvaluateTopicId() {
                return freedomEvaluateTopicId;
            }

            public void setFreedomEvaluateTopicId(String freedomEvaluateTopicId) {
                this.freedomEvaluateTopicId = freedomEvaluateTopicId;
            }

            public String getFreedomEvaluateTopicOptionId() {
                return freedomEvaluateTopicOptionId;
            }

            public void setFreedomEvaluateTopicOptionId(String freedomEvaluateTopicOptionId) {
                this.freedomEvaluateTopicOptionId = freedomEvaluateTopicOptionId;
            }

            public String getSelection() {
                return selection;
            }

            public void setSelection(String selection) {
                this.selection = selection;
            }

            public int getSequenceNumber() {
                return sequenceNumber;
            }

            public void setSequenceNumber(int sequenceNumber) {
                this.sequenceNumber = sequenceNumber;
            }

            public String getTopicOption() {
                return topicOption;
            }

            public void setTopicOption(String topicOption) {
                this.topicOption = topicOption;
            }

            public String getTopicResult() {
                return topicResult;
            }

            public void setTopicResult(String topicResult) {
                this.topicResult = topicResult;
            }

            public String getTopicValue() {
                return topicValue;
            }

            public void setTopicValue(String topicValue) {
                this.topicValue = topicValue;
            }
        }
    }
}
