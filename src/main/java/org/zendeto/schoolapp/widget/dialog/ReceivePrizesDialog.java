/*
 * A bottom dialog that shows a contact for claiming a prize. setData puts a WeChat number into the
 * text view and loads its code image. The OK button copies whatever number setData last stored to
 * the clipboard, shows a toast and closes the dialog. Tapping the rl_layout view only closes it.
 * The title is hidden as soon as the view is set up.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.LotteryPrizeEntity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

@SuppressLint("NonConstantResourceId")
public class ReceivePrizesDialog extends BaseBottomDialog {


    /**
     * Only setData assigns this and only the OK handler reads it, so it stays null until setData
     * runs.
     */
    private String wechatNumber;

    private Context context;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.tv_wechat_num)
    TextView tv_wechat_num;


    public ReceivePrizesDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void initView() {
        setTitleVisibility(View.GONE);
    }

    @OnClick(R.id.cfb_ok)
    public void onCfb_ok() {
        // Copies the number from the most recent setData call.
        GlobalUtil.copyToClipboard(wechatNumber);
        ToastUtil.toastShortMessage("复制成功");
        dismiss();
    }

    @OnClick(R.id.rl_layout)
    public void onRl_layout() {
        dismiss();
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_receive_prizes;
    }

    /**
     * item must be non-null, since both its image URL and its number are read from it. The bound
     * views must already exist when this is called.
     */
    public void setData(LotteryPrizeEntity item) {
        String wechatUrl = item.getWechatCodeUrl();
        wechatNumber = item.getWechatNumber();
        tv_wechat_num.setText(wechatNumber);
        PICImageLoader.displayImage(wechatUrl, iv_wechat);
    }
}
