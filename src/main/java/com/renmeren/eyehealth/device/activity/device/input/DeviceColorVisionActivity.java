/*
 * Runs a colour vision test for one patient at a time: a pager of colour plate questions reports
 * each answer through process(), and the next button walks a branching sequence that first screens
 * blue-yellow vision and then red-green vision. When a screen finds errors, the flow moves to
 * detailed plates; when the detailed plates find none, it sends the patient back to retake the
 * screen. The outcome is kept as string flags plus a summary text, and saveResult() writes it into
 * the local colour vision table for the patient chosen by QR scan or search, after which the
 * handler resets the screen for the next patient. A background ColourVisionTarget thread is
 * started and stopped by the Wi-Fi broadcast receiver, and upload counters kept in SharePare are
 * shown on screen. MyService is stopped on entry and started again when leaving by double back.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.CaptureActivity;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.Service.MyService;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceColorFragment;
import com.renmeren.eyehealth.device.activity.DeviceMainActivity;
import com.renmeren.eyehealth.device.activity.GetPatientIdInterface;
import com.renmeren.eyehealth.device.activity.ListPatientinfoSearch;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionData;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.dao.gen.DeviceColourVisionDataDao;
import com.renmeren.eyehealth.device.dao.gen.DevicePatientInfoDao;
import com.renmeren.eyehealth.device.threadutil.ColourVisionTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.bean.question.Question;
import com.renmeren.eyehealth.patient.bean.question.QuestionsReadUtil;
import com.renmeren.eyehealth.patient.utils.MyActManager;
import com.renmeren.eyehealth.patient.view.ColorViewPager;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements FragmentInteraction so each question fragment reports answers through process(), and
 * GetPatientIdInterface so a patient lookup can set PatientId through getPateintInfo.
 */
public class DeviceColorVisionActivity extends AppCompatActivity implements DeviceColorFragment.FragmentInteraction, GetPatientIdInterface {
    /**
     * Question list read once in onCreate; pager position p shows datas.get(p), and the next
     * button logic assumes question number = position + 5, so question 21 sits at position 16 and
     * question 7 at position 2.
     */
    private List<Question> datas;
    /**
     * Request code for the QR scanner; onActivityResult checks it both for a scanned string and
     * for the result code 333 hand-off to the patient search.
     */
    private int REQUEST_CODE = 111;
    private SharePare pare;
    private ColorViewPager readerViewPager;
    private Button bt_next;
    private FrameLayout fl_color;
    private LinearLayout ll_result;
    private RelativeLayout rl_save;
    private TextView tv_result, tv_name, tv_sex, tv_birth, tv_phone, tv_up;
    /**
     * An empty or null PatientId means no patient is selected, and saveResult and editPhone then
     * refuse to proceed. baseUrl is read once in onCreate and passed to the upload target, the
     * scan lookup and MyService.
     */
    private String PatientId, baseUrl;
    /**
     * Upload worker and its runnable; stop_thread nulls thread but keeps target, so saveResult
     * only restarts target while both are set.
     */
    private Thread thread;
    private ColourVisionTarget target;
    private MyActManager ma;
    /**
     * True from start_thread until stop_thread; stop_thread does nothing unless it is set.
     */
    private boolean mWorking = false;
    private DevicePatientInfoDao patientInfoDao;
    private DeviceColourVisionDataDao dataDao;
    /**
     * Result flags copied into DeviceColourVisionData: the Normal and AbnormalMild fields get "1"
     * when reached, Type and Level get "0" to "2" codes chosen in the next button handler, and ""
     * means that branch was not reached. resetView clears all of them.
     */
    private String RGNormal = "", RGAbnormalMild = "", RGBlindnessType = "", RGBlindnessLevel = "", BYNormal = "",
            BYAbnormalMild = "", BYBlindnessType = "", BYBlindnessLevel = "";
    /**
     * currentColornum is the question number on screen (5 to 24). Each cbNM holds the value
     * process() stored for question N, item M; in questions 11 to 24 the letter after cb groups
     * the answer into the green, red, blue or yellow count used for classification. BYisfrist and
     * HGisfrist are 0 on the first pass and 1 once the detailed plates found nothing and the
     * screen plates are being retaken.
     */
    private int currentColornum = 5, cb51 = 0, cb52 = 0, cb61 = 0, cb62 = 0, cb71 = 0, cb72 = 0, cb81 = 0, cb82 = 0,
            cb91 = 0, cb92 = 0, cb101 = 0, cb102 = 0, cbg111 = 0, cbg112 = 0, cbr121 = 0, cbr122 = 0, cbg131 = 0, cbg132 = 0,
            cbr141 = 0, cbr142 = 0, cbg151 = 0, cbg152 = 0, cbr161 = 0, cbr162 = 0, cbg171 = 0, cbg172 = 0, cbr181 = 0, cbr182 = 0,
            cbr191 = 0, cbr192 = 0, cbr201 = 0, cbr202 = 0, cbb211 = 0, cby212 = 0, cby221 = 0, cbb222 = 0, cby231 = 0, cbb232 = 0
            , cby241 = 0, cbb242 = 0, BYisfrist = 0, HGisfrist = 0;
    /**
     * Summary shown in tv_result; blue-yellow text is set first and red-green text is appended
     * after two newlines.
     */
    private String str_result = "";
    /**
     * Pager adapter created in initReadViewPager; the next button calls notifyDataSetChanged on it
     * after every move.
     */
    FragAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.device_activity_colorvision);
        // Stops the background MyService while this screen is open; onKeyDown starts it again on
        // exit, passing the base URL.
        Intent it = new Intent(DeviceColorVisionActivity.this, MyService.class);
        stopService(it);
        pare = new SharePare(this);
        // Records colour vision as the active device type; the back dialog writes "0" when
        // returning to the device menu.
        pare.writedeviceType(Consts.DeviceNo_ColourVision);
        baseUrl = UrlUtils.getBaseUrl(this);
        // Questions must be loaded before initReadViewPager, because the adapter reads datas in
        // getCount and getItem.
        datas = QuestionsReadUtil.readcolor(DeviceColorVisionActivity.this);
        // findView reads the title from pare, so SharePare must be created first; initDataBase
        // must run before initDataCount, which may query dataDao.
        findView();
        initReadViewPager();
        initDataBase();
        initDataCount();
        // Registers the connectivity receiver, which can start the upload thread as soon as Wi-Fi
        // is reported connected.
        initBrocast();
        // Registers this activity with MyActManager so that the ma.exit() call on double back
        // covers it.
        ma = MyActManager.getMa();
        ma.addact(DeviceColorVisionActivity.this);
    }

    private void findView() {
        tv_name = (TextView) findViewById(R.id.tv_colorvision_name);
        tv_sex = (TextView) findViewById(R.id.tv_colorvision_sex);
        tv_birth = (TextView) findViewById(R.id.tv_colorvision_birth);
        tv_phone = (TextView) findViewById(R.id.tv_colorvision_phone);
        tv_up = (TextView) findViewById(R.id.tv_colorvision_up);
        rl_save = (RelativeLayout) findViewById(R.id.rl_colorvision_save);
        TextView tv_save = (TextView) findViewById(R.id.tv_colorvision_save);
        TextView tv_scan = (TextView) findViewById(R.id.tv_colorvision_scan);
        TextView tv_title = (TextView) findViewById(R.id.tv_device_colorvision_title);
        // A stored custom title replaces the layout's title only when it is non-empty.
        if (!"".equals(pare.readColourVisionName())) {
            tv_title.setText(pare.readColourVisionName());
        }
        bt_next = (Button) findViewById(R.id.bt_next);
        tv_result = (TextView) findViewById(R.id.tv_colorvision_result);
        TextView tv_clear = (TextView) findViewById(R.id.tv_colorvision_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Subtracts the uploaded count from the total and zeroes the uploaded count,
                // without touching database rows. For example, 3 of 10 uploaded becomes 0/7; if
                // the stored uploaded count exceeds the total, as with 12 of 10, the total is
                // floored at 0.
                try {
                    int upcount = pare.readcolorvisionupcount();
                    int totalcount = pare.readcolorvisiontotalcount();
                    pare.writecolorvisionupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writecolorvisiontotalcount(totalcount);
                    tv_up.setText("已上传：0/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        tv_scan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the scanner under REQUEST_CODE; onActivityResult handles both a scanned
                // string and the 333 result that switches to manual search.
                Intent intent = new Intent(DeviceColorVisionActivity.this, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeviceColorVisionActivity.this.saveResult();
            }
        });
        ImageView img_back = (ImageView) findViewById(R.id.img_device_colorvision_back);
        TextView tv_back = (TextView) findViewById(R.id.tv_colorvision_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        });
        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                customDialogDemo();
            }
        });

        ll_result = (LinearLayout) findViewById(R.id.ll_colorvision5);
        // Advances the test. Pager position and question number normally move together (position =
        // question - 5), but some branches jump: blue-yellow screen 5-6, detailed blue-yellow
        // 21-24, red-green screen 7-10, detailed red-green 11-20. The switch only sets currentItem
        // and currentColornum or shows the result panel, and the page change is applied after the
        // switch.
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentItem = readerViewPager.getCurrentItem();
                switch (currentColornum) {
                    case 5:
                        currentItem = currentItem + 1;
                        currentColornum = 6;
                        break;
                    // End of the blue-yellow screen. On the first pass, any error on questions 5
                    // or 6 jumps to position 16, question 21; no error marks blue-yellow as normal
                    // and moves on to question 7.
                    case 6:
                        // 5.1,1题
                        if (BYisfrist == 0) {
                            int error = cb51 + cb52 + cb61 + cb62;
                            if (error > 0) {
                                currentItem = 16;
                                currentColornum = 21;
                            } else {
                                BYNormal = "1";
                                str_result = "蓝黄色觉正常";
                                currentItem = currentItem + 1;
                                currentColornum = 7;
                            }
                        }
                        // 5.2 第二次
                        else {
                            // Retake after a clean detailed run: errors now give the mild,
                            // unconfirmed finding instead of the detailed plates, so the 5-6,
                            // 21-24, 5-6 loop runs at most once.
                            int error = cb51 + cb52 + cb61 + cb62;
                            if (error > 0) {
                                BYAbnormalMild = "1";
                                str_result = "待明确的蓝黄色觉异常 轻度";
                            } else {
                                BYNormal = "1";
                                str_result = "蓝黄色觉正常";
                            }
                            currentItem = currentItem + 1;
                            currentColornum = 7;
                        }
                        break;
                    case 7:
                        currentItem = currentItem + 1;
                        currentColornum = 8;
                        break;
                    case 8:
                        currentItem = currentItem + 1;
                        currentColornum = 9;
                        break;
                    case 9:
                        currentItem = currentItem + 1;
                        currentColornum = 10;
                        break;
                    // End of the red-green screen, mirroring case 6. First-pass errors on
                    // questions 7-10 jump to position 6, question 11. A clean first pass, or any
                    // retake, ends the test by hiding the pager frame and next button and showing
                    // the result panel and save bar.
                    case 10:
                        if (HGisfrist == 0) {
                            int error = cb71 + cb72 + cb81 + cb82 + cb91 + cb92 + cb101 + cb102;
                            System.out.println(error + "============error");
                            if (error > 0) {
                                currentItem = 6;
                                currentColornum = 11;
                            } else {
                                RGNormal = "1";
                                str_result = str_result + "\n\n红绿色觉正常";
                                // Finishing branches leave currentItem unchanged, so
                                // setCurrentItem after the switch keeps the same page behind the
                                // hidden frame.
                                bt_next.setVisibility(View.GONE);
                                rl_save.setVisibility(View.VISIBLE);
                                fl_color.setVisibility(View.GONE);
                                ll_result.setVisibility(View.VISIBLE);
                                tv_result.setText(str_result);
                            }
                        } else {
                            int error = cb71 + cb72 + cb81 + cb82 + cb91 + cb92 + cb101 + cb102;
                            if (error > 0) {
                                RGAbnormalMild = "1";
                                str_result = str_result + "\n\n待明确的红绿色觉异常  轻度";
                            } else {
                                RGNormal = "1";
                                str_result = str_result + "\n\n红绿色觉正常";
                            }
                            rl_save.setVisibility(View.VISIBLE);
                            bt_next.setVisibility(View.GONE);
                            ll_result.setVisibility(View.VISIBLE);
                            fl_color.setVisibility(View.GONE);
                            tv_result.setText(str_result);
                        }
                        break;
                    case 11:
                        currentItem = currentItem + 1;
                        currentColornum = 12;
                        break;
                    case 12:
                        currentItem = currentItem + 1;
                        currentColornum = 13;
                        break;
                    case 13:
                        currentItem = currentItem + 1;
                        currentColornum = 14;
                        break;
                    case 14:
                        currentItem = currentItem + 1;
                        currentColornum = 15;
                        break;
                    case 15:
                        currentItem = currentItem + 1;
                        currentColornum = 16;
                        break;
                    case 16:
                        currentItem = currentItem + 1;
                        currentColornum = 17;
                        break;
                    case 17:
                        currentItem = currentItem + 1;
                        currentColornum = 18;
                        break;
                    case 18:
                        currentItem = currentItem + 1;
                        currentColornum = 19;
                        break;
                    case 19:
                        currentItem = currentItem + 1;
                        currentColornum = 20;
                        break;
                    // End of the detailed red-green plates. With any error, the severity and type
                    // are classified and the result is shown. With none, the flow returns to
                    // question 7 at position 2 with HGisfrist set, so the screen plates are
                    // retaken.
                    case 20:
                        int error = cbg111 + cbg112 + cbr121 + cbr122 + cbg131 + cbg132 + cbg151 + cbg152 + cbg171
                                + cbg172 + cbr141 + cbr142 + cbr161 + cbr162 + cbr181 + cbr182 + cbr191 + cbr192
                                + cbr201 + cbr202;
                        if (error > 0) {
                            // Counts answers on green plates (questions 11, 13, 15, 17) and red
                            // plates (12, 14, 16, 18, 19, 20); the larger count decides the type
                            // below.
                            int greennum = cbg111 + cbg112 + cbg131 + cbg132 + cbg151 + cbg152 + cbg171 + cbg172;
                            int rednum = cbr141 + cbr142 + cbr121 + cbr122 + cbr161 + cbr162 + cbr181 + cbr182 + cbr191
                                    + cbr192 + cbr201 + cbr202;
                            String str_level = "";
                            // Severity checks run from mild to severe, and each later match
                            // overwrites the earlier one, so the worst plate answered wins. For
                            // example, cbg111 = 1 together with cbr191 = 1 gives level "2".
                            if (cbg111 == 1 || cbg112 == 1 || cbr121 == 1 || cbr122 == 1 || cbg131 == 1 || cbg132 == 1
                                    || cbr141 == 1 || cbr142 == 1 || cbg151 == 1 || cbg152 == 1) {
                                RGBlindnessLevel = "0";
                                str_level = "轻度";
                            }
                            if (cbr161 == 1 || cbr162 == 1 || cbg171 == 1 || cbg172 == 1 || cbr181 == 1
                                    || cbr182 == 1) {
                                RGBlindnessLevel = "1";
                                str_level = "中度";
                            }
                            if (cbr191 == 1 || cbr192 == 1 || cbr201 == 1 || cbr202 == 1) {
                                RGBlindnessLevel = "2";
                                str_level = "重度";
                            }
                            // Type is "0" when red answers outnumber green, "1" when green
                            // outnumber red, and "2" on a tie; for example, rednum 2 with greennum
                            // 1 gives "0". The level checks need a flag equal to exactly 1, so the
                            // level text stays empty if error is positive only through other
                            // values.
                            if (rednum > greennum) {
                                RGBlindnessType = "0";
                                str_result = str_result + "\n\n红色觉异常 " + str_level;
                            } else if (rednum < greennum) {
                                RGBlindnessType = "1";
                                str_result = str_result + "\n\n绿色觉异常 " + str_level;
                            } else {
                                RGBlindnessType = "2";
                                str_result = str_result + "\n\n待明确的红绿色觉异常 " + str_level;
                            }
                            fl_color.setVisibility(View.GONE);
                            bt_next.setVisibility(View.GONE);
                            rl_save.setVisibility(View.VISIBLE);
                            tv_result.setText(str_result);
                            ll_result.setVisibility(View.VISIBLE);
                        } else {
                            currentItem = 2;
                            currentColornum = 7;
                            HGisfrist = 1;
                        }
                        break;
                    case 21:
                        currentItem = currentItem + 1;
                        currentColornum = 22;
                        break;
                    case 22:
                        currentItem = currentItem + 1;
                        currentColornum = 23;
                        break;
                    case 23:
                        currentItem = currentItem + 1;
                        currentColornum = 24;
                        break;
                    // End of the detailed blue-yellow plates. With errors, the finding is
                    // classified and the flow moves on to the red-green screen at question 7,
                    // position 2. With none, the patient goes back to question 5 at position 0
                    // with BYisfrist set for a retake.
                    case 24:
                        int rgerror = cbb211 + cbb222 + cbb232 + cby241 + cby212 + cby221 + cby231 + cbb242;
                        if (rgerror > 0) {
                            currentItem = 2;
                            currentColornum = 7;
                            int bluenum = cbb211 + cbb222 + cbb232 + cbb242;
                            int yellownum = cby212 + cby221 + cby231 + cby241;
                            String str_level = "";
                            // Only medium ("1") and severe ("2") levels exist here. The severe
                            // check runs second and overrides the first, and if no flag equals 1
                            // the level stays empty.
                            if (cbb211 == 1 || cbb222 == 1 || cby221 == 1 || cby212 == 1) {
                                BYBlindnessLevel = "1";
                                str_level = "中度";
                            }
                            if (cbb232 == 1 || cby241 == 1 || cbb242 == 1 || cby231 == 1) {
                                BYBlindnessLevel = "2";
                                str_level = "重度";
                            }
                            // Blue plate answers (cbb fields) against yellow (cby fields): more
                            // blue gives "0", more yellow "1", equal "2". For example, cbb211 = 1
                            // and cby241 = 1 is a tie with severe level. The text is assigned
                            // rather than appended because on this path case 6 set none, and
                            // red-green text is added later.
                            if (bluenum > yellownum) {
                                BYBlindnessType = "0";
                                str_result = "蓝色觉异常 " + str_level;
                            } else if (bluenum < yellownum) {
                                BYBlindnessType = "1";
                                str_result = "黄色觉异常 " + str_level;
                            } else {
                                BYBlindnessType = "2";
                                str_result = "待明确的蓝黄色觉异常 " + str_level;
                            }
                        } else {
                            currentItem = 0;
                            currentColornum = 5;
                            BYisfrist = 1;
                        }
                        break;
                }
                // Applies the jump without animation. Because getItemPosition returns
                // POSITION_NONE, notifyDataSetChanged rebuilds the visible fragments from
                // newInstance.
                readerViewPager.setCurrentItem(currentItem, false);
                adapter.notifyDataSetChanged();
            }
        });
        // Phone editing is shown only once a patient is set, and editPhone also checks PatientId
        // itself.
        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editPhone();
            }
        });
    }

    //修改手机号
    private void editPhone() {
        // Shows a dialog, checks for an 11-character number, and posts it with the current
        // PatientId; the on-screen phone text changes only after the server answers Result "1".
        final AlertDialog dlg = new AlertDialog.Builder(DeviceColorVisionActivity.this, R.style.Dialog)
                .create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_editphone);
        TextView ok = (TextView) window.findViewById(R.id.tv_editphone_ok);
        final EditText ed = (EditText) window.findViewById(R.id.ed_editphone);
        TextView cancle = (TextView) window.findViewById(R.id.tv_editphone_cancel);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String phone = ed.getText().toString();
                String url = UrlUtils.PatientInfoUpdatePhone(DeviceColorVisionActivity.this, PatientId, phone);
                // Length is checked before PatientId, so a wrong length is reported even when no
                // patient is selected; the URL built above is only sent when both checks pass.
                if (phone.length() != 11) {
                    Toast.makeText(DeviceColorVisionActivity.this, "请输入11位手机号", Toast.LENGTH_SHORT).show();
                } else if (PatientId != null && !"".equals(PatientId)) {
                    OkGo.post(url).connTimeOut(10000).execute(new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            // A parse failure, or a missing Result or PromptMsg key (getString
                            // throws JSONException), falls to the catch and shows the retry toast.
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                if ("1".equals(jsonObject.getString("Result"))) {
                                    InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    manager.hideSoftInputFromWindow(dlg.getCurrentFocus().getWindowToken(),
                                            InputMethodManager.HIDE_NOT_ALWAYS);
                                    dlg.dismiss();
                                    tv_phone.setText(phone);
                                } else {
                                    if (!"".equals(jsonObject.getString("PromptMsg"))) {
                                        Toast.makeText(DeviceColorVisionActivity.this, jsonObject.getString("PromptMsg"), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(DeviceColorVisionActivity.this, "网络请求失败，请重新修改", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else {
                    Toast.makeText(DeviceColorVisionActivity.this, "请扫描二维码后修改", Toast.LENGTH_SHORT).show();
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
        // Clearing these flags lets the EditText inside the AlertDialog take focus and raise the
        // soft keyboard, which the next call asks to show.
        dlg.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dlg.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    // 初始化viewpager
    private void initReadViewPager() {
        readerViewPager = (ColorViewPager) findViewById(R.id.readerViewPager_color);
        //禁止预加载
        readerViewPager.setOffscreenPageLimit(0);
        fl_color = (FrameLayout) findViewById(R.id.fl_color);
        // The adapter keeps the support fragment manager so instantiateItem can swap fragments
        // directly.
        adapter = new FragAdapter(getSupportFragmentManager());
        readerViewPager.setAdapter(adapter);
    }

    //保存结果
    private void saveResult() {
        // Saves only when a patient is set and storage is available. On a successful insert it
        // bumps the stored total, posts message 1 so the handler refreshes the counter and resets
        // the screen, and wakes the upload target if it had stopped.
        try {
            // "".equals(null) is false, so a null PatientId passes the first test but fails the
            // null check and reaches the scan prompt.
            if (!"".equals(PatientId) && PatientId != null) {
                // When checkCache returns 1, the save is refused with the storage-full toast.
                if (1 == DataUtils.checkCache()) {
                    Toast.makeText(DeviceColorVisionActivity.this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT)
                            .show();
                } else {
                    DeviceColourVisionData colourVisionData = new DeviceColourVisionData();
                    colourVisionData.setBYAbnormalMild(BYAbnormalMild);
                    colourVisionData.setBYBlindnessLevel(BYBlindnessLevel);
                    colourVisionData.setBYBlindnessType(BYBlindnessType);
                    colourVisionData.setBYNormal(BYNormal);
                    colourVisionData.setRGAbnormalMild(RGAbnormalMild);
                    colourVisionData.setRGBlindnessLevel(RGBlindnessLevel);
                    colourVisionData.setRGBlindnessType(RGBlindnessType);
                    colourVisionData.setRGNormal(RGNormal);
                    // Each row is stamped with DataUtils.getDate() and the user id from SharePare.
                    // Upflag starts at "0", while initDataCount counts rows whose Upflag is 2 as
                    // uploaded.
                    colourVisionData.setClinicDate(DataUtils.getDate());
                    colourVisionData.setPatientId(PatientId);
                    colourVisionData.setUserId(pare.readuserId());
                    colourVisionData.setUpflag("0");
                    // insertOrReplace returns the row id, and any positive value is treated as
                    // success.
                    if (dataDao.insertOrReplace(colourVisionData) > 0) {
                        pare.writecolorvisiontotalcount(pare.readcolorvisiontotalcount() + 1);
                        // The reset goes through the handler, so it runs after this click handler
                        // returns.
                        handler.sendEmptyMessage(1);
                        if (thread != null && target != null) {
                            if (target.getStop()) {
                                target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(DeviceColorVisionActivity.this, "存储失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(DeviceColorVisionActivity.this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(DeviceColorVisionActivity.this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(DeviceColorVisionActivity.this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the screen to question 5 for the next patient. It clears the patient labels, all
     * flags and answers, both retake markers and the summary, and installs a new adapter so new
     * fragments are built.
     */
    private void resetView() {
        PatientId = "";
        tv_birth.setText("");
        tv_sex.setText("");
        tv_name.setText("");
        // invalidate and requestLayout force the cleared birth text to redraw and re-measure.
        tv_birth.invalidate();
        tv_birth.requestLayout();
        rl_save.setVisibility(View.GONE);
        bt_next.setVisibility(View.VISIBLE);
        fl_color.setVisibility(View.VISIBLE);
        ll_result.setVisibility(View.GONE);
        tv_phone.setText("");

        RGNormal = "";
        RGAbnormalMild = "";
        RGBlindnessType = "";
        RGBlindnessLevel = "";
        BYNormal = "";
        BYAbnormalMild = "";
        BYBlindnessType = "";
        BYBlindnessLevel = "";
        currentColornum = 5;
        cb51 = 0;
        cb52 = 0;
        cb61 = 0;
        cb62 = 0;
        cb71 = 0;
        cb72 = 0;
        cb81 = 0;
        cb82 = 0;
        cb91 = 0;
        cb92 = 0;
        cb101 = 0;
        cb102 = 0;
        cbg111 = 0;
        cbg112 = 0;
        cbr121 = 0;
        cbr122 = 0;
        cbg131 = 0;
        cbg132 = 0;
        cbr141 = 0;
        cbr142 = 0;
        cbg151 = 0;
        cbg152 = 0;
        cbr161 = 0;
        cbr162 = 0;
        cbg171 = 0;
        cbg172 = 0;
        cbr181 = 0;
        cbr182 = 0;
        cbr191 = 0;
        cbr192 = 0;
        cbr201 = 0;
        cbr202 = 0;
        cbb211 = 0;
        cby212 = 0;
        cby221 = 0;
        cbb222 = 0;
        cby231 = 0;
        cbb232 = 0;
        cby241 = 0;
        cbb242 = 0;
        BYisfrist = 0;
        HGisfrist = 0;
        str_result = "";
        FragAdapter adapter1 = new FragAdapter(getSupportFragmentManager());
        readerViewPager.setAdapter(adapter1);
        adapter1.notifyDataSetChanged();
    }

    /**
     * Rebuilds the uploaded/total label from SharePare. A negative stored value is recomputed from
     * the database, and the uploaded count is clamped to the total; for example, a stored 7
     * uploaded against 5 total is saved and shown as 5/5.
     */
    private void initDataCount() {
        try {
            int upcount = pare.readcolorvisionupcount();
            if (upcount < 0) {
                // Rows with Upflag 2 are counted as uploaded.
                upcount = (int) dataDao.queryBuilder().where(DeviceColourVisionDataDao.Properties.Upflag.eq(2)).count();
                pare.writecolorvisionupcount(upcount);
            }
            int totalcount = pare.readcolorvisiontotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writecolorvisiontotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writecolorvisionupcount(upcount);
            }
            // tv_up is null only before findView has run.
            if (tv_up != null) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Runs on the main looper. Message 0 only refreshes the counter; message 1, sent by
     * saveResult, refreshes it and resets the screen for the next patient. The same handler is
     * given to ColourVisionTarget in start_thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    initDataCount();
                    break;
                case 1:
                    initDataCount();
                    resetView();
                    break;
            }
        }
    };

    /**
     * Both DAOs come from separate sessions on MyApplication; in this class patientInfoDao is only
     * passed to the scan lookup.
     */
    private void initDataBase() {
        patientInfoDao = MyApplication.getInstances().getDaoSessionPatientInfo().getDevicePatientInfoDao();
        dataDao = MyApplication.getInstances().getDaoSessionColorVision().getDeviceColourVisionDataDao();
    }

    /*
     * 注册监听网络连接广播接收器
     */
    private void initBrocast() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Only connectivity changes are received, and the receiver starts or stops uploading from
        // the Wi-Fi state; it is unregistered in onDestroy.
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(connectionReceiver, intentFilter);

    }

    /**
     * Handles three outcomes in order. Scanner result code 333 opens ListPatientinfoSearch under
     * request 101; request 101 with result 102 reads a PatientInfo from the "Result" extra; any
     * other scanner return with data passes its "result_data" string to
     * ResponseResult.getScanResultNew along with the patient labels. The 333 branch must stay
     * first, because the last branch also matches REQUEST_CODE.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println(requestCode + "--requestCode--" + resultCode + "--resultCode--");
        // 单个患者扫码结果
        try {
            if (requestCode == REQUEST_CODE && resultCode == 333) {
                Intent it = new Intent(this, ListPatientinfoSearch.class);
                startActivityForResult(it, 101);
            } else if (requestCode == 101 && resultCode == 102) {
                if (data == null) {
                    return;
                } else {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // On this path PatientId is set directly from the returned PatientInfo,
                        // while the scan path sets it through getPateintInfo.
                        PatientInfo patientinfo = (PatientInfo) data.getSerializableExtra("Result");
                        if (patientinfo != null) {
                            tv_birth.setText(patientinfo.getPatientBirthday());
                            tv_name.setText(patientinfo.getPatientName());
                            tv_sex.setText(patientinfo.getPatientSexName());
                            PatientId = patientinfo.getPatientId();
                            tv_phone.setText("修改手机号码");
                            tv_phone.setVisibility(View.VISIBLE);
                        }
                    }
                }

            } else if (requestCode == REQUEST_CODE && data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    String result1 = data.getStringExtra("result_data");
                    if (!TextUtils.isEmpty(result1)) {
                        ResponseResult.getScanResultNew(this, baseUrl, this, result1, patientInfoDao, tv_birth, tv_name, tv_sex);
                        // The phone button is offered only if PatientId is already non-empty at
                        // this point.
                        if (PatientId != null && !"".equals(PatientId)) {
                            tv_phone.setText("修改手机号码");
                            tv_phone.setVisibility(View.VISIBLE);
                        }
                        System.out.println(PatientId);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while handling the result shows a retry toast.
            Toast.makeText(DeviceColorVisionActivity.this, "请重新扫描正确二维码", Toast.LENGTH_LONG).show();
        }
    }


    /*
     * 启动上传线程
     */
    public void start_thread() {
        // Sets mWorking even when a live thread already exists. Otherwise it builds a new
        // ColourVisionTarget with the DAO, base URL and handler and runs it on a named thread.
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new ColourVisionTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("视觉详细");
            thread.start();
        }
    }

    /**
     * 停止更新线程
     */
    public void stop_thread() {
        // Interrupts and drops a live thread; a thread that has already ended stays referenced,
        // and target is kept for saveResult's restart check.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    protected void onDestroy() {
        // Each teardown step is wrapped on its own, so a failure in one does not skip the others;
        // removing handler messages also drops a pending reset.
        super.onDestroy();
        System.out.println("-----destroy");
        try {
            stop_thread();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long mExitTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back needs two presses within 2000 ms: a press at time t shows the prompt, a second
            // press at t+1500 exits, and one at t+2500 only shows the prompt again.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(DeviceColorVisionActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // On exit MyService is started again with the base URL, ma.exit() is called and
                // this activity finishes.
                super.onBackPressed();
                try {
                    Intent it = new Intent(this, MyService.class);
                    it.putExtra("url", baseUrl);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startService(it);
                    ma.exit();
                    finish();
                    System.gc();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // super.onKeyDown is skipped for the back key, so the system back action runs only
            // through the explicit onBackPressed call above.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Called by question fragments with a question number, item 1 or 2, and a value, which is
     * stored in the matching cb field; unknown questions and other item numbers are ignored. For
     * questions 21 to 24 the item order does not follow one colour: question 21 item 1 is blue and
     * item 2 yellow, question 22 is the reverse, and so on, as fixed here.
     */
    @Override
    public void process(int questionNum, int item, int value) {

        System.out.println(questionNum + "-------" + item + "-----" + value);
        switch (questionNum) {
            case 5:
                if (1 == item) {
                    cb51 = value;
                }
                if (2 == item) {
                    cb52 = value;
                }
                break;
            case 6:
                if (1 == item) {
                    cb61 = value;
                }
                if (2 == item) {
                    cb62 = value;
                }
                break;
            case 7:
                if (1 == item) {
                    cb71 = value;
                }
                if (2 == item) {
                    cb72 = value;
                }
                break;
            case 8:
                if (1 == item) {
                    cb81 = value;
                }
                if (2 == item) {
                    cb82 = value;
                }
                break;
            case 9:
                if (1 == item) {
                    cb91 = value;
                }
                if (2 == item) {
                    cb92 = value;
                }
                break;
            case 10:
                if (1 == item) {
                    cb101 = value;
                }
                if (2 == item) {
                    cb102 = value;
                }
                break;
            case 11:
                if (1 == item) {
                    cbg111 = value;
                }
                if (2 == item) {
                    cbg112 = value;
                }
                break;

            case 12:
                if (1 == item) {
                    cbr121 = value;
                }
                if (2 == item) {
                    cbr122 = value;
                }
                break;
            case 13:
                if (1 == item) {
                    cbg131 = value;
                }
                if (2 == item) {
                    cbg132 = value;
                }
                break;
            case 14:
                if (1 == item) {
                    cbr141 = value;
                }
                if (2 == item) {
                    cbr142 = value;
                }
                break;
            case 15:
                if (1 == item) {
                    cbg151 = value;
                }
                if (2 == item) {
                    cbg152 = value;
                }
                break;
            case 16:
                if (1 == item) {
                    cbr161 = value;
                }
                if (2 == item) {
                    cbr162 = value;
                }
                break;
            case 17:
                if (1 == item) {
                    cbg171 = value;
                }
                if (2 == item) {
                    cbg172 = value;
                }
                break;
            case 18:
                if (1 == item) {
                    cbr181 = value;
                }
                if (2 == item) {
                    cbr182 = value;
                }
                break;
            case 19:
                if (1 == item) {
                    cbr191 = value;
                }
                if (2 == item) {
                    cbr192 = value;
                }
                break;
            case 20:
                if (1 == item) {
                    cbr201 = value;
                }
                if (2 == item) {
                    cbr202 = value;
                }
                break;
            case 21:
                if (1 == item) {
                    cbb211 = value;
                }
                if (2 == item) {
                    cby212 = value;
                }
                break;
            case 22:
                if (1 == item) {
                    cby221 = value;
                }
                if (2 == item) {
                    cbb222 = value;
                }
                break;
            case 23:
                if (1 == item) {
                    cby231 = value;
                }
                if (2 == item) {
                    cbb232 = value;
                }
                break;
            case 24:
                if (1 == item) {
                    cby241 = value;
                }
                if (2 == item) {
                    cbb242 = value;
                }
                break;
            default:
                break;

        }
    }

    /**
     * State pager adapter over datas that always recreates its fragments. instantiateItem swaps
     * whatever fragment the base class returns for a new DeviceColorFragment under the same tag,
     * and getItemPosition returning POSITION_NONE makes every notifyDataSetChanged rebuild the
     * visible pages.
     */
    public class FragAdapter extends FragmentStatePagerAdapter {
        FragmentManager fm;

        public FragAdapter(FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int position) {
            // Position maps straight to datas, and the activity's flow treats position + 5 as the
            // question number.
            Question question = datas.get(position);
            return DeviceColorFragment.newInstance(question);
        }

        //适配器刷新时重置所有item，保证适配器刷新时fragment能够更新
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            return datas.size();
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // 用新建的fragment替换原有的，保持同一tag
            String fragmentTag = fragment.getTag();
            // The swap runs in its own transaction, and commit() applies it asynchronously. The
            // new fragment is returned so the pager tracks it rather than the removed one.
            FragmentTransaction ft = fm.beginTransaction();
            ft.remove(fragment);
            Question question = datas.get(position);
            fragment = DeviceColorFragment.newInstance(question);
            ft.add(container.getId(), fragment, fragmentTag);
            ft.attach(fragment);
            ft.commit();
            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public void notifyDataSetChanged() {
            super.notifyDataSetChanged();
        }
    }

    /**
     * Confirm dialog for leaving the test. Confirming resets the stored device type to "0", opens
     * DeviceMainActivity and finishes; unlike double back, it does not start MyService.
     */
    private void customDialogDemo() {
        final AlertDialog dlg = new AlertDialog.Builder(DeviceColorVisionActivity.this, R.style.Dialog)
                .create();
        dlg.show();
        Window window = dlg.getWindow();
        window.setContentView(R.layout.device_dialog_back_input);
        Button ok = (Button) window.findViewById(R.id.btn_dialog_sure);
        Button cancle = (Button) window.findViewById(R.id.btn_dialog_cancle);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
                pare.writedeviceType("0");
                Intent it = new Intent(DeviceColorVisionActivity.this, DeviceMainActivity.class);
                startActivity(it);
                finish();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * Callback from the patient lookup. A non-null info sets PatientId and offers phone editing;
     * null clears PatientId and hides the phone button, so saveResult will then refuse, while the
     * name labels are left as they are.
     */
    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        if (info != null) {
            PatientId = info.getPatientId();
            tv_phone.setText("修改手机号码");
            tv_phone.setVisibility(View.VISIBLE);
        } else {
            PatientId = "";
            tv_phone.setVisibility(View.GONE);
        }
    }

    /**
     * 网络状态广播接收
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (intent.getAction().equals(
                        ConnectivityManager.CONNECTIVITY_ACTION)) {
                    ConnectivityManager connectMgr = (ConnectivityManager) getSystemService(
                            Context.CONNECTIVITY_SERVICE);
                    if (connectMgr != null) {
                        connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                        NetworkInfo wifiNetInfo = connectMgr
                                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                        // Only Wi-Fi decides: connected Wi-Fi starts the upload thread, and
                        // disconnected or missing Wi-Fi info stops it, so mobile data alone never
                        // starts uploading.
                        if (wifiNetInfo != null) {
                            if (wifiNetInfo.isConnected()) {
                                System.out.println("有来网了");
                                start_thread();
                            } else {
                                System.out.println("断网了");
                                stop_thread();
                            }
                        }
                        //无线网络信息为空，判断为断网
                        else {
                            System.out.println("断网了");
                            stop_thread();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
}
