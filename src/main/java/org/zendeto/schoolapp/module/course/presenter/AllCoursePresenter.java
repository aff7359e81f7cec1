/*
 * Fetches the level list for COURSE_TYPE through the inherited mCommonModel and gives the view a
 * map from each level type to its list of second-level entries. Only the first inner list of the
 * response is read.
 */
package org.zendeto.schoolapp.module.course.presenter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.entity.common.LevelListEntity;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.view.IAllCourseView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class AllCoursePresenter extends BasePresenter<IAllCourseView> {

    public AllCoursePresenter(IAllCourseView iBaseView) {
        super(iBaseView);
    }

    /**
     * 获取课程标签
     */
    public void getCourseTypes() {
        request(mCommonModel.getLevelList("COURSE_TYPE"), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<List<LevelListEntity>> types = (List<List<LevelListEntity>>) resultEntity.getData();
                // When the outer list is empty the method returns early and setCourseTypes is
                // never called, so the view keeps whatever types it already had.
                if (ValidationUtil.isEmpty(types)) {
                    return;
                }
                List<LevelListEntity> levelListEntityList = types.get(0);
                // A LinkedHashMap keeps the response order. If a level type appears twice, the
                // later entry's list replaces the earlier one but stays in the first position.
                Map<String, List<String>> map = new LinkedHashMap<>();
                for (LevelListEntity levelListEntity : levelListEntityList) {
                    map.put(levelListEntity.getLevelType(), levelListEntity.getLevelTypeTwoList());
                }
                mIBaseView.setCourseTypes(map);
            }
        });
    }
}
