/*
 * Turns names into short upper-case codes. cleanChar keeps only ASCII letters, digits and CJK
 * unified ideographs. converterToFirstUpperSpell maps each character to the first letter of its
 * pinyin.
 */
package com.solrario.yunguo.after.utils;

import net.sourceforge.pinyin4j.PinyinHelper;

/**
 * Short codes from names: the first letters of the Chinese characters' pinyin.
 */
public class PinyinUtil {

    /** Letters, digits and Chinese characters of the text, the rest dropped. */
    public static String cleanChar(String text) {
        return text.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
    }

    /** The upper-case first letter of each character's pinyin; other characters as they are, upper-cased. */
    public static String converterToFirstUpperSpell(String text) {
        StringBuilder spell = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] pinyin = PinyinHelper.toHanyuPinyinStringArray(c);
            // A character with several readings uses only its first one. A character with no
            // pinyin (a null array) is kept as it is and upper-cased with the rest.
            spell.append(pinyin != null && pinyin.length > 0 ? pinyin[0].charAt(0) : c);
        }
        return spell.toString().toUpperCase();
    }
}
