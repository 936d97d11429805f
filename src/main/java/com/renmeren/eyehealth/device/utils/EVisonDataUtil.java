/*
 * Converts between integer codes and the vision-result labels shown to the user, using two fixed
 * tables: codes 30 to 69 for the acuity table used by getString, getValue and getInputValue, and
 * codes 30 to 44 for the contrast table used by getEdtaString and getEdtaValue. The number-to-text
 * methods return an empty string for any code outside their table. The text-to-number methods
 * return 0 for any text they do not match, so 0 and "" work as the not-found values across the
 * class. Both tables use the same code range, so a code only has meaning together with the table
 * it came from.
 */
package com.renmeren.eyehealth.device.utils;

/**
 * 视力转换
 */
public class EVisonDataUtil {

    /**
     * 根据传入的数字，返回对应的视力值
     */
    public static String getString(int i) {
        // Each code maps to one fixed label. Codes 30 to 33 and 69 give non-numeric results, and
        // codes 34 to 68 give a label of the form "value(decimal value)": 58 gives "5.0(1.0)" and
        // 46 gives "4.0(0.1)". The comparisons run in order and stop at the first match, so an
        // unmatched code falls through every branch to the final empty string.
        if (30 == i)
            return "无光感";
        else if (31 == i)
            return "光感";
        else if (32 == i)
            return "手动";
        else if (33 == i)
            return "数指";
        else if (34 == i)
            return "3.0(0.01)";
        else if (35 == i)
            return "3.1(0.012)";
        else if (36 == i)
            return "3.2(0.016)";
        else if (37 == i)
            return "3.3(0.02)";
        else if (38 == i)
            return "3.4(0.025)";
        else if (39 == i)
            return "3.5(0.03)";
        else if (40 == i)
            return "3.6(0.04)";
        else if (41 == i)
            return "3.7(0.05)";
        else if (42 == i)
            return "3.8(0.06)";
        else if (43 == i)
            return "3.85(0.07)";
        else if (44 == i)
            return "3.9(0.08)";
        else if (45 == i)
            return "3.95(0.09)";
        else if (46 == i)
            return "4.0(0.1)";
        else if (47 == i)
            return "4.1(0.12)";
        else if (48 == i)
            return "4.2(0.15)";
        else if (49 == i)
            return "4.3(0.2)";
        else if (50 == i)
            return "4.4(0.25)";
        else if (51 == i)
            return "4.5(0.3)";
        else if (52 == i)
            return "4.6(0.4)";
        else if (53 == i)
            return "4.7(0.5)";
        else if (54 == i)
            return "4.8(0.6)";
        else if (55 == i)
            return "4.85(0.7)";
        else if (56 == i)
            return "4.9(0.8)";
        else if (57 == i)
            return "4.95(0.9)";
        else if (58 == i)
            return "5.0(1.0)";
        else if (59 == i)
            return "5.1(1.2)";
        else if (60 == i)
            return "5.2(1.5)";
        else if (61 == i)
            return "5.3(2.0)";
        else if (62 == i)
            return "5.4(2.5)";
        else if (63 == i)
            return "5.5(3.0)";
        else if (64 == i)
            return "5.6(4.0)";
        else if (65 == i)
            return "5.7(5.0)";
        else if (66 == i)
            return "5.8(6.0)";
        else if (67 == i)
            return "5.9(8.0)";
        else if (68 == i)
            return "6.0(10.0)";
        else if (69 == i)
            return "不配合";
        else
            return "";
    }

    /**
     * Looks up the acuity code from the bare value before the parenthesis, so getValue("5.0")
     * returns 58, the same code that getString turns into "5.0(1.0)". A full label such as
     * "5.0(1.0)" matches nothing here and gives 0, so labels produced by getString need
     * getInputValue instead. str must not be null, because equals is called on it.
     */
    public static int getValue(String str) {
        {
            // Each text appears in only one comparison, so the branch order does not change the
            // result. A new value can be added as another branch before the final return.
            if (str.equals("无光感"))
                return 30;
            else if (str.equals("光感"))
                return 31;
            else if (str.equals("手动"))
                return 32;
            else if (str.equals("2.1"))
                return 33;
            else if (str.equals("3.0"))
                return 34;
            else if (str.equals("3.1"))
                return 35;
            else if (str.equals("3.2"))
                return 36;
            else if (str.equals("3.3"))
                return 37;
            else if (str.equals("3.4"))
                return 38;
            else if (str.equals("3.5"))
                return 39;
            else if (str.equals("3.6"))
                return 40;
            else if (str.equals("3.7"))
                return 41;
            else if (str.equals("3.8"))
                return 42;
            else if (str.equals("3.85"))
                return 43;
            else if (str.equals("3.9"))
                return 44;
            else if (str.equals("3.95"))
                return 45;
            else if (str.equals("4.0"))
                return 46;
            else if (str.equals("4.1"))
                return 47;
            else if (str.equals("4.2"))
                return 48;
            else if (str.equals("4.3"))
                return 49;
            else if (str.equals("4.4"))
                return 50;
            else if (str.equals("4.5"))
                return 51;
            else if (str.equals("4.6"))
                return 52;
            else if (str.equals("4.7"))
                return 53;
            else if (str.equals("4.8"))
                return 54;
            else if (str.equals("4.85"))
                return 55;
            else if (str.equals("4.9"))
                return 56;
            else if (str.equals("4.95"))
                return 57;
            else if (str.equals("5.0"))
                return 58;
            else if (str.equals("5.1"))
                return 59;
            else if (str.equals("5.2"))
                return 60;
            else if (str.equals("5.3"))
                return 61;
            else if (str.equals("5.4"))
                return 62;
            else if (str.equals("5.5"))
                return 63;
            else if (str.equals("5.6"))
                return 64;
            else if (str.equals("5.7"))
                return 65;
            else if (str.equals("5.8"))
                return 66;
            else if (str.equals("5.9"))
                return 67;
            else if (str.equals("6.0"))
                return 68;
            else if (str.equals("不配合"))
                return 69;
            // Reached only when no branch matched, including for an empty string. 0 is outside the
            // range 30 to 69, so passing it back to getString yields an empty string.
            return 0;
        }
    }

    // 录入页面切换x值和logmar值的
    public static int getInputValue(String str) {
        {
            // Matches the exact labels that getString returns, so for every code i from 30 to 69,
            // getInputValue(getString(i)) gives back i; for example "4.85(0.7)" gives 55. The
            // whole label, parenthesis included, must match character for character, and str must
            // not be null.
            if (str.equals("无光感"))
                return 30;
            else if (str.equals("光感"))
                return 31;
            else if (str.equals("手动"))
                return 32;
            else if (str.equals("数指"))
                return 33;
            else if (str.equals("3.0(0.01)"))
                return 34;
            else if (str.equals("3.1(0.012)"))
                return 35;
            else if (str.equals("3.2(0.016)"))
                return 36;
            else if (str.equals("3.3(0.02)"))
                return 37;
            else if (str.equals("3.4(0.025)"))
                return 38;
            else if (str.equals("3.5(0.03)"))
                return 39;
            else if (str.equals("3.6(0.04)"))
                return 40;
            else if (str.equals("3.7(0.05)"))
                return 41;
            else if (str.equals("3.8(0.06)"))
                return 42;
            else if (str.equals("3.85(0.07)"))
                return 43;
            else if (str.equals("3.9(0.08)"))
                return 44;
            else if (str.equals("3.95(0.09)"))
                return 45;
            else if (str.equals("4.0(0.1)"))
                return 46;
            else if (str.equals("4.1(0.12)"))
                return 47;
            else if (str.equals("4.2(0.15)"))
                return 48;
            else if (str.equals("4.3(0.2)"))
                return 49;
            else if (str.equals("4.4(0.25)"))
                return 50;
            else if (str.equals("4.5(0.3)"))
                return 51;
            else if (str.equals("4.6(0.4)"))
                return 52;
            else if (str.equals("4.7(0.5)"))
                return 53;
            else if (str.equals("4.8(0.6)"))
                return 54;
            else if (str.equals("4.85(0.7)"))
                return 55;
            else if (str.equals("4.9(0.8)"))
                return 56;
            else if (str.equals("4.95(0.9)"))
                return 57;
            else if (str.equals("5.0(1.0)"))
                return 58;
            else if (str.equals("5.1(1.2)"))
                return 59;
            else if (str.equals("5.2(1.5)"))
                return 60;
            else if (str.equals("5.3(2.0)"))
                return 61;
            else if (str.equals("5.4(2.5)"))
                return 62;
            else if (str.equals("5.5(3.0)"))
                return 63;
            else if (str.equals("5.6(4.0)"))
                return 64;
            else if (str.equals("5.7(5.0)"))
                return 65;
            else if (str.equals("5.8(6.0)"))
                return 66;
            else if (str.equals("5.9(8.0)"))
                return 67;
            else if (str.equals("6.0(10.0)"))
                return 68;
            else if (str.equals("不配合"))
                return 69;
            // An unknown label, or one with extra spaces, ends here with 0. The empty label that
            // getString returns for an out-of-range code therefore converts back to 0, not to the
            // original code.
            return 0;
        }
    }

    //对比度录入的值返回数字
    public static int getEdtaValue(String str) {
        {
            // Contrast labels follow the same pattern as the acuity labels but have their own
            // codes: 30 is "1.0(0.1)", each following label adds one, up to 43 for "-0.3(2.0)",
            // and 44 is the non-cooperating result. These codes overlap the acuity codes, so 40
            // here means "0(1.0)" while getString(40) gives "3.6(0.04)".
            if (str.equals("1.0(0.1)"))
                return 30;
            else if (str.equals("0.9(0.12)"))
                return 31;
            else if (str.equals("0.8(0.15)"))
                return 32;
            else if (str.equals("0.7(0.2)"))
                return 33;
            else if (str.equals("0.6(0.25)"))
                return 34;
            else if (str.equals("0.5(0.3)"))
                return 35;
            else if (str.equals("0.4(0.4)"))
                return 36;
            else if (str.equals("0.3(0.5)"))
                return 37;
            else if (str.equals("0.2(0.6)"))
                return 38;
            else if (str.equals("0.1(0.8)"))
                return 39;
            else if (str.equals("0(1.0)"))
                return 40;
            else if (str.equals("-0.1(1.2)"))
                return 41;
            else if (str.equals("-0.2(1.5)"))
                return 42;
            else if (str.equals("-0.3(2.0)"))
                return 43;
            else if (str.equals("不配合"))
                return 44;
            // Any text outside the 15 contrast labels, including every acuity label, returns 0.
            return 0;
        }
    }

    /**
     * 根据传入的数字，返回对应的视力值
     */
    public static String getEdtaString(int i) {
        // Inverse of getEdtaValue: for each code i from 30 to 44, getEdtaValue(getEdtaString(i))
        // returns i; for example 35 gives "0.5(0.3)", which converts back to 35. Any other code,
        // including the 0 from a failed lookup, gives an empty string.
        if (30 == i)
            return "1.0(0.1)";
        else if (31 == i)
            return "0.9(0.12)";
        else if (32 == i)
            return "0.8(0.15)";
        else if (33 == i)
            return "0.7(0.2)";
        else if (34 == i)
            return "0.6(0.25)";
        else if (35 == i)
            return "0.5(0.3)";
        else if (36 == i)
            return "0.4(0.4)";
        else if (37 == i)
            return "0.3(0.5)";
        else if (38 == i)
            return "0.2(0.6)";
        else if (39 == i)
            return "0.1(0.8)";
        else if (40 == i)
            return "0(1.0)";
        else if (41 == i)
            return "-0.1(1.2)";
        else if (42 == i)
            return "-0.2(1.5)";
        else if (43 == i)
            return "-0.3(2.0)";
        else if (44 == i)
            return "不配合";
        else
            return "";
    }
}
