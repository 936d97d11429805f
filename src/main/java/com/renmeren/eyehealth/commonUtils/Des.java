/*
 * Decrypts Base64 text with DES in ECB mode and PKCS5 padding, using KEY's UTF-8 bytes as key
 * material (DESKeySpec reads the first eight bytes), and returns the result as UTF-8 text. Any
 * failure, such as bad Base64 or wrong padding, is printed and yields an empty string, which
 * callers cannot tell apart from an empty plaintext.
 */
package com.renmeren.eyehealth.commonUtils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 二维码内容的DES解密（Base64 编码的 DES/ECB/PKCS5Padding 密文）
 */
public class Des {

    // 密钥无法从代码中得出，此处为占位值
    private static final String KEY = "renmeren";

    /**
     * 解密失败返回空串
     */
    public static String decodeValue(String value) {
        try {
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES")
                    .generateSecret(new DESKeySpec(KEY.getBytes("UTF-8"))));
            return new String(cipher.doFinal(Base64.decode(value, Base64.DEFAULT)), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
