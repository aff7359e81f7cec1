/*
 * Banner adapter for HomeBannerEntity. Each page shows the banner image with a fallback drawable.
 * A tap is routed by the entity's course type to an external URL, offline course details, an
 * AdLinkActivity page, or online course details, and is then reported through
 * HomeUtil.popupBannerCount.
 */
package org.zendeto.schoolapp.module.common.adapter;

import android.content.Context;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.home.HomeBannerEntity;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.common.activity.AdLinkActivity;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.module.main.activity.OfflineCourseDetailsActivity;
import org.zendeto.schoolapp.module.main.utils.HomeUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.ValidatorUtil;

public class CourseBannerImageAdapter extends AbstractGalleryBannerImageAdapter<HomeBannerEntity> {

    private Context mContext;

    public CourseBannerImageAdapter(Context context, List<HomeBannerEntity> data) {
        super(data);
        this.mContext = context;
    }

    @Override
    public void onBindView(BaseRecyclerViewViewHolder holder, HomeBannerEntity data, int position, int size) {
        PICImageLoader.displayCenterCropImage(data.getImageUrl(), holder.getView(R.id.iv_banner), R.drawable.common_img_pre_banner);
        holder.itemView.setOnClickListener((v) -> {
            // The skip URL opens through IntentUtil.openUrl only when it is non-empty and passes
            // ValidatorUtil.isUrl; otherwise the tap is only counted.
            if ("\u5916\u94fe".equals(data.getCourseType()) && StringUtils
                    .isNotEmpty(data.getImageSkipUrl())) { // 外链
                if (ValidatorUtil.isUrl(data.getImageSkipUrl())) {
                    IntentUtil.openUrl(mContext, data.getImageSkipUrl());
                }
            } else if ("\u7ebf\u4e0b\u8bfe".equals(data.getCourseType()) && StringUtils
                    .isNotEmpty(data.getCourseId())) { // 线下课
                OfflineCourseDetailsActivity.start(mContext, data.getCourseId());
            } else if ("\u5bcc\u6587\u672c".equals(data.getCourseType())) { // 富文本获取
                if (StringUtils.isNotEmpty(data.getImageSkipUrl())) {
                    AdLinkActivity.start(mContext, data.getImageSkipUrl(), "", false);
                } else if (StringUtils.isNotEmpty(data.getDescUrl())) {
                    AdLinkActivity.start(mContext, data.getDescUrl(), "", true);
                }
            } else {// 线上课
                if (StringUtils.isNotEmpty(data.getCourseId())) {
                    CourseUtil.startCourseDetailsActivity(mContext, data.getCourseId());
                }
            }
            // The tap is counted every time, even when no branch opened a screen.
            HomeUtil.popupBannerCount(data.getImageId(), "banner");
        });

    }

}
