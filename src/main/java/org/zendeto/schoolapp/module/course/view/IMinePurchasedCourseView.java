package org.zendeto.schoolapp.module.course.view;

import java.util.List;

import org.zendeto.schoolapp.entity.order.OrderEntity;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;

/**
 * description: 我购买的课程
 */

public interface IMinePurchasedCourseView extends ILoadDataView<List<OrderEntity>> {
}
