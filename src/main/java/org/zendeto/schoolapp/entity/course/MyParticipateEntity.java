/*
 * Summarises one lottery slot from the member's own view: slot id and name, the member's outcome
 * and the latest draw time, all stored as text with plain accessors.
 */
package org.zendeto.schoolapp.entity.course;

/**
* @desp 我参与的抽奖实体
*/
public class MyParticipateEntity {
    private String lotteryTimeId;	//抽奖时段id

    private String timeName;	//活动名称

    /**
     * A three-way code, unlike LotteryPrizeEntity.winStatus, which has only two values.
     */
    private String winStatus;	//0 未参与 1-中奖 2-未中奖

    private String lotteryDate;	//最近抽奖时间

    public String getLotteryTimeId() {
        return lotteryTimeId;
    }

    public void setLotteryTimeId(String lotteryTimeId) {
        this.lotteryTimeId = lotteryTimeId;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(String winStatus) {
        this.winStatus = winStatus;
    }

    public String getLotteryDate() {
        return lotteryDate;
    }

    public void setLotteryDate(String lotteryDate) {
        this.lotteryDate = lotteryDate;
    }
}
