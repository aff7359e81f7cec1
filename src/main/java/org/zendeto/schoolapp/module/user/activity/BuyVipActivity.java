/*
 * Shows the membership purchase screen, made up of a looping ticker of recent member purchases,
 * the price and an instruction page in a web view. initViews builds the adapter before asking
 * BuyVipPresenter for the news list. setVipNews, the IBuyVipView callback, then fills the adapter
 * and starts auto scrolling. The price comes from preferences, with a string resource as fallback.
 * Tapping the buy area closes this screen and opens PayOrderActivity.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.MemberEntity;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.module.user.presenter.BuyVipPresenter;
import org.zendeto.schoolapp.module.user.view.IBuyVipView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.ScrollSpeedLinearLayoutManger;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.WebLoadUtil;
import org.zendeto.schoolapp.widget.AutoPollRecyclerView;
import org.zendeto.schoolapp.widget.dialog.ShareCourseDialog;

public class BuyVipActivity extends BaseTitleActivity implements IBuyVipView {
    /**
     * Built during field initialisation with this activity as its view, so it already exists when
     * initViews asks it for news.
     */
    private BuyVipPresenter mBuyVipPresenter = new BuyVipPresenter(this);

    @BindView(R.id.rv_news)
    AutoPollRecyclerView mAutoPollRecyclerView;
    private BaseSimpleRecyclerViewAdapter<MemberEntity> mAdapter;

    @BindView(R.id.tv_money)
    TextView mTvMoney;
    @BindView(R.id.wv_instruction)
    WebView mWvInstruction;

    private ShareCourseDialog mShareCourseDialog;

    @Override
    protected void initToolbar() {
        setTitle("会员中心");
        setTitleBgDrawableRes(R.drawable.buy_vip_toolbar_bg);
        setTitleTextColor(getResources().getColor(R.color.white));
        setLeftMenu(R.drawable.common_white_back);
        // The share dialog is created on the first tap and reused on later ones, with setShareVip
        // called each time before it is shown.
        setMenuRes(R.menu.menu_member_vip_share_2, item -> {
            switch (item.getItemId()) {
                case R.id.action_share:
                    if (mShareCourseDialog == null) {
                        mShareCourseDialog = new ShareCourseDialog(this);
                    }
                    mShareCourseDialog.setShareVip();
                    mShareCourseDialog.show();
                    return true;
            }
            return false;
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        mAutoPollRecyclerView.setLayoutManager(new ScrollSpeedLinearLayoutManger(this));
        // The adapter is assigned before getVipNews so that setVipNews finds a non-null mAdapter
        // when it is called back.
        mAutoPollRecyclerView.setAdapter(mAdapter = getAdapter());
        mBuyVipPresenter.getVipNews();

        // A stored memberPayAmount takes precedence, and the vip_price resource is used only when
        // nothing is stored under that key. The cast assumes a string was saved there.
        String payAmount = (String) SharePreferenceUtil.get("memberPayAmount",
                GlobalUtil.getResStr(R.string.vip_price));
        mTvMoney.setText(String.format("%s", payAmount));

        // The instruction page loads only when a vip card is present, and otherwise the web view
        // stays empty.
        if (UserManager.instance.getVipCard() != null) {
            WebLoadUtil.loadUrl4Static(mWvInstruction, UserManager.instance.getVipCard().getInstruction());
        }
    }

    private BaseSimpleRecyclerViewAdapter<MemberEntity> getAdapter() {
        return new BaseSimpleRecyclerViewAdapter<MemberEntity>(this, R.layout.item_buy_vip_news) {
            @Override
            public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
                // Wraps the unbounded position back into the list so the ticker cycles through the
                // same members forever. For example, position 7 with 3 items shows item 1.
                onBind(holder, data.get(position % data.size()), position);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, MemberEntity memberEntity, int position) {
                String vipCardName = UserManager.instance.getVipCardName();
                holder.setText(R.id.tv_text, String.format("用户%s刚刚开通了%s 获得专属福利",
                        StringUtils.maskPhone(memberEntity.getCustomerMobile()), vipCardName));
            }

            @Override
            public int getItemCount() {
                // Returns 0 for an empty or null list, which also keeps the modulo in
                // onBindViewHolder from dividing by zero. Otherwise the huge count means scrolling
                // never reaches an end.
                if (ValidationUtil.isEmpty(data)) {
                    return 0;
                }
                return Integer.MAX_VALUE;
            }
        };
    }

    @OnClick(R.id.cl_buy_vip)
    public void onBuy() {
        // Finishes this screen before starting the payment screen, so pressing back from payment
        // does not return here.
        finish();
        PayOrderActivity.start(this, true, null);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public void setVipNews(List<MemberEntity> list) {
        // The data is set either way, but auto scrolling starts only for a non-empty list.
        mAdapter.setData(list);
        if (!ValidationUtil.isEmpty(list)) {
            mAutoPollRecyclerView.start();
        }
    }


}
