/*
 * Shows the video of the users in a multi-party session inside a FrameLayout, rendering remote
 * streams through a TRTCCloud instance that callers pass in. It supports two layouts, keyed by an
 * integer status. In status 2 a user list is laid into a fixed grid of sixteen cells, with the
 * caller's own id in the first cell. In status 3 one shared stream fills
 * teahcer_txcloudvideoview17, and a per-user LiveUserView tile is appended to a scrolling column.
 * The setChangeLayout methods pick the layout; addItemView and remove then keep mUser1List and the
 * current layout in step, and startLive, stopLive, changeEvenwheat and changeShared only switch
 * which containers are visible.
 */
package org.zendeto.schoolapp.module.live.fragment;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.superPlayer.SuperPlayerWindowMoreEvent;
import org.greenrobot.eventbus.EventBus;

/**
 * 自定义连麦view
 */
public class EventTheWheatView extends FrameLayout {

    /**
     * Containers for grid cells 1 to 16. Cell n pairs rl_teahcer_txcloudvideoviewN with the
     * TXCloudVideoView of the same number. Their visibility is set only by setLianMaiLayoutData
     * and getView, and a cell keeps whatever state it was last given until a later call changes
     * it.
     */
    @BindView(R.id.rl_teahcer_txcloudvideoview1)
    RelativeLayout rl_teahcer_txcloudvideoview1;

    @BindView(R.id.rl_teahcer_txcloudvideoview2)
    RelativeLayout rl_teahcer_txcloudvideoview2;

    @BindView(R.id.rl_teahcer_txcloudvideoview3)
    RelativeLayout rl_teahcer_txcloudvideoview3;

    @BindView(R.id.rl_teahcer_txcloudvideoview4)
    RelativeLayout rl_teahcer_txcloudvideoview4;

    @BindView(R.id.rl_teahcer_txcloudvideoview5)
    RelativeLayout rl_teahcer_txcloudvideoview5;

    @BindView(R.id.rl_teahcer_txcloudvideoview6)
    RelativeLayout rl_teahcer_txcloudvideoview6;

    @BindView(R.id.rl_teahcer_txcloudvideoview7)
    RelativeLayout rl_teahcer_txcloudvideoview7;

    @BindView(R.id.rl_teahcer_txcloudvideoview8)
    RelativeLayout rl_teahcer_txcloudvideoview8;

    @BindView(R.id.rl_teahcer_txcloudvideoview9)
    RelativeLayout rl_teahcer_txcloudvideoview9;

    @BindView(R.id.rl_teahcer_txcloudvideoview10)
    RelativeLayout rl_teahcer_txcloudvideoview10;

    @BindView(R.id.rl_teahcer_txcloudvideoview11)
    RelativeLayout rl_teahcer_txcloudvideoview11;

    @BindView(R.id.rl_teahcer_txcloudvideoview12)
    RelativeLayout rl_teahcer_txcloudvideoview12;

    @BindView(R.id.rl_teahcer_txcloudvideoview13)
    RelativeLayout rl_teahcer_txcloudvideoview13;

    @BindView(R.id.rl_teahcer_txcloudvideoview14)
    RelativeLayout rl_teahcer_txcloudvideoview14;

    @BindView(R.id.rl_teahcer_txcloudvideoview15)
    RelativeLayout rl_teahcer_txcloudvideoview15;

    @BindView(R.id.rl_teahcer_txcloudvideoview16)
    RelativeLayout rl_teahcer_txcloudvideoview16;

    @BindView(R.id.rl_lianmai_layout)
    RelativeLayout rl_lianmai_layout;

    /**
     * Render target for the first grid cell. setLianMaiLayoutData moves the entry whose id matches
     * the given id to index 0, so that user is drawn here.
     */
    @BindView(R.id.teahcer_txcloudvideoview1)
    TXCloudVideoView teahcer_txcloudvideoview1;

    @BindView(R.id.student_txcloudvideoview2)
    TXCloudVideoView student_txcloudvideoview2;

    @BindView(R.id.student_txcloudvideoview3)
    TXCloudVideoView student_txcloudvideoview3;

    @BindView(R.id.student_txcloudvideoview4)
    TXCloudVideoView student_txcloudvideoview4;

    @BindView(R.id.student_txcloudvideoview5)
    TXCloudVideoView student_txcloudvideoview5;

    @BindView(R.id.student_txcloudvideoview6)
    TXCloudVideoView student_txcloudvideoview6;

    @BindView(R.id.student_txcloudvideoview7)
    TXCloudVideoView student_txcloudvideoview7;

    @BindView(R.id.student_txcloudvideoview8)
    TXCloudVideoView student_txcloudvideoview8;

    @BindView(R.id.student_txcloudvideoview9)
    TXCloudVideoView student_txcloudvideoview9;

    @BindView(R.id.student_txcloudvideoview10)
    TXCloudVideoView student_txcloudvideoview10;

    @BindView(R.id.student_txcloudvideoview11)
    TXCloudVideoView student_txcloudvideoview11;

    @BindView(R.id.student_txcloudvideoview12)
    TXCloudVideoView student_txcloudvideoview12;

    @BindView(R.id.student_txcloudvideoview13)
    TXCloudVideoView student_txcloudvideoview13;

    @BindView(R.id.student_txcloudvideoview14)
    TXCloudVideoView student_txcloudvideoview14;

    @BindView(R.id.student_txcloudvideoview15)
    TXCloudVideoView student_txcloudvideoview15;

    @BindView(R.id.student_txcloudvideoview16)
    TXCloudVideoView student_txcloudvideoview16;

    /**
     * Render target for the shared stream in status 3. The changeVideoSize methods resize it by
     * changing its RelativeLayout params, so its parent in the layout must be a RelativeLayout or
     * their casts fail.
     */
    @BindView(R.id.teahcer_txcloudvideoview17)
    TXCloudVideoView teahcer_txcloudvideoview17;

    /**
     * ll_live_lianmai_layout and ll_live_lianmai_layotu are switched in opposite directions:
     * changeShared shows the first and hides the second, while stopLive and changeEvenwheat do the
     * reverse.
     */
    @BindView(R.id.ll_live_lianmai_layout)
    LinearLayout ll_live_lianmai_layout;

    /**
     * Clicking this container toggles the top and bottom control bars, through the
     * ll_live_lianmai_layotu click handler.
     */
    @BindView(R.id.ll_live_lianmai_layotu)
    LinearLayout ll_live_lianmai_layotu;

    /**
     * A copy-on-write list, so the for-each loops in remove and addItemView iterate over a
     * snapshot, and removing an element inside the loop does not throw. setLianMaiLayoutData also
     * reorders this same list in place when it is passed in.
     */
    private CopyOnWriteArrayList<UserStatus> mUser1List = new CopyOnWriteArrayList<>();  //有连麦观众列表
    /**
     * Teacher ids with no duplicates, because addTeacher checks before adding. getmTheacer1List
     * hands out this list object itself.
     */
    private CopyOnWriteArrayList<String> mTheacer1List = new CopyOnWriteArrayList<>();  //连麦老师列表
    /**
     * Set by setLianMaiLayoutData on every call, even when the list is empty. getView relies on it
     * having been set first, which holds because getView is only called from inside
     * setLianMaiLayoutData.
     */
    private TRTCCloud mCloud;
    /**
     * Id of the user whose stream is currently rendered in teahcer_txcloudvideoview17.
     * setChangeShare_id stops this id before it switches to a new one.
     */
    private String my_share_id;
    /**
     * Kept so that LiveUserView tiles can be created later, outside the constructor.
     */
    private Context context1;

    @BindView(R.id.superplayer_iv_back)
    View superplayer_iv_back;
    @BindView(R.id.superplayer_rl_top)
    LinearLayout superplayer_rl_top;
    @BindView(R.id.superplayer_ll_bottom)
    LinearLayout superplayer_ll_bottom;
    /**
     * Optional listener. Each click handler that uses it checks it for null first, so with no
     * listener set, back and fullscreen clicks do nothing.
     */
    private EventTheWheatViewLisenner mEventTheWheatViewLisenner;
    /**
     * Layout status written only by the four-argument setChangeLayout. remove and addItemView
     * branch on it. While it is still 0, neither branch matches, so list changes are made without
     * redrawing anything.
     */
    private int pingMuStatus1;
    /**
     * Scroll container around ll_content. It is shown only while status-3 tiles are present or
     * expected.
     */
    @BindView(R.id.nc_scrollivew)
    NestedScrollView nc_scrollivew;
    @BindView(R.id.ll_content)
    LinearLayout ll_content;
    @BindView(R.id.ll_student_layout1)
    LinearLayout ll_student_layout1;
    @BindView(R.id.ll_student_layout2)
    LinearLayout ll_student_layout2;
    @BindView(R.id.ll_student_layout3)
    LinearLayout ll_student_layout3;

    /**
     * The caller's own id, stored only by the five-argument setChangeLayout in status 2. remove
     * and addItemView pass it back to setLianMaiLayoutData so the caller stays in the first cell
     * after each redraw. While it is null, no entry matches it and the list order is left
     * unchanged.
     */
    private String customerId1;

    /**
     * Every constructor chains down to the four-argument one, which is the only place initView
     * runs.
     */
    public EventTheWheatView(Context context) {
        this(context, null);
    }

    public EventTheWheatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Passes zero for both style arguments to the four-argument constructor, so the defStyleAttr
     * received here is not forwarded.
     */
    public EventTheWheatView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, 0, 0);
    }

    /**
     * Uses the four-argument FrameLayout constructor, which Android provides from API level 21.
     */
    public EventTheWheatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Empty hook, called as the last step of initView once all views are bound.
     */
    public void initAdapter(Context context) {

    }

    private void initView(Context context1) {
        this.context1 = context1;
        // Passing this as the root attaches the inflated layout directly as a child of this
        // FrameLayout.
        inflate(context1, R.layout.my_interact_layout, this);
        ButterKnife.bind(this);
        initAdapter(context1);
    }

    /**
     * Fills the sixteen-cell grid from the given list and starts each user's remote view in their
     * cell. A null or empty list does nothing beyond storing the cloud. The list is modified in
     * place: for list [A, B, C] with id C, it becomes [C, A, B] before any cell is filled, so C is
     * drawn in cell 1 and A in cell 2.
     */
    public void setLianMaiLayoutData(List<UserStatus> uid_lianmai_teacher_list, String id, TRTCCloud mCloud) {
        this.mCloud = mCloud;
        if (uid_lianmai_teacher_list != null && uid_lianmai_teacher_list.size() > 0) {
            //调整自己为第1个位置
            if (!uid_lianmai_teacher_list.get(0).getUserId().equals(id)) {
                // If no entry matches id, item stays null and the order is unchanged. The break
                // right after remove ends the loop before another iteration step, so even a plain
                // ArrayList does not throw during this removal.
                UserStatus item = null;
                for (UserStatus userStatus : uid_lianmai_teacher_list) {
                    if (userStatus.getUserId().equals(id)) {
                        item = userStatus;
                        uid_lianmai_teacher_list.remove(item);
                        break;
                    }
                }
                if (item != null) {
                    uid_lianmai_teacher_list.add(0, item);
                }
            }
            // The three student rows are shown or hidden by count first: row 1 holds cells 3 to 8,
            // row 2 cells 9 to 12 and row 3 cells 13 to 16. Each branch then fills cells 1..n in
            // list order and hides only the neighbouring cells that the layout needs for that
            // count. Cells beyond those are not reset, so going from 5 users down to 3 leaves cell
            // 5 visible until some branch hides it. Sizes above 16 match no branch.
            ll_student_layout1.setVisibility(uid_lianmai_teacher_list.size() > 2 ? View.VISIBLE : View.GONE);
            ll_student_layout2.setVisibility(uid_lianmai_teacher_list.size() > 8 ? View.VISIBLE : View.GONE);
            ll_student_layout3.setVisibility(uid_lianmai_teacher_list.size() > 12 ? View.VISIBLE : View.GONE);
            // A single user fills only cell 1. Cell 2 is hidden with GONE so that cell 1 can take
            // the full row.
            if (uid_lianmai_teacher_list.size() == 1) {  //一个人连麦
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                rl_teahcer_txcloudvideoview2.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 2) {  //二个人连麦
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                rl_teahcer_txcloudvideoview3.setVisibility(View.GONE);
                ll_student_layout1.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 3) {  //3个人连麦
                ll_student_layout1.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                // INVISIBLE, unlike GONE, keeps the empty cell's space. With 3 users, cell 3
                // therefore keeps the same width it would have beside a fourth user, instead of
                // stretching across the row.
                rl_teahcer_txcloudvideoview4.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 4) {  //4个人连麦
                ll_student_layout1.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                // With 4 users, cells 5 and 6 are collapsed with GONE rather than left as
                // placeholders. This gives that row a different arrangement from the 3 and 5 user
                // cases, which use INVISIBLE.
                rl_teahcer_txcloudvideoview5.setVisibility(View.GONE);
                rl_teahcer_txcloudvideoview6.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 5) {  //5个人连麦
                ll_student_layout1.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                rl_teahcer_txcloudvideoview6.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 6) {  //6个人连麦
                ll_student_layout1.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                rl_teahcer_txcloudvideoview7.setVisibility(View.GONE);
                rl_teahcer_txcloudvideoview8.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 7) {  //7个人连麦
                ll_student_layout1.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                rl_teahcer_txcloudvideoview8.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 8) { //8个人连麦
                ll_student_layout1.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                rl_teahcer_txcloudvideoview9.setVisibility(View.GONE);
                ll_student_layout2.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 9) { //9个人连麦
                // Unlike the branches around it, this one does not set ll_student_layout1 visible.
                // It relies on the call before the branches having shown it.
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                // With 9 users, row 2 is shown, and cells 10 to 12 are held as invisible
                // placeholders, so cell 9 keeps the width of a full row.
                ll_student_layout2.setVisibility(View.VISIBLE);
                rl_teahcer_txcloudvideoview10.setVisibility(View.INVISIBLE);
                rl_teahcer_txcloudvideoview11.setVisibility(View.INVISIBLE);
                rl_teahcer_txcloudvideoview12.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 10) { //10个人连麦
                ll_student_layout2.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                // With 10 users, only cell 11 is made invisible. Cell 12 keeps whatever visibility
                // it had before.
                rl_teahcer_txcloudvideoview11.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 11) { //11个人连麦
                ll_student_layout2.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                getView(uid_lianmai_teacher_list.get(10), student_txcloudvideoview11, rl_teahcer_txcloudvideoview11);
                rl_teahcer_txcloudvideoview12.setVisibility(View.INVISIBLE);
                ll_student_layout3.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 12) { //12个人连麦
                ll_student_layout2.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                getView(uid_lianmai_teacher_list.get(10), student_txcloudvideoview11, rl_teahcer_txcloudvideoview11);
                getView(uid_lianmai_teacher_list.get(11), student_txcloudvideoview12, rl_teahcer_txcloudvideoview12);
                ll_student_layout3.setVisibility(View.GONE);
            } else if (uid_lianmai_teacher_list.size() == 13) {
                ll_student_layout3.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                getView(uid_lianmai_teacher_list.get(10), student_txcloudvideoview11, rl_teahcer_txcloudvideoview11);
                getView(uid_lianmai_teacher_list.get(11), student_txcloudvideoview12, rl_teahcer_txcloudvideoview12);
                getView(uid_lianmai_teacher_list.get(12), student_txcloudvideoview13, rl_teahcer_txcloudvideoview13);
                // With 13 users, row 3 shows cell 13, and cells 14 to 16 are kept as invisible
                // placeholders.
                rl_teahcer_txcloudvideoview14.setVisibility(View.INVISIBLE);
                rl_teahcer_txcloudvideoview15.setVisibility(View.INVISIBLE);
                rl_teahcer_txcloudvideoview16.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 14) {
                ll_student_layout3.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                getView(uid_lianmai_teacher_list.get(10), student_txcloudvideoview11, rl_teahcer_txcloudvideoview11);
                getView(uid_lianmai_teacher_list.get(11), student_txcloudvideoview12, rl_teahcer_txcloudvideoview12);
                getView(uid_lianmai_teacher_list.get(12), student_txcloudvideoview13, rl_teahcer_txcloudvideoview13);
                getView(uid_lianmai_teacher_list.get(13), student_txcloudvideoview14, rl_teahcer_txcloudvideoview14);
                rl_teahcer_txcloudvideoview15.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 15) {
                ll_student_layout3.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                getView(uid_lianmai_teacher_list.get(10), student_txcloudvideoview11, rl_teahcer_txcloudvideoview11);
                getView(uid_lianmai_teacher_list.get(11), student_txcloudvideoview12, rl_teahcer_txcloudvideoview12);
                getView(uid_lianmai_teacher_list.get(12), student_txcloudvideoview13, rl_teahcer_txcloudvideoview13);
                getView(uid_lianmai_teacher_list.get(13), student_txcloudvideoview14, rl_teahcer_txcloudvideoview14);
                getView(uid_lianmai_teacher_list.get(14), student_txcloudvideoview15, rl_teahcer_txcloudvideoview15);
                rl_teahcer_txcloudvideoview16.setVisibility(View.INVISIBLE);
            } else if (uid_lianmai_teacher_list.size() == 16) {
                // With 16 users, every cell is filled and no cell is hidden. This is the largest
                // count that any branch handles.
                ll_student_layout3.setVisibility(View.VISIBLE);
                getView(uid_lianmai_teacher_list.get(0), teahcer_txcloudvideoview1, rl_teahcer_txcloudvideoview1);
                getView(uid_lianmai_teacher_list.get(1), student_txcloudvideoview2, rl_teahcer_txcloudvideoview2);
                getView(uid_lianmai_teacher_list.get(2), student_txcloudvideoview3, rl_teahcer_txcloudvideoview3);
                getView(uid_lianmai_teacher_list.get(3), student_txcloudvideoview4, rl_teahcer_txcloudvideoview4);
                getView(uid_lianmai_teacher_list.get(4), student_txcloudvideoview5, rl_teahcer_txcloudvideoview5);
                getView(uid_lianmai_teacher_list.get(5), student_txcloudvideoview6, rl_teahcer_txcloudvideoview6);
                getView(uid_lianmai_teacher_list.get(6), student_txcloudvideoview7, rl_teahcer_txcloudvideoview7);
                getView(uid_lianmai_teacher_list.get(7), student_txcloudvideoview8, rl_teahcer_txcloudvideoview8);
                getView(uid_lianmai_teacher_list.get(8), student_txcloudvideoview9, rl_teahcer_txcloudvideoview9);
                getView(uid_lianmai_teacher_list.get(9), student_txcloudvideoview10, rl_teahcer_txcloudvideoview10);
                getView(uid_lianmai_teacher_list.get(10), student_txcloudvideoview11, rl_teahcer_txcloudvideoview11);
                getView(uid_lianmai_teacher_list.get(11), student_txcloudvideoview12, rl_teahcer_txcloudvideoview12);
                getView(uid_lianmai_teacher_list.get(12), student_txcloudvideoview13, rl_teahcer_txcloudvideoview13);
                getView(uid_lianmai_teacher_list.get(13), student_txcloudvideoview14, rl_teahcer_txcloudvideoview14);
                getView(uid_lianmai_teacher_list.get(14), student_txcloudvideoview15, rl_teahcer_txcloudvideoview15);
                getView(uid_lianmai_teacher_list.get(15), student_txcloudvideoview16, rl_teahcer_txcloudvideoview16);
            }
        }
    }

    /**
     * Makes the cell container visible, then asks the cloud to render the user's stream into the
     * given view. The second argument is 1, the same value used by every startRemoteView call in
     * this class. This relies on mCloud having already been set by setLianMaiLayoutData.
     */
    private TXCloudVideoView getView(UserStatus userStatus, TXCloudVideoView student_txcloudvideoview, RelativeLayout rl_teahcer_txcloudvideoview) {
        rl_teahcer_txcloudvideoview.setVisibility(View.VISIBLE);
        mCloud.startRemoteView(userStatus.getUserId(), 1, student_txcloudvideoview);
        return student_txcloudvideoview;
    }

    /***
     * 停止直播
     */
    public void stopLive() {
        // Shows this view with the grid container and ll_live_lianmai_layotu, and hides
        // ll_live_lianmai_layout. The user list, the tiles and the running remote views are not
        // touched.
        setVisibility(View.VISIBLE);
        rl_lianmai_layout.setVisibility(View.VISIBLE);
        ll_live_lianmai_layotu.setVisibility(View.VISIBLE);
        ll_live_lianmai_layout.setVisibility(View.GONE);
    }

    /***
     * 开始直播
     */
    public void startLive() {
        // Clears the user list and removes the status-3 tiles before hiding the whole view. The
        // teacher list and my_share_id are kept, and no stopRemoteView call is made here.
        deleteUserList();
        deleteRemoveView();
        setVisibility(View.GONE);
        rl_lianmai_layout.setVisibility(View.GONE);
        ll_live_lianmai_layotu.setVisibility(View.GONE);
    }

    /***
     * 切换连麦布局
     */
    public void changeEvenwheat() {
        // Removes the tiles first, because the grid layout does not use them. It then sets the
        // same visibility as stopLive.
        deleteRemoveView();
        setVisibility(View.VISIBLE);
        rl_lianmai_layout.setVisibility(View.VISIBLE);
        ll_live_lianmai_layout.setVisibility(View.GONE);
        ll_live_lianmai_layotu.setVisibility(View.VISIBLE);
    }

    /***
     * 切换共享模式
     */
    public void changeShared() {
        // Removes the old tiles so that a later status-3 setChangeLayout can rebuild them without
        // duplicates. It then shows ll_live_lianmai_layout instead of ll_live_lianmai_layotu.
        deleteRemoveView();
        setVisibility(View.VISIBLE);
        rl_lianmai_layout.setVisibility(View.VISIBLE);
        ll_live_lianmai_layout.setVisibility(View.VISIBLE);
        ll_live_lianmai_layotu.setVisibility(View.GONE);
    }

    /**
     * 状态改变的时候扭转布局
     *
     * @param pingMuStatus 当前屏幕状态
     */
    public synchronized void setChangeLayout(int pingMuStatus, List<UserStatus> mUser1List, String customerId, TRTCCloud mCloud, String my_share_id) {
        // Status 2 renders and reorders the list passed in as the argument, not the mUser1List
        // field, and it records customerId for later redraws. This variant never writes
        // pingMuStatus1, so remove and addItemView keep following the status last stored by the
        // four-argument variant. Status 3 needs a non-null share id, which it both stores and
        // renders. Any other status does nothing.
        if (pingMuStatus == 2) {
            setLianMaiLayoutData(mUser1List, customerId, mCloud);
            customerId1 = customerId;
        } else if (pingMuStatus == 3&&my_share_id!=null) {
            this.my_share_id = my_share_id;
            mCloud.startRemoteView(my_share_id, 1, teahcer_txcloudvideoview17);
        }
    }

    /**
     * 状态改变的时候扭转布局
     *
     * @param pingMuStatus1 当前屏幕状态
     */
    public void setChangeLayout(int pingMuStatus1, String customerId, TRTCCloud mCloud, String my_share_id) {
        // The status is stored first so that later addItemView and remove calls follow it. In
        // status 2 the field list is rendered with customerId, but customerId1 is not updated. In
        // status 3 the share id is rendered but not stored in my_share_id.
        this.pingMuStatus1=pingMuStatus1;
        if (this.pingMuStatus1 == 2) {
            setLianMaiLayoutData(mUser1List, customerId, mCloud);
        } else if (this.pingMuStatus1 == 3) {
            // Clears the existing tiles before the loop, so calling this again in status 3
            // rebuilds one tile per user instead of adding a second set.
            deleteRemoveView();
            if (my_share_id!=null){
                mCloud.startRemoteView(my_share_id, 1, teahcer_txcloudvideoview17);
            }
            if (mUser1List.size() > 0) {
                nc_scrollivew.setVisibility(VISIBLE);
                for (int i = 0; i < mUser1List.size(); i++) {
                    UserStatus userStatus = mUser1List.get(i);
                    LiveUserView liveUserView = new LiveUserView(context1);
                    // The tile is tagged with the user id. remove later matches this tag to find
                    // the tile it should delete.
                    liveUserView.setTag(userStatus.getUserId());
                    ll_content.addView(liveUserView);
                    mCloud.startRemoteView(userStatus.getUserId(), 1, liveUserView.getTx_video_view());
                }
            } else {
                // With no users, the empty scroll column is hidden.
                nc_scrollivew.setVisibility(GONE);
            }
        }
    }

    /*** 横屏
     * @param width
     * @param height
     */
    public void changeVideoSize(int width, int height) {
        // Resets both dimensions to MATCH_PARENT first, so the dimension that is not scaled fills
        // the parent. The comparisons use cross-multiplication, so no floating point is needed.
        // Example: a 1920x1080 video in a 1000x1000 view gives 1920000 > 1080000, so height =
        // 1000*1080/1920 = 562, using integer division. Before the view has been laid out,
        // getWidth and getHeight return 0, both products are 0, and the else branch sets both
        // dimensions to 0.
        changeVideoSizeMachParent();
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teahcer_txcloudvideoview17.getLayoutParams();
        int viewWidth = teahcer_txcloudvideoview17.getWidth();
        int viewHeight = teahcer_txcloudvideoview17.getHeight();
        if (width * viewHeight > viewWidth * height) {
            //按宽撑满计算视频的显示高度
            layoutParams.height = viewWidth * height / width;
        } else if (width * viewHeight < viewWidth * height) {
            //按高撑满计算视频的显示宽度
            layoutParams.width = viewHeight * width / height;
        } else {
            //视频的宽高比等于当前父view宽高比  fill
            layoutParams.height = viewHeight;
            layoutParams.width = viewWidth;
        }
        // Centering places the reduced dimension in the middle, leaving equal bars on both sides.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        teahcer_txcloudvideoview17.setLayoutParams(layoutParams);
    }

    /***
     * 切换成满屏幕
     */
    public void changeVideoSizeMachParent() {
        // Edits the existing params object, so any other rules already set on the view are kept.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teahcer_txcloudvideoview17.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        teahcer_txcloudvideoview17.setLayoutParams(layoutParams);
    }


    /***
     * 竖屏
     */
    public void changeVideoSizea(int width, int height) {
        // Uses the same aspect math as changeVideoSize, but without first resetting to
        // MATCH_PARENT. A dimension set by an earlier call therefore stays, and the measured size
        // may already be reduced. Example: after an earlier call, the view measures 1000x562; for
        // a 1920x1080 video, 1079040 < 1080000, so width = 562*1920/1080 = 999.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) teahcer_txcloudvideoview17.getLayoutParams();
        int viewWidth = teahcer_txcloudvideoview17.getWidth();
        int viewHeight = teahcer_txcloudvideoview17.getHeight();
        if (width * viewHeight > viewWidth * height) {
            //按宽撑满计算视频的显示高度
            layoutParams.height = viewWidth * height / width;
        } else if (width * viewHeight < viewWidth * height) {
            //按高撑满计算视频的显示宽度
            layoutParams.width = viewHeight * width / height;
        } else {
            //视频的宽高比等于当前父view宽高比  fill
            layoutParams.height = viewHeight;
            layoutParams.width = viewWidth;
        }
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        teahcer_txcloudvideoview17.setLayoutParams(layoutParams);
    }

    public void changeVideoSize() {
        // Builds a new params object instead of editing the old one. Any rules or margins that the
        // view had before are dropped, leaving only MATCH_PARENT and centering.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        teahcer_txcloudvideoview17.setLayoutParams(layoutParams);
    }

    /**
     * Delegates the back click to the listener. Nothing happens when no listener is set.
     */
    @OnClick(R.id.superplayer_iv_back)
    public void superplayer_iv_back() {
        if (mEventTheWheatViewLisenner != null) {
            mEventTheWheatViewLisenner.onback();
        }
    }

    @OnClick(R.id.superplayer_iv_more)
    public void superplayer_iv_more() {
        // Posts the event on the default EventBus. Whatever subscribes to it handles the "more"
        // action.
        EventBus.getDefault().post(new SuperPlayerWindowMoreEvent());
    }

    @OnClick(R.id.ll_live_lianmai_layotu)
    public void ll_live_lianmai_layotu() {
        // Only the top bar's state decides the toggle. The bottom bar is always set to match the
        // top bar, so if the two ever differ, this click brings them back into line.
        if (superplayer_rl_top.getVisibility() == GONE) {
            superplayer_rl_top.setVisibility(VISIBLE);
            superplayer_ll_bottom.setVisibility(VISIBLE);
        } else {
            superplayer_rl_top.setVisibility(GONE);
            superplayer_ll_bottom.setVisibility(GONE);
        }
    }

    @OnClick(R.id.superplayer_iv_fullscreen)
    public void superplayer_iv_fullscreen() {
        // Asks the listener to change the screen orientation. Nothing happens when no listener is
        // set.
        if (mEventTheWheatViewLisenner != null) {
            mEventTheWheatViewLisenner.setRequestedOrientation();
        }
    }

    public void setOnEventTheWheatViewLisenner(EventTheWheatViewLisenner eventTheWheatViewLisenner) {
        this.mEventTheWheatViewLisenner = eventTheWheatViewLisenner;
    }

    /**
     * Callbacks that the hosting screen implements for the fullscreen and back buttons.
     */
    public interface EventTheWheatViewLisenner {

        void setRequestedOrientation();

        void onback();

    }

    /**
     * 移除某个用户
     *
     * @param userId
     */
    public void remove(String userId, TRTCCloud mCloud, boolean isMySelf) {
        // Ids containing "share_id" are skipped. addItemView filters on "share_" instead, so an id
        // that contains "share_" but not "share_id" is skipped by addItemView and still checked
        // here.
        if (userId.contains("share_id")) {  //是共享ID
            return;
        }
        // Only the first matching entry is removed and has its remote view stopped. The loop runs
        // over a copy-on-write snapshot, so removing inside it does not throw.
        for (UserStatus userStatus : mUser1List) {
            if (userId.equals(userStatus.getUserId())) {
                mUser1List.remove(userStatus);
                mCloud.stopRemoteView(userId);
                break;
            }
        }
        // The UI is updated only when isMySelf is true. Otherwise only the list entry and the
        // remote stream change. Status 3 removes the tagged tile, status 2 redraws the grid from
        // the shrunk list, and any other status leaves the UI unchanged.
        if (isMySelf) {
            if (pingMuStatus1 == 3) {
                for (int i = 0; i < ll_content.getChildCount(); i++) {  //移除ui
                    View childAt = ll_content.getChildAt(i);
                    // The cast relies on every child of ll_content carrying a String tag, which
                    // holds for the tiles added in this class.
                    String tag = (String) childAt.getTag();
                    if (userId.equals(tag)) {
                        ll_content.removeView(childAt);
                    }
                }
                // The scroll column is hidden once the last user is gone.
                if (mUser1List.size() <= 0) {
                    if (nc_scrollivew.getVisibility() == VISIBLE) {
                        nc_scrollivew.setVisibility(GONE);
                    }
                }
            } else if (pingMuStatus1 == 2) {
                setLianMaiLayoutData(mUser1List, customerId1, mCloud);
            }
        }

    }

    /**
     * 新增某个用户
     *
     * @param userId
     */
    public void addItemView(String userId, TRTCCloud mCloud, boolean isMySelf) {
        // A user id is added to the list only once. The loop compares ids one by one, so a
        // repeated add leaves the list unchanged.
        if (userId.contains("share_")) {
            return;
        }
        boolean isHas = false;
        for (UserStatus userStatus : mUser1List) {
            if (userStatus.getUserId().equals(userId)) {
                isHas = true;
                break;
            }
        }
        if (!isHas) {
            UserStatus userStatus1 = new UserStatus();
            userStatus1.setUserId(userId);
            mUser1List.add(userStatus1);  //加入到集合里面去
        }
        // As in remove, the UI is touched only when isMySelf is true. In status 3 the new tile is
        // appended at the end of the column and shown.
        if (isMySelf) {
            if (pingMuStatus1 == 3) {
                if (nc_scrollivew.getVisibility() == GONE) {
                    nc_scrollivew.setVisibility(VISIBLE);
                }
                //加入到最后一个位置
                LiveUserView liveUserView = new LiveUserView(context1);
                liveUserView.setTag(userId);
                ll_content.addView(liveUserView);  //动态添加
                mCloud.startRemoteView(userId, 1, liveUserView.getTx_video_view());
            } else {
                // In status 2 the whole grid is redrawn from the updated list, with customerId1
                // kept in cell 1. In any other status only the list changes.
                if (pingMuStatus1 == 2) {
                    setLianMaiLayoutData(mUser1List, customerId1, mCloud);
                }
            }
        }
    }


    /**
     * 增加连麦老师
     *
     * @param userId
     */
    public void addTeacher(String userId) {
        // The contains check keeps each teacher id at most once.
        if (!mTheacer1List.contains(userId)) {
            mTheacer1List.add(userId);
        }
    }

    /**
     * 切换了 共享人员id
     *
     * @param share_id    新的共享用户ID
     * @param mCloud
     * @param handlerView
     */
    public void setChangeShare_id(String share_id, TRTCCloud mCloud, Handler handlerView) {
        // A null share id is ignored. Otherwise the old stream is stopped at once, and the new one
        // starts after 500 ms on the given Handler. The lambda reads the my_share_id field when it
        // runs, not when it is posted, so two changes within 500 ms both end up rendering the
        // newer id.
        if (share_id != null) {
            mCloud.stopRemoteView(my_share_id);
            my_share_id = share_id;
            Log.e("\u5207\u6362\u5c4f\u5e55\u5171\u4eab", "setChangeShare_id: "+my_share_id);
            handlerView.postDelayed(() ->
                    mCloud.startRemoteView(my_share_id, 1, teahcer_txcloudvideoview17),500);
        }
    }

    /**
     * 移除老师
     *
     * @param teacherId
     */
    public void deleteTheacer(String teacherId) {
        // Returns early when there are no teachers.
        if (mTheacer1List.size() == 0) {  //连麦老师集合没有老师
            return;
        }
        // Iterates a copy-on-write snapshot, so removing inside the loop is allowed. There is no
        // break, so every equal entry is removed.
        for (String theacer : mTheacer1List) {
            if (theacer.equals(teacherId)) {
                mTheacer1List.remove(theacer);
            }
        }
    }


    /***
     * 删除所有的连麦用户
     */
    public void deleteUserList() {
        // Clears only the list. Tiles and running remote views are left as they are.
        mUser1List.clear();
    }

    public void deleteRemoveView() {
        // Removes every tile view from the column. The tiles' remote streams are not stopped here.
        ll_content.removeAllViews();
    }

    /**
     * Returns the live field, so any change a caller makes to it also changes this view's teacher
     * list.
     */
    public CopyOnWriteArrayList<String> getmTheacer1List() {
        return mTheacer1List;
    }
}
