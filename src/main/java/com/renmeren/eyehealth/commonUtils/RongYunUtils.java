/*
 * Holds the RongCloud app key and secret, and a SHA-1 helper that returns the digest of UTF-8 text
 * as a 40-character lowercase hex string.
 */
package com.renmeren.eyehealth.commonUtils;

import java.security.MessageDigest;

/**
 * 融云服务端接口（获取 token）用的 App Key、App Secret 和签名
 */
public class RongYunUtils {

    // 融云账号的凭据不在代码里，此处为明显的占位值
    public static final String App_Key = "YOUR_RONGCLOUD_APP_KEY";
    public static final String App_Secret = "YOUR_RONGCLOUD_APP_SECRET";

    /**
     * SHA-1，小写十六进制
     */
    public static String sha1(String data) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(data.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes negative bytes print as two hex digits, so byte -1
                // becomes "ff"; on any exception the method returns an empty string.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
