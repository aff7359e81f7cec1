/*
 * Describes a live-interaction message as plain public fields: a type string plus a nested Model
 * with a command, its description, an online-only flag, an open status and the requester's id and
 * name. The constants are fixed strings for type and command, such as TYPE "command" and INVITE
 * "invite". There are no methods, so building, parsing and matching messages are left to callers.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

/**
 * 直播互动模型
 */

public class InteractionModel {


    public String type;
    public Model model;

    /**
     * Fields start as null, and onlineUserOnly as false, until a caller fills them. openStatus is
     * a String, so its true/false values are text.
     */
    public static class Model {
        /**
         * 指令字符串见下文
         */
        public String command;

        /**
         * 	指令描述
         */
        public String desc;

        /**
         * 	是否只给在线的发送
         */
        public boolean onlineUserOnly;

        /**
         * 	true：已打开/ false：已关闭
         */
        public String openStatus;


        /**
         * 	请求者userId
         */
        public String fromUserId;

        //请求者昵称
        public String fromUserName;


    }


    public static final String TYPE = "command";           //消息类型
    //音频操作
    public static final String INVITE = "invite";            //讲师邀请会员
    public static final String APPLY = "apply";             //会员申请开麦
    public static final String WAIT = "wait";              //等待会员打开麦克风
    public static final String AGREE = "agree";             //讲师同意申请
    public static final String DISAGREE = "disagree";          //讲师拒绝申请
    public static final String CLIENTREFUSE = "invite-disagree";          //用户拒绝邀请
    /**
     * Constant names and values differ here and on other lines. For example, CLIENTREFUSE holds
     * "invite-disagree" and CLOSE_VOICE holds "mute", so only the value string identifies a
     * command.
     */
    public static final String CLIENTCANCEL = "invite-cancel";            //讲师-取消连麦
    public static final String APPLY_CANCE = "apply-cancel";           //用户-取消申请连麦
    public static final String STOP = "stop";           //关闭连麦
    public static final String CLOSE_VOICE = "mute";            //单个禁麦
    public static final String OPEN_VOICE = "unmute";           //单个解麦
    public static final String CLOSE_VIDEO = "video-mute";           //关闭视频
    public static final String OPEN_VIDEO = "video-unmute";            //打开视频

    public static final String UNMUTE_DISAGREE = "unmute-disagree";                  //禁止取消在线麦克风
    public static final String VIDEO_UNMUTE_DISAGREE = "video-unmute-disagree";      //禁止打开视频

    public static final String WHOLE_MUTE = "whole-mute";            //全员禁麦
    public static final String WHOLE_UNMUTE = "whole-unmute";           //全员解麦
    public static final String WHOLE_UNMUTE_DISAGREE = "whole-unmute-disagree";//禁止取消全员禁麦申请

    public static final String EXIT_THE_BROADCAST_ROOM = "live-stop"; //退出直播间
    public static final String NOTIFY = "notify";         //下发指令
    public static final String LIVE_GO_ON = "live-go-on"; //继续直播
    public static final String LIVE_PAUSED = "live-paused"; //直播暂停
    /**
     * These last values use underscores, while the commands above use hyphens. Each string is
     * compared as written, so its exact spelling must be kept.
     */
    public static final String COURSE_SIGN = "course_sign"; //课程签到
    public static final String COURSE_SIGN_OUT = "course_sign_out"; //课程签退
    public static final String LAUNCH_LOTTERY = "course_lucky"; //发起抽奖

}
