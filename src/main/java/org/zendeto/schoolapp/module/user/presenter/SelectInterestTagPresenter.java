/*
 * Loads interest labels for the view and saves the chosen ones by id. After a save succeeds, it
 * adds the current user id to a JSON list of ids kept in shared preferences under
 * selectedTagUserId, storing each id at most once. The save goes through request2 rather than
 * request.
 */
package org.zendeto.schoolapp.module.user.presenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.LabelEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.module.user.view.ISelectInterestTagView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.SharePreferenceUtil;
import org.zendeto.schoolapp.util.StringUtils;

/**
 * @desc 兴趣标签：获取标签列表、保存选中的标签
 */
public class SelectInterestTagPresenter extends BasePresenter<ISelectInterestTagView> {

    private UserModel mUserModel;

    public SelectInterestTagPresenter(ISelectInterestTagView view) {
        super(view);
        mUserModel = new UserModel();
    }

    public void getLabelList() {
        request(mUserModel.getHomeLabel(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.setLabelList(resultEntity.getData());
            }
        });
    }

    /**
     * 页面保存后立即关闭，所以不绑定生命周期；保存成功后记录该用户已选过标签（登录时据此跳过选标签）
     */
    public void saveLabels(List<LabelEntity> labels) {
        // Only ids are sent; they follow the order of the given list and duplicates are not
        // removed.
        List<String> labelIds = new ArrayList<>();
        for (LabelEntity label : labels) {
            labelIds.add(label.getCourseLabelId());
        }
        // Read now, before the request starts, and used later inside the success callback.
        final String userId = getUserId();
        request2(mUserModel.saveMemberLable(labelIds), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // An empty stored value starts a fresh list; for example, stored ["u1"] plus user
                // u2 writes ["u1","u2"].
                String str = (String) SharePreferenceUtil.get("selectedTagUserId", "");
                List<String> userIds = null;
                if (!StringUtils.isEmpty(str)) {
                    userIds = mGson.fromJson(str, new TypeToken<List<String>>() {
                    }.getType());
                }
                if (userIds == null) {
                    userIds = new ArrayList<>();
                }
                // The contains check keeps the list free of duplicates, so repeated saves by one
                // user do not grow it.
                if (!userIds.contains(userId)) {
                    userIds.add(userId);
                }
                SharePreferenceUtil.put("selectedTagUserId", mGson.toJson(userIds));
                mIBaseView.saveSuccess();
            }
        });
    }
}
