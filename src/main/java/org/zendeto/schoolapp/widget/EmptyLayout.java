/*
 * A placeholder layer for a page that switches by status among hidden, loading, no-network,
 * no-data, not-logged-in and no-resource views, with a clickable message area that can ask a
 * listener to retry. The constructor reads two colors from layout attributes, inflates the
 * loading/empty layout, binds its children through ButterKnife and applies the starting status.
 * setEmptyStatus stores the status, and _switchEmptyView maps it onto the visibility of this view,
 * the loading block and the message container, plus the text and top drawable of the message view.
 * onClick reads the same stored status to decide whether to call the retry listener.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * 空布局
 */
public class EmptyLayout extends FrameLayout {

    @BindView(R.id.rl_empty_container)
    ConstraintLayout mRlEmptyContainer;
    @BindView(R.id.tv_net_error)
    TextView mTvEmptyMessage;
    @BindView(R.id.rl_loading)
    RelativeLayout mRlLoading;
    @BindView(R.id.empty_layout)
    FrameLayout mEmptyLayout;
    @BindView(R.id.iv_net_error)
    ImageView mIvEmptyImg;

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_NO_NET = 2;
    public static final int STATUS_NO_DATA = 3;
    public static final int STATU_NO_LOGIN = 4;
    public static final int STATU_NO_RES = 5;
    public static final int STATUS_GONE = 300;

    /**
     * Starts as STATUS_GONE, so the first _switchEmptyView call in init leaves the layout hidden
     * until a caller sets another status.
     */
    private int mEmptyStatus = STATUS_GONE;

    private OnRetryListener mOnRetryListener;

    /**
     * The message given by setEmptyMessage, kept apart from the text that other statuses put in
     * the message view.
     */
    private String mEmptyMessage;

    private Context mContext;

    private int mBgColor;
    private int mTipTextColor;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(attrs);
    }


    private void init(AttributeSet attrs) {
        TypedArray ta = mContext.obtainStyledAttributes(attrs, R.styleable.EmptyLayout);
        try {
            // Attributes are read by index in the EmptyLayout styleable (0 is the background, 1 is
            // the tip text color); if an attribute is absent, the page background and the gray
            // text color resources are used instead.
            mBgColor = ta.getColor(0,
                mContext.getResources().getColor(R.color.bg_page));
            mTipTextColor = ta.getColor(1,
                getContext().getResources().getColor(R.color.text_color_999));
        } finally {
            // Recycling in finally returns the TypedArray even if reading a color throws.
            ta.recycle();
        }

        // The layout has to be inflated into this view before ButterKnife.bind, which looks the
        // children up under this view; the bound fields stay null until bind runs, so the color
        // and status steps must come after it.
        View.inflate(mContext, R.layout.view_empty_loading, this);
        ButterKnife.bind(this);
        mEmptyLayout.setBackgroundColor(mBgColor);
        mTvEmptyMessage.setTextColor(mTipTextColor);
        _switchEmptyView();
    }

    /**
     * Hides only the loading block; the stored status and this view's own visibility stay as they
     * are.
     */
    public void hide() {
        mRlLoading.setVisibility(GONE);
    }

    public void setEmptyStatus(int emptyStatus) {
        this.mEmptyStatus = emptyStatus;
        _switchEmptyView();
    }

    public int getEmptyStatus() {
        return mEmptyStatus;
    }

    /**
     * The text is shown at once whatever the status; switching to not-logged-in or no-resource
     * replaces the shown text, but the field keeps the message for later no-data switches.
     */
    public void setEmptyMessage(String message) {
        mEmptyMessage = message;
        mTvEmptyMessage.setText(message);
    }

    /**
     * Clearing the message view's compound drawables keeps a status icon from showing next to the
     * new image; unlike the three-argument overload, this one leaves the image view's visibility
     * unchanged.
     */
    public void setEmptyImage(int id) {
        mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mIvEmptyImg.setImageResource(id);
    }

    /**
     * Width and height are in dp and are converted to pixels, so 120 and 80 give an image box of
     * 120dp by 80dp at any screen density; the image view is also made visible.
     */
    public void setEmptyImage(int id, int width, int height) {
        mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        mIvEmptyImg.setImageResource(id);
        mIvEmptyImg.setVisibility(VISIBLE);
        ViewGroup.LayoutParams layoutParams = mIvEmptyImg.getLayoutParams();
        layoutParams.width = GlobalUtil.dp2px(width);
        layoutParams.height = GlobalUtil.dp2px(height);
        mIvEmptyImg.setLayoutParams(layoutParams);
    }

    public void setContainerVisible(int visible) {
        mRlEmptyContainer.setVisibility(visible);
    }

    private void _switchEmptyView() {
        switch (mEmptyStatus) {
            case STATUS_GONE:
                setVisibility(GONE);
                mRlLoading.setVisibility(GONE);
                break;
            // The loading status hides this whole layer and the message container; mRlLoading's
            // visibility is not changed here.
            case STATUS_LOADING:
                setContainerVisible(GONE);
                setVisibility(GONE);
                break;
            // No-network leaves the message text and drawable as earlier calls set them.
            case STATUS_NO_NET:
                setVisibility(VISIBLE);
                mRlLoading.setVisibility(GONE);
                setContainerVisible(VISIBLE);
                break;
            case STATUS_NO_DATA:
                setVisibility(VISIBLE);
                mRlLoading.setVisibility(GONE);
                setContainerVisible(VISIBLE);
                // Shows a message set earlier by setEmptyMessage and only fills in the default
                // text when there is none; the no-login or no-resource text and image go.
                mTvEmptyMessage.setText(StringUtils.isEmpty(mEmptyMessage)
                        ? getContext().getString(R.string.no_data) : mEmptyMessage);
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                break;
            case STATU_NO_LOGIN:
                setVisibility(VISIBLE);
                mRlLoading.setVisibility(GONE);
                setContainerVisible(VISIBLE);
                mTvEmptyMessage.setText(getContext().getString(R.string.no_login_tip));
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null,
                        getContext().getResources().getDrawable(R.drawable.common_no_login), null, null);
                break;
            // No-resource sets fixed text and a top icon; the custom empty message field is left
            // untouched.
            case STATU_NO_RES:
                setVisibility(VISIBLE);
                mRlLoading.setVisibility(GONE);
                setContainerVisible(VISIBLE);
                mTvEmptyMessage.setText(getContext().getString(R.string.no_res));
                mTvEmptyMessage.setCompoundDrawablesWithIntrinsicBounds(null,
                        getContext().getResources().getDrawable(R.drawable.common_no_data), null, null);
            default:
                break;
        }
    }

    public void setRetryListener(OnRetryListener onRetryListener) {
        mOnRetryListener = onRetryListener;
    }

    public interface OnRetryListener {
        /**
         * @param emptyStatus 当前错误的类型
         */
        void onRetry(int emptyStatus);
    }

    @OnClick(R.id.rl_empty_container)
    public void onClick() {
        // Taps retry only in the not-logged-in, no-network and no-data states; they are ignored in
        // every other status and when no listener is set.
        if (mEmptyStatus == STATU_NO_LOGIN || mEmptyStatus == STATUS_NO_NET || mEmptyStatus == STATUS_NO_DATA) {
            if (mOnRetryListener != null) {
                mOnRetryListener.onRetry(mEmptyStatus);
            }
        }
    }

}
