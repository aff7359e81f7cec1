/*
 * Backs the edit-profile screen with two independent requests. getIndustry loads the industry
 * options through the inherited mCommonModel, and save pushes an EditUserVO through
 * EditPersonalDataModel. They can be called in either order, and each reports back through its own
 * view callback.
 */
package org.zendeto.schoolapp.module.mine.presenter;

import java.util.HashMap;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.mine.model.EditPersonalDataModel;
import org.zendeto.schoolapp.module.mine.view.IEditPersonalDataView;
import org.zendeto.schoolapp.module.mine.vo.EditUserVO;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.network.util.JsonUtil;
import org.zendeto.schoolapp.util.ValidationUtil;

public class EditPersonalDataPresenter extends BasePresenter<IEditPersonalDataView> {
    private EditPersonalDataModel mEditPersonalDataModel;

    public EditPersonalDataPresenter(IEditPersonalDataView iBaseView) {
        super(iBaseView);
        mEditPersonalDataModel = new EditPersonalDataModel();
    }

    public void getIndustry() {
        request(mCommonModel.getLevelValue("COMPANY_LEVEL"), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                // When ValidationUtil reports the list empty, the callback returns and the view is
                // left unchanged.
                List resultData = resultEntity.getData();
                if (ValidationUtil.isEmpty(resultData)) {
                    return;
                }
                // Only the first element is used. It is turned back into JSON with the inherited
                // mGson, then parsed by JsonUtil into a map from keys to string lists, and the
                // view receives that whole map.
                HashMap<String, List<String>> industryHashMap = JsonUtil.convert2Map(mGson.toJson(resultData.get(0)));
                mIBaseView.setIndustry(industryHashMap);
            }
        });
    }

    public void save(EditUserVO editUserVO) {
        request(mEditPersonalDataModel.editMember(editUserVO), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.saveSuccess();
            }
        });
    }
}
