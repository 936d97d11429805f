/*
 * Extends BaseDeviceDto with slit-lamp findings for each eye. For each side there are four
 * findings, each kept as a value and a Name, plus an overall result and name and six numbered
 * image paths, and one more ImagePath has no side. Accessors are plain stores and reads: nothing
 * derives a Name from its value or a result from the findings, so callers set each pair together.
 */
package com.renmeren.eyehealth.patient.bean.devicedto;

public class SlitLampDto extends  BaseDeviceDto {
       /**
        * Separate from the twelve per-eye image slots; setting it changes none of them.
        */
       private String ImagePath;
       /**
        * Each finding is held twice, as a value and as a Name; the class never fills one from the
        * other, so setting only one leaves the pair inconsistent.
        */
       private String RConjunctiva ; //结膜
       private String RConjunctivaName ; //结膜
       private String RCornea; // 角膜
       private String RCorneaName; // 角膜
       private String RCrystal ; //晶体
       private String RCrystalName ; //晶体
       private String RAtria ; //房水
       private String RAtriaName ; //房水

       /**
        * Not computed from the four findings above; it holds only what the caller sets.
        */
       private String RResult ;
       private String RResultName ;

       /**
        * Six fixed slots instead of a list: any may be null, no filling order is enforced, and a
        * seventh image needs a new field plus accessors on both sides.
        */
       private String RImagePath1; //图像1
       private String RImagePath2 ; //图像2
       private String RImagePath3 ; //图像3
       private String RImagePath4 ; //图像4
       private String RImagePath5 ; //图像5
       private String RImagePath6 ; //图像6


       /**
        * Left-eye block with the same layout as the right-eye block, field for field.
        */
       private String LConjunctiva;
       private String LConjunctivaName;
       private String LCornea;
       private String LCorneaName;
       private String LCrystal;
       private String LCrystalName;
       private String LAtria;
       private String LAtriaName;

       private String LResult ;
       private String LResultName;
       private String LImagePath1; //图像1
       private String LImagePath2 ; //图像2
       private String LImagePath3 ; //图像3
       private String LImagePath4 ; //图像4
       private String LImagePath5 ; //图像5
       private String LImagePath6 ; //图像6

    /**
     * Value accessors come first and Name accessors later; the order has no effect.
     */
    public String getRConjunctiva() {
        return RConjunctiva;
    }

    /**
     * The parameter shares the field name, so this. is needed; without it the field would stay
     * null.
     */
    public void setRConjunctiva(String RConjunctiva) {
        this.RConjunctiva = RConjunctiva;
    }

    public String getRCornea() {
        return RCornea;
    }

    public void setRCornea(String RCornea) {
        this.RCornea = RCornea;
    }

    public String getRCrystal() {
        return RCrystal;
    }

    public void setRCrystal(String RCrystal) {
        this.RCrystal = RCrystal;
    }

    public String getRAtria() {
        return RAtria;
    }

    public void setRAtria(String RAtria) {
        this.RAtria = RAtria;
    }

    public String getLConjunctiva() {
        return LConjunctiva;
    }

    public void setLConjunctiva(String LConjunctiva) {
        this.LConjunctiva = LConjunctiva;
    }

    public String getLCornea() {
        return LCornea;
    }

    public void setLCornea(String LCornea) {
        this.LCornea = LCornea;
    }

    public String getLCrystal() {
        return LCrystal;
    }

    public void setLCrystal(String LCrystal) {
        this.LCrystal = LCrystal;
    }

    public String getLAtria() {
        return LAtria;
    }

    public void setLAtria(String LAtria) {
        this.LAtria = LAtria;
    }

    /**
     * Accessors for the side-less ImagePath, independent of RImagePath1 to LImagePath6.
     */
    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public String getRConjunctivaName() {
        return RConjunctivaName;
    }

    public void setRConjunctivaName(String RConjunctivaName) {
        this.RConjunctivaName = RConjunctivaName;
    }

    public String getRCorneaName() {
        return RCorneaName;
    }

    public void setRCorneaName(String RCorneaName) {
        this.RCorneaName = RCorneaName;
    }

    public String getRCrystalName() {
        return RCrystalName;
    }

    public void setRCrystalName(String RCrystalName) {
        this.RCrystalName = RCrystalName;
    }

    public String getRAtriaName() {
        return RAtriaName;
    }

    public void setRAtriaName(String RAtriaName) {
        this.RAtriaName = RAtriaName;
    }

    /**
     * Overall right-eye result and name, set by the caller with no check against the four
     * findings.
     */
    public String getRResult() {
        return RResult;
    }

    public void setRResult(String RResult) {
        this.RResult = RResult;
    }

    public String getRResultName() {
        return RResultName;
    }

    public void setRResultName(String RResultName) {
        this.RResultName = RResultName;
    }

    /**
     * Each numbered slot has its own pair of accessors, and none reads or writes a neighbouring
     * slot.
     */
    public String getRImagePath1() {
        return RImagePath1;
    }

    public void setRImagePath1(String RImagePath1) {
        this.RImagePath1 = RImagePath1;
    }

    public String getRImagePath2() {
        return RImagePath2;
    }

    public void setRImagePath2(String RImagePath2) {
        this.RImagePath2 = RImagePath2;
    }

    public String getRImagePath3() {
        return RImagePath3;
    }

    public void setRImagePath3(String RImagePath3) {
        this.RImagePath3 = RImagePath3;
    }

    public String getRImagePath4() {
        return RImagePath4;
    }

    public void setRImagePath4(String RImagePath4) {
        this.RImagePath4 = RImagePath4;
    }

    public String getRImagePath5() {
        return RImagePath5;
    }

    public void setRImagePath5(String RImagePath5) {
        this.RImagePath5 = RImagePath5;
    }

    public String getRImagePath6() {
        return RImagePath6;
    }

    public void setRImagePath6(String RImagePath6) {
        this.RImagePath6 = RImagePath6;
    }

    /**
     * Left-eye Name accessors, independent of their value fields in the same way as on the right
     * side.
     */
    public String getLConjunctivaName() {
        return LConjunctivaName;
    }

    public void setLConjunctivaName(String LConjunctivaName) {
        this.LConjunctivaName = LConjunctivaName;
    }

    public String getLCorneaName() {
        return LCorneaName;
    }

    public void setLCorneaName(String LCorneaName) {
        this.LCorneaName = LCorneaName;
    }

    public String getLCrystalName() {
        return LCrystalName;
    }

    public void setLCrystalName(String LCrystalName) {
        this.LCrystalName = LCrystalName;
    }

    public String getLAtriaName() {
        return LAtriaName;
    }

    public void setLAtriaName(String LAtriaName) {
        this.LAtriaName = LAtriaName;
    }

    public String getLImagePath1() {
        return LImagePath1;
    }

    public void setLImagePath1(String LImagePath1) {
        this.LImagePath1 = LImagePath1;
    }

    public String getLImagePath2() {
        return LImagePath2;
    }

    public void setLImagePath2(String LImagePath2) {
        this.LImagePath2 = LImagePath2;
    }

    public String getLImagePath3() {
        return LImagePath3;
    }

    public void setLImagePath3(String LImagePath3) {
        this.LImagePath3 = LImagePath3;
    }

    public String getLImagePath4() {
        return LImagePath4;
    }

    public void setLImagePath4(String LImagePath4) {
        this.LImagePath4 = LImagePath4;
    }

    public String getLImagePath5() {
        return LImagePath5;
    }

    public void setLImagePath5(String LImagePath5) {
        this.LImagePath5 = LImagePath5;
    }

    public String getLImagePath6() {
        return LImagePath6;
    }

    public void setLImagePath6(String LImagePath6) {
        this.LImagePath6 = LImagePath6;
    }

    /**
     * The LResult accessors come last although the field is declared before the left image paths;
     * they still set and read only LResult and LResultName.
     */
    public String getLResult() {
        return LResult;
    }

    public void setLResult(String LResult) {
        this.LResult = LResult;
    }

    public String getLResultName() {
        return LResultName;
    }

    public void setLResultName(String LResultName) {
        this.LResultName = LResultName;
    }
}
