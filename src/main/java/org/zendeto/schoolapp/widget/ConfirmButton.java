/*
 * Text button that fades to half opacity while disabled and is fully opaque when enabled.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 确认按钮：不可用时变淡
 */
public class ConfirmButton extends AppCompatTextView {

    public ConfirmButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
