/*
 * Loads course details for an activity and logs the current member into Tencent's TUIKit chat.
 * loginIm chains two asynchronous steps: first a server request for a user signature, then
 * TUIKit.login with the member id, that signature and the member's name. The view's loginImSuccess
 * fires only when both steps succeed; every other outcome ends without telling the view.
 */
package org.zendeto.schoolapp.module.course.presenter;

import com.orhanobut.logger.Logger;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.List;

import org.zendeto.schoolapp.common.manager.UserManager;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.PackagedCourseEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseDetailsModel;
import org.zendeto.schoolapp.module.course.view.ICourseDetailsActivity;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

public class CourseDetailsPresenter extends BasePresenter<ICourseDetailsActivity> {

    private CourseDetailsModel mCourseDetailsModel;

    public CourseDetailsPresenter(ICourseDetailsActivity iCourseDetailsActivity) {
        super(iCourseDetailsActivity);
        mCourseDetailsModel = new CourseDetailsModel();
    }

    /**
     * 获取课程信息数据
     * @param courseId
     * @param memberId
     * @param courseGroupId
     */
    public void getCourseDetails(String courseId, String memberId, String courseGroupId) {
        // The caller supplies all three ids. The first list entry goes to setDetails, and an empty
        // list leaves the view unchanged.
        request(mCourseDetailsModel.getCourseDetailsInfo(courseId, memberId, courseGroupId), new BaseObserver<PackagedCourseEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity<PackagedCourseEntity> resultEntity) {
                List<PackagedCourseEntity> data = resultEntity.getData();
                if(!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setDetails(data.get(0));
                }
            }
        });
    }

    public void loginIm() {
        String memberId = UserManager.instance.getUserId();

        // With no logged-in user id the method returns before any request, and the view is not
        // notified.
        if (StringUtils.isEmpty(memberId)) {
            return;
        }

        // Read once before the request and captured, together with memberId, by the callbacks
        // below.
        String memberName = UserManager.instance.getUserInfo().getCustomerName();
        request2(mCourseDetailsModel.genUserSig(), new BaseObserver<String>(mIBaseView, false) {
            @Override
            public void onSuccess(ResultEntity<String> resultEntity) {
                List<String> data = resultEntity.getData();
                // An empty signature list ends the chain here, and TUIKit.login is never called.
                if (!ValidationUtil.isEmpty(data)) {
                    String userSig = data.get(0);
                    // Only the first string in the data list is used as the user signature for the
                    // chat login.
                    TUIKit.login(memberId, userSig, memberName, new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int code, String desc) {
                            // Chat login failures are written to the log only. The view gets no
                            // callback on this path.
                            Logger.e("imLogin errorCode = " + code + ", errorInfo = " + desc);
                        }

                        @Override
                        public void onSuccess(Object data) {
                            Logger.d(data);
                            mIBaseView.loginImSuccess();
                        }
                    });
                }
            }
        });
    }
}
