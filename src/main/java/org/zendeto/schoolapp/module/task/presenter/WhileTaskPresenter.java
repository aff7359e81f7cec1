/*
 * Presenter for a work-submission screen: it loads a section's course detail, submits a finished
 * work, uploads picked images and uploads a video with an optional cover. Server calls go through
 * TaskModelV2 via request with a BaseObserver, and results are pushed back to the WhileView. The
 * video path shares one piece of state, mSignature: it is fetched from the server only when empty,
 * reused by later uploads, and cleared after a failed publish so the next upload fetches a new
 * one.
 */
package org.zendeto.schoolapp.module.task.presenter;

import android.graphics.Bitmap;

import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.SchoolApplication;
import org.zendeto.schoolapp.entity.common.ResultEntity;
import org.zendeto.schoolapp.module.base.presenter.BasePresenter;
import org.zendeto.schoolapp.module.task.model.TaskModelV2;
import org.zendeto.schoolapp.module.task.view.WhileView;
import org.zendeto.schoolapp.module.task.vo.CommitWorkVo;
import org.zendeto.schoolapp.module.task.vo.InsertSectionCourseDetailVo;
import org.zendeto.schoolapp.network.BaseObserver;
import org.zendeto.schoolapp.network.util.OSSUtil;
import org.zendeto.schoolapp.network.videoupload.TXUGCPublish;
import org.zendeto.schoolapp.network.videoupload.TXUGCPublishTypeDef;
import org.zendeto.schoolapp.util.Bimp;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidationUtil;

public class WhileTaskPresenter extends BasePresenter<WhileView> {
    /**
     * Cached upload signature for the video service; null or empty makes uploadVideoImage fetch
     * one first, and a failed publish resets it to null.
     */
    private String mSignature;

    /**
     * 用来接收数据
     */
    private TaskModelV2 mTaskModel;

    public WhileTaskPresenter(WhileView view) {
        super(view);
        mTaskModel = new TaskModelV2();
    }

    /**
     * Only the first element of the returned list reaches the view; a null or empty list calls no
     * view method at all.
     */
    public void getSectionCourseDetail(String courseId , String sectionId , String chapterId) {
        request(mTaskModel.getSectionCourseDetail(courseId ,
                sectionId , chapterId) , new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                // The result data is cast to a list without a check, so the server must return a
                // list for this call.
                List<InsertSectionCourseDetailVo> data = (List<InsertSectionCourseDetailVo>) result.getData();
                if (!ValidationUtil.isEmpty(data)){
                    mIBaseView.getSectionCourseDetailSuccess(data.get(0));
                }

            }
        });
    }

    /**
     * The loading indicator is shown before the request and hidden in onSuccess just before
     * commitSuccess is reported.
     */
    public void insertSectionCourseDetail(CommitWorkVo commitWorkVo) {
        mIBaseView.showLoading(true);
        request(mTaskModel.insertSectionCourseDetail(commitWorkVo), new BaseObserver(mIBaseView) {
            @Override
            public void onSuccess(ResultEntity result) {
                mIBaseView.hideLoading();
                mIBaseView.commitSuccess();
            }
        });
    }

    /**
     * Each picked item's compressed path is resized into a bitmap by Bimp.revitionImageSize, and
     * all bitmaps are uploaded in one batch; size is the number of images expected back.
     */
    public void uploadImage(List<LocalMedia> selectList, int size) {
        mIBaseView.showLoading(true);
        try {
            List<Bitmap> bitmaps = new ArrayList<>();
            for (LocalMedia media : selectList) {
                String path = media.getCompressPath();
                // 压缩图片
                Bitmap bitmap = Bimp.revitionImageSize(path);
                bitmaps.add(bitmap);
            }
            OSSUtil.uploadImgs(bitmaps, (status, urlList) -> {
                // Success needs one status entry per expected image: with size 3, three entries
                // report success, while two entries plus a non-empty urlList show the failure
                // toast; if both checks fail nothing runs and loading stays visible.
                if (status.size() == size) {
                    mIBaseView.uploadSuccess(status);
                    mIBaseView.hideLoading();
                } else if (!ValidationUtil.isEmpty(urlList)) {
                    ToastUtil.toastShortMessage("图片上传失败，请重试！");
                    mIBaseView.hideLoading();

                }
            });

        } catch (IOException e) {
            // A resize failure hides loading and reports null to uploadSuccess, so the view must
            // accept a null list.
            mIBaseView.hideLoading();
            mIBaseView.uploadSuccess(null);
            e.printStackTrace();
        }
    }

    /**
     * Uploads a video with an optional cover, first fetching the signature when none is cached; an
     * empty reply or an error hides loading without uploading.
     */
    public void uploadVideoImage(final String videoPath, final String coverPath) {
        if (StringUtils.isEmpty(mSignature)) {
            getTencentSignature(new BaseObserver(mIBaseView) {
                @Override
                public void onSuccess(ResultEntity result) {
                    List<String> data = (List<String>) result.getData();
                    if (!ValidationUtil.isEmpty(data)) {
                        mSignature = data.get(0);
                        upload2Tencent(mSignature, videoPath, coverPath);
                    } else {
                        mIBaseView.hideLoading();
                    }
                }

                @Override
                public void onError(String msg) {
                    mIBaseView.hideLoading();
                }
            });
        } else {
            upload2Tencent(mSignature, videoPath, coverPath);
        }
    }

    /**
     * Public so a caller can supply its own observer for the signature request.
     */
    public void getTencentSignature(BaseObserver observer) {
        request(mTaskModel.getTencentSignature(), observer);
    }

    /**
     * A new publisher is built for each upload with the application context and a fixed string.
     * Progress is forwarded to the view; a non-OK result clears the cached signature, shows a
     * toast and hides loading, while success passes the remote video and cover URLs plus the local
     * path to the view without hiding loading here.
     */
    private void upload2Tencent(String signature, final String videoPath, String coverPath) {
        TXUGCPublish mVideoPublish = new TXUGCPublish(SchoolApplication.getInstance(), "independence_android");
        mVideoPublish.setListener(new TXUGCPublishTypeDef.ITXVideoPublishListener() {
            @Override
            public void onPublishProgress(long uploadBytes, long totalBytes) {
                mIBaseView.onPublishProgress(uploadBytes, totalBytes);
            }

            @Override
            public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
                if (result.retCode != TXUGCPublishTypeDef.PUBLISH_RESULT_OK) {
                    mSignature = null;
                    ToastUtil.toastShortMessage("视频上传失败，请重试！");
                    mIBaseView.hideLoading();
                    return;
                }
                mIBaseView.uploadVideoSuccess(result.videoURL, result.coverURL, videoPath);
            }
        });

        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;// 上传密钥
        param.videoPath = videoPath;//视频地址
        // The cover is set only when given, so a null cover leaves the parameter's default.
        if (coverPath != null) {
            param.coverPath = coverPath;
        }

        // The listener is attached above before publishing starts, so progress and completion
        // callbacks reach it.
        mVideoPublish.publishVideo(param);
    }

}
