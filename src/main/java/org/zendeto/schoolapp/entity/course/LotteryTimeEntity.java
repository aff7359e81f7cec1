/*
 * Describes one lottery time slot: its open window, listing state, tallies and the prizes offered
 * in it. Every value is text set by callers. Nothing here enforces that startTime comes before
 * endTime or that the counts fall in any range.
 */
package org.zendeto.schoolapp.entity.course;

import java.util.List;

/**
* @desp 抽奖时间实体
*/
public class LotteryTimeEntity {

    private String lotteryTimeId; //ID
    private String timeName;    //名称
    /**
     * Text code; this class does not use it to choose between startTime and endTime, so that
     * choice is left to callers.
     */
    private String participateType; //0-开始时间，1-截至时间
    private String status;      //0 上架 1 下架
    private String startTime;   //开始时间，参与抽奖的时间
    private String endTime; //结束时间，参与抽奖的时间

    private String participateCount;	//参与数量
    /**
     * Like participateCount, a string such as "5" that needs parsing; nothing here keeps it at or
     * below participateCount.
     */
    private String winCount;	//中奖数目

    /**
     * Starts null; the getter hands back this same list, so edits made through it change this
     * entity.
     */
    private List<LotteryPrizeEntity> prizeModelList;    //奖品列表
    
	

    public List<LotteryPrizeEntity> getPrizeModelList() {
        return prizeModelList;
    }

    public void setPrizeModelList(List<LotteryPrizeEntity> prizeModelList) {
        this.prizeModelList = prizeModelList;
    }

    public String getParticipateCount() {
        return participateCount;
    }

    public void setParticipateCount(String participateCount) {
        this.participateCount = participateCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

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

    public String getParticipateType() {
        return participateType;
    }

    public void setParticipateType(String participateType) {
        this.participateType = participateType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
