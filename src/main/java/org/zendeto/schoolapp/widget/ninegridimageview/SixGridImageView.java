/*
 * Lays out up to six images in three equal square columns with a 4dp gap. setImagesData rebuilds
 * the child ImageViews and hands loading and taps to the adapter, so setAdapter must come first.
 * onMeasure and onLayout size and place the children from the width alone.
 */
package org.zendeto.schoolapp.widget.ninegridimageview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.entity.common.ImageItem;
import org.zendeto.schoolapp.util.GlobalUtil;

/**
 * 图片宫格：每行 3 张，最多显示 6 张，图片的显示与点击交给 BosumNineGridAdapter
 */
public class SixGridImageView extends ViewGroup {

    private static final int COLUMN_COUNT = 3;
    private static final int MAX_COUNT = 6;
    private final int mGap = GlobalUtil.dp2px(4);
    private BosumNineGridAdapter mAdapter;
    private List<ImageItem> mImagesData = new ArrayList<>();

    public SixGridImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BosumNineGridAdapter adapter) {
        mAdapter = adapter;
    }

    /**
     * 设置图片，需先 setAdapter
     */
    public void setImagesData(List<ImageItem> list) {
        removeAllViews();
        // Null becomes an empty list, so the loop and the tap handlers never see null. The full
        // list is kept, so a tap passes every item, including those past the sixth.
        mImagesData = list == null ? new ArrayList<>() : list;
        int count = Math.min(mImagesData.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            final int index = i;
            // The index is copied into a final variable for the lambda; every cell passes the same
            // list.
            imageView.setOnClickListener(v -> mAdapter.onItemImageClick(getContext(), index, mImagesData));
            mAdapter.onDisplayImage(getContext(), imageView, mImagesData.get(i));
            addView(imageView);
        }
        requestLayout();
    }

    private int cellSize(int width) {
        // Width minus padding and two gaps, split three ways with integer division: width 330, no
        // padding and a 12 px gap give (330-24)/3 = 102.
        return (width - getPaddingLeft() - getPaddingRight() - mGap * (COLUMN_COUNT - 1)) / COLUMN_COUNT;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int size = cellSize(width);
        // Ceiling division: 4 children give (4+2)/3 = 2 rows.
        int rows = (getChildCount() + COLUMN_COUNT - 1) / COLUMN_COUNT;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY));
        }
        // Two rows of 102 with a 12 px gap measure 216; with no children the height is 0 plus
        // padding.
        int height = rows == 0 ? 0 : rows * size + (rows - 1) * mGap;
        setMeasuredDimension(width, height + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The cell size is recomputed from the laid-out width, so it matches onMeasure when that
        // width equals the measured one.
        int size = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Index 4 lands in column 1, row 1: with 102 px cells and a 12 px gap, left and top
            // are each the padding plus 114.
            int left = getPaddingLeft() + (i % COLUMN_COUNT) * (size + mGap);
            int top = getPaddingTop() + (i / COLUMN_COUNT) * (size + mGap);
            child.layout(left, top, left + size, top + size);
        }
    }
}
