/*
 * Extends BaseDeviceDto with three sebum readings, waist and hip values, and evaluation strings
 * for waist, hip and the first sebum reading. Every field is a String that the accessors store and
 * return unchanged.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class SebumMeterDto extends BaseDeviceDto{
    /**
     * No scaling or number parsing happens in this class, so whatever factor the stored text
     * carries must be applied or removed by the caller.
     */
    private String SebumData1;// 皮肤测试1*100 string 皮肤油脂
    private String SebumData2;// 皮肤测试2*100 string 皮肤油脂
    private String SebumData3;// 皮肤测试3*100 string 皮肤油脂
    private String Waistline;

    private String Hipline;

    /**
     * Only SebumData1 has an evaluation field; SebumData2 and SebumData3 have none, so adding one
     * means a new field and accessors.
     */
    private String WaistlineEvaluation;
    private String HiplineEvaluation;
    private String Sebum1Evaluation;

    public String getSebumData1() {
        return SebumData1;
    }

    public void setSebumData1(String sebumData1) {
        SebumData1 = sebumData1;
    }

    public String getSebumData2() {
        return SebumData2;
    }

    public void setSebumData2(String sebumData2) {
        SebumData2 = sebumData2;
    }

    public String getSebumData3() {
        return SebumData3;
    }

    public void setSebumData3(String sebumData3) {
        SebumData3 = sebumData3;
    }

    public String getWaistline() {
        return Waistline;
    }

    public void setWaistline(String waistline) {
        Waistline = waistline;
    }

    public String getHipline() {
        return Hipline;
    }

    public void setHipline(String hipline) {
        Hipline = hipline;
    }

    public String getWaistlineEvaluation() {
        return WaistlineEvaluation;
    }

    public void setWaistlineEvaluation(String waistlineEvaluation) {
        WaistlineEvaluation = waistlineEvaluation;
    }

    public String getHiplineEvaluation() {
        return HiplineEvaluation;
    }

    public void setHiplineEvaluation(String hiplineEvaluation) {
        HiplineEvaluation = hiplineEvaluation;
    }

    public String getSebum1Evaluation() {
        return Sebum1Evaluation;
    }

    public void setSebum1Evaluation(String sebum1Evaluation) {
        Sebum1Evaluation = sebum1Evaluation;
    }
}
