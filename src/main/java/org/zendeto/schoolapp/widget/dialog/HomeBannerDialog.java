/*
 * Dialog that shows one banner image from an address set by setImgUrl. A tap on the image is
 * passed to an optional HomeBannerListener, and the dialog stays open.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.PICImageLoader;

public class HomeBannerDialog extends BaseDialog {

    private HomeBannerListener mHomeBannerListener;

    @BindView(R.id.iv_banner)
    ImageView mIvBanner;

    /**
     * Read only in initView, so it must be set before that runs; a later change is never loaded.
     */
    private String imgUrl;

    public HomeBannerDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_home_banner;
    }

    public void setHomeBannerListener(HomeBannerListener homeBannerListener) {
        mHomeBannerListener = homeBannerListener;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    protected void initView() {
        PICImageLoader.displayImage(imgUrl, mIvBanner);
    }

    @OnClick(R.id.iv_banner)
    public void onClickBanner() {
        // With no listener the tap is ignored.
        if (mHomeBannerListener != null) {
            mHomeBannerListener.onClickBanner();
        }
    }

    public interface HomeBannerListener {
        void onClickBanner();
    }
}
