/*
 * Fills six view fields of CourseLaunchLotteryDialog from the dialog's layout and wires four click
 * targets: rl_layout closes, cfb_ok confirms, tv_add calls tv_subtract, and tv_subtract calls
 * tv_add. Each target view is kept in its own field so unbind can detach its listener. unbind also
 * nulls the six fields and throws if the bindings were already cleared.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import org.zendeto.schoolapp.R;

public class CourseLaunchLotteryDialog_ViewBinding implements Unbinder {
  private CourseLaunchLotteryDialog target;

  private View rlLayoutView;

  private View cfbOkView;

  private View tvAddView;

  private View tvSubtractView;

  public CourseLaunchLotteryDialog_ViewBinding(CourseLaunchLotteryDialog target) {
    // The ids must be present in the window's view tree at this point, or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  public CourseLaunchLotteryDialog_ViewBinding(final CourseLaunchLotteryDialog target,
      View source) {
    this.target = target;

    View view;
    target.rv_prize_list = Utils.findRequiredViewAsType(source, R.id.rv_prize_list, "field 'rv_prize_list'", RecyclerView.class);
    target.tv_prize_name = Utils.findRequiredViewAsType(source, R.id.tv_prize_name, "field 'tv_prize_name'", TextView.class);
    target.tv_prize_time = Utils.findRequiredViewAsType(source, R.id.tv_prize_time, "field 'tv_prize_time'", TextView.class);
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.cl_layout = Utils.findRequiredViewAsType(source, R.id.cl_layout, "field 'cl_layout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_layout, "method 'onIv_close'");
    rlLayoutView = view;
    // DebouncingOnClickListener ignores taps that follow too quickly after an accepted one, so a
    // fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIv_close();
      }
    });
    view = Utils.findRequiredView(source, R.id.cfb_ok, "method 'onCfb_ok'");
    cfbOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCfb_ok();
      }
    });
    // Ids and method names cross here: the view with id tv_add triggers the method tv_subtract,
    // and the view tv_subtract triggers tv_add, matching the dialog's @OnClick annotations.
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'tv_subtract'");
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_subtract();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_subtract, "method 'tv_add'");
    tvSubtractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_add();
      }
    });
  }

  @Override
  public void unbind() {
    CourseLaunchLotteryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_prize_list = null;
    target.tv_prize_name = null;
    target.tv_prize_time = null;
    target.tv_state = null;
    target.tv_num = null;
    target.cl_layout = null;

    // Removing each listener releases the anonymous listeners' hold on the dialog captured as
    // target.
    rlLayoutView.setOnClickListener(null);
    rlLayoutView = null;
    cfbOkView.setOnClickListener(null);
    cfbOkView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    tvSubtractView.setOnClickListener(null);
    tvSubtractView = null;
  }
}
