/*
 * Lists sign records in a vertical RecyclerView, one row per SignNoteEntity, showing its
 * attendance name and two counts against the total. The adapter is created in initView, and
 * setData writes into that adapter, so initView must have run before setData.
 */
package org.zendeto.schoolapp.widget.dialog;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.course.SignNoteEntity;
import org.zendeto.schoolapp.module.base.adapter.BaseSimpleRecyclerViewAdapter;
import org.zendeto.schoolapp.module.base.holder.BaseRecyclerViewViewHolder;

/**
 * 签到记录弹窗：每次点名的签到、签退人数
 */
public class CourseSignNoteDialog extends BaseDialog {

    private BaseSimpleRecyclerViewAdapter<SignNoteEntity> mAdapter;

    public CourseSignNoteDialog(Context context) {
        super(context);
    }

    @Override
    protected int getContentResId() {
        return R.layout.dialog_course_sign_note;
    }

    @Override
    protected void initView() {
        RecyclerView rvList = findViewById(R.id.rv_list);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        // Both counts share getSumNum as the denominator: an entity with 8 signed in, 5 signed out
        // and 30 in total shows 签到：8/30 and 签退：5/30.
        mAdapter = new BaseSimpleRecyclerViewAdapter<SignNoteEntity>(mContext, R.layout.item_course_sign_note) {
            @Override
            public void onBind(BaseRecyclerViewViewHolder holder, SignNoteEntity entity, int position) {
                holder.setText(R.id.tv_name, entity.getAttendanceName())
                        .setText(R.id.tv_sign_in, "签到：" + entity.getSignInNum() + "/" + entity.getSumNum())
                        .setText(R.id.tv_sign_out, "签退：" + entity.getSignOutNum() + "/" + entity.getSumNum());
            }
        };
        rvList.setAdapter(mAdapter);
    }

    /**
     * 在 show 之后调用
     */
    public void setData(List<SignNoteEntity> list) {
        // mAdapter is null until initView runs, so an earlier call throws NullPointerException.
        mAdapter.setData(list);
    }
}
