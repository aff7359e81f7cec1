/*
 * Shows saved search terms from HomeSearchHistoryManager as tappable chips in a flow layout
 * limited to two lines. Tapping a chip posts HomeSearchHistoryClickEvent with that term on the
 * default EventBus. The clear button asks for confirmation, then empties the stored history and
 * the displayed chips.
 */
package org.zendeto.schoolapp.module.main.fragment;

import android.app.AlertDialog;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.HomeSearchHistoryManager;
import org.zendeto.schoolapp.event.home.HomeSearchHistoryClickEvent;
import org.zendeto.schoolapp.module.base.fragment.BaseFragment;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.widget.LimitLinesFlowLayout;
import org.greenrobot.eventbus.EventBus;

public class HomeSearchHistoryFragment extends BaseFragment {

	@BindView(R.id.lfl_history)
	LimitLinesFlowLayout mLflHistory;

	@Override
	protected int setResLayoutId() {
		return R.layout.fragment_home_search_history;
	}

	@Override
	protected void initViews() {
		mLflHistory.setMaxLine(2);
		setFlowViews(HomeSearchHistoryManager.instance.getHistoryList());
	}

	@OnClick(R.id.tv_clear)
	public void onClearHistory() {
		// Cancel only closes the dialog. Confirm clears the stored history first and then the
		// chips, so the view never shows terms the store no longer has.
		new AlertDialog.Builder(mContext).setMessage("确定要清除历史记录吗？").setNegativeButton("取消", (dialog, which) -> {
			dialog.dismiss();
		}).setPositiveButton("确定", (dialog, which) -> {
			// 清除历史记录
			HomeSearchHistoryManager.instance.clearHistory();
			// 清空显示
			setFlowViews(new ArrayList<>());
			dialog.dismiss();
		}).show();
	}

	public void setFlowViews(List<String> historyList) {
		// A null list leaves the current chips in place, while an empty list clears them.
		if (historyList == null) {
			return;
		}
		// Existing chips are removed first, so calling this again does not add duplicates.
		mLflHistory.removeAllViews();
		for (String history : historyList) {
			TextView contentTv = (TextView) GlobalUtil.inflate(R.layout.item_home_search_history, mLflHistory);
			contentTv.setText(history);
			// Each listener captures its own term from the loop.
			contentTv.setOnClickListener(v -> EventBus.getDefault().post(new HomeSearchHistoryClickEvent(history)));
			mLflHistory.addView(contentTv);
		}
	}
}
