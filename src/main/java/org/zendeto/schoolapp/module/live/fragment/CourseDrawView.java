/*
 * Custom frame view for lotteries during a live course. It inflates its own layout, which holds a
 * countdown label, and creates each lottery dialog on first use, reusing it afterwards. User
 * actions in the dialogs go to a single CourseDrawCallBack set from outside; the one exception is
 * a prize that has a WeChat number, which opens the receive-prizes dialog directly.
 * setDrawDownTimer counts down to a lottery's end time, showing minutes and seconds on the label,
 * and also in the result dialog while that dialog is open. closeTimer stops the count, hides this
 * view and dismisses that dialog.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.widget.dialog.CourseDrawPrizeDialog;
import org.zendeto.schoolapp.widget.dialog.CourseLaunchLotteryDialog;
import org.zendeto.schoolapp.widget.dialog.CourseLiveLotteryDialog;
import org.zendeto.schoolapp.widget.dialog.CourseLiveLotteryNameListDialog;
import org.zendeto.schoolapp.widget.dialog.ReceivePrizesDialog;

public class CourseDrawView extends FrameLayout {

    /**
     * The constructor's context, used to inflate the layout and to build every dialog.
     */
    private Context context1;
    @BindView(R.id.rl_sign_layout)
    RelativeLayout rl_sign_layout;
    @BindView(R.id.tv_draw_time)
    TextView tv_draw_time;
    @BindView(R.id.iv_draw)
    ImageView iv_draw;

    /**
     * Non-null only while a countdown runs; closeTimer checks it to decide whether there is
     * anything to stop.
     */
    private CountDownTimer drawDownTimer;

    /**
     * May stay null, in which case every dialog action is dropped.
     */
    private CourseDrawCallBack mCourseDrawCallBack;
    private ReceivePrizesDialog mReceivePrizesDialog;
    /**
     * Each dialog field is built on first use and kept, so its listener is attached only once.
     */
    private CourseDrawPrizeDialog mCourseDrawPrizeDialog = null;
    private CourseLaunchLotteryDialog mCourseLaunchLotteyDialog = null;
    private CourseLiveLotteryDialog mCourseLiveLotteryDialog = null;
    private CourseLiveLotteryNameListDialog courseLiveLotteryNameListDialog = null;

    public CourseDrawView(Context context) {
        this(context, null);
    }

    public CourseDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    /**
     * Every shorter constructor ends here, so the layout is inflated whichever one is used.
     */
    public CourseDrawView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        this.context1 = context;
        // Inflates into this view itself, so the bound ids are looked up under it.
        inflate(context1, R.layout.crouse_draw_layout, this);
        // Must come after inflate, so that the three bound fields can find their views.
        ButterKnife.bind(this);
    }


    //初始课程_获奖结果
    public void initCourseLiveLotteryDialog(List<LotteryPrizeEntity> prizeList, LotteryTimeEntity lotteryTimeEntity, LotteryPrizeEntity lotteryWinEntity) {
        // Built only once; later calls just show it again and refresh its data.
        if (mCourseLiveLotteryDialog == null) {
            mCourseLiveLotteryDialog = new CourseLiveLotteryDialog(context1);
            mCourseLiveLotteryDialog.setmSelectDrawCallBack(new CourseLiveLotteryDialog.SelectDrawCallBack() {
                @Override
                public void onSelectDrawCallBack(String text) {
                    if (mCourseDrawCallBack != null) {
                        mCourseDrawCallBack.onDraw(text);
                    }
                }

                @Override
                public void onDrawGet(LotteryPrizeEntity prizeItem) {
                    //有微信号时直接展示领奖信息
                    if (!TextUtils.isEmpty(prizeItem.getWechatNumber())) {
                        initReceivePrizesDialog(prizeItem);
                        return;
                    }
                    //否则交给回调去领取
                    if (mCourseDrawCallBack != null) {
                        mCourseDrawCallBack.onDrawGet(prizeItem);
                    }
                }
            });
        }
        // Shown first, then filled; showWinningResults reaches here with null prize and time
        // lists.
        mCourseLiveLotteryDialog.show();
        mCourseLiveLotteryDialog.setData(prizeList, lotteryTimeEntity, lotteryWinEntity);
    }

    //初始课程抽奖管理dialog
    public void initCourseDrawPrizeDialog(List<LotteryTimeEntity> listWins) {
        if (mCourseDrawPrizeDialog == null) {
            mCourseDrawPrizeDialog = new CourseDrawPrizeDialog(context1);
            mCourseDrawPrizeDialog.setmSelectDrawCallBack(new CourseDrawPrizeDialog.SelectDrawCallBack() {
                @Override
                public void onSelectDrawCallBack(LotteryTimeEntity value) {
                    //查看相应的奖项列表
                    if (mCourseDrawCallBack != null) {
                        mCourseDrawCallBack.lotteryPrizeList(value);
                    }
                }

                @Override
                public void goToDrawNameList(LotteryTimeEntity item) {
                    //查看中奖名单
                    if (mCourseDrawCallBack != null) {
                        // Only the id of the chosen lottery time is passed on.
                        mCourseDrawCallBack.goToDrawNameList(item.getLotteryTimeId());
                    }
                }
            });
        }
        mCourseDrawPrizeDialog.show();
        mCourseDrawPrizeDialog.setData(listWins);
    }

    /**
     * 初始课程抽奖发起dialog
     */
    public void initCourseLaunchLotteyDialog(List<LotteryPrizeEntity> listWins, LotteryTimeEntity uploadTimeList) {
        if (mCourseLaunchLotteyDialog == null) {
            mCourseLaunchLotteyDialog = new CourseLaunchLotteryDialog(context1);
            // The lambda's two values reach sendDraw as the prize id and the weight.
            mCourseLaunchLotteyDialog.setmSelectDrawCallBack((string, count) -> {
                if (mCourseDrawCallBack != null) {
                    mCourseDrawCallBack.sendDraw(string, count);
                }
            });
        }
        mCourseLaunchLotteyDialog.show();
        mCourseLaunchLotteyDialog.setData(listWins, uploadTimeList);
    }

    /**
     * Receives every action the lottery dialogs report; this view holds no lottery data and leaves
     * each request to the implementer.
     */
    public interface CourseDrawCallBack {

        /**
         * Asks for one page of the winner list of a lottery time; it comes from the name-list
         * dialog.
         */
        void onGetDrawNameList(String lotteryTimeId, int pager);

        void onDraw(String lotteryWinId);

        void onDrawGet(LotteryPrizeEntity lotteryWinEntity);

        void sendDraw(String lotteryPrizeId, int weight);

        void lotteryPrizeList(LotteryTimeEntity value);

        void goToDrawNameList(String lotteryTimeId);

        /**
         * Asks for the user's participation record; it also comes from the name-list dialog.
         */
        void onGetParticipationRecord();
    }

    /**
     * 初始课程中奖名单dialog
     */
    public void initCourseLiveLotteryNameListDialog(
            int type, List<LotteryWinEntity> listWinnes, List<MyParticipateEntity> myParticipate,
            int pager, String lotteryTimeId, LotteryPrizeEntity lotteryTimeEntity) {
        if (courseLiveLotteryNameListDialog == null) {
            courseLiveLotteryNameListDialog = new CourseLiveLotteryNameListDialog(context1);
            courseLiveLotteryNameListDialog.setmSelectDrawCallBack(new CourseLiveLotteryNameListDialog.SelectDrawCallBack() {
                @Override
                public void onSelectDrawCallBack() {

                }

                @Override
                public void onGetParticipationRecord() {
                    if (mCourseDrawCallBack != null) {
                        mCourseDrawCallBack.onGetParticipationRecord();
                    }

                }

                @Override
                public void onGetDrawNameList(String lotteryTimeId, int pager) {
                    if (mCourseDrawCallBack != null) {
                        mCourseDrawCallBack.onGetDrawNameList(lotteryTimeId, pager);
                    }
                }
            });
        }
        // Unlike the other dialogs, this one is shown only when it is not already on screen, so
        // repeat calls just update its content through setPager.
        if (!courseLiveLotteryNameListDialog.isShowing()) {
            courseLiveLotteryNameListDialog.show();
        }
        courseLiveLotteryNameListDialog.setPager(type, listWinnes, myParticipate, pager, lotteryTimeId, lotteryTimeEntity);
    }


    //显示管理员界面
    public void showMangerDialog(List<LotteryTimeEntity> listWinners) {
        // The manager view is the lottery-management dialog, filled with the given lottery times.
        initCourseDrawPrizeDialog(listWinners);
    }

    //显示抽奖结果
    public void showWinningResults(LotteryPrizeEntity lotteryWinEntity) {
        // Opens the result dialog with only the winning prize; the prize and time lists are null.
        initCourseLiveLotteryDialog(null, null, lotteryWinEntity);
    }

    public void setmCourseDrawCallBack(CourseDrawCallBack mCourseDrawCallBack) {
        this.mCourseDrawCallBack = mCourseDrawCallBack;
    }

    public void setDrawDownTimer(LotteryTimeEntity item) {
        // Any running countdown is closed first, so only one timer ever ticks.
        closeTimer();
        // The value is used as milliseconds by CountDownTimer.
        long time = DateUtils.drawTimeTimer(item.getEndTime());
        tv_draw_time.setVisibility(VISIBLE);
        // Ticks once a second.
        drawDownTimer = new CountDownTimer(time, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String sTime = null;
                // Minutes are taken modulo 60, so hours drop out; when the minute part is 0, only
                // seconds are shown. For example, 125000 ms gives minute 2 and second 5, so the
                // label reads "2:5" and the dialog text "2分5秒", while 45000 ms gives "45" and
                // "45秒".
                if ((millisUntilFinished / (1000 * 60)) % 60 <= 0) {
                    sTime = String.format("%d秒", millisUntilFinished / 1000 % 60);
                    tv_draw_time.setText(millisUntilFinished / 1000 % 60 + "");
                } else {
                    sTime = String.format("%d分%d秒", ((millisUntilFinished / (1000 * 60)) % 60), millisUntilFinished / 1000 % 60);
                    tv_draw_time.setText(((millisUntilFinished / (1000 * 60)) % 60) + ":" + millisUntilFinished / 1000 % 60);
                }
                // The result dialog gets the text only while it is showing.
                if (mCourseLiveLotteryDialog != null && mCourseLiveLotteryDialog.isShowing()) {
                    mCourseLiveLotteryDialog.setTimeTest(sTime);
                }
            }

            @Override
            public void onFinish() {
                // When the count ends, the same cleanup runs as for a manual close, hiding this
                // view.
                closeTimer();
            }
        };
        drawDownTimer.start();
    }

    public void closeTimer() {
        // Does nothing when no timer exists, so calling it again has no effect and the view stays
        // as it is.
        if (drawDownTimer != null) {
            // Hides this whole view, not just the label.
            setVisibility(GONE);
            tv_draw_time.setVisibility(GONE);
            drawDownTimer.cancel();
            drawDownTimer = null;
            if (mCourseLiveLotteryDialog != null) {
                if (mCourseLiveLotteryDialog.isShowing()) {
                    mCourseLiveLotteryDialog.dismiss();
                }

            }
        }
    }

    /**
     * 显示领奖信息
     */
    private void initReceivePrizesDialog(LotteryPrizeEntity eventStudent) {
        // Created once and reused; each call shows it and sets the prize shown.
        if (mReceivePrizesDialog == null) {
            mReceivePrizesDialog = new ReceivePrizesDialog(context1);
        }
        mReceivePrizesDialog.show();
        mReceivePrizesDialog.setData(eventStudent);
    }

    public void setLiveLotteryNamelotteryWinEntity(LotteryWinEntity lotteryWinEntity) {

    }
}
