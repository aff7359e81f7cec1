/*
 * Drives the homework detail screen: it loads one work's details and submits the member's answer
 * with its pictures. Submission splits the picked images into two kinds. Items with an imgUri are
 * resized into bitmaps and uploaded through OSSUtil, while items carrying only an image path are
 * kept. After the uploads, both kinds are merged back in their picked order and saved through
 * TaskModel.editMemberSubmitWork, and the view's submitSuccess runs when that save succeeds.
 */
package org.zendeto.schoolapp.module.task.presenter;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.entity.course.CourseWorkEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.task.model.TaskModel;
import org.zendeto.schoolapp.module.task.view.ITaskDetailsView;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.network.util.OSSUtil;
import org.zendeto.schoolapp.util.Bimp;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

public class TaskDetailsPresenter extends BasePresenter<ITaskDetailsView> {

    private TaskModel mTaskModel;

    public TaskDetailsPresenter(ITaskDetailsView iBaseView) {
        super(iBaseView);
        mTaskModel = new TaskModel();
    }


    /**
     * 获取作业详情
     */
    public void getTaskDetails(String mWorkId, boolean mUpdateView) {
        // mUpdateView becomes the model's flag: true selects getWorkDetailById and false selects
        // getSectionWorkDetail. Only the first returned entity is shown.
        request(mTaskModel.getSectionWorkDetail(mWorkId, mUpdateView), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                List<CourseWorkEntity> mCourseWorks = resultEntity.getData();
                if (!ValidationUtil.isEmpty(mCourseWorks)) {
                    mIBaseView.setTaskDetails(mCourseWorks.get(0));
                }
            }
        });
    }

    /**
     * 提交作业
     */
    public void submitAnswer(String memberSubmitWorkId, String workContent, ArrayList<ImageItem> imgsUri, String courseId, String courseWorkId) {
        // Every path must end in hideLoading or in a save request; a failed upload shows a
        // toast and hides loading.
        mIBaseView.showLoading(true);
        if (!ValidationUtil.isEmpty(imgsUri)) {
            ArrayList<Bitmap> imgsToUpload = new ArrayList<>();
            List<String> filePaths = new ArrayList<>();
            for (ImageItem imageItem : imgsUri) {
                // An item with an imgUri is always treated as new and uploaded, even if it also
                // has an imagePath; items with neither are skipped.
                if (!ValidationUtil.isEmpty(imageItem.getImgUri())) {
                    try {
                        // If resizing one image throws, that image is dropped and the loop carries
                        // on with the rest.
                        Bitmap revitionImage = Bimp.revitionImageSize(imageItem.getImgUri());
                        imgsToUpload.add(revitionImage);
                    } catch (Exception e) {
                        mIBaseView.hideLoading();
                        e.printStackTrace();
                    }
                } else if (!ValidationUtil.isEmpty(imageItem.getImagePath())) {
                    filePaths.add(imageItem.getImagePath());
                }
            }

            // When there is nothing to upload, the kept paths are joined into one string, or an
            // empty string when there are none, and saved directly.
            if (ValidationUtil.isEmpty(imgsToUpload)) {
                save(memberSubmitWorkId, workContent, !ValidationUtil.isEmpty(filePaths) ? StringUtils.list2StringWith(filePaths) : "", courseId, courseWorkId);
            } else {
                OSSUtil.uploadImgs(imgsToUpload, (successList, failList) -> {
                    if (!ValidationUtil.isEmpty(failList)) {
                        GlobalUtil.showToast(GlobalUtil.getResStr(R.string.img_upload_failed));
                        mIBaseView.hideLoading();
                    } else {
                        // The save happens only when every uploaded bitmap came back with a path.
                        if (successList.size() == imgsToUpload.size()) {
                            List<String> imagePaths = new ArrayList<>();
                            // i walks successList in step with the items that had an imgUri, so
                            // the result keeps the picked order. Example: items [uri A, path B,
                            // uri C] upload A and C, giving successList [a, c] and imagePaths [a,
                            // B, c]; this relies on successList being in upload order.
                            int i = 0;
                            for (ImageItem imageItem : imgsUri) {
                                if (!ValidationUtil.isEmpty(imageItem.getImgUri())) {
                                    if (i < successList.size()) {
                                        imagePaths.add(successList.get(i));
                                        i++;
                                    }
                                } else {
                                    imagePaths.add(imageItem.getImagePath());
                                }
                            }
                            save(memberSubmitWorkId, workContent, !ValidationUtil.isEmpty(imagePaths) ? StringUtils.list2StringWith(imagePaths) : "", courseId, courseWorkId);
                        }
                    }
                });
            }
        } else {
            save(memberSubmitWorkId, workContent, "", courseId, courseWorkId);
        }
    }

    /**
     * memberSubmitWorkId is sent as the courseToWorkId field, and imgsUri here is the already
     * joined path string, not a list.
     */
    private void save(String memberSubmitWorkId, String answer, String imgsUri, String courseId, String courseWorkId) {
        request(mTaskModel.editMemberSubmitWork(memberSubmitWorkId, answer, imgsUri, courseId, courseWorkId), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity resultEntity) {
                mIBaseView.submitSuccess();
            }
        });
    }
}
