/*
 * Shared constants: fragments of server API paths, the image upload retry count, the UDP port used
 * to find devices on the local network, diagnosis status codes and device type codes.
 * DeviceIOLMasterActivity stores DeviceNo_IOLMaster both as the remembered device type and as the
 * current device, and it compares the device type of incoming frames as a number, not through
 * these strings. The suffixed codes below are local variants that only select which input screen
 * is remembered.
 */
package com.renmeren.eyehealth.commonUtils;

public class Consts {

    // 服务器接口片段：调用处在后面接 "参数=..."
    public static final String BaseUserURL = "/api/V1.0/System/";
    /**
     * Each fragment ends in "?", so the caller's "key=value" pairs start the query string
     * directly; for example, BaseUserURL + UserLogin gives "/api/V1.0/System/UserLogin?".
     */
    public static final String UserLogin = "UserLogin?";
    public static final String DeviceDataAddByDeviceNo = "DeviceDataAddByDeviceNo?";
    public static final String DeviceDataAddByUserId = "DeviceDataAddByUserId?";
    public static final String DeviceImgUpload = "DeviceImgUpload?";

    // 图片上传失败后的重试次数
    public static final int UpImageCount = 3;

    // 局域网设备UDP广播端口
    public static final int PORT_UDP = 8888;

    // 医患诊断关系状态：0拒绝 1申请 2接受 3完成
    public static final String Diagonse_refuse = "0";
    /**
     * Like every code here, the status values are strings, so comparing them with status text
     * needs equals, not ==.
     */
    public static final String Diagonse_application = "1";
    public static final String Diagonse_accept = "2";
    public static final String Diagonse_finish = "3";

    // 设备类型（服务器 EnumId / deviceType）
    public static final String DeviceNo_IOLMaster = "1";// 生物测量仪
    public static final String DeviceNo_SPEC = "2";// 角膜内皮镜
    public static final String DeviceNo_CornealTopoGraphy = "3";// 角膜地形图仪
    public static final String DeviceNo_RstScreen = "4";// 屈光筛查仪
    public static final String DeviceNo_Vision = "5";// 视力表
    public static final String DeviceNo_Optometry = "6";// 综合验光仪
    public static final String DeviceNo_Computer = "7";// 电脑验光仪
    public static final String DeviceNo_WeightHeight = "8";// 身高体重
    public static final String DeviceNo_Teno = "9";// 眼压计
    public static final String DeviceNo_RetCam = "10";// 眼底相机
    public static final String DeviceNo_Lensometer = "11";// 焦度计
    public static final String DeviceNo_Phorometer = "12";// 隐斜
    public static final String DeviceNo_Seterosis = "13";// 立体视
    public static final String DeviceNo_Sensitivity = "14";// 对比敏感度
    public static final String DeviceNo_Slitamp = "15";// 裂隙灯
    public static final String DeviceNo_Domaineye = "16";// 主导眼
    public static final String DeviceNo_Grade = "17";// 问卷/评估表
    public static final String DeviceNo_Keratometer = "18";// 角膜曲率仪
    public static final String DeviceNo_SebuMeter = "19";// 皮脂仪
    public static final String DeviceNo_DryEye = "20";// 干眼仪
    public static final String DeviceNo_VisionFunction = "21";// 视功能
    public static final String DeviceNo_ColorSense = "22";// 色觉
    public static final String DeviceNo_ColourVision = "23";// 色觉检查图
    public static final String DeviceNo_VisualChartEDTA = "24";// 视力表（E）
    public static final String DeviceNo_ColourVisionPanel = "25";// 色觉检查盘
    public static final String DeviceNo_Strabismus = "26";// 斜弱视
    public static final String DeviceNo_ComputerOptometryMydriasis = "27";// 电脑验光-散瞳
    public static final String DeviceNo_ComputerOptometrySkiascopy = "28";// 电脑验光-检影
    public static final String DeviceNo_FusedCrossCylinder = "29";// 融像交叉柱镜
    public static final String DeviceNo_RedReflex = "30";// 红光反射
    public static final String DeviceNo_OtherOculopathy = "31";// 其他眼病
    public static final String DeviceNo_OtherRemark = "32";// 其他备注
    public static final String DeviceNo_ComputerHand = "33";// 手持电脑验光仪（图标）
    public static final String DeviceNo_OCT = "34";// OCT（图标）
    public static final String DeviceNo_EyeHealthCheck = "35";// 全程眼保

    // 本机记住的检测界面（SharePare deviceType），只在本地使用
    public static final String DeviceNo_RstScreen_ble = "4_ble";
    /**
     * Each local code is the server code of its device followed by an underscore and a mode:
     * "5_input" and "5_scan" are two ways of entering data for type "5", and the part before the
     * underscore always equals the server code.
     */
    public static final String DeviceNo_VisionInput = "5_input";
    public static final String DeviceNo_VisionScan = "5_scan";
    public static final String DeviceNo_ComputerIHand = "7_hand";
    public static final String DeviceNo_ComputerInput = "7_input";
    public static final String DeviceNo_WeightHeight_Input = "8_input";
    public static final String DeviceNo_TenoInput = "9_input";
    public static final String DeviceNo_TenoUN = "9_un";
    public static final String DeviceNo_TenoAir = "9_air";
    public static final String DeviceNo_RetCamINput = "10_input";
    public static final String DeviceNo_LensometerInput = "11_input";
    public static final String DeviceNo_SeterosisScan = "13_scan";
    public static final String DeviceNo_SlitampInput = "15_input";
    public static final String DeviceNo_ComputerOptometryMydriasis_input = "27_input";
    public static final String DeviceNo_ComputerOptometrySkiascopy_input = "28_input";
}
