/*
 * Fixes the display rules of StringUtils and the input rule of MoneyTextWatcher under Robolectric,
 * since the watcher edits Android Editable text. Each assertion pairs an input with the exact
 * string a screen shows.
 */
package org.zendeto.schoolapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.text.SpannableStringBuilder;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** StringUtils' display rules and MoneyTextWatcher's input rule. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StringUtilsTest {

    @Test
    public void moneyAndNumbersAreShownAsTheScreensExpect() {
        // Zero is shown as 免费 rather than a number; other amounts drop a trailing zero decimal.
        assertEquals("免费", StringUtils.showMoney(0));
        assertEquals("12.5", StringUtils.showMoney(12.5));
        assertEquals("9999元", StringUtils.changeWan2Decimal(9999));
        // At 10000 and above the amount is divided by 10000 and kept to two decimals: 123456 gives
        // 12.3456, shown as 12.35万.
        assertEquals("12.35万", StringUtils.changeWan2Decimal(123456));
        // Single digits get a leading zero.
        assertEquals("07", StringUtils.changeTime(7));
        assertEquals("12", StringUtils.changeTime(12));
    }

    @Test
    public void phoneIsMaskedInTheMiddle() {
        // The middle four of eleven digits are masked; a six-digit input is returned unchanged.
        assertEquals("138****5678", StringUtils.maskPhone("13812345678"));
        assertEquals("123456", StringUtils.maskPhone("123456"));
    }

    @Test
    public void textChecksAndIndustryJoin() {
        assertTrue(StringUtils.isBlank("  "));
        // isBlank trims before checking, isEmpty does not.
        assertFalse(StringUtils.isEmpty("  "));
        // False as soon as any argument is empty.
        assertFalse(StringUtils.isNotEmpty("a", ""));
        assertEquals("IT/软件", StringUtils.showIndustry2("IT", "软件"));
        // An empty or null part is left out together with the slash.
        assertEquals("软件", StringUtils.showIndustry2("", "软件"));
        assertEquals("IT", StringUtils.showIndustry2("IT", null));
        assertEquals("c.png", StringUtils.removeDiagonal("a/b/c.png"));
    }

    @Test
    public void listsAndCommaStringsConvertBothWays() {
        assertEquals("a,b,c", StringUtils.list2StringWith(Arrays.asList("a", "b", "c")));
        assertEquals("", StringUtils.list2StringWith(null));
        // The trailing comma yields no empty element.
        List<String> list = StringUtils.String2List("a,b,");
        assertEquals(Arrays.asList("a", "b"), list);
        assertTrue(StringUtils.String2List("").isEmpty());
    }

    @Test
    public void moneyWatcherAddsLeadingZeroAndCutsExtraDecimals() {
        MoneyTextWatcher watcher = new MoneyTextWatcher();
        SpannableStringBuilder dot = new SpannableStringBuilder(".");
        // A lone dot becomes "0.".
        watcher.afterTextChanged(dot);
        assertEquals("0.", dot.toString());

        SpannableStringBuilder tooLong = new SpannableStringBuilder("12.345");
        watcher.afterTextChanged(tooLong);
        // Extra decimals are cut, not rounded: 12.345 keeps 12.34 with the default two digits.
        assertEquals("12.34", tooLong.toString());

        SpannableStringBuilder oneDigit = new SpannableStringBuilder("3.456");
        // With one allowed decimal, 3.456 becomes 3.4.
        new MoneyTextWatcher(1).afterTextChanged(oneDigit);
        assertEquals("3.4", oneDigit.toString());

        SpannableStringBuilder whole = new SpannableStringBuilder("100");
        watcher.afterTextChanged(whole);
        assertEquals("100", whole.toString());
    }
}
