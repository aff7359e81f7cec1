/*
 * Shows the paged comments of one course, whose id comes from the fragment arguments. Each row may
 * collapse a long comment to three lines and show an unfold button. That choice is made by a
 * global-layout listener that is stored both as a tag on the content TextView and on the
 * CommentEntity. Comparing the two references tells whether a recycled view needs a new listener.
 * Before loadData replaces the list, it detaches the listeners of the old entities. A
 * RefreshCommentListEvent reloads the list after a short delay.
 */
package org.zendeto.schoolapp.module.course.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.comment.CommentEntity;
import org.zendeto.schoolapp.event.course.RefreshCommentListEvent;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.fragment.BaseRvFragment;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.course.activity.CommentCourseActivity;
import org.zendeto.schoolapp.module.course.presenter.CommentListPresenter;
import org.zendeto.schoolapp.util.DateUtils;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述:课程评论页面
 *
 */
public class CommentListFragment extends BaseRvFragment implements ILoadDataView<List<CommentEntity>> {

	/**
	 * Created in initViews(), so getDataList() relies on initViews() having run first.
	 */
	private CommentListPresenter mCommentListPresenter;
	/**
	 * Stays null when the fragment was created without arguments.
	 */
	private String mCourseId;
	private BaseRecyclerViewAdapter<CommentEntity, BaseRecyclerViewViewHolder> mBaseRecyclerViewAdapter;

	public static CommentListFragment newInstance(String courseId) {
		Bundle args = new Bundle();
		// The key must match the one read in initArguments().
		args.putString("courseId", courseId);
		CommentListFragment fragment = new CommentListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void initArguments() {
		Bundle bundle = getArguments();
		if (bundle != null) {
			mCourseId = bundle.getString("courseId");
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		// 设置分割线
		setDivide(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
		mCommentListPresenter = new CommentListPresenter(this);
		// 注册事件
		setRegisterEvent(true);
	}

	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_comment_list;
	}

	/**
	 * 描述:设置adapter
	 */
	@Override
	protected RecyclerView.Adapter setAdapter() {
		mBaseRecyclerViewAdapter = new BaseSimpleRecyclerViewAdapter<CommentEntity>(mContext, null,
				R.layout.item_comment_list) {

			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, CommentEntity entity, int position) {

				// 头像
				PICImageLoader.displayImage(entity.getHeadUrl(), (ImageView) holder.getView(R.id.civ_avatar));

				TextView mTvContent = (TextView) holder.getView(R.id.tv_content);
				TextView mTvUnfold = (TextView) holder.getView(R.id.tv_unfold);

				// 设置是否折叠
				CommentListFragment.this.setTextViewLayoutListener(mTvContent, mTvUnfold, entity);

				// 用户名，评论内容，评论时间
				holder.setText(R.id.tv_name, entity.getCustomerName())
						.setText(R.id.tv_content, entity.getComment())
						.setText(R.id.tv_time, DateUtils.changeFormatTime(entity.getCreateDate()));

				// 设置会员VIP图标
				TextView nameView = (TextView) holder.getView(R.id.tv_name);
				// Only "Y" adds the VIP icon. Any other value, null included, clears it, because a
				// recycled row may still show the icon from an earlier entity.
				if ("Y".equals(entity.getIsMemberStatus())) {
					Drawable rightDrawable = GlobalUtil.getDrawable(R.drawable.vip_icon_small);
					nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, rightDrawable, null);
				} else {
					nameView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
				}
			}

		};

		return mBaseRecyclerViewAdapter;
	}

	// 如果文本超过了三行或含有多个换行，显示“展开”按钮，同时将文本限制为三行。
	private void setTextViewLayoutListener(TextView textView, TextView unfoldView, CommentEntity entity) {
		ViewTreeObserver viewTreeObserver = textView.getViewTreeObserver();
		// A new listener is made when the entity has none, or when the view's tag holds a
		// different one. That happens when the view was recycled from another entity. Otherwise
		// the listener already attached is kept and not added twice.
		if (entity.getAppLocal_GlobalLayoutListener() == null
				|| textView.getTag(R.id.tv_content) != entity.getAppLocal_GlobalLayoutListener()) {
			// 创建GlobalLayoutListener对象。
			ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
				@Override
				public void onGlobalLayout() {
					// A listener whose view has since been bound again removes itself.
					if (textView.getTag(R.id.tv_content) != this) {
						textView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						return;
					}
					// 计算文字长度
					TextPaint paint = textView.getPaint();
					paint.setTextSize(textView.getTextSize());
					// The width is measured as if the whole text were on one line. Example: a view
					// 300 px wide holding text that measures 1000 px gives 1000 > 900, so the text
					// is collapsed to three lines.
					int width = (int) paint.measureText(textView.getText().toString());

					// 判断是否存在“\n”
                    String str = textView.getText().toString().trim().replaceFirst("\n", "");
                    if (width > textView.getWidth() * 3) {
                        unfoldView.setVisibility(View.VISIBLE);
                        textView.setMaxLines(3);
                    } else if (str.contains("\n")) {
                        unfoldView.setVisibility(View.VISIBLE);
                        textView.setMaxLines(3);
                    } else {
                        unfoldView.setVisibility(View.GONE);
                    }
				}
			};
			// The tag and the entity hold the same instance; the identity checks above depend on
			// this.
			textView.setTag(R.id.tv_content, globalLayoutListener);
			entity.setAppLocal_GlobalLayoutListener(globalLayoutListener);
			entity.setAppLocal_ViewTreeObserver(viewTreeObserver);
			// The listener is added once, when it is created for this view.
			viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener);
		}

		// 点击展开时，显示全部内容，并重新设置评论原文本。
		unfoldView.setOnClickListener(v -> {
			// The click listener is set again on every bind, so it always acts on the current
			// entity.
			unfoldView.setVisibility(View.GONE);
			textView.setMaxLines(Integer.MAX_VALUE);
			// 移除布局监听，避免再次被折叠为三行
			textView.getViewTreeObserver().removeOnGlobalLayoutListener(entity.getAppLocal_GlobalLayoutListener());
			textView.setText(entity.getComment());
		});
	}

	/**
	 * 描述:得到课程评论列表数据
	 */
	@Override
	protected void getDataList() {
		// The page number comes from the base class's paging state.
		mCommentListPresenter.getCommentList(mCourseId, getCurrentPage());
	}

	/**
	 * 描述:课程评论
	 */
	@OnClick(R.id.tv_comment)
	public void onComment() {
		CommentCourseActivity.start(mContext, mCourseId);
	}

	/**
	 * 描述:加载列表数据
	 */
	@Override
	public void loadData(List<CommentEntity> data) {
		finishRefresh();
		// 移除旧数据上的布局监听
		if (!ValidationUtil.isEmpty(mBaseRecyclerViewAdapter.getData())) {
			// Failures are swallowed so that one entity does not stop the loop. An example is an
			// entity that was never bound and so has no observer.
			for (CommentEntity comment : mBaseRecyclerViewAdapter.getData()) {
				try {
					comment.getAppLocal_ViewTreeObserver().removeOnGlobalLayoutListener(comment.getAppLocal_GlobalLayoutListener());
				} catch (Exception e) {
				}
				// Clearing both references forces a fresh listener if this entity is ever bound
				// again.
				comment.setAppLocal_GlobalLayoutListener(null);
				comment.setAppLocal_ViewTreeObserver(null);
			}
		}
		mBaseRecyclerViewAdapter.setData(data);
	}

	/**
	 * 描述:上拉加载更多
	 */
	@Override
	public void loadMoreData(List<CommentEntity> data) {
		finishLoadMore();
		mBaseRecyclerViewAdapter.addData(data);
	}

	/**
	 * 描述:接收到刷新评论列表事件，刷新列表
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void OnRefreshEvent(RefreshCommentListEvent event) {
		// The refresh is delayed by 500 ms. The Handler posts to the looper of the thread this
		// runs on, which is the main thread because of ThreadMode.MAIN.
		new Handler().postDelayed(() -> refresh(), 500);
	}

}
