/*
 * Shows a searchable, letter-indexed list of countries and regions and returns the tapped entry to
 * whoever started this screen. initViews asks SelectCountryPresenter for the list and wires up the
 * RecyclerView, SortAdapter and WaveSideBar. The list arrives in getCountryInfoPhoneListSuccess,
 * which keeps it as the full data set that the search box works from. Typing swaps the adapter
 * between that full list and a one-item match list, and a tap ends the screen with RESULT_OK.
 */
package org.zendeto.schoolapp.module.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnTextChanged;

import java.util.ArrayList;
import java.util.List;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.entity.user.InfoModelBean;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;
import org.zendeto.schoolapp.module.user.adapter.SortAdapter;
import org.zendeto.schoolapp.module.user.presenter.SelectCountryPresenter;
import org.zendeto.schoolapp.module.user.view.SelectCountryView;
import org.zendeto.schoolapp.util.StringUtils;
import org.zendeto.schoolapp.util.TitleItemDecoration;
import org.zendeto.schoolapp.widget.WaveSideBar;

/**
 * 功能描述：选择国家地区
 */

public class SelectCountryRegionActivity extends BaseTitleActivity implements SortAdapter.OnItemClickListener, SelectCountryView {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.sb_list)
    WaveSideBar mSbList;
    private SelectCountryPresenter mSelectCountryPresenter;
    private LinearLayoutManager manager;
    SortAdapter mSortAdapter;
    /**
     * Full list from the presenter; it stays null until the first successful load.
     */
    private List<InfoModelBean> data1;
    /**
     * Reused one-item list that holds the current exact search match.
     */
    private List<InfoModelBean> data2 = new ArrayList<>();
    private boolean ItemDecoration = false;

    @Override
    protected void initToolbar() {
        super.initToolbar();
        setTitle("选择国家和地区");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_select_country_region;
    }

    @Override
    protected void initViews() {
        super.initViews();
        mSelectCountryPresenter = new SelectCountryPresenter(this);
        mSelectCountryPresenter.getCountryInfoPhoneList("");
        // Jumps the list to the first entry under the touched letter; a position of -1 means no
        // entry starts with it, so nothing scrolls.
        mSbList.setOnTouchLetterChangeListener(str -> {
            // 该字母首次出现的位置
            int position = mSortAdapter.getPositionForSection(str.charAt(0));
            if (position != -1) {
                manager.scrollToPositionWithOffset(position, 0);
            }
        });
        manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mRvList.setLayoutManager(manager);
        // Starts with no data; setList fills it once the presenter replies.
        mSortAdapter = new SortAdapter(this, null, R.layout.item_address_book);
        mRvList.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(String text) {
        Intent intent = new Intent();
        // The tapped item's text goes back under the "country_code" extra, and setResult delivers
        // it to the screen that started this one for a result.
        intent.putExtra("country_code", text);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void getCountryInfoPhoneListSuccess(List<InfoModelBean> data) {
        data1 = data;
        // Section headers are drawn from the same loaded list that the adapter shows.
        mRvList.addItemDecoration(new TitleItemDecoration(this, data));
        ItemDecoration = true;
        setList(data);

    }

    private void setList(List<InfoModelBean> data){
        mSortAdapter.setData(data);
    }

    @OnTextChanged(R.id.et_search)
    public void et_search(CharSequence charSequence) {
        String search = charSequence.toString();
        if (data1 == null) {
            return;
        }
        // Only an exact match on the getNameCn value counts, so typing 中 does not match 中国. When
        // nothing matches, setList is not called and the list keeps what it last showed: either
        // the full list or an earlier single match.
        if (!StringUtils.isEmpty(search)) {
            // Until the list has loaded, data1 is null, and typing before then is ignored above.
            for (InfoModelBean bean : data1) {
                String code = bean.getNameCn();
                if (!TextUtils.isEmpty(code) && code.equals(search)) {
                    data2.clear();
                    data2.add(bean);
                    setList(data2);
                    break;
                }
            }
        } else {
            // An empty search box restores the full list.
            setList(data1);
        }
    }

}
