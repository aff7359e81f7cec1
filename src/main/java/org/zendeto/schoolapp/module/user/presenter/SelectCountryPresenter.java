/*
 * Loads the country list for a query and flattens the groups into one list in server order, with
 * each group's entries appended after those of the previous group. A null data list or a group
 * with a null list adds nothing, so on success the view gets a list, possibly empty. For example,
 * groups of 2 and 3 entries give a 5-row list.
 */
package org.zendeto.schoolapp.module.user.presenter;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.user.InfoModelBean;
import org.zendeto.schoolapp.entity.user.SortItem;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.module.user.view.SelectCountryView;
import org.zendeto.schoolapp.network.BaseObserver;

/**
 * @desc 国家地区区号列表，按首字母分组展开为一个列表
 */
public class SelectCountryPresenter extends BasePresenter<SelectCountryView> {

    private UserModel mUserModel;

    public SelectCountryPresenter(SelectCountryView view) {
        super(view);
        mUserModel = new UserModel();
    }

    public void getCountryInfoPhoneList(String queryStr) {
        request(mUserModel.getCountryInfoPhoneList(queryStr), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<SortItem> sortItems = resultEntity.getData();
                List<InfoModelBean> dataList = new ArrayList<>();
                if (sortItems != null) {
                    for (SortItem sortItem : sortItems) {
                        if (sortItem.getInfoModelList() != null) {
                            dataList.addAll(sortItem.getInfoModelList());
                        }
                    }
                }
                mIBaseView.getCountryInfoPhoneListSuccess(dataList);
            }
        });
    }
}
