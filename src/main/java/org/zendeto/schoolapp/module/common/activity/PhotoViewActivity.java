/*
 * Full-screen, swipeable image viewer. initViews reads a list of ImageItem and a starting index
 * from the launching Intent. It then builds a ViewPager adapter that creates one zoomable
 * PhotoView per page and jumps to the starting page. Each page shows a local URI decoded through
 * Bimp, or else a path handed to PICImageLoader. A tap on any page or on the pager, or the back
 * key, finishes the activity with a fade.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import java.io.IOException;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.util.Bimp;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;
import org.zendeto.schoolapp.widget.photoview.PhotoView;

public class PhotoViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.vp_photo)
    ViewPager mVpPhoto;
    @BindView(R.id.pb_progress)
    ProgressBar mPbProgress;

    private List<ImageItem> list;
    private int position;

    @Override
    protected void initViews() {
        setStatusBarFullTransparent();
        setFitSystemWindow(false);
        // The index defaults to page 0 when the launcher passed none. The list extra has no
        // default, so getCount relies on the caller supplying it.
        position = getIntent().getIntExtra("album_click_position", 0);
        list = (List<ImageItem>) getIntent().getSerializableExtra("album_photo_list");
        mPbProgress.setVisibility(View.GONE);
        mVpPhoto.setOnClickListener(this);

        // Sets a 15 dp gap between pages, converted to pixels with the screen density; at density
        // 3.0 that is 45 px.
        mVpPhoto.setPageMargin((int) (getResources().getDisplayMetrics().density * 15));
        mVpPhoto.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                PhotoView imageView = new PhotoView(PhotoViewActivity.this);
                imageView.setOnClickListener(PhotoViewActivity.this);
                imageView.enable();
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The local URI takes priority over the path, and if both are empty the page stays
                // blank. A decode IOException is only printed, which also leaves that page blank.
                if (!ValidationUtil.isEmpty(list.get(position).getImgUri())) {
                    try {
                        imageView.setImageBitmap(Bimp.revitionImageSize(list.get(position).getImgUri()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (!ValidationUtil.isEmpty(list.get(position).getImagePath())) {
                    PICImageLoader.displayImage(list.get(position).getImagePath(), imageView);
                }
                // The PhotoView itself serves as the page key. isViewFromObject matches it by
                // identity, and destroyItem removes it.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object arg2) {
                container.removeView((View) arg2);
            }

            @Override
            public boolean isViewFromObject(View container, Object arg1) {
                return container == arg1;
            }

        });
        // This runs after setAdapter so the pager already has pages to move to.
        mVpPhoto.setCurrentItem(position);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled here so that it finishes with the same fade as a tap in onClick.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.photoview_main;
    }

    @Override
    public void onClick(View v) {
        finish();
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

}
