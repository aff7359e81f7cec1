/*
 * Holds a CourseApi instance from RetrofitHelper but declares no request methods; everything else
 * comes from BaseModel.
 */
package org.zendeto.schoolapp.module.course.model;

import org.zendeto.schoolapp.module.base.model.BaseModel;
import org.zendeto.schoolapp.network.RetrofitHelper;
import org.zendeto.schoolapp.network.api.CourseApi;

public class PackagedCourseDetailsModel extends BaseModel {

    private CourseApi mCourseApi = RetrofitHelper.create(CourseApi.class);

}
