/*
 * TextWatcher that keeps an editable text close to a signed decimal number with a limited number
 * of digits before and after the dot. onTextChanged stores where the latest edit began in cursor.
 * afterTextChanged then calls judge, which applies the first matching rule by inserting or
 * deleting characters. Each edit to the Editable makes Android call the watcher again, so several
 * passes correct the text step by step.
 */
package com.renmeren.eyehealth.device.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class MyWatcher implements TextWatcher {

    /**
     * Maximum number of digits before the dot, not counting a leading sign; -1 means no limit.
     */
    private int beforeDot;
    /**
     * Maximum number of digits after the dot; -1 means no limit.
     */
    private int afterDot;

    /**
     * Start offset of the latest change. judge treats it as the position of the character just
     * typed.
     */
    private int cursor = 0;

    public MyWatcher(int beforeDot, int afterDot) {
        this.beforeDot = beforeDot;
        this.afterDot = afterDot;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        cursor = start;
        //here is the caret position when user start input
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any exception from judge is printed and not rethrown, so a failed check leaves the text
        // as it is.
        try {
            judge(s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void judge(Editable editable) {

        String temp = editable.toString();
        int posDot = temp.indexOf(".");
        // A leading dot gets a 0 in front, so ".5" becomes "0.5". The next two branches do the
        // same after a sign, so "-.5" becomes "-0.5".
        if (posDot == 0) {
            editable.insert(0, "0");
        } else if (temp.startsWith("-") && posDot == 1) {
            editable.insert(1, "0");
        } else if (temp.startsWith("+") && posDot == 1) {
            editable.insert(1, "0");
        } else if (temp.equals("00")) {
            editable.delete(1, 2);
        } else if (temp.equals("--")) {
            editable.delete(1, 2);
        } else if (temp.equals("++")) {
            editable.delete(1, 2);
        } else if (temp.equals("-+")) {
            editable.delete(1, 2);
        } else if (temp.equals("+-")) {
            editable.delete(1, 2);
        } else if (temp.length() > 1 && temp.substring(temp.length() - 1, temp.length()).equals("-")) {
            editable.delete(temp.length() - 1, temp.length());
        } else if (temp.length() > 1 && temp.substring(temp.length() - 1, temp.length()).equals("+")) {
            editable.delete(temp.length() - 1, temp.length());
        } else if (
                cursor != 0
                        && temp.length() > cursor
                        && (
                        temp.substring(cursor, cursor + 1).equals("-")
                                || temp.substring(cursor, cursor + 1).equals("+")
                )) {
            // A sign typed in the middle is removed: inserting "-" at offset 1 of "12" gives
            // "1-2", which is turned back into "12".
            editable.delete(cursor, cursor + 1);
        } else if (
                cursor != 0
                        && temp.length() > cursor
                        && (
                        temp.substring(cursor, cursor + 1).equals(".")
                                && cursor != temp.indexOf(".")
                )) {
            // A second dot typed after the first is removed: inserting "." at offset 3 of "1.23"
            // gives "1.2.3", which returns to "1.23".
            editable.delete(cursor, cursor + 1);
        } else if (

                cursor != 0
                        && temp.length() > cursor
                        && cursor == temp.indexOf(".")
                        && temp.substring(
                        temp.indexOf(".") + 1,
                        temp.length()
                ).contains(".")) {
            String temp1 = temp.substring(
                    temp.indexOf(".") + 1,
                    temp.length()
            );
            // A new dot typed before the old one becomes the first dot, so the old dot is deleted
            // instead. Inserting "." at offset 1 of "12.5" gives "1.2.5", and removing offset 3
            // gives "1.25".
            editable.delete(
                    temp.indexOf(".") + temp1.indexOf(".") + 1,
                    temp.indexOf(".") + temp1.indexOf(".") + 2
            );
        } else if (temp.startsWith("0") && temp.length() > 1 && (posDot == -1 || posDot > 1)) {
            // A leading zero before more digits is dropped, so "05" becomes "5", while "0" and
            // "0.5" are kept. The next two branches do the same after a sign, so "-05" becomes
            // "-5".
            editable.delete(0, 1);
        } else if (temp.startsWith("-0") && temp.length() > 2 && (posDot == -1 || posDot > 2)) {
            editable.delete(1, 2);
        } else if (temp.startsWith("+0") && temp.length() > 2 && (posDot == -1 || posDot > 2)) {
            editable.delete(1, 2);
        } else if (
                !(
                        posDot >= 0
                                || this.beforeDot != -1
                )
        ) {
            // no dot and no limit before the dot: nothing to trim
        } else if (!(posDot < 0 && this.beforeDot != -1)) {
            // Only texts with a dot reach this point, because the earlier branches handle both
            // no-dot cases. With beforeDot 2, typing "3" at offset 2 of "12.5" gives "123.5", and
            // the character at the cursor is removed.
            if (posDot > 0 && this.beforeDot != -1) {
                if (temp.startsWith("-") || temp.startsWith("+")) {
                    if ((posDot - 1) > this.beforeDot) {
                        editable.delete(cursor, cursor + 1);
                    }
                } else if (posDot > this.beforeDot) {
                    editable.delete(cursor, cursor + 1);
                }
            }
            if (temp.length() - posDot - 1 >= 1 && this.afterDot != -1) {
                String endValue = temp.substring(temp.length() - 1, temp.length());
                if ("-".equals(endValue) || "+".equals(endValue)) {
                    editable.delete(temp.length() - 1, temp.length());
                    return;
                } else if (".".equals(endValue)) {
                    editable.delete(temp.length() - 1, temp.length());
                    return;
                }
            }
            // Extra digits after the dot are cut at offset posDot + afterDot + 1. With afterDot 2,
            // "1.234" loses offset 4 and becomes "1.23".
            if ((temp.length() - posDot - 1) > this.afterDot && this.afterDot != -1) {
                editable.delete(this.afterDot + posDot + 1, this.afterDot + posDot + 2);
            }
        } else if (temp.startsWith("-") || temp.startsWith("+")) {
            // Without a dot, a signed number keeps at most beforeDot digits after its sign. With
            // beforeDot 3, "-1234" loses offset 4 and becomes "-123".
            if (temp.length() > this.beforeDot + 1) {
                editable.delete(this.beforeDot + 1, this.beforeDot + 2);
            }
        } else if (temp.length() > this.beforeDot) {
            // An unsigned number without a dot is cut at beforeDot, so with beforeDot 3, "1234"
            // becomes "123".
            editable.delete(this.beforeDot, this.beforeDot + 1);
        }
    }
}
