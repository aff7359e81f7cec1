/*
 * Wraps the promoter API calls that the share presenters use. The constructor builds the API
 * through RetrofitHelper. Each method fills in the token from BaseModel and, for most calls, the
 * user id, then returns the Observable without subscribing; the presenters pass it to request.
 */
package org.zendeto.schoolapp.module.share.model;

import io.reactivex.Observable;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.share.DealOrderEntity;
import org.zendeto.schoolapp.entity.share.DynamicInviteCardEntity;
import org.zendeto.schoolapp.entity.share.ExtensionCourseEntity;
import org.zendeto.schoolapp.entity.share.ExtensionListEntity;
import org.zendeto.schoolapp.entity.share.IncomeHistoryEntity;
import org.zendeto.schoolapp.entity.share.IncomeInfoEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.PromoterApi;

public class PromoteModel extends BaseModel {

    /**
     * Created once per model. Each presenter in this module makes its own PromoteModel, so each
     * also gets its own API instance.
     */
    private PromoterApi mPromoterApi;

    public PromoteModel() {
        mPromoterApi = RetrofitHelper.create(PromoterApi.class);
    }

    public Observable<ResultEntity<IncomeInfoEntity>> getPromoterForApp() {
        return mPromoterApi.getPromoterForApp(getToken(), getUserId());
    }

    /**
     * currentPage is passed through unchanged; the presenters treat page 1 as the first page.
     */
    public Observable<ResultEntity<IncomeHistoryEntity>> getPromoterDetailedListForApp(int currentPage) {
        return mPromoterApi.getPromoterDetailedListForApp(getToken(), getUserId(), currentPage);
    }

    /**
     * Sends no user id. The share type is fixed to "COURSE", so bizId is always read as a course
     * id.
     */
    public Observable<ResultEntity<DynamicInviteCardEntity>> shareinfoTo(String bizId) {
        return mPromoterApi.shareinfoTo(getToken(), bizId, "COURSE");
    }

    /**
     * Sends the fixed platform tag "ANDROID" with the amount as given; this method does no range
     * or sign check.
     */
    public Observable<ResultEntity> withdrawal(double amount) {
        return mPromoterApi.withdrawal(getToken(), "ANDROID", getUserId(), amount);
    }

    public Observable<ResultEntity<ExtensionCourseEntity>> getPromoterCourseList(int currentPage) {
        return mPromoterApi.getPromoterCourseList(getToken(), getUserId(), currentPage);
    }

    public Observable<ResultEntity<DealOrderEntity>> getPromoterOrderList(int currentPage) {
        return mPromoterApi.getPromoterOrderList(getToken(), getUserId(), currentPage);
    }

    /**
     * The one list call that also takes a course id, so the rows it returns belong to that single
     * promoted course.
     */
    public Observable<ResultEntity<ExtensionListEntity>> getPromoterCourseDetailList(String promoterCourseId, int currentPage) {
        return mPromoterApi.getPromoterCourseDetailList(getToken(), getUserId(), promoterCourseId, currentPage);
    }
}
