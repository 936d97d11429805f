// Part of the stand-in for the app's server (not packaged into the app; see EyeServer.java and the README).
package eyeserver;

import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.utils.EVisonDataUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.imageio.ImageIO;

/**
 * 服务器算出的显示字段：从机端上传的是代码和原始值，患者端和医生端显示的文字、评估、合成值由此从存储的值算出，
 * 上传里已有的字段不动。代码的含义取自从机端各录入界面（注释中注明），评估按 data.json 的正常范围（ranges），
 * 选取方式同 ReportJudleChartFragment。患者的二维码同从机端扫码读取患者本人二维码的格式（ResponseResult.getScanResult）。
 */
public class Fill {
    /** 同 commonUtils.Des 的密钥：二维码内容 DES/ECB/PKCS5Padding 加密后 Base64 */
    private static final String DES_KEY = "renmeren";

    // 录入界面的选项（数组下标即上传的代码，"" 为不用的代码）
    /** 视力矫正类型，device_dialog_vision */
    static final String[] RECTIFY = {"近视", "远视", "散光", "近视散光", "远视散光", "混合散光", "弱视", "屈光参差", "其他", "正视", "未矫正"};
    /** 眼底相机 DeviceRetCamInputActivity / DeviceRetCamActivity */
    static final String[] RETCAM = {"", "正常", "轻度异常", "重度异常", "其他"};
    /** 隐斜 DevicePhorometerActivity：0 正位 1 ES 2 EX */
    static final String[] PHOROMETER = {"正位", "内隐斜", "外隐斜"};
    /** 立体视 DeviceStereopsisInputActivity */
    static final String[] STEREOPSIS = {"无立体视", "有立体视"};
    /** 对比敏感度 DeviceSensitivityActivity：正常为 4 */
    static final String[] SENSITIVITY = {"", "轻度下降", "中度下降", "重度下降", "正常"};
    /** 裂隙灯 DeviceSlitampInputActivity：结膜正常为 2，角膜、房水（晶体同房水）正常为 1；结果为下拉框序号 */
    static final String[] CONJUNCTIVA = {"", "异常", "正常"};
    /**
     * Here code 1 is normal and 2 is abnormal, the reverse of CONJUNCTIVA. It is used for cornea,
     * atria and crystal.
     */
    static final String[] NORMAL_FIRST = {"", "正常", "异常"};
    /**
     * Index 0 is "" and is never written, because put skips empty values.
     */
    static final String[] SLIT_RESULT = {"", "正常", "乳头滤泡增生", "倒睫", "结膜充血", "其他"};
    /** 主导眼 DeviceDomainEyeActivity */
    static final String[] DOMINANT_EYE = {"右眼", "左眼", "双眼"};
    /** 色觉 DeviceColorSenseActivity */
    static final String[] COLOUR_SENSE = {"正常", "色弱", "色盲"};
    /** 斜视眼位 DeviceStrabsimActivity（arrays.xml eye，去掉提示项） */
    static final String[] AXIS_OCULI = {"正位", "内斜视", "外斜视", "上斜视", "下斜视"};
    /** 红光反射 DeviceRedFelxActivity */
    static final String[] RED_REFLEX = {"", "存在", "半月阴影", "消失", "无法评估"};
    /** 色觉检查图、色觉检查盘的程度 */
    static final String[] LEVEL = {"轻度", "中度", "重度"};

    /** 一条检查结果（已带 PatientMonth）补上显示字段 */
    static void result(Store store, JsonObject patient, JsonObject o) {
        // The code picks the display fields by DeviceType. A type with no case here gets nothing
        // added. Every write goes through put, so any field already in the upload is kept.
        switch (Store.str(o, "DeviceType")) {
            case Consts.DeviceNo_Vision:
            case Consts.DeviceNo_VisualChartEDTA:
                // The same integer code is turned into text by EVisonDataUtil.getEdtaString for
                // the EDTA chart and by getString for the other chart.
                boolean edta = Consts.DeviceNo_VisualChartEDTA.equals(Store.str(o, "DeviceType"));
                // Each of the six fields that holds an integer gets a matching "<field>Name". A
                // non-integer or missing value is skipped, because integer returns null for it.
                for (String f : new String[]{"RVision", "LVision", "UVision", "RVisionRectify", "LVisionRectify", "UVisionRectify"}) {
                    Integer i = integer(o, f);
                    if (i != null) put(o, f + "Name", edta ? EVisonDataUtil.getEdtaString(i) : EVisonDataUtil.getString(i));
                }
                // For example, Rectify "3" gives RectifyName 近视散光.
                label(o, "Rectify", "RectifyName", RECTIFY);
                break;
            case Consts.DeviceNo_WeightHeight:
                // The patient record is passed on so that bmi can choose the sex-specific range
                // table.
                bmi(store, patient, o);
                break;
            case Consts.DeviceNo_IOLMaster:
                // IOLMaster results get both the keratometry fields and the axial-length fields.
                keratometry(o);
                al(store, o);
                break;
            case Consts.DeviceNo_Computer:
            case Consts.DeviceNo_ComputerOptometryMydriasis:
            case Consts.DeviceNo_ComputerOptometrySkiascopy:
                for (String eye : new String[]{"R", "L"}) {
                    // For example, RKFlat "43" with RAFlat "175" gives RKAFlat "43.00D@175°".
                    put(o, eye + "KAFlat", ka(o, eye + "KFlat", eye + "AFlat"));
                    put(o, eye + "KASteep", ka(o, eye + "KSteep", eye + "ASteep"));
                }
                break;
            case Consts.DeviceNo_Keratometer:
                keratometry(o);
                break;
            case Consts.DeviceNo_RetCam:
                label(o, "RResult", "RResultName", RETCAM);
                label(o, "LResult", "LResultName", RETCAM);
                break;
            case Consts.DeviceNo_Phorometer:
                label(o, "PhorometerState", "PhorometerName", PHOROMETER);
                break;
            case Consts.DeviceNo_Seterosis:
                label(o, "StereopsisState", "StereopsisName", STEREOPSIS);
                break;
            case Consts.DeviceNo_Sensitivity:
                // U is handled along with R and L for contrast sensitivity.
                for (String eye : new String[]{"R", "L", "U"}) label(o, eye + "Result", eye + "ResultName", SENSITIVITY);
                break;
            case Consts.DeviceNo_Slitamp:
                for (String eye : new String[]{"R", "L"}) {
                    label(o, eye + "Conjunctiva", eye + "ConjunctivaName", CONJUNCTIVA);
                    label(o, eye + "Cornea", eye + "CorneaName", NORMAL_FIRST);
                    label(o, eye + "Atria", eye + "AtriaName", NORMAL_FIRST);
                    label(o, eye + "Crystal", eye + "CrystalName", NORMAL_FIRST);
                    // Slit-lamp results carry five coded fields per eye, each with its own list of
                    // names.
                    label(o, eye + "Result", eye + "ResultName", SLIT_RESULT);
                }
                break;
            case Consts.DeviceNo_Domaineye:
                label(o, "DominantEye", "DominantEyeName", DOMINANT_EYE);
                break;
            case Consts.DeviceNo_Grade:
                // Answer names are read from the question file on each call.
                questionnaire(o);
                break;
            case Consts.DeviceNo_ColorSense:
                label(o, "ColourSenseState", "ColourSenseName", COLOUR_SENSE);
                break;
            case Consts.DeviceNo_ColourVision:
                // For BY, type 0 is named as blue and type 1 as yellow. For RG, type 0 is red and
                // type 1 is green.
                plates(o, "BY", "蓝黄", "蓝色觉异常", "黄色觉异常");
                plates(o, "RG", "红绿", "红色觉异常", "绿色觉异常");
                break;
            case Consts.DeviceNo_ColourVisionPanel:
                panel(o);
                break;
            case Consts.DeviceNo_Strabismus:
                label(o, "AxisOculi", "AxisOculiName", AXIS_OCULI);
                break;
            case Consts.DeviceNo_RedReflex:
                label(o, "ResultDataR", "ResultDataRName", RED_REFLEX);
                label(o, "ResultDataL", "ResultDataLName", RED_REFLEX);
                break;
        }
    }

    /** 字段没有时写入非空的值 */
    private static void put(JsonObject o, String field, String value) {
        // The method never overwrites an existing field and skips null or empty values. So
        // uploaded values win, and calling result again adds nothing new.
        if (!o.has(field) && value != null && !value.isEmpty()) o.addProperty(field, value);
    }

    private static Integer integer(JsonObject o, String field) {
        try {
            // Text that is not a whole number, such as "1.5" or "", gives null.
            return Integer.parseInt(Store.str(o, field));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static Double number(JsonObject o, String field) {
        try {
            // Text that does not parse as a double gives null instead of an exception.
            return Double.parseDouble(Store.str(o, field));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** 代码 from 的名称写入 to：names[代码] */
    private static void label(JsonObject o, String from, String to, String[] names) {
        // Negative or out-of-range codes are ignored. A code that points at an "" entry writes
        // nothing. For example, RETCAM "2" gives 轻度异常, while "0" gives nothing.
        Integer i = integer(o, from);
        if (i != null && i >= 0 && i < names.length) put(o, to, names[i]);
    }

    /** 角膜曲率与轴位合成一项，同从机端电脑验光界面：K 两位小数，"42.50D@180°"、只有轴位 "@180°"、只有 K "42.50" */
    private static String ka(JsonObject o, String k, String a) {
        Double kValue = number(o, k);
        // A numeric K is rounded to two decimals, and non-numeric K text is used as it stands.
        String kText = kValue == null ? Store.str(o, k) : String.format(Locale.ROOT, "%.2f", kValue);
        String axisText = Store.str(o, a);
        // "D" is appended only when an axis follows. K "42.5" with axis "180" gives "42.50D@180°".
        // No K with axis "90" gives "@90°". Neither gives "", which put then skips.
        if (kText.isEmpty()) return axisText.isEmpty() ? "" : "@" + axisText + "°";
        return axisText.isEmpty() ? kText : kText + "D@" + axisText + "°";
    }

    /** K1/K2 与轴位 A1/A2 合成 K1A1/K2A2，曲率半径 R1/R2 = 337.5 / K（mm） */
    private static void keratometry(JsonObject o) {
        for (String eye : new String[]{"R", "L"}) {
            for (String n : new String[]{"1", "2"}) {
                // For example, RK1 and RA1 combine into RK1A1, and LK2 and LA2 into LK2A2.
                put(o, eye + "K" + n + "A" + n, ka(o, eye + "K" + n, eye + "A" + n));
                Double k = number(o, eye + "K" + n);
                // The k > 0 guard keeps zero or negative K out of the division. For example, K 45
                // gives R 337.5 / 45 = "7.50".
                if (k != null && k > 0) put(o, eye + "R" + n, String.format(Locale.ROOT, "%.2f", 337.5 / k));
            }
        }
    }

    /** 眼轴：双眼的平均值、最大值；按月龄的眼轴上限（MaxAL，ThresholdId 同 getAlDictThreshold）评估 */
    private static void al(Store store, JsonObject o) {
        List<Double> al = new ArrayList<>();
        for (String eye : new String[]{"R", "L"}) {
            // Only eyes with a numeric AL are counted. With neither eye present, the method
            // returns before adding anything.
            if (number(o, eye + "AL") != null) al.add(number(o, eye + "AL"));
        }
        if (al.isEmpty()) return;
        // With R 23.10 and L 23.50, ALAverage is "23.30" and ALMax is "23.50". With one eye, both
        // equal that eye's value.
        put(o, "ALAverage", String.format(Locale.ROOT, "%.2f", al.stream().mapToDouble(Double::doubleValue).average().getAsDouble()));
        put(o, "ALMax", String.format(Locale.ROOT, "%.2f", Collections.max(al)));
        Integer month = integer(o, "PatientMonth");
        if (month == null) return;
        int[] upTo = {12, 36, 60, 84, 108, 132, 144, 156, 168, 180, 192, 204, 216, 228, 240};
        int thresholdId = 1;
        while (thresholdId <= upTo.length && month >= upTo[thresholdId - 1]) thresholdId++;
        for (JsonObject t : store.findAll("ranges", "EnumId", Consts.DeviceNo_IOLMaster)) {
            Double max = number(t, "Value");
            // Only a MaxAL entry for this thresholdId with a numeric Value is used. If several
            // entries match, the first one wins, because put does not overwrite.
            if ("MaxAL".equals(Store.str(t, "Parameter")) && String.valueOf(thresholdId).equals(Store.str(t, "ThresholdId")) && max != null) {
                for (String eye : new String[]{"R", "L"}) {
                    Double v = number(o, eye + "AL");
                    // The comparison is strict, so an AL equal to the limit is rated 正常.
                    if (v != null) put(o, eye + "ALEvaluationName", v > max ? "超过上限" : "正常");
                }
            }
        }
    }

    /** BMI = 体重 / 身高(m)²，同从机端身高体重界面三位小数；按性别、月龄的 BMI 范围评估（ThresholdId 2~4 为正常，5 以上肥胖） */
    private static void bmi(Store store, JsonObject patient, JsonObject o) {
        Double w = number(o, "WeightData");
        Double h = number(o, "HeightData");
        // Height is in centimetres. For example, weight 30 and height 130 give 30 / 1.3 / 1.3 =
        // "17.751". An uploaded BMI is kept, and the next line reads whichever BMI is stored.
        if (w != null && h != null && h > 0) put(o, "BMI", String.format(Locale.ROOT, "%.3f", w / (h / 100) / (h / 100)));
        Double bmi = number(o, "BMI");
        Integer month = integer(o, "PatientMonth");
        if (bmi == null || month == null) return;
        // Only PatientSexName "女" selects the girl tables. Any other value, or no patient, uses
        // the boy tables.
        boolean girl = patient != null && "女".equals(Store.str(patient, "PatientSexName"));
        // Under 60 months the table is matched by month. From 60 months to under 19 whole years
        // (month below 228) it is matched by whole years, so month 100 looks up Parameter "8".
        // Older patients use the "BMI" table with no age filter.
        String name = month < 60 ? (girl ? "BMIGirl" : "BMIBoy") : month / 12 < 19 ? (girl ? "BMIWoman" : "BMIMan") : "BMI";
        String age = month < 60 ? String.valueOf(month) : month / 12 < 19 ? String.valueOf(month / 12) : null;
        // Limits are indexed by ThresholdId 1 to 5, and index 0 is unused. Ids outside that range
        // are dropped, and a later entry with the same id replaces an earlier one.
        Double[] bmiLimits = new Double[6];
        for (JsonObject t : store.findAll("ranges", "DeviceName", name)) {
            Integer id = integer(t, "ThresholdId");
            if ((age == null || age.equals(Store.str(t, "Parameter"))) && id != null && id > 0 && id < bmiLimits.length) bmiLimits[id] = number(t, "Value");
        }
        // Limits 2 and 4 are required. Limit 5 is optional, and limit 3 is not used.
        if (bmiLimits[2] == null || bmiLimits[4] == null) return;
        // For example, with limit 2 at 14.0, limit 4 at 18.0 and limit 5 at 20.0, a BMI of 17.751
        // is 正常, 18.5 is 超重 and 21 is 肥胖.
        put(o, "BMIEvaluationName", bmi < bmiLimits[2] ? "偏瘦" : bmiLimits[5] != null && bmi >= bmiLimits[5] ? "肥胖" : bmi >= bmiLimits[4] ? "超重" : "正常");
    }

    /** 学生问卷：第 n 题答案 k 为 assets/question_student.txt 该题的第 k 个选项（题号|类型|题干|A|B|C|D|E） */
    private static void questionnaire(JsonObject o) {
        try {
            // The path is relative to the working directory. Any read error is printed and
            // swallowed, leaving the answers without names.
            for (String line : Files.readAllLines(new File("src/main/assets/question_student.txt").toPath(), StandardCharsets.UTF_8)) {
                // The -1 limit keeps trailing empty columns, so a line with an empty option E
                // still splits into 8 parts.
                String[] s = line.split("\\|", -1);
                Integer k = integer(o, "Questionnaire" + s[0]);
                // Answer k maps to column 2 + k, so answer 1 reads column 3, option A. An empty
                // option writes nothing.
                if (s.length > 7 && k != null && k >= 1 && k <= 5) put(o, "Questionnaire" + s[0] + "Name", s[2 + k]);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** 色觉检查图一组（蓝黄 BY、红绿 RG）：结果文字同 DeviceColorVisionActivity，结果码同图表（1 正常 2 异常） */
    private static void plates(JsonObject o, String prefix, String pair, String type0, String type1) {
        String name;
        // The checks go in order: the Normal flag first, then AbnormalMild, then the blindness
        // type.
        if ("1".equals(Store.str(o, prefix + "Normal"))) {
            name = pair + "色觉正常";
        } else if ("1".equals(Store.str(o, prefix + "AbnormalMild"))) {
            name = "待明确的" + pair + "色觉异常 轻度";
        } else {
            Integer type = integer(o, prefix + "BlindnessType");
            // A missing type, or one outside 0 to 2, leaves both fields unset.
            if (type == null || type < 0 || type > 2) return;
            Integer level = integer(o, prefix + "BlindnessLevel");
            // For example, for BY with type 1 and level 2, the text is "黄色觉异常 重度" and the result
            // code is "2". A level outside 0 to 2 leaves the degree off.
            name = (type == 0 ? type0 : type == 1 ? type1 : "待明确的" + pair + "色觉异常")
                    + (level != null && level >= 0 && level < 3 ? " " + LEVEL[level] : "");
        }
        put(o, prefix + "BlindnessResultName", name);
        // Only the normal branch produces text ending in 正常, so the mild and typed branches get
        // "2".
        put(o, prefix + "BlindnessResult", name.endsWith("正常") ? "1" : "2");
    }

    /** 色觉检查盘：正常、基本正常，或各色觉异常及程度（DeviceColorPanelActivity）；结果码同图表（1 正常 2 基本正常 3 异常） */
    private static void panel(JsonObject o) {
        // Normal takes precedence over BasicallyNormal.
        if ("1".equals(Store.str(o, "Normal"))) {
            put(o, "BlindnessResultName", "正常");
            put(o, "BlindnessResult", "1");
            return;
        }
        if ("1".equals(Store.str(o, "BasicallyNormal"))) {
            put(o, "BlindnessResultName", "基本正常");
            put(o, "BlindnessResult", "2");
            return;
        }
        StringBuilder name = new StringBuilder();
        // Flagged colours are joined by spaces in green, red, blue order. For example, green at
        // level 0 plus blue with no level gives "绿色觉异常 轻度 蓝色觉异常".
        String[][] colours = {{"Green", "绿"}, {"Red", "红"}, {"Blue", "蓝"}};
        for (String[] c : colours) {
            if ("1".equals(Store.str(o, c[0] + "BlindnessType"))) {
                Integer level = integer(o, c[0] + "BlindnessLevel");
                name.append(name.length() == 0 ? "" : " ").append(c[1]).append("色觉异常")
                        .append(level != null && level >= 0 && level < 3 ? " " + LEVEL[level] : "");
            }
        }
        // When no colour is flagged, nothing is written.
        if (name.length() == 0) return;
        put(o, "BlindnessResultName", name.toString());
        put(o, "BlindnessResult", "3");
    }

    /** 患者本人的二维码：{"Id","Name","Sex","Birthday"} 以 DES 加密、Base64 后画成 PNG，存为文件，路径写入 PatientQRCodePath */
    static void qrCode(Store store, JsonObject p) throws Exception {
        JsonObject json = new JsonObject();
        json.addProperty("Id", Store.str(p, "PatientId"));
        json.addProperty("Name", Store.str(p, "PatientName"));
        json.addProperty("Sex", Store.str(p, "PatientSexName"));
        json.addProperty("Birthday", Store.str(p, "PatientBirthday"));
        Cipher des = Cipher.getInstance("DES/ECB/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(DES_KEY.getBytes("UTF-8"))));
        // The ciphertext is Base64-encoded so that the QR code holds plain text.
        String text = Base64.getEncoder().encodeToString(des.doFinal(json.toString().getBytes("UTF-8")));
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                Collections.singletonMap(EncodeHintType.MARGIN, 2));
        // The image is sized from the matrix rather than fixed at 300.
        BufferedImage img = new BufferedImage(qr.getWidth(), qr.getHeight(), BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < qr.getHeight(); y++) {
            // Set modules are painted black and the rest white.
            for (int x = 0; x < qr.getWidth(); x++) img.setRGB(x, y, qr.get(x, y) ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        // The key depends only on PatientId, so generating the code again replaces the stored
        // image. EyeServer.file serves store.files by request path, so clients can fetch it at
        // this path.
        String path = "/Upload/Patient/QRCode/" + Store.str(p, "PatientId") + ".png";
        store.files.put(path, png.toByteArray());
        // addProperty overwrites any earlier path, unlike put.
        p.addProperty("PatientQRCodePath", path);
    }
}
