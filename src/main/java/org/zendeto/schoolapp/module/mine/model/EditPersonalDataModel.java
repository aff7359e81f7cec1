/*
 * Sends the user's edited profile, held in an EditUserVO, to MemberApi.editMember along with the
 * token from getToken(), and returns the Observable for the presenter to subscribe to.
 */
package org.zendeto.schoolapp.module.mine.model;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.module.mine.vo.EditUserVO;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.MemberApi;

public class EditPersonalDataModel extends BaseModel {

    /**
     * Package-private proxy, created once in the constructor.
     */
    MemberApi mMemberApi;

    public EditPersonalDataModel() {
        mMemberApi = RetrofitHelper.create(MemberApi.class);
    }

    public Observable<ResultEntity> editMember(EditUserVO editUserVO) {
        return mMemberApi.editMember(getToken(), editUserVO);
    }
}
