/*
 * Bottom dialog that lets the user pick a sign-in or sign-out duration from a three-column grid
 * and, when more than one is offered, a sign point from a list, then hands the choice to a
 * callback. setSignTimeList fills the adapters that initView creates, so it needs initView to have
 * run first. setSignTimeList seeds time, position1 and point from the first entries of its lists,
 * and later taps in either list overwrite them. The confirm button passes time, status and point
 * on unchanged. setSignStatus stores status and switches both titles between sign-in and sign-out
 * wording.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.shape.view.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.SignSetModelEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 选择签到时间
 *
 */
public class CourseSignSelectTimeDialog extends BaseBottomDialog {

    @BindView(R.id.ry_course_time)
    RecyclerView ry_course_time;
    @BindView(R.id.stv_ok)
    ShapeTextView stv_ok;
    @BindView(R.id.tv_title_)
    TextView tv_title_;
    @BindView(R.id.tv_sign_time_title)
    TextView tv_sign_time_title;
    @BindView(R.id.tv_sign_point)
    TextView tv_sign_point;
    @BindView(R.id.ry_course_sign_point)
    RecyclerView ry_course_sign_point;
    /**
     * Index of the highlighted duration cell; onBind compares every position against it, so only
     * that one cell gets the selected style.
     */
    private int position1;
    private Context context;
    private List<String> signTimeList1;
    private BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder> baseRecyclerViewAdapter1;
    private BaseRecyclerViewAdapter<SignSetModelEntity, BaseRecyclerViewViewHolder> baseRecyclerViewAdapter;
    /**
     * 0 means sign-in and any other value sign-out, as setSignStatus reads it; it is only stored
     * and passed to the callback.
     */
    private int status;
    /**
     * Chosen duration in seconds, parsed from the string entries; it falls back to 30 when
     * setSignTimeList cannot parse a first entry.
     */
    private int time;
    private CourseSignSelectTimeCallback courseSignSelectTimeCallback;
    /**
     * Sign set id of the chosen sign point, taken from the SignSetModelEntity the user tapped or
     * from the first one by default.
     */
    private String point;

    public CourseSignSelectTimeDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_course_sign_select_time;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        // Three cells per row for the duration choices.
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        ry_course_time.setLayoutManager(manager);
        ry_course_time.setAdapter(getAdapter());
        LinearLayoutManager manager1 = new LinearLayoutManager(context);
        ry_course_sign_point.setLayoutManager(manager1);
        ry_course_sign_point.setAdapter(getPointAdapter());
    }

    /**
     * Call before showing so the titles match the mode; status is kept for the callback.
     */
    public void setSignStatus(int signStatus) {
        status = signStatus;
        if (signStatus == 0) {
            tv_title_.setText("发起签到");
            tv_sign_time_title.setText("签到时长");
        } else {
            tv_title_.setText("发起签退");
            tv_sign_time_title.setText("签退时长");
        }

    }

    private BaseRecyclerViewAdapter getAdapter() {

        baseRecyclerViewAdapter1 = new BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder>(mContext,
                new ArrayList(), R.layout.item_course_sign_time) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, String entity, int position) {
                TextView tv_time = holder.getView(R.id.tv_time);
                // Every entry must be a numeric string of seconds; parseInt throws
                // NumberFormatException on anything else, and onBind does not catch it.
                int time = Integer.parseInt(entity);
                // Formatting examples: 45 gives "45秒"; 120 gives minutes 2 and seconds 0, so
                // "2分钟"; 90 gives minutes 1 and seconds 30, so "1分30秒".
                if (time < 60) {
                    tv_time.setText(entity + "秒");
                } else {
                    int minutes = time / 60;
                    int seconds = time % 60;
                    if (seconds == 0) {
                        tv_time.setText(minutes + "分钟");
                    } else {
                        tv_time.setText(minutes + "分" + seconds + "秒");
                    }
                }
                // The lambda captures the local parsed value and writes it to the dialog field
                // through the qualified this, because the local shadows the field.
                // notifyDataSetChanged redraws every cell so the old highlight is cleared.
                holder.getConvertView().setOnClickListener(v -> {
                    CourseSignSelectTimeDialog.this.time = time;
                    position1 = position;
                    notifyDataSetChanged();
                });

                // Style is reset in both branches because holders are reused and may still carry
                // the selected look from another position.
                if (position1 == position) {
                    tv_time.setTextColor(GlobalUtil.getResColor(R.color.white));
                    tv_time.setBackgroundResource(R.drawable.common_btn_bg);
                } else {
                    tv_time.setTextColor(GlobalUtil.getResColor(R.color.black));
                    tv_time.setBackgroundResource(R.drawable.sign_btn_bg);
                }

            }
        };
        return baseRecyclerViewAdapter1;
    }

    private BaseRecyclerViewAdapter getPointAdapter() {

        baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<SignSetModelEntity, BaseRecyclerViewViewHolder>(mContext,
                new ArrayList(), R.layout.item_course_sign_point) {

            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, SignSetModelEntity entity, int position) {
                holder.setText(R.id.tv_point_name, entity.getAttendanceName());
                CheckBox cb_sign_set = holder.getView(R.id.cb_sign_set);
                RelativeLayout rl_layout = holder.getView(R.id.rl_layout);
                // Selection is kept as a flag on each entity, not as an index. The loop sets it
                // true only for the tapped position and false for all others, so exactly one point
                // is checked after a tap.
                rl_layout.setOnClickListener(v -> {
                    point = entity.getSignSetId();
                    for (int i = 0; i < getData().size(); i++) {
                        if (i == position) {
                            getData().get(i).setSelect(true);
                        } else {
                            getData().get(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                });
                // Set on every bind so a reused holder shows this entity's flag, not the previous
                // one's.
                cb_sign_set.setChecked(entity.isSelect());
            }
        };
        return baseRecyclerViewAdapter;
    }


    /**
     * Dismisses first, then reports the last values; if nothing was tapped these are the defaults
     * that setSignTimeList chose.
     */
    @OnClick(R.id.stv_ok)
    public void onStv_ok() {
        dismiss();
        if (courseSignSelectTimeCallback != null) {
            courseSignSelectTimeCallback.CourseSignSelectTimeCallback(time, status, point);
        }
    }

    @OnClick(R.id.rl_layout)
    public void onIv_close() {
        dismiss();
    }

    /**
     * A missing or non-numeric first entry (an empty list throws IndexOutOfBoundsException, bad
     * text NumberFormatException) is caught and gives 30 seconds. position1 is reset to 0 so the
     * highlighted cell matches that default.
     */
    public void setSignTimeList(List<String> signTimeList, List<SignSetModelEntity> signPointList) {
        this.signTimeList1 = signTimeList;
        try {
            time = Integer.parseInt(signTimeList.get(0));
        } catch (Exception e) {
            time = 30;
        }

        position1 = 0;
        baseRecyclerViewAdapter1.setData(signTimeList1);

        // signPointList must hold at least one entry: get(0) here is not inside the try, so an
        // empty list throws. The first point is preselected through its flag so its checkbox shows
        // as checked.
        SignSetModelEntity signSetModelEntity = signPointList.get(0);
        signSetModelEntity.setSelect(true);
        point = signSetModelEntity.getSignSetId();
        // The point chooser is shown only when there is a real choice. With a single point the
        // list stays hidden and unfilled, yet point still holds that point's id from above.
        if (signPointList.size() > 1) {
            ry_course_sign_point.setVisibility(View.VISIBLE);
            tv_sign_point.setVisibility(View.VISIBLE);
            baseRecyclerViewAdapter.setData(signPointList);
        } else {
            tv_sign_point.setVisibility(View.GONE);
            ry_course_sign_point.setVisibility(View.GONE);
        }
    }

    public void setCourseSignSelectTimeCallback(CourseSignSelectTimeCallback courseSignSelectTimeCallback) {
        this.courseSignSelectTimeCallback = courseSignSelectTimeCallback;
    }

    /**
     * Called from onStv_ok with the duration in seconds, the status value and the chosen sign set
     * id.
     */
    public interface CourseSignSelectTimeCallback {
        public void CourseSignSelectTimeCallback(int time, int status, String point);
    }
}
