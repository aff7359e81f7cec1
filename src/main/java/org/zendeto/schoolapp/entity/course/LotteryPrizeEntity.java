/*
 * Carries one lottery prize, whether it was won, the course or offline course it is bound to, and
 * a WeChat number and QR code. A second group of fields is filled for course activity messages and
 * holds participant figures and the course name. Every field is a String with plain accessors, so
 * callers must parse numeric counts and codes themselves.
 */
package org.zendeto.schoolapp.entity.course;

/**
* @desp 抽奖奖品实体类
*/
public class LotteryPrizeEntity {
    /**
     * LotteryTimeEntity has a field of the same name and holds LotteryPrizeEntity objects in its
     * prizeModelList.
     */
    private String lotteryTimeId;   //抽奖时段id
    private String lotteryPrizeId;  //奖品id
    /**
     * This code set differs from MyParticipateEntity.winStatus, where "1" also means a win but "0"
     * means not taking part and "2" means no win; keep the two apart when copying values.
     */
    private String winStatus;   //0-未中奖，1-中奖
    private String awardsName;  //获奖人姓名
    private String prizeName;   //奖品名称
    private String prizeImageUrl;   //奖品图片
    /**
     * Text code; a value other than "0" or "1" is stored as given, because the setter does no
     * check.
     */
    private String relationType;    //绑定奖品实体类型0：课程 1：线下课程
    private String relationId;      //绑定奖品实体ID
    private String wechatNumber;    //微信号码
    private String wechatCodeUrl;   //微信二维码
    private String lotteryDate; //最近抽奖时间

    //(课程动态消息)
    private String showPopulation;  //显示的前端人数
    /**
     * Kept separate from showPopulation, so the displayed figure and the counted figure can
     * differ. Both are strings, for example "120", and must be parsed before any arithmetic.
     */
    private String participateCount;    //参与数量
    private String courseName;  //课程名称
    /**
     * A string, not a number: a value such as "3" must be parsed before it is compared with other
     * counts.
     */
    private String count;   //奖品数量





    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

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

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getWinStatus() {
        return winStatus;
    }

    public String getLotteryDate() {
        return lotteryDate;
    }

    public void setLotteryDate(String lotteryDate) {
        this.lotteryDate = lotteryDate;
    }

    public void setWinStatus(String winStatus) {
        this.winStatus = winStatus;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getLotteryPrizeId() {
        return lotteryPrizeId;
    }

    public void setLotteryPrizeId(String lotteryPrizeId) {
        this.lotteryPrizeId = lotteryPrizeId;
    }

    public String getLotteryTimeId() {
        return lotteryTimeId;
    }

    public void setLotteryTimeId(String lotteryTimeId) {
        this.lotteryTimeId = lotteryTimeId;
    }

    public String getAwardsName() {
        return awardsName;
    }

    public void setAwardsName(String awardsName) {
        this.awardsName = awardsName;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public String getPrizeImageUrl() {
        return prizeImageUrl;
    }

    public void setPrizeImageUrl(String prizeImageUrl) {
        this.prizeImageUrl = prizeImageUrl;
    }

    public String getRelationType() {
        return relationType;
    }

    public void setRelationType(String relationType) {
        this.relationType = relationType;
    }

    public String getWechatNumber() {
        return wechatNumber;
    }

    public void setWechatNumber(String wechatNumber) {
        this.wechatNumber = wechatNumber;
    }

    public String getWechatCodeUrl() {
        return wechatCodeUrl;
    }

    public void setWechatCodeUrl(String wechatCodeUrl) {
        this.wechatCodeUrl = wechatCodeUrl;
    }
}
