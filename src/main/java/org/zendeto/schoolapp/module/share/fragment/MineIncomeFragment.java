/*
 * Shows the promoter's income summary above a paged history list and opens the withdrawal, course
 * and order screens. getDataList sends two requests each time, one for the current history page
 * and one for the summary. The summary arrives in setDetails, which fills the header figures,
 * animates the progress ring and caches the entity that onWithdrawal needs. History pages arrive
 * in loadData or loadMoreData, and showNoData locks the list and empties it. A withdrawal result
 * event on the main thread shows a reused dialog and, on success, refreshes summary and history.
 */
package org.zendeto.schoolapp.module.share.fragment;

import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.share.IncomeHistoryEntity;
import org.zendeto.schoolapp.entity.share.IncomeInfoEntity;
import org.zendeto.schoolapp.event.share.WithdrawalResultEvent;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.share.activity.DealOrderActivity;
import org.zendeto.schoolapp.module.share.activity.ExtensionCourseActivity;
import org.zendeto.schoolapp.module.share.activity.WithdrawalActivity;
import org.zendeto.schoolapp.module.share.constant.ShareConstant;
import org.zendeto.schoolapp.module.share.presenter.MineIncomePresenter;
import org.zendeto.schoolapp.module.share.utils.IncomeUtil;
import org.zendeto.schoolapp.module.share.view.IMineIncomeView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.widget.CircleProgressBar;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.zendeto.schoolapp.widget.TitleTextView;
import org.zendeto.schoolapp.widget.dialog.WithdrawalDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收益
 */
public class MineIncomeFragment extends BaseRvFragment implements IMineIncomeView {

    @BindView(R.id.tv_today_income)
    TextView mTvTodayIncome;
    @BindView(R.id.tv_sum_income)
    TextView mTvSumIncome;
    @BindView(R.id.tv_can_withdrawal)
    TextView mTvCanWithdrawal;
    @BindView(R.id.tv_course_num)
    TextView mTvCourseNum;
    @BindView(R.id.tv_order_num)
    TextView mTvOrderNum;
    @BindView(R.id.cpb_income)
    CircleProgressBar mCpb;
    @BindView(R.id.tv_btn)
    ConfirmButton mCfb;
    @BindView(R.id.ttv_list_title)
    TitleTextView mTtvListTitle;

    private BaseSimpleRecyclerViewAdapter mAdapter;
    private MineIncomePresenter mMineIncomePresenter = new MineIncomePresenter(this);

    /**
     * Null until the first summary arrives; onWithdrawal does nothing while it or its map is null.
     */
    private IncomeInfoEntity mIncomeInfoEntity;
    /**
     * Created on the first withdrawal result and reused afterwards.
     */
    private WithdrawalDialog mWithdrawalDialog;

    /**
     * 初始化view
     */
    @Override
    protected void initViews() {
        super.initViews();
        setListBg2Card();
        // Turns on event registration in the base fragment, which onWithdrawalSuccess depends on
        // to receive results.
        setRegisterEvent(true);

        mTtvListTitle.setVisibility(View.VISIBLE);
        mTtvListTitle.setText("历史记录");
        // The cast means the title's parent must be a LinearLayout; only a 10 dp left margin is
        // set, the other sides become 0.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mTtvListTitle.getLayoutParams();
        layoutParams.setMargins(GlobalUtil.dp2px(10), 0, 0, 0);
        mTtvListTitle.setLayoutParams(layoutParams);

        mCfb.setText("立即提现");
        mCfb.setVisibility(View.VISIBLE);
    }

    /**
     * 设置adapter
     */
    @Override
    protected RecyclerView.Adapter setAdapter() {
        mAdapter = new BaseSimpleRecyclerViewAdapter<IncomeHistoryEntity>(mContext, R.layout.item_mine_income_history) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, IncomeHistoryEntity res, int pos) {
                String title;
                String info = "";
                // time colours the info line and price the amount; they start as text_color_999
                // and text_color_black and switch to red only for refund rows.
                int time = R.color.text_color_999;
                int price = R.color.text_color_black;
                // Row kinds: type T is a withdrawal, member fee or renewal entity types are
                // membership rows, anything else is a course row. For example type N with entity
                // type 会员续费 and amount 20 gets that entity type as title, an empty info line and a
                // "+" before the amount.
                boolean isWithdrawal = ShareConstant.INCOME_HISTORY_TYPE_T.equals(res.getType());
                boolean isMember = ShareConstant.INCOME_HISTORY_ENTITY_TYPE_VIP.equals(res.getEntityType())
                        || ShareConstant.INCOME_HISTORY_ENTITY_TYPE_CONTINUE_VIP.equals(res.getEntityType());

                if (isWithdrawal) {
                    title = "提现到微信";
                    info = "用户主动提现";
                } else if (isMember) {
                    title = res.getEntityType();
                } else {
                    title = res.getCourseName();
                    // Course rows need a non-null entity type here. A refund entity type shows
                    // itself as the info line in red, and if it also mentions 会员 the title becomes
                    // 会员订单 instead of the course name.
                    if (res.getEntityType().contains("退费")) {
                        info = res.getEntityType();
                        price = R.color.text_color_red;
                        time = R.color.text_color_red;
                        if (res.getEntityType().contains("会员")) {
                            title = "会员订单";
                        }
                    } else {
                        info = "课程老师：" + res.getCourseTeacher();
                    }
                }
                // Withdrawals always get "-"; other rows get "+" only when the amount is above
                // zero, so zero or negative amounts show just the formatted value.
                String type = "";
                if (isWithdrawal) {
                    type = "-";
                } else if (res.getAmount() > 0) {
                    type = "+";
                }
                holder.setText(R.id.tv_title, title)
                        .setText(R.id.tv_info, info)
                        .setTextColor(R.id.tv_info, mContext.getResources().getColor(time))
                        .setText(R.id.tv_date, res.getCreateDate())
                        .setText(R.id.tv_money, type + IncomeUtil.formatMoney(res.getAmount()))
                        .setTextColor(R.id.tv_money, mContext.getResources().getColor(price));
            }
        };

        return mAdapter;
    }

    /**
     * 请求数据
     */
    @Override
    protected void getDataList() {
        // Each call also refetches the summary, not only the history page.
        mMineIncomePresenter.getPromoterDetailedListForApp(getCurrentPage());
        mMineIncomePresenter.getPromoterForApp();
    }

    /**
     * 提现
     */
    @OnClick(R.id.tv_right)
    public void onWithdrawal() {
        // Until setDetails has cached a summary with its map there is nothing to pass to the
        // withdrawal screen.
        if (mIncomeInfoEntity == null || mIncomeInfoEntity.getMap() == null) {
            return;
        }
        // Taps that AntiShakeUtils marks invalid for mCfb with a 4000 window are dropped, so fast
        // repeats do not open several withdrawal screens.
        if (AntiShakeUtils.isInvalidClick(mCfb, 4000)) {
            return;
        }
        WithdrawalActivity.start(mContext, mIncomeInfoEntity.getMap());
    }

    /**
     * 推广的课程
     */
    @OnClick({R.id.ll_course, R.id.tv_course})
    public void onClickCourse(View v) {
        IntentUtil.showIntent(mContext, ExtensionCourseActivity.class);
    }

    /**
     * 成交订单
     */
    @OnClick({R.id.ll_order, R.id.tv_order})
    public void onClickOrder(View v) {
        IntentUtil.showIntent(mContext, DealOrderActivity.class);
    }

    /**
     * 设置收益数据
     *
     * @param incomeInfoEntity
     */
    @Override
    public void setDetails(IncomeInfoEntity incomeInfoEntity) {
        if (incomeInfoEntity == null) {
            return;
        }
        this.mIncomeInfoEntity = incomeInfoEntity;
        // Unlike onWithdrawal, this assumes getMap() is non-null once the entity itself is.
        mTvTodayIncome.setText(IncomeUtil.formatMoney(incomeInfoEntity.getMap().getCommissionForDate()));
        mTvSumIncome.setText(IncomeUtil.formatMoney(incomeInfoEntity.getCommissionAmount()));
        mTvCanWithdrawal.setText(IncomeUtil.formatMoney(incomeInfoEntity.getMap().getSurplusAmount()));
        mTvCourseNum.setText(incomeInfoEntity.getMap().getVisitCourseNum());
        mTvOrderNum.setText(incomeInfoEntity.getMap().getCourseOrderNum());
        // The ring animates only when today's commission is above zero. Its max is the total
        // commission truncated to int, and the progress property animates to today's commission
        // over 500 ms; with a total of 250.8 and today 30, max becomes 250 and the ring animates
        // to 30.
        if (incomeInfoEntity.getMap().getCommissionForDate() > 0) {
            mCpb.setMax((int) incomeInfoEntity.getCommissionAmount());
            ObjectAnimator.ofFloat(mCpb, "progress", (float) incomeInfoEntity.getMap().getCommissionForDate())
                    .setDuration(500)
                    .start();
        }
    }

    /**
     * 加载数据
     *
     * @param incomeHistoryEntities
     */
    @Override
    public void loadData(List<IncomeHistoryEntity> incomeHistoryEntities) {
        finishRefresh();
        mAdapter.setData(incomeHistoryEntities);
    }

    /**
     * 加载更多数据
     *
     * @param incomeHistoryEntities
     */
    @Override
    public void loadMoreData(List<IncomeHistoryEntity> incomeHistoryEntities) {
        finishLoadMore();
        mAdapter.addData(incomeHistoryEntities);
    }

    @Override
    public void showNoData() {
        // On an empty result both pull-to-refresh and load-more are switched off, then the rows
        // are cleared with an empty list.
        if (mSrlContainer != null) {
            mSrlContainer.setEnableLoadMore(false);
            mSrlContainer.setEnableRefresh(false);
        }
        if (mRvList.getAdapter() instanceof BaseRecyclerViewAdapter) {
            ((BaseRecyclerViewAdapter) mRvList.getAdapter()).setData(new ArrayList<IncomeHistoryEntity>());
        }
    }

    /**
     * 监听提现结果
     *
     * @param figureChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithdrawalSuccess(WithdrawalResultEvent figureChangeEvent) {
        // The dialog shows for both outcomes; only a success reloads, through refresh(), the
        // summary and history.
        showWithdrawalDialog(figureChangeEvent.isSuccess(), figureChangeEvent.getMessage());
        if (figureChangeEvent.isSuccess()) {
            refresh();
        }
    }

    /**
     * 显示提现结果对话框
     */
    public void showWithdrawalDialog(boolean success, String message) {
        if (mWithdrawalDialog == null) {
            mWithdrawalDialog = new WithdrawalDialog(mContext);
        }
        // The success flag and message are set on every call, so a reused dialog never keeps the
        // previous result.
        mWithdrawalDialog.show();
        mWithdrawalDialog.setSuccess(success);
        mWithdrawalDialog.setTipText(message);
    }

    /**
     * 获取layout资源id
     */
    @Override
    protected int setHeaderResLayoutId() {
        // Header layout id handed to the base fragment.
        return R.layout.header_mine_income;
    }

}
