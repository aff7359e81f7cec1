/*
 * Pairs a firstEn string with a list of InfoModelBean entries. Both are null until set, and the
 * getter returns the stored list itself.
 */
package org.zendeto.schoolapp.entity.user;

import java.util.List;

public class SortItem {
    private String firstEn;
    private List<InfoModelBean> infoModelList;

    public String getFirstEn() {
        return firstEn;
    }

    public void setFirstEn(String firstEn) {
        this.firstEn = firstEn;
    }

    public List<InfoModelBean> getInfoModelList() {
        return infoModelList;
    }

    public void setInfoModelList(List<InfoModelBean> infoModelList) {
        this.infoModelList = infoModelList;
    }
}
