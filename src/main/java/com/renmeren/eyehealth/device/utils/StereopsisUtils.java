/*
 * Converts one-character codes to integers from a fixed table: "1" to "9" give values falling from
 * 800 to 40, and "A", "B" and "C" reuse 400, 200 and 100.
 */
package com.renmeren.eyehealth.device.utils;

public class StereopsisUtils {

    public static int getValue(String str) {
        int result = 0;
        // Any other string, such as an empty or lowercase one, leaves result at 0. A null str also
        // gives 0, because equals is called on each literal, not on str.
        if ("1".equals(str))
            result = 800;
        else if ("2".equals(str))
            result = 400;
        else if ("3".equals(str))
            result = 200;
        else if ("4".equals(str))
            result = 140;
        else if ("5".equals(str))
            result = 100;
        else if ("6".equals(str))
            result = 80;
        else if ("7".equals(str))
            result = 60;
        else if ("8".equals(str))
            result = 50;
        else if ("9".equals(str))
            result = 40;
        else if ("A".equals(str))
            result = 400;
        else if ("B".equals(str))
            result = 200;
        else if ("C".equals(str))
            result = 100;
        return result;
    }
}
