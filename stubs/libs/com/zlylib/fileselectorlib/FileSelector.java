// Stand-in for the file selector library's entry (com.zlylib.fileselectorlib.FileSelector): opens FileSelectorActivity,
// which returns the chosen file as an ArrayList<EssFile> under "extra_result_selection".
package com.zlylib.fileselectorlib;

import android.app.Activity;
import android.content.Intent;

public class FileSelector {

    static final String EXTRA_FILE_TYPES = "extra_file_types";
    static final String EXTRA_SORT_TYPE = "extra_sort_type";
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";
    /** 按文件名升序 */
    public static final int BY_NAME_ASC = 0;

    private final Activity mActivity;
    private String[] mFileTypes = new String[0];
    private int mSortType = BY_NAME_ASC;
    private int mRequestCode;

    private FileSelector(Activity activity) {
        mActivity = activity;
    }

    public static FileSelector from(Activity activity) {
        return new FileSelector(activity);
    }

    /** 只选一个文件（本替身总是单选） */
    public FileSelector isSingle() {
        return this;
    }

    /** 可选的扩展名，如 "pdf"；不给则不限 */
    public FileSelector setFileTypes(String... fileTypes) {
        mFileTypes = fileTypes;
        return this;
    }

    public FileSelector setSortType(int sortType) {
        mSortType = sortType;
        return this;
    }

    public FileSelector requestCode(int requestCode) {
        mRequestCode = requestCode;
        return this;
    }

    public void start() {
        Intent intent = new Intent(mActivity, FileSelectorActivity.class);
        intent.putExtra(EXTRA_FILE_TYPES, mFileTypes);
        intent.putExtra(EXTRA_SORT_TYPE, mSortType);
        mActivity.startActivityForResult(intent, mRequestCode);
    }
}
