/*
 * Runs a bottom-sheet dialog with three lottery screens chosen by the page index passed to
 * setPager. Index 0 shows a not-drawn notice with an optional participant-count link, 1 lists the
 * user's participation records, and any other value shows a paged winner list with pull-to-refresh
 * and load-more. The dialog fetches nothing itself: taps and scroll events call
 * SelectDrawCallBack, and the data is shown by calling setPager. The field page remembers the
 * shown screen for the back button. currentPage and lotteryTimeId1 remember which round and page
 * of winners was last requested, so refresh and load-more can ask for the next one.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.entity.course.LotteryWinEntity;
import org.zendeto.schoolapp.entity.course.MyParticipateEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.widget.CircleImageView;

public class CourseLiveLotteryNameListDialog extends BaseBottomDialog implements OnLoadMoreListener, OnRefreshListener {
    @BindView(R.id.partake_list)
    RecyclerView partake_list;
    @BindView(R.id.draw_list)
    RecyclerView draw_list;
    private BaseRecyclerViewAdapter<MyParticipateEntity, BaseRecyclerViewViewHolder> baseRecyclerViewAdapter;
    private BaseRecyclerViewAdapter<LotteryWinEntity, BaseRecyclerViewViewHolder> baseRecyclerViewAdapterTwo;
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_draw_count)
    TextView tv_draw_count;
    @BindView(R.id.draw_title)
    ImageView draw_title;
    @BindView(R.id.imageView4)
    ImageView imageView4;
    @BindView(R.id.iv_draw_text)
    ImageView iv_draw_text;
    @BindView(R.id.tv_empty)
    TextView tv_empty;
    @BindView(R.id.tv_vwe)
    TextView tv_vwe;

    @BindView(R.id.rl_count_layout)

    RelativeLayout rl_count_layout;
    @BindView(R.id.tv_draw_num)
    TextView tv_draw_num;
    private Context context;
    @BindView(R.id.srl_list)
    SmartRefreshLayout mSrlContainer;
    /**
     * Page number of the winner list: refresh sets it to 1, load-more raises it, and setPager then
     * replaces it with its pageAll argument.
     */
    private int currentPage = 1;
    private boolean isLoadMore;
    @BindView(R.id.iv_close)
    ImageView iv_close;

    /**
     * Round whose winners are shown; setPager saves it so that refresh and load-more ask for the
     * same round.
     */
    private String lotteryTimeId1;
    private SelectDrawCallBack mSelectDrawCallBack;
    /**
     * "Y" when the participant count may be shown.
     */
    private String showPopulation;

    public CourseLiveLotteryNameListDialog(Context context) {
        super(context);
        this.context = context;
    }


    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);

        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(mContext);
        partake_list.setLayoutManager(linearLayoutManager1);
        partake_list.setAdapter(getPartakeListAdapter());

        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(mContext);
        draw_list.setLayoutManager(linearLayoutManager2);
        draw_list.hasFixedSize();
        draw_list.setAdapter(getDrawListAdapter());
        initListener();
    }


    private void initListener() {

        // The eight-digit hex value is ARGB with alpha 00, so the refresh header and footer get a
        // fully transparent color.
        mSrlContainer.setPrimaryColors(Color.parseColor("#00000000"));
        mSrlContainer.setOnLoadMoreListener(this);
        mSrlContainer.setOnRefreshListener(this);

    }


    private RecyclerView.Adapter getDrawListAdapter() {
        // Rows for the winner-list screen, filled by setPager.
        baseRecyclerViewAdapterTwo = new BaseRecyclerViewAdapter<LotteryWinEntity, BaseRecyclerViewViewHolder>(mContext, new ArrayList<LotteryWinEntity>(), R.layout.item_draw_name) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, LotteryWinEntity catogoryEntity, int position) {

                CircleImageView circleImageView = (CircleImageView) (holder.getView(R.id.circleImageView));
                TextView tv_name = (TextView) (holder.getView(R.id.tv_name));
                TextView tv_content = (TextView) (holder.getView(R.id.tv_content));
                TextView tv_draw = (TextView) (holder.getView(R.id.tv_draw));


                PICImageLoader.displayImage(catogoryEntity.getHeadUrl(), circleImageView);
                tv_name.setText(catogoryEntity.getMemberName());
                // For a prize named X the line reads "奖品  X", with two spaces.
                tv_draw.setText("奖品" + "  " + catogoryEntity.getPrizeName());
                tv_content.setText(catogoryEntity.getAwardsName());


            }
        };

        return baseRecyclerViewAdapterTwo;
    }


    private BaseRecyclerViewAdapter getPartakeListAdapter() {
        // Rows for the participation-records screen, filled by setPager with index 1.
        baseRecyclerViewAdapter = new BaseRecyclerViewAdapter<MyParticipateEntity, BaseRecyclerViewViewHolder>(mContext, new ArrayList<MyParticipateEntity>(), R.layout.item_course_partake) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, MyParticipateEntity catogoryEntity, int position) {

                TextView tv_name = (TextView) (holder.getView(R.id.tv_name));
                TextView tv_draw_status = (TextView) (holder.getView(R.id.tv_draw_status));
                // The date text set below goes in its own view, apart from the win status text.
                TextView tv_date = (TextView) (holder.getView(R.id.tv_date));


                tv_name.setText(catogoryEntity.getTimeName());
                // Only the exact value "Y" counts as won; null or any other status shows the
                // not-won text.
                tv_draw_status.setText("Y".equals(catogoryEntity.getWinStatus()) ? "抽奖结果：已中奖" : "抽奖结果：未中奖");

                tv_date.setText("开奖时间" + catogoryEntity.getLotteryDate());
                // Tapping a record asks the host for the first page of that round's winners.
                holder.getView(R.id.rl_layout).setOnClickListener(view -> {

                    if (mSelectDrawCallBack != null) {

                        mSelectDrawCallBack.onGetDrawNameList(catogoryEntity.getLotteryTimeId(), 1);
                    }
                });

            }
        };

        return baseRecyclerViewAdapter;
    }


    @OnClick(R.id.rl_close)
    public void onIv_close() {

        dismiss();
    }


    @OnClick(R.id.tv_draw_count)
    public void onTv_draw_count() {

        // Setting page to 1 lets the back button return from here to the not-drawn screen.
        page = 1;
        iv_back.setVisibility(View.GONE);
        // Switches straight to the participation screen like setPager index 1, except that the
        // refresh container, tv_empty, tv_vwe and rl_count_layout keep their current state.
        draw_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.partake_draw));
        iv_draw_text.setVisibility(View.GONE);
        tv_draw_count.setVisibility(View.GONE);
        draw_list.setVisibility(View.GONE);
        partake_list.setVisibility(View.VISIBLE);
        imageView4.setVisibility(View.GONE);

        // The records themselves are requested from the host; with no callback set, the list keeps
        // its previous rows.
        if (mSelectDrawCallBack != null) {

            mSelectDrawCallBack.onGetParticipationRecord();
        }

    }

    /**
     * Screen currently shown: 0 is not drawn, 1 is participation records, and any other value is
     * the winner list. setPager and onTv_draw_count set it, and oniv_back reads it.
     */
    private int page;


    @OnClick(R.id.iv_back)
    public void oniv_back() {
        // From the participation screen the back button restores the not-drawn views itself; from
        // any other screen it asks the host for participation records and changes no views.
        if (page == 1) {
            page = 0;
            iv_back.setVisibility(View.GONE);
            iv_draw_text.setVisibility(View.VISIBLE);
            tv_draw_count.setVisibility(View.VISIBLE);
            draw_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_draw));
            draw_list.setVisibility(View.GONE);
            partake_list.setVisibility(View.GONE);
            imageView4.setVisibility(View.VISIBLE);
        } else {

            if (mSelectDrawCallBack != null) {

                mSelectDrawCallBack.onGetParticipationRecord();
            }
        }


    }


    /**
     * Shows data for one screen: index picks the screen, pageAll is the winner-list page being
     * delivered, and lotteryTimeId is the round it belongs to.
     */
    public void setPager(int index, List<LotteryWinEntity> lotteryWinEntities, List<MyParticipateEntity> myParticipateEntities, int pageAll, String lotteryTimeId, LotteryPrizeEntity lotteryPrizeEntity) {
        this.page = index;
        if (index == 0) {  //未抽奖

            iv_back.setVisibility(View.GONE);
            iv_draw_text.setVisibility(View.VISIBLE);
            draw_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_draw));
            draw_list.setVisibility(View.GONE);
            partake_list.setVisibility(View.GONE);
            imageView4.setVisibility(View.VISIBLE);
            mSrlContainer.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);
            tv_vwe.setVisibility(View.VISIBLE);
            rl_count_layout.setVisibility(View.GONE);
            // Only lotteryPrizeEntity is read on this screen; the two list arguments are ignored.
            String drawCount = lotteryPrizeEntity.getParticipateCount();

            showPopulation = lotteryPrizeEntity.getShowPopulation();

            if ("Y".equals(showPopulation)) {

                tv_draw_count.setVisibility(View.VISIBLE);
                // For example, a count of "25" gives "共25人参与，查看中奖名单", and tapping it runs
                // onTv_draw_count.
                tv_draw_count.setText("共" + drawCount + "人参与，查看中奖名单");

            } else {

                tv_draw_count.setVisibility(View.GONE);
            }


        } else if (index == 1) {  //我的抽奖

            iv_back.setVisibility(View.GONE);
            draw_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.partake_draw));
            iv_draw_text.setVisibility(View.GONE);
            tv_draw_count.setVisibility(View.GONE);
            draw_list.setVisibility(View.GONE);
            imageView4.setVisibility(View.GONE);
            rl_count_layout.setVisibility(View.GONE);
            partake_list.setVisibility(View.VISIBLE);
            tv_vwe.setVisibility(View.GONE);
            mSrlContainer.setVisibility(View.GONE);
            tv_empty.setVisibility(View.GONE);


            // A null list is replaced by an empty one, so the previous records are cleared.
            if (myParticipateEntities != null) {
                baseRecyclerViewAdapter.setData(myParticipateEntities);

            } else {

                baseRecyclerViewAdapter.setData(new ArrayList<MyParticipateEntity>());

            }
        } else {  //中奖列表

            iv_back.setVisibility(View.VISIBLE);
            draw_title.setImageDrawable(mContext.getResources().getDrawable(R.drawable.draw_name));
            iv_draw_text.setVisibility(View.GONE);
            tv_draw_count.setVisibility(View.GONE);
            partake_list.setVisibility(View.GONE);
            imageView4.setVisibility(View.GONE);
            tv_vwe.setVisibility(View.GONE);
            mSrlContainer.setVisibility(View.VISIBLE);
            lotteryTimeId1 = lotteryTimeId;
            // currentPage still holds the page that was requested, so this ends the matching
            // refresh or load-more animation before currentPage is overwritten.
            if (currentPage == 1) {

                finishRefresh();
            } else {

                finishLoadMore();
            }
            // pageAll becomes the current page, so the next load-more asks for pageAll + 1; for
            // example, after pageAll 2 a load-more requests page 3.
            currentPage = pageAll;


            if (lotteryWinEntities != null) {
                // Shows the list again if an earlier empty first page had hidden it.
                if (draw_list.getVisibility() == View.GONE) {

                    draw_list.setVisibility(View.VISIBLE);
                    tv_empty.setVisibility(View.GONE);
                }

                // The summary row is taken from the first entry alone, so this branch expects at
                // least one entry.
                LotteryWinEntity lotteryWinEntity = lotteryWinEntities.get(0);

                if ("Y".equals(lotteryWinEntity.getShowPopulation())) {

                    rl_count_layout.setVisibility(View.VISIBLE);
                    // With a participate count of 30 and a win count of 3 the row reads
                    // "共30人参与，3人中奖".
                    tv_draw_num.setText("共" + lotteryWinEntity.getParticipateCount() + "人参与，" + lotteryWinEntity.getWinCount() + "人中奖");

                } else {

                    rl_count_layout.setVisibility(View.GONE);
                }

                // Page 1 replaces the rows; later pages are appended.
                if (currentPage == 1) {
                    baseRecyclerViewAdapterTwo.setData(lotteryWinEntities);
                } else {

                    baseRecyclerViewAdapterTwo.addData(lotteryWinEntities);
                }


            } else {

                // A null result clears the list and shows tv_empty only on page 1; a null later
                // page leaves the loaded rows in place.
                if (currentPage == 1) {
                    baseRecyclerViewAdapterTwo.setData(new ArrayList<LotteryWinEntity>());
                    draw_list.setVisibility(View.GONE);
                    tv_empty.setVisibility(View.VISIBLE);

                }
            }

        }


    }

    public void setmSelectDrawCallBack(SelectDrawCallBack mSelectDrawCallBack) {
        this.mSelectDrawCallBack = mSelectDrawCallBack;
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Refresh always restarts at page 1 of the round saved in lotteryTimeId1.
        currentPage = 1;
        isLoadMore = false;
        getDataList(currentPage, isLoadMore);
    }

    /**
     * Requests page nextPage of the winners of the round in lotteryTimeId1; without a callback
     * nothing is requested.
     */
    private void getDataList(final int nextPage, final boolean isLoadMore) {


        if (mSelectDrawCallBack != null) {
            mSelectDrawCallBack.onGetDrawNameList(lotteryTimeId1, nextPage);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Raised before the request, so setPager sees a value above 1, appends the rows and ends
        // the load-more animation.
        currentPage++;

        isLoadMore = true;
        getDataList(currentPage, isLoadMore);
    }

    protected void finishRefresh() {
        // setPager calls these; the null check keeps them harmless when the container is not
        // bound.
        if (mSrlContainer != null) {
            mSrlContainer.finishRefresh();
        }
    }

    protected void finishLoadMore() {
        if (mSrlContainer != null) {
            mSrlContainer.finishLoadMore();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_live_lottery_name_list;
    }

    /**
     * Host hooks: onGetParticipationRecord asks for the user's records, and onGetDrawNameList asks
     * for one page of a round's winners; results are shown by calling setPager.
     */
    public interface SelectDrawCallBack {

        void onGetParticipationRecord();

        void onGetDrawNameList(String lotteryTimeId, int currentPage);

        void onSelectDrawCallBack();


    }

}
