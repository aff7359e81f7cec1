/*
 * Exercises the promoter screens under Robolectric: the income summary, withdrawals, binding a
 * WeChat account, paged deal orders and a course's invite card, with the seeded promoter logged in
 * by setUp after a backend reset. Figures are checked as the screens render them, after polling
 * with waitUntil for the asynchronous loads. The withdrawal tests follow the balance across
 * screens: a withdrawal closes WithdrawalActivity, and the income screen's balance and history
 * then update. The WeChat sign-in answer reuses PayOrderTest.fromWeChat so the app's own entry
 * activity receives it.
 */
package org.zendeto.schoolapp.module.share.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.zendeto.schoolapp.AppDriver.click;
import static org.zendeto.schoolapp.AppDriver.findText;
import static org.zendeto.schoolapp.AppDriver.launch;
import static org.zendeto.schoolapp.AppDriver.next;
import static org.zendeto.schoolapp.AppDriver.waitUntil;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.zendeto.schoolapp.AppDriver;
import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.module.order.activity.PayOrderTest;
import org.zendeto.schoolapp.widget.dialog.WithdrawalDialog;
import org.zendeto.schoolapp.wxapi.WXEntryActivity;

/**
 * Promoter: the promoter's income, withdrawals, deal orders and invite cards, from MineIncomeActivity
 * as the mine tab opens it, against the backend stand-in (u1 is the seed's promoter).
 */
@RunWith(RobolectricTestRunner.class)
public class PromoterTest {

    @Before
    public void setUp() {
        // The reset comes before the login so the login is stored against a fresh seed, and each
        // test starts from the same 60.00 balance.
        AppDriver.resetBackend();
        AppDriver.storeLoggedInUser("13800000001");
    }

    private static MineIncomeActivity income() {
        return launch(MineIncomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), MineIncomeActivity.class));
    }

    /**
     * Reads a TextView's text by id; it throws if that id is not a TextView in the given activity.
     */
    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The seed: settled 50.00 + 30.00 less a 20.00 withdrawal, 19.90 not settled yet. */
    @Test
    public void incomeShowsTheFiguresAndAWithdrawalWithinTheBalanceLowersItAndShowsInHistory() {
        MineIncomeActivity income = income();
        // 60.00 is 50.00 + 30.00 − 20.00, and the total 99.90 below is 50.00 + 30.00 + 19.90.
        waitUntil("the figures", () -> "60.00".equals(text(income, R.id.tv_can_withdrawal)));
        assertEquals("99.90", text(income, R.id.tv_sum_income));
        assertEquals("12", text(income, R.id.tv_order_num));
        RecyclerView history = income.findViewById(R.id.rv_list);
        waitUntil("the history", () -> findText(history, "情绪管理心理学") != null);
        assertNotNull(findText(history, "-20.00"));

        click(income, R.id.tv_btn);
        WithdrawalActivity withdrawal = next(income, WithdrawalActivity.class);
        // The tip joins both figures: the 60.00 that can be withdrawn and the 19.90 not settled
        // yet.
        assertEquals("可提现金额 ¥60.00元，不可提现金额 ¥19.90元", text(withdrawal, R.id.tv_tip));
        EditText money = withdrawal.findViewById(R.id.et_money);
        money.setText("25");
        click(withdrawal, R.id.tv_withdrawal);
        waitUntil("the withdrawal", withdrawal::isFinishing);
        // 60.00 − 25 = 35.00, shown once the income screen reloads after the withdrawal screen
        // closes.
        waitUntil("the result and new balance", () -> "35.00".equals(text(income, R.id.tv_can_withdrawal)));
        // The result is shown in a WithdrawalDialog over the income screen.
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithdrawalDialog);
        waitUntil("the new history line", () -> findText(history, "-25.00") != null);
    }

    @Test
    public void aWithdrawalAboveTheBalanceOrBelowTheMinimumIsRefused() {
        MineIncomeActivity income = income();
        waitUntil("the figures", () -> "60.00".equals(text(income, R.id.tv_can_withdrawal)));
        click(income, R.id.tv_btn);
        WithdrawalActivity withdrawal = next(income, WithdrawalActivity.class);
        EditText money = withdrawal.findViewById(R.id.et_money);

        // One cent over the balance is flagged in the tip while it is typed, before any click.
        money.setText("60.01");
        assertEquals("输入金额超过可提现金额", text(withdrawal, R.id.tv_tip));
        click(withdrawal, R.id.tv_withdrawal);
        assertEquals("超出可提现金额", ShadowToast.getTextOfLatestToast());
        // Amounts under 1 are refused by the screen itself with their own toast, and the screen
        // stays open.
        money.setText("0.5");
        click(withdrawal, R.id.tv_withdrawal);
        assertEquals("提现金额不能少于1元", ShadowToast.getTextOfLatestToast());
        assertFalse(withdrawal.isFinishing());

        // The all button fills in the whole balance with two decimals.
        click(withdrawal, R.id.tv_all);
        assertEquals("60.00", money.getText().toString());
        click(withdrawal, R.id.tv_withdrawal);
        waitUntil("the withdrawal", withdrawal::isFinishing);
        // the balance is spent: the backend refuses even what the old screen allowed
        WithdrawalActivity again = launch(WithdrawalActivity.class, withdrawal.getIntent());
        ((EditText) again.findViewById(R.id.et_money)).setText("10");
        // The relaunched screen still carries its old figures, so only the backend can refuse; the
        // refusal comes in a WithdrawalDialog rather than a toast, and the screen stays open.
        click(again, R.id.tv_withdrawal);
        waitUntil("the refusal", () -> ShadowDialog.getLatestDialog() instanceof WithdrawalDialog
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "超出可提现金额") != null);
        assertFalse(again.isFinishing());
    }

    @Test
    public void bindingWeChatTakesTheAccountFromWeChatsSignInAnswer() {
        MineIncomeActivity income = income();
        waitUntil("the figures", () -> "60.00".equals(text(income, R.id.tv_can_withdrawal)));
        click(income, R.id.tv_btn);
        WithdrawalActivity withdrawal = next(income, WithdrawalActivity.class);
        // Tapping the account card starts WeChat sign-in; the answer built below plays that
        // sign-in's reply.
        click(withdrawal, R.id.cv_account);

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "code1234";
        resp.state = "none";
        launch(WXEntryActivity.class, PayOrderTest.fromWeChat(WXEntryActivity.class, resp));
        // The name comes back from the backend for this code and is stored both on the screen and
        // in the user info.
        waitUntil("the WeChat name", () -> "微信用户code".equals(text(withdrawal, R.id.tv_account_name)));
        assertEquals("微信用户code", UserManager.instance.getUserInfo().getWechatName());
    }

    @Test
    public void dealOrdersPage() {
        MineIncomeActivity income = income();
        click(income, R.id.tv_order_num);
        DealOrderActivity orders = next(income, DealOrderActivity.class);
        RecyclerView list = orders.findViewById(R.id.rv_list);
        // The first page holds 10 of the 12 orders counted on the income screen.
        waitUntil("the first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The page fragment is the load-more listener; calling it with the screen's refresh layout
        // fetches the next page, bringing the count to 12.
        Fragment page = orders.getSupportFragmentManager().getFragments().get(0);
        ((OnLoadMoreListener) page).onLoadMore((RefreshLayout) orders.findViewById(R.id.srl_list));
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aCoursesInviteCardIsBuiltFromTheBackendsCardData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShareCourseCardActivity.class)
                .putExtra("courseName", "团队管理实战").putExtra("shareUrl", "")
                .putExtra("courseId", "c1002");
        ShareCourseCardActivity card = launch(ShareCourseCardActivity.class, intent);
        // shareUrl is passed empty, so the link shown has to come from the backend's card data.
        waitUntil("the backend's share link", () -> text(card, R.id.tv_link).contains("entityId=c1002"));
        // promoterId u1 is the logged-in promoter in the seed.
        assertTrue(text(card, R.id.tv_link).contains("promoterId=u1"));
        assertEquals("团队管理实战", text(card, R.id.tv_name));
        TextView name = card.findViewById(R.id.tv_name);
        assertEquals(Color.parseColor("#333333"), name.getCurrentTextColor());
        assertEquals(View.VISIBLE, card.findViewById(R.id.iv_avatar).getVisibility());

        RecyclerView cards = card.findViewById(R.id.rv_card);
        // Choosing the second card style turns the name white and hides the avatar.
        click(cards.getChildAt(1));
        AppDriver.idle();
        assertEquals(Color.parseColor("#FFFFFF"), name.getCurrentTextColor());
        assertEquals(View.GONE, card.findViewById(R.id.iv_avatar).getVisibility());

        click(card, R.id.tv_save);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("已保存到"));
        click(card, R.id.tv_wechat);
        // With no WeChat client present, sharing stops at a toast and starts no activity.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(card).getNextStartedActivity());
    }
}
