/*
 * Turns a parsed CustomMessage into the view shown inside a chat row. There are three kinds: a
 * plain welcome notice, a course sales card, or a one-coupon list. onDraw switches on the message
 * type, converts the loosely typed model into the matching entity, and passes the holder to a
 * drawing method that inflates a layout, attaches it and wires its clicks. Course and coupon cards
 * widen the holder's content area to full width, while the welcome notice widens its own view.
 * After drawing, onDraw routes long presses on the new view to the supplied listener.
 */
package org.zendeto.schoolapp.module.live.helper;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.Collections;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.coupon.CouponEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.live.CommerceEntity;
import org.zendeto.schoolapp.event.live.ClickCouponEvent;
import org.zendeto.schoolapp.module.course.activity.CourseDetailsActivity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.mine.adapter.MineCouponListAdapter;
import org.zendeto.schoolapp.module.order.activity.PayOrderActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SpannableStringUtil;
import org.greenrobot.eventbus.EventBus;

public class CustomHelloTIMUIController {

    /**
     * The model holds whatever Gson produced for the erased type parameter: a String for welcome
     * text, or a map tree for JSON objects. Course and coupon models are therefore serialized back
     * to JSON and parsed again into their entity classes. A type matching no case leaves view
     * null, so nothing is drawn and no long-press handler is set.
     */
    public static void onDraw(Context context, MessageCustomHolder holder, CustomMessage customMessage, int position, MessageLayout.OnItemLongClickListener onItemLongClickListener, MessageInfo info) {
        Object data = customMessage.getModel();

        View view = null;
        switch (customMessage.getType()) {
            case CustomMessage.CUSTOMER_MESSAGE_TYPE_WELCOME:
                // The cast holds when the welcome payload was a JSON string; a null model passes
                // through and onDrawWelcome shows the fallback text.
                view = onDrawWelcome(holder, (String) data);
                break;
            case CustomMessage.CUSTOMER_MESSAGE_TYPE_COURSE:
                CommerceEntity commerceEntity = null;
                try {
                    Gson gson = new Gson();
                    String s = gson.toJson(data);
                    // A null model serializes to "null", which parses back to null, so the card is
                    // skipped rather than drawn.
                    commerceEntity = gson.fromJson(s, CommerceEntity.class);
                } catch (Exception e) {
                    Logger.e("model:" + data.toString() + "\n" + e.getMessage());
                }
                if (commerceEntity != null) {
                    view = onDrawCustomer(context, holder, commerceEntity);
                }
                break;
            case CustomMessage.CUSTOMER_MESSAGE_TYPE_COUPON:
                CouponEntity couponEntity = null;
                try {
                    Gson gson = new Gson();
                    String s = gson.toJson(data);
                    couponEntity = gson.fromJson(s, CouponEntity.class);
                    Logger.e("model112:" + data.toString());
                } catch (Exception e) {
                    Logger.e("model:" + data.toString() + "\n" + e.getMessage());
                }
                if (couponEntity != null) {
                    view = onDrawCoupon(context, holder, couponEntity);
                }
                break;
        }
        if (view != null) {
            // Forwards long presses to the chat layout's listener with this row's position and
            // message, when a listener was supplied.
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onMessageLongClick(v, position, info);
                    }
                    // Returning true consumes the long press, so the view's click does not also
                    // fire on release.
                    return true;
                }
            });
        }
    }

    /**
     * Draws a course card for a live-commerce offer. Pricing depends on whether a concessional
     * rate is set, and the buy button depends on whether the user owns the course. Example: with a
     * rate set and a pay amount of "99", the old price reads "原价 " plus a struck-through "¥99",
     * the price shows the formatted rate, and the discount badge appears. With no rate, the badge
     * and old price are hidden and the price reads "99".
     */
    private static View onDrawCustomer(Context context, MessageCustomHolder holder, CommerceEntity commerceEntity) {
        View customerView = LayoutInflater.from(GlobalUtil.mContext).inflate(R.layout.item_commerce_course, null, false);
        holder.addMessageContentView(customerView);
        // After the card is added, msg_content_ll under rightGroupLayout is set to MATCH_PARENT so
        // the card spans the row instead of wrapping its content.
        View content = holder.rightGroupLayout.findViewById(R.id.msg_content_ll);
        ViewGroup.LayoutParams contentLayoutParams = content.getLayoutParams();
        contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(contentLayoutParams);

        CourseEntity course = commerceEntity.getCourse();

        // A non-null concessional rate marks an active offer; it drives the price display, the buy
        // click and the details extras below.
        boolean hasActivity = commerceEntity.getConcessionalRate() != null;
        String originalAmount = CourseUtil.getCoursePayAmount(course);
        //原价
        TextView tvOriginalPrice = customerView.findViewById(R.id.tv_old_price);
        //现价
        TextView tvPrice = customerView.findViewById(R.id.tv_price);
        //优惠
        TextView tvConcessional = customerView.findViewById(R.id.tv_concessional);
        if (hasActivity) {
            tvOriginalPrice.setVisibility(View.VISIBLE);
            tvOriginalPrice.setText("原价 ");
            SpannableStringUtil.addDeleteLineStyleSpan(tvOriginalPrice, "¥" + originalAmount);
            tvPrice.setText(CourseUtil.formatPayAmount(commerceEntity.getConcessionalRate()));
            tvConcessional.setVisibility(View.VISIBLE);
        } else {
            tvOriginalPrice.setVisibility(View.GONE);
            tvConcessional.setVisibility(View.GONE);
            tvPrice.setText(originalAmount);
        }

        TextView tvTitle = customerView.findViewById(R.id.tv_title);
        TextView tvNum = customerView.findViewById(R.id.tv_num);
        tvTitle.setText(course.getCourseName());
        tvNum.setText(course.getCourseContinueType());
        ImageView ivCover = customerView.findViewById(R.id.iv_cover);
        TextView tvAuthor = customerView.findViewById(R.id.tv_author);
        //货币符号
        TextView tvCurrency = customerView.findViewById(R.id.tv_currency);
        TextView tvBuy = customerView.findViewById(R.id.tv_buy);
        PICImageLoader.displayImage(course.getCourseErectCoverUrl(), ivCover);
        CourseUtil.setAuthorText(course, tvAuthor);
        // These are the defaults for a purchasable or owned paid course; the owned-and-free branch
        // below overrides all four.
        tvPrice.setTextSize(22F);
        tvBuy.setVisibility(View.VISIBLE);
        tvCurrency.setVisibility(View.VISIBLE);
        tvPrice.getPaint().setFakeBoldText(false);
        // There are three outcomes. Owned and free shows a small bold "免费" in place of the price
        // and hides the button and currency sign. Owned and paid shows a gray "已购买" with no click
        // handler. Not owned shows a red "去购买" that opens the order page.
        if (CourseUtil.hasOwnership(course)) {
            if ("免费".equals(course.getCoursePayType())) {
                tvBuy.setVisibility(View.GONE);
                tvCurrency.setVisibility(View.GONE);
                tvPrice.setText("免费");
                tvPrice.setTextSize(14F);
                tvPrice.getPaint().setFakeBoldText(true);

            } else {
                tvBuy.setText("已购买");
                tvBuy.setBackgroundResource(R.drawable.common_round_gray_100_bg);
                tvBuy.setTextColor(GlobalUtil.getResColor(R.color.text_color_black));
                tvBuy.setOnClickListener(null);
            }
        } else {
            tvBuy.setText("去购买");
            tvBuy.setBackgroundResource(R.drawable.common_round_red);
            tvBuy.setTextColor(GlobalUtil.getResColor(R.color.text_color_white));
            tvBuy.setOnClickListener(v -> {
                // -1 is passed when there is no offer; otherwise the rate is unboxed, which
                // hasActivity guarantees is non-null.
                double concessionalAmount = -1D;
                if (hasActivity) {
                    concessionalAmount = commerceEntity.getConcessionalRate();
                }
                PayOrderActivity.start(context, course, "直播带货", commerceEntity.getCommerceId(), concessionalAmount, null);
            });
        }
        // Tapping the card opens course details with the commerce id as the pay source. The
        // concessional amount extra is added only for an active offer, so it is absent otherwise.
        customerView.setOnClickListener(v -> {
            Intent intent = new Intent(context, CourseDetailsActivity.class);
            intent.putExtra("courseId", course.getCourseId());
            intent.putExtra("payEntityType", "直播带货");
            intent.putExtra("payEntityId", commerceEntity.getCommerceId());
            if (hasActivity) {
                intent.putExtra("concessionalAmount", commerceEntity.getConcessionalRate());
            }
            context.startActivity(intent);
        });
        return customerView;
    }

    /**
     * Shows the single coupon through the same adapter as the user's coupon list, in a
     * RecyclerView holding exactly one item. Taps are not handled here; they are posted as a
     * ClickCouponEvent on the default EventBus for any registered subscriber.
     */
    private static View onDrawCoupon(Context context, MessageCustomHolder holder, CouponEntity couponEntity) {
        View customerView = LayoutInflater.from(GlobalUtil.mContext).inflate(R.layout.coupon_custom_message_layout, null, false);
        holder.addMessageContentView(customerView);
        View content = holder.rightGroupLayout.findViewById(R.id.msg_content_ll);
        ViewGroup.LayoutParams contentLayoutParams = content.getLayoutParams();
        contentLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        content.setLayoutParams(contentLayoutParams);

        RecyclerView rvList = customerView.findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(context));
        MineCouponListAdapter adapter = new MineCouponListAdapter(context);
        adapter.setType(4);
        rvList.setAdapter(adapter);
        adapter.setData(Collections.singletonList(couponEntity));
        adapter.setMineCouponListListener(couponEntity1 -> {
            EventBus.getDefault().post(new ClickCouponEvent(couponEntity1));
        });
        return customerView;
    }

    /**
     * Unlike the other two kinds, the welcome view is added with addMessageItemView, and its own
     * width is set to MATCH_PARENT.
     */
    private static View onDrawWelcome(MessageCustomHolder holder, String text) {
        View customerView = LayoutInflater.from(GlobalUtil.mContext).inflate(R.layout.custom_message_layout, null, false);
        // A view inflated with a null root has no layout params until it is added to a parent, so
        // it must be attached before getLayoutParams is read below.
        holder.addMessageItemView(customerView);
        ViewGroup.LayoutParams layoutParams = customerView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        customerView.setLayoutParams(layoutParams);
        TextView customerMessageTv = customerView.findViewById(R.id.test_custom_message_tv);
        // A null welcome text shows a fixed unsupported-message notice instead.
        if (text == null) {
            customerMessageTv.setText("不支持的自定义消息");
        } else {
            customerMessageTv.setText(text);
        }
        // setOnClickListener makes the view clickable again, so the net result is a clickable view
        // whose taps do nothing.
        customerView.setClickable(false);
        customerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return customerView;
    }
}
