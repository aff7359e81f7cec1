/*
 * Checkout screen that confirms and pays for a VIP membership, a single course or a packaged
 * course. The static start overloads pack the purchase into Intent extras, and initIntent unpacks
 * them into fields. initViews reads those fields, so it has to run after initIntent; it fills in
 * price, cover, tips and user details and asks PayOrderPresenter for the service phone and the
 * coupon list. Replies arrive through setPhone, setCouponList and startWxPay, and coupon picks
 * return from UseCouponDialog through onClickCoupon(CouponEntity). onPay sends a free-coupon
 * redemption or a paid order, and a WXPaySuccessEvent closes the screen.
 */
package org.zendeto.schoolapp.module.order.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.PayEntity;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.common.WXPaySuccessEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.module.order.presenter.PayOrderPresenter;
import org.zendeto.schoolapp.module.order.view.IPayOrderView;
import org.zendeto.schoolapp.util.AntiShakeUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.ValidatorUtil;
import org.zendeto.schoolapp.widget.ConfirmButton;
import org.zendeto.schoolapp.widget.dialog.AbandonBuyDialog;
import org.zendeto.schoolapp.widget.dialog.UseCouponDialog;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayOrderActivity extends BaseTitleActivity implements IPayOrderView, MineCouponListAdapter.MineCouponListListener {

    @BindView(R.id.tv_tips)
    TextView mTvTips;
    @BindView(R.id.iv_cover)
    ImageView mIvCover;
    @BindView(R.id.tv_course_name)
    TextView mTvCourseName;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.civ_avatar)
    ImageView mIvAvatar;
    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_pay)
    ConfirmButton mCBPay;
    @BindView(R.id.tv_coupon)
    TextView mTvCoupon;
    @BindView(R.id.cv_coupon)
    CardView mCvCoupon;
    @BindView(R.id.tv_pay_text)
    TextView mTvPayText;
    /**
     * Built at field initialisation with this activity as its view, so it is ready before
     * initIntent and initViews call into it.
     */
    private PayOrderPresenter mPayOrderPresenter = new PayOrderPresenter(this);
    private CourseEntity mCourseEntity;
    private PackagedCourseEntity mPackagedCourseEntity;
    /**
     * Set only in the course branch of initViews, so for a membership it is still null whenever
     * the coupon list is requested.
     */
    private String mCourseId;
    /**
     * True when the course extra was a PackagedCourseEntity; initViews then reads
     * mPackagedCourseEntity instead of mCourseEntity.
     */
    private boolean mIsPackagedCourse;
    private UseCouponDialog mUseCouponDialog;
    /**
     * Selected coupon, null when none was passed in and none has been picked; in that case onPay
     * sends an empty coupon id.
     */
    private CouponEntity mCouponEntity;
    private AbandonBuyDialog mAbandonBuyDialog;
    /**
     * Chooses between the membership and course branches in initViews and onPay; it stays false
     * unless the membership start overload set it.
     */
    private boolean mIsBuyVip = false;
    /**
     * Payment entity type and id from the first start overload, read only for course purchases and
     * forwarded unchanged to useFreeCoupon and payCourse; otherwise they stay null.
     */
    private String mEntityType = null;
    private String mEntityId = null;
    /**
     * 优惠价格
     */
    private Double mConcessionalAmount = -1.0;

    /**
     * 会员卡名称
     */
    private String mVipCardName = UserManager.instance.getVipCardName();

    /**
     * Course purchase with a preset concessional price: with concessionalAmount 39.9, initViews
     * shows that amount formatted and skips the coupon request. mode and entityId travel as
     * payEntityType and payEntityId.
     */
    public static void start(Context mContext, CourseEntity courseEntity, String mode, String entityId, double concessionalAmount, CouponEntity couponEntity) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("courseEntity", courseEntity);
        intent.putExtra("payEntityType", mode);
        intent.putExtra("payEntityId", entityId);
        intent.putExtra("concessionalAmount", concessionalAmount);
        intent.putExtra("couponEntity", couponEntity);
        mContext.startActivity(intent);
    }

    /**
     * Course purchase with no coupon and no concessional price, so mConcessionalAmount stays -1
     * and initViews requests the coupon list.
     */
    public static void start(Context mContext, CourseEntity courseEntity) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("courseEntity", courseEntity);
        mContext.startActivity(intent);
    }

    /**
     * Membership purchase; initIntent ignores every course-related extra when isBuyVip is true.
     */
    public static void start(Context mContext, boolean isBuyVip, CouponEntity couponEntity) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("isBuyVip", isBuyVip);
        intent.putExtra("couponEntity", couponEntity);
        mContext.startActivity(intent);
    }

    /**
     * The packaged course goes under the same courseEntity key as a plain course.
     */
    public static void start(Context mContext, PackagedCourseEntity packagedCourseEntity, CouponEntity couponEntity) {
        Intent intent = new Intent(mContext, PayOrderActivity.class);
        intent.putExtra("courseEntity", packagedCourseEntity);
        intent.putExtra("couponEntity", couponEntity);
        mContext.startActivity(intent);
    }

    @Override
    protected void initIntent() {
        // Read first because it decides whether the course, entity and concessional extras are
        // read at all.
        mIsBuyVip = getIntent().getBooleanExtra("isBuyVip", false);
        Serializable couponSerializableExtra = getIntent().getSerializableExtra("couponEntity");
        // instanceof also rejects a missing extra, which leaves mCouponEntity null.
        if (couponSerializableExtra instanceof CouponEntity) {
            mCouponEntity = (CouponEntity) couponSerializableExtra;
        }
        if (!mIsBuyVip) {
            // Plain and packaged courses share the courseEntity key and are told apart by runtime
            // type; if the extra is neither, both course fields stay null and initViews shows no
            // course details.
            Serializable courseSerializableExtra = getIntent().getSerializableExtra("courseEntity");
            if (courseSerializableExtra instanceof CourseEntity) {
                mCourseEntity = (CourseEntity) courseSerializableExtra;
                mIsPackagedCourse = false;
            } else if (courseSerializableExtra instanceof PackagedCourseEntity) {
                mPackagedCourseEntity = (PackagedCourseEntity) courseSerializableExtra;
                mIsPackagedCourse = true;
            }
            mEntityType = getIntent().getStringExtra("payEntityType");
            mEntityId = getIntent().getStringExtra("payEntityId");
            // The -1 default keeps the no-concessional-price sentinel when the extra is absent.
            mConcessionalAmount = getIntent().getDoubleExtra("concessionalAmount", -1);
        }
    }

    @Override
    protected void initToolbar() {
        setTitle("确认支付");
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The toolbar back arrow goes through the same abandon-purchase confirmation as the system
        // back key.
        setLeftMenu(R.drawable.common_back, v -> onBack());
        //购买会员界面
        if (mIsBuyVip) {
            String price;
            // With a coupon, the membership price is the coupon's discount price; otherwise it is
            // the stored memberPayAmount preference, falling back to the vip_price string
            // resource.
            if (mCouponEntity != null) {
                price = mCouponEntity.getDiscountPrice() + "";
                mTvPayText.setText("券后价：¥ ");
            } else {
                price = (String) SharePreferenceUtil.get("memberPayAmount",
                        GlobalUtil.getResStr(R.string.vip_price));
            }
            mTvPrice.setText(String.format("%s", price));
            mIvCover.setImageResource(R.drawable.vip_cover);
            // mVipCardName was read from UserManager when the activity object was created, so
            // later changes there do not reach this title, the tips, the button or the abandon
            // dialog.
            mTvCourseName.setText(mVipCardName);
            mTvTips.setText("1." + mVipCardName + getString(R.string.buy_vip_order_tip));
            //服务到期判断显示的内容
            UserEntity userInfo = UserManager.instance.getUserInfo();
            if (userInfo != null) {
                // A 过期 member status labels the button as a renewal and any other status as
                // opening the card; with a null user the button keeps its layout text.
                if ("过期".equals(userInfo.getMemberStatus())) {
                    mCBPay.setText("续费" + mVipCardName);
                } else {
                    mCBPay.setText("开通" + mVipCardName);
                }
            }

            //获取优惠券列表
            mPayOrderPresenter.getCourseCouponList(mCourseId);
        } else {//课程界面
            // The reply comes back through setPhone, which inserts the number into the tips text.
            mPayOrderPresenter.getPhone();
            Calendar c = Calendar.getInstance();
            // Adds one year to today and formats it as yyyy年MM月dd日 in the default locale to fill
            // the first %r in the tips.
            c.set(Calendar.YEAR, c.get(Calendar.YEAR) + 1);
            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            String date = format.format(c.getTime());
            mTvTips.setText(mTvTips.getText().toString().replaceFirst("%r", date));
            if (mIsPackagedCourse) {
                if (mPackagedCourseEntity != null) {
                    PICImageLoader.displayImage(mPackagedCourseEntity.getSpecialErectCoverUrl(), mIvCover);
                    mTvCourseName.setText(mPackagedCourseEntity.getSpecialName());
                    mTvPrice.setText(CourseUtil.getCoursePayAmount(mPackagedCourseEntity));
                    // mCourseId has to be set here, before the coupon list request below reads it.
                    mCourseId = mPackagedCourseEntity.getSpecialId();
                }
            } else {
                if (mCourseEntity != null) {
                    PICImageLoader.displayImage(mCourseEntity.getCourseErectCoverUrl(), mIvCover);
                    mTvCourseName.setText(mCourseEntity.getCourseName());
                    mTvPrice.setText(CourseUtil.getCoursePayAmount(mCourseEntity));
                    mCourseId = mCourseEntity.getCourseId();
                }
            }
            //优惠后的价格
            if (mConcessionalAmount >= 0) {
                // A preset concessional price replaces the course price, and no coupon list is
                // requested in this case.
                mTvPrice.setText(CourseUtil.formatPayAmount(mConcessionalAmount));
            } else {
                //获取优惠券列表
                mPayOrderPresenter.getCourseCouponList(mCourseId);
                // A coupon marked Y as already held replaces the displayed price with its discount
                // price.
                if (mCouponEntity != null && "Y".equals(mCouponEntity.getHasGotten())) {
                    mTvPayText.setText("券后价：¥ ");
                    mTvPrice.setText(mCouponEntity.getDiscountPrice() + "");
                }
            }
        }
        //优惠券信息
        if (mCouponEntity != null) {
            // An empty actual discount shows a prompt to choose a coupon instead of a reduction
            // such as 减5.
            if (!TextUtils.isEmpty(mCouponEntity.getActualDiscount())) {
                mTvCoupon.setText("减" + mCouponEntity.getActualDiscount());
            } else {
                mTvCoupon.setText("选择优惠卷");
            }
        }
        setUserInfo();
        // onPaySuccess is an event-bus subscriber and only receives WXPaySuccessEvent while the
        // activity is registered.
        setRegisterEvent(true);
        // setCouponList and both onClickCoupon methods use this dialog; it reports picks back
        // through onClickCoupon(CouponEntity).
        mUseCouponDialog = new UseCouponDialog(this);
        mUseCouponDialog.setMineCouponListListener(this);
    }

    /**
     * 显示用户信息
     */
    private void setUserInfo() {
        UserEntity user = UserManager.instance.getUserInfo();
        // A null user leaves the avatar, name and phone at their layout defaults.
        if (user == null) {
            return;
        }
        PICImageLoader.displayImage(user.getHeadUrl(), mIvAvatar);
        mTvAccountName.setText(String.format("账号名：%s", user.getCustomerName()));
        // The phone line is filled only when ValidatorUtil accepts the number as a mobile, and it
        // is shown in StringUtils.maskPhone form.
        if (ValidatorUtil.isMobile(user.getCustomerMobile())) {
            String customerMobile = user.getCustomerMobile();
            String s = StringUtils.maskPhone(customerMobile);
            mTvPhone.setText(String.format("绑定手机号：%s", s));
        }
    }

    @OnClick(R.id.tv_pay)
    public void onPay() {
        // Gives AntiShakeUtils a 4000 ms window on the pay button; a click it reports as invalid
        // sends no request.
        if (AntiShakeUtils.isInvalidClick(mCBPay, 4000L)) {
            return;
        }

        boolean isFreeCoupon = false; //是否使用免单
        //优惠券是否有效
        String couponId = "";
        // couponId stays empty with no coupon, and that empty id is still sent to payVip or
        // payCourse.
        if (mCouponEntity != null) {
            couponId = mCouponEntity.getCouponCustomerId();
            // Any 免单 coupon counts as free, and a 打折 coupon counts as free only when its discount
            // price is 0 or below: a 打折 coupon at 0.0 goes to useFreeCoupon, while one at 19.9
            // goes to the paid path.
            if ("免单".equals(mCouponEntity.getCouponType()) || ("免单".equals(mCouponEntity.getCouponType())
                    && mCouponEntity.getDiscountPrice() <= 0.0)
                    || "打折".equals(mCouponEntity.getCouponType()) && (mCouponEntity.getDiscountPrice() <= 0.0)) {
                isFreeCoupon = true;
            }
        }
        if (mIsBuyVip) {
            if (isFreeCoupon) {
                // A free membership redemption sends no course id or payment entity and uses the
                // member scope.
                mPayOrderPresenter.useFreeCoupon(null, null, null, couponId, "member");
            } else {
                mPayOrderPresenter.payVip(couponId);
            }
        } else {
            String id = null;
            // A plain course takes precedence over a packaged course when both are set.
            if (mCourseEntity != null) {
                id = mCourseEntity.getCourseId();
            } else if (mPackagedCourseEntity != null) {
                id = mPackagedCourseEntity.getSpecialId();
            }
            // When StringUtils.isNotEmpty rejects the id, no request is sent and nothing is shown.
            if (StringUtils.isNotEmpty(id)) {
                if (isFreeCoupon) {
                    mPayOrderPresenter.useFreeCoupon(id, mEntityType, mEntityId, couponId, "course");
                } else {
                    mPayOrderPresenter.payCourse(id, mEntityType, mEntityId, couponId);
                }
            }
        }
    }

    @OnClick(R.id.ll_coupon)
    public void onClickCoupon(View view) {
        // Shows the list that setCouponList filled in; a pick from the dialog arrives at
        // onClickCoupon(CouponEntity).
        mUseCouponDialog.show();
    }

    /**
     * Coupon pick from the dialog's list. The coupon replaces mCouponEntity, so onPay sends its id
     * and checks its type, and the list is requested again with mCourseId, which is null for a
     * membership.
     */
    @Override
    public void onClickCoupon(CouponEntity couponEntity) {
        mTvPayText.setText("券后价：¥ ");
        mUseCouponDialog.dismiss();
        mCouponEntity = couponEntity;
        mTvPrice.setText(mCouponEntity.getDiscountPrice() + "");
        mTvCoupon.setText("减" + mCouponEntity.getActualDiscount());
        mPayOrderPresenter.getCourseCouponList(mCourseId);

    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    private void onBack() {
        // The dialog is built once and reused; confirming exit in it finishes the activity.
        if (mAbandonBuyDialog == null) {
            mAbandonBuyDialog = new AbandonBuyDialog(this);
            mAbandonBuyDialog.setOnExitListener(() -> PayOrderActivity.this.finish());
        }
        mAbandonBuyDialog.show();
        if (mIsBuyVip) {
            // For a membership the prompt text, ending with the card name, is set after show; for
            // courses the dialog keeps its own text.
            mAbandonBuyDialog.setContentText(mVipCardName + "吗？");
        }
    }

    /**
     * Copies the prepay fields of PayEntity unchanged into a WeChat PayReq and hands it to the
     * WeChat SDK; this method does not wait for the result, and success is handled in onPaySuccess
     * when a WXPaySuccessEvent arrives.
     */
    @Override
    public void startWxPay(PayEntity payEntity) {
        // registerApp is called on the API object before sendReq uses it.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        msgApi.registerApp("YOUR_WX_APP_ID");
        PayReq request = new PayReq();
        //赋值给微信支付请求参数对象即可
        request.appId = payEntity.getAppid();//微信开放平台审核通过的应用APPID
        request.partnerId = payEntity.getPartnerid();//微信支付分配的商户号
        request.prepayId = payEntity.getPrepayid();//预支付订单
        request.nonceStr = payEntity.getNoncestr();//随机串，防重发
        request.timeStamp = payEntity.getTimestamp();//时间戳，防重发
        request.packageValue = payEntity.getPackageX();//商家根据财付通文档填写的数据和签名
        request.sign = payEntity.getSign();//商家根据微信开放平台文档对数据做的签名
        request.signType = payEntity.getSign_type(); //签名类型
        msgApi.sendReq(request);
    }

    @Override
    public void setPhone(String phone) {
        // replaceFirst reads 注： as a pattern with no special characters, so the numbered
        // customer-service line with the phone goes in before its first occurrence only; tips
        // without 注： stay unchanged.
        mTvTips.setText(mTvTips.getText().toString().replaceFirst("注：", "4.在支付中如遇问题请联系客服电话：" + phone + "\n\n注："));
    }

    @Override
    public void setCouponList(List<CouponEntity> couponEntityList) {
        // The coupon card is shown for a non-empty list but never hidden here, and the dialog
        // receives the list even when it is empty.
        if (!ValidationUtil.isEmpty(couponEntityList)) {
            mCvCoupon.setVisibility(View.VISIBLE);
        }
        mUseCouponDialog.setCouponList(couponEntityList);
    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where finish and the presenter call
     * run.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySuccess(WXPaySuccessEvent wxPaySuccessEvent) {
        // For a membership the presenter is asked for the current member first; finish is called
        // in the same step for both purchase kinds.
        if (mIsBuyVip) {
            mPayOrderPresenter.getCurrentMember();
        }
        finish();
    }

    @Override
    protected int getContentResId() {
        // Layout that supplies every view id bound by PayOrderActivity_ViewBinding.
        return R.layout.activity_pay_order;
    }
}
