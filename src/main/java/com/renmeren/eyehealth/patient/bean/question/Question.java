/*
 * Serializable, mutable holder for one item parsed by QuestionsReadUtil: a number, a type string
 * whose meaning depends on the source file, a title, and option strings a to e.
 */
package com.renmeren.eyehealth.patient.bean.question;

import java.io.Serializable;

/**
 * 一道题（问卷题目或色卡）：题号、类型、题干和选项A~E
 */
public class Question implements Serializable {
    private static final long serialVersionUID = 1L;
    private String number;
    /**
     * The meaning varies by source file: option count for the student survey, displayed positions
     * for the color cards, as described in QuestionsReadUtil.
     */
    private String type;
    private String title;
    private String a;
    private String b;
    private String c;
    private String d;
    /**
     * Always set by the reader, possibly to an empty string when the line leaves that field blank.
     */
    private String e;

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getA() {
        return a;
    }

    public void setA(String a) {
        this.a = a;
    }

    public String getB() {
        return b;
    }

    public void setB(String b) {
        this.b = b;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getD() {
        return d;
    }

    public void setD(String d) {
        this.d = d;
    }

    public String getE() {
        return e;
    }

    public void setE(String e) {
        this.e = e;
    }
}
