/*
 * Screen for editing the signed-in user's profile. It fills form rows from the stored user, lets
 * the user pick a new head image, a sex and an industry, and sends the edited values through
 * EditPersonalDataPresenter. The form is filled by setUserInfo, which runs whenever an
 * UpDateUserInfoEvent arrives on the main thread. A save runs through onClickView, then saveInfo,
 * which first uploads any newly picked head through OSSUtil, then save, which copies the form into
 * an EditUserVO for the presenter. The presenter answers through the IEditPersonalDataView
 * callbacks setIndustry and saveSuccess, and saveSuccess closes the screen.
 */
package org.zendeto.schoolapp.module.mine.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.user.UserEntity;
import org.zendeto.schoolapp.event.mine.UpDateUserInfoEvent;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.mine.presenter.EditPersonalDataPresenter;
import org.zendeto.schoolapp.module.mine.view.IEditPersonalDataView;
import org.zendeto.schoolapp.module.mine.vo.EditUserVO;
import org.zendeto.schoolapp.network.util.OSSUtil;
import org.zendeto.schoolapp.util.Bimp;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.permission.PermissionUtils;
import org.zendeto.schoolapp.widget.FormItemView;
import org.zendeto.schoolapp.widget.dialog.IndustryDialog;
import org.zendeto.schoolapp.widget.dialog.SingleChooseDialogView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 功能描述：编辑个人信息
 */
public class EditPersonalDataActivity extends BaseTitleActivity implements IEditPersonalDataView {

    @BindView(R.id.fiv_head)
    FormItemView mFivHead;
    @BindView(R.id.fiv_name)
    FormItemView mFivName;
    @BindView(R.id.fiv_intro)
    FormItemView mFivIntro;
    @BindView(R.id.fiv_sex)
    FormItemView mFivSex;
    @BindView(R.id.fiv_wechat)
    FormItemView mFivWechat;
    @BindView(R.id.fiv_industry)
    FormItemView mFivIndustry;
    @BindView(R.id.fiv_company)
    FormItemView mFivCompany;
    @BindView(R.id.fiv_position)
    FormItemView mFivPosition;

    /**
     * Created in initViews; every data request and the save go through it.
     */
    private EditPersonalDataPresenter mEditPersonalDataPresenter;
    private UserEntity mUserEntity;
    /**
     * First and second level values from the last confirmed industry dialog choice; save sends
     * them as they stand.
     */
    private String mIndustryOne;
    private String mIndustryTwo;
    /**
     * Created on first use and reused for every single-choice pick.
     */
    private SingleChooseDialogView mSingleChooseDialogView;
    /**
     * Bitmap of a newly picked head, set in onActivityResult; when non-null it is uploaded before
     * saving, and it satisfies the head check in onClickView.
     */
    Bitmap mUploadHead;
    /**
     * Built from the first industry response; while it exists, taps on the industry row reopen it
     * instead of fetching again.
     */
    private IndustryDialog mIndustryDialog;

    @Override
    protected void initToolbar() {
        setTitle("编辑资料");
    }

    @Override
    protected void initViews() {
        super.initViews();
        mEditPersonalDataPresenter = new EditPersonalDataPresenter(this);
        // Only asks for the current member; the form rows are filled later by setUserInfo, not
        // here.
        mEditPersonalDataPresenter.getCurrentMember();

        // Sets the base class's event registration flag; onRefreshUserInfo is this class's
        // @Subscribe handler.
        setRegisterEvent(true);
    }

    @OnClick({R.id.fiv_head, R.id.fiv_industry, R.id.fiv_sex, R.id.tv_save})
    public void onClickView(View v) {
        switch (v.getId()) {
        case R.id.fiv_head:
            openCamera();
            break;
        case R.id.fiv_industry:
            if (mIndustryDialog != null) {
                mIndustryDialog.show();
            } else {
                mEditPersonalDataPresenter.getIndustry();
            }
            break;
        case R.id.fiv_sex:
            showSingleDialog(Arrays.asList("男", "女"), mFivSex);
            break;
        case R.id.tv_save:
            // The stored user is used here only for its head URL; with no stored user an empty
            // entity stands in, so a picked bitmap is then required.
            UserEntity userEntity = UserManager.instance.getUserInfo();
            if (null == userEntity) {
                userEntity = new UserEntity();
            }
            // Passes if either a stored head URL or a newly picked bitmap exists.
            if (StringUtils.isEmpty(userEntity.getHeadUrl()) && null == mUploadHead) {
                GlobalUtil.showToast("请选择头像");
                return;
            }
            // The name is the only required text row; all other rows may be left empty.
            if (StringUtils.isEmpty(mFivName.getText())) {
                GlobalUtil.showToast("姓名不能为空");
                return;
            }
            saveInfo();
            break;
        default:
            break;
        }
    }

    /**
     * Uploads the new head first, so the profile is saved only once a URL exists. On upload
     * failure, or an empty success list, save is never called and the loading indicator is hidden.
     */
    private void saveInfo() {
        showLoading(true);
        // Built before the upload so the callback can set the head URL and pass this same object
        // to save.
        EditUserVO editUserVO = new EditUserVO();
        if (null != mUploadHead) {
            OSSUtil.uploadImgs(Arrays.asList(mUploadHead), (success, failure) -> {
                if (!ValidationUtil.isEmpty(failure) || success.isEmpty()) {
                    hideLoading();
                    GlobalUtil.showToast(getString(R.string.img_upload_failed));
                    return;
                }
                // Exactly one bitmap was sent, so only the first URL is used; for example, success
                // [u] gives head URL u.
                editUserVO.setHeadUrl(success.get(0));
                save(editUserVO);
            });

        } else {
            // With no new head, the VO's head URL is left unset and only the text rows are sent.
            save(editUserVO);
        }

    }

    /**
     * Copies the form rows and the stored industry choice into the VO and hands it to the
     * presenter; name and intro are trimmed, while the other rows are sent as shown.
     */
    private void save(EditUserVO editUserVO) {
        editUserVO.setCustomerName(mFivName.getText().trim());
        editUserVO.setIntro(mFivIntro.getText().trim());
        editUserVO.setSex(mFivSex.getText());
        editUserVO.setWeixin(mFivWechat.getText());

        editUserVO.setIndustryOne(mIndustryOne);
        editUserVO.setIndustryTwo(mIndustryTwo);

        editUserVO.setCompanyName(mFivCompany.getText());
        editUserVO.setPosition(mFivPosition.getText());
        mEditPersonalDataPresenter.save(editUserVO);
    }

    /**
     * One dialog serves all single-choice rows, and the sure listener is replaced on each call, so
     * a pick goes only to the row passed last. For example, tapping the sex row passes [男, 女] with
     * mFivSex, and choosing position 1 sets that row to 女.
     */
    public void showSingleDialog(List<String> list, final FormItemView formItemView) {
        if (mSingleChooseDialogView == null) {
            mSingleChooseDialogView = new SingleChooseDialogView(this);
        }
        mSingleChooseDialogView.show();
        mSingleChooseDialogView.setData(list);
        mSingleChooseDialogView.setOnClickSureListener(new SingleChooseDialogView.onClickSureListener() {
            @Override
            public void onclickSure(String text, int position) {
                formItemView.setText(text);
            }
        });
    }

    private void openCamera() {
        // The picker opens only after three checks pass: the user taps allow, the storage-manage
        // check succeeds and the permissions are granted. Deny simply closes the dialog.
        new AlertDialog.Builder(this).setTitle("申请存储，相机权限").setMessage("更换头像需要获取您的存储，相机权限，您是否允许？")
                .setPositiveButton("允许", (dialog, which) -> {
                    if (!PermissionUtils.isExternalStorageManage(EditPersonalDataActivity.this)) {
                        return;
                    }
                    PermissionUtils.requestPermissions(EditPersonalDataActivity.this, 1000,
                            new String[] {
                                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.CAMERA },
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // Passes 0 when no head bitmap has been picked yet and 1 once
                                    // one has; results with CameraUtil's album or camera request
                                    // codes are handled in onActivityResult.
                                    CameraUtil.openSheetDialog(EditPersonalDataActivity.this,
                                            null == mUploadHead ? 0 : 1, 1);
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                    GlobalUtil.showToast(getResources()
                                            .getString(R.string.tip_deny_camera_permission));
                                }
                            });
                })
                .setNegativeButton("拒绝", null)
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 188: picked from gallery, 909: taken with camera
        if (resultCode == Activity.RESULT_OK
                && (requestCode == CameraUtil.REQUEST_ALBUM || requestCode == CameraUtil.REQUEST_CAMERA)) {
            // Only the first selected item is used, through its compressed path.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            if (!ValidationUtil.isEmpty(localMedias)) {
                LocalMedia localMedia = localMedias.get(0);
                try {
                    // On IOException this assignment never happens, so the previous head bitmap
                    // and image stay in place.
                    mUploadHead = Bimp.revitionImageSize(localMedia.getCompressPath());
                    mFivHead.setHeadImg(mUploadHead);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshUserInfo(UpDateUserInfoEvent upDateUserInfoEvent) {
        // Refills the form from UserManager each time a user info update is posted.
        setUserInfo();
    }

    public void setUserInfo() {

        // Returns without touching the form when no user is stored.
        UserEntity userEntity = UserManager.instance.getUserInfo();
        if (null == userEntity) {
            return;
        }
        mUserEntity = userEntity;
        mFivHead.setHeadImg(mUserEntity.getHeadUrl());
        mFivName.setText(mUserEntity.getCustomerName());
        mFivIntro.setText(mUserEntity.getIntro());
        mFivSex.setText(mUserEntity.getSex());
        mFivWechat.setText(mUserEntity.getWeixin());
        // The industry row shows both levels as formatted by StringUtils.showIndustry2.
        mFivIndustry
                .setText(StringUtils.showIndustry2(mUserEntity.getIndustryOne(), mUserEntity.getIndustryTwo()));
        mFivCompany.setText(mUserEntity.getCompanyName());
        mFivPosition.setText(mUserEntity.getPosition());
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_edit_personal_data;
    }

    @Override
    public void setIndustry(HashMap<String, List<String>> map) {
        // The map of String keys to lists feeds the dialog, which is kept in a field so later taps
        // reuse it.
        mIndustryDialog = new IndustryDialog(this);
        mIndustryDialog.show();
        mIndustryDialog.setData(map);
        mIndustryDialog.setSureClickListener(new IndustryDialog.OnSureClickListener() {
            @Override
            public void onSureClick(String checkedFirst, String checkedSecond) {
                // These two fields are what save sends for the industry; the row text only
                // displays them.
                mIndustryOne = checkedFirst;
                mIndustryTwo = checkedSecond;
                mFivIndustry.setText(StringUtils.showIndustry2(checkedFirst, checkedSecond));
            }

            @Override
            public void onResetClick() {
                mFivIndustry.setText("");
            }
        });
    }

    @Override
    public void saveSuccess() {
        GlobalUtil.showToast("保存成功");
        // Requests the current member again, then closes the screen.
        mEditPersonalDataPresenter.getCurrentMember();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses both dialogs so neither stays attached to the destroyed activity's window.
        // Nulling the fields lets the dialogs be collected.
        if (mSingleChooseDialogView != null) {
            mSingleChooseDialogView.dismiss();
            mSingleChooseDialogView = null;
        }
        if (mIndustryDialog != null) {
            mIndustryDialog.dismiss();
            mIndustryDialog = null;
        }
    }
}
