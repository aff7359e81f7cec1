/*
 * Shows a bottom-sheet lottery dialog with a banner of prizes and one action button whose role
 * depends on the user's state. setData picks between a won view (only the won prize, button text
 * "立即领取") and a not-drawn view (every prize, participant count and countdown). It stores the prize
 * or the lottery round that the button will need. setTimeTest then refreshes the countdown text,
 * and a tap on tv_draw reads the button text to choose which SelectDrawCallBack method to call
 * before dismissing. setData refills the banner adapter that initView builds, so setData must run
 * after initView.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryTimeEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.common.adapter.CourseDrawImageAdapter;

public class CourseLiveLotteryDialog extends BaseBottomDialog {
    @BindView(R.id.banner)
    Banner banner;
    private SelectDrawCallBack mSelectDrawCallBack;
    private BaseRecyclerViewAdapter<String, BaseRecyclerViewViewHolder> baseRecyclerViewAdapter;
    @BindView(R.id.cl_layout)
    ConstraintLayout cl_layout;
    @BindView(R.id.imageView2)
    ImageView imageView2;
    private CourseDrawImageAdapter courseDrawImageAdapter;
    private LotteryTimeEntity mLotteryTimeEntity1;
    @BindView(R.id.textView17)
    TextView textView17;
    @BindView(R.id.tv_draw)
    TextView tv_draw;
    private LotteryPrizeEntity lotteryPrizeEntity1;
    /**
     * Context given to the constructor: initView casts it to AppCompatActivity, and setData loads
     * drawables through it.
     */
    private Context context;
    @BindView(R.id.tv_draw_count_and_time)
    TextView tv_draw_count_and_time;

    public CourseLiveLotteryDialog(Context context) {
        super(context);

        this.context = context;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
        cl_layout.setBackgroundColor(Color.TRANSPARENT);
        RectangleIndicator rectangleIndicator = new RectangleIndicator(mContext);
        // The cast means the dialog must be created with an AppCompatActivity context, otherwise
        // it throws ClassCastException; the banner is tied to that activity's lifecycle.
        banner.setAdapter(getBannerAdapter())
                .addBannerLifecycleObserver((AppCompatActivity) context)//添加生命周期观察者
                .setIndicator(rectangleIndicator)
                .setBannerGalleryEffect(50, 10);//这里单位是dp
    }


    private BannerAdapter getBannerAdapter() {
        // Starts empty; the adapter is kept in courseDrawImageAdapter so setData can replace its
        // items later.
        courseDrawImageAdapter = new CourseDrawImageAdapter(mContext, new ArrayList<LotteryPrizeEntity>());

        return courseDrawImageAdapter;
    }


    @OnClick(R.id.tv_draw)
    public void onTv_draw() {
        if (mSelectDrawCallBack != null) {
            // The button text set by setData is the only record of which view is shown: "立即领取"
            // claims the won prize, and any other text joins the draw of the stored round.
            if ("立即领取".equals(tv_draw.getText().toString())) {

                mSelectDrawCallBack.onDrawGet(lotteryPrizeEntity1);
            } else {

                mSelectDrawCallBack.onSelectDrawCallBack(mLotteryTimeEntity1.getLotteryTimeId());
            }

            // The dialog closes only after a callback was delivered; with no callback set, a tap
            // does nothing.
            dismiss();
        }
    }

    @OnClick(R.id.rl_close)
    public void onIv_close() {

        dismiss();
    }


    public void setData(List<LotteryPrizeEntity> nameList, LotteryTimeEntity lotteryTimeEntity, LotteryPrizeEntity lotteryPrizeEntity) {

        // Only the statuses "中奖" and "未抽奖" change the views; for any other status the dialog keeps
        // what it showed before.
        if ("中奖".equals(lotteryPrizeEntity.getWinStatus())) {  //已经中奖，现在领取

            lotteryPrizeEntity1 = lotteryPrizeEntity;
            imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.draw_text));
            tv_draw_count_and_time.setVisibility(View.GONE);
            textView17.setText("可在“个人中心-我的奖品”查看奖品");  //上面的提示信息
            tv_draw.setText("立即领取");
            // A one-element list, so the banner shows just the won prize.
            List<LotteryPrizeEntity> orderInfoList1 = new ArrayList<>();
            orderInfoList1.add(lotteryPrizeEntity);
            courseDrawImageAdapter.setDatas(orderInfoList1);
            courseDrawImageAdapter.notifyDataSetChanged();


        } else if ("未抽奖".equals(lotteryPrizeEntity.getWinStatus())) {

            imageView2.setImageDrawable(context.getResources().getDrawable(R.drawable.live_lottery_title));
            courseDrawImageAdapter.setDatas(nameList);
            tv_draw_count_and_time.setVisibility(View.VISIBLE);
            courseDrawImageAdapter.notifyDataSetChanged();
            // Kept for the button tap and for setTimeTest, which rebuilds the count text from it.
            mLotteryTimeEntity1 = lotteryTimeEntity;
            tv_draw.setText("参与抽奖");
            // For example, a participate count of 12 gives "12人已参与，抽奖倒计时", and setTimeTest later
            // appends the remaining time to it.
            tv_draw_count_and_time.setText(lotteryTimeEntity.getParticipateCount() + "人已参与，抽奖倒计时");
            textView17.setText(lotteryTimeEntity.getParticipateType());

        }


    }

    public void setTimeTest(String result) {


        // Updates only while the not-drawn view is shown; the won view hides this text, so a round
        // stored by an earlier call does not bring the countdown back.
        if (mLotteryTimeEntity1 == null || tv_draw_count_and_time.getVisibility() != View.VISIBLE) {
            return;
        }
        // With a count of 12 and result "05:30" the text becomes "12人已参与，抽奖倒计时  05:30"; result is
        // shown as given, after two spaces.
        tv_draw_count_and_time.setText(mLotteryTimeEntity1.getParticipateCount() + "人已参与，抽奖倒计时  " + result);


    }


    public void setmSelectDrawCallBack(SelectDrawCallBack mSelectDrawCallBack) {
        this.mSelectDrawCallBack = mSelectDrawCallBack;
    }


    @Override
    protected int getContentResId() {
        return R.layout.dialog_live_lottery;
    }

    /**
     * Host hooks for the action button: onSelectDrawCallBack receives the id of the round to join,
     * and onDrawGet receives the won prize to claim.
     */
    public interface SelectDrawCallBack {
        void onSelectDrawCallBack(String lotteryTimeId);

        void onDrawGet(LotteryPrizeEntity lotteryPrizeEntity1);


    }
}
