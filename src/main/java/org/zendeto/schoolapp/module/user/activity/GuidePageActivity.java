/*
 * Runs the first-launch guide, built from a ViewPager of image pages, a RadioGroup of page dots
 * and an enter button. The pages come from two resource arrays. The dots and the pager are kept in
 * step in both directions, and the enter button is shown only on the last page. Tapping enter
 * records in preferences that the guide was shown, opens MainActivity and closes this screen.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.module.main.activity.MainActivity;
import org.zendeto.schoolapp.util.GlobalUtil;
import org.zendeto.schoolapp.util.IntentUtil;
import org.zendeto.schoolapp.util.SharePreferenceUtil;

public class GuidePageActivity extends BaseActivity {
    @BindView(R.id.vp)
    ViewPager mViewPager;

    @BindView(R.id.rg)
    RadioGroup mRadioGroup;

    @BindView(R.id.tv_enter)
    TextView mTvEnter;

    /**
     * Holds one inflated view per page position so that destroyItem can remove it. With five
     * slots, the pager can hold at most five pages.
     */
    private View[] viewList = new View[5];

    @Override
    protected void initViews() {
        // Both arrays are copied into plain int arrays of resource ids and recycled right away, as
        // a TypedArray must be returned once read. An entry that is not a resource gives 0.
        TypedArray titleImgs = getResources().obtainTypedArray(R.array.guide_title_imgs);
        TypedArray imgs = getResources().obtainTypedArray(R.array.guide_imgs);
        int titleLen = titleImgs.length();
        int imgsLen = imgs.length();
        int[] titleImgArr = new int[titleLen];
        int[] imgsArr = new int[imgsLen];
        for (int i = 0; i < titleLen; i++) {
            int resourceId = titleImgs.getResourceId(i, 0);
            titleImgArr[i] = resourceId;
        }
        titleImgs.recycle();

        for (int i = 0; i < imgsLen; i++) {
            int resourceId = imgs.getResourceId(i, 0);
            imgsArr[i] = resourceId;
        }
        imgs.recycle();

        // The page count comes from guide_imgs, so guide_title_imgs needs at least as many
        // entries, or titleImgArr[position] goes out of range.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = GlobalUtil.inflate(R.layout.view_guide_page, container);
                container.addView(view);
                viewList[position] = view;
                ImageView ivTitle = (ImageView) GlobalUtil.$(view, R.id.iv_title);
                ImageView iv = (ImageView) GlobalUtil.$(view, R.id.iv);
                ivTitle.setImageResource(titleImgArr[position]);
                iv.setImageResource(imgsArr[position]);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(viewList[position]);
            }

            @Override
            public int getCount() {
                return imgsArr.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity check works because instantiateItem returns the page view itself as
                // the key.
                return view == object;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Assumes the RadioGroup has a RadioButton child at each page index.
                RadioButton child = (RadioButton) mRadioGroup.getChildAt(position);
                child.setChecked(true);
                // With four images, for example, the enter button appears only at position 3 and
                // hides again when swiping back.
                if (position == imgsArr.length - 1) {
                    mTvEnter.setVisibility(View.VISIBLE);
                } else {
                    mTvEnter.setVisibility(View.GONE);
                }
            }
        });
        // Maps the checked button back to its index among the group's children and turns the pager
        // to that page.
        mRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            int index = group.indexOfChild(group.findViewById(checkedId));
            mViewPager.setCurrentItem(index);
        });
    }

    @OnClick(R.id.tv_enter)
    public void onEnter() {
        // Saves showedGuidePage as true, then opens MainActivity and finishes, so pressing back
        // does not return to the guide.
        SharePreferenceUtil.put("showedGuidePage", true);
        IntentUtil.showIntent(this, MainActivity.class);
        finish();
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_guide_page;
    }
}
