/*
 * Validates 18-character identity numbers and reads birth date and sex from fixed positions.
 * getBirth and getSex do no checking, so call checkIdCard first.
 */
package com.renmeren.eyehealth.patient.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18位身份证号
 */
public class IdCardUtil {

    /**
     * Weights for the first 17 digits; the weighted sum modulo 11 indexes CHECK to give the
     * expected final character.
     */
    private static final int[] WEIGHT = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * 校验格式、出生日期和校验位
     */
    public static boolean checkIdCard(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9Xx]")) {
            return false;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            // Strict parsing rejects impossible dates such as month 13 or February 30 instead of
            // rolling them over.
            sdf.setLenient(false);
            Date birth = sdf.parse(idCard.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHT[i];
        }
        // For example, a weighted sum leaving remainder 2 requires the last character to be X,
        // accepted in either case.
        return CHECK[sum % 11] == Character.toUpperCase(idCard.charAt(17));
    }

    /**
     * 出生日期 yyyy-MM-dd
     */
    public static String getBirth(String idCard) {
        return idCard.substring(6, 10) + "-" + idCard.substring(10, 12) + "-" + idCard.substring(12, 14);
    }

    /**
     * 性别：第17位奇数为男
     */
    public static String getSex(String idCard) {
        // Index 16 is the seventeenth character; an odd digit there means male.
        return (idCard.charAt(16) - '0') % 2 == 1 ? "男" : "女";
    }
}
