/*
 * Lists CommerceEntity courses in a bottom sheet, one row each. setCommerceList stores the list
 * and pushes it into the adapter once the adapter exists. show() refuses to open on an empty list,
 * and otherwise loads the list again after the dialog has been created. Each row shows the normal
 * or discounted price and, depending on setisManager, either a send button that posts a
 * ClickCourseEvent on EventBus or a buy button that opens PayOrderActivity. Tapping a row opens
 * CourseDetailsActivity, and both navigation paths dismiss the dialog first.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;
import org.zendeto.schoolapp.event.live.ClickCourseEvent;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SpannableStringUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.EventBus;

public class CommerceCourseDialog extends BaseBottomDialog {

    @BindView(R.id.rv_commerce)
    RecyclerView mRvCommerce;

    private List<CommerceEntity> mCommerceEntities;
    private BaseSimpleRecyclerViewAdapter<CommerceEntity> mAdapter;
    private String mLiveCourseId;
    /**
     * Read each time a row is bound, so call setisManager before rows are bound, or refresh the
     * adapter afterwards.
     */
    private boolean mIsManager;
    public CommerceCourseDialog(Context context,String liveCourseId) {
        super(context);
        this.mLiveCourseId=liveCourseId;

    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_commerce_course;
    }

    @Override
    protected void initView() {
        mRvCommerce.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = getAdapter();
        mRvCommerce.setAdapter(mAdapter);
        // The base title bar is hidden for this list.
        setTitleVisibility(View.GONE);
    }

    private BaseSimpleRecyclerViewAdapter<CommerceEntity> getAdapter() {
        return new BaseSimpleRecyclerViewAdapter<CommerceEntity>(mContext, R.layout.item_commerce_course) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, CommerceEntity commerceEntity, int position) {
                CourseEntity course = commerceEntity.getCourse();
                // Rows whose entity has no course are not filled in.
                if (course == null) {
                    return;
                }
                // A non-null concessional rate means a discount: the old price appears struck
                // through after 原价, and tv_price shows the formatted rate. Without a rate,
                // tv_price shows the course's pay amount.
                boolean existsConcessional= commerceEntity.getConcessionalRate()!=null;
                String coursePayAmount = CourseUtil.getCoursePayAmount(course);
                TextView textView = (TextView) holder.getView(R.id.tv_old_price);
                if (existsConcessional) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText("原价 ");
                    SpannableStringUtil.addDeleteLineStyleSpan(textView, "¥" + coursePayAmount);
                    holder.setText(R.id.tv_price, CourseUtil.formatPayAmount(commerceEntity.getConcessionalRate().doubleValue()));
                    holder.setVisibility(R.id.tv_concessional, View.VISIBLE);
                } else {
                    textView.setVisibility(View.GONE);
                    holder.setVisibility(R.id.tv_concessional, View.GONE);
                    holder.setText(R.id.tv_price, coursePayAmount);
                }
                holder.setText(R.id.tv_title, course.getCourseName())
                        .setText(R.id.tv_num, (position + 1) + "");
                // This listener is replaced by the one set at the end of onBind, and that later
                // one is what a tap triggers.
                holder.itemView.setOnClickListener(view -> CourseUtil.startCourseDetailsActivity(mContext, course));
                PICImageLoader.displayImage(course.getCourseErectCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
                CourseUtil.setAuthorText(course, (TextView) holder.getView(R.id.tv_author));
                // Holders are reused, so text size, visibility, boldness and left margin are reset
                // to their defaults here before the free-course branch below may change them.
                holder.setTextSize(R.id.tv_price, 22);
                //设置及时的可见状态
                TextView tv_buy=(TextView) holder.getView(R.id.tv_buy);
                TextView tvCurrency = (TextView) holder.getView(R.id.tv_currency);
                tv_buy.setVisibility(View.VISIBLE);
                tvCurrency.setVisibility(View.VISIBLE);
                TextView tvCoursePrice = (TextView) holder.getView(R.id.tv_price);
                tvCoursePrice.getPaint().setFakeBoldText(false);
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tvCoursePrice.getLayoutParams();
                layoutParams.leftMargin=0;
                tvCoursePrice.setLayoutParams(layoutParams);
                // Managers get a send button that posts the whole entity as a ClickCourseEvent,
                // and the dialog stays open.
                if (mIsManager) {
                    tv_buy.setText("  发送  ");
                    tv_buy.setOnClickListener(view -> {
                        //直接发送
                        EventBus.getDefault().post(new ClickCourseEvent(commerceEntity));
                    });
                } else {
                    // For an owned course, a free one hides the buy button and the currency and
                    // shows 免费 in bold at size 14 with a left margin of GlobalUtil.dp2px(10.0f). A
                    // paid one shows a grey 已购买 button with no click action.
                    if (CourseUtil.hasOwnership(course)) {
                        //已购买
                        if ("免费".equals(course.getCoursePayType())) {
                            //如果是免费课程
                            tv_buy.setVisibility(View.GONE);
                            tvCurrency.setVisibility(View.GONE);
                            holder.setText(R.id.tv_price,"免费")
                                    .setTextSize(R.id.tv_price, 14);
                            tvCoursePrice.getPaint().setFakeBoldText(true);
                            layoutParams.leftMargin= GlobalUtil.dp2px(10.0f);
                            tvCoursePrice.setLayoutParams(layoutParams);
                        } else {
                            tv_buy.setText("已购买");
                            tv_buy.setBackgroundResource(R.drawable.common_round_gray_100_bg);
                            tv_buy.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
                            tv_buy.setOnClickListener(null);
                        }

                    } else {
                        //购买课程.如果存在优惠卷 使用优惠卷购买
                        tv_buy.setText("去购买");
                        tv_buy.setBackgroundResource(R.drawable.common_round_red);
                        tv_buy.setTextColor(GlobalUtil.getResColor(R.color.text_color_white));
                        tv_buy.setOnClickListener(view -> {
                            dismiss();
                            // -1.0 is passed when the row has no discount; otherwise the rate
                            // itself is passed, so a rate of 9.9 passes 9.9.
                            double concessionalAmount = -1.0;
                            if (existsConcessional) {
                                concessionalAmount = commerceEntity.getConcessionalRate().doubleValue();
                            }
                            PayOrderActivity.start(mContext, course, "直播带货", commerceEntity.getCommerceId(), concessionalAmount, null);
                        });
                    }
                }
                // Set last, so this is the row tap that takes effect. concessionalAmount is added
                // to the intent only when a discount exists.
                holder.itemView.setOnClickListener(view -> {
                    dismiss();

                    Intent intent = new Intent(mContext, CourseDetailsActivity.class);
                    intent.putExtra("courseId", course.getCourseId());
                    intent.putExtra("payEntityType", "直播带货");
                    intent.putExtra("payEntityId",commerceEntity.getCommerceId());
                    if (existsConcessional) {
                        intent.putExtra("concessionalAmount",commerceEntity.getConcessionalRate());
                    }
                    mContext.startActivity(intent);
                });
            }
        };
    }

    /**
     * Before the dialog is created, mAdapter is null, so the list is only stored and show()
     * applies it later.
     */
    public void setCommerceList(List<CommerceEntity> commerceEntities) {
        mCommerceEntities = commerceEntities;
        if (mAdapter != null) {
            mAdapter.setData(mCommerceEntities);
        }
    }

    @Override
    public void show() {
        // An empty list clears any rows already shown and returns without opening the sheet.
        if(ValidationUtil.isEmpty(mCommerceEntities)){
            if (mAdapter!=null && mAdapter.getData()!=null){
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            return;
        }
        // super.show() creates the dialog on the first call, which runs initView and sets
        // mAdapter, so setData must come after it.
        super.show();
        mAdapter.setData(mCommerceEntities);
    }

    @OnClick(R.id.iv_close)
    public void onClose(){
        dismiss();
    }


    public void setisManager(boolean isManager) {
        mIsManager=isManager;
    }
}
