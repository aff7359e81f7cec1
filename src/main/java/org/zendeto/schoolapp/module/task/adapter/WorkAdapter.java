/*
 * Binds each submitted homework record into a card showing the author, text, date, the student's
 * pictures, the teacher's correction pictures, a star score, the teacher's remark, a like count
 * with likers' names and a nested comment list. Clicks never change the record here. They open the
 * shared comment or delete dialog, or forward to the WorkAdapterCallBack given to
 * setmWorkAdapterCallBack. Comments bind through an inner adapter per card, and each reply level
 * through another adapter built recursively. Each of these passes on the outer card's position and
 * record, so callbacks name the work item, not the row inside the comment list.
 */
package org.zendeto.schoolapp.module.task.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.task.vo.InsertCommentVo;
import org.zendeto.schoolapp.module.task.vo.PageSectionCourseWorkBean;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.CircleImageView;
import org.zendeto.schoolapp.widget.RatingBar;
import org.zendeto.schoolapp.widget.dialog.WorkCommentDialog;
import org.zendeto.schoolapp.widget.dialog.WorkDeleteCommentDialog;
import org.zendeto.schoolapp.widget.ninegridimageview.BosumNineGridAdapter;
import org.zendeto.schoolapp.widget.ninegridimageview.SixGridImageView;

public class WorkAdapter extends BaseRecyclerViewAdapter<PageSectionCourseWorkBean, BaseRecyclerViewViewHolder> {

    /**
     * Compared with the like list and with comment authors to choose the liked icon and which
     * comments get a delete action, and set as the author of new comments.
     */
    private String userName;
    private String userId;
    private Context context;
    private WorkCommentDialog workCommentDialog;
    /**
     * Holds only the most recently built top-level comment adapter; every card bind replaces it.
     */
    private BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder> userPinLunAdapter;
    /**
     * Holds only the most recently built reply adapter; the recursion replaces it at every nesting
     * level.
     */
    private BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder> getUserPinLun_chindAdapter;
    /**
     * Created on the first delete request and then reused by all cards, with its confirm action
     * replaced each time.
     */
    WorkDeleteCommentDialog mDeleteCommentDialog;
    /**
     * This value, shareImageUrl2 and type are passed unchanged to startTaskDetails.
     */
    private final String shareImageUrl;
    private final String shareImageUrl2;
    private final int type;

    /**
     * The list and the card layout go to the base adapter; the other arguments are kept for
     * binding and for callback arguments.
     */
    public WorkAdapter(Context context, List<PageSectionCourseWorkBean> list, String userName, String userId, String shareImageUrl, String shareImageUrl2, int type) {
        super(context, list, R.layout.item_work_details);
        this.userName = userName;
        this.context = context;
        this.userId = userId;
        this.shareImageUrl = shareImageUrl;
        this.shareImageUrl2 = shareImageUrl2;
        this.type = type;
    }

    @Override
    protected BaseRecyclerViewViewHolder getHolder(View view) {
        return new BaseRecyclerViewViewHolder(view);
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, final PageSectionCourseWorkBean data, final int position) {
        CircleImageView rb_head = (CircleImageView) holder.getView(R.id.circleImageView);//头像
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        TextView tv_content = (TextView) holder.getView(R.id.tv_content);
        TextView tv_work_count = (TextView) holder.getView(R.id.tv_work_count);
        TextView tv_user_zan = (TextView) holder.getView(R.id.tv_user_zan);
        tv_work_count.setText(data.getWorkTitle());
        SixGridImageView rv_resource = (SixGridImageView) holder.getView(R.id.rv_resource);
        TextView tv_date = (TextView) holder.getView(R.id.tv_date);
        TextView tv_zan = (TextView) holder.getView(R.id.tv_zan);
        ImageView iv_zan = (ImageView) holder.getView(R.id.iv_zan);
        TextView tv_pinglun = (TextView) holder.getView(R.id.tv_pinglun);
        TextView tv_more_comment = (TextView) holder.getView(R.id.tv_more_comment);
        RelativeLayout relativeLayout = (RelativeLayout) holder.getView(R.id.relativeLayout);
        RelativeLayout rl_zan = (RelativeLayout) holder.getView(R.id.rl_zan);
        RelativeLayout rl_pinglun = (RelativeLayout) holder.getView(R.id.rl_pinglun);
        SixGridImageView rv_correctingPic = (SixGridImageView) holder.getView(R.id.rv_theacer_pinglun);
        RecyclerView rv_user_pinglun = (RecyclerView) holder.getView(R.id.rv_user_pinglun);
        PICImageLoader.displayImage(data.getHeadUrl(), rb_head);
        tv_name.setText(data.getCustomerName());
        tv_content.setText(data.getWorkContent());
        tv_date.setText(data.getSubmitDate());
        // Parent id "0" marks a comment on the work itself, as opposed to a reply, which passes a
        // comment id.
        rl_pinglun.setOnClickListener(v -> {
            initPingLunDiaLog(position, data, "0", null, data.getOffType());
        });
        //赞
        String zanUser = "";
        boolean isZan = false;
        // Joins likers with commas, e.g. spots [A, B, C] give count "3" and names "A,B,C"; only
        // the last name has no trailing comma.
        if (!ValidationUtil.isEmpty(data.getSpots())) {
            tv_zan.setText(data.getSpots().size() + "");
            tv_user_zan.setVisibility(View.VISIBLE);
            for (int i = 0; i < data.getSpots().size(); i++) {
                String spotUser = data.getSpots().get(i);
                if (i == data.getSpots().size() - 1) {
                    zanUser += spotUser;
                } else {
                    zanUser += spotUser + ",";
                }
            }
            // The liked state is matched by user name, not by user id.
            if (data.getSpots().contains(userName)) {
                iv_zan.setImageResource(R.drawable.wor_iszan);
                isZan = true;
            } else {
                iv_zan.setImageResource(R.drawable.work_zan);

            }
            tv_user_zan.setText(zanUser);
        } else {
            // Every view is reset in this branch because holders are recycled; otherwise a reused
            // card would keep the previous card's likers and icon.
            tv_user_zan.setText("");
            tv_user_zan.setVisibility(View.GONE);
            iv_zan.setImageResource(R.drawable.work_zan);
            tv_zan.setText("0");
        }
        // A final copy lets the lambda capture the state at bind time; the host receives it to
        // decide like or unlike, and the icon only changes when the card is bound again.
        boolean finalIsZan = isZan;
        rl_zan.setOnClickListener(v -> {
            if (mWorkAdapterCallBack != null) {
                mWorkAdapterCallBack.WorkAdapterCallBack(data.getMemberSubmitWorkId(), userName, finalIsZan, position, data.getOffType());
            }
        });
        //评论
        if (!ValidationUtil.isEmpty(data.getComment())) {
            tv_pinglun.setText(data.getComment().size() + "");
        } else {
            tv_pinglun.setText("0");
        }

        //学生作业图片
        String workPic = data.getWorkPic();
        // Paths are comma-separated, e.g. "a.jpg,b.jpg" gives two items; String.split drops
        // trailing empty strings, so "a.jpg," gives one.
        if (!TextUtils.isEmpty(workPic)) {
            List<ImageItem> imgList = new ArrayList<>();
            if (workPic.contains(",")) {
                String[] split = workPic.split(",");
                for (int i = 0; i < split.length; i++) {
                    String path = split[i];
                    ImageItem imgBean = new ImageItem();
                    imgBean.setImagePath(path);
                    imgList.add(imgBean);
                }

            } else {
                ImageItem imgBean = new ImageItem();
                imgBean.setImagePath(workPic);
                imgList.add(imgBean);
            }
            rv_resource.setVisibility(View.VISIBLE);
            // A new grid adapter is attached on every bind, so a reused view never keeps the
            // previous card's images.
            rv_resource.setAdapter(new BosumNineGridAdapter(mContext));
            rv_resource.setImagesData(imgList);
        } else {
            rv_resource.setVisibility(View.GONE);
        }
        //老师批改图片
        String correctingPic =data.getCorrectingPic();
        // Same comma splitting as the student pictures, applied to the teacher's correction
        // images.
        if (!TextUtils.isEmpty(correctingPic)) {
            List<ImageItem> imgList = new ArrayList<>();
            if (correctingPic.contains(",")) {
                String[] split = correctingPic.split(",");
                for (int i = 0; i < split.length; i++) {
                    String path = split[i];
                    ImageItem imgBean = new ImageItem();
                    imgBean.setImagePath(path);
                    imgList.add(imgBean);
                }

            } else {
                ImageItem imgBean = new ImageItem();
                imgBean.setImagePath(correctingPic);
                imgList.add(imgBean);
            }
            rv_correctingPic.setVisibility(View.VISIBLE);
            rv_correctingPic.setAdapter(new BosumNineGridAdapter(mContext));
            rv_correctingPic.setImagesData(imgList);
        } else {
            rv_correctingPic.setVisibility(View.GONE);
        }
        //作业分数
        int fraction = data.getFraction();//作业分数
        RatingBar rb_star = (RatingBar) holder.getView(R.id.rb_star);
        // A score of zero counts as no score: the block is hidden and the stars reset so a reused
        // view does not show the previous card's rating.
        if (fraction != 0) {
            relativeLayout.setVisibility(View.VISIBLE);
            rb_star.setStar(fraction);
        } else {
            rb_star.setStar(0);
            relativeLayout.setVisibility(View.GONE);
        }
        //老师批注的内容
        String tv_correctingContent = data.getCorrectingContent();
        TextView tv_correctingContent1 = (TextView) holder.getView(R.id.tv_correctingContent);
        // TextUtils.isEmpty treats null and "" alike, so both hide the remark.
        if (!TextUtils.isEmpty(tv_correctingContent)) {
            tv_correctingContent1.setVisibility(View.VISIBLE);
            tv_correctingContent1.setText(tv_correctingContent);
        } else {
            tv_correctingContent1.setVisibility(View.GONE);
        }

        List<InsertCommentVo> comment = data.getComment();//用户评论内容
        if (!ValidationUtil.isEmpty(comment)) {
            List<InsertCommentVo> selscom = new ArrayList<>();
            // Above seven comments only indices 0 through 7 are kept, e.g. ten comments show eight
            // rows plus the more link, which opens the details; seven or fewer show all with the
            // link hidden.
            if (comment.size() > 7) {
                tv_more_comment.setVisibility(View.VISIBLE);
                for (int i = 0; i < comment.size(); i++) {
                    if (i <= 7) {
                        selscom.add(comment.get(i));
                    }
                }
                comment = selscom;
            } else {
                tv_more_comment.setVisibility(View.GONE);
            }

            rv_user_pinglun.setVisibility(View.VISIBLE);
            rv_user_pinglun.setLayoutManager(new LinearLayoutManager(context));
            rv_user_pinglun.hasFixedSize();
            // A new comment adapter is built on every bind, carrying this card's position and
            // record for later callbacks.
            rv_user_pinglun.setAdapter(getUserPinLunAdapter(comment, null, position, data));
        } else {
            rv_user_pinglun.setVisibility(View.GONE);
        }
        // The whole card and the more link both open the details with the same arguments.
        holder.getView(R.id.cv_layout).setOnClickListener(v -> {
            if (mWorkAdapterCallBack != null) {
                mWorkAdapterCallBack.startTaskDetails(shareImageUrl, shareImageUrl2, data.getMemberSubmitWorkId(), type, position, data.getOffType());
            }
        });
        tv_more_comment.setOnClickListener(v -> {
            if (mWorkAdapterCallBack != null) {
                mWorkAdapterCallBack.startTaskDetails(shareImageUrl, shareImageUrl2, data.getMemberSubmitWorkId(), type, position, data.getOffType());
            }
        });
    }

    /**
     * When offType is "Y" only a toast appears and no dialog opens. The single dialog is reused,
     * so its submit callback is replaced on every call and reports to the latest target. The
     * comment object is built only on submit, with the entered text, the current user name, the
     * given parent id and the work id, and passed to WorkCommmentCallBack; nothing is added
     * locally.
     */
    private void initPingLunDiaLog(int position, PageSectionCourseWorkBean bean, String id, String name, String offType) {
        if ("Y".equals(offType)) {
            ToastUtil.toastShortMessage("我的作业已删除");
            return;
        }
        if (workCommentDialog == null) {
            workCommentDialog = new WorkCommentDialog(context);
        }

        workCommentDialog.setmSelectDrawCallBack(tContent -> {
            InsertCommentVo commentVo = new InsertCommentVo();
            commentVo.setContent(tContent);
            commentVo.setUserName(userName);
            commentVo.setParentId(id);
            commentVo.setTargetId(bean.getMemberSubmitWorkId());
            if (mWorkAdapterCallBack != null) {
                mWorkAdapterCallBack.WorkCommmentCallBack(commentVo, position, name, bean.getMemberSubmitWorkId());
            }

        });

        // Content is cleared after show so text typed for a previous target does not carry over.
        workCommentDialog.show();
        workCommentDialog.setCleanContent();
    }

    /**
     * Builds the adapter for the top-level comments of one card; position is the card's position,
     * not the comment row's, and parenttimeString is the card's record.
     */
    private RecyclerView.Adapter getUserPinLunAdapter(List<InsertCommentVo> comment, String replyName1, int position,
                                                      PageSectionCourseWorkBean parenttimeString) {
        userPinLunAdapter = new BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder>(context, comment, R.layout.item_work_ping_lun) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, InsertCommentVo data, int position1) {
                TextView tv_user_name = (TextView) holder.getView(R.id.tv_user_name);
                TextView tv_content = (TextView) holder.getView(R.id.tv_content);
                ImageView iv_user = (ImageView) holder.getView(R.id.iv_user);
                TextView tv_time = (TextView) holder.getView(R.id.tv_time);
                View cl_cl_layout = holder.getView(R.id.cl_cl_layout);
                TextView tv_delete = (TextView) holder.getView(R.id.tv_delete);
                PICImageLoader.displayImageAvatar(data.getHeadUrl(), iv_user);
                tv_user_name.setText(data.getUserName());
                tv_content.setText(data.getContent());
                RecyclerView rv_pinglun_chind = (RecyclerView) holder.getView(R.id.rv_pinglun_chind);
                tv_time.setText(data.getCreateDate());
                List<InsertCommentVo> commentVos = data.getChild();

                // Replies bind in a nested list, passing this commenter's name as the name being
                // replied to.
                if (!ValidationUtil.isEmpty(commentVos)) {
                    rv_pinglun_chind.setVisibility(View.VISIBLE);
                    rv_pinglun_chind.setLayoutManager(new LinearLayoutManager(mContext));
                    rv_pinglun_chind.hasFixedSize();
                    rv_pinglun_chind.setAdapter(getUserPinLun_chindAdapter(commentVos, data.getUserName(), position, parenttimeString));
                } else {
                    rv_pinglun_chind.setVisibility(View.GONE);
                }
                // Tapping a comment opens the dialog with that comment's id as parent, so the new
                // text becomes a reply to it.
                cl_cl_layout.setOnClickListener(v -> {
                    initPingLunDiaLog(position, parenttimeString, data.getCommentId(), null, parenttimeString.getOffType());
                });
                //判断是否是自己的评论，是：可删除
                if (userName.equals(data.getUserName())) {
                    tv_delete.setVisibility(View.VISIBLE);
                    tv_delete.setOnClickListener(v -> {
                        initDeteComment(data.getCommentId(), position, parenttimeString.getMemberSubmitWorkId(), parenttimeString.getOffType());
                    });
                } else {
                    tv_delete.setVisibility(View.GONE);
                    tv_delete.setOnClickListener(null);
                }
            }
        };
        return userPinLunAdapter;
    }

    /**
     * Builds the adapter for one level of replies and calls itself for deeper levels; replyName1
     * is the author of the comment one level up, shown as the one being replied to.
     */
    private RecyclerView.Adapter getUserPinLun_chindAdapter(List<InsertCommentVo> commentVos, String replyName1, int position, PageSectionCourseWorkBean parenttimeString) {
        getUserPinLun_chindAdapter = new BaseRecyclerViewAdapter<InsertCommentVo, BaseRecyclerViewViewHolder>(context, commentVos, R.layout.item_work_ping_lun_chind) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View view) {
                return new BaseRecyclerViewViewHolder(view);
            }

            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, InsertCommentVo datas, int position1) {
                TextView tv_pinlun = (TextView) holder.getView(R.id.tv_pinlun);
                String replyName = datas.getUserName();
                // Renders the replier's name, a reply label and the replied-to name in separate
                // font colors, followed by the content, through Html.fromHtml.
                if (null != replyName) {
                    tv_pinlun.setText(Html.fromHtml(
                            "<font color='#73829A'>" + replyName + " "
                                    + "</font><font color='#464646 '> 回复" + "</font>" + "</font><font color='#73829A'>" + replyName1 + "</font>" + " ：" + datas.getContent()));
                } else {
                    tv_pinlun.setText(replyName + "：" + datas.getContent());
                }

                RecyclerView rv_pinglun_chind = (RecyclerView) holder.getView(R.id.rv_pinglun_chind);
                // Each deeper reply level gets its own RecyclerView and adapter, with this
                // replier's name as the next replied-to name.
                if (!ValidationUtil.isEmpty(datas.getChild())) {
                    rv_pinglun_chind.setVisibility(View.VISIBLE);
                    rv_pinglun_chind.setLayoutManager(new LinearLayoutManager(context));
                    rv_pinglun_chind.hasFixedSize();
                    rv_pinglun_chind.setAdapter(getUserPinLun_chindAdapter(datas.getChild(), datas.getUserName(), position, parenttimeString));
                } else {
                    rv_pinglun_chind.setVisibility(View.GONE);
                }

                //自己的回复可长按删除
                if (replyName != null && replyName.equals(WorkAdapter.this.userName)) {
                    tv_pinlun.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            initDeteComment(datas.getCommentId(), position, parenttimeString.getMemberSubmitWorkId(), parenttimeString.getOffType());
                            // Returning true consumes the long press, so the click handler
                            // does not also run.
                            return true;
                        }
                    });
                } else {
                    tv_pinlun.setOnLongClickListener(null);
                }
                // Tapping a reply opens the comment dialog with this reply's id as parent, still
                // targeting the outer card.
                tv_pinlun.setOnClickListener(v -> {
                    initPingLunDiaLog(position, parenttimeString, datas.getCommentId(), null, parenttimeString.getOffType());
                });
            }
        };
        return getUserPinLun_chindAdapter;
    }

    /**
     * Implemented by the host; every position passed in is the outer card's position, and the work
     * id identifies the submitted work.
     */
    public interface WorkAdapterCallBack {
        //最多。。。。点击进入详情
        void startTaskDetails(String shareImageUrl, String shareImageUrl2, String memberSubmitWorkId, int type, int position, String offType);

        //查看pdf
        void workPdfLook(String url);

        //点赞
        void WorkAdapterCallBack(String wordId, String userName, boolean isZan, int position, String offType);

        //WorkCommmentCallBack    评论
        void WorkCommmentCallBack(InsertCommentVo commentVo, int position, String name, String memberSubmitWorkId);

        //删除评论
        void deleteComment(String commentId, int position, String memberSubmitWorkId);

    }

    /**
     * Null until the setter runs; every click path checks it and does nothing while it is unset.
     */
    private WorkAdapterCallBack mWorkAdapterCallBack;

    public void setmWorkAdapterCallBack(WorkAdapterCallBack mWorkAdapterCallBack) {
        this.mWorkAdapterCallBack = mWorkAdapterCallBack;
    }

    public void setScrolling(boolean sc) {

    }

    /**
     * Applies the same "Y" guard as the comment dialog. The shared delete dialog is created once,
     * and its confirm action is replaced on each call so confirming deletes the comment picked
     * last. The comment id, card position and work id go to deleteComment; nothing is removed from
     * the list here.
     */
    private void initDeteComment(String commentId, int position, String workId, String offType) {
        if ("Y".equals(offType)) {
            ToastUtil.toastShortMessage("我的作业已删除");
            return;
        }
        if (mDeleteCommentDialog == null) {
            mDeleteCommentDialog = new WorkDeleteCommentDialog(mContext);
        }
        mDeleteCommentDialog.setmSelectDrawCallBack(() -> {
            if (mWorkAdapterCallBack != null) {
                mWorkAdapterCallBack.deleteComment(commentId, position, workId);
            }
        });
        mDeleteCommentDialog.show();
    }
}
