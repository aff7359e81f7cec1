/*
 * Shows a list of strings in a wrap-content PopupWindow anchored below a view, with an optional
 * coloured triangle on top. The constructor inflates the layout, binds tri_top and lv_list through
 * ButterKnife, configures the window and fills an inner adapter. Row colours come from mColor or
 * the selected-position settings, which the holder reads each time a row is drawn, so a change
 * shows on rows drawn after it.
 */
package org.zendeto.schoolapp.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.zendeto.schoolapp.R;

public class ListPopWindow {
	private PopupWindow window;
	@BindView(R.id.tri_top)
	TriangleView mTriTop;// 顶部的三角形
	@BindView(R.id.lv_list)
	ListView listView;
	private Activity mContext;
	private int xOff = 0;// 左右偏移
	private int yOff = 0;// 上下偏移
	/**
	 * The value -1 means no override colour. Any other value colours every row's text and divider
	 * and wins over selection colouring.
	 */
	private int mColor = -1;
	/**
	 * The value -1 means no highlighting. Otherwise the row at this index uses selectColor and
	 * every other row uses defulitColor.
	 */
	private int selectPosition = -1;// 选中的item的index
	private int defulitColor = 0;// 默认状态下的颜色
	private int selectColor = 0;// 选中的item的颜色

	public ListPopWindow(Activity parent, List<String> items) {
		this(parent, items, null);
	}

	public ListPopWindow(final Activity parent, List<String> items, PopupWindow.OnDismissListener onDismissListener) {
		this.mContext = parent;
		// 初始化popwindow的大小
		View view = LayoutInflater.from(parent).inflate(R.layout.popup_window_list, null);
		window = new PopupWindow(view, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// Must run before listView is used below, since the binding assigns listView and mTriTop.
		ButterKnife.bind(this, view);
		// 刷新popwindow
		window.update();
		// 初始化背景
		window.setBackgroundDrawable(new ColorDrawable());
		// Focusable with outside touch enabled, so the popup takes input and a tap outside it can
		// close it.
		window.setFocusable(true);
		window.setTouchable(true);
		window.setOutsideTouchable(true);
		window.setOnDismissListener(onDismissListener);
		MyAdapter adapter = new MyAdapter(parent);
		listView.setAdapter(adapter);
		// With null or empty items, setData returns early, so the popup opens with no rows.
		adapter.setData(items);
	}

	public void setItemClickListener(AdapterView.OnItemClickListener listener) {
		listView.setOnItemClickListener(listener);
	}

	/**
	 *
	 * @Description 关闭popwindow
	 */
	public void dismiss() {
		window.dismiss();
	}

	/**
	 * @Description 设置添加屏幕的背景透明度
	 * @param bgAlpha
	 */
	private void backgroundAlpha(float bgAlpha) {
		WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
		lp.alpha = bgAlpha;
		mContext.getWindow().setAttributes(lp);
	}

	public void setHeight(int height) {
		window.setHeight(height);
	}

	/**
	 *
	 * @Description 设置偏移量
	 */
	public void setOff(int xOff, int yOff) {
		this.xOff = xOff;
		this.yOff = yOff;
	}

	/**
	 *
	 * @Description 将popwindow展示在v布局偏移的布局下面，x_off,y_off 代表Xy轴的偏移。
	 * @param v
	 */
	public void show(View v, int x_off, int y_off) {
		window.showAsDropDown(v, x_off, y_off);
	}

	public void setTopTriColor(int color, int gravity, int margin) {
		if (null != mTriTop) {
			mTriTop.setColor(color);
			LinearLayout.LayoutParams requestParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			requestParams.gravity = gravity;
			// The margin applies only on the side named by gravity; for any other gravity, such as
			// a centred one, margin is ignored.
			if (gravity == Gravity.RIGHT) {
				requestParams.rightMargin = margin;
			}
			else if (gravity == Gravity.LEFT) {
				requestParams.leftMargin = margin;
			}
			mTriTop.setLayoutParams(requestParams);// 注意 一定要先设置颜色，再设置布局文件，否则三角形将不会被着色。
		}
	}

    /**
     * 设置列表背景
     * @param background 背景
     */
	public void setBackgroud(Drawable background){
	    if(null!=listView){
	        listView.setBackgroundDrawable(background);
        }
    }

	public void setColor(int color) {
		mColor = color;
	}

	/**
	 * Only stores the values; rows already on screen pick them up when they are next redrawn.
	 */
	public void selectPosition(int position, int defColor, int selectColor) {
		selectPosition = position;
		this.defulitColor = defColor;
		this.selectColor = selectColor;
	}

	public class MyAdapter extends ListBaseAdapter<String> {
		private Context context;

		public MyAdapter(Context mContext) {
			this.context = mContext;
		}

		@Override
		protected ListBaseHolder<String> getSpecialHolder() {
			return new MyHolder(context);
		}

		class MyHolder extends ListBaseHolder<String> {

			private TextView mTvTitle;
			View mVDivide;//下划线

			public MyHolder(Context context) {
				super(context);
			}

			@Override
			protected View initHolderView(final Context mContext) {
				View view = LayoutInflater.from(mContext).inflate(R.layout.item_popup_list, null);
				mTvTitle = (TextView) view.findViewById(R.id.tv_title);
				mVDivide = (View) view.findViewById(R.id.v_divide);
				return view;
			}

			@Override
			protected void refreshView(int position, String data) {
				// Hides the divider under the last row; for example, with 3 items only position 2
				// has none.
				if (mArrayList.size() - 1 == position) {
					mVDivide.setVisibility(View.GONE);
				}
				else {
					mVDivide.setVisibility(View.VISIBLE);
				}
				mTvTitle.setText(data);
				// When mColor is unset and no position is selected, the text colour is left as the
				// view already has it, which for a recycled row is whatever it was last given.
				if (mColor != -1) {
					mTvTitle.setTextColor(mColor);
					mVDivide.setBackgroundColor(mColor);
				}
				else if (selectPosition != -1) {
					if (selectPosition == position) {
						mTvTitle.setTextColor(selectColor);
					}
					else {
						mTvTitle.setTextColor(defulitColor);
					}
				}
			}
		}
	}
}
