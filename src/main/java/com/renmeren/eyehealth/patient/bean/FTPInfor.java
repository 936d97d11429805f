package com.renmeren.eyehealth.patient.bean;

/**
 * FTP配置（MyApplication持有一个实例，目前没有字段被读取）
 */
public class FTPInfor {
}
