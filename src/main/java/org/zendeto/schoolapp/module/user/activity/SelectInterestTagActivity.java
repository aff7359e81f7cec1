/*
 * Lets a user pick up to five interest labels from a three-column grid and submit them. initViews
 * sets up the grid and asks SelectInterestTagPresenter for labels; setLabelList either fills the
 * adapter or, on an empty list, goes straight to MainActivity. Each bound checkbox adds or removes
 * its label in selectedTags, which the adapter, the confirm button text and onConfirm all share.
 * onConfirm hands the picks to the presenter and opens GuidePageActivity or MainActivity,
 * depending on the showedGuidePage preference.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.module.user.presenter.SelectInterestTagPresenter;
import org.zendeto.schoolapp.module.user.view.ISelectInterestTagView;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.ConfirmButton;

/**
 * 功能描述：选择兴趣 标签
 *
 */

public class SelectInterestTagActivity extends BaseTitleActivity implements ISelectInterestTagView {

    @BindView(R.id.rv_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_confirm)
    ConfirmButton mTvConfirm;

    private static final int MAX_SELECT_COUNT = 5;
    /**
     * Current picks in tap order; contains and remove use LabelEntity.equals, so a rebound label
     * is found again by equality.
     */
    private List<LabelEntity> selectedTags = new ArrayList<>();
    private BaseRecyclerViewAdapter<LabelEntity, BaseRecyclerViewViewHolder> mBaseRecyclerViewAdapter;
    private SelectInterestTagPresenter mSelectInterestTagPresenter = new SelectInterestTagPresenter(this);

    @Override
    protected void initViews() {
        super.initViews();
        setTitle("选择兴趣标签");
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mBaseRecyclerViewAdapter = getAdapter());
        mSelectInterestTagPresenter.getLabelList();
    }

    private BaseRecyclerViewAdapter getAdapter() {
        return new BaseRecyclerViewAdapter<LabelEntity, BaseRecyclerViewViewHolder>(
                this, null, R.layout.item_interest_tag) {
            @Override
            protected BaseRecyclerViewViewHolder getHolder(View v) {
                return new BaseRecyclerViewViewHolder(v);
            }
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, LabelEntity labelEntity, int position) {
                holder.setText(R.id.tv_tag, labelEntity.getCourseLabelName());
                PICImageLoader.displayImage(labelEntity.getIcon(), (ImageView) holder.getView(R.id.iv_icon));
                CheckBox cbTag = (CheckBox) holder.getView(R.id.cb_tag);
                // Returning true swallows the touch, so once five labels are picked an unchecked
                // box can't be checked, while a checked one can still be cleared. For example,
                // with 5 picked, tapping a sixth is ignored, and tapping a picked one drops the
                // count to 4.
                cbTag.setOnTouchListener((v, event) -> {
                    return selectedTags.size() >= MAX_SELECT_COUNT && !cbTag.isChecked();
                });
                // A recycled holder's checkbox is reset to this label's state before the
                // listener is attached, so rebinding does not fire it.
                cbTag.setOnCheckedChangeListener(null);
                cbTag.setChecked(selectedTags.contains(labelEntity));
                cbTag.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        selectedTags.add(labelEntity);
                    } else {
                        selectedTags.remove(labelEntity);
                    }

                    // The button shows the count while anything is picked, e.g. 2 picks gives
                    // "已选中2个 撩一下". It goes back to the plain label when the last pick is cleared.
                    if (selectedTags.isEmpty()) {
                        mTvConfirm.setText("撩一下");
                    } else {
                        mTvConfirm.setText(String.format("已选中%d个 撩一下", selectedTags.size()));
                    }
                });
            }
        };
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_select_interest_tag;
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirm() {
        // At least one label is required before submitting.
        if (selectedTags.isEmpty()) {
            GlobalUtil.showToast("至少需要选择一个标签");
            return;
        }
        // The picks are handed to the presenter and the next screen opens right away, without
        // waiting for saveSuccess.
        mSelectInterestTagPresenter.saveLabels(selectedTags);
        finish();
        // The preference defaults to false, so a user with no stored flag sees GuidePageActivity
        // first.
        if (!(boolean) SharePreferenceUtil.get("showedGuidePage", false)) {
            IntentUtil.showIntent(this, GuidePageActivity.class);
        } else {
            IntentUtil.showIntent(this, MainActivity.class);
        }
    }

    @Override
    public void saveSuccess() {
    }

    @Override
    public void setLabelList(List<LabelEntity> labelList) {
        // With no labels to pick from, the user goes straight to MainActivity.
        if(ValidationUtil.isEmpty(labelList)) {
            finish();
            IntentUtil.showIntent(this, MainActivity.class);
        } else {
            mBaseRecyclerViewAdapter.setData(labelList);
        }
    }
}
