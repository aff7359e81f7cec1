/*
 * Fills a RadioGroup with one button per string. On confirm it hands the checked string and its
 * index to the listener, then closes. Button ids are the index plus one, so the confirm handler
 * subtracts one to get the list position back.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import java.util.List;

import org.zendeto.schoolapp.R;

/**
 * 描述:底部单选弹窗，选中一项后点确定回调
 */
public class SingleChooseDialogView extends BaseBottomDialog {

    private RadioGroup mRgChoose;
    private List<String> mData;
    private onClickSureListener mOnClickSureListener;

    public SingleChooseDialogView(Context context) {
        super(context);
    }

    /**
     * 需在show之后调用
     */
    public void setData(List<String> data) {
        mData = data;
        // Old buttons are cleared first, so calling setData again does not stack items.
        mRgChoose.removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            RadioButton radioButton = new RadioButton(mContext);
            // Ids start at 1. When nothing is checked, getCheckedRadioButtonId returns -1, which
            // maps to position -2 and is rejected on confirm.
            radioButton.setId(i + 1);
            radioButton.setText(data.get(i));
            radioButton.setTextSize(16);
            radioButton.setPadding(0, 24, 0, 24);
            mRgChoose.addView(radioButton);
        }
        if (!data.isEmpty()) {
            // Preselects the first item, id 1; an empty list leaves nothing checked.
            mRgChoose.check(1);
        }
    }

    public void setOnClickSureListener(onClickSureListener listener) {
        mOnClickSureListener = listener;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_single_choose;
    }

    @Override
    protected void initView() {
        setTitle("请选择");
        mRgChoose = findViewById(R.id.rg_choose);
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            int position = mRgChoose.getCheckedRadioButtonId() - 1;
            // The callback is skipped when no button is checked or no data was set, but the dialog
            // closes either way.
            if (mOnClickSureListener != null && mData != null && position >= 0) {
                mOnClickSureListener.onclickSure(mData.get(position), position);
            }
            dismiss();
        });
    }

    public interface onClickSureListener {
        void onclickSure(String text, int position);
    }
}
