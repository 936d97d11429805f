/*
 * Displays and edits one patient's profile: it loads the record from the server into SharePare,
 * copies it from there into the form, and sends edits back. The form has two modes keyed on the OK
 * button's text: "修改" means read-only, set by setInFocusable, and "完成" means editable, set by the
 * click handler with setOnFocusable. TextWatchers and the birth date picker keep per-field
 * validity flags and messages, some set only after an asynchronous existence check, and naininfo
 * reads those flags before calling editPatientInfo, which reloads the record on success. Photo
 * capture, cropping, upload, the group picker and QR scan return through onActivityResult and the
 * address listener.
 */
package com.renmeren.eyehealth.patient.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Des;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.activity.ZoomPictureActivity;
import com.renmeren.eyehealth.patient.activity.other.BottomDialog;
import com.renmeren.eyehealth.patient.bean.OrganizationInfor;
import com.renmeren.eyehealth.patient.listener.OnAddressSelectedListener;
import com.renmeren.eyehealth.patient.utils.IdCardUtil;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomDialog;
import com.renmeren.eyehealth.patient.view.CustomProgressDialog;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/****
 * 个人信息
 */
public class PatientInfoFragment extends BaseFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, OnAddressSelectedListener {
    private RadioGroup rg_sex, rg_sick;
    private RadioButton rb_nan, rb_nv, rb_yes, rb_no;
    private EditText ed_name, ed_birth, ed_idcard, ed_phone, ed_birthtype, ed_quyu;
    private TextView tv_name, tv_birth, tv_idcard, tv_phone;
    TextView tv_ok, tv_cancle;
    private ImageView img_photo, img_qrcode;
    /**
     * Local store of the last patient record loaded from the server; the form is filled from it,
     * and naininfo compares edits against it to detect whether anything changed.
     */
    private SharePare pare;
    /**
     * Date shown when the picker opens, with month 1-based (the picker call subtracts one); parsed
     * from the birth field or taken from today.
     */
    private int year, month, day;
    /**
     * Validity flags, true when the field may be submitted; the watchers, the date picker and
     * checkIsExit set them, and naininfo refuses to submit while any of them is false.
     */
    private boolean bea_phone = true;
    private boolean ben_birth = true;
    private boolean ben_name = true;
    private boolean ben_idcard = true;
    /**
     * Messages that naininfo shows as toasts for a failed flag; for phone and ID they can be set
     * without being shown in the error views at that moment.
     */
    private String error_phone = "";
    private String error_birth = "";
    private String error_idcard = "";
    /**
     * Upper bound for a valid birth date: the device clock at setup, replaced by server time when
     * getSystemDate succeeds.
     */
    private Date datetime;
    /**
     * Myopia answer as 0 for no or 1 for yes; keeps its previous value when neither radio button
     * is checked on submit.
     */
    private int PatientMyopia = 0;
    /**
     * File the camera is told to write to; read back when the capture result arrives.
     */
    private Uri fileUri;
    /**
     * Created lazily by startProgressDialog and set back to null by stopProgressDialog, so each
     * start after a stop builds a new dialog.
     */
    private CustomProgressDialog myProgressDialog = null;
    /**
     * Group picker sheet, built once by openSelectorAddressWindow and dropped in onStop or before
     * a QR scan so a later opening builds a fresh one.
     */
    BottomDialog dialog;
    /**
     * Group selection sent with an edit; naininfo requires both id and path to be non-empty. They
     * come from the stored record, the picker or a scanned code.
     */
    private String categoryId = "";
    private String categoryPath = "";
    private String address = "";
    private String categoryName = "";
    /**
     * Relative QR image path from the last load; the base URL is prepended when it is displayed.
     */
    private String string_qrcode;

    /**
     * Inflates the layout and creates the SharePare store; the soft keyboard starts hidden so the
     * read-only form opens without it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_maineditinfo, container, false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        pare = new SharePare(getActivity());
        return parentView;
    }

    /**
     * Returns no view; the layout comes from onCreateView.
     */
    @Override
    public View setContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Looks up views through the host activity, so the fragment layout must already be in the
     * activity's hierarchy or the first listener call fails. initWidgets dereferences fields
     * assigned here, so this must run before it.
     */
    @Override
    public void findViewById() {
        PullToRefreshView pull = (PullToRefreshView) getActivity().findViewById(R.id.pull_patientinfo);
        pull.setOnHeaderRefreshListener(this);
        img_qrcode = (ImageView) getActivity().findViewById(R.id.img_qr_image);
        ed_birth = (EditText) getActivity().findViewById(R.id.ed_naininfo_birth);
        ed_birthtype = (EditText) getActivity().findViewById(R.id.ed_naininfo_birthtype);
        ed_idcard = (EditText) getActivity().findViewById(R.id.ed_naininfo_idcard);
        ed_name = (EditText) getActivity().findViewById(R.id.ed_naininfo_name);
        ed_quyu = (EditText) getActivity().findViewById(R.id.ed_naininfo_quyu);
        ed_phone = (EditText) getActivity().findViewById(R.id.ed_naininfo_ph);
        tv_ok = (TextView) getActivity().findViewById(R.id.tv_naininfo_ok);
        tv_phone = (TextView) getActivity().findViewById(R.id.tv_naininfo_phone);
        tv_name = (TextView) getActivity().findViewById(R.id.tv_naininfo_name);
        tv_birth = (TextView) getActivity().findViewById(R.id.tv_naininfo_birth);
        rg_sex = (RadioGroup) getActivity().findViewById(R.id.rg);
        rb_nan = (RadioButton) getActivity().findViewById(R.id.rb_nan);
        rb_nv = (RadioButton) getActivity().findViewById(R.id.rb_nv);
        tv_idcard = (TextView) getActivity().findViewById(R.id.tv_naininfo_idcard);
        rg_sick = (RadioGroup) getActivity().findViewById(R.id.rg_maininfo_issick);
        rb_no = (RadioButton) getActivity().findViewById(R.id.rb_maininfo_no);
        rb_yes = (RadioButton) getActivity().findViewById(R.id.rb_maininfo_yes);
        tv_cancle = (TextView) getActivity().findViewById(R.id.tv_maininfo_cancle);
        img_photo = (ImageView) getActivity().findViewById(R.id.img_edinfo_photo);
        tv_ok.setOnClickListener(this);
        tv_cancle.setOnClickListener(this);
        ed_quyu.setOnClickListener(this);
        ed_birth.setOnClickListener(this);
        img_photo.setOnClickListener(this);

        // The back arrow closes the whole host activity, not just this fragment.
        ImageView img_back = (ImageView) getActivity().findViewById(R.id.img_patientinfo_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                getActivity().finish();
            }
        });
        // Offline, the form is locked and a notice shown with no load attempted; online, the
        // record is fetched. Server time is requested in both cases.
        boolean checkNetworkAvailable = Tools.checkNetworkAvailable(getActivity());
        if (!checkNetworkAvailable) {
            setInFocusable();
            Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
        } else {
            GetPatientInfo();
        }

        // The device clock gives the birth-date bound at once, so the date picker can check a
        // value even if the server time never arrives.
        try {
            datetime = new Date();
            getSystemDate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server for its current time and, when the reply's RetValue parses as yyyy-MM-dd
     * HH:mm:ss (for example 2020-01-31 08:00:00), stores it in datetime. A failed request or
     * unparsable value leaves the earlier value in place.
     */
    private void getSystemDate() {
        try {
            String url = UrlUtils.GetSystemDateTime(getActivity());
            OkGo.post(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject json = ResponseResult.getResposeSuccessNoMsg(getActivity(), s);
                        if (json != null) {
                            String RetValue = json.getString("RetValue");
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            datetime = sdf.parse(RetValue);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the patient record by the stored id, writes each field into SharePare, then fills the
     * form from that store via setValues. A progress dialog runs for the request and is stopped on
     * success, parse failure, HTTP error or a throw while sending.
     */
    private void GetPatientInfo() {
        startProgressDialog();
        try {
            String url = UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), pare.readPatientId());
            OkGo.post(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject json = ResponseResult.getResposeSuccessNoMsg(getActivity(), s);
                        // Each get call throws if its key is absent, which skips the rest,
                        // including setValues, while fields written before that point stay stored;
                        // the toast then reports failure.
                        if (json != null) {
                            JSONObject jsonObject = json.getJSONObject("RetValue");
                            pare.writePatientImagePath(jsonObject.getString("PatientImagePath"));
                            pare.writePatientPhone(jsonObject.getString("PatientPhone"));
                            pare.writePatientCardId(jsonObject.getString("PatientCardId"));
                            pare.writePatientQRCodePath(jsonObject.getString("PatientQRCodePath"));
                            pare.writePatientBirth(jsonObject.getString("PatientBirthday"));
                            String PatientSexName = jsonObject.getString("PatientSexName");
                            pare.writePatientMyopia(jsonObject.getInt("PatientMyopia"));
                            pare.writePatientName(jsonObject.getString("PatientName"));
                            pare.writePatientCategoryId(jsonObject.getString("CategoryId"));
                            pare.writePatientCategoryName(jsonObject.getString("CategoryName"));
                            pare.writePatientCategoryPath(jsonObject.getString("CategoryPath"));
                            pare.writePatientAddress(jsonObject.getString("PatientAddress"));
                            pare.writePatientBirthType(jsonObject.getString("PatientBirthType"));
                            pare.writePatientSex(PatientSexName);
                            // The QR path, address and group name are also kept in fields, since
                            // the QR display and later submits read these fields.
                            string_qrcode = jsonObject.getString("PatientQRCodePath");
                            System.out.println(string_qrcode+"-------------qrcode");
                            address = jsonObject.getString("PatientAddress");
                            categoryName = jsonObject.getString("CategoryName");
                            setValues();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "个人信息获取失败，请稍后访问", Toast.LENGTH_SHORT).show();
                    }
                    // Outside the try so the dialog closes whether or not the record parsed.
                    stopProgressDialog();
                }

                @Override
                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    stopProgressDialog();
                    Toast.makeText(getActivity(), "访问服务器失败，请检查网络，稍后访问", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            stopProgressDialog();
            Toast.makeText(getActivity(), "请求数据失败，请稍后访问", Toast.LENGTH_SHORT).show();
        }
    }

    /***
     * 恢复默认值
     */
    private void cancleValues() {
        // Restores the form from the last stored record, throwing away edits. Setting text on the
        // phone, ID and name fields fires their watchers, which re-derive those flags from the
        // restored values; the birth field has no watcher, so its flag is reset by hand below.
        ed_name.setText(pare.readPatientName());
        // Only the part before the first space is shown, e.g. "1990-03-05 00:00:00" becomes
        // "1990-03-05", the dash-separated form the date picker parses.
        ed_birth.setText(pare.readPatientBirth().split(" ")[0]);
        ed_idcard.setText(pare.readPatientCardId());
        ed_phone.setText(pare.readPatientPhone());
        ed_quyu.setText(pare.readPatientCategoryName());
        // A JSON null read with getString is stored as the text "null", which is shown as an empty
        // field.
        ed_birthtype.setText("null".equals(pare.readPatientBirthType()) ? "" : pare.readPatientBirthType());
        categoryId = pare.readPatientCategoryId();
        categoryPath = pare.readPatientCategoryPath();
        ben_birth = true;
        // A stored sex other than the two expected values leaves the radio group as it was; the
        // same holds for myopia values other than 0 and 1.
        if ("男".equals(pare.readPatientSex())) {
            rb_nan.setChecked(true);
        } else if ("女".equals(pare.readPatientSex())) {
            rb_nv.setChecked(true);
        }
        if (pare.readPatientMyopia() == 0) {
            rb_no.setChecked(true);
        } else if (1 == pare.readPatientMyopia()) {
            rb_yes.setChecked(true);
        }
        ed_name.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        ed_quyu.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        // Group and birth fields never take keyboard focus; they are changed only through the
        // click handlers that open their picker dialogs.
        ed_quyu.setFocusable(false);
        ed_birth.setFocusable(false);
        try {
            // A random signature gives a new cache key every time and memory cache is skipped, so
            // the QR image is fetched again instead of reusing an earlier copy.
            Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity())+string_qrcode).signature(new StringSignature(UUID.randomUUID().toString())).skipMemoryCache(true).into(img_qrcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the form and the category, address and myopia fields from the store just written by
     * GetPatientInfo; unlike cancleValues it also resets address and PatientMyopia, and it leaves
     * ben_birth alone.
     */
    private void setValues() {
        categoryId = pare.readPatientCategoryId();
        categoryPath = pare.readPatientCategoryPath();
        address = pare.readPatientAddress();
        String sexname = pare.readPatientSex();
        PatientMyopia = pare.readPatientMyopia();
        ed_name.setText(pare.readPatientName());
        ed_birth.setText(pare.readPatientBirth().split(" ")[0]);
        ed_idcard.setText(pare.readPatientCardId());
        ed_phone.setText(pare.readPatientPhone());
        ed_quyu.setText(pare.readPatientCategoryName());
        // Null or the text "null" both show as empty; any other birth type is shown as stored.
        if (pare.readPatientBirthType()!=null&&!"null".equals(pare.readPatientBirthType())) {
            ed_birthtype.setText(pare.readPatientBirthType());
        }else {
            ed_birthtype.setText("");
        }
        if ("男".equals(sexname)) {
            rb_nan.setChecked(true);
        } else if ("女".equals(sexname)) {
            rb_nv.setChecked(true);
        }
        if (PatientMyopia == 0) {
            rb_no.setChecked(true);
        } else if (1 == PatientMyopia) {
            rb_yes.setChecked(true);
        }
        ed_name.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        ed_quyu.setTypeface(Typeface.MONOSPACE, Typeface.ITALIC);
        ed_quyu.setFocusable(false);
        ed_birth.setFocusable(false);
        try {
            Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity())+string_qrcode).signature(new StringSignature(UUID.randomUUID().toString())).skipMemoryCache(true).into(img_qrcode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Locks the form and attaches watchers; each watcher runs after every change, including
     * setText calls from setValues and cancleValues.
     */
    @Override
    public void initWidgets() {
        setInFocusable();
        ed_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // An entry that is not exactly 11 characters is invalid, with its message kept for
                // the submit toast but the error view left as is. At 11 characters, the stored
                // phone is accepted at once and any other number is checked with the server,
                // leaving bea_phone unchanged until that reply.
                if (ed_phone.getText().length() != 11) {
                    error_phone = "手机号不正确";
                    bea_phone = false;
                } else {
                    if (ed_phone.getText().toString().equals(pare.readPatientPhone())) {
                        tv_phone.setVisibility(View.GONE);
                        bea_phone = true;
                    } else {
                        checkIsExit(1, ed_phone.getText().toString());
                    }
                }
            }
        });
        ed_idcard.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // An empty ID is valid, so the ID is optional. Otherwise 18 characters are
                // required; the stored ID is accepted without checks, and a new one must pass
                // IdCardUtil.checkIdCard and then the server existence check.
                if (ed_idcard.getText().length() == 0) {
                    tv_idcard.setVisibility(View.GONE);
                    ben_idcard = true;
                } else {

                    if (ed_idcard.getText().length() == 18) {
                        if (ed_idcard.getText().toString().equals(pare.readPatientCardId())) {
                            tv_idcard.setVisibility(View.GONE);
                            ben_idcard = true;
                        } else {
                            if (IdCardUtil.checkIdCard(ed_idcard.getText().toString())) {
                                tv_idcard.setVisibility(View.GONE);
                                // ben_idcard keeps its earlier value until checkIsExit's reply
                                // sets it.
                                checkIsExit(2, ed_idcard.getText().toString());
                            } else {
                                tv_idcard.setVisibility(View.VISIBLE);
                                tv_idcard.setText("身份证号格式不正确");
                                ben_idcard = false;
                            }
                        }
                    } else {
                        // Shorter or longer entries fail here with only the message recorded; the
                        // error view keeps whatever it showed before.
                        error_idcard = "身份证号不正确";
                        ben_idcard = false;
                    }
                }
            }
        });
        ed_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // An empty name hides the error without changing ben_name; naininfo still rejects
                // an empty name through its required-field check.
                if (ed_name.getText().toString().length() == 0) {
                    tv_name.setVisibility(View.GONE);
                } else {
                    if (!Tools.compileExChar(ed_name.getText().toString())) {
                        ben_name = false;
                        tv_name.setText("姓名只能包含汉字，字母或数字");
                        tv_name.setVisibility(View.VISIBLE);
                    } else {
                        ben_name = true;
                        tv_name.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Asks the server whether a phone (views 1) or ID number (views 2) is already used. A Result
     * of "6" marks the field invalid with an already-exists message, "5" clears the error and
     * marks it valid, and any other Result or an unparsable reply leaves the flag unchanged.
     * Replies arrive asynchronously, so a submit before the reply sees the earlier flag.
     */
    private void checkIsExit(int views, String editext) {
        try {
            String url = UrlUtils.PatientInfoIsExist(getActivity(), editext);
            OkGo.post(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        // The raw reply is parsed directly rather than through ResponseResult, so
                        // the Result code is read whatever its value.
                        JSONObject json = new JSONObject(s);
                        String Result = json.getString("Result");
                        if (views == 1) {
                            if ("6".equals(Result)) {
                                error_phone = "该手机号已存在";
                                tv_phone.setText(error_phone);
                                tv_phone.setVisibility(View.VISIBLE);
                                bea_phone = false;
                            } else if ("5".equals(Result)) {
                                error_phone = "";
                                tv_phone.setVisibility(View.GONE);
                                bea_phone = true;
                            }
                        } else if (views == 2) {
                            if ("6".equals(Result)) {
                                error_idcard = "该身份证号已存在";
                                ben_idcard = false;
                                tv_idcard.setText(error_idcard);
                                tv_idcard.setVisibility(View.VISIBLE);
                            } else if ("5".equals(Result)) {
                                error_idcard = "";
                                ben_idcard = true;
                                tv_idcard.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles three returns: camera capture (request 1), the cropped photo (result code 2, checked
     * regardless of request code), and a QR scan for the group (request 4).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // fileUri is the file the camera was asked to write; the zoom screen gets its path
                // and is started as request 2.
                if (fileUri == null) {
                    Toast.makeText(getActivity(), "该设备不支持拍照", Toast.LENGTH_SHORT).show();
                } else {
                    Intent it = new Intent(getActivity(), ZoomPictureActivity.class);
                    it.putExtra("path", fileUri.getPath());
                    startActivityForResult(it, 2);
                }
            }
        }
        // The zoom screen's path extra is shown as the new photo and then uploaded; the upload
        // runs whether or not the bitmap decoded.
        if (resultCode == 2) {
            String photo = data.getExtras().getString("path");
            Bitmap bitmap = BitmapFactory.decodeFile(photo);
            img_photo.setImageBitmap(bitmap);
            img_photo.invalidate();
            postPhoto(photo);
        }

        if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result1 = data.getStringExtra("result_data");
                    if (!TextUtils.isEmpty(result1)) {
                        // The scanned text is passed through Des.decodeValue and must then be JSON
                        // holding CategoryId, Path and Name; anything else shows the bad-code
                        // toast, and keys read before the failure are already applied.
                        String result = Des.decodeValue(result1);
                        try {
                            JSONObject json = new JSONObject(result);
                            categoryId = json.getString("CategoryId");
                            categoryPath = json.getString("Path");
                            categoryName = json.getString("Name");
                            ed_quyu.setText(categoryName);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            Toast.makeText(getActivity(), "二维码格式不正确，请扫描正确二维码", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        }
    }

    /**
     * Enables every input for edit mode and shows cancel; the OK button text is changed by the
     * caller, not here.
     */
    private void setOnFocusable() {
        tv_cancle.setVisibility(View.VISIBLE);
        ed_idcard.setEnabled(true);
        ed_birth.setEnabled(true);
        ed_name.setEnabled(true);
        ed_phone.setEnabled(true);
        ed_quyu.setEnabled(true);
        rg_sex.setEnabled(true);
        rg_sick.setEnabled(true);
        ed_birthtype.setEnabled(true);
        tv_cancle.setEnabled(true);
        rb_nan.setEnabled(true);
        rb_no.setEnabled(true);
        rb_nv.setEnabled(true);
        rb_yes.setEnabled(true);
        img_photo.setEnabled(true);
    }

    /**
     * Read-only mode: sets the OK button to "修改" (the state onClick and onHeaderRefresh test),
     * disables all inputs and hides cancel and the birth error.
     */
    private void setInFocusable() {
        try {

            tv_ok.setText("修改");
            ed_idcard.setEnabled(false);
            tv_cancle.setVisibility(View.GONE);
            tv_birth.setVisibility(View.GONE);
            ed_birth.setEnabled(false);
            ed_name.setEnabled(false);
            ed_phone.setEnabled(false);
            ed_quyu.setEnabled(false);
            rg_sex.setEnabled(false);
            rg_sick.setEnabled(false);
            ed_birthtype.setEnabled(false);
            tv_cancle.setEnabled(false);
            rb_nan.setEnabled(false);
            rb_no.setEnabled(false);
            rb_nv.setEnabled(false);
            rb_yes.setEnabled(false);
            img_photo.setEnabled(false);
        } catch (Exception e) {
            System.out.println(e.getCause() + ":" + e.getMessage());
        }
    }

    /**
     * Validates and submits the form. Required text is checked first, then the flags in the order
     * ID, birth, name, phone, showing only the first failure; then group id and path must be set.
     * If every value equals the stored record, no request is sent and the form just returns to
     * read-only.
     */
    private void naininfo() {
        boolean checkNetworkAvailable = Tools.checkNetworkAvailable(getActivity());
        if (!checkNetworkAvailable) {
            Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
        } else {
            // With neither sex button checked the defaults stand, so submit sends "1" and "男".
            String sex = "1";
            String sexname = "男";
            if (rg_sex.getCheckedRadioButtonId() == R.id.rb_nan) {
                sex = "1";
                sexname = "男";
            } else if (rg_sex.getCheckedRadioButtonId() == R.id.rb_nv) {
                sex = "2";
                sexname = "女";
            }
            if (rg_sick.getCheckedRadioButtonId() == R.id.rb_maininfo_no) {
                PatientMyopia = 0;
            } else if (rg_sick.getCheckedRadioButtonId() == R.id.rb_maininfo_yes) {
                PatientMyopia = 1;
            }
            String birthtype = ed_birthtype.getText().toString();
            String name = ed_name.getText().toString();
            String cardid = ed_idcard.getText().toString();
            String phone = ed_phone.getText().toString();
            String birth = ed_birth.getText().toString();

            if (checknull(name) || checknull(birth) || checknull(phone)) {
                Toast.makeText(getActivity(), "请填写完整", Toast.LENGTH_SHORT).show();
            } else {
                if (!ben_idcard) {
                    Toast.makeText(getActivity(), error_idcard, Toast.LENGTH_SHORT).show();
                } else if (!ben_birth) {
                    Toast.makeText(getActivity(), error_birth, Toast.LENGTH_SHORT).show();
                } else if (!ben_name) {
                    tv_name.setVisibility(View.VISIBLE);
                    tv_name.setText("姓名只能包含汉字，字母或数字");
                    Toast.makeText(getActivity(), "姓名只能包含汉字，字母或数字", Toast.LENGTH_SHORT).show();
                } else if (!bea_phone) {
                    tv_phone.setVisibility(View.VISIBLE);
                    tv_phone.setText(error_phone);
                    Toast.makeText(getActivity(), error_phone, Toast.LENGTH_SHORT).show();
                } else {
                    // Address is not on the form; the stored value is sent back, with null or the
                    // text "null" sent as empty.
                    if (address == null || "null".equals(address)) {
                        address = "";
                    }
                    if (categoryId == null || "".equals(categoryId)) {
                        Toast.makeText(getActivity(), "请选择组别", Toast.LENGTH_SHORT).show();
                    } else {
                        if (categoryPath == null || "".equals(categoryPath)) {
                            Toast.makeText(getActivity(), "请选择组别", Toast.LENGTH_SHORT).show();

                        } else {

                            // A no-change submit goes through the handler to return to read-only,
                            // the same end state as a successful update but without a reload.
                            if (name.equals(pare.readPatientName()) && cardid.equals(pare.readPatientCardId()) && birth.equals(pare.readPatientBirth()) && sexname.equals(pare.readPatientSex()) && PatientMyopia == pare.readPatientMyopia() && categoryId.equals(pare.readPatientCategoryId()) && categoryPath.equals(pare.readPatientCategoryPath()) && phone.equals(pare.readPatientPhone()) && birthtype.equals(pare.readPatientBirthType())) {
                                Toast.makeText(getActivity(), "修改成功", Toast.LENGTH_SHORT).show();
                                handler.sendEmptyMessage(0);
                            } else {
                                editPatientInfo(name, phone, cardid, sex, birth, PatientMyopia + "", categoryId, categoryPath, birthtype);
                            }

                        }
                    }
                }
            }
        }
    }

    /**
     * Sends the update: most values go into the URL built by UrlUtils, while the birth type
     * travels as a JSON body. On a non-null ResponseResult.getRespose result the form locks and
     * the record is reloaded, so the store and fields pick up the server's values. The progress
     * dialog is stopped before that reload starts its own.
     */
    private void editPatientInfo(String name, String phone, String cardId, String sex, String birth, String myopa, String categoryId, String categoryPath, String birthtype) {
        try {
            startProgressDialog();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BirthType", birthtype);
            OkGo.post(UrlUtils.PatientInfoUpdateNew(getActivity(), pare.readPatientId(), name, phone, cardId, sex, birth, address, myopa, categoryId, categoryPath))
                    .upJson(jsonObject.toString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                JSONObject json = ResponseResult.getRespose(getActivity(), s);
                                stopProgressDialog();
                                if (json != null) {
                                    setInFocusable();
                                    GetPatientInfo();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Toast.makeText(getActivity(), "修改失败：请稍后重试", Toast.LENGTH_SHORT).show();
                                stopProgressDialog();
                            }

                        }

                        @Override
                        public void onError(Call call, Response response, Exception e) {
                            super.onError(call, response, e);
                            // An HTTP failure puts the status code in the toast; a failure without
                            // a response shows the generic message.
                            if (response != null) {
                                Toast.makeText(getActivity(), "修改失败：" + response.code() + " " + e.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), "修改失败：请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                            stopProgressDialog();
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "修改失败：请稍后重试", Toast.LENGTH_SHORT).show();
            stopProgressDialog();
        }
    }

    /**
     * Message 0 returns the form to read-only; other message codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                setInFocusable();
            }
        }
    };

    /**
     * True only for empty or null text; whitespace counts as filled.
     */
    private boolean checknull(String text) {
        return "".equals(text) || text == null;

    }

    /**
     * Opens a date picker seeded from the birth field when it has three dash-separated parts, else
     * from today. Non-numeric parts throw and are ignored, leaving year, month and day at their
     * last values, which start at 0.
     */
    @SuppressLint("SimpleDateFormat")
    private void showDateDialog() {
        String s1 = ed_birth.getText().toString();
        try {
            String[] split2 = s1.split("-");
            if (split2.length == 3) {
                year = Integer.parseInt(split2[0]);
                month = Integer.parseInt(split2[1]);
                day = Integer.parseInt(split2[2]);
            } else {
                Date date = new Date();
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                String format = sdf.format(date);
                String[] split = format.split("-");
                year = Integer.parseInt(split[0]);
                month = Integer.parseInt(split[1]);
                day = Integer.parseInt(split[2]);
            }
        } catch (Exception e1) {
        }
        final mydialog d = new mydialog(getActivity(), R.style.datepick_sytle,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker arg0, int year,
                                          int monthOfyear, int dayOfmonth) {

                        // The picker's month is 0-based and the text is zero-padded: 5 March 1990
                        // arrives as month 2, day 5 and is written as 1990-03-05.
                        int i = monthOfyear + 1;
                        String str = "0" + i;
                        if (i > 9) {
                            str = "" + i;
                        }
                        String dstr = "0" + dayOfmonth;
                        if (dayOfmonth > 9) {
                            dstr = "" + dayOfmonth;
                        }
                        String string = year + "-" + str + "-" + dstr;
                        ed_birth.setText(string);
                        // If conversion throws, date keeps the current device time for the
                        // comparison below.
                        Date date = new Date();
                        try {
                            date = Tools.ConverToDate(string);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (datetime == null || "".equals(datetime)) {

                        } else {
                            // Only a date strictly later than datetime fails; any day before the
                            // server's current date passes and clears the birth error.
                            if (date.after(datetime)) {
                                error_birth = "出生日期不合法，请重新选择";
                                tv_birth.setText(error_birth);
                                tv_birth.setVisibility(View.VISIBLE);
                                ben_birth = false;
                            } else {
                                tv_birth.setVisibility(View.GONE);
                                ben_birth = true;
                            }
                        }
                    }
                }, year, month - 1, day);


        // Replaces the negative button with one that only dismisses the dialog, so no date is
        // applied.
        d.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        d.dismiss();
                    }
                });
        d.show();
    }

    /**
     * Shared click handler for the fragment's views and for the group picker sheet's scan and back
     * buttons, which openSelectorAddressWindow routes here.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.tv_dialog_back:
            case R.id.img_dialog_back:
                if (dialog != null) {
                    dialog.dismiss();
                }
                break;
            case R.id.tv_scan:
                if (dialog != null) {
                    dialog.dismiss();
                    dialog = null;
                }
                // 参数为要跳转的Activity,扫描二维码
                Intent its = new Intent(getActivity(), CaptureActivity.class);
                startActivityForResult(its, 4);
                break;
            case R.id.tv_naininfo_ok:
                boolean checkNetworkAvailable = Tools.checkNetworkAvailable(getActivity());
                if (!checkNetworkAvailable) {
                    Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                } else {
                    // The two checks run in this order so one tap does one thing: a tap in edit
                    // mode submits, a tap in read-only mode switches to edit. Reversed, a tap on
                    // "修改" would set "完成" and immediately submit.
                    if ("完成".equals(tv_ok.getText().toString())) {
                        naininfo();
                    }

                    if ("修改".equals(tv_ok.getText().toString())) {
                        tv_ok.setText("完成");
                        setOnFocusable();
                    }
                }
                break;
            case R.id.tv_maininfo_cancle:// 取消
                // Cancel restores the stored values before locking, so no edits remain visible.
                cancleValues();
                setInFocusable();
                break;
            case R.id.img_edinfo_photo:// 拍照
                // The camera writes to a fixed file under Pictures, so each capture replaces the
                // previous one; the result comes back as request 1.
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                fileUri = getOutputMediaFileUri(1);// create a file to save the image
                intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri); // set the image file name
                startActivityForResult(intent, 1);
                break;
            // The group picker needs the network, so offline only a notice is shown.
            case R.id.ed_naininfo_quyu:
                boolean Available = Tools.checkNetworkAvailable(getActivity());
                if (Available) {
                    openSelectorAddressWindow();
                } else {
                    Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
                }
                break;
            case R.id.ed_naininfo_birth:// 时间
                showDateDialog();
                break;
            default:
                break;
        }

    }

    /**
     * Builds a network-failure dialog whose two buttons both only dismiss it.
     */
    public void showDialog() {
        final CustomDialog.Builder builder = new CustomDialog.Builder(
                getActivity());
        builder.setMessage("网络访问失败，请检查网络连接");
        builder.setPositiveButton("重新访问",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * Uploads the image file as a multipart form; when Result is "1" and RetValue is a non-empty
     * array, its first entry is taken as the server path and recorded via editPhoto. Other results
     * and failed requests change nothing.
     */
    private void postPhoto(String path) {

        try {
            String url = UrlUtils.PatientHeadImgUpload(getActivity());
            OkGo.post(url).params("", new File(path)).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        System.out.print(s.toString());
                        JSONObject jsonObject = new JSONObject(s);
                        String result = jsonObject.getString("Result");
                        if ("1".equals(result)) {
                            JSONArray array = jsonObject.getJSONArray("RetValue");
                            if (array != null && array.length() > 0) {
                                editPhoto(array.get(0).toString());
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Links the uploaded image path to the patient by query parameters appended to the URL from
     * UrlUtils; the local store gets the new path only when the reply is accepted.
     */
    private void editPhoto(final String path) {

        try {
            String url = UrlUtils.PatientHeadImageUpdate(getActivity()) + "patientId=" + pare.readPatientId()
                    + "&imagePath=" + path;
            OkGo.post(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject jsonObject = ResponseResult.getResposeSuccessNoMsg(getActivity(), s);
                        if (jsonObject != null) {
                            pare.writePatientImagePath(path);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reuses the current dialog if there is one, else creates it; pairs with stopProgressDialog.
     */
    public void startProgressDialog() {
        if (myProgressDialog == null) {
            myProgressDialog = CustomProgressDialog.createDialog(getActivity());
            myProgressDialog.setMessage("");
        }
        myProgressDialog.show();
    }

    /**
     * Does nothing when no dialog exists; nulling the field makes the next start build a new one.
     */
    public void stopProgressDialog() {
        if (myProgressDialog != null) {
            myProgressDialog.cancel();
            myProgressDialog.dismiss();
            myProgressDialog = null;
        }
    }

    /**
     * Wraps the output file in a file URI for the camera intent.
     */
    private static Uri getOutputMediaFileUri(int type) {
        return Uri.fromFile(getOutputMediaFile(type));
    }

    /**
     * Returns the photo file under a subfolder of the public Pictures directory, creating the
     * folder when needed. Only type 1 gives a file, and the name is fixed, so every call returns
     * the same path. If the folder can't be created the result is null.
     */
    private static File getOutputMediaFile(int type) {
        File file = null;
        File mediaStorageDir = null;
        try {
            mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "Renmeren");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Create the storage directory if it does not exist
        if (mediaStorageDir.exists() || mediaStorageDir.mkdirs()) {
            String timeStamp = "renmeren";
            if (type == 1) {
                file = new File(mediaStorageDir.getPath() + File.separator
                        + "IMG_" + timeStamp + ".jpg");
            }

        }
        return file;
    }

    /**
     * Pull-to-refresh reloads only in read-only mode, so an edit in progress is not overwritten by
     * setValues. The header is marked complete right away, before any reload finishes.
     */
    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        boolean checkNetworkAvailable = Tools.checkNetworkAvailable(getActivity());
        if (checkNetworkAvailable) {
            if ("修改".equals(tv_ok.getText().toString())) {
                refresh();
            }
        } else {
            Tools.showDialog(getActivity(), "网络未开启，请开启网络，稍后访问");
        }
        view.onHeaderRefreshComplete();
    }

    private void refresh() {
        GetPatientInfo();
    }

    /**
     * A group chosen in the picker replaces name, id and path; the sheet is closed first.
     */
    @Override
    public void onAddressSelected(OrganizationInfor info) {
        if (dialog != null) {
            dialog.dismiss();
        }
        categoryName = info.getName();
        ed_quyu.setText(info.getName());
        categoryId = info.getCategoryId();
        categoryPath = info.getPath();
    }

    /**
     * Builds the bottom sheet once, wiring its scan and back buttons to onClick and selections to
     * onAddressSelected, then shows it; later calls reuse it until it is set to null.
     */
    public void openSelectorAddressWindow() {
        if (dialog == null) {
            dialog = new BottomDialog(getActivity());
            final TextView tv = (TextView) dialog.getCustomView().findViewById(R.id.tv_scan);
            tv.setOnClickListener(this);
            final TextView tv_back = (TextView) dialog.getCustomView().findViewById(R.id.tv_dialog_back);
            tv_back.setOnClickListener(this);
            ImageView img_back = (ImageView) dialog.getCustomView().findViewById(R.id.img_dialog_back);
            img_back.setOnClickListener(this);
            dialog.setOnAddressSelectedListener(this);
        }
        dialog.show();
    }

    /**
     * Closes any progress dialog and drops the picker sheet when the fragment stops, so neither
     * outlives the visible screen.
     */
    @Override
    public void onStop() {
        super.onStop();
        stopProgressDialog();
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * DatePickerDialog whose onStop does nothing, so none of the superclass's stop-time handling
     * runs when the dialog closes.
     */
    class mydialog extends DatePickerDialog {

        public mydialog(Context context, int theme, DatePickerDialog.OnDateSetListener callBack,
                        int year, int monthOfYear, int dayOfMonth) {
            super(context, theme, callBack, year, monthOfYear, dayOfMonth);
        }

        @Override
        protected void onStop() {
        }
    }
}
