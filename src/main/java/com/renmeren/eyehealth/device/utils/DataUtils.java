/*
 * Static helpers for the device screens. They convert between Base64 text, raw bytes and Bitmap
 * images, check space on the data partition, and build a fixed 24-byte frame for an instrument.
 * They also format the current time, read a stream into text and stop a worker thread. Most of the
 * code is a family of per-instrument copy methods: each returns null for a null bean, otherwise
 * builds a new bean of the same type and transfers its properties, mostly only those that are
 * neither null nor the empty string. Two of those beans also get JSON serializers that leave out
 * sentinel values. No method depends on another having been called first, and there is no shared
 * state between calls.
 */
package com.renmeren.eyehealth.device.utils;

import Decoder.BASE64Decoder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;

import com.renmeren.eyehealth.device.bean.DeviceColourSenseData;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionData;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionPanelData;
import com.renmeren.eyehealth.device.bean.DeviceComputerHandData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometryMydriasisData;
import com.renmeren.eyehealth.device.bean.DeviceComputerOptometrySkiascopyData;
import com.renmeren.eyehealth.device.bean.DeviceCornealTopoGraphyData;
import com.renmeren.eyehealth.device.bean.DeviceDomainEyeData;
import com.renmeren.eyehealth.device.bean.DeviceDryEyeData;
import com.renmeren.eyehealth.device.bean.DeviceIOLMasterEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DeviceKeratometerData;
import com.renmeren.eyehealth.device.bean.DeviceLensometerData;
import com.renmeren.eyehealth.device.bean.DeviceOptometryUniData;
import com.renmeren.eyehealth.device.bean.DevicePhorometerData;
import com.renmeren.eyehealth.device.bean.DeviceQuestionnaireData;
import com.renmeren.eyehealth.device.bean.DeviceRedReflexData;
import com.renmeren.eyehealth.device.bean.DeviceRetCamData;
import com.renmeren.eyehealth.device.bean.DeviceScreenInstrumentData;
import com.renmeren.eyehealth.device.bean.DeviceSebumMeterData;
import com.renmeren.eyehealth.device.bean.DeviceSensitivityData;
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.bean.DeviceSpecularMicroscopyEvaluationImageResult;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.bean.DeviceStrabismusData;
import com.renmeren.eyehealth.device.bean.DeviceTenonometerData;
import com.renmeren.eyehealth.device.bean.DeviceVisionChartData;
import com.renmeren.eyehealth.device.bean.DeviceVisualChartEDTAData;
import com.renmeren.eyehealth.device.bean.DeviceVisualFunctionData;
import com.renmeren.eyehealth.device.bean.DeviceWeightHeightData;
import com.renmeren.eyehealth.patient.utils.Tools;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import top.melsalor.serverlibrary.server.HexUtil;

/**
 * Holds no fields and no instance members; every method is static and is called as
 * DataUtils.method(...).
 */
public class DataUtils {

    /**
     * Decodes Base64 text into a Bitmap in two steps: android.util.Base64 turns the text into raw
     * bytes, then BitmapFactory decodes those bytes as a compressed image, such as the JPEG that
     * bitmapToBase64 produces. Any exception thrown on the way is caught and printed, and it
     * leaves the result null, so callers must null-check before drawing.
     */
    public static Bitmap stringtoBitmap(String string) {
        System.out.println("转为图片");
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // DEFAULT is the same flag bitmapToBase64 encodes with, so a string produced there
            // decodes here back into the same JPEG bytes.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            // Decodes the whole array from offset 0. BitmapFactory returns null instead of
            // throwing when the bytes are valid Base64 but not a supported image format, which is
            // a second, silent way this method yields null.
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,bitmapArray.length);
        } catch (Exception e) {
            System.out.println("转为图片失败");
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * base64转换成byte
     *
     * @param base64Str base64
     * @return byte数组，输入为空或解码失败时为null
     */
    public static byte[] transformBase64(String base64Str) {
        // Starts as null so that both the skipped branch for null or empty input and a failed
        // decode fall through to the same null return.
        byte[] content = null;
        // Calling equals on the literal cannot throw for a null argument, so running it before the
        // null check is harmless. Input that fails either test skips decoding altogether.
        if (!"".equals(base64Str) && base64Str != null) {    //数据载体转换为byte流
            // This decoder comes from the Decoder package, not the android.util.Base64 used by
            // stringtoBitmap and bitmapToBase64. A fresh instance is made on every call, so no
            // decoder state carries over between calls.
            BASE64Decoder decoder = new BASE64Decoder();
            try {
                // decodeBuffer declares IOException, and that is the only failure caught here;
                // when it is thrown, content stays null.
                content = decoder.decodeBuffer(base64Str);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return content;
    }

    /**
     * bitmap转为base64
     *
     * @param bitmap bitmap
     * @return base64
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        String result = "";
        // Declared outside the try so the finally block can reach it. It stays null when the
        // bitmap is null, and the finally block then has nothing to close.
        ByteArrayOutputStream bos = null;
        try {
            if (null != bitmap) {
                bos = new ByteArrayOutputStream();
                // Quality runs from 0 to 100; 90 keeps most detail while still shrinking the data,
                // and a lower number would shorten the Base64 text further at the cost of visible
                // artifacts.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);//参数：图片格式、图片质量、输出流
                bos.flush(); //将压缩数据写入输出流 刷新输出流
                // Closing a ByteArrayOutputStream has no effect on its buffer, so toByteArray on
                // the following line still returns every compressed byte.
                bos.close(); //关闭输出流
                //使用android.util.Base64将图片的字节流数据转为base64字符串
                result = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Runs on both the success path and the failure path. A second close of the same
            // in-memory stream is harmless.
            if (null != bos) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    /**
     * 检测数据目录的空间是否低于阈值
     *
     * @return 低于阈值为1，否则为0
     */
    public static int checkCache() {
        // getDataDirectory is the device's internal data partition, not external storage.
        File file = Environment.getDataDirectory();
        // The unit of this value, and therefore of the threshold below, is whatever
        // Tools.getMemoryInfo reports for the given directory.
        long aa = Tools.getMemoryInfo(file);
        // The comparison is strictly less than: a reading exactly equal to 11110144 returns 0,
        // while 11110143 returns 1.
        if (aa < 11110144L) {
            return 1;
        } else {
            return 0;
        }

    }

    /**
     * 判断字符串是否只包含数字
     *
     * @param str 输入字符串
     * @return 是否全为数字
     */
    public static boolean isNumeric(String str) {
        // matches() requires the whole string to be ASCII digits 0 to 9, not just a prefix. So
        // "123" is true, while "12.5", "-3", " 7" and "1a" are false. Signs, decimal points,
        // whitespace and non-ASCII digits all fail the class.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher isNum = pattern.matcher(str);
        return isNum.matches();
    }

    //组合发送
    public static byte[] getSendMessage(int DeviceType, byte eye, byte Grade, byte[] value) {
        // A new byte array starts as all zeros. Any position that is not written below, including
        // those left when an exception stops the method part way, goes out as 0.
        byte[] sendMessage = new byte[24];
        try {
            // The payload slot is exactly 14 bytes. A null or wrongly sized array is not rejected
            // but replaced by 14 zeros, so a 10-byte array is sent as all zeros, not as its 10
            // bytes plus padding.
            if (value == null || value.length != 14) {
                value = new byte[14];
            }
            // Bytes 0 to 2 are constant and identical in every frame this method builds.
            sendMessage[0] = 0x21;
            sendMessage[1] = 0x21;
            sendMessage[2] = 0x05;
            // eye is stored unchanged; its value is not range-checked here.
            sendMessage[3] = eye;
            // The cast keeps only the low byte, so types 0 to 255 arrive intact while larger ones
            // wrap: 300 (0x12C) is sent as 44 (0x2C), and 256 as 0.
            sendMessage[4] = (byte) DeviceType; //设备类型
            // Grade is written before the copies below. The HexUtil code copied at offset 19 must
            // be at most four bytes long, or it would overwrite this byte or run past the end of
            // the array.
            sendMessage[23] = Grade;
            // value.length is 14 at this point, so the copy fills exactly bytes 5 to 18 and
            // touches neither the header nor byte 19.
            System.arraycopy(value, 0, sendMessage, 5, value.length);
            // The byte order and length of this encoding of the constant 1 are decided by
            // HexUtil.intToBytes2, not by this method.
            byte[] code = HexUtil.intToBytes2(1);
            System.arraycopy(code, 0, sendMessage, 19, code.length);
        } catch (Exception e) {
            // The exception is only printed, and the partly filled frame is still returned below.
            e.printStackTrace();
        }
        return sendMessage;
    }

    //获取当前日期并转换格式
    public static String getDate() {
        Date date = new Date();
        // A new SimpleDateFormat is created on every call. That class is not thread-safe, so a
        // fresh instance keeps concurrent callers from corrupting each other's output.
        SimpleDateFormat sdf = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        return  sdf.format(date);
    }

    /**
     * Reads the whole stream as text, line by line, and ends every line with a single "\n".
     * Endings of "\r\n" become "\n", and a last line without a terminator gains one, so the input
     * a\r\nb comes back as a\nb\n. An empty stream returns the empty string. Bytes are decoded
     * with the platform default charset, which is UTF-8 on Android.
     */
    public static String convertStreamToString(InputStream is) {
        // The reader only wraps the caller's stream; the finally block closes the stream itself
        // rather than the reader.
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            // readLine strips the line terminator, which is why one newline is added back for each
            // line.
            while ((line = reader.readLine()) != null) {
                sb.append((line + "\n"));
            }
        } catch (IOException e) {
            // On a read error, the text gathered so far is still returned, so a partial result
            // looks the same as a short stream.
            e.printStackTrace();
        } finally {
            // The method takes ownership of is and closes it on both success and failure; callers
            // must not read from it afterwards.
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * 视力表赋值
     * @param data  value
     * @return 视力表类
     */
    public static DeviceVisionChartData getVisionChart(DeviceVisionChartData data) {
        if (data == null) {
            return null;
        } else {
            // A fresh bean, not data itself, so later edits to the returned object leave the
            // caller's object untouched.
            DeviceVisionChartData visionChartData = new DeviceVisionChartData();
            // Filtering out empty strings means an empty source value never replaces the new
            // bean's initial value. With a source AxisOculi of "", the copy keeps its default
            // rather than "".
            if (data.getAxisOculi() != null && !"".equals(data.getAxisOculi())) {
                visionChartData.setAxisOculi(data.getAxisOculi());
            }
            if (data.getLVision() != null && !"".equals(data.getLVision())) {
                visionChartData.setLVision(data.getLVision());
            }
            if (data.getLVisionRectify() != null && !"".equals(data.getLVisionRectify())) {
                visionChartData.setLVisionRectify(data.getLVisionRectify());
            }
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                visionChartData.setRemark(data.getRemark());
            }
            if (data.getRVision() != null && !"".equals(data.getRVision())) {
                visionChartData.setRVision(data.getRVision());
            }
            if (data.getRVisionRectify() != null && !"".equals(data.getRVisionRectify())) {
                visionChartData.setRVisionRectify(data.getRVisionRectify());
            }
            if (data.getRectify() != null && !"".equals(data.getRectify())) {
                visionChartData.setRectify(data.getRectify());
            }
            if (data.getUVisionRectify() != null && !"".equals(data.getUVisionRectify())) {
                visionChartData.setUVisionRectify(data.getUVisionRectify());
            }
            if (data.getUVision() != null && !"".equals(data.getUVision())) {
                visionChartData.setUVision(data.getUVision());
            }
            // Returned even when every property was skipped. An all-empty source gives a bean
            // holding only initial values, never null; the same holds for every copy method below.
            return visionChartData;
        }
    }

    /**
     * 视力表赋值
     * @param data  value
     * @return 视力表类
     */
    public static DeviceVisualChartEDTAData getVisionEdta(DeviceVisualChartEDTAData data) {
        if (data == null) {
            return null;
        } else {
            DeviceVisualChartEDTAData visionChartData = new DeviceVisualChartEDTAData();
            if (data.getAxisOculi() != null && !"".equals(data.getAxisOculi())) {
                visionChartData.setAxisOculi(data.getAxisOculi());
            }
            if (data.getLVision() != null && !"".equals(data.getLVision())) {
                visionChartData.setLVision(data.getLVision());
            }
            if (data.getLVisionRectify() != null && !"".equals(data.getLVisionRectify())) {
                visionChartData.setLVisionRectify(data.getLVisionRectify());
            }
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                visionChartData.setRemark(data.getRemark());
            }
            if (data.getRVision() != null && !"".equals(data.getRVision())) {
                visionChartData.setRVision(data.getRVision());
            }
            if (data.getRVisionRectify() != null && !"".equals(data.getRVisionRectify())) {
                visionChartData.setRVisionRectify(data.getRVisionRectify());
            }
            if (data.getRectify() != null && !"".equals(data.getRectify())) {
                visionChartData.setRectify(data.getRectify());
            }
            if (data.getUVisionRectify() != null && !"".equals(data.getUVisionRectify())) {
                visionChartData.setUVisionRectify(data.getUVisionRectify());
            }
            if (data.getUVision() != null && !"".equals(data.getUVision())) {
                visionChartData.setUVision(data.getUVision());
            }
            return visionChartData;
        }
    }

    /**
     * 眼压计赋值
     * @param data valuse
     * @return 眼压计类
     */
    public static DeviceTenonometerData getTenoData(DeviceTenonometerData data) {
        if (data == null) {
            return null;
        } else {
            DeviceTenonometerData tenonometerData = new DeviceTenonometerData();
            tenonometerData.setRemark(data.getRemark());
            tenonometerData.setLmmHg(data.getLmmHg());
            tenonometerData.setRmmHg(data.getRmmHg());
            return tenonometerData;
        }
    }

    /**
     * 身高体重赋值
     * @param data data
     * @return 类
     */
    public static DeviceWeightHeightData getWeightDate(DeviceWeightHeightData data) {
        if (data == null) {
            return null;
        } else {
            DeviceWeightHeightData weightHeightData = new DeviceWeightHeightData();
            weightHeightData.setRemark(data.getRemark());
            weightHeightData.setHeightData(data.getHeightData());
            weightHeightData.setWeightData(data.getWeightData());
            return weightHeightData;
        }
    }

    /**
     * 筛查仪赋值
     * @param data data
     * @return data
     */
    public static DeviceScreenInstrumentData getScreenData(DeviceScreenInstrumentData data) {
        if (data == null) {
            return null;
        } else {
            DeviceScreenInstrumentData screenInstrumentData = new DeviceScreenInstrumentData();
            if (data.getRAxis1() != null && !"".equals(data.getRAxis1())) {
                screenInstrumentData.setRAxis1(data.getRAxis1());
            }
            if (data.getRAxis2() != null && !"".equals(data.getRAxis2())) {
                screenInstrumentData.setRAxis2(data.getRAxis2());
            }
            if (data.getRDC1() != null && !"".equals(data.getRDC1())) {
                screenInstrumentData.setRDC1(data.getRDC1());
            }
            if (data.getRDC2() != null && !"".equals(data.getRDC2())) {
                screenInstrumentData.setRDC2(data.getRDC2());
            }
            if (data.getRDS1() != null && !"".equals(data.getRDS1())) {
                screenInstrumentData.setRDS1(data.getRDS1());
            }
            if (data.getRDS2() != null && !"".equals(data.getRDS2())) {
                screenInstrumentData.setRDS2(data.getRDS2());
            }
            if (data.getRSE1() != null && !"".equals(data.getRSE1())) {
                screenInstrumentData.setRSE1(data.getRSE1());
            }
            if (data.getRSE2() != null && !"".equals(data.getRSE2())) {
                screenInstrumentData.setRSE2(data.getRSE2());
            }
            if (data.getRGazeH() != null && !"".equals(data.getRGazeH())) {
                screenInstrumentData.setRGazeH(data.getRGazeH());
            }
            if (data.getRGazeV() != null && !"".equals(data.getRGazeV())) {
                screenInstrumentData.setRGazeV(data.getRGazeV());
            }
            if (data.getRPupil() != null && !"".equals(data.getRPupil())) {
                screenInstrumentData.setRPupil(data.getRPupil());
            }
            if (data.getRmmHg() != null && !"".equals(data.getRmmHg())) {
                screenInstrumentData.setRmmHg(data.getRmmHg());
            }
            //左眼
            if (data.getLAxis1() != null && !"".equals(data.getLAxis1())) {
                screenInstrumentData.setLAxis1(data.getLAxis1());
            }
            if (data.getLAxis2() != null && !"".equals(data.getLAxis2())) {
                screenInstrumentData.setLAxis2(data.getLAxis2());
            }
            if (data.getLDC1() != null && !"".equals(data.getLDC1())) {
                screenInstrumentData.setLDC1(data.getLDC1());
            }
            if (data.getLDC2() != null && !"".equals(data.getLDC2())) {
                screenInstrumentData.setLDC2(data.getLDC2());
            }
            if (data.getLDS1() != null && !"".equals(data.getLDS1())) {
                screenInstrumentData.setLDS1(data.getLDS1());
            }
            if (data.getLDS2() != null && !"".equals(data.getLDS2())) {
                screenInstrumentData.setLDS2(data.getLDS2());
            }
            if (data.getLSE1() != null && !"".equals(data.getLSE1())) {
                screenInstrumentData.setLSE1(data.getLSE1());
            }
            if (data.getLSE2() != null && !"".equals(data.getLSE2())) {
                screenInstrumentData.setLSE2(data.getLSE2());
            }
            if (data.getLGazeH() != null && !"".equals(data.getLGazeH())) {
                screenInstrumentData.setLGazeH(data.getLGazeH());
            }
            if (data.getLGazeV() != null && !"".equals(data.getLGazeV())) {
                screenInstrumentData.setLGazeV(data.getLGazeV());
            }
            if (data.getLPupil() != null && !"".equals(data.getLPupil())) {
                screenInstrumentData.setLPupil(data.getLPupil());
            }
            if (data.getLmmHg() != null && !"".equals(data.getLmmHg())) {
                screenInstrumentData.setLmmHg(data.getLmmHg());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                screenInstrumentData.setPD(data.getPD());
            }
            return screenInstrumentData;
        }
    }

    /**
     * IOL赋值
     * @param data data
     * @return data
     */
    public static DeviceIOLMasterEvaluationImageResult getIOLdata(DeviceIOLMasterEvaluationImageResult data) {
        if (data == null) {
            return null;
        } else {
            DeviceIOLMasterEvaluationImageResult iolMasterData = new DeviceIOLMasterEvaluationImageResult();
            if (data.getLA1() != null && !"".equals(data.getLA1())) {
                iolMasterData.setLA1(data.getLA1());
            }
            if (data.getLA2() != null && !"".equals(data.getLA2())) {
                iolMasterData.setLA2(data.getLA2());
            }
            if (data.getLAD() != null && !"".equals(data.getLAD())) {
                iolMasterData.setLAD(data.getLAD());
            }
            if (data.getLAL() != null && !"".equals(data.getLAL())) {
                iolMasterData.setLAL(data.getLAL());
            }
            if (data.getLAST() != null && !"".equals(data.getLAST())) {
                iolMasterData.setLAST(data.getLAST());
            }
            if (data.getLCCT() != null && !"".equals(data.getLCCT())) {
                iolMasterData.setLCCT(data.getLCCT());
            }
            if (data.getLK1() != null && !"".equals(data.getLK1())) {
                iolMasterData.setLK1(data.getLK1());
            }
            if (data.getLK2() != null && !"".equals(data.getLK2())) {
                iolMasterData.setLK2(data.getLK2());
            }
            if (data.getLPD() != null && !"".equals(data.getLPD())) {
                iolMasterData.setLPD(data.getLPD());
            }
            if (data.getLWTW() != null && !"".equals(data.getLWTW())) {
                iolMasterData.setLWTW(data.getLWTW());
            }
            if (data.getLVT() != null && !"".equals(data.getLVT())) {
                iolMasterData.setLVT(data.getLVT());
            }
            if (data.getLLT() != null && !"".equals(data.getLLT())) {
                iolMasterData.setLLT(data.getLLT());
            }
            //右眼
            if (data.getRA1() != null && !"".equals(data.getRA1())) {
                iolMasterData.setRA1(data.getRA1());
            }
            if (data.getRA2() != null && !"".equals(data.getRA2())) {
                iolMasterData.setRA2(data.getRA2());
            }
            if (data.getRAD() != null && !"".equals(data.getRAD())) {
                iolMasterData.setRAD(data.getRAD());
            }
            if (data.getRAL() != null && !"".equals(data.getRAL())) {
                iolMasterData.setRAL(data.getRAL());
            }
            if (data.getRAST() != null && !"".equals(data.getRAST())) {
                iolMasterData.setRAST(data.getRAST());
            }
            if (data.getRCCT() != null && !"".equals(data.getRCCT())) {
                iolMasterData.setRCCT(data.getRCCT());
            }
            if (data.getRK1() != null && !"".equals(data.getRK1())) {
                iolMasterData.setRK1(data.getRK1());
            }
            if (data.getRK2() != null && !"".equals(data.getRK2())) {
                iolMasterData.setRK2(data.getRK2());
            }
            if (data.getRPD() != null && !"".equals(data.getRPD())) {
                iolMasterData.setRPD(data.getRPD());
            }
            if (data.getRWTW() != null && !"".equals(data.getRWTW())) {
                iolMasterData.setRWTW(data.getRWTW());
            }
            if (data.getRVT() != null && !"".equals(data.getRVT())) {
                iolMasterData.setRVT(data.getRVT());
            }
            if (data.getRLT() != null && !"".equals(data.getRLT())) {
                iolMasterData.setRLT(data.getRLT());
            }
            return iolMasterData;
        }
    }

    /**
     * 角膜内皮显微镜赋值
     * @param data data
     * @return data
     */
    public static DeviceSpecularMicroscopyEvaluationImageResult getSpecData(DeviceSpecularMicroscopyEvaluationImageResult data) {
        if (data == null) {
            return null;
        } else {
            DeviceSpecularMicroscopyEvaluationImageResult result = new DeviceSpecularMicroscopyEvaluationImageResult();
            if (data.getLApex1() != null && !"".equals(data.getLApex1())) {
                result.setLApex1(data.getLApex1());
            }
            if (data.getLApex2() != null && !"".equals(data.getLApex2())) {
                result.setLApex2(data.getLApex2());
            }
            if (data.getLApex3() != null && !"".equals(data.getLApex3())) {
                result.setLApex3(data.getLApex3());
            }
            if (data.getLApex4() != null && !"".equals(data.getLApex4())) {
                result.setLApex4(data.getLApex4());
            }
            if (data.getLApex5() != null && !"".equals(data.getLApex5())) {
                result.setLApex5(data.getLApex5());
            }
            if (data.getLApex6() != null && !"".equals(data.getLApex6())) {
                result.setLApex6(data.getLApex6());
            }
            if (data.getLApex7() != null && !"".equals(data.getLApex7())) {
                result.setLApex7(data.getLApex7());
            }
            if (data.getLApex8() != null && !"".equals(data.getLApex8())) {
                result.setLApex8(data.getLApex8());
            }
            if (data.getLArea1() != null && !"".equals(data.getLArea1())) {
                result.setLArea1(data.getLArea1());
            }
            if (data.getLArea2() != null && !"".equals(data.getLArea2())) {
                result.setLArea2(data.getLArea2());
            }
            if (data.getLArea3() != null && !"".equals(data.getLArea3())) {
                result.setLArea3(data.getLArea3());
            }
            if (data.getLArea4() != null && !"".equals(data.getLArea4())) {
                result.setLArea4(data.getLArea4());
            }
            if (data.getLArea5() != null && !"".equals(data.getLArea5())) {
                result.setLArea5(data.getLArea5());
            }
            if (data.getLArea6() != null && !"".equals(data.getLArea6())) {
                result.setLArea6(data.getLArea6());
            }
            if (data.getLArea7() != null && !"".equals(data.getLArea7())) {
                result.setLArea7(data.getLArea7());
            }
            if (data.getLArea8() != null && !"".equals(data.getLArea8())) {
                result.setLArea8(data.getLArea8());
            }
            if (data.getLArea9() != null && !"".equals(data.getLArea9())) {
                result.setLArea9(data.getLArea9());
            }
            if (data.getLArea10() != null && !"".equals(data.getLArea10())) {
                result.setLArea10(data.getLArea10());
            }
            if (data.getLAVG() != null && !"".equals(data.getLAVG())) {
                result.setLAVG(data.getLAVG());
            }
            if (data.getLThickness() != null && !"".equals(data.getLThickness())) {
                result.setLThickness(data.getLThickness());
            }
            if (data.getLSD() != null && !"".equals(data.getLSD())) {
                result.setLSD(data.getLSD());
            }
            if (data.getLNumber() != null && !"".equals(data.getLNumber())) {
                result.setLNumber(data.getLNumber());
            }
            if (data.getLMin() != null && !"".equals(data.getLMin())) {
                result.setLMin(data.getLMin());
            }
            if (data.getLMax() != null && !"".equals(data.getLMax())) {
                result.setLMax(data.getLMax());
            }
            if (data.getLCV() != null && !"".equals(data.getLCV())) {
                result.setLCV(data.getLCV());
            }
            if (data.getLCD() != null && !"".equals(data.getLCD())) {
                result.setLCD(data.getLCD());
            }
            if (data.getLAVG() != null && !"".equals(data.getLAVG())) {
                result.setLAVG(data.getLAVG());
            }
            //右眼
            if (data.getRApex1() != null && !"".equals(data.getRApex1())) {
                result.setRApex1(data.getRApex1());
            }
            if (data.getRApex2() != null && !"".equals(data.getRApex2())) {
                result.setRApex2(data.getRApex2());
            }
            if (data.getRApex3() != null && !"".equals(data.getRApex3())) {
                result.setRApex3(data.getRApex3());
            }
            if (data.getRApex4() != null && !"".equals(data.getRApex4())) {
                result.setRApex4(data.getRApex4());
            }
            if (data.getRApex5() != null && !"".equals(data.getRApex5())) {
                result.setRApex5(data.getRApex5());
            }
            if (data.getRApex6() != null && !"".equals(data.getRApex6())) {
                result.setRApex6(data.getRApex6());
            }
            if (data.getRApex7() != null && !"".equals(data.getRApex7())) {
                result.setRApex7(data.getRApex7());
            }
            if (data.getRApex8() != null && !"".equals(data.getRApex8())) {
                result.setRApex8(data.getRApex8());
            }
            if (data.getRArea1() != null && !"".equals(data.getRArea1())) {
                result.setRArea1(data.getRArea1());
            }
            if (data.getRArea2() != null && !"".equals(data.getRArea2())) {
                result.setRArea2(data.getRArea2());
            }
            if (data.getRArea3() != null && !"".equals(data.getRArea3())) {
                result.setRArea3(data.getRArea3());
            }
            if (data.getRArea4() != null && !"".equals(data.getRArea4())) {
                result.setRArea4(data.getRArea4());
            }
            if (data.getRArea5() != null && !"".equals(data.getRArea5())) {
                result.setRArea5(data.getRArea5());
            }
            if (data.getRArea6() != null && !"".equals(data.getRArea6())) {
                result.setRArea6(data.getRArea6());
            }
            if (data.getRArea7() != null && !"".equals(data.getRArea7())) {
                result.setRArea7(data.getRArea7());
            }
            if (data.getRArea8() != null && !"".equals(data.getRArea8())) {
                result.setRArea8(data.getRArea8());
            }
            if (data.getRArea9() != null && !"".equals(data.getRArea9())) {
                result.setRArea9(data.getRArea9());
            }
            if (data.getRArea10() != null && !"".equals(data.getRArea10())) {
                result.setRArea10(data.getRArea10());
            }
            if (data.getRAVG() != null && !"".equals(data.getRAVG())) {
                result.setRAVG(data.getRAVG());
            }
            if (data.getRThickness() != null && !"".equals(data.getRThickness())) {
                result.setRThickness(data.getRThickness());
            }
            if (data.getRSD() != null && !"".equals(data.getRSD())) {
                result.setRSD(data.getRSD());
            }
            if (data.getRNumber() != null && !"".equals(data.getRNumber())) {
                result.setRNumber(data.getRNumber());
            }
            if (data.getRMin() != null && !"".equals(data.getRMin())) {
                result.setRMin(data.getRMin());
            }
            if (data.getRMax() != null && !"".equals(data.getRMax())) {
                result.setRMax(data.getRMax());
            }
            if (data.getRCV() != null && !"".equals(data.getRCV())) {
                result.setRCV(data.getRCV());
            }
            if (data.getRCD() != null && !"".equals(data.getRCD())) {
                result.setRCD(data.getRCD());
            }
            if (data.getRAVG() != null && !"".equals(data.getRAVG())) {
                result.setRAVG(data.getRAVG());
            }
            return result;
        }
    }

    /**
     * 焦度计赋值
     * @param data data
     * @return data
     */
    public static DeviceLensometerData getLensometerData(DeviceLensometerData data) {
        if (data == null) {
            return null;
        } else {
            DeviceLensometerData result = new DeviceLensometerData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRSPH() != null && !"".equals(data.getRSPH())) {
                result.setRSPH(data.getRSPH());
            }
            if (data.getRCYL() != null && !"".equals(data.getRCYL())) {
                result.setRCYL(data.getRCYL());
            }
            if (data.getRAXS() != null && !"".equals(data.getRAXS())) {
                result.setRAXS(data.getRAXS());
            }
            if (data.getLSPH() != null && !"".equals(data.getLSPH())) {
                result.setLSPH(data.getLSPH());
            }
            if (data.getLCYL() != null && !"".equals(data.getLCYL())) {
                result.setLCYL(data.getLCYL());
            }
            if (data.getLAXS() != null && !"".equals(data.getLAXS())) {
                result.setLAXS(data.getLAXS());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                result.setPD(data.getPD());
            }
            return result;
        }
    }

    /**
     * 隐斜赋值
     * @param data data
     * @return data
     */
    public static DevicePhorometerData getPhorometerData(DevicePhorometerData data) {
        if (data == null) {
            return null;
        } else {
            DevicePhorometerData result = new DevicePhorometerData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getPhorometer() != null && !"".equals(data.getPhorometer())) {
                result.setPhorometer(data.getPhorometer());
            }
            if (data.getPhorometerState() != null && !"".equals(data.getPhorometerState())) {
                result.setPhorometerState(data.getPhorometerState());
            }
            return result;
        }
    }

    /**
     * 优势眼赋值
     * @param data data
     * @return data
     */
    public static DeviceDomainEyeData getDomaineyeData(DeviceDomainEyeData data) {
        if (data == null) {
            return null;
        } else {
            DeviceDomainEyeData result = new DeviceDomainEyeData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getDominantEye() != null && !"".equals(data.getDominantEye())) {
                result.setDominantEye(data.getDominantEye());
            }
            return result;
        }
    }

    /**
     * 立体视赋值
     * @param data data
     * @return data
     */
    public static DeviceSterosisData getStereopsisData(DeviceSterosisData data) {
        if (data == null) {
            return null;
        } else {
            DeviceSterosisData result = new DeviceSterosisData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getStereopsis() != null && !"".equals(data.getStereopsis())) {
                result.setStereopsis(data.getStereopsis());
            }
            result.setStereopsisState(data.getStereopsisState());
            return result;
        }
    }

    /**
     * 对比敏感度赋值
     * @param data data
     * @return data
     */
    public static DeviceSensitivityData getSensitivityData(DeviceSensitivityData data) {
        if (data == null) {
            return null;
        } else {
            DeviceSensitivityData result = new DeviceSensitivityData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getLResult() != null && !"".equals(data.getLResult())) {
                result.setLResult(data.getLResult());
            }
            if (data.getRResult() != null && !"".equals(data.getRResult())) {
                result.setRResult(data.getRResult());
            }
            if (data.getUResult() != null && !"".equals(data.getUResult())) {
                result.setUResult(data.getUResult());
            }
            if (data.getLSensitivity() != null && !"".equals(data.getLSensitivity())) {
                result.setLSensitivity(data.getLSensitivity());
            }
            if (data.getRSensitivity() != null && !"".equals(data.getRSensitivity())) {
                result.setRSensitivity(data.getRSensitivity());
            }
            if (data.getUSensitivity() != null && !"".equals(data.getUSensitivity())) {
                result.setUSensitivity(data.getUSensitivity());
            }
            return result;
        }
    }

    /**
     * 裂隙灯赋值
     * @param data data
     * @return data
     */
    public static DeviceSlitampData getSlitampData(DeviceSlitampData data) {
        if (data == null) {
            return null;
        } else {
            DeviceSlitampData result = new DeviceSlitampData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getLAtria() != null && !"".equals(data.getLAtria())) {
                result.setLAtria(data.getLAtria());
            }
            if (data.getLConjunctiva() != null && !"".equals(data.getLConjunctiva())) {
                result.setLConjunctiva(data.getLConjunctiva());
            }
            if (data.getLCornea() != null && !"".equals(data.getLCornea())) {
                result.setLCornea(data.getLCornea());
            }
            if (data.getLCrystal() != null && !"".equals(data.getLCrystal())) {
                result.setLCrystal(data.getLCrystal());
            }

            if (data.getRAtria() != null && !"".equals(data.getRAtria())) {
                result.setRAtria(data.getRAtria());
            }
            if (data.getRConjunctiva() != null && !"".equals(data.getRConjunctiva())) {
                result.setRConjunctiva(data.getRConjunctiva());
            }
            if (data.getRCornea() != null && !"".equals(data.getRCornea())) {
                result.setRCornea(data.getRCornea());
            }
            if (data.getRCrystal() != null && !"".equals(data.getRCrystal())) {
                result.setRCrystal(data.getRCrystal());
            }
            if (data.getRResult() != null && !"".equals(data.getRResult())) {
                result.setRResult(data.getRResult());
            }
            if (data.getLResult() != null && !"".equals(data.getLResult())) {
                result.setLResult(data.getLResult());
            }
            return result;
        }
    }

    /**
     * 电脑验光仪赋值
     * @param data data
     * @return data
     */
    public static DeviceOptometryUniData getOptometryUniData(DeviceOptometryUniData data) {
        if (data == null) {
            return null;
        } else {
            DeviceOptometryUniData result = new DeviceOptometryUniData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRAXS() != null && !"".equals(data.getRAXS())) {
                result.setRAXS(data.getRAXS());
            }
            if (data.getRCYL() != null && !"".equals(data.getRCYL())) {
                result.setRCYL(data.getRCYL());
            }
            if (data.getRSPH() != null && !"".equals(data.getRSPH())) {
                result.setRSPH(data.getRSPH());
            }
            if (data.getRADD() != null && !"".equals(data.getRADD())) {
                result.setRADD(data.getRADD());
            }
            if (data.getRX() != null && !"".equals(data.getRX())) {
                result.setRX(data.getRX());
            }
            if (data.getRY() != null && !"".equals(data.getRY())) {
                result.setRY(data.getRY());
            }
            if (data.getLAXS() != null && !"".equals(data.getLAXS())) {
                result.setLAXS(data.getLAXS());
            }
            if (data.getLCYL() != null && !"".equals(data.getLCYL())) {
                result.setLCYL(data.getLCYL());
            }
            if (data.getLSPH() != null && !"".equals(data.getLSPH())) {
                result.setLSPH(data.getLSPH());
            }
            if (data.getLADD() != null && !"".equals(data.getLADD())) {
                result.setLADD(data.getLADD());
            }
            if (data.getLX() != null && !"".equals(data.getLX())) {
                result.setLX(data.getLX());
            }
            if (data.getLY() != null && !"".equals(data.getLY())) {
                result.setLY(data.getLY());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                result.setPD(data.getPD());
            }
            return result;
        }
    }

    /**
     * 计算机验光赋值
     * @param data data
     * @return data
     */
    public static DeviceComputerOptometryData getComputerOptometryData(DeviceComputerOptometryData data) {
        if (data == null) {
            return null;
        } else {
            DeviceComputerOptometryData result = new DeviceComputerOptometryData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRAXS() != null && !"".equals(data.getRAXS())) {
                result.setRAXS(data.getRAXS());
            }
            if (data.getRCYL() != null && !"".equals(data.getRCYL())) {
                result.setRCYL(data.getRCYL());
            }
            if (data.getRSPH() != null && !"".equals(data.getRSPH())) {
                result.setRSPH(data.getRSPH());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                result.setPD(data.getPD());
            }
            if (data.getLAXS() != null && !"".equals(data.getLAXS())) {
                result.setLAXS(data.getLAXS());
            }
            if (data.getLCYL() != null && !"".equals(data.getLCYL())) {
                result.setLCYL(data.getLCYL());
            }
            if (data.getLSPH() != null && !"".equals(data.getLSPH())) {
                result.setLSPH(data.getLSPH());
            }
            if (data.getRAFlat() != null && !"".equals(data.getRAFlat())) {
                result.setRAFlat(data.getRAFlat());
            }
            if (data.getRKFlat() != null && !"".equals(data.getRKFlat())) {
                result.setRKFlat(data.getRKFlat());
            }
            if (data.getRASteep() != null && !"".equals(data.getRASteep())) {
                result.setRASteep(data.getRASteep());
            }
            if (data.getRKSteep() != null && !"".equals(data.getRKSteep())) {
                result.setRKSteep(data.getRKSteep());
            }
            if (data.getLAFlat() != null && !"".equals(data.getLAFlat())) {
                result.setLAFlat(data.getLAFlat());
            }
            if (data.getLKFlat() != null && !"".equals(data.getLKFlat())) {
                result.setLKFlat(data.getLKFlat());
            }
            if (data.getLASteep() != null && !"".equals(data.getLASteep())) {
                result.setLASteep(data.getLASteep());
            }
            if (data.getLKSteep() != null && !"".equals(data.getLKSteep())) {
                result.setLKSteep(data.getLKSteep());
            }
            return result;
        }
    }

    /**
     * 手动验光赋值
     * @param data data
     * @return data
     */
    public static DeviceComputerHandData getComputerHandData(DeviceComputerHandData data) {
        if (data == null) {
            return null;
        } else {
            DeviceComputerHandData result = new DeviceComputerHandData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRAXS() != null && !"".equals(data.getRAXS())) {
                result.setRAXS(data.getRAXS());
            }
            if (data.getRCYL() != null && !"".equals(data.getRCYL())) {
                result.setRCYL(data.getRCYL());
            }
            if (data.getRSPH() != null && !"".equals(data.getRSPH())) {
                result.setRSPH(data.getRSPH());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                result.setPD(data.getPD());
            }
            if (data.getLAXS() != null && !"".equals(data.getLAXS())) {
                result.setLAXS(data.getLAXS());
            }
            if (data.getLCYL() != null && !"".equals(data.getLCYL())) {
                result.setLCYL(data.getLCYL());
            }
            if (data.getLSPH() != null && !"".equals(data.getLSPH())) {
                result.setLSPH(data.getLSPH());
            }
            if (data.getRAFlat() != null && !"".equals(data.getRAFlat())) {
                result.setRAFlat(data.getRAFlat());
            }
            if (data.getRKFlat() != null && !"".equals(data.getRKFlat())) {
                result.setRKFlat(data.getRKFlat());
            }
            if (data.getRASteep() != null && !"".equals(data.getRASteep())) {
                result.setRASteep(data.getRASteep());
            }
            if (data.getRKSteep() != null && !"".equals(data.getRKSteep())) {
                result.setRKSteep(data.getRKSteep());
            }
            if (data.getLAFlat() != null && !"".equals(data.getLAFlat())) {
                result.setLAFlat(data.getLAFlat());
            }
            if (data.getLKFlat() != null && !"".equals(data.getLKFlat())) {
                result.setLKFlat(data.getLKFlat());
            }
            if (data.getLASteep() != null && !"".equals(data.getLASteep())) {
                result.setLASteep(data.getLASteep());
            }
            if (data.getLKSteep() != null && !"".equals(data.getLKSteep())) {
                result.setLKSteep(data.getLKSteep());
            }
            return result;
        }
    }

    /**
     * 检影验光赋值
     * @param data data
     * @return data
     */
    public static DeviceComputerOptometrySkiascopyData getComputerOptometrySkiascopyData(DeviceComputerOptometrySkiascopyData data) {
        if (data == null) {
            return null;
        } else {
            DeviceComputerOptometrySkiascopyData result = new DeviceComputerOptometrySkiascopyData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRAXS() != null && !"".equals(data.getRAXS())) {
                result.setRAXS(data.getRAXS());
            }
            if (data.getRCYL() != null && !"".equals(data.getRCYL())) {
                result.setRCYL(data.getRCYL());
            }
            if (data.getRSPH() != null && !"".equals(data.getRSPH())) {
                result.setRSPH(data.getRSPH());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                result.setPD(data.getPD());
            }
            if (data.getLAXS() != null && !"".equals(data.getLAXS())) {
                result.setLAXS(data.getLAXS());
            }
            if (data.getLCYL() != null && !"".equals(data.getLCYL())) {
                result.setLCYL(data.getLCYL());
            }
            if (data.getLSPH() != null && !"".equals(data.getLSPH())) {
                result.setLSPH(data.getLSPH());
            }
            if (data.getRAFlat() != null && !"".equals(data.getRAFlat())) {
                result.setRAFlat(data.getRAFlat());
            }
            if (data.getRKFlat() != null && !"".equals(data.getRKFlat())) {
                result.setRKFlat(data.getRKFlat());
            }
            if (data.getRASteep() != null && !"".equals(data.getRASteep())) {
                result.setRASteep(data.getRASteep());
            }
            if (data.getRKSteep() != null && !"".equals(data.getRKSteep())) {
                result.setRKSteep(data.getRKSteep());
            }
            if (data.getLAFlat() != null && !"".equals(data.getLAFlat())) {
                result.setLAFlat(data.getLAFlat());
            }
            if (data.getLKFlat() != null && !"".equals(data.getLKFlat())) {
                result.setLKFlat(data.getLKFlat());
            }
            if (data.getLASteep() != null && !"".equals(data.getLASteep())) {
                result.setLASteep(data.getLASteep());
            }
            if (data.getLKSteep() != null && !"".equals(data.getLKSteep())) {
                result.setLKSteep(data.getLKSteep());
            }
            return result;
        }
    }

    /**
     * 扩瞳验光赋值
     * @param data data
     * @return data
     */
    public static DeviceComputerOptometryMydriasisData getComputerOptometryMydriasisData(DeviceComputerOptometryMydriasisData data) {
        if (data == null) {
            return null;
        } else {
            DeviceComputerOptometryMydriasisData result = new DeviceComputerOptometryMydriasisData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRAXS() != null && !"".equals(data.getRAXS())) {
                result.setRAXS(data.getRAXS());
            }
            if (data.getRCYL() != null && !"".equals(data.getRCYL())) {
                result.setRCYL(data.getRCYL());
            }
            if (data.getRSPH() != null && !"".equals(data.getRSPH())) {
                result.setRSPH(data.getRSPH());
            }
            if (data.getPD() != null && !"".equals(data.getPD())) {
                result.setPD(data.getPD());
            }
            if (data.getLAXS() != null && !"".equals(data.getLAXS())) {
                result.setLAXS(data.getLAXS());
            }
            if (data.getLCYL() != null && !"".equals(data.getLCYL())) {
                result.setLCYL(data.getLCYL());
            }
            if (data.getLSPH() != null && !"".equals(data.getLSPH())) {
                result.setLSPH(data.getLSPH());
            }
            if (data.getRAFlat() != null && !"".equals(data.getRAFlat())) {
                result.setRAFlat(data.getRAFlat());
            }
            if (data.getRKFlat() != null && !"".equals(data.getRKFlat())) {
                result.setRKFlat(data.getRKFlat());
            }
            if (data.getRASteep() != null && !"".equals(data.getRASteep())) {
                result.setRASteep(data.getRASteep());
            }
            if (data.getRKSteep() != null && !"".equals(data.getRKSteep())) {
                result.setRKSteep(data.getRKSteep());
            }
            if (data.getLAFlat() != null && !"".equals(data.getLAFlat())) {
                result.setLAFlat(data.getLAFlat());
            }
            if (data.getLKFlat() != null && !"".equals(data.getLKFlat())) {
                result.setLKFlat(data.getLKFlat());
            }
            if (data.getLASteep() != null && !"".equals(data.getLASteep())) {
                result.setLASteep(data.getLASteep());
            }
            if (data.getLKSteep() != null && !"".equals(data.getLKSteep())) {
                result.setLKSteep(data.getLKSteep());
            }
            return result;
        }
    }

    /**
     * 眼底相机赋值
     * @param data data
     * @return data
     */
    public static DeviceRetCamData getRetCamData(DeviceRetCamData data) {
        if (data == null) {
            return null;
        } else {
            DeviceRetCamData result = new DeviceRetCamData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getImageIND() != null && !"".equals(data.getImageIND())) {
                result.setImageIND(data.getImageIND());
            }
            if (data.getImageOBS() != null && !"".equals(data.getImageOBS())) {
                result.setImageOBS(data.getImageOBS());
            }
            if (data.getRResult() != null && !"".equals(data.getRResult())) {
                result.setRResult(data.getRResult());
            }
            if (data.getLResult() != null && !"".equals(data.getLResult())) {
                result.setLResult(data.getLResult());
            }
            return result;
        }
    }

    /**
     * 角膜地形图赋值
     * @param data data
     * @return data
     */
    public static DeviceCornealTopoGraphyData getCornealData(DeviceCornealTopoGraphyData data) {
        if (data == null) {
            return null;
        } else {
            DeviceCornealTopoGraphyData result = new DeviceCornealTopoGraphyData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getImageIND() != null && !"".equals(data.getImageIND())) {
                result.setImageIND(data.getImageIND());
            }
            if (data.getImageOBS() != null && !"".equals(data.getImageOBS())) {
                result.setImageOBS(data.getImageOBS());
            }
            return result;
        }
    }

    /**
     * 干眼仪赋值
     * @param data data
     * @return data
     */
    public static DeviceDryEyeData getDryEyeData(DeviceDryEyeData data) {
        if (data == null) {
            return null;
        } else {
            DeviceDryEyeData result = new DeviceDryEyeData();
            if (data.getLAvgBreak() != null && !"".equals(data.getLAvgBreak())) {
                result.setLAvgBreak(data.getLAvgBreak());
            }
            if (data.getLEnvyAnalysis() != null && !"".equals(data.getLEnvyAnalysis())) {
                result.setLEnvyAnalysis(data.getLEnvyAnalysis());
            }
            // Image paths are copied as plain values like everything else; no file behind a path
            // is opened or checked here.
            if (data.getLEnvyAnalysisImagePath() != null && !"".equals(data.getLEnvyAnalysisImagePath())) {
                result.setLEnvyAnalysisImagePath(data.getLEnvyAnalysisImagePath());
            }
            if (data.getLFirstBreak() != null && !"".equals(data.getLFirstBreak())) {
                result.setLFirstBreak(data.getLFirstBreak());
            }
            if (data.getLLipidLayerImagePath() != null && !"".equals(data.getLLipidLayerImagePath())) {
                result.setLLipidLayerImagePath(data.getLLipidLayerImagePath());
            }
            if (data.getLMeibomianImagePath() != null && !"".equals(data.getLMeibomianImagePath())) {
                result.setLMeibomianImagePath(data.getLMeibomianImagePath());
            }
            if (data.getLMeibomianPercent() != null && !"".equals(data.getLMeibomianPercent())) {
                result.setLMeibomianPercent(data.getLMeibomianPercent());
            }
            if (data.getLPupilImagePath() != null && !"".equals(data.getLPupilImagePath())) {
                result.setLPupilImagePath(data.getLPupilImagePath());
            }
            if (data.getLTearLevel() != null && !"".equals(data.getLTearLevel())) {
                result.setLTearLevel(data.getLTearLevel());
            }
            if (data.getLTMH() != null && !"".equals(data.getLTMH())) {
                result.setLTMH(data.getLTMH());
            }
            if (data.getLTMHImagePath() != null && !"".equals(data.getLTMHImagePath())) {
                result.setLTMHImagePath(data.getLTMHImagePath());
            }
            //右眼
            if (data.getRAvgBreak() != null && !"".equals(data.getRAvgBreak())) {
                result.setRAvgBreak(data.getRAvgBreak());
            }
            if (data.getREnvyAnalysis() != null && !"".equals(data.getREnvyAnalysis())) {
                result.setREnvyAnalysis(data.getREnvyAnalysis());
            }
            if (data.getREnvyAnalysisImagePath() != null && !"".equals(data.getREnvyAnalysisImagePath())) {
                result.setREnvyAnalysisImagePath(data.getREnvyAnalysisImagePath());
            }
            if (data.getRFirstBreak() != null && !"".equals(data.getRFirstBreak())) {
                result.setRFirstBreak(data.getRFirstBreak());
            }
            if (data.getRLipidLayerImagePath() != null && !"".equals(data.getRLipidLayerImagePath())) {
                result.setRLipidLayerImagePath(data.getRLipidLayerImagePath());
            }
            if (data.getRMeibomianImagePath() != null && !"".equals(data.getRMeibomianImagePath())) {
                result.setRMeibomianImagePath(data.getRMeibomianImagePath());
            }
            if (data.getRMeibomianPercent() != null && !"".equals(data.getRMeibomianPercent())) {
                result.setRMeibomianPercent(data.getRMeibomianPercent());
            }
            if (data.getRPupilImagePath() != null && !"".equals(data.getRPupilImagePath())) {
                result.setRPupilImagePath(data.getRPupilImagePath());
            }
            if (data.getRTearLevel() != null && !"".equals(data.getRTearLevel())) {
                result.setRTearLevel(data.getRTearLevel());
            }
            if (data.getRTMH() != null && !"".equals(data.getRTMH())) {
                result.setRTMH(data.getRTMH());
            }
            if (data.getRTMHImagePath() != null && !"".equals(data.getRTMHImagePath())) {
                result.setRTMHImagePath(data.getRTMHImagePath());
            }
            // Prints the copy through the bean's own toString to System.out on every call, so this
            // copy method produces output even on success.
            System.out.println(result.toString());
            return result;
        }
    }

    /**
     * 视功能数据赋值
     * @param data data
     * @return data
     */
    public static DeviceVisualFunctionData getVisionFunctionData(DeviceVisualFunctionData data) {
        if (data == null) {
            return null;
        } else {
            DeviceVisualFunctionData result = new DeviceVisualFunctionData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getBCC() != null && !"".equals(data.getBCC())) {
                result.setBCC(data.getBCC());
            }
            if (data.getNRA() != null && !"".equals(data.getNRA())) {
                result.setNRA(data.getNRA());
            }
            if (data.getPRA() != null && !"".equals(data.getPRA())) {
                result.setPRA(data.getPRA());
            }
            if (data.getNearOcularPosition() != null && !"".equals(data.getNearOcularPosition())) {
                result.setNearOcularPosition(data.getNearOcularPosition());
            }
            if (data.getFarOcularPosition() != null && !"".equals(data.getFarOcularPosition())) {
                result.setFarOcularPosition(data.getFarOcularPosition());
            }
            return result;
        }
    }

    /**
     * 皮脂检查数据赋值
     * @param data data
     * @return data
     */
    public static DeviceSebumMeterData getSebumMeter(DeviceSebumMeterData data) {
        if (data == null) {
            return null;
        } else {
            DeviceSebumMeterData result = new DeviceSebumMeterData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getSebumData1() != null && !"".equals(data.getSebumData1())) {
                result.setSebumData1(data.getSebumData1());
            }
            if (data.getWaistline() != null && !"".equals(data.getWaistline())) {
                result.setWaistline(data.getWaistline());
            }
            if (data.getHipline() != null && !"".equals(data.getHipline())) {
                result.setHipline(data.getHipline());
            }
            return result;
        }
    }

    /**
     * 角膜曲率赋值
     * @param data data
     * @return data
     */
    public static DeviceKeratometerData getKeratometer(DeviceKeratometerData data) {
        if (data == null) {
            return null;
        } else {
            DeviceKeratometerData result = new DeviceKeratometerData();
            if (data.getLA1() != null && !"".equals(data.getLA1())) {
                result.setLA1(data.getLA1());
            }
            if (data.getLA2() != null && !"".equals(data.getLA2())) {
                result.setLA2(data.getLA2());
            }
            if (data.getLAST() != null && !"".equals(data.getLAST())) {
                result.setLAST(data.getLAST());
            }
            if (data.getLK1() != null && !"".equals(data.getLK1())) {
                result.setLK1(data.getLK1());
            }
            if (data.getLK2() != null && !"".equals(data.getLK2())) {
                result.setLK2(data.getLK2());
            }
            if (data.getRA1() != null && !"".equals(data.getRA1())) {
                result.setRA1(data.getRA1());
            }
            if (data.getRA2() != null && !"".equals(data.getRA2())) {
                result.setRA2(data.getRA2());
            }
            if (data.getRAST() != null && !"".equals(data.getRAST())) {
                result.setRAST(data.getRAST());
            }
            if (data.getRK1() != null && !"".equals(data.getRK1())) {
                result.setRK1(data.getRK1());
            }
            if (data.getRK2() != null && !"".equals(data.getRK2())) {
                result.setRK2(data.getRK2());
            }
            return result;
        }
    }

    /**
     * 色觉检查数据
     * @param data data
     * @return data
     */
    public static DeviceColourSenseData getColorSense(DeviceColourSenseData data) {
        if (data == null) {
            return null;
        } else {
            DeviceColourSenseData result = new DeviceColourSenseData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            result.setColourSenseState(data.getColourSenseState());
            return result;
        }
    }

    /**
     * 问卷等级检查数据赋值
     * @param data data
     * @return data
     */
    public static DeviceQuestionnaireData getGrade(DeviceQuestionnaireData data) {
        if (data == null) {
            return null;
        } else {
            DeviceQuestionnaireData result = new DeviceQuestionnaireData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getEyeGrade() != null && !"".equals(data.getEyeGrade())) {
                result.setEyeGrade(data.getEyeGrade());
            }
            if (data.getQuestionnaire1() != null && !"".equals(data.getQuestionnaire1())) {
                result.setQuestionnaire1(data.getQuestionnaire1());
            }
            if (data.getQuestionnaire2() != null && !"".equals(data.getQuestionnaire2())) {
                result.setQuestionnaire2(data.getQuestionnaire2());
            }
            if (data.getQuestionnaire3() != null && !"".equals(data.getQuestionnaire3())) {
                result.setQuestionnaire3(data.getQuestionnaire3());
            }
            if (data.getQuestionnaire4() != null && !"".equals(data.getQuestionnaire4())) {
                result.setQuestionnaire4(data.getQuestionnaire4());
            }
            if (data.getQuestionnaire5() != null && !"".equals(data.getQuestionnaire5())) {
                result.setQuestionnaire5(data.getQuestionnaire5());
            }
            if (data.getQuestionnaire6() != null && !"".equals(data.getQuestionnaire6())) {
                result.setQuestionnaire6(data.getQuestionnaire6());
            }
            if (data.getQuestionnaire7() != null && !"".equals(data.getQuestionnaire7())) {
                result.setQuestionnaire7(data.getQuestionnaire7());
            }
            if (data.getQuestionnaire8() != null && !"".equals(data.getQuestionnaire8())) {
                result.setQuestionnaire8(data.getQuestionnaire8());
            }
            if (data.getQuestionnaire9() != null && !"".equals(data.getQuestionnaire9())) {
                result.setQuestionnaire9(data.getQuestionnaire9());
            }
            if (data.getQuestionnaire10() != null && !"".equals(data.getQuestionnaire10())) {
                result.setQuestionnaire10(data.getQuestionnaire10());
            }
            if (data.getQuestionnaire11() != null && !"".equals(data.getQuestionnaire11())) {
                result.setQuestionnaire11(data.getQuestionnaire11());
            }
            if (data.getQuestionnaire12() != null && !"".equals(data.getQuestionnaire12())) {
                result.setQuestionnaire12(data.getQuestionnaire12());
            }
            if (data.getQuestionnaire13() != null && !"".equals(data.getQuestionnaire13())) {
                result.setQuestionnaire13(data.getQuestionnaire13());
            }
            if (data.getQuestionnaire14() != null && !"".equals(data.getQuestionnaire14())) {
                result.setQuestionnaire14(data.getQuestionnaire14());
            }
            if (data.getQuestionnaire15() != null && !"".equals(data.getQuestionnaire15())) {
                result.setQuestionnaire15(data.getQuestionnaire15());
            }
            if (data.getQuestionnaire16() != null && !"".equals(data.getQuestionnaire16())) {
                result.setQuestionnaire16(data.getQuestionnaire16());
            }
            return result;
        }
    }

    /**
     * 色觉检查数据赋值
     * @param data data
     * @return data
     */
    public static DeviceColourVisionData getColorVision(DeviceColourVisionData data) {
        if (data == null) {
            return null;
        } else {
            DeviceColourVisionData result = new DeviceColourVisionData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRGAbnormalMild() != null && !"".equals(data.getRGAbnormalMild())) {
                result.setRGAbnormalMild(data.getRGAbnormalMild());
            }
            if (data.getRGBlindnessLevel() != null && !"".equals(data.getRGBlindnessLevel())) {
                result.setRGBlindnessLevel(data.getRGBlindnessLevel());
            }
            if (data.getRGBlindnessType() != null && !"".equals(data.getRGBlindnessType())) {
                result.setRGBlindnessType(data.getRGBlindnessType());
            }
            if (data.getRGNormal() != null && !"".equals(data.getRGNormal())) {
                result.setRGNormal(data.getRGNormal());
            }
            if (data.getBYAbnormalMild() != null && !"".equals(data.getBYAbnormalMild())) {
                result.setBYAbnormalMild(data.getBYAbnormalMild());
            }
            if (data.getBYBlindnessLevel() != null && !"".equals(data.getBYBlindnessLevel())) {
                result.setBYBlindnessLevel(data.getBYBlindnessLevel());
            }
            if (data.getBYBlindnessType() != null && !"".equals(data.getBYBlindnessType())) {
                result.setBYBlindnessType(data.getBYBlindnessType());
            }
            if (data.getBYNormal() != null && !"".equals(data.getBYNormal())) {
                result.setBYNormal(data.getBYNormal());
            }
            return result;
        }
    }

    /**
     * 色觉板检查数据赋值
     * @param data data
     * @return data
     */
    public static DeviceColourVisionPanelData getColorPanel(DeviceColourVisionPanelData data) {
        if (data == null) {
            return null;
        } else {
            DeviceColourVisionPanelData result = new DeviceColourVisionPanelData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            if (data.getRedBlindnessLevel() != null && !"".equals(data.getRedBlindnessLevel())) {
                result.setRedBlindnessLevel(data.getRedBlindnessLevel());
            }
            if (data.getBasicallyNormal() != null && !"".equals(data.getBasicallyNormal())) {
                result.setBasicallyNormal(data.getBasicallyNormal());
            }
            if (data.getRedBlindnessType() != null && !"".equals(data.getRedBlindnessType())) {
                result.setRedBlindnessType(data.getRedBlindnessType());
            }
            if (data.getBlueBlindnessLevel() != null && !"".equals(data.getBlueBlindnessLevel())) {
                result.setBlueBlindnessLevel(data.getBlueBlindnessLevel());
            }
            if (data.getBlueBlindnessType() != null && !"".equals(data.getBlueBlindnessType())) {
                result.setBlueBlindnessType(data.getBlueBlindnessType());
            }
            if (data.getGreenBlindnessLevel() != null && !"".equals(data.getGreenBlindnessLevel())) {
                result.setGreenBlindnessLevel(data.getGreenBlindnessLevel());
            }
            if (data.getGreenBlindnessType() != null && !"".equals(data.getGreenBlindnessType())) {
                result.setGreenBlindnessType(data.getGreenBlindnessType());
            }
            if (data.getNormal() != null && !"".equals(data.getNormal())) {
                result.setNormal(data.getNormal());
            }
            return result;
        }
    }

    /**
     * 眼肌功能检查数值赋值
     * @param data data
     * @return data
     */
    public static DeviceStrabismusData getStrabismuas(DeviceStrabismusData data) {
        if (data == null) {
            return null;
        } else {
            DeviceStrabismusData result = new DeviceStrabismusData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }

            result.setAxisOculi(data.getAxisOculi());
            if (data.getHData1Far() != null && !"".equals(data.getHData1Far())) {
                result.setHData1Far(data.getHData1Far());
            }
            if (data.getHData2Far() != null && !"".equals(data.getHData2Far())) {
                result.setHData2Far(data.getHData2Far());
            }
            if (data.getHData1Near() != null && !"".equals(data.getHData1Near())) {
                result.setHData1Near(data.getHData1Near());
            }
            if (data.getHData2Near() != null && !"".equals(data.getHData2Near())) {
                result.setHData2Near(data.getHData2Near());
            }
            if (data.getVData1Far() != null && !"".equals(data.getVData1Far())) {
                result.setVData1Far(data.getVData1Far());
            }
            if (data.getVData2Far() != null && !"".equals(data.getVData2Far())) {
                result.setVData2Far(data.getVData2Far());
            }
            if (data.getVData1Near() != null && !"".equals(data.getVData1Near())) {
                result.setVData1Near(data.getVData1Near());
            }
            if (data.getVData2Near() != null && !"".equals(data.getVData2Near())) {
                result.setVData2Near(data.getVData2Near());
            }
            if (data.getHeadPosition() != null && !"".equals(data.getHeadPosition())) {
                result.setHeadPosition(data.getHeadPosition());
            }
            if (data.getOcularMovement() != null && !"".equals(data.getOcularMovement())) {
                result.setOcularMovement(data.getOcularMovement());
            }
            return result;
        }
    }

    /**
     * 眼肌功能检查数据转换成json数据
     * @param data data
     * @return json数据
     */
    public static String getStrabismuasString(DeviceStrabismusData data) {
        if (data == null) {
            return null;
        } else {
            // A new JSONObject per call; a key is added only when its value passes the check in
            // front of it.
            JSONObject object = new JSONObject();
            try {
                if (data.getRemark() != null && !"".equals(data.getRemark())) {
                    object.put("Remark", data.getRemark());
                }
                // -1 is reserved to mean absent; any other number, 0 included, is written to the
                // JSON.
                if (-1 != data.getAxisOculi()) {
                    object.put("AxisOculi", data.getAxisOculi());
                }
                if (data.getHData1Far() != null && !"".equals(data.getHData1Far())) {
                    object.put("HData1Far", data.getHData1Far());
                }
                if (data.getHData2Far() != null && !"".equals(data.getHData2Far())) {
                    object.put("HData2Far", data.getHData2Far());
                }
                if (data.getHData1Near() != null && !"".equals(data.getHData1Near())) {
                    object.put("HData1Near", data.getHData1Near());
                }
                if (data.getHData2Near() != null && !"".equals(data.getHData2Near())) {
                    object.put("HData2Near", data.getHData2Near());
                }
                if (data.getVData1Far() != null && !"".equals(data.getVData1Far())) {
                    object.put("VData1Far", data.getVData1Far());
                }
                if (data.getVData2Far() != null && !"".equals(data.getVData2Far())) {
                    object.put("VData2Far", data.getVData2Far());
                }
                if (data.getVData1Near() != null && !"".equals(data.getVData1Near())) {
                    object.put("VData1Near", data.getVData1Near());
                }
                if (data.getVData2Near() != null && !"".equals(data.getVData2Near())) {
                    object.put("VData2Near", data.getVData2Near());
                }
                if (data.getHeadPosition() != null && !"".equals(data.getHeadPosition())) {
                    object.put("HeadPosition", data.getHeadPosition());
                }
                if (data.getOcularMovement() != null && !"".equals(data.getOcularMovement())) {
                    object.put("OcularMovement", data.getOcularMovement());
                }
            } catch (JSONException e) {
                // Keys put before the exception stay in the object, so the returned string can
                // hold only the properties that came before the failing one.
                e.printStackTrace();
            }

            // toString produces compact JSON with no whitespace between keys and values.
            return object.toString();
        }
    }

    /**
     * 红光反射检测数值赋值
     * @param data data
     * @return data
     */
    public static DeviceRedReflexData getRedReflex(DeviceRedReflexData data) {
        if (data == null) {
            return null;
        } else {
            DeviceRedReflexData result = new DeviceRedReflexData();
            if (data.getRemark() != null && !"".equals(data.getRemark())) {
                result.setRemark(data.getRemark());
            }
            result.setResultDataL(data.getResultDataL());
            result.setResultDataR(data.getResultDataR());
            return result;
        }
    }

    /**
     * 红光反射检测数据转换成json数据
     * @param data data
     * @return json数据
     */
    public static String getRedReflexString(DeviceRedReflexData data) {
        if (data == null) {
            return null;
        } else {
            JSONObject object = new JSONObject();
            try {
                if (data.getRemark() != null && !"".equals(data.getRemark())) {
                    object.put("Remark", data.getRemark());
                }
                // Zero is reserved to mean no result, so a reading of exactly 0 does not appear in
                // the JSON for either eye.
                if ( 0 != data.getResultDataL()) {
                    object.put("ResultDataL", data.getResultDataL());
                }
                if ( 0 != data.getResultDataR()) {
                    object.put("ResultDataR", data.getResultDataR());
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return object.toString();
        }
    }

    /**
     * 停止上传线程：打断后等它真正结束再返回（打断可能被中途吞掉，所以反复打断），
     * 免得网络断开又恢复后同一张表上跑着两个上传线程
     */
    public static void stopThread(Thread thread) {
        // isAlive is checked again after every wait, so the loop exits within about 100 ms of the
        // thread finishing.
        while (thread.isAlive()) {
            thread.interrupt();
            try {
                // The 100 ms bound is what lets the loop interrupt again. A plain join() would
                // wait forever if the first interrupt had been consumed without ending the thread.
                thread.join(100);
            } catch (InterruptedException e) {
                // If the calling thread is itself interrupted, join throws and clears that
                // thread's interrupt status. The exception is only printed, and the loop carries
                // on waiting.
                e.printStackTrace();
            }
        }
    }
}
