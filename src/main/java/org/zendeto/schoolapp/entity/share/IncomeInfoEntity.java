/*
 * Holds a promoter's commission figures together with a nested set of statistics. The nested map
 * keeps two settlement amounts as strings and parses them into BigDecimal on every call to their
 * getters.
 */
package org.zendeto.schoolapp.entity.share;

import java.io.Serializable;
import java.math.BigDecimal;

public class IncomeInfoEntity implements Serializable
{

    private String promoterId;
    private double commissionAmount;
    /**
     * Null until set, so callers must check it before reading the nested statistics.
     */
    private IncomeInfoMap map;

    public String getPromoterId() {
        return promoterId;
    }

    public void setPromoterId(String promoterId) {
        this.promoterId = promoterId;
    }

    public double getCommissionAmount() {
        return commissionAmount;
    }

    public void setCommissionAmount(double commissionAmount) {
        this.commissionAmount = commissionAmount;
    }

    public IncomeInfoMap getMap() {
        return map;
    }

    public void setMap(IncomeInfoMap map) {
        this.map = map;
    }

    /**
     * IncomeInfoMap is a static nested class, so it can be created and serialized without an
     * IncomeInfoEntity instance.
     */
    public static class IncomeInfoMap implements Serializable{

        private double commissionForDate;/* 今日收益 */
        private String visitCourseNum;/* 推广浏览量 */
        private String courseOrderNum;/* 推广订单总笔数 */
        private String surplusAmount;/* 已结算佣金 */
        private String notSurplusAmount;/* 待结算佣金 */

        public double getCommissionForDate() {
            return commissionForDate;
        }

        public void setCommissionForDate(double commissionForDate) {
            this.commissionForDate = commissionForDate;
        }

        public String getVisitCourseNum() {
            return visitCourseNum;
        }

        public void setVisitCourseNum(String visitCourseNum) {
            this.visitCourseNum = visitCourseNum;
        }

        public String getCourseOrderNum() {
            return courseOrderNum;
        }

        public void setCourseOrderNum(String courseOrderNum) {
            this.courseOrderNum = courseOrderNum;
        }

        public BigDecimal getSurplusAmount() {
            // Each call builds a new BigDecimal from the stored text. For example, "12.50" gives
            // 12.50 with a scale of 2. A null value throws NullPointerException, and non-numeric
            // text throws NumberFormatException.
            return new BigDecimal(surplusAmount);
        }

        public void setSurplusAmount(String surplusAmount) {
            this.surplusAmount = surplusAmount;
        }

        public BigDecimal getNotSurplusAmount() {
            // Parses with the same rules as getSurplusAmount, so a null or malformed value throws
            // here too.
            return new BigDecimal(notSurplusAmount);
        }

        public void setNotSurplusAmount(String notSurplusAmount) {
            this.notSurplusAmount = notSurplusAmount;
        }
    }
}
