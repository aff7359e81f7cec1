/*
 * Text field whose input filter rejects UTF-16 surrogate characters and characters in the
 * OTHER_SYMBOL category, which together cover most emoji.
 */
package org.zendeto.schoolapp.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * 不能输入表情的输入框，可限制长度
 */
public class NoEmojiEditText extends AppCompatEditText {

    private static final InputFilter EMOJI_FILTER = (source, start, end, dest, dstart, dend) -> {
        for (int i = start; i < end; i++) {
            int type = Character.getType(source.charAt(i));
            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // Returning "" drops the whole inserted chunk, so pasting "ok" followed by one
                // emoji inserts nothing. Returning null keeps the input unchanged.
                return "";
            }
        }
        return null;
    };

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces every filter, including any length limit set from XML; setLength adds a length
        // limit back.
        setFilters(new InputFilter[]{EMOJI_FILTER});
    }

    /**
     * 设置最大输入长度
     */
    public void setLength(int maxLength) {
        setFilters(new InputFilter[]{EMOJI_FILTER, new InputFilter.LengthFilter(maxLength)});
    }
}
