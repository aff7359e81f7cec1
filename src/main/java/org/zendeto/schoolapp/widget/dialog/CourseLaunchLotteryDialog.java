/*
 * Bottom dialog for starting a draw in one lottery round: it lists that round's prizes, shows the
 * round name and participation type, and lets the user pick a count with plus and minus controls.
 * setData supplies the prizes and remembers the round id. Confirming passes that id and the count
 * to SelectDrawCallBack and closes the dialog. initView must run before setData, because it
 * creates the prize adapter.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;

public class CourseLaunchLotteryDialog extends BaseBottomDialog {
    @BindView(R.id.rv_prize_list)
    RecyclerView rv_prize_list;
    @BindView(R.id.tv_prize_name)
    TextView tv_prize_name;
    @BindView(R.id.tv_prize_time)
    TextView tv_prize_time;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.cl_layout)
    ConstraintLayout cl_layout;

    private Context context;
    private BaseRecyclerViewAdapter<LotteryPrizeEntity, BaseRecyclerViewViewHolder> baseRecyclerViewAdapterTwo;
    private SelectDrawCallBack mSelectDrawCallBack;
    /**
     * Stays null until setData is called, and is passed as is to the callback.
     */
    private String lotteryTimeId;
    /**
     * Starts at 1, is never lowered below 1, and is sent to the callback as the lotteryTotal
     * argument.
     */
    private int minute = 1;

    public CourseLaunchLotteryDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        cl_layout.setBackgroundColor(Color.parseColor("#F7F7F7"));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rv_prize_list.setLayoutManager(linearLayoutManager);
        rv_prize_list.setAdapter(getPrizeAdapter());
    }

    private RecyclerView.Adapter getPrizeAdapter() {
        baseRecyclerViewAdapterTwo = new BaseRecyclerViewAdapter<LotteryPrizeEntity,
                BaseRecyclerViewViewHolder>(mContext, new ArrayList<>(), R.layout.item_prize_name) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, LotteryPrizeEntity entity, final int position) {
                // Each row's own tv_num is looked up from the holder and shadows the dialog's
                // tv_num field inside this method.
                TextView textView = (TextView) holder.getView(R.id.tv_prize_name);
                TextView tv_num = (TextView) holder.getView(R.id.tv_num);
                TextView tv_prize = (TextView) holder.getView(R.id.tv_prize);
                textView.setText(entity.getAwardsName());
                tv_prize.setText(entity.getPrizeName());
                tv_num.setText(entity.getCount());
            }
        };
        return baseRecyclerViewAdapterTwo;
    }

    @OnClick(R.id.rl_layout)
    public void onIv_close() {
        dismiss();
    }

    @OnClick(R.id.cfb_ok)
    public void onCfb_ok() {
        // If no callback is set, the tap is ignored and the dialog stays open.
        if (null != mSelectDrawCallBack) {
            mSelectDrawCallBack.onSelectDrawCallBack(lotteryTimeId, minute);
            dismiss();
        }
    }

    /**
     * Bound to tv_add: each tap raises minute by one and shows it, with no upper limit, so 1
     * becomes 2.
     */
    @OnClick(R.id.tv_add)
    public void tv_subtract() {
        minute++;
        tv_num.setText(String.valueOf(minute));
    }

    /**
     * Bound to tv_subtract: at 1 the tap returns early, so 2 becomes 1 and a further tap leaves 1.
     */
    @OnClick(R.id.tv_subtract)
    public void tv_add() {
        if (minute == 1) return;
        minute--;
        tv_num.setText(String.valueOf(minute));
    }

    /**
     * Replaces the prize list, then reads the round's name, participation type and id from entity,
     * so a null entity throws NullPointerException after the list is set.
     */
    public void setData(List<LotteryPrizeEntity> lotteryPrizeEntityList, LotteryTimeEntity entity) {
        baseRecyclerViewAdapterTwo.setData(lotteryPrizeEntityList);
        tv_prize_name.setText(entity.getTimeName());
        tv_state.setText(entity.getParticipateType());
        lotteryTimeId = entity.getLotteryTimeId();
    }

    public void setmSelectDrawCallBack(SelectDrawCallBack mSelectDrawCallBack) {
        this.mSelectDrawCallBack = mSelectDrawCallBack;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_launch_lottery;
    }

    public interface SelectDrawCallBack {
        void onSelectDrawCallBack(String lotteryTimeId, int lotteryTotal);
    }
}
