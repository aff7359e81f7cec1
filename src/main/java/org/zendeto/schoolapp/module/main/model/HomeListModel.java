/*
 * Wraps the course and common network APIs as Observables for the home screens, passing the stored
 * token with every request. Each method only builds the request. Nothing is sent until a presenter
 * hands the Observable to its request helper.
 */
package org.zendeto.schoolapp.module.main.model;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.entity.course.CourseHistoryEntity;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;

/**
 * 功能描述：首页列表model
 */
public class HomeListModel extends BaseModel {

    /**
     * Created through RetrofitHelper for each model instance; mCommonApi comes from BaseModel.
     */
    private CourseApi mCourseApi = RetrofitHelper.create(CourseApi.class);

    // 获取banner
    public Observable<ResultEntity<HomeBannerEntity>> getHomeBanner(String slideShowsType) {
        // slideShowsType selects which slides are returned; HomeListPresenter passes "首页".
        return mCommonApi.getHomeSlideShows(getToken(), slideShowsType);
    }

    // 获取首页标题
    public Observable<ResultEntity<String>> getHomeList() {
        return mCourseApi.listByMain(getToken());
    }


    // 推荐课程首页
    public Observable<ResultEntity<Map<String, List<CourseEntity>>>> homeCourseList() {
        // HomeListPresenter reads the data as a list of maps, each from a section title to its
        // courses.
        return mCourseApi.homeCourseList(getToken());
    }

    // 获取最近观看
    public Observable<ResultEntity<CourseHistoryEntity>> getMemberVisitCourseTop() {
        return mCourseApi.getMemberVisitCourseTop(getToken());
    }

    // 获取最近学习
    public Observable<ResultEntity<CourseHistoryEntity>> getMemberStudyCourseTop() {
        return mCourseApi.getMemberStudyCourseTop(getToken());
    }

    // 根据类型查询
    public Observable<ResultEntity<CourseEntity>> listByTypes(String type, int page) {
        // page follows the presenters' numbering, where 1 is the first page.
        return mCourseApi.listByTypes(getToken(), type, page);
    }
}
