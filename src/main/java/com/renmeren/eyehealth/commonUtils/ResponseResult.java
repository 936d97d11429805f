/*
 * Turns server replies and scanned QR text into results for the patient screens. The two reply
 * parsers parse a JSON string, treat a Result of "1" as success, toast PromptMsg or a default text
 * otherwise, and return null on any failure, so callers need only a null check. The two scan
 * methods accept three QR layouts: a fixed-position digit string, five pipe-separated fields, or
 * text passed through Des.decodeValue and parsed as JSON. Each layout builds a DevicePatientInfo,
 * stores it through the DAO and hands it, or null, to GetPatientIdInterface.getPateintInfo; the
 * pipe layout first asks the server for the patient ID and reports from the OkGo callback.
 * getScanResultNew also fills or clears three TextViews, while getScanResult does not.
 */
package com.renmeren.eyehealth.commonUtils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.patient.utils.IdCardUtil;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseResult {

	/**
	 * Returns the parsed reply only when Result equals "1", and shows nothing on success.
	 * Otherwise it toasts PromptMsg, or ToastMSG_FAIL when PromptMsg is empty, and returns null;
	 * Android's getString coerces values, so a numeric 1 also counts as success.
	 */
	public static JSONObject getResposeSuccessNoMsg(Context context , String respose){
		JSONObject json =null;
		try {
			json = new JSONObject(respose);
			 if (!"1".equals(json.getString(StringConsts.Result))) {//失败
				 String Prompt = json.getString(StringConsts.PromptMsg);
				 if (!"".equals(Prompt)) {
					 Toast.makeText(context, Prompt, Toast.LENGTH_SHORT).show();
				 }else{
					 Toast.makeText(context, StringConsts.ToastMSG_FAIL, Toast.LENGTH_SHORT).show();
				 }
				 // Dropping the object is how failure reaches callers; the toast has already told
				 // the user.
				 json = null;
			}
		} catch (JSONException e) {
			// Malformed JSON, or a missing Result key or missing PromptMsg on a failed reply, ends
			// here with the parse-error toast and a null result.
			e.printStackTrace();
			Toast.makeText(context, StringConsts.ToastMSG_Parseerror, Toast.LENGTH_SHORT).show();
			json = null;
		}catch (Exception e){
			// Any other exception from the try block gets the same toast and null result.
			e.printStackTrace();
			Toast.makeText(context, StringConsts.ToastMSG_Parseerror, Toast.LENGTH_SHORT).show();
			json = null;
		}
		return json;
	}
	/**
	 * 服务器返回的结果
	 */
	public static JSONObject getRespose(Context context , String respose){
		// Same contract as getResposeSuccessNoMsg, except that a non-empty PromptMsg is toasted on
		// success too. PromptMsg is read in both branches here, so a successful reply without that
		// key still takes the JSONException path and returns null.
		JSONObject json =null;
		try {
			json = new JSONObject(respose);
			 if ("1".equals(json.getString(StringConsts.Result))) {//成功
				 String Prompt = json.getString(StringConsts.PromptMsg);
				 if (!"".equals(Prompt)) {
					 Toast.makeText(context, Prompt, Toast.LENGTH_SHORT).show();
				 }
			 }else{
				 String Prompt = json.getString(StringConsts.PromptMsg);
				 if (!"".equals(Prompt)) {
					 Toast.makeText(context, Prompt, Toast.LENGTH_SHORT).show();
				 }else{
					 Toast.makeText(context, StringConsts.ToastMSG_FAIL, Toast.LENGTH_SHORT).show();
				 }
				 json = null;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(context, StringConsts.ToastMSG_Parseerror, Toast.LENGTH_SHORT).show();
			json = null;
		}catch (Exception e){
			e.printStackTrace();
			Toast.makeText(context, StringConsts.ToastMSG_Parseerror, Toast.LENGTH_SHORT).show();
			json = null;
		}
		return json;
	}

	/**
	 * 解析二维码信息
	 *
	 */
	public static void getScanResultNew(final Context context, String url,final GetPatientIdInterface getinterface,final String result1, final DevicePatientInfoDao patientInfoDao, final TextView tv_birth, final TextView tv_name, final TextView tv_sex){
		// Parses the scan text, shows birth date, name and sex in the three TextViews and reports
		// the record through getinterface. Each rejected or unparsable code clears the three
		// views, passes null to getPateintInfo and toasts the reason.
		System.out.println(result1+"========");
		// The value from readuserId is sent with the registration request in the pipe branch.
		final SharePare pare = new SharePare(context);
		try {

			final String PatientId;
			// When DataUtils.isNumeric accepts the first 17 characters, the fixed layout is used:
			// characters 0-17 are the card ID, 18 the sex code, 19-26 the birth date, 27 the value
			// stored as myopia, and the rest the name. Text shorter than 28 characters throws
			// StringIndexOutOfBoundsException, which the outer catch reports as a bad format;
			// exactly 28 characters gives an empty name.
			if (DataUtils.isNumeric(result1.substring(0, 17))) {//纯数字格式二维码
				PatientId = result1.substring(0,18);
				String sexId = result1.substring(18,19);
				final String birth = result1.substring(19,27);
				String myopia = result1.substring(27,28);
				final String name = result1.substring(28,result1.length());

				String sex_Id = sexId;
				try {
					String rawFormatDate = birth;
					String resultFormatString = "";
					// Example: birth "20100315" is shown as "2010-03-15". The stored record keeps
					// the raw 8 digits.
					resultFormatString = rawFormatDate.substring(0,4)+"-"+rawFormatDate.substring(4,6)+"-"+rawFormatDate.substring(6,8);
					tv_birth.setText(resultFormatString);
				}catch (Exception e){
					e.printStackTrace();
				}
				tv_name.setText(name);
				String str_sex = "";
				// Sex code "1" maps to 男 and "2" to 女; any other code stores an empty sex and
				// leaves tv_sex showing its previous text.
				if ("1".equals(sex_Id)) {
					str_sex = "男";
					tv_sex.setText("男");
				}else if("2".equals(sex_Id)){
					str_sex = "女";
					tv_sex.setText("女");
				}
				DevicePatientInfo info = new DevicePatientInfo();
				info.setPatientMyOpy(myopia);
				info.setPatientBirth(birth);
				info.setPatientSex(str_sex);
				info.setPatientCardId(PatientId);
				info.setPatientName(name);

				// If insertOrReplace throws, the same entity is deleted and any error from that is
				// only printed; getPateintInfo still receives the record.
				try {
					patientInfoDao.insertOrReplace(info);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						patientInfoDao.delete(info);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				getinterface.getPateintInfo(info);

			} else if (result1.contains("|") && result1.split("\\|",-1).length == 5){
				String[] split = result1.split("\\|",-1);
				final String name1 = split[0];
				final String carId = split[1];
				final String phone1 = split[2];
				final String phone2 = split[3];
				final String categoryPath = split[4];

				final String name = name1.trim();
				final String cardId = carId.trim();
				final String phone_1 = phone1.trim();
				final String phone_2 = phone2.trim();
				final String categoryPathName = categoryPath.trim();
				String phone = "";

				boolean isIdCard;
				String birth;
				String sex;

				// Name, card ID and categoryPathName are checked in that order and only the first
				// empty one is reported; both phone fields may be empty.
				if ("".equals(name)){
					tv_birth.setText("");
					tv_name.setText("");
					tv_sex.setText("");
					getinterface.getPateintInfo(null);
					Toast.makeText(context, "该二维码没有患者姓名,请扫描正确二维码", Toast.LENGTH_LONG).show();
				}else {
					if ("".equals(cardId)){
						tv_birth.setText("");
						tv_name.setText("");
						tv_sex.setText("");
						getinterface.getPateintInfo(null);
						Toast.makeText(context, "该二维码没有患者身份证号,请扫描正确二维码", Toast.LENGTH_LONG).show();
					}else {
						if ("".equals(categoryPathName)){
							tv_birth.setText("");
							tv_name.setText("");
							tv_sex.setText("");
							getinterface.getPateintInfo(null);
							Toast.makeText(context, "该二维码没有组织名称,请扫描正确二维码", Toast.LENGTH_LONG).show();
						}else {

							// The first phone wins when non-empty, else the second; hyphens are
							// then removed, so "010-8888-1234" becomes "01088881234".
							if (!"".equals(phone_1)){
								phone = phone_1;
							}else {
								phone = phone_2;
							}
							phone = phone.replace("-","");

							// Only the length is checked: any 18-character value is accepted and
							// handed to IdCardUtil for birth and sex.
							if (cardId.length() == 18){//身份证号长度合法
								isIdCard = true;
							}else {
								isIdCard = false;
							}

							if (isIdCard){
								birth = IdCardUtil.getBirth(cardId);
								sex = IdCardUtil.getSex(cardId);

								final DevicePatientInfo info = new DevicePatientInfo();
								info.setPatientBirth(birth);
								info.setPatientSex(sex);
								info.setPatientCardId(cardId);
								info.setPatientName(name);
								info.setPatientPhone(phone);
								info.setCategoryPath(categoryPathName);
								// The record is stored before the server call and without a
								// patient ID; the ID set in onSuccess is not saved again by this
								// method.
								try {
									patientInfoDao.insertOrReplace(info);
								} catch (Exception e) {
									e.printStackTrace();
									try {
										patientInfoDao.delete(info);
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}
								// Final copies that the anonymous callback captures.
								final String finalBirth1 = birth;
								final String finalSex1 = sex;

								//通过身份证获取患者的id
								OkGo.post(UrlUtils.PatientInfoRegisterUserIdSimple(url,pare.readuserId(),
										name,phone,cardId,categoryPathName)).connTimeOut(10000)
										.execute(new StringCallback() {
											@Override
											public void onSuccess(String s, Call call, Response response) {
												// A failed Result has already been toasted by
												// getResposeSuccessNoMsg, which then returns null;
												// RetValue holds the patient ID returned by the
												// server.
												JSONObject json = ResponseResult.getResposeSuccessNoMsg(context,s);
												if (json!=null){
													try {
														String PatientId = json.getString("RetValue");
														final String birth = finalBirth1;
														final String pname = name;
														final String sex = finalSex1;
														info.setPatientId(PatientId);
														// The views are filled only once the server returns
														// an ID, so until the request finishes they keep
														// their earlier text.
														getinterface.getPateintInfo(info);
														tv_birth.setText(birth);
														tv_name.setText(pname);
														tv_sex.setText(sex);
													} catch (JSONException e) {
														e.printStackTrace();
														tv_birth.setText("");
														tv_name.setText("");
														tv_sex.setText("");
														getinterface.getPateintInfo(null);
														Toast.makeText(context, "解析服务器数据异常，请重新访问", Toast.LENGTH_LONG).show();
													}

												}else {
													tv_birth.setText("");
													tv_name.setText("");
													tv_sex.setText("");
													getinterface.getPateintInfo(null);
												}

											}

											@Override
											public void onError(Call call, Response response, Exception e) {
												// Network failures, including a connect timeout of
												// 10000 ms as set above, end here with the views
												// cleared and null reported.
												super.onError(call, response, e);
												Toast.makeText(context, "网络异常，访问服务器失败，请重新扫描二维码", Toast.LENGTH_LONG).show();
												tv_birth.setText("");
												tv_name.setText("");
												tv_sex.setText("");
												getinterface.getPateintInfo(null);
											}
										});
							}else {
								tv_birth.setText("");
								tv_name.setText("");
								tv_sex.setText("");
								getinterface.getPateintInfo(null);
								Toast.makeText(context, "该二维码身份证格式不正确,请扫描正确二维码", Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}else{
				try {
					// Text that fits neither layout goes through Des.decodeValue and must yield
					// JSON with Id, Birthday, Name and Sex; a failure at any step, including a
					// missing key, is caught just below.
					final String json_info = Des.decodeValue(result1);

					JSONObject json = new JSONObject(json_info);

					System.out.println(json.toString());

					// Here the JSON Id becomes the patient ID directly and no card ID is set; the
					// birthday is shown as received, without reformatting.
					PatientId = json.getString("Id");
					final String birth = json.getString("Birthday");
					tv_birth.setText(birth);
					tv_name.setText(json.getString("Name"));
					tv_sex.setText(json.getString("Sex"));


					final DevicePatientInfo info = new DevicePatientInfo();
					info.setPatientBirth(birth);
					info.setPatientId(PatientId);
					info.setPatientSex(json.getString("Sex"));
					info.setPatientName(json.getString("Name"));

					try {
						patientInfoDao.insertOrReplace(info);
					} catch (Exception e) {
						e.printStackTrace();
						try {
							patientInfoDao.delete(info);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					getinterface.getPateintInfo(info);
				}catch (Exception e){
					e.printStackTrace();
					//解析Json格式失败
					tv_birth.setText("");
					tv_name.setText("");
					tv_sex.setText("");
					getinterface.getPateintInfo(null);
					Toast.makeText(context, "二维码格式不符合规范,请扫描正确二维码", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// Catches failures outside the inner handlers, such as a null scan text or one too
			// short for the fixed layout.
			e.printStackTrace();
			tv_birth.setText("");
			tv_name.setText("");
			tv_sex.setText("");
			getinterface.getPateintInfo(null);
			Toast.makeText(context, "二维码格式不符合规范,请扫描正确二维码", Toast.LENGTH_LONG).show();
		}

	}


	/**
	 * 解析二维码信息
	 * 
	 */
	public static void getScanResult(final Context context, String url,final GetPatientIdInterface getinterface,final String result1,final DevicePatientInfoDao patientInfoDao){
		// Same three-layout parsing, storing and server lookup as getScanResultNew, but without
		// TextViews: results and failures reach the caller only through getPateintInfo and toasts.
		System.out.println(result1+"========");
		final SharePare pare = new SharePare(context);
		try {
			
			final String PatientId;
			if (DataUtils.isNumeric(result1.substring(0, 17))) {//纯数字格式二维码
				PatientId = result1.substring(0,18);
				String sexId = result1.substring(18,19);
				String birth = result1.substring(19,27);
				String myopia = result1.substring(27,28);
				String name = result1.substring(28,result1.length());

				String sex = "";
				if ("1".equals(sexId)) {
					sex = "男";
				}else if("2".equals(sexId)){
					sex = "女";
				}
				DevicePatientInfo info = new DevicePatientInfo();
				info.setPatientMyOpy(myopia);
				info.setPatientBirth(birth);
				info.setPatientSex(sex);
				info.setPatientCardId(PatientId);
				info.setPatientName(name);

				try {
					patientInfoDao.insertOrReplace(info);
				} catch (Exception e) {
					e.printStackTrace();
					try {
						patientInfoDao.delete(info);
					} catch (Exception e1) {
						e1.printStackTrace();
					}
				}
				getinterface.getPateintInfo(info);

			} else if (result1.contains("|") && result1.split("\\|",-1).length == 5){
				String[] split = result1.split("\\|",-1);
				final String name1 = split[0];
				final String carId = split[1];
				final String phone1 = split[2];
				final String phone2 = split[3];
				final String categoryPath = split[4];

				final String name = name1.trim();
				final String cardId = carId.trim();
				final String phone_1 = phone1.trim();
				final String phone_2 = phone2.trim();
				final String categoryPathName = categoryPath.trim();
				String phone = "";

				boolean isIdCard;

				if ("".equals(name)){
					getinterface.getPateintInfo(null);
					Toast.makeText(context, "该二维码没有患者姓名,请扫描正确二维码", Toast.LENGTH_LONG).show();
				}else {
					if ("".equals(cardId)){
						getinterface.getPateintInfo(null);
						Toast.makeText(context, "该二维码没有患者身份证号,请扫描正确二维码", Toast.LENGTH_LONG).show();
					}else {
						if ("".equals(categoryPathName)){
							getinterface.getPateintInfo(null);
							Toast.makeText(context, "该二维码没有组织名称,请扫描正确二维码", Toast.LENGTH_LONG).show();
						}else {

							if (!"".equals(phone_1)){
								phone = phone_1;
							}else {
								phone = phone_2;
							}
							phone = phone.replace("-","");

							if (cardId.length() == 18){//身份证号长度合法
								isIdCard = true;
							}else {
								isIdCard = false;
							}

							if (isIdCard){
								String birth = IdCardUtil.getBirth(cardId);
								String sex = IdCardUtil.getSex(cardId);

								final DevicePatientInfo info = new DevicePatientInfo();
								info.setPatientBirth(birth);
								info.setPatientSex(sex);
								info.setPatientCardId(cardId);
								info.setPatientName(name);
								info.setPatientPhone(phone);
								info.setCategoryPath(categoryPathName);
								try {
									patientInfoDao.insertOrReplace(info);
								} catch (Exception e) {
									e.printStackTrace();
									try {
										patientInfoDao.delete(info);
									} catch (Exception e1) {
										e1.printStackTrace();
									}
								}

								//通过身份证获取患者的id
								OkGo.post(UrlUtils.PatientInfoRegisterUserIdSimple(url,pare.readuserId(),
										name,phone,cardId,categoryPathName)).connTimeOut(10000)
										.execute(new StringCallback() {
											@Override
											public void onSuccess(String s, Call call, Response response) {
												// On success only the returned ID is set and the
												// record reported; there are no views to fill.
												JSONObject json = ResponseResult.getResposeSuccessNoMsg(context,s);
												if (json!=null){
													try {
														String PatientId = json.getString("RetValue");
														info.setPatientId(PatientId);
														getinterface.getPateintInfo(info);
													} catch (JSONException e) {
														e.printStackTrace();
														getinterface.getPateintInfo(null);
														Toast.makeText(context, "解析服务器数据异常，请重新访问", Toast.LENGTH_LONG).show();
													}

												}else {
													getinterface.getPateintInfo(null);
												}

											}

											@Override
											public void onError(Call call, Response response, Exception e) {
												super.onError(call, response, e);
												Toast.makeText(context, "网络异常，访问服务器失败，请重新扫描二维码", Toast.LENGTH_LONG).show();
												getinterface.getPateintInfo(null);
											}
										});
							}else {
								getinterface.getPateintInfo(null);
								Toast.makeText(context, "该二维码身份证格式不正确,请扫描正确二维码", Toast.LENGTH_LONG).show();
							}
						}
					}
				}
			}else{
				try {
					final String json_info = Des.decodeValue(result1);

					JSONObject json = new JSONObject(json_info);

					System.out.println(json.toString());

					PatientId = json.getString("Id");
					final String birth = json.getString("Birthday");

					final DevicePatientInfo info = new DevicePatientInfo();
					info.setPatientBirth(birth);
					info.setPatientId(PatientId);
					info.setPatientSex(json.getString("Sex"));
					info.setPatientName(json.getString("Name"));

					try {
						patientInfoDao.insertOrReplace(info);
					} catch (Exception e) {
						e.printStackTrace();
						try {
							patientInfoDao.delete(info);
						} catch (Exception e1) {
							e1.printStackTrace();
						}
					}
					getinterface.getPateintInfo(info);
				}catch (Exception e){
					e.printStackTrace();
					//解析Json格式失败
					getinterface.getPateintInfo(null);
					Toast.makeText(context, "二维码格式不符合规范,请扫描正确二维码", Toast.LENGTH_LONG).show();
				}
			}
		} catch (Exception e) {
			// Reached for a null scan text or one too short for the fixed layout, as in
			// getScanResultNew.
			e.printStackTrace();
			getinterface.getPateintInfo(null);
			Toast.makeText(context, "二维码格式不符合规范,请扫描正确二维码", Toast.LENGTH_LONG).show();
		}

	}
}
