/*
 * Displays agreement text in a TextView under a title. start puts the title and agreement into the
 * intent, and initViews reads them back after super.initViews. Nothing is checked, so a missing
 * extra gives a null title and empty text.
 */
package org.zendeto.schoolapp.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import org.zendeto.schoolapp.R;
import org.zendeto.schoolapp.module.base.activity.BaseTitleActivity;

public class AgreementActivity extends BaseTitleActivity {

    private String mTitle;
    private String mAgreement;

    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    public static void start(Context context, String title, String agreement) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("agreement", agreement);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        mTitle = getIntent().getStringExtra("title");
        mAgreement = getIntent().getStringExtra("agreement");
        setTitle(mTitle);
        mTvAgreement.setText(mAgreement);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_agreement;
    }

}
