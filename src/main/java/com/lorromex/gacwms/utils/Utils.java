/*
 * Static helpers that share no mutable state. Most methods build and convert date and time text,
 * creating a fresh SimpleDateFormat on each call. Many of these converters catch parse errors and
 * return "", the raw input, null or 0 instead of throwing. Other helpers format percentages, file
 * sizes and decimals, split and validate strings (numbers, phone numbers, VINs), and compute
 * spherical distances. The rest transform text through Base64 with a character shift, render QR
 * codes to bitmaps with ZXing, repack 12 bytes into 17 character codes, and request storage and
 * camera permissions for an Activity.
 */
package com.lorromex.gacwms.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.common.BitMatrix;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils
{
    /**
     * Log tag used by the converters when they report a parse failure.
     */
    private static final String TAG="Utils";
    /**
     * Fully opaque ARGB colours: a set QR module becomes BLACK and an unset one becomes WHITE.
     */
    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    public static String mDecode ;

    /**
     * Divides in double arithmetic, so integer truncation never happens. The "%" in the pattern
     * makes DecimalFormat multiply by 100, so 1 and 3 give "33.33%" and 1 and 2 give "50.00%". The
     * result is also printed to standard output.
     */
    public static String myPercent(int i,int y)
    {


        double a =1.0*i/(1.0*y);
        DecimalFormat df = new DecimalFormat("##.00%");
        String s=df.format(a);
        System.out.println(s);
        return s;
    }
    /**
     * Only input of exactly 8 characters is reshaped: characters 4–5 and 6–7 are joined with a
     * slash, so "12345678" gives "56/78". Null or any other length gives "".
     */
    public static String day(String date) {

        if(date!=null && date.length()==8)
        {
            date=date.substring(4,6)+"/"+date.substring(6,8);
        }
        else
            date="";

        return date;

    }

    /**
     * 得到日期字符串 默认格式（yyyy-MM-dd） pattern可以为："yyyy-MM-dd" "HH:mm:ss" "E"
     */
    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";
    private static final String DEFAULT_DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    /**
     * Compact 14-digit layout used by getFormaDateTime and getFormaDate, and the input layout
     * Convert2 expects.
     */
    private static final String DATE_TIME_PATTERN = "yyyyMMddHHmmss";
    public static String formatDate(Date date) {
        return formatDate(date, DEFAULT_DATE_PATTERN);
    }

    public static String formatDateTime(Date date) {
        return formatDate(date, DEFAULT_DATE_TIME_PATTERN);
    }

    public static String getDate() {
        return formatDate(new Date(), DEFAULT_DATE_PATTERN);// 取当前日期
    }

    public static String getDateTime() {
        return formatDate(new Date(), DEFAULT_DATE_TIME_PATTERN);
    }

    public static String getDateTime(long time) {
        return formatDate(new Date(time), DEFAULT_DATE_TIME_PATTERN);
    }

    public static String getFormaDateTime(long time) {
        return formatDate(new Date(time), DATE_TIME_PATTERN);
    }

    public static String getFormaDate(Date date) {
        return formatDate(date, DATE_TIME_PATTERN);
    }

    /**
     * A new SimpleDateFormat is built on every call because the class holds mutable parse state
     * and is not thread-safe. The device's default locale and time zone apply.
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat formater = new SimpleDateFormat(pattern);
        return formater.format(date);
    }

    public static boolean isStrEmpty(String str) {
        return (str==null || str.length()==0);
    }

    /**
     *
     * @param dateStr
     * @param pattern 返回部分格式：// pattern可以为："yyyy-MM-dd" "HH:mm:ss" "E"
     * @return
     */
    public static String formatDateByString(String dateStr,String pattern) {
        String returnValue = "";
        if (dateStr != null) {
            try{
                SimpleDateFormat aFmt = new SimpleDateFormat(pattern);
                SimpleDateFormat bFmt = new SimpleDateFormat(pattern);
                // Parsing and formatting with the same pattern normalizes the text. With
                // "yyyy-MM-dd", a month written as "3" parses and comes back as "03". Because
                // parsing is lenient by default, an out-of-range field such as month 13 rolls over
                // into the next year.
                Date date = aFmt.parse(dateStr);
                returnValue = bFmt.format(date);
            }catch(Exception e){
                returnValue = dateStr;//解析有错误则返回原字符
                Log.e(TAG, "返回原字符："+dateStr);
                Log.e(TAG, "转换出错,返回原字符："+e.getMessage());
            }
        } else {
            returnValue = "";
        }
        return returnValue;
    }

    /**
     * Turns "yyyy-MM-dd HH:mm:ss" text into epoch milliseconds in the default time zone. The regex
     * matches a newline immediately followed by a tab, and each such pair becomes one space before
     * parsing. A null s throws, because the matcher is built on it.
     */
    public static long dateToStamp(String s) {
        //被替换的字符串
        String reg = "\\n\t";
        //替换对象
        Pattern pat = Pattern.compile(reg);
        Matcher mat = pat.matcher(s);

        //替换正则表达式
        s = mat.replaceAll(" ");

        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;

        try {
            date = simpleDateFormat.parse(s);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date == null ? 0 : date.getTime();//解析失败返回0
    }

    /**
     * 根据日期跟一个数字算N天后的日期
     *
     * @param time 传入的时间
     * @param n 相加的天数可以为负数
     * @param style 未使用，固定返回yyyyMMdd格式
     * @return String
     */
    public static String formatDay(Date time, int n, String style) {
        // Adding to DAY_OF_YEAR lets Calendar carry across month and year ends. For example,
        // adding 1 to the last day of a year gives the first day of the next year.
        Calendar ca = Calendar.getInstance();
        ca.setTime(time);
        ca.add(Calendar.DAY_OF_YEAR, n);// 日期加减 正数为往后推，负数为往前推
        return formatDate(ca.getTime(), "yyyyMMdd");

    }

    /**
     * Digits, '+' and ':' are not pattern letters, so the "+08:00" in the input pattern is matched
     * as fixed text and is not applied as an offset. The wall-clock time is read in the device's
     * default zone and rewritten in the Chinese year-month-day hour-minute layout. Any failure is
     * logged and yields "".
     */
    public static String Convert(String dateStr) {
        String returnValue = "";
        try
        {

            java.text.DateFormat aFmt = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss+08:00");
            java.text.DateFormat bFmt = new SimpleDateFormat(
                    "yyyy年MM月dd日 HH时mm分");
            Date date = aFmt.parse(dateStr);
            if (date != null)
                returnValue = bFmt.format(date);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
        return returnValue;
    }

    public static String Convert2(String dateStr) {
        String returnValue = "";
        // Null or empty input returns "" before any formatter is built.
        if (dateStr==null||"".equals(dateStr))
            return returnValue;
        try
        {

            java.text.DateFormat aFmt = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            java.text.DateFormat bFmt = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            // Input must use the compact 14-digit layout; it comes out dashed with seconds kept,
            // for example "yyyy-MM-dd HH:mm:ss".
            Date date = aFmt.parse(dateStr);
            if (date != null)
                returnValue = bFmt.format(date);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
        return returnValue;
    }

    /**
     * Performs the same conversion as Convert(String), but reads the plain dashed layout with
     * seconds instead of the 'T' layout.
     */
    public static String ConvertString(String dateStr) {
        String returnValue = "";
        try
        {

            java.text.DateFormat aFmt = new java.text.SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            java.text.DateFormat bFmt = new SimpleDateFormat(
                    "yyyy年MM月dd日 HH时mm分");
            Date date = aFmt.parse(dateStr);
            if (date != null)
                returnValue = bFmt.format(date);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
        }
        return returnValue;
    }
    /**
     * 时间转换
     * @param dateStr
     * @param pattern 参考格式："yyyy-MM-dd" "HH:mm:ss" "E"
     * @return
     */
    public static String Convert(String dateStr, String pattern) {
        String returnValue = "";
        try
        {
            SimpleDateFormat aFmt = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss+08:00");
            java.text.DateFormat bFmt = new SimpleDateFormat(pattern);
            // Uses the same literal "+08:00" input handling as Convert(String). A null or invalid
            // output pattern throws inside the try block, so it is logged and yields "".
            Date date = aFmt.parse(dateStr);
            if (date != null)
                returnValue = bFmt.format(date);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return returnValue;
    }

    /**
     * 时间转换
     * @param dateStr
     * @param pattern
     * @return
     */
    public static String ConvertString2(String dateStr, String pattern) {
        String returnValue = "";
        try
        {
            SimpleDateFormat aFmt = new SimpleDateFormat(
                    "yyyy/MM/dd");
            java.text.DateFormat bFmt = new SimpleDateFormat(pattern);
            // The input carries no time of day, so any hour or minute fields in the output pattern
            // come out as midnight.
            Date date = aFmt.parse(dateStr);
            if (date != null)
                returnValue = bFmt.format(date);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return returnValue;
    }


    /**
     * 时间转换
     * @param dateStr
     * @param pattern
     * @return
     */
    public static String ConvertString(String dateStr, String pattern) {
        String returnValue = "";
        try
        {
            SimpleDateFormat aFmt = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss");
            java.text.DateFormat bFmt = new SimpleDateFormat(pattern);
            // Works like ConvertString2, except that it reads dashed input with seconds.
            Date date = aFmt.parse(dateStr);
            if (date != null)
                returnValue = bFmt.format(date);
        }
        catch (Exception e)
        {
            Log.e(TAG, e.getMessage());
            e.printStackTrace();
        }
        return returnValue;
    }
    /**
     * 转换生日字符串
     * @param str
     * @param splitString 日期分隔符
     * @return
     */
    public static String ConverBirthDay(String str,String splitString) {
        String returnValue = "";
        // Neither argument may be null, because equals is called on both. An empty separator falls
        // back to "/". Only 8-character input is split 4-2-2, so "12345678" gives "1234/56/78",
        // and any other length gives "".
        if(splitString.equals("")){
            splitString="/";
        }
        if (!str.equals("") && str.length()==8 )
        {
            try
            {
                returnValue = str.substring(0,4)+splitString+str.substring(4,6)+splitString+str.substring(6);
            }
            catch (Exception e)
            {
                Log.e(TAG, e.getMessage());
            }
        }
        return returnValue;
    }
    /**
     * 时间字符串转换：yyyy-mm-dd hh:mi:ss---->yyyymmddhhmiss
     * @param str
     * @return
     */
    public static String dateStringSwitch(String str) {
        // Unlike the Convert methods, a parse failure here leaves res null, so callers must check
        // for null rather than "".
        String res = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date;
        try {
            date = simpleDateFormat.parse(str);
            res = formatDate(date, "yyyyMMddHHmmss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return res;
    }

    /**
     * 按进制转换文件大小
     * @param str
     * @return [0]:大小 [1]:单位
     */
    public static String[] fileSize(long str) {
        // Divides by 1024 at most twice with integer division, so fractions are dropped. 1,500
        // bytes gives ["1","KB"], 5,000,000 gives ["4","MB"], and values under 1,024 keep an empty
        // unit. Sizes of 1,024 MB or more stay in MB with thousands grouping; 3 × 1024³ bytes
        // gives "3,072" in a comma-grouping locale.
        String[] returnValue = new String[2];
        // 按进制转换文件大小1024
        long mk = 1024;
        String Suffix = "";

        if (str >= mk) {
            str = str / mk;
            if (str >= mk) {
                str = str / mk;
                Suffix = "MB";
            } else {
                Suffix = "KB";
            }
        } else {
            Suffix = "";
        }

        DecimalFormat df4 = new DecimalFormat();

        df4.setGroupingSize(3);

        returnValue[0] = df4.format(str);
        returnValue[1] = Suffix;
        return returnValue;
    }

    /**
     * 分割字串
     * @param s
     * @param flag
     * @return
     */
    public static String[] splitStr(final String s, final char flag) {
        String str = s;
        List list = new ArrayList();
        int fromIndex = 0;
        int endIndex = 0;

        // Strips one flag from each end, then cuts at every remaining flag. "/a//b/" with '/'
        // becomes ["a", "", "b"], because the doubled flag yields an empty piece. Empty input
        // throws at charAt(0).
        if (str.charAt(0) == flag) {
            str = str.substring(1, str.length());
        }
        if (str.charAt(str.length() - 1) == flag) {
            str = str.substring(0, str.length() - 1);
        }

        endIndex = str.indexOf(flag);
        while (endIndex > 0) {
            list.add(str.substring(fromIndex, endIndex));
            fromIndex = endIndex + 1;
            endIndex = str.indexOf(flag, fromIndex);
        }
        // The text after the last flag, or the whole string if no flag was found, is always added
        // as the final piece.
        list.add(str.substring(fromIndex, str.length()));
        String s1[] = new String[list.size()];
        fromIndex = 0;
        // The for header copies each list element into s1 in order; the loop body is empty.
        for (Iterator iterator = list.iterator(); iterator.hasNext(); s1[fromIndex++] = (String) iterator
                .next())
            ;
        return s1;
    }

    /**
     * 首字母转大写
     * @param str
     * @return
     */
    public static String firstLetterToUpper(String str) {
        char[] ch = str.toCharArray();
        // Subtracting 32 moves an ASCII lowercase letter to its uppercase form, so 'q' becomes
        // 'Q'. Any other first character, and the rest of the string, is left unchanged. Empty
        // input throws at ch[0].
        if (ch[0] >= 'a' && ch[0] <= 'z') {
            ch[0] = (char) (ch[0] - 32);
        }
        return String.valueOf(ch);

    }

    public static String getUUID() {
        String uuid = UUID.randomUUID().toString();

        // The substrings skip the hyphens at indexes 8, 13, 18 and 23 of the 36-character UUID
        // text, leaving 32 hex digits that are then uppercased.
        uuid = uuid.substring(0, 8) + uuid.substring(9, 13)
                + uuid.substring(14, 18) + uuid.substring(19, 23)
                + uuid.substring(24);

        uuid = uuid.toUpperCase();

        return uuid;

    }

    public static boolean isNumber(String input) {
        String regex;

        // When a comma is present, every comma must be followed by exactly three digits. "1,234.5"
        // and "-12,345,678" match, but "12,34" does not. Both patterns need at least one digit
        // before any decimal point, so ".5" and "5." fail. A null input throws.
        if (input.indexOf(",") >= 0) // 數字裡有逗號
            regex = "[+-]?[0-9]+[0-9]*(,[0-9]{3})+(\\.[0-9]+)?";
        else
            // 數字裡沒有逗號
            regex = "[+-]?[0-9]+[0-9]*(\\.[0-9]+)?";

        return input.matches(regex);
    }

    public static boolean isTelPhoneNO(String aMobile) {
        // The whole string must match, not just part of it. Any exception, such as one raised for
        // a null argument, is caught and reported as false.
        boolean ok = false;
        try {
            // 電話號碼正規表示式
            Pattern pat = Pattern.compile("(0([3-9]\\d\\d|10|2[1-9])[2-8]\\d{6,7}|(13|15|18)\\d{9})"); //以0開頭的區號加7或8碼電話號碼，或13、15、18開頭的11碼手機號碼
            Matcher matcher = pat.matcher(aMobile);
            if (matcher.matches()) // 確認是否符合格式
                ok = true;
            return ok;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 字符串是否为null与空
     * @param str
     * @return
     */
    public static boolean isNullOrEmpty(String str){
        return str == null || "".equals(str);
    }

    /**
     *
     * @param a "00":未开始   01:执行中   02:已完成
     * @return
     */
    public static String taskPs(String a)
    {
        // A null status, or any code other than the three listed, falls through to the fallback
        // label.
        if(a!=null)
        {
            if("00".equals(a))
            {
                return  "未开始";
            }
            else if("01".equals(a)){
                return  "执行中";
            }
            else if("02".equals(a)){
                return  "已完成";
            }
        }
        return  "无状态";
    }

    public static String pn(String pn)
    {
        // Null, empty and the literal text "null" all map to the placeholder label; any other
        // value is returned unchanged.
        if(pn==null || "".equals(pn) || "null".equals(pn))
        {
            return "无计划";
        }
        else
            return  pn;
    }

    public static  String getDecimal(double ddd)
    {
        // Shows at most six fraction digits, drops trailing zeros and rounds half-even. For
        // example, 2.50 gives "2.5", 1.0 gives "1" and 3.1234567 gives "3.123457".
        DecimalFormat df = new DecimalFormat("#.######");
        return df.format(ddd);
    }


    public static double getDistanceFromXtoY(double lat_a, double lng_a, double lat_b, double lng_b) {
        // Inputs are in degrees; dividing by pk (about 57.2958) converts them to radians.
        double pk = 180 / Math.PI;

        double a1 = lat_a / pk;
        double a2 = lng_a / pk;
        double b1 = lat_b / pk;
        double b2 = lng_b / pk;

        double t1 = Math.cos(a1) * Math.cos(a2) * Math.cos(b1) * Math.cos(b2);
        double t2 = Math.cos(a1) * Math.sin(a2) * Math.cos(b1) * Math.sin(b2);
        double t3 = Math.sin(a1) * Math.sin(b1);
        // t1 + t2 + t3 equals cos(a1)cos(b1)cos(a2−b2) + sin(a1)sin(b1), the spherical law of
        // cosines, so acos gives the central angle in radians.
        double tt = Math.acos(t1 + t2 + t3);

        // Multiplies the angle by a 6,366,000 m radius to get metres. One degree of longitude on
        // the equator is 0.017453 rad, or about 111,108 m.
        return 6366000 * tt;
    }

    /**
     * Current epoch milliseconds as decimal text.
     */
    public static String incodeTime(){
        return System.currentTimeMillis() + "";
    }
    public static String encodes(String str, int i) {
        try {
            // Base64.DEFAULT output ends in a newline. The original encoding is logged before it
            // is shifted.
            String enstr = Base64.encodeToString(str.getBytes(), Base64.DEFAULT);
            Log.i("Test", "encodeToString >>> " + enstr);
            char[] c = enstr.toCharArray();
            //每个字符按i偏移，去掉末尾换行符
            char[] cs = new char[c.length - 1];
            for (int a = 0; a < c.length - 1; a++) {
                // Each character is moved down by i code points; with i = 2, 'A' (65) becomes '?'
                // (63).
                cs[a] = (char) (c[a] - i);
            }
            //取出偏移量字符
            String sss = String.valueOf(cs);
            //利用base64加密偏移量，得到新的末尾字符
            String endstr = null;
            // The shift amount is stored as the character 64 + i, so i = 2 is stored as 'B'. Its
            // Base64 form is appended as returned, trailing newline included.
            String enstr1 = "" + (char) (64 + i);
            byte[] encode = Base64.encode(enstr1.getBytes(), Base64.DEFAULT);
            endstr = new String(encode);
            String nd = endstr.substring(0, endstr.length());
            encode = Base64.encode(sss.getBytes(), Base64.DEFAULT);
            String nd1 = new String(encode);
            // The shifted text is Base64-encoded again, and the last character of that output is
            // removed before the shift marker is appended.
            String rd = nd1.substring(0, nd1.length() - 1);
            return rd + nd;


        } catch (Exception e) {
            return "";
        }
    }
    public static String decode(String str) {
        // Input shorter than 4 characters, or any exception later on, yields "".
        if (str.length() < 4) {
            return "";
        }
        try {
            //末尾4个字符为偏移量
            String substring = str.substring(str.length() - 4, str.length());
            int a= 0;
            byte[] decode = Base64.decode(substring.getBytes(), Base64.DEFAULT);
            char[] deChar = new String(decode).toCharArray();
            // The first decoded character of the 4-character tail, minus 64, is the shift. A tail
            // that decodes to 'B' gives a = 2.
            a=(int)deChar[0]-64;
            //变化长度字符
            String substring1 = str.substring(0, str.length() - 4);
            byte[] decode1 = Base64.decode(substring1.getBytes(), Base64.DEFAULT);
            char[] decChar = new String(decode1).toCharArray();
            char[] cDChar=new char[decChar.length];
            for (int q = 0; q < decChar.length; q++) {
                // Every character of the decoded body is moved up by a, and the result is then
                // Base64-decoded once more to produce the returned text.
                cDChar[q]=(char)(decChar[q]+a);
            }
            String s = String.valueOf(cDChar);
            byte[] decode2 = Base64.decode(s.getBytes(), Base64.DEFAULT);
            String s1 = new String(decode2);
            Log.i("Test","decode >>>"+ s1);
            return s1;
        }catch (Exception e){
            return "";
        }
    }

    /**
     * 二维码生成
     *
     * @param content 二维码包含的内容
     * @param QRCODE_SIZE 二维码大小的实际像素值
     * @return Bitmap
     * @throws Exception
     */
    public static Bitmap encodeToQR(String content,int QRCODE_SIZE) throws Exception{

        // Null or empty content returns null before ZXing is called.
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 需要引入core包
        Map<EncodeHintType, String> hints = new EnumMap<>(EncodeHintType.class);
        // The UTF-8 hint makes non-ASCII content be encoded as UTF-8 bytes inside the symbol.
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        // ZXing scales modules up to the requested size, and its matrix includes a blank
        // quiet-zone margin. Encoding exceptions propagate to the caller.
        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                QRCODE_SIZE,QRCODE_SIZE,hints);


        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            // Fills in row-major order: pixel (x, y) lands at y*width + x, which matches the
            // stride of width passed to setPixels.
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? BLACK : WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * 二维码生成:生成去除空白边距的二维码
     * @param content
     * @param QRCODE_SIZE
     * @return
     * @throws Exception
     */
    public static Bitmap encodeToQRWidth(String content,int QRCODE_SIZE) throws Exception{

        if (TextUtils.isEmpty(content)) {
            return null;
        }
        // 需要引入core包
        Map<EncodeHintType, String> hints =new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");

        BitMatrix bitMatrix = new MultiFormatWriter().encode(content, BarcodeFormat.QR_CODE,
                QRCODE_SIZE,QRCODE_SIZE,hints);


        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();

        //记录第一个黑色像素的位置，即二维码的空白边距
        int yy=0, xx=0;
        // oo stays true only until the first set module is found in the row-major scan. xx and yy
        // therefore end up as that module's column and row, which is the size of the left and top
        // margin. If no module is set, both stay 0 and the image is unchanged.
        boolean oo= true;

        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int offset = y * width;
            for (int x = 0; x < width; x++) {
                pixels[offset + x] = bitMatrix.get(x, y) ? BLACK : WHITE;

                if (bitMatrix.get(x, y) && oo){
                    if (x>xx)
                        xx=x;
                    if (y>yy)
                        yy=y;
                    oo=false;

                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        //调整二维码宽度而不改变内容
        Float wid=width*1.0f;
        Float hei=height*1.0f;

        Matrix matrix = new Matrix();
        // Scales by (2·margin + size)/size. For width 400 and xx = 20 the factor is 1.1, so black
        // that spans 20 to 380 is stretched to 22 to 418.
        matrix.postScale((2.0f*xx+wid)/wid ,(2.0f*yy+hei)/hei );
        Bitmap bitmap_new = Bitmap.createBitmap(width,height , Bitmap.Config.ARGB_8888);
        Canvas canvas_1 = new Canvas(bitmap_new);
        // The canvas shift is applied after the matrix scale. The span from the previous example
        // therefore lands at about 2 to 398, and the 20-pixel margin shrinks to about 2 pixels.
        canvas_1.translate(-xx, -yy);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        canvas_1.drawBitmap(bitmap, matrix, paint);
        canvas_1.save();
        return bitmap_new;
    }

    public static  String getDa(){
        Time t=new Time();
        t.setToNow(); // 取得系统时间。
        int year = t.year;
        // Time.month counts from 0, hence the +1. Month and day are padded to two digits, and the
        // returned text is today's date with a fixed 00:00:00 time.
        int month = t.month + 1;
        int date = t.monthDay;
        int hour = t.hour; // 0-23
        int minute = t.minute;
        int second = t.second;
        String m;
        String d;
        String h;
        String mi;
        String s;
        if (month<=9){
             m="0"+month;
        }else {
             m=""+month;
        }

        if (date<=9){
             d="0"+date;
        }else {
             d=""+date;
        }
        if (hour<=9){
             h="0"+hour;
        }else {
             h=""+hour;
        }
        if (minute<=9){
             mi="0"+minute;
        }else {
             mi=""+minute;
        }
        if (second<=9){
             s="0"+second;
        }else {
             s=""+second;
        }
        return year+"-"+m+"-"+d+" "+"00"+":"+"00"+":"+"00";

    }



    public static byte[] convert12to17(byte[] p)
    {
        // p must hold at least 12 bytes. Its low 6 bits become dst[0]. Bytes 1–3, 4–6 and 7–9 each
        // unpack into four 6-bit values, and bytes 10 and 11 each split into two 4-bit values,
        // giving 1 + 12 + 4 = 17 values.
        byte[] dst = new byte[17];
        dst[16] = (byte) (p[11] & 0x0F);
        dst[15] = (byte) ((p[11] & 0xF0) >> 4);
        dst[14] = (byte) (p[10] & 0x0F);
        dst[13] = (byte) ((p[10] & 0xF0) >> 4);
        dst[12] = (byte) (p[9] & 0x3F);
        dst[11] = (byte) (((p[9] & 0xC0) >> 6) | ((p[8] & 0x0F) << 2));
        dst[10] = (byte) (((p[8] & 0xF0) >> 4) | ((p[7] & 0x03) << 4));
        dst[9] = (byte) ((p[7] & 0xFC) >> 2);
        dst[8] = (byte) (p[6] & 0x3F);
        dst[7] = (byte) (((p[6] & 0xC0) >> 6) | ((p[5] & 0x0F) << 2));
        dst[6] = (byte) (((p[5] & 0xF0) >> 4) | ((p[4] & 0x03) << 4));
        dst[5] = (byte) ((p[4] & 0xFC) >> 2);
        dst[4] = (byte) (p[3] & 0x3F);
        dst[3] = (byte) (((p[3] & 0xC0) >> 6) | ((p[2] & 0x0F) << 2));
        dst[2] = (byte) (((p[2] & 0xF0) >> 4) | ((p[1] & 0x03) << 4));
        dst[1] = (byte) ((p[1] & 0xFC) >> 2);
        dst[0] = (byte) (p[0] & 0x3F);
        for (int i = 0; i < 17; i++) {
            // Adding 0x30 turns value 0 into the ASCII character '0'. If p[11] is 0xA7, dst[16]
            // becomes 0x37 ('7') and dst[15] becomes 0x3A.
            dst[i] += 0x30;
        }
        return dst;
    }

    public static boolean checkVIN(String vin){
        vin = vin.toUpperCase();
        // Implements the standard VIN check digit. Letters map to transliteration values, and I, O
        // and Q have no entry, so a VIN containing them returns false.
        Map<Character, Integer> vinTable = new HashMap<Character, Integer>() {{
            put('0', 0);
            put('1', 1);
            put('2', 2);
            put('3', 3);
            put('4', 4);
            put('5', 5);
            put('6', 6);
            put('7', 7);
            put('8', 8);
            put('9', 9);
            put('A', 1);
            put('B', 2);
            put('C', 3);
            put('D', 4);
            put('E', 5);
            put('F', 6);
            put('G', 7);
            put('H', 8);
            put('J', 1);
            put('K', 2);
            put('L', 3);
            put('M', 4);
            put('N', 5);
            put('P', 7);
            put('R', 9);
            put('S', 2);
            put('T', 3);
            put('U', 4);
            put('V', 5);
            put('W', 6);
            put('X', 7);
            put('Y', 8);
            put('Z', 9);
        }};

        Map<Integer, Integer> vinWeights = new HashMap<Integer, Integer>() {{
            put(1, 8);
            put(2, 7);
            put(3, 6);
            put(4, 5);
            put(5, 4);
            put(6, 3);
            put(7, 2);
            put(8, 10);
            put(10, 9);
            put(11, 8);
            put(12, 7);
            put(13, 6);
            put(14, 5);
            put(15, 4);
            put(16, 3);
            put(17, 2);
        }};

        char[] chars = vin.toCharArray();

        // Any length other than 17 returns false; a null vin throws at toUpperCase.
        if (chars.length != 17) {
            return false;
        }

        int factor = 0;

        for (int i = 1; i <= chars.length; i++) {
            // Position 9 holds the check digit itself and carries no weight, so it is left out of
            // the sum.
            if (i == 9) {
                continue;
            }

            if (!vinTable.containsKey(chars[i - 1]) || !vinWeights.containsKey(i)) {
                return false;
            }

            factor += vinTable.get(chars[i - 1]) * vinWeights.get(i);
        }

        // A remainder of 10 is written as "X", otherwise as the digit itself. A sum of 351 leaves
        // 351 % 11 = 10, so the 9th character must be 'X'.
        String checkDigit = (factor % 11) == 10 ? "X" : ((Integer) (factor % 11)).toString();
        String targetDigit = new String(chars, 8, 1);

        return checkDigit.toUpperCase().equals(targetDigit.toUpperCase());
    }

    /**
     * 检测是否有相机权限
     * @param activity
     * @param requestCode
     * @return
     */
    public static boolean checkCameraPermission(@NonNull Activity activity,
                                                @IntRange(from = 0) int requestCode){
        // Checks storage first. When storage is missing, only that permission is requested and
        // false is returned, so the camera permission is requested on a later call. The user's
        // answer arrives through the Activity's onRequestPermissionsResult with requestCode. The
        // method returns true only when both permissions are already granted.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {//检测是否可存储
            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    requestCode);
            Toast.makeText(activity,"请打开存储权限",Toast.LENGTH_LONG).show();
            return false;
        }else if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {//检测是否可相机

            ActivityCompat.requestPermissions(activity,
                    new String[]{Manifest.permission.CAMERA},
                    requestCode);
            Toast.makeText(activity,"请打开相机权限",Toast.LENGTH_LONG).show();

            return false;
        }

        return true;
    }
}
