/*
 * Base for search screens: a subclass supplies the results fragment, the SearchListener and,
 * optionally, a default fragment. On a normal create both fragments go into fl_content with the
 * results fragment hidden, or only the results fragment is added when there is no default. A
 * search, from the keyboard's search action or the tv_search button, hides the keyboard, swaps the
 * default fragment for the results fragment and passes the text to the listener. onReCreate
 * assigns nothing, so after a recreate defaultFragment and mFragment stay null and searches skip
 * the fragment swap.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.common.interfer.SearchListener;
import org.zendeto.schoolapp.module.base.activity.BaseActivity;
import org.zendeto.schoolapp.util.CommonUtil;

public abstract class BaseSimpleSearchActivity extends BaseActivity {
    @BindView(R.id.et_search)
    protected EditText mEtSearch;
    @BindView(R.id.iv_clear)
    protected ImageView mIvClear;
    private SearchListener mSearchListener;
    private Fragment mFragment;
    private Fragment defaultFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onReCreate(Bundle savedInstanceState) {

    }

    /**
     * Both fragments are added and the results fragment is hidden in the same transaction, so it
     * is never shown before the first search. getFragment must return a fragment because it is
     * added in both branches.
     */
    @Override
    protected void onNormalCreate() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        defaultFragment = getDefaultFragment();
        mFragment = getFragment();
        if (defaultFragment != null) {
            fragmentTransaction.add(R.id.fl_content, defaultFragment);
            fragmentTransaction.add(R.id.fl_content, mFragment);
            fragmentTransaction.hide(mFragment).commit();
        } else {
            fragmentTransaction.add(R.id.fl_content, mFragment).commit();
        }
    }

    @Override
    protected int setResLayoutId() {
        return R.layout.activity_common_simple_search;
    }

    @Override
    protected void initViews() {
        // The listener is fetched once here; later searches keep using this instance.
        mSearchListener = getSearchListener();
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_SEARCH starts a search; returning false for other actions leaves
                // them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    processSearch(mEtSearch.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    protected abstract Fragment getFragment();

    protected void processSearch(String searchKey) {
        // 隐藏软键盘
        CommonUtil.hideSoftInput(BaseSimpleSearchActivity.this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // With no default fragment the results fragment is already the only visible one, so no
        // transaction is committed. Repeated searches repeat the hide and show, which changes
        // nothing after the first.
        if (defaultFragment != null) {
            transaction.hide(defaultFragment);
            transaction.show(mFragment).commit();
        }
        // If getSearchListener returned null, a search only hides the keyboard and switches
        // fragments.
        if (mSearchListener != null) {
            mSearchListener.onSearch(searchKey);
        }
    }

    protected abstract SearchListener getSearchListener();

    /**
     * Returning null, as here, selects the single-fragment layout in onNormalCreate and
     * processSearch.
     */
    protected Fragment getDefaultFragment() {
        return null;
    }

    @OnClick(R.id.tv_search)
    public void onSearch() {
        processSearch(mEtSearch.getText().toString());
    }

    @OnClick(R.id.iv_back)
    public void onBack() {
        finish();
    }

    @OnClick(R.id.iv_clear)
    public void onClear() {
        // Setting empty text fires onTextChange with an empty value, which hides the clear icon.
        mEtSearch.setText("");
    }

    @OnTextChanged(R.id.et_search)
    public void onTextChange(CharSequence e) {
        // Empty text hides the clear icon; non-empty text leaves its visibility as it was.
        if ("".contentEquals(e)) {
            mIvClear.setVisibility(View.GONE);
        }
    }

}
