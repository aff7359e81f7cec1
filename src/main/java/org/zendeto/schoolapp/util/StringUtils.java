/*
 * Static helpers turn raw strings and numbers into display text, check form input, and convert
 * sizes, character widths, encodings and lists. Most display helpers put a placeholder (暂无, 必填, 必选
 * or an empty string) in place of null or empty input, and they rely on the isEmpty and isBlank
 * checks defined here. The validation helpers report the first failing field with
 * GlobalUtil.showToast and return false, so the user sees one message at a time. Money and count
 * helpers scale the value, then hand formatting to CommonUtil.formatDoubleNumber. The class has no
 * mutable state; its only fields are two patterns compiled once.
 */
package org.zendeto.schoolapp.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.zendeto.schoolapp.R;

/**
 * 字符串工具类
 */
public class StringUtils {

    /**
     * Used with matches(), so the whole string must end in one of these words, with or without a
     * dot: "a/b.png" and "apng" match, but "a/b.png?x=1" does not. This pattern is case-sensitive,
     * so "B.PNG" fails.
     */
    private static final Pattern IMG_URL = Pattern.compile(".*?(gif|jpeg|png|jpg|bmp)");
    /**
     * Same whole-string rule as IMG_URL, but case-insensitive, so "clip.MP4" matches.
     */
    private static final Pattern VIDEO_URL = Pattern.compile(".*?(wmv|rm|rmvb|mpg|mpeg|3gp|mov|mp4|m4v|avi|mkv|flv)", Pattern.CASE_INSENSITIVE);

    /**
     * The constructor throws, so even a reflective instantiation fails.
     */
    private StringUtils() {
        throw new RuntimeException("StringUtils cannot be initialized!");
    }

    /**
     * 根据比例计算高，照片尺寸为555*465类型
     * 
     * @param photoSize 照片原始尺寸
     * @param displayWidth 显示的宽
     * @return 显示的高
     */
    public static int calcPhotoHeight(String photoSize, int displayWidth) {
        // -1 is returned when there is no '*' or either side is not an integer. For example,
        // "555*465" at width 300 gives 465 * (300 / 555.0) = 251.35, which truncates to 251.
        int height = -1;
        int i = photoSize.indexOf("*");
        if (i != -1) {
            try {
                int w = Integer.parseInt(photoSize.substring(0, i));
                int h = Integer.parseInt(photoSize.substring(i + 1));
                // The width ratio is computed in float, so a display width smaller than the photo
                // width still scales correctly instead of becoming 0.
                height = (int) (h * (displayWidth * 1.0f / w));
            } catch (NumberFormatException e) {
                Logger.e(e.toString());
            }
        }
        return height;
    }

    /**
     * 显示数据
     * 
     * @param data
     * @return
     */
    public static String showData(String data) {
        if (isEmpty(data)) {
            return "暂无";
        } else {
            return data;
        }
    }

    /**
     * 显示数据
     * 
     * @param data
     * @return
     */
    public static String showRequired(String data) {
        if (isEmpty(data)) {
            return "必填";
        } else {
            return data;
        }
    }

    /**
     * 显示数据
     * 
     * @param data
     * @return
     */
    public static String showRequiredChoose(String data) {
        if (isEmpty(data)) {
            return "必选";
        } else {
            return data;
        }
    }


    /**
     * 显示数据
     * 
     * @param data
     * @return
     */
    public static String showData2(String data) {
        if (isEmpty(data)) {
            return "";
        } else {
            return data;
        }
    }

    /**
     * 显示数据：陈 **
     * 
     * @param data
     * @return
     */
    public static String showEncodeName(String data) {
        String dataStr = "";
        if (isEmpty(data)) {
            dataStr = "暂无";
        } else {
            // Keeps only the first UTF-16 char and hides the rest, so "Ab" becomes "A **" whatever
            // the original length.
            dataStr = data.substring(0, 1) + " **";
        }
        return dataStr;
    }

    /**
     * 显示数据：免费
     * 
     * @param data
     * @return
     */
    public static String showMoney(double data) {
        String dataStr = "";
        // Only an exact 0 gets the free label; 0.001 is formatted as a number.
        if (data == 0) {
            dataStr = "免费";
        } else {
            dataStr = CommonUtil.formatDoubleNumber(data);
        }
        return dataStr;
    }


    /**
     * 显示行业
     * 
     * @param industry
     * @param subIndustry
     * @return
     */
    public static String showIndustry(String industry, String subIndustry) {
        String show = "";
        // industry uses isEmpty but subIndustry uses isBlank. With an empty industry and a sub of
        // "  ", the placeholder is returned; with industry "x" and sub "  ", the result is "x/  ".
        if (isEmpty(industry) && isBlank(subIndustry)) {
            show = "暂无";
        } else if (isEmpty(industry)) {
            show = subIndustry;
        } else if (isEmpty(subIndustry)) {
            show = industry;
        } else {
            show = industry + "/" + subIndustry;
        }
        return show;
    }
    
    /**
     * The company label is chosen only when the first pair is empty or blank and the second pair
     * has content; every other case gives the representative label. This mirrors the pair that
     * showIndustry3 (four arguments) displays.
     */
    public static String setIndustryTitle(String industry, String subIndustry,String industry2, String subIndustry2){
    	String title = "";
    	if (isEmpty(industry) && isBlank(subIndustry)) {
    		if (isEmpty(industry2) && isBlank(subIndustry2)) {
        		title = "代表行业";
        	} else {
        		title = "公司行业";
        	}
        } else {
        	title = "代表行业";
        }
    	return title;
    }
    
    /**
     * Falls back to the second pair only when the first pair is empty. Within the chosen pair, the
     * nested branches reduce to this: a non-empty sub wins, otherwise the industry. So ("教育","培训")
     * gives "培训" and ("教育","") gives "教育".
     */
    public static String showIndustry3(String industry, String subIndustry,String industry2, String subIndustry2) {
        String show = "";
        if (isEmpty(industry) && isBlank(subIndustry)) {
        	if (isEmpty(industry2) && isBlank(subIndustry2)) {
        		show = "暂无";
        	} else {
        		// Both inner branches return subIndustry2 whenever it is non-empty, so industry2
        		// is used only when subIndustry2 is empty.
        		if (isEmpty(industry2) || isEmpty(subIndustry2)) {
        			if (isEmpty(subIndustry2)) {
        				show = industry2;
        			} else {
        				show = subIndustry2;
        			}
        		} else {
        			show = subIndustry2;
        		}
        	}
        } else {
        	if (isEmpty(industry) || isEmpty(subIndustry)) {
        		if (isEmpty(subIndustry)) {
                    show = industry;
                } else {
                    show = subIndustry;
                }
            } else {
                show = subIndustry;
            }
        }
        return show;
    }

    /**
     * Same sub-over-industry choice as the four-argument overload, with the 暂无 placeholder when
     * both are missing.
     */
    public static String showIndustry3(String industry, String subIndustry) {
        String show = "";
        if (isEmpty(industry) && isBlank(subIndustry)) {
            show = "暂无";
        } else {
        	if (isEmpty(industry) || isEmpty(subIndustry)) {
        		if (isEmpty(subIndustry)) {
                    show = industry;
                } else {
                    show = subIndustry;
                }
            } else {
                show = subIndustry;
            }
        }
        return show;
    }
    
    /**
     * Identical selection to showIndustry3(String, String) except that nothing present yields an
     * empty string instead of a placeholder.
     */
    public static String showIndustry4(String industry, String subIndustry) {
        String show = "";
        if (isEmpty(industry) && isBlank(subIndustry)) {
            show = "";
        } else {
        	if (isEmpty(industry) || isEmpty(subIndustry)) {
        		if (isEmpty(subIndustry)) {
                    show = industry;
                } else {
                    show = subIndustry;
                }
            } else {
                show = subIndustry;
            }
        }
        return show;
    }


    /**
     * 显示行业
     * 
     * @param industry
     * @param subIndustry
     * @return
     */
    public static String showIndustry2(String industry, String subIndustry) {
        String show = "";
        if (isEmpty(industry) && isBlank(subIndustry)) {
            show = "";
        } else if (isEmpty(industry)) {
            show = subIndustry;
        } else if (isEmpty(subIndustry)) {
            show = industry;
        } else {
            show = industry + "/" + subIndustry;
        }
        return show;
    }

    /**
     * 显示公司及职位
     * 
     * @param company
     * @param position
     * @return
     */
    public static String showCompanyAndPosition(String company, String position) {
        String show = "";
        if (isEmpty(company) && isBlank(position)) {
            show = "";
        } else if (isEmpty(company)) {
            show = position;
        } else if (isEmpty(position)) {
            show = company;
        } else {
            // Company comes first here, with " · " between; showCompanyAndPosition2 reverses the
            // order and uses " | ".
            show = company + " · " + position;
        }
        return show;
    }

    /**
     * 显示公司及职位
     * 
     * @param company
     * @param position
     * @return
     */
    public static String showCompanyAndPosition2(String company, String position) {
        String show = "";
        if (isEmpty(company) && isBlank(position)) {
            show = "";
        } else if (isEmpty(company)) {
            show = position;
        } else if (isEmpty(position)) {
            show = company;
        } else {
            show = position + " | " + company;
        }
        return show;
    }


    /**
     * 显示地址
     * 
     * @param province
     * @param city
     * @param disitrict
     * @return
     */
    public static String showAddress(String province, String city, String disitrict) {
        String show = "";
        // Once any part is present, all three are joined with "/" even if some are empty, so
        // ("A","","") gives "A//".
        if (isEmpty(province) && isBlank(city) && isBlank(disitrict)) {
            show = "";
        } else {
            show = province + "/" + city + "/" + disitrict;
        }
        return show;
    }

    /**
     * 保留两个小数点
     * 
     * @param value
     * @return
     */
    public static double keep2Decimal(double value) {
        // new BigDecimal(double) takes the exact binary value of the double, so a value stored
        // just below a half, such as 2.675, rounds down to 2.67.
        BigDecimal b = new BigDecimal(value);
        double d = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return d;
    }

    /**
     * Below 10000 the value is shown in 元. From 10000 up it is divided by 10000 and rounded to two
     * decimals, so 123456 becomes 12.35 before formatting and gets the 万 suffix.
     */
    public static String changeWan2Decimal(double value) {
        String show = "0";
        if (value < 10000) {
            show = CommonUtil.formatDoubleNumber(value) + "元";
        } else {
            double d = keep2Decimal(value / 10000);
            show = CommonUtil.formatDoubleNumber(d) + "万";
        }
        return show;
    }

    /**
     * A value longer than 20 chars keeps its first 20 and gains "...", so a 25-char string shows
     * as 23 chars.
     */
    public static String showResMax20(String value) {
        String show = "";
        if (isEmpty(value)) {
            show = "";
        } else {
            if (value.length() > 20) {
                show = value.substring(0, 20) + "...";
            } else {
                show = value;
            }
        }
        return show;
    }


    /**
     * Same scaling as changeWan2Decimal, but values under 10000 get no unit suffix.
     */
    public static String changeWanDecimal(double value) {
        String show = "0";
        if (value < 10000) {
            show = CommonUtil.formatDoubleNumber(value);
        } else {
            double d = keep2Decimal(value / 10000);
            show = CommonUtil.formatDoubleNumber(d) + "万";
        }
        return show;
    }

    /**
     * Always scales, whatever the size: 5000 gives "0.5" and 123456 gives "12.35". String.valueOf
     * is used, so there is no unit and no CommonUtil formatting.
     */
    public static String changeStatWan(double value) {
        String show = "0";
        double d = keep2Decimal(value / 10000);
        show = String.valueOf(d);
        return show;
    }

    /**
     * Pads single digits for clock display: 7 gives "07" and 12 gives "12".
     */
    public static String changeTime(int value) {
        String show = "00";
        if (value < 10) {
            show = "0" + value;
        } else {
            show = value + "";
        }
        return show;
    }

    /**
     * 增加斜杠
     * 
     * @param value
     * @return
     */
    public static String addDiagonal(String value) {
        if (isBlank(value)) {
            return "";
        } else {
            return value + "/";
        }
    }

    /**
     * 去斜杠
     * 
     * @param value
     * @return
     */
    public static String removeDiagonal(String value) {
        if (ValidationUtil.isEmpty(value)) {
            return "";
        }
        // lastIndexOf returns -1 when there is no slash, so index is 0 and the value is returned
        // unchanged. "a/b/c" gives "c", and "a/" gives "".
        int index = value.lastIndexOf("/") + 1;
        if (index > 0) {
            value = value.substring(index);
        }
        return value;
    }

    /**
     * 裁剪来源，去除'-'之后的字符
     * 
     * @param newsSource '-'在中文字体中是一个占两位的字符
     * @return 裁剪后的字符
     */
    public static String clipNewsSource(String newsSource) {
        if (TextUtils.isEmpty(newsSource)) {
            return newsSource;
        }
        // Cuts at the first '-', so "abc-def-g" becomes "abc". Null and empty input are returned
        // as they are.
        int i = newsSource.indexOf("-");
        if (i != -1) {
            return newsSource.substring(0, i);
        }
        return newsSource;
    }

    /**
     * 裁剪跳转到图片列表时所需的id
     * 
     * @param photosetID 0955I:RR2|1492242055508
     * @return :RR2/1492242055508
     */
    public static String clipPhotoSetId(String photosetID) {
        if (TextUtils.isEmpty(photosetID)) {
            return photosetID;
        }
        // Four characters before the '|' are kept. In "0955I:RR2|1492242055508" the '|' is at
        // index 9, so the result starts at index 5. null is returned when there is no '|' or fewer
        // than four characters precede it.
        int i = photosetID.indexOf("|");
        if (i >= 4) {
            // Every '|' is replaced, not only the first; the replacement keeps the length, so
            // index i stays valid for the substring.
            photosetID = photosetID.replace('|', '/');
            return photosetID.substring(i - 4);
        }
        return null;
    }


    public static boolean isBlank(String str) {
        // trim() strips all chars at or below a space, so tabs and newlines also count as blank.
        return str == null || str.trim().length() == 0;

    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;

    }

    public static boolean isNotEmpty(String key) {
        return !isEmpty(key);
    }

    /**
     * Returns true only if every argument is non-null and non-empty. A call with no arguments
     * returns true.
     */
    public static boolean isNotEmpty(String... args) {
        for (String arg : args) {
            if (isEmpty(arg)) {
                return false;
            }
        }
        return true;
    }

    public static int length(CharSequence cs) {
        return cs == null ? 0 : cs.length();
    }

    /**
     * 将null类型转化成空字符串
     * 
     * @param obj
     * @return
     */
    public static String nullStrToEmpty(Object obj) {
        // Strings are returned as they are; any other object goes through its toString.
        return (obj == null ? "" : (obj instanceof String ? (String) obj : obj.toString()));
    }

    /**
     * 常规内容字数验证
     * 
     * @param name
     * @param length
     * @param registerType
     * @return
     */
    public static boolean validTextLength(String name, int length, String registerType) {
        // Length counts UTF-16 chars, so each Chinese character counts as one toward the limit.
        if (name == null || name.length() == 0) {
            GlobalUtil.showToast(registerType + "不能为空！");
            return false;
        }
        if (name.length() > length) {
            GlobalUtil.showToast(registerType + "字数不能超过" + length);
            return false;
        }
        return true;
    }

    /**
     * 常规内容验证
     * 
     * @param name
     * @param registerType
     * @return
     */
    public static boolean validText(String name, String registerType) {
        if (StringUtils.isBlank(name)) {
            GlobalUtil.showToast(registerType + "不能为空！");
            return false;
        }
        return true;
    }

    // 所有为空的
    public static boolean validText(String[] names, String[] registerType) {
        // registerType is indexed with the same i as names, so it must be at least as long as
        // names.
        if (names == null || registerType == null) {
            return false;
        }

        for (int i = 0; i < names.length; i++) {
            // The placeholder texts from the required and required_choose resources count as empty
            // too, so a field still showing its prompt fails the check.
            if (StringUtils.isBlank(names[i]) || names[i].equals(GlobalUtil.getResStr(R.string.required)) || names[i].equals(GlobalUtil.getResStr(R.string.required_choose))) {
                GlobalUtil.showToast(registerType[i] + "不能为空！");
                return false;
            }
        }
        return true;
    }

    public static boolean validText(final Context context, final Object[] textNamesObject, TextView... textNamesViewObject) {
        // Integer entries are taken as string resource ids and anything else goes through
        // toString. A null array becomes an empty name list, so blank views fall back to the
        // generic message.
        String[] finalTextNames = textNamesObject == null ? new String[0] : new String[textNamesObject.length];
        // Observable.range with no scheduler emits synchronously on the calling thread, so the
        // array is fully filled before the validText call below reads it.
        Observable.range(0, finalTextNames.length).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer index) throws Exception {
                Object object = textNamesObject[index];
                if (object instanceof Integer) {
                    finalTextNames[index] = context.getResources().getString((Integer) object);
                } else {
                    finalTextNames[index] = object.toString();
                }
            }
        });

        return validText(context, finalTextNames, textNamesViewObject);
    }

    public static boolean validText(Context context, String[] textNames, TextView... textNamesViewObject) {
        if (textNamesViewObject == null) {
            return true;
        }
        if (textNames == null) {
            textNames = new String[0];
        }
        // Views are checked in order and the first blank one stops the scan. Its name comes from
        // the same index in textNames, and the generic message is used when textNames is shorter
        // than the list of views.
        for (int i = 0; i < textNamesViewObject.length; i++) {
            if (StringUtils.isBlank(textNamesViewObject[i].getText().toString())) {
                if (i < textNames.length) {
                    GlobalUtil.showToast(textNames[i] + "不能为空！");
                } else {
                    GlobalUtil.showToast("必填项不能为空！");
                }
                return false;
            }
        }
        return true;
    }

    /**
     * 检测记录的大小
     * 
     * @param memory long
     * @return String
     */
    public static String getPrintSize(long memory) {
        if (memory < 1024) {
            return String.valueOf(memory) + "B";
        }
        // Integer division truncates at each step, so 2047 bytes shows as "1KB".
        memory = memory / 1024;

        if (memory < 1024) {
            return String.valueOf(memory) + "KB";
        }
        memory = memory / 1024;

        if (memory < 1024) {
            // memory is already whole megabytes here, so size % 100 is 0 and the text always ends
            // in ".0". For example, 5,500,000 bytes becomes 5371 KB, then 5 MB, then "5.0MB".
            long size = memory * 100;
            return String.valueOf(size / 100) + "." + String.valueOf(size % 100) + "MB";
        }
        // Hundredths of a GB are kept and the remainder is zero-padded to two digits, so 1.05 GB
        // appears as "1.05GB".
        memory = memory * 100 / 1024;
        return String.valueOf((memory / 100)) + "." + String.format(Locale.ENGLISH, "%02d", memory % 100) + "GB";
    }

    /**
     * 验证是否是不为空并且不等于“必填”、“必选”三类字符
     * 
     * @param context
     * @param text
     * @return
     */
    public static boolean validTextNoEmpty(String text, Context context) {
        // Besides null and blank, the required and required_choose placeholder texts are also
        // rejected.
        if (text == null || text == null || StringUtils.isBlank(text) || text.equals(context.getString(R.string.required)) || text.equals(context.getString(R.string.required_choose))) {
            return false;
        }
        return true;
    }


    /**
     * 首字母大写
     * 
     * @param str
     * @return
     */
    public static String capitalizeFirstLetter(String str) {
        if (isEmpty(str)) {
            return str;
        }

        char c = str.charAt(0);

        // Only a lowercase letter in the first position changes: "abc" becomes "Abc", while "1abc"
        // and "Abc" come back as the same instance.
        return (!Character.isLetter(c) || Character.isUpperCase(c)) ? str
                : new StringBuilder(str.length()).append(Character.toUpperCase(c)).append(str.substring(1)).toString();
    }

    /**
     * 编码字符串,需要转换的字符中包含中文或需要转码的字符
     * 
     * @param str 被转码的字符串
     * 
     */
    public static String utf8Encode(String str) {
        // Encodes only when the default-charset byte count differs from the char count, which
        // means the text has non-ASCII chars. Pure ASCII such as "a b&c" is returned unencoded.
        if (!isEmpty(str) && str.getBytes().length != str.length()) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new RuntimeException("UnsupportedEncodingException occurred. ", e);
            }
        }
        return str;
    }

    /**
     * 编码字符串,需要转换的字符中包含中文或需要转码的字符
     * 
     * @param str 被转码的字符串
     * @param charset 编码失败时返回的值
     * 
     */
    public static String utf8Encode(String str, String charset) {
        // Same rule as utf8Encode(String), but an encoding failure returns the second argument
        // instead of throwing.
        if (!isEmpty(str) && str.getBytes().length != str.length()) {
            try {
                return URLEncoder.encode(str, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return charset;
            }
        }
        return str;
    }

    /**
     * 获取超链接里面的内容
     * 
     * @param href
     * @return
     */
    public static String getHrefInnerHtml(String href) {
        if (isEmpty(href)) {
            return "";
        }
        // matches() needs the whole input to fit, and '.' does not cross line breaks here, so text
        // spanning several lines is returned unchanged. group(1) is the text between the opening a
        // tag and a closing a tag.
        Matcher hrefMatcher = Pattern.compile(".*<[\\s]*a[\\s]*.*>(.+?)<[\\s]*/a[\\s]*>.*", Pattern.CASE_INSENSITIVE).matcher(href);
        if (hrefMatcher.matches()) {
            return hrefMatcher.group(1);
        }
        return href;
    }

    /**
     * HTML转义字符反编译
     * 
     * @param element
     * @return
     */
    public static String htmlEscapeCharsToString(String element) {
        String res = element;
        if (!isEmpty(element)) {
            // replaceAll treats its first argument as a regex; "\\&" escapes the ampersand.
            res = res.replaceAll("\\&lt;", "<");
            res = res.replaceAll("\\&gt;", ">");
            // Runs after &lt; and &gt;, so "&amp;lt;" becomes "&lt;" and is not decoded again.
            res = res.replaceAll("\\&amp;", "&");
            res = res.replaceAll("\\&quot;", "\"");
        }
        return res;
    }

    /**
     * 全角转半角
     * 
     * @param str
     * @return
     */
    public static String fullWidthToHalfWidth(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] <= '\uFF5E') {
                c[i] = (char) (c[i] - 65248);

            } else {
                c[i] = (char) c[i];
            }
        }
        return new String(c);
    }

    /**
     * 半角转全角
     * 
     * @param str
     * @return
     */
    public static String halfWidthToFullWidth(String str) {
        if (isEmpty(str)) {
            return str;
        }
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // The reverse of fullWidthToHalfWidth: a space becomes U+3000, and printable ASCII 33
            // to 126 shifts up by 65248. Control chars and DEL stay as they are.
            if (c[i] == 32) {
                c[i] = (char) 12288;
            } else if (c[i] > 32 && c[i] < 127) {
                c[i] = (char) (c[i] + 65248);

            } else {
                c[i] = (char) c[i];
            }
        }
        return new String(c);
    }

    /**
     * 格式化字符串
     * 
     * @param format
     * @param args
     * @return
     */
    public static String formatString(String format, Object... args) {
        // A fixed English locale keeps '.' as the decimal separator whatever the device locale.
        return String.format(Locale.ENGLISH, format, args);
    }

    /**
     * @param value
     * @return
     */
    public static String convertSpeed(long value) {
        String description = null;
        // Units are powers of 1024. For example, 1,572,864 gives 1.5 MB and shows "1.5 M". Above
        // 100 the decimal is dropped, so 150 MB shows "150 M". String.format with no locale uses
        // the device locale for the separator.
        if (value >= 1024 * 1024 * 1024) {// >=1G
            float giga = (float) value / (1024 * 1024 * 1024);
            description = String.format("%.1f G", giga);
        } else if (value >= 1024 * 1024) {// >=1M
            float megaByte = (float) value / (1024 * 1024);
            description = megaByte > 100 ? String.format("%.0f M", megaByte) : String.format("%.1f M", megaByte);
        } else if (value >= 1024) {// >=1K
            float kiloByte = (float) value / 1024;
            description = kiloByte > 100 ? String.format("%.0f K", kiloByte) : String.format("%.1f K", kiloByte);
        } else { // <1K
            description = String.format("%d B", value);
        }
        return description;
    }

    /**
     * @param value
     * @return
     */
    public static String convertStorageNoB(long value) {
        String description = null;
        // Same thresholds and rounding as convertSpeed, but with a "B" unit suffix and no space,
        // so 1,572,864 gives "1.5MB".
        if (value >= 1024 * 1024 * 1024) {// >=1G
            float giga = (float) value / (1024 * 1024 * 1024);
            description = String.format("%.1fGB", giga);
        } else if (value >= 1024 * 1024) {// >=1M
            float megaByte = (float) value / (1024 * 1024);
            description = megaByte > 100 ? String.format("%.0fMB", megaByte) : String.format("%.1fMB", megaByte);
        } else if (value >= 1024) {// >=1K
            float kiloByte = (float) value / 1024;
            description = kiloByte > 100 ? String.format("%.0fKB", kiloByte) : String.format("%.1fKB", kiloByte);
        } else { // <1K
            description = String.format("%dB", value);
        }
        return description;
    }

    /**
     * "http://files.example/photos/1492242055508.jpg"<br>
     * 裁剪为<br>
     * 1492242055508.jpg
     * 
     * @param url 文件url
     * @return 文件名，如 1492242055508.jpg
     */
    public static String clipFileName(String url) {
        // null is returned when the string has no slash; a trailing slash gives an empty name.
        int i = url.lastIndexOf("/");
        if (i != -1) {
            return url.substring(i + 1);
        }
        return null;
    }

    /**
     * 是否图片
     * 
     * @param str
     * @return 是否图片
     */
    public static boolean isImgUrl(CharSequence str) {
        if (isEmpty(str)) {
            return false;
        }
        Matcher matcher = IMG_URL.matcher(str);
        return matcher.matches();
    }


    /**
     * 是否视频
     * 
     * @param str
     * @return 是否视频
     */
    public static boolean isVideoUrl(CharSequence str) {
        if (isEmpty(str)) {
            return false;
        }
        Matcher matcher = VIDEO_URL.matcher(str);
        return matcher.matches();
    }

    /**
     * a 是否包含 b
     * 
     * @param a {遗产,期货}
     * @param b 期货
     * @return true a是包含b的
     */
    public static boolean contains(String a, String b) {
        // An empty or null a returns false before contains is called.
        if (isEmpty(a)) {
            return false;
        }

        return a.contains(b);
    }

    /**
     * 从string里面将数字进行导出
     * 
     * @param str str
     * @return long型的数据值
     */
    public static long exportNumber(String str) {
        // Drops every non-digit and joins what is left, so "abc12de34" gives 1234. With no digits
        // the empty string makes BigInteger throw NumberFormatException. Past the long range,
        // longValue keeps only the low 64 bits.
        String a = str.replaceAll("[^0-9]", "");
        BigInteger bi = new BigInteger(a);

        return bi.longValue();
    }

    /**
     * 获取32UUID
     * 
     * @return
     */
    public static String get32UUID() {
        // The 36-char UUID text loses its four hyphens, leaving 32 hex chars.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * 对手机号进行加*转换
     * 
     * @param phone
     * @return
     */
    public static String maskPhone(String phone) {
        String masks = "";
        for (int i = 0; i < 4; i++) {
            masks += "*";
        }
        // Numbers shorter than 7 chars come back unmasked, since chars 3 to 6 are needed.
        if (phone.length() < 7) {
            return phone;
        }
        // For "13812345678", substring(3, 7) is "1234", giving "138****5678". replace swaps every
        // occurrence of that substring, not only the one at position 3.
        return phone.replace(phone.substring(3, 7), masks);
    }



    public static String replaceEmptyStr(String str, String placeHolder) {
        return isEmpty(str) ? placeHolder : str;
    }

    /**
     * list转成，隔开的字符串
     * 
     * @param list
     * @return
     */
    public static String list2StringWith(List list) {
        return list2StringWith(list, ",");
    }

    /**
     * list转成split隔开的字符串
     * 
     * @param list
     * @return
     */
    public static String list2StringWith(List list, String split) {
        if (ValidationUtil.isEmpty(list)) {
            return "";
        }
        // Each element is added behind a separator, so [a, b] builds ",a,b", and the first
        // separator is then removed, giving "a,b".
        String newList = "";
        for (Object object : list) {
            newList = newList + split + object.toString();
        }
        return newList.replaceFirst(split, "");
    }

    /**
     * 字符串转成list,字符串为：，隔开
     * 
     * @param tagString
     * @return
     */
    public static List<String> String2List(String tagString) {
        return String2ListWith(tagString, ",");
    }

    /**
     * 字符串根据split转成list
     * 
     * @param tagString
     * @param split
     * @return
     */
    public static List<String> String2ListWith(String tagString, String split) {
        List<String> subList = new ArrayList<>();
        if (isEmpty(tagString)) {
            return subList;
        }
        // split treats split as a regex and drops trailing empty strings, so "a,b,," gives [a, b].
        String[] strArray = tagString.split(split);
        for (String tag : strArray) {
            subList.add(tag);
        }
        return subList;
    }

    /**
     * @param text
     * @param delemiter
     * @return 对列表做分割
     */
    public static List<String> subList(String text, String delemiter) {
        List<String> listSource = new ArrayList<>();
        if (!TextUtils.isEmpty(text)) {
            // Text without the delimiter becomes a one-item list; empty or null text gives an
            // empty list.
            if (text.contains(delemiter)) {
                String[] tabularListArray = text.split(delemiter);
                for (String strArray : tabularListArray) {
                    listSource.add(strArray);
                }
            } else {
                listSource.add(text);
            }
        }
        return listSource;
    }


}
