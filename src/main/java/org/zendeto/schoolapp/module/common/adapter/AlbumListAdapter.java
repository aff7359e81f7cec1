/*
 * Grid adapter for choosing up to nine images, or a single video cover, with drag reordering
 * through RvTouchCallBack. The list starts with a placeholder item flagged as add, which shows the
 * upload hint and opens the camera dialog after permission checks. Picked items go in front of the
 * placeholder; when they reach the limit, the placeholder is dropped and they are appended.
 * Deleting an item brings back a placeholder if the last entry is a real item. Video mode lowers
 * the limit to one and shows a play icon, and getAlbumList returns only the real items.
 */
package org.zendeto.schoolapp.module.common.adapter;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.util.Bimp;
import org.zendeto.schoolapp.util.CameraUtil;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.RvTouchCallBack;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.util.permission.PermissionUtils;

public class AlbumListAdapter extends BaseSimpleRecyclerViewAdapter<ImageItem> implements RvTouchCallBack.OnItemMoveListener {

    /**
     * Limit on real items, which setVideo switches between 9 and 1.
     */
    private int maxSize = 9;
    private Activity mContext;
    private boolean mIsVideo = false;
    private String videoURL;
    private String coverURL;
    /**
     * Scratch list, refilled with the real items on each tap of an image and passed to
     * CameraUtil.picMultiplePictures.
     */
    private List<ImageItem> noAddList;
    private int mVideoWidth;
    private int VideoHeight;

    public AlbumListAdapter(Activity context) {
        this(context, false);
    }

    public AlbumListAdapter(Activity context, boolean isVideo) {
        super(context, null, R.layout.item_album);
        this.mContext = context;
        noAddList = new ArrayList<>();
        // Seeds the list with the placeholder; since getData is empty at this point, setData
        // assigns the list directly.
        setData(getDefaultData());
    }

    private List<ImageItem> getDefaultData() {
        List<ImageItem> imageItems = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.setAdd(true);
        imageItems.add(imageItem);
        return imageItems;
    }

    public void setVideo(boolean isVideo) {
        mIsVideo = isVideo;
        if (mIsVideo) {
            maxSize = 1;
        } else {
            maxSize = 9;
        }
    }

    public boolean isVideo() {
        return mIsVideo;
    }

    @Override
    public void setData(List<ImageItem> data) {
        // This public path always leaves video mode, which resets the limit to nine.
        setData(data, false);
    }

    /**
     * A null or empty list returns early and leaves the mode unchanged.
     */
    private void setData(List<ImageItem> data, boolean isVideo) {
        if (ValidationUtil.isEmpty(data)) {
            return;
        }
        setVideo(isVideo);
        if (ValidationUtil.isEmpty(getData())) {
            this.data = data;
        } else {
            // The current size counts the placeholder, hence the minus one. With 6 items plus the
            // placeholder (size 7), adding 3 gives 3+7-1=9, which equals the limit, so the
            // trailing placeholder is removed and the 3 are appended. Adding 2 gives 8, so the 2
            // are inserted at the front and the placeholder stays last.
            if (data.size() + getData().size() - 1 == maxSize) {
                getData().remove(getData().size() - 1);
                getData().addAll(data);
            } else {
                getData().addAll(0, data);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void addData(List<ImageItem> data) {
        if (ValidationUtil.isEmpty(data)) {
            return;
        }
        // Applies the same fill rule as setData, but leaves video mode alone.
        if (data.size() + getData().size() - 1 == maxSize) {
            getData().remove(getData().size() - 1);
            getData().addAll(data);
        } else {
            getData().addAll(0, data);
        }
        notifyDataSetChanged();
    }

    public void setVideoData(String videoURL, String coverURL) {
        List<ImageItem> data = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        // A cover starting with http is treated as a remote path, anything else as a local URI,
        // matching the two load branches in onBind.
        if (coverURL.startsWith("http")) {
            imageItem.setImagePath(coverURL);
        } else {
            imageItem.setImgUri(coverURL);
        }
        data.add(imageItem);
        this.videoURL = videoURL;
        this.coverURL = coverURL;
        // When only the placeholder is present, 1+1-1 equals the video limit of 1, so the cover
        // replaces the placeholder.
        setData(data, true);
    }

    /**
     * Builds a new list that skips the placeholder, so callers receive only the chosen items.
     */
    public ArrayList<ImageItem> getAlbumList() {
        List<ImageItem> imageItems = getData();
        ArrayList<ImageItem> photoBeens = new ArrayList<>();
        for (ImageItem imageItem : imageItems) {
            if (!imageItem.isAdd()) {
                photoBeens.add(imageItem);
            }
        }
        return photoBeens;
    }


    public String getVideoURL() {
        return videoURL;
    }

    public String getCoverURL() {
        return coverURL;
    }

    @Override
    public void onBind(BaseRecyclerViewViewHolder holder, ImageItem imageItem, int position) {
        ImageView iv_delete = holder.getView(R.id.iv_delete);
        ImageView iv_img = holder.getView(R.id.iv_img);
        ImageView iv_play = holder.getView(R.id.iv_play);
        TextView tv_hint = holder.getView(R.id.tv_hint);

        // The play icon is hidden first and shown again only when an image loads in video mode.
        iv_play.setVisibility(View.GONE);
        // Uses the same local-first order as PhotoViewActivity. An item with no source and no add
        // flag gets no image call at all.
        if (!ValidationUtil.isEmpty(imageItem.getImgUri())) {
            try {
                iv_img.setImageBitmap(Bimp.revitionImageSize(imageItem.getImgUri()));
                if (mIsVideo) {
                    iv_play.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (!ValidationUtil.isEmpty(imageItem.getImagePath())) {
            PICImageLoader.displayImage(imageItem.getImagePath(), iv_img);
            if (mIsVideo) {
                iv_play.setVisibility(View.VISIBLE);
            }
        } else if (imageItem.isAdd()) {
            iv_img.setImageResource(R.drawable.add_image);
        }
        tv_hint.setText(mContext.getString(R.string.upload_photo));
        tv_hint.setVisibility(imageItem.isAdd() ? View.VISIBLE : View.GONE);
        iv_delete.setVisibility(imageItem.isAdd() ? View.GONE : View.VISIBLE);
        iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by object, so the item bound here is removed even if dragging has
                // changed its position.
                getData().remove(imageItem);
                // If the list was full and had no placeholder, the last entry is still a real item
                // after the removal, so a new placeholder is appended.
                if (!mIsVideo && !getData().get(getItemCount() - 1).isAdd()) {
                    ImageItem item = new ImageItem();
                    item.setAdd(true);
                    getData().add(item);
                }
                // Deleting the video cover leaves video mode, which restores the limit of nine,
                // and adds a fresh placeholder.
                if (mIsVideo) {
                    setVideo(false);
                    ImageItem item = new ImageItem();
                    item.setAdd(true);
                    getData().add(item);
                }
                notifyDataSetChanged();
            }
        });
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageItem.isAdd()) {
                    // Returns without requesting anything when
                    // PermissionUtils.isExternalStorageManage is false.
                    if (!PermissionUtils.isExternalStorageManage(mContext)) {
                        return;
                    }

                    PermissionUtils.requestPermissions(mContext, 1000, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            new PermissionUtils.OnPermissionListener() {
                                @Override
                                public void onPermissionGranted() {
                                    // Passes the number of real items (size minus the placeholder)
                                    // together with the current limit.
                                    CameraUtil.openDialogNoCut(mContext, getData().size() - 1, maxSize);
                                }

                                @Override
                                public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {
                                    GlobalUtil
                                            .showToast(mContext.getResources().getString(R.string.tip_deny_camera_permission));
                                }
                            });

                } else if (!mIsVideo) {
                    noAddList.clear();
                    List<ImageItem> imageItems = getData();
                    for (ImageItem imageItem : imageItems) {
                        if (!imageItem.isAdd()) {
                            noAddList.add(imageItem);
                        }
                    }
                    // The adapter position also indexes noAddList, because the placeholder always
                    // sits after the real items.
                    CameraUtil.picMultiplePictures(mContext, holder.getAdapterPosition(), noAddList);
                }
            }
        });
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves from or onto the placeholder are refused, which keeps it at the end.
        if (getData().get(fromPosition).isAdd()) {
            return;
        }
        if (getData().get(toPosition).isAdd()) {
            return;
        }
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean isDragEnabled(int adapterPosition) {
        // Only real items can be dragged.
        return !getData().get(adapterPosition).isAdd();
    }

    /**
     * The video size is only stored here for callers; nothing in this adapter reads it.
     */
    public void setVideoWidth(int videoWidth) {

        mVideoWidth = videoWidth;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return VideoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        VideoHeight = videoHeight;
    }
}
