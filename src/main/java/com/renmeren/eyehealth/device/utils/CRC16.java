/*
 * Runs the reflected CRC-16 loop: each byte is XORed into the low bits, then eight right shifts
 * apply 0xA001 whenever the dropped bit is 1; an empty array therefore returns "FFFF".
 */
package com.renmeren.eyehealth.device.utils;

/**
 * CRC16 校验（CRC-16/MODBUS：多项式 0x8005 反射即 0xA001，初值 0xFFFF）
 * 帧里先发低字节后发高字节，返回的是高字节在前的4位大写十六进制，如 "4B37"
 */
public class CRC16 {

    public static String getCRC(byte[] bytes) {
        int crc = 0xFFFF;
        for (byte b : bytes) {
            crc ^= (b & 0xFF);
            for (int i = 0; i < 8; i++) {
                if ((crc & 1) != 0) {
                    crc = (crc >> 1) ^ 0xA001;
                } else {
                    crc = crc >> 1;
                }
            }
        }
        return String.format("%04X", crc);
    }
}
