package com.zenlevio.common.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import com.zenlevio.common.BuildConfig;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Flavour check, display labels for server codes, input checks and photo helpers.
 */
public class Utils {

    public static boolean isDoctorFlavor() {
        return "doctor".equals(BuildConfig.FLAVOR);
    }

    /**
     * Hospital grade code to its label: "1" 三甲, "2" 三乙, "3" 二甲, "4" 二乙, "5" 一级. Other
     * text is shown as it is, null as "".
     */
    public static String changeHospitalLevel(String level) {
        if (level == null) {
            return "";
        }
        switch (level) {
            case "1":
                return "三甲";
            case "2":
                return "三乙";
            case "3":
                return "二甲";
            case "4":
                return "二乙";
            case "5":
                return "一级";
            default:
                return level;
        }
    }

    /**
     * 1 is 男, 0 and 2 are 女; anything else gives "".
     */
    public static String changeSex(Integer sex) {
        if (sex == null) {
            return "";
        }
        if (sex == 1) {
            return "男";
        }
        return sex == 0 || sex == 2 ? "女" : "";
    }

    /**
     * Full years since a birthday given as "yyyy-MM-dd" (anything after the day is ignored), e.g.
     * "1980-06-01" gives "37" on 2017-12-18. Empty for text that is no such day.
     */
    public static String changeAge(String birthday) {
        Date date = parse(birthday, "yyyy-MM-dd");
        if (date == null) {
            return "";
        }
        Calendar birth = Calendar.getInstance();
        birth.setTime(date);
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        if (now.get(Calendar.MONTH) < birth.get(Calendar.MONTH)
                || now.get(Calendar.MONTH) == birth.get(Calendar.MONTH)
                && now.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return String.valueOf(Math.max(age, 0));
    }

    /**
     * Status of a special or VIP order, codes "1" to "10". Unknown codes give "".
     */
    public static String changeOrderStatus(String code) {
        if (code == null) {
            return "";
        }
        switch (code) {
            case "1":
                return "待支付";
            case "2":
                return "已支付";
            case "3":
                return "进行中";
            case "4":
                return "已结束";
            case "5":
                return "已取消";
            case "6":
                return "已退款";
            case "7":
                return "已关闭";
            case "8":
            case "9":
                return "已完成";
            case "10":
                return "已评价";
            default:
                return "";
        }
    }

    /**
     * Status of a weekend clinic order: "98"/"99" unpaid, "1"/"3" paid, anything else cancelled.
     */
    public static String changeZMOrderStatus(String code) {
        if ("98".equals(code) || "99".equals(code)) {
            return "待支付";
        }
        if ("1".equals(code) || "3".equals(code)) {
            return "已支付";
        }
        return "已取消";
    }

    /**
     * An outpatient time "yyyy-MM-dd HH:mm[:ss]" as its day and half-day, e.g.
     * "2017-12-20 15:00:00" gives "2017-12-20 下午". Other text comes back as it is, null as "".
     */
    public static String changeString(String outTime) {
        Date date = parse(outTime, "yyyy-MM-dd HH:mm");
        if (date == null) {
            return outTime == null ? "" : outTime;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date)
                + (calendar.get(Calendar.HOUR_OF_DAY) < 12 ? " 上午" : " 下午");
    }

    /**
     * A date-time cut to the minute, e.g. "2017-12-20 10:20:30.0" gives "2017-12-20 10:20".
     */
    public static String subString(String time) {
        if (time == null) {
            return "";
        }
        return time.length() > 16 ? time.substring(0, 16) : time;
    }

    /**
     * Status of a special: "2" is published, anything else not.
     */
    public static String getStatus(String status) {
        return "2".equals(status) ? "已发布" : "未发布";
    }

    /**
     * How a special is given: "1" 线下, "2" 线上, "3" 线上线下; unknown codes give "".
     */
    public static String getServiceType(String code) {
        if (code == null) {
            return "";
        }
        switch (code) {
            case "1":
                return "线下";
            case "2":
                return "线上";
            case "3":
                return "线上线下";
            default:
                return "";
        }
    }

    /**
     * True when the name is too long (more than 15 characters), i.e. NOT acceptable.
     */
    public static boolean isTrueName(String name) {
        return name != null && name.length() > 15;
    }

    /**
     * True when the work phone is too long (more than 20 characters), i.e. NOT acceptable.
     */
    public static boolean isComLink(String comLink) {
        return comLink != null && comLink.length() > 20;
    }

    /**
     * True when the message is too long (more than 50 characters), i.e. NOT acceptable.
     */
    public static boolean isMessage(String message) {
        return message != null && message.length() > 50;
    }

    /**
     * True when an invite code was typed but is not 1 to 20 letters or digits, i.e. NOT
     * acceptable. No code at all is fine, the code is optional.
     */
    public static boolean isRecommend(String recommend) {
        return !Strings.isBlank(recommend) && !recommend.matches("[A-Za-z0-9]{1,20}");
    }

    /**
     * True for a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean isPhone(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    /**
     * True for 6 to 16 letters or digits.
     */
    public static boolean isPassword(String password) {
        return password != null && password.matches("[A-Za-z0-9]{6,16}");
    }

    /**
     * True for a 15-digit identity number, or an 18-character one whose last character (a digit
     * or X) matches its check code.
     */
    public static boolean isIdCard(String idCard) {
        if (idCard == null) {
            return false;
        }
        if (idCard.matches("\\d{15}")) {
            return true;
        }
        if (!idCard.matches("\\d{17}[\\dXx]")) {
            return false;
        }
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * weights[i];
        }
        return "10X98765432".charAt(sum % 11) == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * True for 16 to 19 digits that pass the Luhn check.
     */
    public static boolean checkBankCard(String cardNumber) {
        if (cardNumber == null || !cardNumber.matches("\\d{16,19}")) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < cardNumber.length(); i++) {
            int digit = cardNumber.charAt(cardNumber.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
        }
        return sum % 10 == 0;
    }

    /**
     * The file path behind a file or media content Uri, or null if there is none.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        String path = null;
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = context.getContentResolver().query(uri,
                    new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        return path;
    }

    /**
     * The clockwise rotation (0, 90, 180 or 270) the photo's EXIF data asks for.
     */
    public static int getBitmapDegree(String path) {
        if (path == null) {
            return 0;
        }
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmapByDegree(Bitmap bitmap, int degree) {
        if (degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Shows the message in a dialog with one button.
     */
    public static void dialogShow(Context context, String message) {
        new CustomDialog(context).createDialogNo("确定", null, message);
    }

    /**
     * Parses the start of the text with the pattern; null if it does not fit.
     */
    private static Date parse(String text, String pattern) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        format.setLenient(false);
        try {
            return format.parse(text);
        } catch (ParseException e) {
            return null;
        }
    }
}
