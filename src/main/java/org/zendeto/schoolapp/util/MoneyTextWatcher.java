/*
 * Keeps an editable money amount well formed as the user types: a lone "." becomes "0.", and any
 * digits beyond the allowed number of decimal places are cut off.
 */
package org.zendeto.schoolapp.util;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 金额输入监听：单独输入"."时补"0"，并限制小数位数
 */
public class MoneyTextWatcher implements TextWatcher {
	/**
	 * Number of digits allowed after the decimal point. With 0, a trailing "." is still kept,
	 * because the cut starts just after the point.
	 */
	private int decimalDigits = 2;
	
	public MoneyTextWatcher() {
		
	}
	
	public MoneyTextWatcher(int decimalDigits){
		this.decimalDigits = decimalDigits;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	@Override
	public void afterTextChanged(Editable s) {
		// The trim means a "." with surrounding spaces also triggers the insert, and the "0" goes
		// at index 0, before any leading space.
		if (s.toString().trim().equals(".")) {
            s.insert(0, "0");
        }
        if (s.toString().contains(".")) {
            // 超出小数位数的部分删除
            if (s.length() - 1 - s.toString().indexOf(".") > decimalDigits) {
                s.delete(s.toString().indexOf(".") + decimalDigits+1,
                        s.toString().length());
            }
        }
	}

}
