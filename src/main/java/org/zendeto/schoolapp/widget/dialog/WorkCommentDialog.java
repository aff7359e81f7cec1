/*
 * Collects a comment in a bottom sheet and, on send, passes the trimmed text to the callback after
 * closing the sheet. Blank input shows a toast and keeps the dialog open.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.EditText;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 作业评论输入弹窗
 */
public class WorkCommentDialog extends BaseBottomDialog {

    private EditText mEtContent;
    private SelectDrawCallBack mSelectDrawCallBack;

    public WorkCommentDialog(Context context) {
        super(context);
    }

    public void setmSelectDrawCallBack(SelectDrawCallBack selectDrawCallBack) {
        mSelectDrawCallBack = selectDrawCallBack;
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_work_comment;
    }

    @Override
    protected void initView() {
        setTitle("评论");
        mEtContent = findViewById(R.id.et_content);
        findViewById(R.id.tv_send).setOnClickListener(v -> {
            // Trimming makes input of only spaces count as empty: "  " becomes "" and is rejected.
            String content = mEtContent.getText().toString().trim();
            if (content.isEmpty()) {
                GlobalUtil.showToast("请输入评论内容");
                return;
            }
            dismiss();
            if (mSelectDrawCallBack != null) {
                mSelectDrawCallBack.onSend(content);
            }
        });
    }

    /**
     * 清空上次输入，在 show 之后调用
     */
    public void setCleanContent() {
        // Needs mEtContent from initView; this clears text the field still holds from an earlier
        // show.
        mEtContent.setText("");
    }

    /**
     * onSend only ever receives non-empty, trimmed text.
     */
    public interface SelectDrawCallBack {
        void onSend(String content);
    }
}
