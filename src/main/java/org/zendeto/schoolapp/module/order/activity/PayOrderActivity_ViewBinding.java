/*
 * Binds PayOrderActivity's view fields and its two click handlers to the layout, and clears them
 * again on unbind. The constructor finds each required view by id and casts it to the field's
 * type. It hooks the pay button to onPay and the coupon row to onClickCoupon(View) through
 * debouncing listeners, keeping both clickable views so unbind can remove those listeners. unbind
 * clears the stored target first, so a second call throws.
 */
package org.zendeto.schoolapp.module.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;
import org.zendeto.schoolapp.widget.ConfirmButton;

public class PayOrderActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
    private PayOrderActivity target;

    /**
     * Kept so unbind can detach the pay button's click listener.
     */
    private View view7f090588;

    private View view7f0902b1;

    public PayOrderActivity_ViewBinding(PayOrderActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    public PayOrderActivity_ViewBinding(final PayOrderActivity target, View source) {
        // The base class binds its own title bar fields before this class binds the checkout
        // views.
        super(target, source);

        this.target = target;

        View view;
        target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", TextView.class);
        target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", ImageView.class);
        target.mTvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'mTvCourseName'", TextView.class);
        target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.tv_account_name, "field 'mTvAccountName'", TextView.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        // findRequiredView throws when the id is missing from the layout, naming the quoted field
        // and method; the same view is then cast to ConfirmButton and given the onPay listener.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'mCBPay' and method 'onPay'");
        target.mCBPay = Utils.castView(view, R.id.tv_pay, "field 'mCBPay'", ConfirmButton.class);
        view7f090588 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPay();
            }
        });
        target.mTvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mTvCoupon'", TextView.class);
        target.mCvCoupon = Utils.findRequiredViewAsType(source, R.id.cv_coupon, "field 'mCvCoupon'", CardView.class);
        target.mTvPayText = Utils.findRequiredViewAsType(source, R.id.tv_pay_text, "field 'mTvPayText'", TextView.class);
        // The coupon row has only a click handler and no field, so it is looked up without a cast.
        view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClickCoupon'");
        view7f0902b1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passing the View selects the onClickCoupon(View) overload that opens the coupon
                // dialog, not the CouponEntity overload.
                target.onClickCoupon(p0);
            }
        });
    }

    @Override
    public void unbind() {
        PayOrderActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTips = null;
        target.mIvCover = null;
        target.mTvCourseName = null;
        target.mTvPrice = null;
        target.mIvAvatar = null;
        target.mTvAccountName = null;
        target.mTvPhone = null;
        target.mCBPay = null;
        target.mTvCoupon = null;
        target.mCvCoupon = null;
        target.mTvPayText = null;

        // Removing the listeners stops the kept views from calling back into the activity after
        // unbinding.
        view7f090588.setOnClickListener(null);
        view7f090588 = null;
        view7f0902b1.setOnClickListener(null);
        view7f0902b1 = null;

        // Base class fields are cleared last, after this class has cleared its own.
        super.unbind();
    }
}
