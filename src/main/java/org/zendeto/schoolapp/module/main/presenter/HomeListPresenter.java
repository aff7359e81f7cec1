/*
 * Drives the main home screen: banner, course sections, study history, an order check, the live
 * list and live appointments. getHomeList zips two requests, the home course maps and the
 * recommended courses, and flattens them into titled sections for loadData. Each of the other
 * methods sends one request through BasePresenter.request and passes the result to IHomeListView.
 */
package org.zendeto.schoolapp.module.main.presenter;

import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.entity.home.HomeListEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.course.model.CourseModel;
import org.zendeto.schoolapp.module.main.model.HomeListModel;
import org.zendeto.schoolapp.module.main.view.IHomeListView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * 功能描述：首页列表presenter
 */
public class HomeListPresenter extends BasePresenter<IHomeListView> {

    private HomeListModel mHomeListModel = new HomeListModel();
    private CourseModel mCourseModel = new CourseModel();

    public HomeListPresenter(IHomeListView iBaseView) {
        super(iBaseView);
    }

    // 获取首页banner
    public void getHomeBanner() {
        // An empty or null result leaves the banner as it was, because setHomeBanner is not
        // called.
        request(mHomeListModel.getHomeBanner("首页"), new BaseObserver<HomeBannerEntity>(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<HomeBannerEntity> data = (List<HomeBannerEntity>) result.getData();
                if (!ValidationUtil.isEmpty(data)) {
                    mIBaseView.setHomeBanner(data);
                }
            }
        });
    }

    public void getHomeList() {
        // The zipper packs both results into a raw array: index 0 holds the home map list and
        // index 1 the recommended list. onNext depends on this order.
        requestTwoZip(mHomeListModel.homeCourseList(), mCourseModel.recommendCourse(), (homeResultEntity, recommendResultEntity) -> {
            return new List[]{
                homeResultEntity.getData(),
                recommendResultEntity.getData()};
        }, new Observer<List[]>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(List[] result) {
                List<HomeListEntity> courseBeans = new ArrayList<>();
                List<Map<String, List<CourseEntity>>> homeCourses = result[0];
                if (!ValidationUtil.isEmpty(homeCourses)) {
                    // Each map entry becomes one section titled by its key, with maps kept in list
                    // order. For example, [{"A":[c1]}, {"B":[c2,c3]}] gives sections A and B,
                    // followed by the recommended section.
                    for (Map<String, List<CourseEntity>> homeCourse : homeCourses) {
                        Set<String> keys = homeCourse.keySet();
                        for (String key : keys) {
                            courseBeans.add(new HomeListEntity(key, homeCourse.get(key)));
                        }
                    }
                }


                List<CourseEntity> hotRecommendCourses = result[1];
                // This section is appended whether the recommended list is empty or null, so
                // courseBeans always has at least one entry when it is checked below.
                courseBeans.add(new HomeListEntity("热门推荐", hotRecommendCourses));

                if (ValidationUtil.isEmpty(courseBeans)) {
                    mIBaseView.showNoData();
                } else {
                    mIBaseView.loadData(courseBeans);
                }
            }

            @Override
            public void onError(Throwable e) {
                // A failure in either request is logged and the view is switched to its
                // empty state.
                Logger.e("获取首页课程失败");
                mIBaseView.showNoData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getCourseHistory() {
        request(mHomeListModel.getMemberStudyCourseTop(), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List<CourseHistoryEntity> data = (List<CourseHistoryEntity>) result.getData();
                // The list is passed on as received, including when it is null or empty.
                mIBaseView.setCourseHistory(data);
            }
        });
    }

    /**
     * 功能描述：查询当前用户是否有抖音订单
     */
    public void checkTiktokOrder() {
        // Only the first page is requested; any non-empty result counts as having such an order.
        request(mCourseModel.getMyCourseOrder("Y", 1), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                List data = result.getData();

                // A null or empty list gives false.
                mIBaseView.setHasTiktokOrder(!ValidationUtil.isEmpty(data));
            }
        });
    }

    public void getLiveList() {
        // Fixed arguments, so only the first page of this live list is fetched.
        request(mCourseModel.getLiveList("N", "", "asc", 1), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIBaseView.setLiveList(((List<CourseEntity>) result.getData()));
            }
        });
    }

    public void appointmentLive(String courseId, int adapterPosition) {
        request(mCourseModel.addAppointment(courseId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The adapter position is returned unchanged so the view can update that row.
                mIBaseView.appointmentLiveSuccess(adapterPosition);
            }
        });
    }
}
