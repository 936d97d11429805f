/*
 * Records a slit-lamp exam for the scanned patient: two spinners give a finding per eye, and radio
 * groups mark conjunctiva, cornea and lens as normal or other. saveResult turns these choices into
 * numeric string codes on a DeviceSlitampData row and stores it through dataDao, which
 * initDataBase must set before saveResult or initDataCount runs. Stored and uploaded counts are
 * kept in the preference object pare; initDataCount rebuilds them from the database when they are
 * negative, and the clear button removes the uploaded share. Outside general mode, a network state
 * of 1 starts a SlitampTarget thread that is given the DAO, baseUrl and handler, and a state of -1
 * stops it; each successful save restarts the target if it reports stopped.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.adapter.SpinnerAdapter;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSlitampData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSlitampDataDao;
import com.renmeren.eyehealth.device.threadutil.SlitampTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;

public class DeviceSlitampInputActivity extends BaseDeviceActivity {

    private final static String TAG = "SlitampActivity";

    private EditText ed_slitamp;

    private Spinner spinner_od, spinner_os;
    /**
     * Spinner positions of the selected finding; position 0 is the blank first item and means no
     * finding was chosen.
     */
    private int odindex = 0;
    private int osindex = 0;

    private RadioGroup rg_conjunctivaod;
    private RadioGroup rg_conjunctivaos;
    private RadioGroup rg_trialod; //晶状体
    private RadioGroup rg_trialos;
    private RadioGroup rg_cornealod; //角膜
    private RadioGroup rg_cornealos;

    private DeviceSlitampDataDao dataDao;
    private SlitampTarget target;

    @Override
    public int setLayout() {
        return R.layout.device_activity_slitamp_gerenal_input;
    }

    @Override
    public void initView() {
        super.initView();
        // The device type is written only outside general mode, the same mode that allows the
        // background thread.
        if (!generalflag) {
            pare.writedeviceType(Consts.DeviceNo_SlitampInput);
        }

        tv_up = (TextView) findViewById(R.id.tv_slitamp_up);
        TextView tv_clear_c = (TextView) findViewById(R.id.tv_slitamp_up_one_clear);
        tv_clear_c.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Drops the uploaded records from the total and resets the uploaded count,
                // flooring the total at 0: uploaded 3 and total 10 gives 0/7, while uploaded 5 and
                // total 4 gives 0/0.
                try {
                    int upcount = pare.readslitampupcount();
                    int totalcount = pare.readslitamptotalcount();
                    pare.writeslitampupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }
                    pare.writeslitamptotalcount(totalcount);
                    tv_up.setText("已上传：" + 0 + "/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // The title is replaced only when a slit-lamp name has been stored.
        if (!"".equals(pare.readSlitLampName())) {
            tv_title.setText(pare.readSlitLampName());
        }

        spinner_od = (Spinner) findViewById(R.id.sp_slitamp_od);
        spinner_os = (Spinner) findViewById(R.id.sp_slitamp_os);

        rg_conjunctivaod = (RadioGroup) findViewById(R.id.rg_conjunctive_od);
        rg_conjunctivaos = (RadioGroup) findViewById(R.id.rg_conjunctive_os);
        rg_cornealod = (RadioGroup) findViewById(R.id.rg_corneal_od);
        rg_cornealos = (RadioGroup) findViewById(R.id.rg_corneal_os);
        rg_trialod = (RadioGroup) findViewById(R.id.rg_atria_od);
        rg_trialos = (RadioGroup) findViewById(R.id.rg_atria_os);

        ed_slitamp = (EditText) findViewById(R.id.ed_input_slitamp_remark);

        TextView tv_save = (TextView) findViewById(R.id.tv_slitamp_save);
        tv_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        spinner_od.setDropDownVerticalOffset(120);
        spinner_os.setDropDownVerticalOffset(120);

        // The stored code is the position in this array, so choosing the fifth entry (position 4)
        // saves "4"; the blank entry keeps position 0 free to mean nothing chosen.
        String[] mItems = {"", "正常", "乳头滤泡增生", "倒睫", "结膜充血", "其他"};

        // Both spinners share one adapter, so left and right eyes use the same code table.
        SpinnerAdapter adapter = new SpinnerAdapter(mItems, this);
        spinner_od.setAdapter(adapter);
        spinner_os.setAdapter(adapter);
        spinner_od.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                odindex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        spinner_os.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                osindex = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Refuses to save, with a toast, when no patient is set, when storage is full, or when no eye
     * finding was chosen; otherwise it builds and inserts one row.
     */
    private void saveResult() {
        try {
            if ("".equals(PatientId) || PatientId == null) {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
                return;
            }
            String str_slitamp = ed_slitamp.getText().toString();

            // -1 marks an unchecked group, and the matching field is then left unset on the row.
            int odconjunctive = -1;
            int osconjunctive = -1;
            int odcorneal =-1;
            int oscorneal =-1;
            int odastral = -1;
            int osastral = -1;

            // Conjunctiva codes are 2 for normal and 1 for other.
            if (rg_conjunctivaod.getCheckedRadioButtonId() == R.id.rb_slit_conjunctiveod_normal) {
                odconjunctive = 2;
            } else if (rg_conjunctivaod.getCheckedRadioButtonId() == R.id.rb_slit_conjunctiveod_other) {
                odconjunctive = 1;
            }
            if (rg_conjunctivaos.getCheckedRadioButtonId() == R.id.rb_slit_conjunctiveos_normal) {
                osconjunctive = 2;
            } else if (rg_conjunctivaos.getCheckedRadioButtonId() == R.id.rb_slit_conjunctiveos_other) {
                osconjunctive = 1;
            }

            // Cornea and lens codes are 1 for normal and 2 for other.
            if (rg_cornealod.getCheckedRadioButtonId() == R.id.rb_slit_corneaod_normal) {
                odcorneal = 1;
            } else if (rg_cornealod.getCheckedRadioButtonId() == R.id.rb_slit_corneaod_other) {
                odcorneal = 2;
            }
            if (rg_cornealos.getCheckedRadioButtonId() == R.id.rb_slit_corneaos_normal) {
                oscorneal = 1;
            } else if (rg_cornealos.getCheckedRadioButtonId() == R.id.rb_slit_corneaos_other) {
                oscorneal = 2;
            }

            if (rg_trialod.getCheckedRadioButtonId() == R.id.rb_slit_atriaod_normal) {
                odastral = 1;
            } else if (rg_trialod.getCheckedRadioButtonId() == R.id.rb_slit_atriaod_other) {
                odastral = 2;
            }
            if (rg_trialos.getCheckedRadioButtonId() == R.id.rb_slit_atriaos_normal) {
                osastral = 1;
            } else if (rg_trialos.getCheckedRadioButtonId() == R.id.rb_slit_atriaos_other) {
                osastral = 2;
            }

            // A checkCache result of 1 blocks the save before any row is built.
            if (1 == DataUtils.checkCache()) {
                Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                return;
            }
            // All eight choices empty means nothing to save; the remark is not part of this check,
            // so a remark alone is rejected.
            if (odindex == 0 && -1 == osconjunctive && osindex == 0 &&
                    -1 == odconjunctive && -1 == odcorneal && -1 == oscorneal && -1 == odastral && -1 == osastral) {
                Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                return;
            }
            DeviceSlitampData data = new DeviceSlitampData();
            if (!"".equals(str_slitamp)) {
                data.setRemark(str_slitamp);
            }
            if (odindex != 0) {
                data.setRResult("" + odindex);
            }
            if (osindex != 0) {
                data.setLResult("" + osindex);
            }
            if (-1 != osconjunctive) {
                data.setLConjunctiva("" + osconjunctive);
            }
            if (-1 != odconjunctive) {
                data.setRConjunctiva("" + odconjunctive);
            }
            if (-1 != odcorneal) {
                data.setRCornea("" + odcorneal);
            }
            if (-1 != oscorneal) {
                data.setLCornea("" + oscorneal);
            }
            // The lens groups feed the Atria fields here.
            if (-1 != odastral) {
                data.setRAtria("" + odastral);
            }
            if (-1 != osastral) {
                data.setLAtria("" + osastral);
            }
            //晶体
            if (-1 != odastral) {
                // The same lens code is also written to the Crystal fields, so both field pairs
                // hold identical values.
                data.setRCrystal("" + odastral);
            }
            if (-1 != osastral) {
                data.setLCrystal("" + osastral);
            }
            // Upflag "0" marks a new row; initDataCount counts only rows with upflag 2 as
            // uploaded.
            data.setUpflag("0");
            data.setUserId(pare.readuserId());
            data.setPatientId(PatientId);
            data.setClinicDate(DataUtils.getDate());
            // A positive return is treated as success: the total count grows by one, handler
            // message 1 is sent, and a stopped target is restarted so the new row is picked up.
            if (dataDao.insertOrReplace(data) > 0) {
                pare.writeslitamptotalcount(pare.readslitamptotalcount() + 1);
                handler.sendEmptyMessage(1);
                if (thread != null && target != null && target.getStop()) {
                    target.restart();
                }
            } else {
                Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败,内存不足", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void resetView() {
        super.resetView();
        ed_slitamp.setText("");

        spinner_od.setSelection(0);
        spinner_os.setSelection(0);

        rg_conjunctivaod.clearCheck();
        rg_conjunctivaos.clearCheck();
        rg_trialod.clearCheck();
        rg_trialos.clearCheck();
        rg_cornealod.clearCheck();
        rg_cornealos.clearCheck();
        try {
            // The Glide memory cache is cleared and a garbage collection requested after every
            // reset.
            Glide.get(this).clearMemory();// 清理内存缓存
            System.gc();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readslitampupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceSlitampDataDao.Properties.Upflag.eq(2)).count();
                pare.writeslitampupcount(upcount);
            }
            int totalcount = pare.readslitamptotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeslitamptotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeslitampupcount(upcount);
            }
            if (null != tv_up) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        dataDao = MyApplication.getInstances().getDaoSessionSlitamp().getDeviceSlitampDataDao();
    }

    /**
     * Marks the activity as working, then creates a new target and thread only when no thread is
     * alive; a live thread is left running.
     */
    public void start_thread() {
        mWorking = true;
        if (thread != null && thread.isAlive()) {
            System.out.print("线程正在运行");
        } else {
            target = new SlitampTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("裂隙灯");
            thread.start();
        }
    }

    @Override
    public void stop_thread() {
        // Acts only after start_thread set mWorking; nulling thread lets the next start_thread
        // build a fresh one.
        if (mWorking) {
            if (thread != null && thread.isAlive()) {
                DataUtils.stopThread(thread);
                thread = null;
            }
            mWorking = false;
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        // A null info clears PatientId, which makes saveResult refuse until a patient is scanned
        // again.
        if (null != info) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        // 1 starts and -1 stops the thread, other values change nothing, and general mode skips
        // both.
        if (netMobile == 1) {
            if (!generalflag) {
                start_thread();
            }
        } else if (netMobile == -1) {
            if (!generalflag) {
                stop_thread();
            }
        }
    }
}
