/*
 * Fixes the rules of several utility classes, one test per group: emptiness and format checks,
 * date parsing and relative time, number and text formatting, file types by extension, version
 * comparison and update checks, and click throttling. Robolectric supplies the Android context and
 * View instances that the version and click checks need.
 */
package org.zendeto.schoolapp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.google.gson.Gson;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.zendeto.schoolapp.entity.common.VersionInfoEntity;
import org.zendeto.schoolapp.util.version.UpdataUtils;

/** The rules of the utilities the core layer brought in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UtilRulesTest {

    @Test
    public void emptinessAndFormatChecks() {
        // A whitespace-only string counts as empty here, unlike StringUtils.isEmpty.
        assertTrue(ValidationUtil.isEmpty(" "));
        assertTrue(ValidationUtil.isEmpty(Collections.emptyList()));
        assertTrue(ValidationUtil.isEmpty(new HashMap<>()));
        assertFalse(ValidationUtil.isEmpty(Arrays.asList("a")));
        assertTrue(ValidationUtil.allEmpty(null, ""));
        assertFalse(ValidationUtil.allEmpty("", "x"));
        assertEquals("", ValidationUtil.replaceEmpty(null));

        assertTrue(ValidatorUtil.isMobile("13812345678"));
        // A second digit of 2 is not a mobile prefix, and ten digits are too few.
        assertFalse(ValidatorUtil.isMobile("12812345678"));
        assertFalse(ValidatorUtil.isMobile("1381234567"));
        assertTrue(ValidatorUtil.isUrl("https://example.org/a?b=1"));
        // An IP address with a port is accepted as a URL.
        assertTrue(ValidatorUtil.isUrl("http://127.0.0.1:18089/x"));
        assertFalse(ValidatorUtil.isUrl("课程"));
        assertFalse(ValidatorUtil.isUrl(null));
    }

    @Test
    public void datesParseFormatAndCountDown() {
        // The seconds are cut off; text that does not parse is returned as it came.
        assertEquals("2020-05-01 10:00", DateUtils.strWithoutSecond("2020-05-01 10:00:30"));
        assertEquals("not a date", DateUtils.strWithoutSecond("not a date"));
        assertNull(DateUtils.string2Date("bad", DateUtils.PATTERN_DATE_TIME));
        // Unparseable input gives 0 rather than throwing; a countdown to a past time is also 0.
        assertEquals(0, DateUtils.convertTime2long("bad"));
        assertEquals(0, DateUtils.drawTimeTimer("2000-01-01 00:00:00"));

        long now = System.currentTimeMillis();
        String fmt = DateUtils.PATTERN_DATE_TIME;
        // Ten seconds ago shows as 刚刚; the extra second on the next two cases keeps the gap above
        // five minutes and three hours after formatting drops the milliseconds.
        assertEquals("刚刚", DateUtils.changeFormatTime(DateUtils.date2String(now - 10_000, fmt)));
        assertEquals("5分钟前", DateUtils.changeFormatTime(DateUtils.date2String(now - 5 * 60_000 - 1000, fmt)));
        assertEquals("3小时前", DateUtils.changeFormatTime(DateUtils.date2String(now - 3 * 3600_000 - 1000, fmt)));
        // A date this old is shown as the day only.
        assertEquals("2020-05-01", DateUtils.changeFormatTime("2020-05-01 10:00:00"));
    }

    @Test
    public void numbersAndTextFromTheServer() {
        // Up to two decimals with trailing zeros dropped: 12.0 gives 12 and 12.345 gives 12.35.
        assertEquals("12", CommonUtil.formatDoubleNumber(12.0));
        assertEquals("12.35", CommonUtil.formatDoubleNumber(12.345));
        assertEquals("0.5", CommonUtil.formatDoubleNumber(0.5));
        // A literal backslash followed by n becomes a real line break.
        assertEquals("a\nb", CommonUtil.changeLine("a\\nb"));
        assertEquals("粗体", CommonUtil.getTextByHtml("<b>粗体</b>"));
    }

    @Test
    public void resourceTypesFollowTheExtension() {
        // The extension comes from the last dot of the file name, so the dot in folder a.b is
        // ignored and a name without a dot gives "".
        assertEquals("pdf", OpenFileUtil.getFileExtension("/sdcard/a.b/c.pdf"));
        assertEquals("", OpenFileUtil.getFileExtension("/sdcard/a.b/readme"));
        // The query string is not part of the extension.
        assertEquals("jpg", OpenFileUtil.getFileExtension("http://h/x/y.jpg?w=100"));
        // The extension check ignores case.
        assertTrue(FileUtils.checkImageResource("http://h/x/Y.JPG"));
        assertFalse(FileUtils.checkImageResource("http://h/x/y.mp4"));
        assertTrue(FileUtils.checkVideoResoucre("http://h/x/y.mp4"));
        assertFalse(FileUtils.checkVideoResoucre("http://h/x/y.pdf"));
    }

    @Test
    public void versionsCompareBySegmentAndUpdateOnlyWhenNewer() {
        // Segments compare as numbers, so 10 beats 9, and a missing segment counts as 0, making
        // 1.2 equal 1.2.0.
        assertEquals(1, UpdataUtils.compareVersion("1.2.10", "1.2.9"));
        assertEquals(0, UpdataUtils.compareVersion("1.2", "1.2.0"));
        assertEquals(-1, UpdataUtils.compareVersion("1.9", "2.0"));

        GlobalUtil.mContext = RuntimeEnvironment.getApplication();
        String installed = UpdataUtils.getVersionName(GlobalUtil.mContext);
        // When getVersionName gives null, "0" stands in as the installed version for the
        // same-version case.
        VersionInfoEntity same = new Gson().fromJson("{\"appVersion\":\"" + (installed == null ? "0" : installed) + "\"}", VersionInfoEntity.class);
        VersionInfoEntity newer = new Gson().fromJson("{\"appVersion\":\"999.0\"}", VersionInfoEntity.class);
        assertFalse(UpdataUtils.hasNewVersion(same));
        assertTrue(UpdataUtils.hasNewVersion(newer));
        // No version info means no update.
        assertFalse(UpdataUtils.hasNewVersion(null));
    }

    @Test
    public void secondClickWithinTheIntervalIsIgnored() {
        View button = new View(RuntimeEnvironment.getApplication());
        View other = new View(RuntimeEnvironment.getApplication());
        // The first click on a view passes, a second within 4000 ms is rejected, another view is
        // tracked on its own, and an interval of 0 never rejects.
        assertFalse(AntiShakeUtils.isInvalidClick(button, 4000));
        assertTrue(AntiShakeUtils.isInvalidClick(button, 4000));
        assertFalse(AntiShakeUtils.isInvalidClick(other, 4000));
        assertFalse(AntiShakeUtils.isInvalidClick(button, 0));
    }
}
