/*
 * Binds LearnMapDetailsActivity's three view fields from the given root, after the base class has
 * bound its title views. unbind clears those fields and then the base bindings, and it may run
 * only once.
 */
package org.zendeto.schoolapp.module.learnMap.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity_ViewBinding;

public class LearnMapDetailsActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
	/**
	 * Becomes null in unbind, which marks the bindings as cleared.
	 */
	private LearnMapDetailsActivity target;

	public LearnMapDetailsActivity_ViewBinding(LearnMapDetailsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public LearnMapDetailsActivity_ViewBinding(LearnMapDetailsActivity target, View source) {
		super(target, source);

		this.target = target;
		target.mRvButtons = Utils.findRequiredViewAsType(source, R.id.rv_buttons, "field 'mRvButtons'", RecyclerView.class);
		target.mRvProgress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'mRvProgress'", RecyclerView.class);
		target.mIvBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'mIvBg'", ImageView.class);
	}

	@Override
	public void unbind() {
		LearnMapDetailsActivity target = this.target;
		// A second unbind throws instead of clearing twice.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvButtons = null;
		target.mRvProgress = null;
		target.mIvBg = null;

		super.unbind();
	}
}
