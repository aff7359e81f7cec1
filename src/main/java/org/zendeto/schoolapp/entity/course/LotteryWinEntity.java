/*
 * Flat row for the web list of lottery winners. It combines the slot name, prize, winner identity
 * and the slot tallies into one object with no logic of its own.
 */
package org.zendeto.schoolapp.entity.course;

/**
* @desp 展示中奖人员名单--WEB
*/
public class LotteryWinEntity {
    private String timeName;	//抽奖活动名称
    private String prizeName;	//奖品名称
    /**
     * awardsName and memberName both hold a name, but they are separate fields and neither setter
     * fills in the other.
     */
    private String awardsName;	//获奖人姓名

    private String participateCount;	//参与数量
    private String winCount;	//中奖数目
    /**
     * Stored on its own and not derived from participateCount here, so a page that shows both
     * reads two independent values.
     */
    private String showPopulation;	//显示的前端人数

    private String headUrl;	//中奖人头像
    private String memberName;	//中奖人名字

    public String getShowPopulation() {
        return showPopulation;
    }

    public void setShowPopulation(String showPopulation) {
        this.showPopulation = showPopulation;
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

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getTimeName() {
        return timeName;
    }

    public void setTimeName(String timeName) {
        this.timeName = timeName;
    }

    public String getAwardsName() {
        return awardsName;
    }

    public void setAwardsName(String awardsName) {
        this.awardsName = awardsName;
    }
}
