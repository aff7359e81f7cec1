/*
 * Adds a letter header above each item that starts a new group in a RecyclerView of InfoModelBean
 * rows, grouping consecutive rows with equal getFirstEn values. getItemOffsets reserves
 * mTitleHeight above group-first items, and onDraw paints a background strip and the letter into
 * that space. Both rely on isGroupFirst indexing mData by adapter position, so the list has to
 * stay in step with the adapter.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.entity.user.InfoModelBean;

/**
 * @desc 国家列表按首字母分组：每组第一项上方画出字母标题
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

	private static final int COLOR_TITLE_BG = Color.parseColor("#FFF2F2F2");
	private static final int COLOR_TITLE_FONT = Color.parseColor("#FF666666");

	private final List<InfoModelBean> mData;
	private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Rect mBounds = new Rect();
	private final int mTitleHeight;
	private final int mPaddingLeft;

	public TitleItemDecoration(Context context, List<InfoModelBean> data) {
		mData = data;
		float density = context.getResources().getDisplayMetrics().density;
		// Sizes are dp scaled by density: at density 2 the header is 60 px high, text starts 32 px
		// in and is 28 px in size.
		mTitleHeight = (int) (30 * density);
		mPaddingLeft = (int) (16 * density);
		mPaint.setTextSize(14 * density);
	}

	/**
	 * 该位置是否是一组的第一项
	 */
	private boolean isGroupFirst(int position) {
		// Positions outside the list, including NO_POSITION (-1) for a detached view, get no
		// header.
		if (position < 0 || position >= mData.size()) {
			return false;
		}
		if (position == 0) {
			return mData.get(0).getFirstEn() != null;
		}
		String current = mData.get(position).getFirstEn();
		// A null letter never starts a group, and a row whose letter equals the previous row's
		// joins that group.
		return current != null && !current.equals(mData.get(position - 1).getFirstEn());
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		outRect.set(0, isGroupFirst(position) ? mTitleHeight : 0, 0, 0);
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int left = parent.getPaddingLeft();
		int right = parent.getWidth() - parent.getPaddingRight();
		for (int i = 0; i < parent.getChildCount(); i++) {
			View child = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(child);
			if (!isGroupFirst(position)) {
				continue;
			}
			// The header sits directly above the child and its top margin, inside the offset
			// reserved by getItemOffsets.
			int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
			mPaint.setColor(COLOR_TITLE_BG);
			c.drawRect(left, bottom - mTitleHeight, right, bottom, mPaint);
			String title = mData.get(position).getFirstEn();
			mPaint.setColor(COLOR_TITLE_FONT);
			mPaint.getTextBounds(title, 0, title.length(), mBounds);
			// The baseline rises by half the free space: with a 60 px header and 20 px text bounds
			// it sits 20 px above the strip's bottom.
			c.drawText(title, left + mPaddingLeft, bottom - (mTitleHeight - mBounds.height()) / 2f, mPaint);
		}
	}
}
