package com.solrario.yunguo.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FormatUtils {

    /**
     * Only all-digit strings get the length checks; anything else, such as "abc", returns false
     * here.
     */
    public static boolean isMobile(String phone) {
        if (isNum(phone)) {
            // isNum has already dereferenced phone, so a null throws before reaching this check.
            if (phone == null) {
                return false;
            }
            String mobile = phone.trim();
            if (mobile.length() < 11) {
                return false;
            }
            // 去除开头的+86
            if (mobile.startsWith("+")) {
                mobile = mobile.substring(1);
            }
            // Strips a country prefix so "8613812345678" reduces to 11 digits and passes.
            if (mobile.startsWith("86")) {
                mobile = mobile.substring(2);
            }
            if (mobile.length() != 11) {
                return false;
            }
            return true;
        }
        return false;
    }

    public static boolean isNum(String num) {
        Pattern p = Pattern.compile("^[-+]?[0-9]+");
        Matcher m = p.matcher(num);
        boolean temp = m.matches();
        if (!temp) {
            return false;
        }
        return true;

    }


    /**
     * 格式化手机号码
     */
    public static String formatMobile(String phone) {
        if (isMobile(phone)) {
            // Masks digits 4 to 7 of the original string, e.g. "13812345678" gives "138****5678";
            // a non-numeric phone fails isMobile and null is returned.
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return null;
    }

}
