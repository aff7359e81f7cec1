/*
 * Contract for the income screen: paged loading of income history entries through ILoadDataView,
 * plus one callback that fills the summary details.
 */
package org.zendeto.schoolapp.module.share.view;

import java.util.List;

import org.zendeto.schoolapp.entity.share.IncomeHistoryEntity;
import org.zendeto.schoolapp.entity.share.IncomeInfoEntity;
import org.zendeto.schoolapp.module.base.view.ILoadDataView;

public interface IMineIncomeView extends ILoadDataView<List<IncomeHistoryEntity>> {

    void setDetails(IncomeInfoEntity incomeInfoEntity);
}
