/*
 * Shows a learning path map: a background image scaled to the screen width, with a vertical list
 * of level buttons over it that alternate left and right. All positions and sizes are written in a
 * 1242 × 4200 design space and converted to pixels from the screen width alone. Levels are loaded
 * by the presenter from the map id and reloaded whenever a LearnMapTaskFinish event arrives.
 * Tapping a level opens LearnTaskActivity only when every earlier level has finished its must-do
 * tasks; otherwise a toast asks to finish the previous one.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.learnMap.LearnMapEntity;
import org.zendeto.schoolapp.entity.learnMap.LearnMapLevelEntity;
import org.zendeto.schoolapp.event.mine.LearnMapTaskFinish;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.learnMap.persenter.LearnMapDetailsPresenter;
import org.zendeto.schoolapp.module.learnMap.view.ILearnMapDetailsView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 学习路径
 */

public class LearnMapDetailsActivity extends BaseTitleActivity implements ILearnMapDetailsView {

	/**
	 * Width and height of the design space that all layout numbers in this class refer to.
	 */
	private static float sWidth = 1242;
	private static float sHeight = 4200;
	/**
	 * 1242 / 4200 ≈ 0.2957, the width-to-height ratio used to derive a full-width height.
	 */
	private final float sRatio = sWidth / sHeight;
	@BindView(R.id.rv_buttons)
	RecyclerView mRvButtons;
	@BindView(R.id.rv_progress)
	RecyclerView mRvProgress;
	@BindView(R.id.iv_bg)
	ImageView mIvBg;
	private LearnMapEntity mLearnMapEntity;

	/**
	 * Assigned in getButtonListAdapter; needMustDoPrev and setLevelList read it, so that method
	 * must run before either is used.
	 */
	private BaseSimpleRecyclerViewAdapter<LearnMapLevelEntity> buttonAdapter;

	private LearnMapDetailsPresenter mLearnMapDetailsPresenter = new LearnMapDetailsPresenter(this);

	public static void start(Context context, LearnMapEntity learnMapEntity) {
		Intent intent = new Intent(context, LearnMapDetailsActivity.class);
		intent.putExtra("learnMapEntity", learnMapEntity);
		context.startActivity(intent);
	}

	@Override
	protected void initViews() {
		super.initViews();
		setTitle("学习路径图");
		setRegisterEvent(true);
		Serializable learnMapEntity = getIntent().getSerializableExtra("learnMapEntity");
		if (learnMapEntity instanceof LearnMapEntity) {
			mLearnMapEntity = (LearnMapEntity) learnMapEntity;
		}
		// On a 1080-pixel-wide screen, the derived height is 3652, so the top margin is 300 / 4200
		// × 3652 ≈ 260 px and the side margin is 30 / 1242 × 1080 ≈ 26 px.
		int margin_top = (int) convertHeightPx(300);
		int margin = (int) convertWidthPx(30);
		ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mRvButtons.getLayoutParams();
		layoutParams.setMargins(margin, margin_top, margin, 0);
		// The adapter is created here, before the presenter is asked for levels, because
		// setLevelList writes into it.
		mRvButtons.setAdapter(getButtonListAdapter());
		mRvButtons.setLayoutManager(new LinearLayoutManager(this));
		// Without a map entity nothing loads, no background is set, and the list stays empty.
		if (mLearnMapEntity != null) {
			mLearnMapDetailsPresenter.getLevelList(mLearnMapEntity.getLearnMapId());
			Picasso.get().load(mLearnMapEntity.getMapRouteTemplate()).fit().into(mIvBg);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onFinishTask (LearnMapTaskFinish learnMapTaskFinish) {
		// Reloading after a finished task refreshes the progress bars and the locks on later
		// levels.
		if (mLearnMapEntity != null) {
			mLearnMapDetailsPresenter.getLevelList(mLearnMapEntity.getLearnMapId());
		}
	}

	private RecyclerView.Adapter getButtonListAdapter() {
		// Button size in design units; the bind step scales it per screen.
		final int leftWidth = 516;
		final int leftHeight = 340;
		buttonAdapter = new BaseSimpleRecyclerViewAdapter<LearnMapLevelEntity>(this, R.layout.item_learn_map_button) {
			@Override
			public void onBind(BaseRecyclerViewViewHolder holder, LearnMapLevelEntity entity, final int position) {
				ViewGroup flButton = holder.getView(R.id.rl_button);
				RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) flButton.getLayoutParams();
				// On a 1080-pixel-wide screen this gives about 448 × 295 px.
				layoutParams.width = (int) convertWidthPx(leftWidth);
				layoutParams.height = (int) convertHeightPx(leftHeight);
				// Even positions sit on the left and odd ones on the right; both rules are set on
				// every bind because a recycled view keeps its old rules.
				if (position % 2 == 0) {
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
				} else {
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
				}
				flButton.setLayoutParams(layoutParams);
				// Every button uses the same level image, taken from the map entity rather than
				// from the level.
				PICImageLoader.displayImage(mLearnMapEntity.getMapLevelTemplate(), (ImageView) holder.getView(R.id
						.iv_button));
				// 设置进度值
				ProgressBar progressBar = holder.getView(R.id.progress);
				// Counts all tasks: 3 of 5 done shows "3/5".
				progressBar.setMax(entity.getAllTasks());
				progressBar.setProgress(entity.getPastTasks());
				holder.setText(R.id.tv_num, (position + 1) + "").setText(R.id.tv_name, entity.getLevelName())
				      // 进度
				      .setText(R.id.tv_progress, String.format("%d/%d", entity.getPastTasks(), entity.getAllTasks()));
				// 当已完成的必做任务数大于等于必做总任务数时 隐藏进度条
				if (entity.getMustDoPastTasks() >= entity.getMustDoTasks()) {
					// The test uses must-do counts, not all tasks, so a level with 2 of 2 must-do
					// tasks done hides its bar even at 3/5 overall; INVISIBLE keeps the space, so
					// the row does not shift.
					holder.setVisibility(R.id.ll_progress, View.INVISIBLE);
				} else {
					holder.setVisibility(R.id.ll_progress, View.VISIBLE);
				}
				// 当需要做的前一个任务没有完成时，给予提示
				flButton.setOnClickListener(v -> {
					// Uses the position captured when the row was bound.
					if (!needMustDoPrev(position)) {
						LearnTaskActivity.start(mContext, entity);
					} else {
						GlobalUtil.showToast("请先完成上一个任务");
					}
				});

			}
		};
		return buttonAdapter;
	}

	/**
	 * 当完成标准学习才可以进行下一项的判断
	 */
	private boolean needMustDoPrev(int position) {
		// Returns true when any level before the position has fewer done must-do tasks than
		// required. The first item, an empty list and a one-item list are never locked. With
		// levels whose must-do counts are 2/2, 1/3 and 0/1, position 2 is locked by level 1.
		final boolean needMustDo = true;
		boolean result = false;
		List<LearnMapLevelEntity> data = buttonAdapter.getData();
		if (!ValidationUtil.isEmpty(data) && data.size() > 1 && position != 0) {
			// 只需判断前面的情况
			for (int i = 0; i < position; i++) {
				LearnMapLevelEntity levelEntity = data.get(i);
				// 只要有一个不满足，则不可以点击
				if (levelEntity.getMustDoPastTasks() < levelEntity.getMustDoTasks()) {
					result = needMustDo;
					break;
				}
			}
		}
		return result;
	}

	/**
	 * Maps a design x value linearly to the screen width: 30 becomes 30 / 1242 × 1080 ≈ 26 on a
	 * 1080-pixel-wide screen.
	 */
	private float convertWidthPx(int px) {
		return px / sWidth * GlobalUtil.getDm().widthPixels;
	}

	private float convertHeightPx(int px) {
		// The height the design would have if it were scaled to full width at its own ratio,
		// truncated to int; vertical sizes follow the screen width, not the real screen height.
		int height = (int) (GlobalUtil.getDm().widthPixels / sRatio);
		return px / sHeight * height;
	}

	@Override
	protected int getContentResId() {
		return R.layout.activity_learn_map_details;
	}

	@Override
	public void setLevelList(List<LearnMapLevelEntity> learnMapLevelList) {
		// Presenter callback; replaces the whole list, which re-binds every button and recomputes
		// the locks.
		buttonAdapter.setData(learnMapLevelList);
	}
}
