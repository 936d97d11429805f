/*
 * Stores and returns many separately keyed int, boolean and String values in a single private
 * SharedPreferences file, so they survive app restarts. Each getter reads one key and falls back
 * to a fixed default when that key has never been written. Each setter opens its own editor, puts
 * that one key and calls apply(). No method calls another and no call order is required. A getter
 * sees a setter's value only when both use exactly the same key literal, and that shared string is
 * the only link between them.
 */
package com.renmeren.eyehealth.commonUtils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The class holds no data of its own beyond the preferences handle, so it can be created anywhere
 * a Context is at hand. Android returns one SharedPreferences object per file name within a
 * process, so several SharePare instances see each other's writes at once. Key names are repeated
 * as literals in each read/write pair, so editing a key in one method and not its partner splits
 * the value into two entries.
 */
public class SharePare {
    /**
     * Assigned only in the constructor and never replaced; every read and write method goes
     * through it.
     */
    private SharedPreferences preferences;
    public SharePare(Context context){
		// MODE_PRIVATE keeps the file readable only by this app. The file name "name" is the store
		// every method shares: changing it points all methods at a new, empty file, so every
		// getter would return its default until values are written again.
		preferences=context.getSharedPreferences("name",Context.MODE_PRIVATE);
	}


    /**
     * Returns 0 when flag is absent, so a caller cannot tell "never written" from an explicit 0.
     * Reading a key that holds a non-int value throws ClassCastException.
     */
    public int readFlag(){
        return preferences.getInt("flag",0);
    }

    public void writeFlag(int flag){
        // A fresh editor per call means each setter commits only its own key, and two back-to-back
        // setters produce two separate apply() calls, not one batch.
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("flag",flag);
        // apply() updates the in-memory values right away, so readFlag() called straight after
        // returns the new number. The disk write happens later in the background, returns nothing
        // and reports no error to the caller.
        editor.apply();
    }

    /**
     * Defaults to -1, not 0, so a caller can tell an unset value from a stored 0, unless -1 itself
     * has been stored. For example, it returns -1 before any write and 0 after
     * writeGrageNumGrade(0).
     */
    public int readGradeNumGrade(){
        return preferences.getInt("gradenumgrade",-1);
    }

    /**
     * Writes the gradenumgrade key that readGradeNumGrade reads: writeGrageNumGrade(3) followed by
     * readGradeNumGrade() gives 3.
     */
    public void writeGrageNumGrade(int gradenumgrade){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("gradenumgrade",gradenumgrade);
        editor.apply();
    }

    /**
     * Unlike gradenumgrade, this key falls back to 0, so here an unset value and a stored 0 read
     * the same.
     */
    public int readGradeNum(){
        return preferences.getInt("gradenum",0);
    }

    /**
     * Pairs with readGradeNum through the gradenum key; the value is stored as given, with no
     * range check.
     */
    public void writeGrageNum(int gradenum){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("gradenum",gradenum);
        editor.apply();
    }


    /**
     * Falls back to 0 when nothing has been stored under gradereport.
     */
    public int readGradeReport(){
        return preferences.getInt("gradereport",0);
    }

    /**
     * The argument is stored under gradereport, the key readGradeReport reads, whatever the
     * parameter is called.
     */
    public void writeGrageReport(int gradenum){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("gradereport",gradenum);
        editor.apply();
    }

    /**
     * String getters fall back to the empty string, so an absent entry and a stored "" cannot be
     * told apart by the caller.
     */
    public String readHxname(){
        return preferences.getString("hxname","");
    }

    public void writeHxname(String hxname){
        SharedPreferences.Editor editor=preferences.edit();
        // Passing null to putString removes the entry, so after writeHxname(null) readHxname()
        // returns "" again, not null.
        editor.putString("hxname",hxname);
        editor.apply();
    }

    public String readUrl(){
        // Returns "" until writeUrl has stored something. The text is kept exactly as written,
        // with no check of its form.
        return preferences.getString("url","");
    }

    public void writeUrl(String name){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("url",name);
        editor.apply();
    }

    /**
     * The port is kept as a String, so an unset port comes back as "". Integer.parseInt on that
     * value throws NumberFormatException, and a caller that converts it has to handle the empty
     * case.
     */
    public String readUrlPort(){
        return preferences.getString("urlport","");
    }

    public void writeUrlPort(String name){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("urlport",name);
        editor.apply();
    }

    /**
     * userphone is its own key, separate from patientphone and phone below, so writing one of
     * these three never changes the other two.
     */
    public String readuserPhone(){
        return preferences.getString("userphone","");
    }

    public void writeuserPhone(String name){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("userphone",name);
        editor.apply();
    }

    /**
     * Stored under userid. This is a different entry from the id key that readPatientId uses.
     */
    public String readuserId(){
        return preferences.getString("userid","");
    }

    public void writeuserId(String name){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("userid",name);
        editor.apply();
    }

    /**
     * userpass, pass and Password are three unrelated entries. Writing through writeuserPass
     * leaves readPatientPass and readPassword unchanged.
     */
    public String readuserPass(){
        return preferences.getString("userpass","");
    }

    public void writeuserPass(String name){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("userpass",name);
        editor.apply();
    }

    /**
     * A boolean key that reads false until it is written, so on a fresh data store this returns
     * false.
     */
    public boolean readIsLogin(){
        return preferences.getBoolean("islogin",false);
    }

    /**
     * Storing false is not the same as removing the key, but both make readIsLogin return false.
     */
    public void writeIsLogin(boolean islogin){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putBoolean("islogin",islogin);
        editor.apply();
    }

    /**
     * Uses the bare key id. No other method here reads or writes that literal, so it does not
     * clash with userid or doctorid.
     */
    public String readPatientId(){
        return preferences.getString("id","");
    }

    public void writePatientId(String id){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("id",id);
        editor.apply();
    }

    /**
     * Stored under cardid; falls back to "" when never set.
     */
    public String readPatientCardId(){
        return preferences.getString("cardid","");
    }

    public void writePatientCardId(String cardid){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("cardid",cardid);
        editor.apply();
    }

    /**
     * The path is stored as plain text under photoimg, with no check that it names an existing
     * file. It is written by the same apply() pattern as every other setter.
     */
    public void writePatientImagePath(String photoimg){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("photoimg",photoimg);
        editor.apply();
    }

    /**
     * Like photoimg, the qrcodepath value is stored as text and not checked.
     */
    public void writePatientQRCodePath(String qrcodepath){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("qrcodepath",qrcodepath);
        editor.apply();
    }

    /**
     * The category id, name and path are three independent keys. Writing one does not update or
     * clear the others, so a caller that changes the category must write all three to keep them
     * consistent.
     */
    public String readPatientCategoryId(){
        return preferences.getString("categoryid","");
    }

    public void writePatientCategoryId(String categoryid){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("categoryid",categoryid);
        editor.apply();
    }

    public String readPatientCategoryName(){
        return preferences.getString("categoryname","");
    }

    public void writePatientCategoryName(String categoryname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("categoryname",categoryname);
        editor.apply();
    }

    /**
     * Stored under categorypath and returned as "" when absent.
     */
    public String readPatientCategoryPath(){
        return preferences.getString("categorypath","");
    }

    public void writePatientCategoryPath(String categorypath){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("categorypath",categorypath);
        editor.apply();
    }

    /**
     * Stored under pass, which is separate from userpass and Password.
     */
    public String readPatientPass(){
        return preferences.getString("pass","");
    }

    public void writePatientPass(String pass){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("pass",pass);
        editor.apply();
    }

    public String readPatientSex(){
        return preferences.getString("sex","");
    }

    public void writePatientSex(String sex){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("sex",sex);
        editor.apply();
    }

    /**
     * Birth is kept as free text, so no date format is checked or applied on read or write.
     */
    public String readPatientBirth(){
        return preferences.getString("birth","");
    }

    public void writePatientBirth(String birth){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("birth",birth);
        editor.apply();
    }

    /**
     * patientphone keeps this number apart from the userphone and phone entries.
     */
    public String readPatientPhone(){
        return preferences.getString("patientphone","");
    }

    public void writePatientPhone(String phone){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("patientphone",phone);
        editor.apply();
    }

    /**
     * The key Patientname starts with a capital letter. Keys are case-sensitive, so a different
     * capitalisation would read or write a different entry.
     */
    public String readPatientName(){
        return preferences.getString("Patientname","");
    }

    public void writePatientName(String Patientname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Patientname",Patientname);
        editor.apply();
    }

    /**
     * Both methods use the literal adress. Changing the spelling in only one of them would make
     * reads return "" while writes land in another entry.
     */
    public String readPatientAddress(){
        return preferences.getString("adress","");
    }

    public void writePatientAddress(String adress){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("adress",adress);
        editor.apply();
    }

    /**
     * birthtype is a String entry, unrelated to the birth key above.
     */
    public String readPatientBirthType(){
        return preferences.getString("birthtype","");
    }

    public void writePatientBirthType(String birthtype){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("birthtype",birthtype);
        editor.apply();
    }

    /**
     * An int entry that falls back to 0 when unset, unlike the String entries around it that fall
     * back to "".
     */
    public int readPatientMyopia(){
        return preferences.getInt("PatientMyopia",0);
    }

    public void writePatientMyopia(int pM){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("PatientMyopia",pM);
        editor.apply();
    }

    /**
     * stereopsistype holds an int, while Stereopsisname further down holds a String. They are
     * different keys, so their types never collide. Reading either one with the other's type would
     * throw ClassCastException.
     */
    public int readstereopsistype(){
        return preferences.getInt("stereopsistype",0);
    }

    /**
     * Stores the int under stereopsistype; readstereopsistype returns it, or 0 before any write.
     */
    public void writestereopsistype(int pM){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("stereopsistype",pM);
        editor.apply();
    }

    /**
     * The key is EyePress, without the Name suffix that appears in the method names.
     */
    public String readEyePressName(){
        return preferences.getString("EyePress","");
    }

    public void writeEyePressName(String EyePress){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("EyePress",EyePress);
        editor.apply();
    }

    /**
     * From here on, each read...Name/write...Name pair stores one String under its own key and
     * returns "" when that key is absent. Each pair works on its own and shares nothing with the
     * others.
     */
    public String readiolChineseName(){
        return preferences.getString("iolname","");
    }

    public void writeiolChineseName(String iolname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("iolname",iolname);
        editor.apply();
    }

    /**
     * The key literal is screename. The getter and setter must keep using exactly that string.
     */
    public String readscreenName(){
        return preferences.getString("screename","");
    }

    public void writescreenName(String screename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("screename",screename);
        editor.apply();
    }

    public String readCornealGraphyName(){
        return preferences.getString("cornealgraphyname","");
    }

    public void writeCornealGraphyName(String cornealgraphyname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("cornealgraphyname",cornealgraphyname);
        editor.apply();
    }

    public String readspecName(){
        return preferences.getString("specname","");
    }

    public void writespecName(String specname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("specname",specname);
        editor.apply();
    }

    /**
     * The key is OptometryUniname. Capitalisation matters, so it must stay identical in both
     * methods.
     */
    public String readOptometryUniName(){
        return preferences.getString("OptometryUniname","");
    }

    public void writeOptometryUniName(String OptometryUniname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("OptometryUniname",OptometryUniname);
        editor.apply();
    }

    public String readInputDeviceName(){
        return preferences.getString("InputDevicename","");
    }

    public void writeInputDeviceName(String InputDevicename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("InputDevicename",InputDevicename);
        editor.apply();
    }

    public String readComputerOptoName(){
        return preferences.getString("ComputerOptoname","");
    }

    public void writeComputerOptoName(String ComputerOptoname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ComputerOptoname",ComputerOptoname);
        editor.apply();
    }

    public String readWeightHeightName(){
        return preferences.getString("WeightHeightname","");
    }

    public void writeWeightHeightName(String WeightHeightname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("WeightHeightname",WeightHeightname);
        editor.apply();
    }

    /**
     * The value is stored under Retcamname and returned verbatim.
     */
    public String readRetcamName(){
        return preferences.getString("Retcamname","");
    }

    public void writeRetcamName(String Retcamname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Retcamname",Retcamname);
        editor.apply();
    }

    public String readLensometerName(){
        return preferences.getString("Lensometername","");
    }

    public void writeLensometerName(String Lensometername){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Lensometername",Lensometername);
        editor.apply();
    }

    public String readPhorometerName(){
        return preferences.getString("Phorometername","");
    }

    public void writePhorometerName(String Phorometername){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Phorometername",Phorometername);
        editor.apply();
    }

    /**
     * Stereopsisname is a String key. It is separate from the int key stereopsistype, so setting
     * one never affects the other.
     */
    public String readStereopsisName(){
        return preferences.getString("Stereopsisname","");
    }

    public void writeStereopsisName(String Stereopsisname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Stereopsisname",Stereopsisname);
        editor.apply();
    }

    public String readSensitivityName(){
        return preferences.getString("Sensitivityname","");
    }

    public void writeSensitivityName(String Sensitivityname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Sensitivityname",Sensitivityname);
        editor.apply();
    }

    public String readSlitLampName(){
        return preferences.getString("SlitLampname","");
    }

    public void writeSlitLampName(String SlitLampname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("SlitLampname",SlitLampname);
        editor.apply();
    }

    public String readDominantEyeName(){
        return preferences.getString("DominantEyename","");
    }

    public void writeDominantEyeName(String DominantEyename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("DominantEyename",DominantEyename);
        editor.apply();
    }

    /**
     * Reads KeratometerName. Its setter is writerKeratometerName, which writes the same key.
     */
    public String readKeratometerName(){
        return preferences.getString("KeratometerName","");
    }

    /**
     * Pairs with readKeratometerName through the shared literal KeratometerName.
     */
    public void writerKeratometerName(String KeratometerName){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("KeratometerName",KeratometerName);
        editor.apply();
    }

    public String readQuestionnaireName(){
        return preferences.getString("Questionnairename","");
    }

    public void writeQuestionnaireName(String Questionnairename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Questionnairename",Questionnairename);
        editor.apply();
    }

    public String readSebumMeterName(){
        return preferences.getString("SebumMetername","");
    }

    public void writeSebumMeterName(String SebumMetername){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("SebumMetername",SebumMetername);
        editor.apply();
    }

    public String readDryEyeName(){
        return preferences.getString("DryEyename","");
    }

    public void writeDryEyeName(String DryEyename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("DryEyename",DryEyename);
        editor.apply();
    }

    public String readVisualFunctionName(){
        return preferences.getString("VisualFunctionname","");
    }

    public void writeVisualFunctionName(String VisualFunctionname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("VisualFunctionname",VisualFunctionname);
        editor.apply();
    }

    public String readColorSenseName(){
        return preferences.getString("ColorSensename","");
    }

    public void writeColorSenseName(String ColorSensename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ColorSensename",ColorSensename);
        editor.apply();
    }

    /**
     * ColourVisionname and ColourVisionPanelname below are distinct keys, even though one name is
     * a prefix of the other.
     */
    public String readColourVisionName(){
        return preferences.getString("ColourVisionname","");
    }

    public void writeColourVisionName(String ColourVisionname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ColourVisionname",ColourVisionname);
        editor.apply();
    }

    public String readVisualChartEDTAName(){
        return preferences.getString("VisualChartEDTAname","");
    }

    public void writeVisualChartEDTAName(String VisualChartEDTAname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("VisualChartEDTAname",VisualChartEDTAname);
        editor.apply();
    }

    /**
     * Stored under ColourVisionPanelname; falls back to "".
     */
    public String readColourVisionPanelName(){
        return preferences.getString("ColourVisionPanelname","");
    }

    public void writeColourVisionPanelName(String ColourVisionPanelname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ColourVisionPanelname",ColourVisionPanelname);
        editor.apply();
    }

    public String readStrabismusName(){
        return preferences.getString("Strabismusname","");
    }

    public void writeStrabismusName(String Strabismusname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Strabismusname",Strabismusname);
        editor.apply();
    }

    /**
     * ComputerOptometryMydriasisname and ComputerOptometrySkiascopyname are separate entries, and
     * both are distinct from ComputerOptoname.
     */
    public String readComputerOptometryMydriasisName(){
        return preferences.getString("ComputerOptometryMydriasisname","");
    }

    public void writeComputerOptometryMydriasisName(String ComputerOptometryMydriasisname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ComputerOptometryMydriasisname",ComputerOptometryMydriasisname);
        editor.apply();
    }

    public String readComputerOptometrySkiascopyName(){
        return preferences.getString("ComputerOptometrySkiascopyname","");
    }

    public void writeComputerOptometrySkiascopyName(String ComputerOptometrySkiascopyname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("ComputerOptometrySkiascopyname",ComputerOptometrySkiascopyname);
        editor.apply();
    }

    public String readFusedCrossCylinderName(){
        return preferences.getString("FusedCrossCylindername","");
    }

    public void writeFusedCrossCylinderName(String FusedCrossCylindername){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("FusedCrossCylindername",FusedCrossCylindername);
        editor.apply();
    }

    public String readRedReflexName(){
        return preferences.getString("RedReflexname","");
    }

    public void writeRedReflexName(String RedReflexname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("RedReflexname",RedReflexname);
        editor.apply();
    }

    public String readOtherOculopathyName(){
        return preferences.getString("OtherOculopathyname","");
    }

    public void writeOtherOculopathyName(String OtherOculopathyname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("OtherOculopathyname",OtherOculopathyname);
        editor.apply();
    }

    /**
     * OtherRemarkname is a separate entry from OtherOculopathyname just above.
     */
    public String readOtherRemarkName(){
        return preferences.getString("OtherRemarkname","");
    }

    public void writeOtherRemarkName(String OtherRemarkname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("OtherRemarkname",OtherRemarkname);
        editor.apply();
    }

    /**
     * devicetype is stored as text. Any comparison against expected values is left to callers.
     */
    public String readdeviceType(){
        return preferences.getString("devicetype","");
    }

    public void writedeviceType(String devicetype){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("devicetype",devicetype);
        editor.apply();
    }

    /**
     * The address is kept exactly as given under deviceaddress. Nothing here checks its format, so
     * a malformed value is returned as stored.
     */
    public String readbluedeviceAddress(){
        return preferences.getString("deviceaddress","");
    }

    public void writebluedeviceAddress(String address){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("deviceaddress",address);
        editor.apply();
    }

    /**
     * tcpdeviceno is stored and returned as a String, not a number.
     */
    public String readtcpDeviceNo(){
        return preferences.getString("tcpdeviceno","");
    }

    public void writetcpDeviceNo(String deviceno){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("tcpdeviceno",deviceno);
        editor.apply();
    }

    /**
     * The server address is kept as a String and falls back to "" when never set.
     */
    public String readtcpserverip(){
        return preferences.getString("tcpserverip","");
    }

    public void writetcpserverip(String tcpserverip){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("tcpserverip",tcpserverip);
        editor.apply();
    }

    /**
     * Like urlport, the TCP port is a String. It reads "" when unset, and integer parsing of that
     * value throws NumberFormatException.
     */
    public String readtcpport(){
        return preferences.getString("tcpport","");
    }

    public void writetcpport(String tcpport){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("tcpport",tcpport);
        editor.apply();
    }

    /**
     * doctorid is its own key, separate from id and userid.
     */
    public String readDoctorId(){
        return preferences.getString("doctorid","");
    }

    public void writeDoctorId(String doctorid){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("doctorid",doctorid);
        editor.apply();
    }

    public String readDoctorAccount(){
        return preferences.getString("dcaccount","");
    }

    public void writeDoctorAccount(String dcaccount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("dcaccount",dcaccount);
        editor.apply();
    }

    /**
     * The key Password begins with a capital P. It is separate from pass and userpass, so each of
     * the three password-like values can hold different text.
     */
    public String readPassword(){
        return preferences.getString("Password","");
    }

    public void writePassword(String Password){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("Password",Password);
        editor.apply();
    }

    public String readDoctorName(){
        return preferences.getString("doctorname","");
    }

    public void writeDoctorName(String doctorname){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("doctorname",doctorname);
        editor.apply();
    }

    public String readDoctorRoleType(){
        return preferences.getString("roletype","");
    }

    public void writeDoctorRoleType(String roletype){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("roletype",roletype);
        editor.apply();
    }

    public String readDoctorRoleName(){
        return preferences.getString("rolename","");
    }

    public void writeDoctorRoleName(String rolename){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("rolename",rolename);
        editor.apply();
    }

    /**
     * Uses the plain key phone, which differs from userphone and patientphone. Only this pair
     * touches it.
     */
    public String readDoctorPhone(){
        return preferences.getString("phone","");
    }

    public void writeDoctorPhone(String phone){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("phone",phone);
        editor.apply();
    }

    public String readDoctorDescription(){
        return preferences.getString("description","");
    }

    public void writeDoctorDescription(String description){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("description",description);
        editor.apply();
    }

    /**
     * Both methods use the literal hostipal. Renaming it in either method would leave the old
     * entry behind and make the getter return "".
     */
    public String readDoctorDoctorHospital(){
        return preferences.getString("hostipal","");
    }

    public void writeDoctorDoctorHospital(String hostipal){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putString("hostipal",hostipal);
        editor.apply();
    }

    /**
     * Every count getter from here to the end falls back to -1, so -1 means nothing is stored. The
     * up and total counts for the same test are separate keys, and nothing here keeps one at or
     * below the other.
     */
    public int readrstscreenupcount(){
        return preferences.getInt("rstscreenupcount",-1);
    }

    /**
     * Stores the given int as is. A caller that increments with readrstscreenupcount() + 1 starts
     * at 0, not 1, when the key is unset, because -1 + 1 = 0.
     */
    public void writerstscreenupcount(int rstscreenupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("rstscreenupcount",rstscreenupcount);
        editor.apply();
    }


    /**
     * Paired with rstscreenupcount by name only; each is read and written independently.
     */
    public int readrstscreentotalcount(){
        return preferences.getInt("rstscreentotalcount",-1);
    }

    public void writerstscreentotalcount(int rstscreentotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("rstscreentotalcount",rstscreentotalcount);
        editor.apply();
    }

    /**
     * The read-then-write increment pattern is two separate calls, so two threads updating the
     * same count at once can lose one update.
     */
    public int readiolupcount(){
        return preferences.getInt("iolupcount",-1);
    }

    public void writeiolupcount(int iolupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("iolupcount",iolupcount);
        editor.apply();
    }


    public int readioltotalcount(){
        return preferences.getInt("ioltotalcount",-1);
    }

    public void writeioltotalcount(int ioltotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("ioltotalcount",ioltotalcount);
        editor.apply();
    }

    public int readcornealupcount(){
        return preferences.getInt("cornealupcount",-1);
    }

    public void writecornealupcount(int cornealupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("cornealupcount",cornealupcount);
        editor.apply();
    }

    public int readcornealtotalcount(){
        return preferences.getInt("cornealtotalcount",-1);
    }

    public void writecornealtotalcount(int cornealtotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("cornealtotalcount",cornealtotalcount);
        editor.apply();
    }


    /**
     * specupcount and spectotalcount use the same -1 default as the other count keys.
     */
    public int readspecupcount(){
        return preferences.getInt("specupcount",-1);
    }

    public void writespecupcount(int specupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("specupcount",specupcount);
        editor.apply();
    }

    public int readspectotalcount(){
        return preferences.getInt("spectotalcount",-1);
    }

    public void writespectotalcount(int spectotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("spectotalcount",spectotalcount);
        editor.apply();
    }

    public int readvisionupcount(){
        return preferences.getInt("visionupcount",-1);
    }

    public void writevisionupcount(int visionupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("visionupcount",visionupcount);
        editor.apply();
    }

    public int readvisiontotalcount(){
        return preferences.getInt("visiontotalcount",-1);
    }

    public void writevisiontotalcount(int visiontotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("visiontotalcount",visiontotalcount);
        editor.apply();
    }

    /**
     * optoupcount and uioptoupcount below are different keys, so they hold independent counts.
     */
    public int readoptoupcount(){
        return preferences.getInt("optoupcount",-1);
    }

    public void writeoptoupcount(int optoupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("optoupcount",optoupcount);
        editor.apply();
    }

    public int readoptototalcount(){
        return preferences.getInt("optototalcount",-1);
    }

    public void writeoptototalcount(int optototalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("optototalcount",optototalcount);
        editor.apply();
    }

    /**
     * Returns -1 until writeuioptoupcount is called, even if optoupcount has been set.
     */
    public int readuioptoupcount(){
        return preferences.getInt("uioptoupcount",-1);
    }

    public void writeuioptoupcount(int uioptoupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("uioptoupcount",uioptoupcount);
        editor.apply();
    }

    public int readuioptototalcount(){
        return preferences.getInt("uioptototalcount",-1);
    }

    public void writeuioptototalcount(int uioptototalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("uioptototalcount",uioptototalcount);
        editor.apply();
    }

    public int readweightheightupcount(){
        return preferences.getInt("weightheightupcount",-1);
    }

    public void writeweightheightupcount(int weightheightupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("weightheightupcount",weightheightupcount);
        editor.apply();
    }

    public int readweightheighttotalcount(){
        return preferences.getInt("weightheighttotalcount",-1);
    }

    public void writeweightheighttotalcount(int weightheighttotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("weightheighttotalcount",weightheighttotalcount);
        editor.apply();
    }

    /**
     * Stored under tenoupcount; a read before any write gives -1.
     */
    public int readtenoupcount(){
        return preferences.getInt("tenoupcount",-1);
    }

    public void writetenoupcount(int tenoupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("tenoupcount",tenoupcount);
        editor.apply();
    }

    public int readtenototalcount(){
        return preferences.getInt("tenototalcount",-1);
    }

    public void writetenototalcount(int tenototalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("tenototalcount",tenototalcount);
        editor.apply();
    }

    public int readretcamupcount(){
        return preferences.getInt("retcamupcount",-1);
    }

    public void writeretcamupcount(int retcamupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("retcamupcount",retcamupcount);
        editor.apply();
    }

    public int readretcamtotalcount(){
        return preferences.getInt("retcamtotalcount",-1);
    }

    public void writeretcamtotalcount(int retcamtotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("retcamtotalcount",retcamtotalcount);
        editor.apply();
    }

    /**
     * The key lensomeupcount is used exactly as written by both methods.
     */
    public int readlensomeupcount(){
        return preferences.getInt("lensomeupcount",-1);
    }

    public void writelensomeupcount(int lensomeupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("lensomeupcount",lensomeupcount);
        editor.apply();
    }

    public int readlensometotalcount(){
        return preferences.getInt("lensometotalcount",-1);
    }

    public void writelensometotalcount(int lensometotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("lensometotalcount",lensometotalcount);
        editor.apply();
    }

    public int readphoreupcount(){
        return preferences.getInt("phoreupcount",-1);
    }

    public void writephoreupcount(int phoreupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("phoreupcount",phoreupcount);
        editor.apply();
    }


    public int readphoretotalcount(){
        return preferences.getInt("phoretotalcount",-1);
    }

    public void writephoretotalcount(int phoretotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("phoretotalcount",phoretotalcount);
        editor.apply();
    }

    /**
     * The count keys use the literal seteosis, while the name key uses Stereopsisname. They are
     * unrelated entries.
     */
    public int readseteosisupcount(){
        return preferences.getInt("seteosisupcount",-1);
    }

    public void writeseteosisupcount(int seteosisupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("seteosisupcount",seteosisupcount);
        editor.apply();
    }

    public int readseteosistotalcount(){
        return preferences.getInt("seteosistotalcount",-1);
    }

    public void writeseteosistotalcount(int seteosistotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("seteosistotalcount",seteosistotalcount);
        editor.apply();
    }

    /**
     * Stored under sensitivityupcount and returned as -1 until written.
     */
    public int readsensitivityupcount(){
        return preferences.getInt("sensitivityupcount",-1);
    }

    public void writesensitivityupcount(int sensitivityupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("sensitivityupcount",sensitivityupcount);
        editor.apply();
    }


    public int readsensitivitytotalcount(){
        return preferences.getInt("sensitivitytotalcount",-1);
    }

    public void writesensitivitytotalcount(int sensitivitytotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("sensitivitytotalcount",sensitivitytotalcount);
        editor.apply();
    }

    public int readdomaineyeupcount(){
        return preferences.getInt("domaineyeupcount",-1);
    }

    public void writedomaineyeupcount(int domaineyeupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("domaineyeupcount",domaineyeupcount);
        editor.apply();
    }


    public int readdomaineyetotalcount(){
        return preferences.getInt("domaineyetotalcount",-1);
    }

    public void writedomaineyetotalcount(int domaineyetotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("domaineyetotalcount",domaineyetotalcount);
        editor.apply();
    }

    /**
     * gradeupcount and gradetotalcount are separate from gradenum, gradenumgrade and gradereport,
     * which keep their own defaults of 0, -1 and 0.
     */
    public int readgradeupcount(){
        return preferences.getInt("gradeupcount",-1);
    }

    public void writegradeupcount(int gradeupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("gradeupcount",gradeupcount);
        editor.apply();
    }


    public int readgradetotalcount(){
        return preferences.getInt("gradetotalcount",-1);
    }

    public void writegradetotalcount(int gradetotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("gradetotalcount",gradetotalcount);
        editor.apply();
    }

    public int readslitampupcount(){
        return preferences.getInt("slitampupcount",-1);
    }

    public void writeslitampupcount(int slitampupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("slitampupcount",slitampupcount);
        editor.apply();
    }


    public int readslitamptotalcount(){
        return preferences.getInt("slitamptotalcount",-1);
    }

    public void writeslitamptotalcount(int slitamptotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("slitamptotalcount",slitamptotalcount);
        editor.apply();
    }

    /**
     * The key literal kerameteupcount is shared by this getter and its setter.
     */
    public int readkerameteupcount(){
        return preferences.getInt("kerameteupcount",-1);
    }

    public void writekerameteupcount(int kerameteupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("kerameteupcount",kerameteupcount);
        editor.apply();
    }


    public int readkerametetotalcount(){
        return preferences.getInt("kerametetotalcount",-1);
    }

    public void writekerametetotalcount(int kerametetotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("kerametetotalcount",kerametetotalcount);
        editor.apply();
    }

    public int readdryeyeupcount(){
        return preferences.getInt("dryeyeupcount",-1);
    }

    public void writedryeyeupcount(int dryeyeupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("dryeyeupcount",dryeyeupcount);
        editor.apply();
    }

    public int readdryeyetotalcount(){
        return preferences.getInt("dryeyetotalcount",-1);
    }

    public void writedryeyetotalcount(int dryeyetotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("dryeyetotalcount",dryeyetotalcount);
        editor.apply();
    }

    public int readcolorsenseupcount(){
        return preferences.getInt("colorsenseupcount",-1);
    }

    public void writecolorsenseupcount(int colorsenseupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("colorsenseupcount",colorsenseupcount);
        editor.apply();
    }

    public int readcolorsensetotalcount(){
        return preferences.getInt("colorsensetotalcount",-1);
    }

    public void writecolorsensetotalcount(int colorsensetotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("colorsensetotalcount",colorsensetotalcount);
        editor.apply();
    }

    /**
     * colorpanel counts are distinct from colorvision and colorsense counts, even though the names
     * are similar.
     */
    public int readcolorpanelupcount(){
        return preferences.getInt("colorpanelupcount",-1);
    }

    public void writecolorpanelupcount(int colorpanelupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("colorpanelupcount",colorpanelupcount);
        editor.apply();
    }

    public int readcolorpaneltotalcount(){
        return preferences.getInt("colorpaneltotalcount",-1);
    }

    public void writecolorpaneltotalcount(int colorpaneltotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("colorpaneltotalcount",colorpaneltotalcount);
        editor.apply();
    }

    /**
     * Stored under visionedtaupcount, separate from visionupcount.
     */
    public int readvisionedtaupcount(){
        return preferences.getInt("visionedtaupcount",-1);
    }

    public void writevisionedtaupcount(int visionedtaupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("visionedtaupcount",visionedtaupcount);
        editor.apply();
    }


    public int readvisionedtatotalcount(){
        return preferences.getInt("visionedtatotalcount",-1);
    }

    public void writevisionedtatotalcount(int visionedtatotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("visionedtatotalcount",visionedtatotalcount);
        editor.apply();
    }

    public int readcolorvisionupcount(){
        return preferences.getInt("colorvisionupcount",-1);
    }

    public void writecolorvisionupcount(int colorvisionupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("colorvisionupcount",colorvisionupcount);
        editor.apply();
    }

    public int readcolorvisiontotalcount(){
        return preferences.getInt("colorvisiontotalcount",-1);
    }

    public void writecolorvisiontotalcount(int colorvisiontotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("colorvisiontotalcount",colorvisiontotalcount);
        editor.apply();
    }

    /**
     * The strabsis count keys are used only by these two method pairs.
     */
    public int readstrabsisupcount(){
        return preferences.getInt("strabsisupcount",-1);
    }

    public void writestrabsisupcount(int strabsisupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("strabsisupcount",strabsisupcount);
        editor.apply();
    }


    public int readstrabsistotalcount(){
        return preferences.getInt("strabsistotalcount",-1);
    }

    public void writestrabsistotalcount(int strabsistotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("strabsistotalcount",strabsistotalcount);
        editor.apply();
    }

    /**
     * The optoskic counts are independent of optoupcount and optototalcount.
     */
    public int readoptoskicupcount(){
        return preferences.getInt("optoskicupcount",-1);
    }

    public void writeoptoskicupcount(int optoskicupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("optoskicupcount",optoskicupcount);
        editor.apply();
    }


    public int readoptoskictotalcount(){
        return preferences.getInt("optoskictotalcount",-1);
    }

    public void writeoptoskictotalcount(int optoskictotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("optoskictotalcount",optoskictotalcount);
        editor.apply();
    }

    /**
     * optomychildupcount reads -1 until it has been written.
     */
    public int readoptomychildupcount(){
        return preferences.getInt("optomychildupcount",-1);
    }

    public void writeoptomychildupcount(int optomychildupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("optomychildupcount",optomychildupcount);
        editor.apply();
    }


    public int readoptomychildtotalcount(){
        return preferences.getInt("optomychildtotalcount",-1);
    }

    public void writeoptomychildtotalcount(int optomychildtotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("optomychildtotalcount",optomychildtotalcount);
        editor.apply();
    }


    /**
     * The focued count keys are used exactly as spelled in both methods.
     */
    public int readfocuedupcount(){
        return preferences.getInt("focuedupcount",-1);
    }

    public void writefocuedupcount(int focuedupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("focuedupcount",focuedupcount);
        editor.apply();
    }


    public int readfocuedtotalcount(){
        return preferences.getInt("focuedtotalcount",-1);
    }

    public void writefocuedtotalcount(int focuedtotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("focuedtotalcount",focuedtotalcount);
        editor.apply();
    }

    public int readredrelxupcount(){
        return preferences.getInt("redrelxupcount",-1);
    }

    public void writeredrelxupcount(int redrelxupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("redrelxupcount",redrelxupcount);
        editor.apply();
    }


    public int readredrelxtotalcount(){
        return preferences.getInt("redrelxtotalcount",-1);
    }

    public void writeredrelxtotalcount(int redrelxtotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("redrelxtotalcount",redrelxtotalcount);
        editor.apply();
    }

    /**
     * sickupcount and sicktotalcount follow the same -1 default rule.
     */
    public int readsickupcount(){
        return preferences.getInt("sickupcount",-1);
    }

    public void writesickupcount(int sickupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("sickupcount",sickupcount);
        editor.apply();
    }


    public int readsicktotalcount(){
        return preferences.getInt("sicktotalcount",-1);
    }

    public void writesicktotalcount(int sicktotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("sicktotalcount",sicktotalcount);
        editor.apply();
    }

    /**
     * remarkupcount is independent of the OtherRemarkname String entry.
     */
    public int readremarkupcount(){
        return preferences.getInt("remarkupcount",-1);
    }

    public void writeremarkupcount(int remarkupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("remarkupcount",remarkupcount);
        editor.apply();
    }


    public int readremarktotalcount(){
        return preferences.getInt("remarktotalcount",-1);
    }

    public void writeremarktotalcount(int remarktotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("remarktotalcount",remarktotalcount);
        editor.apply();
    }


    /**
     * sumeterupcount is unrelated to the SebumMetername String key.
     */
    public int readsumeterupcount(){
        return preferences.getInt("sumeterupcount",-1);
    }

    public void writesumeterupcount(int sumeterupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("sumeterupcount",sumeterupcount);
        editor.apply();
    }


    public int readsumetertotalcount(){
        return preferences.getInt("sumetertotalcount",-1);
    }

    public void writesumetertotalcount(int sumetertotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("sumetertotalcount",sumetertotalcount);
        editor.apply();
    }


    /**
     * Like the other counts, this returns -1 when no value has been stored.
     */
    public int readvisionfunctionupcount(){
        return preferences.getInt("visionfunctionupcount",-1);
    }

    public void writevisionfunctionupcount(int visionfunctionupcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("visionfunctionupcount",visionfunctionupcount);
        editor.apply();
    }


    /**
     * A total of -1 means unset. A caller computing a ratio from up and total counts must check
     * for that value and for 0 before dividing.
     */
    public int readvisionfunctiontotalcount(){
        return preferences.getInt("visionfunctiontotalcount",-1);
    }

    /**
     * The last setter follows the same one-key, apply()-per-call pattern. The value is visible to
     * readvisionfunctiontotalcount immediately and reaches disk asynchronously.
     */
    public void writevisionfunctiontotalcount(int visionfunctiontotalcount){
        SharedPreferences.Editor editor=preferences.edit();
        editor.putInt("visionfunctiontotalcount",visionfunctiontotalcount);
        editor.apply();
    }

}
