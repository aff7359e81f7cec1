/*
 * Shows a list of courses with a title row in second place, so it reports one more row than it
 * holds courses and shifts later rows back by one. getItemCount, getItemViewType and
 * onBindViewHolder share this mapping: row 1 is view type 1 and binds no course. Every other row
 * is type 0 and gets a course card.
 */
package org.zendeto.schoolapp.module.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.CourseEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;
import org.zendeto.schoolapp.module.course.utils.CourseUtil;
import org.zendeto.schoolapp.util.PICImageLoader;

/**
 * @Description: 专栏列表，第二个位置为标题
 */

public class HomeTopicsAdapter extends BaseRecyclerViewAdapter<CourseEntity, BaseRecyclerViewViewHolder> {

  public HomeTopicsAdapter(Context mContext) {
    // Starts with no data and passes two layout ids, one for each of the two view types this
    // adapter returns.
    super(mContext, null, new int[] {R.layout.item_home_topics, R.layout.item_home_topics_title});
  }

  @Override
  protected BaseRecyclerViewViewHolder getHolder(View v) {
    return new BaseRecyclerViewViewHolder(v);
  }

  @Override
  public void onBindViewHolder(BaseRecyclerViewViewHolder holder, int position) {
    // Maps rows to data. With three courses there are four rows: row 0 binds course 0, row 1 is
    // the title with null, and rows 2 and 3 bind courses 1 and 2 through position - 1.
    if (getItemCount() == 1) {
      onBind(holder, null, position);
    } else if (position == 0) {
      onBind(holder, data.get(position), position);
    } else if (position == 1) {
      onBind(holder, null, position);
    } else {
      onBind(holder, data.get(position - 1), position);
    }
  }

  @Override
  public void onBind(BaseRecyclerViewViewHolder holder, CourseEntity courseEntity, int position) {
    // Only course rows are filled, which is why a null course can be passed for the title row.
    if (getItemViewType(position) == 0) {
      if ("免费".equals(courseEntity.getCoursePayType())) {
        holder.setText(R.id.tv_currency, "").setText(R.id.tv_money, "免费");
      } else {
        holder.setText(R.id.tv_currency, "¥").setText(R.id.tv_money, CourseUtil.getCoursePayAmount(courseEntity));
      }

      holder.setText(R.id.tv_title, courseEntity.getCourseName());
      if (courseEntity.getCourseStat() != null){
        holder.setText(R.id.tv_played_count, courseEntity.getCourseStat().getCourseWatchCount() + "次播放");
      }
      PICImageLoader.displayImage(courseEntity.getCourseErectCoverUrl(), (ImageView) holder.getView(R.id.iv_cover));
      holder.itemView.setOnClickListener(v -> CourseUtil.startCourseDetailsActivity(mContext, courseEntity));
    }
  }

  @Override
  public int getItemCount() {
    // An empty list shows no title row either; otherwise one extra row is added for the title.
    if (super.getItemCount() < 1) {
      return 0;
    } else {
      return super.getItemCount() + 1;
    }
  }

  @Override
  public int getItemViewType(int position) {
    if (getItemCount() == 1 || position == 1) {
      return 1;
    } else {
      return 0;
    }
  }
}
