/*
 * Holds one RecyclerView item view, caches its child views by id and offers setters that return
 * the holder, so binding code can chain them. A click or long click on the whole item is
 * forwarded, with the holder's current layout position, to the listener given to the constructor.
 * Child ids passed to the full constructor get click handlers that forward to the child listener
 * in the same way. Every constructor ends in the single-view one, which installs the item
 * handlers; those handlers read the listener fields at click time, so fields assigned after it
 * still take effect.
 */
package org.zendeto.schoolapp.module.base.holder;

import android.content.Context;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.IntDef;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.zendeto.schoolapp.common.interfer.OnItemChildListener;
import org.zendeto.schoolapp.common.interfer.OnItemClickListener;
import org.zendeto.schoolapp.common.interfer.OnItemLongClickListener;
import org.zendeto.schoolapp.util.PICImageLoader;
import org.zendeto.schoolapp.util.ValidationUtil;

/**
 * ViewHolder基类
 */
public class BaseRecyclerViewViewHolder extends RecyclerView.ViewHolder {

	/**
	 * These mirror the View constants so the Visibility IntDef can list them.
	 */
	public static final int VISIBLE = View.VISIBLE;
	public static final int INVISIBLE = View.INVISIBLE;
	public static final int GONE = View.GONE;
	/**
	 * Keyed by view id. A lookup that finds nothing stores null, and null counts as a miss, so a
	 * missing id is searched again on every call.
	 */
	protected final SparseArray<View> mViews = new SparseArray<>();
	protected View mConvertView;
	private OnItemClickListener mOnItemClickListener;
	private OnItemChildListener mOnItemChildListener;
	private OnItemLongClickListener mOnItemLongClickListener;
	private Context mContext;
	private Fragment mFragment;

	public Fragment getFragment() {
		return mFragment;
	}

	public void setFragment(Fragment fragment) {
		this.mFragment = fragment;
	}

	/**
	 * Only stored and returned here; nothing in this class reads it.
	 */
	private int id;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * No child listener and no long-click listener.
	 */
	public BaseRecyclerViewViewHolder(View view, Context context,
			OnItemClickListener clickListener) {
		this(view, context, clickListener, null, null);
	}

	public BaseRecyclerViewViewHolder(
			View view,
			Context context,
			OnItemClickListener clickListener,
			OnItemLongClickListener longClickListener) {
		// Passes no child listener and no child ids.
		this(view, context, clickListener, null, longClickListener);
	}

	/**
	 * 可以指定需要点击的子控件
	 */
	public BaseRecyclerViewViewHolder(View view,
									  Context context,
									  OnItemClickListener clickListener,
									  OnItemChildListener childListener,
									  OnItemLongClickListener longClickListener,
									  @IdRes int... childIds) {
		// Must come first, as Java requires; it installs the item handlers before the listener
		// fields below are assigned.
		this(view);
		mContext = context;
		mOnItemClickListener = clickListener;
		mOnItemChildListener = childListener;
		mOnItemLongClickListener = longClickListener;
		// Each id must exist in the item layout; otherwise getView returns null and
		// setOnClickListener throws. A null or empty list adds no child handlers.
		if (childIds != null && childIds.length > 0) {
			for (int i = 0; i < childIds.length; i++) {
				getView(childIds[i]).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (mOnItemChildListener != null) {
							// The position is read when the click happens, so a recycled holder
							// reports its current position.
							mOnItemChildListener.onItemClick(view, getLayoutPosition());
						}
					}
				});
			}
		}
	}

	public BaseRecyclerViewViewHolder(View view) {
		super(view);
		mConvertView = view;
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (mOnItemClickListener != null) {
					mOnItemClickListener.onItemClick(view, getLayoutPosition());
				}
			}
		});

		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View view) {
				if (mOnItemLongClickListener != null) {
					mOnItemLongClickListener.onItemLongClick(view, getLayoutPosition());
				}
				// Always returns true, so the long press is consumed even with no listener and no
				// click follows it.
				return true;
			}
		});
	}

	/**
	 * The cast is unchecked; a wrong target type fails with ClassCastException where the result is
	 * used.
	 */
	@SuppressWarnings("unchecked")
	public <T extends View> T getView(int viewId) {
		View view = mViews.get(viewId);
		if (view == null) {
			view = mConvertView.findViewById(viewId);
			mViews.put(viewId, view);
		}
		return (T) view;
	}

	public View getConvertView() {
		return mConvertView;
	}

	/**
	 * 为ImageView设置网络资源路径
	 */
	public BaseRecyclerViewViewHolder setImg(int viewId, String url) {
		// The view must be an ImageView, or the cast throws.
		PICImageLoader.displayImage(url, ((ImageView) getView(viewId)));
		return this;
	}

	/**
	 * 为View设置背景色
	 */
	public BaseRecyclerViewViewHolder setBgColor(int viewId, int color) {
		getView(viewId).setBackgroundColor(color);
		return this;
	}

	/**
	 * 为View设置背景图
	 */
	public BaseRecyclerViewViewHolder setBgDrawable(int viewId, int drawableId) {
		getView(viewId).setBackgroundResource(drawableId);
		return this;
	}

	/**
	 * 为TextView设置文字
	 */
	public BaseRecyclerViewViewHolder setText(int viewId, String text) {
		TextView tv = getView(viewId);
		ValidationUtil.buildIsEmpty(tv, text);
		return this;
	}

	/**
	 * The int is treated as a string resource id, not as a number to display.
	 */
	public BaseRecyclerViewViewHolder setText(int viewId, int resourceId) {
		TextView tv = getView(viewId);
		tv.setText(resourceId);
		return this;
	}

	public BaseRecyclerViewViewHolder setTextSize(int viewId, int size) {
		TextView tv = getView(viewId);
		// TextView.setTextSize with a single argument uses scaled pixels (sp).
		tv.setTextSize(size);
		return this;
	}

	/**
	 * 为CheckBox设置选中状态
	 */
	public BaseRecyclerViewViewHolder setCheck(int viewId, boolean isChecked) {
		((CheckBox) getView(viewId)).setChecked(isChecked);
		return this;
	}

	/**
	 * 为View设置选中状态
	 */
	public BaseRecyclerViewViewHolder setSelect(int viewId, boolean isSelect){
		getView(viewId).setSelected(isSelect);
		return this;
	}

	@IntDef({VISIBLE, INVISIBLE, GONE})
	@Retention(RetentionPolicy.SOURCE)
	public @interface Visibility {

	}

	/**
	 * 设置View的隐藏与显示
	 */
	public BaseRecyclerViewViewHolder setVisibility(int viewId, @Visibility int visibility) {
		// A value other than the three constants matches no case and leaves the view unchanged.
		switch (visibility) {
			case VISIBLE:
				getView(viewId).setVisibility(View.VISIBLE);
				break;
			case INVISIBLE:
				getView(viewId).setVisibility(View.INVISIBLE);
				break;
			case GONE:
				getView(viewId).setVisibility(View.GONE);
				break;
		}
		return this;
	}

	public BaseRecyclerViewViewHolder setTextColor(int viewId, int color) {
		TextView tv = getView(viewId);
		tv.setTextColor(color);
		return this;
	}

	public BaseRecyclerViewViewHolder setTextChangeListener(int viewId, TextWatcher textWatcher) {
		EditText et = getView(viewId);
		// Adds a watcher rather than replacing one, so calling this on every bind of a reused
		// holder stacks watchers on the same EditText.
		et.addTextChangedListener(textWatcher);
		return this;
	}
}
