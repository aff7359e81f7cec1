/*
 * A FrameLayout that shows a sign-in or sign-out badge with a live countdown, and opens one of
 * several dialogs depending on whether the viewer is the manager and whether a session is running.
 * setSignEntity sets the role and type, works out the time left until expiry and starts the
 * countdown. Each one-second tick updates the label and whichever progress dialog belongs to the
 * role. Dialogs are built lazily, once, and reused, and their buttons forward to the
 * CourseSignCallBack. setSignTime, changeSign, setSignInfo and showSignNoteDialog bring data back
 * in. The shared state isManager, isSigning, type and signDownTimer is reset by closeTimer, which
 * statIntTimer always calls before starting a new countdown.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Date;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.SignEntity;
import org.zendeto.schoolapp.entity.course.SignNoteEntity;
import org.zendeto.schoolapp.entity.course.SignPeopleEntity;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.widget.dialog.CourseSignDialog;
import org.zendeto.schoolapp.widget.dialog.CourseSignNoteDialog;
import org.zendeto.schoolapp.widget.dialog.CourseSignOutDialog;
import org.zendeto.schoolapp.widget.dialog.CourseSignSelectTimeDialog;
import org.zendeto.schoolapp.widget.dialog.CourseSignTimeDialog;
import org.zendeto.schoolapp.widget.dialog.CourseSignTimeProgressDialog;

public class CourseSignView extends FrameLayout {

    /**
     * Kept so the dialogs can be created lazily, long after construction.
     */
    private Context context;

    @BindView(R.id.rl_sign_layout)
    RelativeLayout rl_sign_layout;

    @BindView(R.id.tv_sign_time)
    TextView tv_sign_time;

    @BindView(R.id.tv_sign_type)
    TextView tv_sign_type;

    /**
     * Holds at most one countdown, either the sign countdown or the five-second sign-out
     * countdown; closeTimer cancels it and sets it to null.
     */
    private CountDownTimer signDownTimer;

    private boolean isManager;//是否是管理员

    /**
     * Set true only when setSingDownTimer builds a countdown, and false in closeTimer;
     * showSignDialog uses it to choose between the manager's progress dialog and the setup dialog.
     */
    private boolean isSigning;//是否正在签到中

    /**
     * Comes from the SignEntity or from the setup dialog's selection, and is handed to the dialogs
     * so they show sign-in or sign-out wording.
     */
    private int type = 0;//0:签到；1：签退

    private CourseSignTimeDialog courseSignTimeDialog = null;

    private CourseSignOutDialog mCourseSignOutDialog = null;

    private CourseSignTimeProgressDialog courseSignTimeProgressDialog = null;

    private CourseSignSelectTimeDialog mCourseSignSelectTimeDialog = null;

    private CourseSignDialog mCourseSignDialog = null;

    private CourseSignNoteDialog mCourseSignNoteDialog = null;

    private CourseSignCallBack mCourseSignCallBack;

    private SignEntity signEntity;

    /**
     * Time options for the selection dialog; setSignTime stores them just before that dialog is
     * shown.
     */
    private List<String> signTimeList;

    /**
     * A non-manager always gets the countdown dialog; a manager gets the progress dialog while a
     * session runs, and the setup dialog otherwise.
     */
    public void showSignDialog() {
        if (isManager) {
            if (isSigning) {
                initManagerSignDialog(type);
            } else {
                initSignDialog();
            }
        } else {
            initUserSignDialog();
        }
    }

    /**
     * Created once; setSignStatus runs on every show, so a reused dialog reflects the current
     * type.
     */
    private void initUserSignDialog() {
        if (courseSignTimeDialog == null) {
            courseSignTimeDialog = new CourseSignTimeDialog(context);
            courseSignTimeDialog.setCourseSignCallback(() -> {
                mCourseSignCallBack.sign();
            });
        }
        courseSignTimeDialog.show();
        courseSignTimeDialog.setSignStatus(type);
    }

    private void initSignDialog() {
        if (mCourseSignDialog == null) {
            mCourseSignDialog = new CourseSignDialog(context);
            // Picking a type stores it and asks the host for sign settings; the info action asks
            // the host for notes.
            mCourseSignDialog.setmCourseSignSelectTypeCallback(new CourseSignDialog.CourseSignSelectTypeCallback() {
                @Override
                public void CourseSignSelectTimeCallback(int type) {
                    // Stored so that the time-selection and progress dialogs opened later use the
                    // chosen type.
                    CourseSignView.this.type = type;
                    if (mCourseSignCallBack != null) {
                        mCourseSignCallBack.getSignSet();
                    }
                }

                @Override
                public void getSignInfo() {
                    if (mCourseSignCallBack != null) {
                        mCourseSignCallBack.getSignNote();
                    }
                }
            });
        }
        mCourseSignDialog.show();
    }

    /**
     * The time list is refreshed from signTimeList on every show, not only when the dialog is
     * created.
     */
    private void initSignTimeDialog(List<SignSetModelEntity> signSetModelList) {
        if (mCourseSignSelectTimeDialog == null) {
            mCourseSignSelectTimeDialog = new CourseSignSelectTimeDialog(context);
            mCourseSignSelectTimeDialog.setCourseSignSelectTimeCallback((maxProgress, time, flag) -> {
                if (mCourseSignCallBack != null) {
                    // flag fills both the signText and timeStr arguments of goToSign.
                    mCourseSignCallBack.goToSign(maxProgress, time, flag, flag);
                }
            });
        }
        mCourseSignSelectTimeDialog.show();
        mCourseSignSelectTimeDialog.setSignTimeList(this.signTimeList, signSetModelList);
        mCourseSignSelectTimeDialog.setSignStatus(type);

    }

    /**
     * Restarts the countdown with time milliseconds (widened to long) and then opens the manager's
     * progress dialog.
     */
    public void changeSign(int time) {
        statIntTimer(time);
        initManagerSignDialog(type);
    }

    /**
     * Created once; the dialog's sign-out button forwards outSign to the host.
     */
    private void initManagerSignDialog(int type) {
        if (courseSignTimeProgressDialog == null) {
            courseSignTimeProgressDialog = new CourseSignTimeProgressDialog(context);
            courseSignTimeProgressDialog.setmCourseSignOutCallback(() -> {
                if (mCourseSignCallBack != null) {
                    mCourseSignCallBack.outSign();
                }
            });
        }
        courseSignTimeProgressDialog.show();

    }

    public CourseSignView(Context context) {
        this(context, null);
    }

    public CourseSignView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CourseSignView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    /**
     * The four-argument FrameLayout constructor needs API level 21 or later.
     */
    public CourseSignView(Context context, AttributeSet attrs, int defStyleAttr, int defStyle) {
        super(context, attrs, defStyleAttr, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflation must come before ButterKnife.bind so that the @BindView fields find their
        // views; any use of them earlier would throw a NullPointerException.
        inflate(context, R.layout.crouse_sign_layout, this);
        ButterKnife.bind(this);

    }

    public void setTime(String timeStr) {
        tv_sign_time.setText(timeStr);
    }

    /**
     * closeTimer also dismisses open dialogs and clears isSigning, and setSingDownTimer sets
     * isSigning again, so only one countdown ever runs.
     */
    public void statIntTimer(long millisInFuture) {
        closeTimer();
        setSingDownTimer(millisInFuture);
        signDownTimer.start();
    }

    /**
     * @param millisInFuture 设置倒计时的时间
     *                       签到计时器
     */
    public void setSingDownTimer(final long millisInFuture) {
        tv_sign_time.setVisibility(VISIBLE);
        isSigning = true;
        signDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                setProgress(millisUntilFinished, millisInFuture);
            }

            @Override
            public void onFinish() {
                // When time runs out, a manager keeps the view so they can start a new session,
                // and everyone else loses it.
                CourseSignView.this.closeTimer();
                if (isManager) {
                    CourseSignView.this.setVisibility(VISIBLE);
                } else {
                    CourseSignView.this.setVisibility(GONE);
                }
            }
        };

    }

    /**
     * Unlike setSingDownTimer, this shows the sign-out dialog, starts its own timer and leaves
     * isSigning unchanged.
     */
    public void setSingDownTimerOut(long millisInFuture, int maxProgress) {
        initCourseSignOutDialog(maxProgress);
        signDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (mCourseSignOutDialog != null) {
                    // Whole seconds left, truncated: 4999 ms shows 4.
                    mCourseSignOutDialog.setTimeText(millisUntilFinished / 1000);
                }

            }

            @Override
            public void onFinish() {
                if (mCourseSignOutDialog != null) {
                    mCourseSignOutDialog.dismiss();
                }
                if (signDownTimer != null) {
                    signDownTimer.cancel();
                    signDownTimer = null;
                }
            }
        };
        signDownTimer.start();
    }

    /**
     * Example: 125000 ms gives second 125 % 60 = 5 and minute 2, so the text is "2分5秒" and the
     * label is "2:5". 45000 ms gives "45秒" and the label "45". Minutes wrap at 60 because of the
     * final % 60. progress is the total duration.
     */
    private void setProgress(long millisUntilFinished, long progress) {
        long second = millisUntilFinished / 1000;
        second = second % 60;
        long minute = millisUntilFinished / 1000 / 60 % 60;
        String timeStr;
        if (minute <= 0) {
            timeStr = String.format("%d秒", second);
            tv_sign_time.setText(second + "");
        } else {
            timeStr = String.format("%d分%d秒", minute, second);
            tv_sign_time.setText(minute + ":" + second);

        }
        if (isManager) {
            if (courseSignTimeProgressDialog != null) {
                courseSignTimeProgressDialog.setProgress(millisUntilFinished, progress, timeStr);
                // While the manager's dialog is open, each tick asks the host for sign info, so
                // the attendee list refreshes about once a second.
                if (mCourseSignCallBack != null && courseSignTimeProgressDialog.isShowing()) {
                    mCourseSignCallBack.getSignInfo();
                }
            }
        } else {
            if (courseSignTimeDialog != null) {
                courseSignTimeDialog.setProgress(millisUntilFinished, progress, timeStr);
            }
        }
    }

    /**
     * The null checks let this run before any timer or dialog exists; only the dialogs belonging
     * to the current role are dismissed.
     */
    public void closeTimer() {
        isSigning = false;
        tv_sign_time.setVisibility(GONE);
        if (signDownTimer != null) {
            signDownTimer.cancel();
            signDownTimer = null;
        }
        if (isManager) {
            if (courseSignTimeProgressDialog != null) {
                if (courseSignTimeProgressDialog.isShowing()) {
                    courseSignTimeProgressDialog.dismiss();
                }
            }
            if (mCourseSignSelectTimeDialog != null) {
                if (mCourseSignSelectTimeDialog.isShowing()) {
                    mCourseSignSelectTimeDialog.dismiss();
                }
            }
        } else {
            if (courseSignTimeDialog != null) {
                if (courseSignTimeDialog.isShowing()) {
                    courseSignTimeDialog.dismiss();
                }
            }
            if (mCourseSignOutDialog != null) {
                if (mCourseSignOutDialog.isShowing()) {
                    mCourseSignOutDialog.dismiss();
                }
            }

        }
    }

    public void setmCourseSignCallBack(CourseSignCallBack mCourseSignCallBack) {
        this.mCourseSignCallBack = mCourseSignCallBack;
    }

    public void setSignTime(List<String> timeList, List<SignSetModelEntity> signSetModelList) {
        this.signTimeList = timeList;
        initSignTimeDialog(signSetModelList);
    }

    /**
     * isHost becomes the manager flag. The time left is expiry minus now; if it is positive the
     * countdown resumes, and a non-host sees the countdown dialog at once.
     */
    public void setSignEntity(SignEntity signEntity, boolean isHost, boolean byMobile) {
        this.isManager = isHost;
        this.signEntity = signEntity;
        if (signEntity != null) {
            String typeStr = signEntity.getType() == 0 ? "签到" : "签退";
            type = signEntity.getType();
            tv_sign_type.setText(typeStr);
            Date expireTimeDate = DateUtils.convertTime2longAdd(signEntity.getExpireTime());
            long timeLong = DateUtils.dateDiff(new Date(), expireTimeDate);
            setVisibility(VISIBLE);
            if (timeLong > 0) {
                statIntTimer(timeLong);
                if (!isHost) {
                    initUserSignDialog();
                }

            } else {
                // An expired session stays visible but reverts to the type-0 label.
                tv_sign_type.setText("签到");
            }
        } else {
            // With no session, hosts see the start button and everyone else has the view hidden.
            tv_sign_time.setVisibility(GONE);
            if (isHost) {
                setVisibility(VISIBLE);
                tv_sign_type.setText("签到");
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Stops the sign countdown, then, only if an entity was set, runs a 5 × 1000 ms sign-out
     * countdown whose dialog maximum is mTimeInterval.
     */
    public void finalSign(int mTimeInterval) {
        closeTimer();
        if (signEntity != null) {
            if (!isManager) {
                setVisibility(GONE);
            }
            setSingDownTimerOut(5 * 1000, mTimeInterval);
        }
    }

    /**
     * Sign info that arrives while the progress dialog is closed is dropped.
     */
    public void setSignInfo(SignPeopleEntity entity) {
        if (courseSignTimeProgressDialog != null && courseSignTimeProgressDialog.isShowing()) {
            courseSignTimeProgressDialog.setSignInfo(entity, type);
        }
    }

    /**
     * Reused across calls; the notes are set after show, on every call.
     */
    public void showSignNoteDialog(List<SignNoteEntity> signNoteList) {
        if (mCourseSignNoteDialog == null) {
            mCourseSignNoteDialog = new CourseSignNoteDialog(context);
        }
        mCourseSignNoteDialog.show();
        mCourseSignNoteDialog.setData(signNoteList);

    }

    public void initCourseSignOutDialog(int maxProgress) {
        if (mCourseSignOutDialog == null) {
            mCourseSignOutDialog = new CourseSignOutDialog(context);
        }
        mCourseSignOutDialog.show();
        mCourseSignOutDialog.setMaxProgress(maxProgress);
    }

    /**
     * sign comes from the user's dialog, outSign from the manager's progress dialog, getSignInfo
     * from each manager tick, getSignNote and getSignSet from the setup dialog, and goToSign from
     * the time-selection dialog.
     */
    public interface CourseSignCallBack {

        void sign();

        void outSign();

        void getSignInfo();

        void getSignNote();

        void getSignSet();

        void goToSign(int maxProgress, int maxTime, String signText, String timeStr);
    }
}
