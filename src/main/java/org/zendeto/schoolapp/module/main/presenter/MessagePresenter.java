/*
 * Fetches one page of messages and passes it to an ILoadDataView. Page 1 either fills the list or
 * reports that there is no data. Any later page is handed over for appending.
 */
package org.zendeto.schoolapp.module.main.presenter;

import java.util.List;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.message.MessageEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;
import org.zendeto.schoolapp.module.user.model.UserModel;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

public class MessagePresenter extends BasePresenter<ILoadDataView<List<MessageEntity>>> {

    private UserModel mUserModel;

    public MessagePresenter(ILoadDataView<List<MessageEntity>> iLoadDataView) {
        super(iLoadDataView);
        mUserModel = new UserModel();
    }

    public void getMessageList(final int currentPage) {
        request(mUserModel.messageList(currentPage), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity data) {
                List<MessageEntity> result = data.getData();
                // Only page 1 checks for an empty result, to show the no-data state. Later pages
                // go to loadMoreData even when empty, so the view must decide where the list ends.
                if (currentPage == 1) {
                    if (ValidationUtil.isEmpty(result)) {
                        mIBaseView.showNoData();
                    } else {
                        mIBaseView.loadData(result);
                    }
                } else {
                    mIBaseView.loadMoreData(result);
                }
            }
        });
    }

}
