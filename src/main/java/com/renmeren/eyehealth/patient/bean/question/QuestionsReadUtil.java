/*
 * Loads question lists from three asset files. Each public method names one file and delegates to
 * read, which turns every non-blank line into a Question. Exceptions are swallowed, so callers get
 * whatever was parsed before the error, possibly an empty list.
 */
package com.renmeren.eyehealth.patient.bean.question;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 从assets读取题目：每行一题，字段以“|”分隔：题号|类型|题干|A|B|C|D|E
 */
public class QuestionsReadUtil {

    /**
     * 学生用眼问卷，16题，类型为选项个数（2~4）
     */
    public static List<Question> readStudent(Context context) {
        return read(context, "question_student.txt");
    }

    /**
     * 视疲劳问卷，15题，每题5个选项，依次得0~4分
     */
    public static List<Question> readSubject4(Context context) {
        return read(context, "question_grade.txt");
    }

    /**
     * 色觉检查图，5~24号色卡；类型为显示图案的位置（如“12”为第1、2位），A~D为各位置的图案（1圆形 2X形 3方形）
     */
    public static List<Question> readcolor(Context context) {
        return read(context, "question_color.txt");
    }

    private static List<Question> read(Context context, String name) {
        List<Question> list = new ArrayList<>();
        try {
            // Decodes the asset as UTF-8 regardless of the device's default charset.
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(name), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank or whitespace-only lines are skipped, so trailing newlines add no empty
                // questions.
                if (line.trim().isEmpty()) {
                    continue;
                }
                // Limit -1 keeps trailing empty fields: "1|2|t|a|b|||" yields eight entries with
                // empty c, d and e, so indexes up to 7 exist. A line with fewer than eight fields
                // throws instead.
                String[] s = line.split("\\|", -1);
                Question question = new Question();
                question.setNumber(s[0]);
                question.setType(s[1]);
                question.setTitle(s[2]);
                question.setA(s[3]);
                question.setB(s[4]);
                question.setC(s[5]);
                question.setD(s[6]);
                question.setE(s[7]);
                list.add(question);
            }
            reader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
