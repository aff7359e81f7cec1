/*
 * Generic response wrapper filled by Gson; the type argument sets the element type of data.
 */
package org.zendeto.schoolapp.entity.common;

import java.util.List;

/**
 * 接口统一返回体：code 2000 且 success 为成功；data 是列表，repData 是失败时附带的对象，queryPage 是分页信息
 */
public class ResultEntity<T> {
    private int code;
    private boolean success;
    private String error;
    private List<T> data;
    /**
     * Typed as Object, so Gson yields a map, list, string, number or boolean depending on the
     * JSON, and callers must convert it.
     */
    private Object repData;
    private QueryPage queryPage;

    public int getCode() {
        return code;
    }

    /**
     * Setters on code, success, error and data let a result be built on the client as well as
     * parsed.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public Object getRepData() {
        return repData;
    }

    public QueryPage getQueryPage() {
        return queryPage;
    }

    /**
     * 分页信息
     */
    public static class QueryPage {
        private int currentPage;
        /**
         * When false, there is no page to request after currentPage.
         */
        private boolean hasNextPage;

        public int getCurrentPage() {
            return currentPage;
        }

        public boolean isHasNextPage() {
            return hasNextPage;
        }
    }
}
