/*
 * Shows a class teacher's avatar, name, WeChat ID and QR code, taken from either a single course
 * or a packaged course, with a button that copies the ID to the clipboard.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * 描述:添加班主任微信弹窗
 */
public class AddGradeTeacherDialog extends BaseDialog {

    /**
     * The four values are copied in the constructor, so later changes to the entity are not shown,
     * and initView works the same whichever entity type supplied them.
     */
    private final String mName;
    private final String mIcon;
    private final String mWechat;
    private final String mQrCode;

    public AddGradeTeacherDialog(Context context, CourseEntity courseEntity) {
        super(context);
        mName = courseEntity.getGradeTeacherName();
        mIcon = courseEntity.getGradeTeacherIcon();
        mWechat = courseEntity.getGradeTeacherWechat();
        mQrCode = courseEntity.getGradeTeacherQrCode();
    }

    public AddGradeTeacherDialog(Context context, PackagedCourseEntity packagedCourseEntity) {
        super(context);
        mName = packagedCourseEntity.getGradeTeacherName();
        mIcon = packagedCourseEntity.getGradeTeacherIcon();
        mWechat = packagedCourseEntity.getGradeTeacherWechat();
        mQrCode = packagedCourseEntity.getGradeTeacherQrCode();
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_add_grade_teacher;
    }

    @Override
    protected void initView() {
        PICImageLoader.displayImageAvatar(mIcon, findViewById(R.id.iv_icon));
        // The ID line below adds the label "微信号：" (WeChat ID) in front; a null ID would appear as
        // the text "null" under Java string concatenation.
        PICImageLoader.displayImage(mQrCode, (ImageView) findViewById(R.id.iv_qr_code));
        ((TextView) findViewById(R.id.tv_name)).setText(mName);
        ((TextView) findViewById(R.id.tv_wechat)).setText("微信号：" + mWechat);
        findViewById(R.id.tv_copy).setOnClickListener(v -> {
            // One tap copies the ID, confirms with a toast and closes the dialog.
            GlobalUtil.copyToClipboard(mWechat);
            GlobalUtil.showToast("复制成功");
            dismiss();
        });
    }
}
