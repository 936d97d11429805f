/*
 * Builds the HTTP request URLs for a remote service whose paths sit under /api/V1.0/ in Patient,
 * Doctor, Device, System and user sections. Most builders start from getBaseUrl, which reads host
 * and port through SharePare for the given Context, then append a section path, an action name and
 * query parameters, passing most text values through checkmsg for URL encoding. Some builders read
 * the stored patient, doctor or user id from SharePare instead of taking it as an argument. A few
 * take a ready base URL string and never touch SharePare. Only strings are built here; nothing is
 * sent.
 */
package com.renmeren.eyehealth.commonUtils;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Holds no state; every method is static and rebuilds its result from its arguments and stored
 * settings on each call.
 */
public class UrlUtils {

    public static String getBaseUrl(Context context) {
        SharePare pare = new SharePare(context);
        String base = "http://" + pare.readUrl() + ":" + pare.readUrlPort();
        return base;
    }

    private static String getBasePatientUrl(Context context) {
        String base = getBaseUrl(context) + "/api/V1.0/Patient/";
        return base;
    }

    private static String getBaseDoctorUrl(Context context) {
        String base = getBaseUrl(context) + "/api/V1.0/Doctor/";
        return base;
    }

    private static String getBaseDeviceUrl(Context context) {
        String base = getBaseUrl(context) + "/api/V1.0/Device/";
        return base;
    }

    private static String getBasesystemUrl(Context context) {
        String base = getBaseUrl(context) + "/api/V1.0/System/";
        return base;
    }

    private static String getBaseUserUrl(Context context) {
        // The user section path comes from Consts.BaseUserURL, so its slashes are decided there
        // rather than here.
        String base = getBaseUrl(context) + Consts.BaseUserURL;
        return base;
    }


    public static String PatientLogin(Context context, String phone, String password) {
        // Phone and password are both URL-encoded and sent as query parameters; a phone of "138 0"
        // appears as "phone=138+0".
        String url = getBasePatientUrl(context) + "PatientLogin?phone=" + checkmsg(phone) + "&password=" + checkmsg(password);
        return url;
    }

    public static String PatientInfoUpdatePhone(Context context, String patientId, String phone) {
        String url = getBasePatientUrl(context) + "PatientInfoUpdatePhone?patientId=" + checkmsg(patientId) + "&phone=" + checkmsg(phone);
        return url;
    }

    public static String PatientInfoRegister(Context context, String name, String phone, String idcard, String sexid, String birth, String adress, String patientMyopia, String CategoryId, String Path, String longitude, String latitude, String imagePath) {
        // Every text field goes through checkmsg except myopia, longitude and latitude, which are
        // inserted as given and must already be URL-safe. A latitude of "31.2" needs no escaping,
        // since digits and dots pass as they are. idcard is sent under the key cardId, sexid as
        // sex and birth as birthday.
        String url = getBasePatientUrl(context) + "PatientInfoRegister?name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&cardId=" + checkmsg(idcard) + "&sex=" + checkmsg(sexid) + "&birthday=" + checkmsg(birth) + "&address=" + checkmsg(adress) + "&myopia=" + patientMyopia + "&categoryId=" + checkmsg(CategoryId) + "&categoryPath=" + checkmsg(Path) + "&longitude=" + longitude + "&latitude=" + latitude + "&imagePath=" + checkmsg(imagePath);
        return url;
    }

    public static String PatientInfoRegisterNew(Context context, String name, String phone, String idcard, String sexid, String birth, String adress, String patientMyopia, String CategoryId, String Path, String longitude, String latitude, String imagePath) {
        // Same parameter layout as PatientInfoRegister; only the action name differs.
        String url = getBasePatientUrl(context) + "PatientInfoRegisterNew?name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&cardId=" + checkmsg(idcard) + "&sex=" + checkmsg(sexid) + "&birthday=" + checkmsg(birth) + "&address=" + checkmsg(adress) + "&myopia=" + patientMyopia + "&categoryId=" + checkmsg(CategoryId) + "&categoryPath=" + checkmsg(Path) + "&longitude=" + longitude + "&latitude=" + latitude + "&imagePath=" + checkmsg(imagePath);
        return url;
    }

    public static String PatientInfoUpdate(Context context, String patientId, String name, String phone, String idcard, String sexid, String birth, String adress, String patientMyopia, String CategoryId, String Path) {
        // Carries the registration fields minus location and image, keyed by patientId; myopia
        // again goes in unencoded.
        String url = getBasePatientUrl(context) + "PatientInfoUpdate?patientId=" + checkmsg(patientId) + "&name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&cardId=" + checkmsg(idcard) + "&sex=" + checkmsg(sexid) + "&birthday=" + checkmsg(birth) + "&address=" + checkmsg(adress) + "&myopia=" + patientMyopia + "&categoryId=" + checkmsg(CategoryId) + "&categoryPath=" + checkmsg(Path);
        return url;
    }

    public static String PatientInfoUpdateNew(Context context, String patientId, String name, String phone, String idcard, String sexid, String birth, String adress, String patientMyopia, String CategoryId, String Path) {
        String url = getBasePatientUrl(context) + "PatientInfoUpdateNew?patientId=" + checkmsg(patientId) + "&name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&cardId=" + checkmsg(idcard) + "&sex=" + checkmsg(sexid) + "&birthday=" + checkmsg(birth) + "&address=" + checkmsg(adress) + "&myopia=" + patientMyopia + "&categoryId=" + checkmsg(CategoryId) + "&categoryPath=" + checkmsg(Path);
        return url;
    }

    public  static String PatientChangePassword(Context context,String searchId,String oldPassword ,String newPassword){
        String url = getBasePatientUrl(context) + "PatientChangePassword?searchId=" + checkmsg(searchId) + "&oldPassword=" + checkmsg(oldPassword) + "&newPassword=" + checkmsg(newPassword);
        return url;
    }

    public  static String PatientResetPassword(Context context,String search,String birthday){
        // The account to reset is identified by search together with birthday, both encoded.
        String url = getBasePatientUrl(context) + "PatientResetPassword?search=" + checkmsg(search) + "&birthday=" + checkmsg(birthday);
        return url;
    }

    public static String PatientHeadImgUpload(Context context) {
        // Returns the action path ending at a bare '?' with no parameters.
        String url = getBasePatientUrl(context) + "PatientHeadImgUpload?";
        return url;
    }

    public static String PatientHeadImageUpdate(Context context) {
        String url = getBasePatientUrl(context) + "PatientHeadImageUpdate?";
        return url;
    }

    public static String PatientInfoIsExist(Context context, String searchId) {
        String url = getBasePatientUrl(context) + "PatientInfoIsExist?searchId=" + checkmsg(searchId);
        return url;
    }

    public static String PatientInfoGetByPatientIdUrl(Context context, String PatientId) {
        // The action called is PatientInfoSearch, with the patient id sent under the key searchId.
        String url = getBasePatientUrl(context) + "PatientInfoSearch?searchId=" + checkmsg(PatientId);
        return url;
    }

    public static String CategoryInfoGetList(Context context, String categoryId, int levelEnd) {

        // levelEnd is an int and is appended as its decimal text, so 2 gives "&levelEnd=2".
        String url = getBasePatientUrl(context) + "CategoryInfoGetList?categoryId=" + checkmsg(categoryId) + "&levelEnd=" + levelEnd;
        return url;
    }

    public static String DeviceInfoGetList(Context context) {
        String url = getBaseDeviceUrl(context) + "DeviceInfoGetList?";
        return url;
    }

    public static String DeviceJudgeResultGetByPatientIdUrl(Context context, String PatientId, String deviceType) {
        // PatientId is encoded but deviceType is appended as given; the query key is PatientId
        // with a capital P.
        String url = getBaseDeviceUrl(context) + "DeviceJudgeResultGetByPatientId?PatientId=" + checkmsg(PatientId) + "&deviceType=" + deviceType;
        return url;

    }

    public static String DeviceResultGetByIndexIdUrl(Context context, String indexId, String deviceType) {
        String url = getBaseDeviceUrl(context) + "DeviceResultGetByIndexId?IndexId=" + checkmsg(indexId) + "&deviceType=" + deviceType;
        return url;
    }

    public static String DeviceNewResultGetByPatientIdUrl(Context context, String PatientId) {
        // The query ends with "&deviceType=" and no value, so the server receives an empty
        // deviceType.
        String url = getBaseDeviceUrl(context) + "DeviceNewResultGetByPatientId?PatientId=" + checkmsg(PatientId) + "&deviceType=";
        return url;
    }

    public static String DeviceThresholdGetInfo(Context context, int enumId) {
        // enumId is an int, so its text needs no encoding.
        String url = getBaseDeviceUrl(context) + "DeviceThresholdGetInfo?enumId=" + enumId;
        return url;
    }

    public static String getDeviceDataAddByDeviceNoUrl(Context context, String deviceType) {
        // Builds its own base from SharePare instead of calling getBaseDeviceUrl, and takes the
        // patient id from stored settings rather than from an argument.
        SharePare pare = new SharePare(context);
        String base = "http://" + pare.readUrl() + ":" + pare.readUrlPort();
        // The text of Consts.DeviceDataAddByDeviceNo is followed directly by "PatientId=", so any
        // '?' before the first parameter has to come from that constant. The stored patient id and
        // deviceType are inserted without checkmsg.
        String url = base + "/api/V1.0/Device/" + Consts.DeviceDataAddByDeviceNo + "PatientId=" + pare.readPatientId() + "&deviceType=" + deviceType;
        return url;
    }

    public static String DoctorPatientRelationSetData(Context context, String PatientId, String DoctorId) {
        String url = getBaseDoctorUrl(context) + "DoctorPatientRelationSetData?PatientId=" + checkmsg(PatientId) + "&DoctorId=" + checkmsg(DoctorId);
        return url;
    }

    public static String DoctorGetListByPatientId(Context context, int pageSize, int pageIndex) {
        SharePare pare = new SharePare(context);
        // The patient is the one stored in SharePare, not one chosen by the caller; pageSize 10
        // and pageIndex 1 give "&pageSize=10&pageIndex=1".
        String url = getBaseDoctorUrl(context) + "DoctorGetListByPatientId?PatientId=" + checkmsg(pare.readPatientId()) + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        return url;
    }

    public static String MappingDoctorPatientGetListByPatientId(Context context, String searchId, String State, int pageSize, int pageIndex) {
        SharePare pare = new SharePare(context);
        // searchId is encoded but State is appended as given.
        String url = getBaseDoctorUrl(context) + "MappingDoctorPatientGetListByPatientId?PatientId=" + checkmsg(pare.readPatientId()) + "&searchId=" + checkmsg(searchId) + "&State=" + State + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        return url;
    }

    public static String MappingDoctorPatientGetNewStateByPatientId(Context context, String PatientId, String doctorId) {
        String url = getBaseDoctorUrl(context) + "MappingDoctorPatientGetNewStateByPatientId?PatientId=" + checkmsg(PatientId) + "&doctorId=" + checkmsg(doctorId);
        return url;
    }

    public  static  String PatientInfoGetListUrl(Context context,String searchId ,String categoryId,int pageSize,int pageIndex){
        SharePare pare = new SharePare(context);
        // Lists patients for the doctor id stored in SharePare, filtered by searchId and
        // categoryId, one page at a time.
        String url = getBaseDoctorUrl(context) + "PatientInfoGetList?doctorId=" + checkmsg(pare.readDoctorId()) + "&searchId=" + checkmsg(searchId) + "&categoryId=" + checkmsg(categoryId)+"&pageSize="+pageSize+"&pageIndex="+pageIndex;
        return url;
    }



    public static String DoctorLogin(Context context, String DoctorPhone, String Password) {
        // Keys DoctorPhone and Password are capitalized, unlike the lower-case keys of
        // PatientLogin.
        String url = getBaseDoctorUrl(context) + "DoctorLogin?DoctorPhone=" + checkmsg(DoctorPhone) + "&Password=" + checkmsg(Password);
        return url;
    }

    public static String DoctorInfoGetByDoctorId(Context context, String doctorId) {
        String url = getBaseDoctorUrl(context) + "DoctorInfoGetByDoctorId?doctorId=" + checkmsg(doctorId);
        return url;
    }

    public static String DoctorInfoGetByDoctorAccount(Context context, String doctorAccount) {
        String url = getBaseDoctorUrl(context) + "DoctorInfoGetByDoctorAccount?doctorAccount=" + checkmsg(doctorAccount);
        return url;
    }


    public static String DoctorChangePassword(Context context, String doctorId, String oldPassword, String newPassword) {
        String url = getBaseDoctorUrl(context) + "DoctorChangePassword?doctorId=" + checkmsg(doctorId) + "&oldPassword=" + checkmsg(oldPassword) + "&newPassword=" + checkmsg(newPassword);
        return url;
    }

    public static String DoctorInfoUpdate(Context context, String doctorId, String name, String phone, String role, String hospital, String description) {
        String url = getBaseDoctorUrl(context) + "DoctorInfoUpdate?doctorId=" + checkmsg(doctorId) + "&name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&role=" + checkmsg(role) + "&hospital=" + checkmsg(hospital) + "&description=" + checkmsg(description);
        return url;
    }

    public static String MappingDoctorPatientGetListByDoctorId(Context context, String searchId, String State, int pageSize, int pageIndex) {
        SharePare pare = new SharePare(context);
        // Doctor-side counterpart of MappingDoctorPatientGetListByPatientId: the stored doctor id
        // replaces the stored patient id as the filter.
        String url = getBaseDoctorUrl(context) + "MappingDoctorPatientGetListByDoctorId?doctorId=" + checkmsg(pare.readDoctorId()) + "&searchId=" + checkmsg(searchId) + "&State=" + State + "&pageSize=" + pageSize + "&pageIndex=" + pageIndex;
        return url;
    }

    public static String DoctorPatientRelationUpdateData(Context context, String IndexId, String State, String Diagnosis) {
        // Only Diagnosis is encoded; IndexId and State go in as given.
        String url = getBaseDoctorUrl(context) + "DoctorPatientRelationUpdateData?IndexId=" + IndexId + "&State=" + State + "&Diagnosis=" + checkmsg(Diagnosis);
        return url;
    }

    public static String DoctorPatientRelationDiagnosisByDoctor(Context context, String doctorId, String PatientId, String Diagnosis) {
        // doctorId and PatientId go in as given, while the free-text Diagnosis is encoded so a
        // space or '&' in it cannot split the query.
        String url = getBaseDoctorUrl(context) + "DoctorPatientRelationDiagnosisByDoctor?doctorId=" + doctorId + "&PatientId=" + PatientId + "&Diagnosis=" + checkmsg(Diagnosis);
        return url;
    }

    public static String DoctorPatientReportDataGetByIndexId(Context context, String IndexId) {
        String url = getBaseDoctorUrl(context) + "DoctorPatientReportDataGetByIndexId?IndexId=" + checkmsg(IndexId);
        return url;
    }

    public static String GetSystemDateTime(Context context) {
        // Takes no parameters and adds no '?'.
        String url = getBasesystemUrl(context) + "GetSystemDateTime";
        return url;
    }
    public static String UserLogin(Context context,String userPhone,String userPassword){
        // Consts.UserLogin is followed directly by "userPhone=", so that constant has to carry the
        // separator before the first parameter.
        String url =getBaseUserUrl(context) + Consts.UserLogin + "userPhone=" + checkmsg(userPhone) + "&userPassword=" + checkmsg(userPassword);
        return url;
    }
    public static String PatientInfoRegisterSimple(String baseurl, String name, String phone, String cardId, String categoryName) {
        // Takes scheme, host and port as baseurl from the caller instead of SharePare; the path
        // begins with '/', so a baseurl ending in '/' would produce a double slash.
        String url = baseurl + "/api/V1.0/Patient/PatientInfoRegisterSimple?name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&cardId=" + checkmsg(cardId)+ "&categoryName=" + checkmsg(categoryName);
        return url;

    }
    public static String PatientInfoRegisterUserIdSimple(String baseurl,String userId,String name, String phone, String cardId, String categoryName) {
        // userId is inserted as given; the other text fields are encoded.
        String url = baseurl + "/api/V1.0/Patient/PatientInfoRegisterUserIdSimple?userId="+userId+"&name=" + checkmsg(name) + "&phone=" + checkmsg(phone) + "&cardId=" + checkmsg(cardId)+ "&categoryName=" + checkmsg(categoryName);
        return url;

    }
    public static String PatientInfoIsExit(String baseurl,String patientid){
        // Builds the same PatientInfoSearch request as PatientInfoGetByPatientIdUrl, but on a
        // caller-supplied base.
        String url = baseurl+"/api/V1.0/Patient/PatientInfoSearch?searchId="+checkmsg(patientid);
        return url;
    }
    public static String DeviceDataAddByUserId(String baseurl,String UserId,String patientid,String ClinicDate,String deviceType){

        // The text of Consts.DeviceDataAddByUserId is followed directly by "UserId=". ClinicDate
        // is encoded, so a date with a space or colon is escaped, while deviceType is not.
        String url = baseurl+"/api/V1.0/Device/"+Consts.DeviceDataAddByUserId+"UserId="+checkmsg(UserId)+"&PatientId="+checkmsg(patientid)+"&ClinicDate="+checkmsg(ClinicDate)+"&deviceType="+deviceType;
        return url;
    }
    public static String DeviceImgUpload(String baseurl,String enumId){
        // enumId is a String here, unlike DeviceThresholdGetInfo, and is appended unencoded.
        String url = baseurl+"/api/V1.0/Device/"+Consts.DeviceImgUpload+"enumId="+enumId;
        return url;
    }
    public static String DevicePatientsGetListByDeviceNo(Context context,String deviceNo){
        // deviceNo is inserted as given, with no encoding.
        String url = getBaseDeviceUrl(context) + "DevicePatientsGetListByDeviceNo?deviceNo=" + deviceNo;
        return url;
    }

    public static String PatientInfoListSearch(Context context,String searchId,int pageSize,int pageIndex){
        SharePare pare = new SharePare(context);
        // The user id comes from stored settings, not from the caller.
        String userId=checkmsg(pare.readuserId());
        String url = getBasePatientUrl(context) + "PatientInfoListSearch?userId="+checkmsg(userId)+ "&searchId=" + checkmsg(searchId)+"&pageSize="+pageSize+"&pageIndex="+pageIndex;
        return url;

    }

    /**
     * 特殊字符检测（URL 编码）
     */
    private static String checkmsg(String msg) {
        // Empty strings skip the encoder and come back unchanged; otherwise URLEncoder applies
        // form encoding, so "a b&c" becomes "a+b%26c".
        try {
            if (!"".equals(msg)) {
                msg = URLEncoder.encode(msg, "UTF-8");
            }
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch is not expected to run; if it
            // did, the value would become an empty string and the parameter would be sent blank.
            e.printStackTrace();
            msg = "";
        }
        return msg;
    }
}
