/*
 * Supplies the profile screen with three independent values. The support phone and the share image
 * are each read as the first string of a code-value lookup through the inherited mCommonModel, and
 * the member card comes from UserModel. Each request updates the view only when its result list is
 * not empty, and none depends on another.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.home.VipCardInfoEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.mine.view.IMineView;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MinePresenter extends BasePresenter<IMineView> {
    private UserModel mUserModel;

    public MinePresenter(IMineView iBaseView) {
        super(iBaseView);
        mUserModel = new UserModel();
    }

    // 获取客服电话
    public void getServicePhone() {
        request(mCommonModel.getCodeValue("SUPPORT_STAFF_TEL_CODE"), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // The first list element is cast to String, so a first element of any other type
                // would throw ClassCastException inside the callback.
                List data = resultEntity.getData();
                if (ValidationUtil.isEmpty(data)) {
                    return;
                }
                mIBaseView.setServicePhone((String) data.get(0));
            }
        });
    }

    public void getShareImage() {
        request(mCommonModel.getCodeValue("RECOMMEND_APP_FRIENDS_CODE"), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List resultData = resultEntity.getData();
                if (ValidationUtil.isEmpty(resultData)) {
                    return;
                }
                // This follows the same shape as the support phone: the view receives the first
                // element, cast to String.
                mIBaseView.setShareImage((String) resultData.get(0));
            }
        });
    }

    public void getMemberCard() {
        request(mUserModel.getMemberCard(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List resultData = resultEntity.getData();
                if (ValidationUtil.isEmpty(resultData)) {
                    return;
                }
                // Only the first card in the list is shown; any further entries are ignored.
                VipCardInfoEntity vipCardInfoEntity = (VipCardInfoEntity) resultData.get(0);
                mIBaseView.setMemberCard(vipCardInfoEntity);
            }
        });
    }

}
