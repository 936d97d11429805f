/*
 * Records one stereopsis result per save for the patient whose id is in PatientId, storing it
 * through a DAO and keeping saved and uploaded counts through pare. The user first picks one of
 * four patient categories in a dialog, and the chosen flag decides which radio groups are shown
 * and which buttons saveResult reads. A have/none group controls input: result groups stay cleared
 * and disabled while 'none' is checked. Groups that split one choice across several rows clear
 * each other, so one button in the set stays checked. A background thread built from
 * StereosisTarget is started and stopped on network changes and restarted after a successful save.
 */
package com.renmeren.eyehealth.device.activity.device.input;

import android.app.AlertDialog;
import android.support.annotation.IdRes;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.device.activity.device.BaseDeviceActivity;
import com.renmeren.eyehealth.device.bean.DevicePatientInfo;
import com.renmeren.eyehealth.device.bean.DeviceSterosisData;
import com.renmeren.eyehealth.device.dao.gen.DeviceSterosisDataDao;
import com.renmeren.eyehealth.device.threadutil.StereosisTarget;
import com.renmeren.eyehealth.device.utils.DataUtils;
import com.renmeren.eyehealth.device.utils.StereopsisUtils;

public class DeviceStereopsisInputActivity extends BaseDeviceActivity {

    /**
     * Result groups per category: rg_baby for flag 1, rg_student1 and rg_student2 for flag 2,
     * rg_other1 to rg_other4 for flag 3, and rg_circle1 to rg_circle3 plus rg_animal1 for flag 4.
     * rg_hase holds the have/none choice that enables or disables all of them.
     */
    private RadioGroup rg_baby, rg_student1, rg_student2, rg_other1, rg_other2, rg_other3, rg_other4, rg_hase, rg_animal1, rg_circle1, rg_circle2, rg_circle3;
    private RadioButton rb_baby1, rb_baby2, rb_baby3;
    private RadioButton rb_st1, rb_st2, rb_st3, rb_st4, rb_st5, rb_st6;
    private RadioButton rb_other1, rb_other2, rb_other3, rb_other4, rb_other5, rb_other6, rb_other7, rb_other8, rb_other9, rb_other10, rb_other11;
    private RadioButton rb_cirlce1, rb_cirlce2, rb_cirlce3, rb_cirlce4, rb_cirlce5, rb_cirlce6, rb_cirlce7, rb_cirlce8, rb_cirlce9;
    private RadioButton rb_animal1, rb_animal2, rb_anima3;
    private TextView tv_select;
    private RelativeLayout rl_select, rl_animal, rl_circle;//选择类型
    private RadioButton rb_wu, rb_you;
    /**
     * Category from the selection dialog, persisted through pare. 0 means none chosen yet: the
     * dialog opens at start, and a 'have' save is refused because saveResult reads no buttons for
     * flag 0.
     */
    private int flag = 0; //1婴幼儿，2学龄前，3学龄期，4其他
    /**
     * Task of the most recent background thread. saveResult keeps it so it can restart the task
     * when getStop() is true; only start_thread replaces it.
     */
    private StereosisTarget target;
    /**
     * Null until initDataBase runs; saving, counting and the background task all depend on it.
     */
    private DeviceSterosisDataDao dataDao;


    @Override
    public int setLayout() {
        return R.layout.device_activity_stereosis;
    }

    /**
     * Looks up every view, applies the stored category, wires the listeners, and leaves all result
     * groups disabled until 'have' is checked.
     */
    @Override
    public void initView() {
        super.initView();
        // Restores the last category so its groups appear without asking again.
        flag = pare.readstereopsistype();

        // The device type is written only when generalflag is false, the same condition that gates
        // thread start and stop in onNetChange.
        if(!generalflag){
            pare.writedeviceType(Consts.DeviceNo_Seterosis);
        }

        tv_up = (TextView) findViewById(R.id.tv_stereosis_up);
        tv_select = (TextView) findViewById(R.id.tv_stereopsis_selset);
        rl_select = (RelativeLayout) findViewById(R.id.rl_device_stereopsis_select);

        rl_circle = (RelativeLayout) findViewById(R.id.rl_device_stereopsis_circle);
        rl_animal = (RelativeLayout) findViewById(R.id.rl_device_stereopsis_animal);

        // An empty stored name keeps the existing title.
        if (!"".equals(pare.readStereopsisName())) {
            tv_title.setText(pare.readStereopsisName());
        }

        rg_baby = (RadioGroup) findViewById(R.id.rg_stereopsis_baby);
        rg_hase = (RadioGroup) findViewById(R.id.rg_stereopsis_hase);
        rg_other1 = (RadioGroup) findViewById(R.id.rg_stereopsis_other);
        rg_other2 = (RadioGroup) findViewById(R.id.rg_stereopsis_other2);

        rg_other3 = (RadioGroup) findViewById(R.id.rg_stereopsis_other3);
        rg_other4 = (RadioGroup) findViewById(R.id.rg_stereopsis_other4);

        rg_student1 = (RadioGroup) findViewById(R.id.rg_stereopsis_student);
        rg_student2 = (RadioGroup) findViewById(R.id.rg_stereopsis_student2);

        rg_circle1 = (RadioGroup) findViewById(R.id.rg_stereopsis_circle1);
        rg_circle2 = (RadioGroup) findViewById(R.id.rg_stereopsis_circle2);
        rg_circle3 = (RadioGroup) findViewById(R.id.rg_stereopsis_circle3);

        rg_animal1 = (RadioGroup) findViewById(R.id.rg_stereopsis_animal);

        rb_baby1 = (RadioButton) findViewById(R.id.rb_stereopsis_baby1);
        rb_baby2 = (RadioButton) findViewById(R.id.rb_stereopsis_baby2);
        rb_baby3 = (RadioButton) findViewById(R.id.rb_stereopsis_baby3);

        rb_other1 = (RadioButton) findViewById(R.id.rb_stereopsis_other1);
        rb_other2 = (RadioButton) findViewById(R.id.rb_stereopsis_other2);
        rb_other3 = (RadioButton) findViewById(R.id.rb_stereopsis_other3);
        rb_other4 = (RadioButton) findViewById(R.id.rb_stereopsis_other4);

        rb_other5 = (RadioButton) findViewById(R.id.rb_stereopsis_other5);
        rb_other6 = (RadioButton) findViewById(R.id.rb_stereopsis_other6);
        rb_other7 = (RadioButton) findViewById(R.id.rb_stereopsis_other7);
        rb_other8 = (RadioButton) findViewById(R.id.rb_stereopsis_other8);

        rb_other9 = (RadioButton) findViewById(R.id.rb_stereopsis_other9);
        rb_other10 = (RadioButton) findViewById(R.id.rb_stereopsis_other10);
        rb_other11 = (RadioButton) findViewById(R.id.rb_stereopsis_other11);

        rb_st1 = (RadioButton) findViewById(R.id.rb_stereopsis_student1);
        rb_st2 = (RadioButton) findViewById(R.id.rb_stereopsis_student2);
        rb_st3 = (RadioButton) findViewById(R.id.rb_stereopsis_student3);
        rb_st4 = (RadioButton) findViewById(R.id.rb_stereopsis_student4);
        rb_st5 = (RadioButton) findViewById(R.id.rb_stereopsis_student5);
        rb_st6 = (RadioButton) findViewById(R.id.rb_stereopsis_student6);

        rb_cirlce1 = (RadioButton) findViewById(R.id.rb_stereopsis_circle1);
        rb_cirlce2 = (RadioButton) findViewById(R.id.rb_stereopsis_circle2);
        rb_cirlce3 = (RadioButton) findViewById(R.id.rb_stereopsis_circle3);

        rb_cirlce4 = (RadioButton) findViewById(R.id.rb_stereopsis_circle4);
        rb_cirlce5 = (RadioButton) findViewById(R.id.rb_stereopsis_circle5);
        rb_cirlce6 = (RadioButton) findViewById(R.id.rb_stereopsis_circle6);

        rb_cirlce7 = (RadioButton) findViewById(R.id.rb_stereopsis_circle7);
        rb_cirlce8 = (RadioButton) findViewById(R.id.rb_stereopsis_circle8);
        rb_cirlce9 = (RadioButton) findViewById(R.id.rb_stereopsis_circle9);

        rb_animal1 = (RadioButton) findViewById(R.id.rb_stereopsis_animal1);
        rb_animal2 = (RadioButton) findViewById(R.id.rb_stereopsis_animal2);
        rb_anima3 = (RadioButton) findViewById(R.id.rb_stereopsis_animal3);

        rb_you = (RadioButton) findViewById(R.id.rb_stereopsis_have);
        rb_wu = (RadioButton) findViewById(R.id.rb_stereopsis_wu);

        // Save and the category row are the only two click entry points besides the clear-count
        // button below.
        TextView tv_save = (TextView) findViewById(R.id.tv_stereosis_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveResult();
            }
        });
        rl_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSelsetDialog();
            }
        });
        // With no stored category the dialog opens at once; cancelling it leaves flag at 0 and no
        // result group made visible here. Non-zero flags only turn their own groups visible;
        // nothing is hidden in this branch.
        if (flag == 0) {
            showSelsetDialog();
        } else if (flag == 1) {
            rg_baby.setVisibility(View.VISIBLE);
            tv_select.setText("婴幼儿");
        } else if (flag == 2) {
            rg_student1.setVisibility(View.VISIBLE);
            rg_student2.setVisibility(View.VISIBLE);
            tv_select.setText("学龄前");
        } else if (flag == 3) {
            rg_other1.setVisibility(View.VISIBLE);
            rg_other2.setVisibility(View.VISIBLE);
            rg_other3.setVisibility(View.VISIBLE);
            rg_other4.setVisibility(View.VISIBLE);

            tv_select.setText("学龄期");
        } else if (flag == 4) {
            rl_animal.setVisibility(View.VISIBLE);
            rl_circle.setVisibility(View.VISIBLE);
            rg_circle3.setVisibility(View.VISIBLE);
            rg_circle1.setVisibility(View.VISIBLE);
            rg_circle2.setVisibility(View.VISIBLE);
            rg_animal1.setVisibility(View.VISIBLE);

            tv_select.setText("其他");
        }
        // rg_student1 and rg_student2 are two rows of one six-way choice (rb_st1 to rb_st3 and
        // rb_st4 to rb_st6). Checking any button in one row clears the other row. That clearCheck
        // fires the other row's listener, but nothing is checked there, so its tests are all false
        // and it does not clear back.
        rg_student1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // checkedId is not used; the three isChecked tests together mean any button in
                // this row is checked.
                if (rb_st1.isChecked()) {
                    clear2();
                }
                if (rb_st2.isChecked()) {
                    clear2();
                }
                if (rb_st3.isChecked()) {
                    clear2();
                }
            }
        });
        rg_student2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_st4.isChecked()) {
                    clear3();
                }
                if (rb_st5.isChecked()) {
                    clear3();
                }
                if (rb_st6.isChecked()) {
                    clear3();
                }
            }
        });
        // The four rows rg_other1 to rg_other4 form one eleven-way choice. Each listener empties
        // the other three rows through clear4 to clear7 when one of its own buttons is checked.
        // For example, checking rb_other5 in rg_other2 calls clear5, which empties rows 1, 3 and
        // 4.
        rg_other1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_other1.isChecked()) {
                    clear4();
                }
                if (rb_other2.isChecked()) {
                    clear4();
                }
                if (rb_other3.isChecked()) {
                    clear4();
                }
            }
        });
        rg_other2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_other4.isChecked()) {
                    clear5();
                }
                if (rb_other5.isChecked()) {
                    clear5();
                }
                if (rb_other6.isChecked()) {
                    clear5();
                }
            }
        });
        rg_other3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_other7.isChecked()) {
                    clear6();
                }
                if (rb_other8.isChecked()) {
                    clear6();
                }
                if (rb_other9.isChecked()) {
                    clear6();
                }
            }
        });
        rg_other4.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_other10.isChecked()) {
                    clear7();
                }
                if (rb_other11.isChecked()) {
                    clear7();
                }
            }
        });

        // The three circle rows follow the same pattern through clear8 to clear10. rg_animal1 has
        // no such listener. Its value is compared with the circle value in saveResult, so one
        // circle button and one animal button can both be checked.
        rg_circle1.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_cirlce1.isChecked()) {
                    clear8();
                }
                if (rb_cirlce2.isChecked()) {
                    clear8();
                }
                if (rb_cirlce3.isChecked()) {
                    clear8();
                }
            }
        });

        rg_circle2.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_cirlce4.isChecked()) {
                    clear9();
                }
                if (rb_cirlce5.isChecked()) {
                    clear9();
                }
                if (rb_cirlce6.isChecked()) {
                    clear9();
                }
            }
        });
        rg_circle3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_cirlce7.isChecked()) {
                    clear10();
                }
                if (rb_cirlce8.isChecked()) {
                    clear10();
                }
                if (rb_cirlce9.isChecked()) {
                    clear10();
                }
            }
        });
        // All result groups start disabled, so nothing can be picked until rg_hase moves to
        // 'have'.
        disableRadioGroup(rg_baby);
        disableRadioGroup(rg_student1);
        disableRadioGroup(rg_student2);
        disableRadioGroup(rg_other1);
        disableRadioGroup(rg_other2);
        disableRadioGroup(rg_other3);
        disableRadioGroup(rg_other4);
        disableRadioGroup(rg_animal1);
        disableRadioGroup(rg_circle1);
        disableRadioGroup(rg_circle2);
        disableRadioGroup(rg_circle3);

        // Checking 'none' (rb_wu) empties every result group, hidden ones included, then disables
        // them. Any other change to rg_hase, such as checking 'have', enables them. Clearing first
        // means a later switch back to 'have' starts from an empty selection.
        rg_hase.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (rb_wu.isChecked()) {
                    rg_baby.clearCheck();
                    rg_student1.clearCheck();
                    rg_student2.clearCheck();
                    rg_other1.clearCheck();
                    rg_other2.clearCheck();
                    rg_other3.clearCheck();
                    rg_other4.clearCheck();
                    rg_animal1.clearCheck();
                    rg_circle1.clearCheck();
                    rg_circle2.clearCheck();
                    rg_circle3.clearCheck();

                    disableRadioGroup(rg_baby);
                    disableRadioGroup(rg_student1);
                    disableRadioGroup(rg_student2);
                    disableRadioGroup(rg_other1);
                    disableRadioGroup(rg_other2);
                    disableRadioGroup(rg_other3);
                    disableRadioGroup(rg_other4);
                    disableRadioGroup(rg_animal1);
                    disableRadioGroup(rg_circle1);
                    disableRadioGroup(rg_circle2);
                    disableRadioGroup(rg_circle3);

                } else {
                    enableRadioGroup(rg_baby);
                    enableRadioGroup(rg_student1);
                    enableRadioGroup(rg_student2);
                    enableRadioGroup(rg_other1);
                    enableRadioGroup(rg_other2);
                    enableRadioGroup(rg_other3);
                    enableRadioGroup(rg_other4);
                    enableRadioGroup(rg_animal1);
                    enableRadioGroup(rg_circle1);
                    enableRadioGroup(rg_circle2);
                    enableRadioGroup(rg_circle3);
                }
            }
        });

        // Resets the uploaded counter and takes the uploaded rows off the stored total. For
        // example, 3 uploaded of 10 becomes 0/7. 5 of 5, or 6 of 5, becomes 0/0 because the
        // difference is not positive. Only the stored counters and the label change; no rows are
        // deleted here.
        TextView tv_clear = (TextView) findViewById(R.id.tv_stereosis_up_clear);
        tv_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    int upcount = pare.readseteosisupcount();
                    int totalcount = pare.readseteosistotalcount();
                    pare.writeseteosisupcount(0);
                    if (totalcount - upcount > 0) {
                        totalcount = totalcount - upcount;
                    } else {
                        totalcount = 0;
                    }

                    pare.writeseteosistotalcount(totalcount);
                    tv_up.setText("已上传：" + 0 + "/" + totalcount);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows the category picker. Each category button stores its flag through pare, updates the
     * label, closes the dialog and shows only that category's groups. Checks left in groups that
     * become hidden are not cleared. saveResult reads only the buttons of the current flag, so
     * those hidden checks do not reach the stored value.
     */
    private void showSelsetDialog() {
        final AlertDialog dlg = new AlertDialog.Builder(this, R.style.Dialog).create();
        // The custom layout is set on the window after show(). Showing first builds the dialog's
        // default content, which would otherwise replace this layout.
        dlg.show();
        Window window = dlg.getWindow();
        // 设置窗口的内容页面
        window.setContentView(R.layout.device_dialog_stereopsis_select);
        Button btn1 = (Button) window.findViewById(R.id.btn_stereopsis1);        //婴幼儿
        Button btn2 = (Button) window.findViewById(R.id.btn_stereopsis2);        //学龄前
        Button btn3 = (Button) window.findViewById(R.id.btn_stereopsis3);        //学龄期
        Button btn4 = (Button) window.findViewById(R.id.btn_stereopsis4);        //其他
        Button btn5 = (Button) window.findViewById(R.id.btn_stereopsis5);        //取消
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                pare.writestereopsistype(flag);
                tv_select.setText("婴幼儿");
                dlg.dismiss();
                // Category 1 shows only rg_baby. The buttons below follow the same pattern for
                // their own groups and toggle the rl_animal and rl_circle containers with them.
                rg_baby.setVisibility(View.VISIBLE);
                rg_student1.setVisibility(View.GONE);
                rg_student2.setVisibility(View.GONE);
                rg_other1.setVisibility(View.GONE);
                rg_other2.setVisibility(View.GONE);
                rg_other3.setVisibility(View.GONE);
                rg_other4.setVisibility(View.GONE);
                rl_animal.setVisibility(View.GONE);
                rl_circle.setVisibility(View.GONE);
                rg_circle1.setVisibility(View.GONE);
                rg_circle2.setVisibility(View.GONE);
                rg_circle3.setVisibility(View.GONE);
                rg_animal1.setVisibility(View.GONE);

            }
        });
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 2;
                pare.writestereopsistype(flag);
                tv_select.setText("学龄前");
                dlg.dismiss();
                rg_baby.setVisibility(View.GONE);
                rg_student1.setVisibility(View.VISIBLE);
                rg_student2.setVisibility(View.VISIBLE);
                rg_other1.setVisibility(View.GONE);
                rg_other2.setVisibility(View.GONE);
                rg_other3.setVisibility(View.GONE);
                rg_other4.setVisibility(View.GONE);
                rg_circle1.setVisibility(View.GONE);
                rl_animal.setVisibility(View.GONE);
                rl_circle.setVisibility(View.GONE);
                rg_circle2.setVisibility(View.GONE);
                rg_circle3.setVisibility(View.GONE);
                rg_animal1.setVisibility(View.GONE);

            }
        });
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 3;
                pare.writestereopsistype(flag);
                tv_select.setText("学龄期");
                dlg.dismiss();
                rg_baby.setVisibility(View.GONE);
                rg_student1.setVisibility(View.GONE);
                rg_student2.setVisibility(View.GONE);
                rg_other1.setVisibility(View.VISIBLE);
                rg_other2.setVisibility(View.VISIBLE);
                rg_other3.setVisibility(View.VISIBLE);
                rg_other4.setVisibility(View.VISIBLE);
                rl_animal.setVisibility(View.GONE);
                rl_circle.setVisibility(View.GONE);
                rg_circle1.setVisibility(View.GONE);
                rg_circle2.setVisibility(View.GONE);
                rg_circle3.setVisibility(View.GONE);
                rg_animal1.setVisibility(View.GONE);
            }
        });
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 4 is the only one that makes rl_animal and rl_circle visible alongside
                // the circle and animal groups.
                flag = 4;
                pare.writestereopsistype(flag);
                tv_select.setText("其他");
                dlg.dismiss();
                rg_baby.setVisibility(View.GONE);
                rg_student1.setVisibility(View.GONE);
                rg_student2.setVisibility(View.GONE);
                rg_other1.setVisibility(View.GONE);
                rg_other2.setVisibility(View.GONE);
                rg_other3.setVisibility(View.GONE);
                rg_other4.setVisibility(View.GONE);
                rl_animal.setVisibility(View.VISIBLE);
                rl_circle.setVisibility(View.VISIBLE);
                rg_circle1.setVisibility(View.VISIBLE);
                rg_circle2.setVisibility(View.VISIBLE);
                rg_circle3.setVisibility(View.VISIBLE);
                rg_animal1.setVisibility(View.VISIBLE);
            }
        });

        // Cancel only dismisses, so flag and the visible groups stay as they were.
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg.dismiss();
            }
        });
    }

    /**
     * clear2 to clear10 each empty the sibling rows of the row just used, so one button stays
     * checked per multi-row choice. clear2 and clear3 pair the two student rows, clear4 to clear7
     * the four other rows, and clear8 to clear10 the three circle rows.
     */
    void clear2() {
        rg_student2.clearCheck();
    }

    void clear3() {
        rg_student1.clearCheck();
    }

    void clear4() {
        rg_other2.clearCheck();
        rg_other3.clearCheck();
        rg_other4.clearCheck();
    }

    void clear5() {
        rg_other1.clearCheck();
        rg_other3.clearCheck();
        rg_other4.clearCheck();
    }

    void clear6() {
        rg_other2.clearCheck();
        rg_other1.clearCheck();
        rg_other4.clearCheck();
    }

    void clear7() {
        rg_other1.clearCheck();
        rg_other2.clearCheck();
        rg_other3.clearCheck();
    }

    void clear8() {
        rg_circle2.clearCheck();
        rg_circle3.clearCheck();
    }

    void clear9() {
        rg_circle1.clearCheck();
        rg_circle3.clearCheck();
    }

    void clear10() {
        rg_circle2.clearCheck();
        rg_circle1.clearCheck();
    }

    // 设置不可用
    public void disableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(false);
        }
    }

    // 设置可用
    public void enableRadioGroup(RadioGroup testRadioGroup) {
        for (int i = 0; i < testRadioGroup.getChildCount(); i++) {
            testRadioGroup.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Builds a value from the checked buttons of the current category and stores it as a new row.
     * 'have' with no usable value is refused with a message. 'none' stores a row with state 0 and
     * no stereopsis value.
     */
    private void saveResult() {
        try {
            // A save needs a non-empty, non-null PatientId; getPateintInfo sets it to an empty
            // string when no patient info arrives.
            if (!"".equals(PatientId) && null!=PatientId) {
                String str_value = "";
                int stereopsisstate = 0;
                // stereopsisstate 1 means a result was recorded. For flags 1 to 3 the checked
                // button's label text is used as the value as it stands, and it must parse as an
                // integer further down.
                if (rg_hase.getCheckedRadioButtonId() == R.id.rb_stereopsis_have) {
                    stereopsisstate = 1;
                    if (flag == 1) {
                        if (rb_baby1.isChecked()) {
                            str_value = rb_baby1.getText().toString();
                        } else if (rb_baby2.isChecked()) {
                            str_value = rb_baby2.getText().toString();
                        } else if (rb_baby3.isChecked()) {
                            str_value = rb_baby3.getText().toString();
                        }
                    } else if (flag == 2) {
                        if (rb_st1.isChecked()) {
                            str_value = rb_st1.getText().toString();
                        } else if (rb_st2.isChecked()) {
                            str_value = rb_st2.getText().toString();
                        } else if (rb_st3.isChecked()) {
                            str_value = rb_st3.getText().toString();

                        } else if (rb_st4.isChecked()) {
                            str_value = rb_st4.getText().toString();
                        } else if (rb_st5.isChecked()) {
                            str_value = rb_st5.getText().toString();
                        } else if (rb_st6.isChecked()) {
                            str_value = rb_st6.getText().toString();
                        }
                    } else if (flag == 3) {
                        if (rb_other1.isChecked()) {
                            str_value = rb_other1.getText().toString();
                        } else if (rb_other2.isChecked()) {
                            str_value = rb_other2.getText().toString();
                        } else if (rb_other3.isChecked()) {
                            str_value = rb_other3.getText().toString();
                        } else if (rb_other4.isChecked()) {
                            str_value = rb_other4.getText().toString();
                        } else if (rb_other5.isChecked()) {
                            str_value = rb_other5.getText().toString();
                        } else if (rb_other6.isChecked()) {
                            str_value = rb_other6.getText().toString();
                        } else if (rb_other7.isChecked()) {
                            str_value = rb_other7.getText().toString();
                        } else if (rb_other8.isChecked()) {
                            str_value = rb_other8.getText().toString();
                        } else if (rb_other9.isChecked()) {
                            str_value = rb_other9.getText().toString();
                        } else if (rb_other10.isChecked()) {
                            str_value = rb_other10.getText().toString();
                        } else if (rb_other11.isChecked()) {
                            str_value = rb_other11.getText().toString();
                        }

                    } else if (flag == 4) {
                        // For flag 4, StereopsisUtils.getValue turns the circle choice and the
                        // animal choice into numbers, and the larger is kept; equal values keep
                        // the circle value. For example, if they map to 40 and 100, str_value
                        // becomes "100". With nothing checked both stay 0, and the save is refused
                        // below.
                        int value1 = 0;
                        int value2 = 0;
                        if (rb_cirlce1.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce1.getText().toString());
                        } else if (rb_cirlce2.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce2.getText().toString());
                        } else if (rb_cirlce3.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce3.getText().toString());
                        } else if (rb_cirlce4.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce4.getText().toString());
                        } else if (rb_cirlce5.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce5.getText().toString());
                        } else if (rb_cirlce6.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce6.getText().toString());
                        } else if (rb_cirlce7.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce7.getText().toString());
                        } else if (rb_cirlce8.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce8.getText().toString());
                        } else if (rb_cirlce9.isChecked()) {
                            value1 = StereopsisUtils.getValue(rb_cirlce9.getText().toString());
                        }
                        if (rb_animal1.isChecked()) {
                            value2 = StereopsisUtils.getValue(rb_animal1.getText().toString());
                        } else if (rb_animal2.isChecked()) {
                            value2 = StereopsisUtils.getValue(rb_animal2.getText().toString());
                        } else if (rb_anima3.isChecked()) {
                            value2 = StereopsisUtils.getValue(rb_anima3.getText().toString());
                        }
                        if (value1 < value2) {
                            str_value = "" + value2;
                        } else {
                            str_value = "" + value1;
                        }
                    }
                } else if (rg_hase.getCheckedRadioButtonId() == R.id.rb_stereopsis_wu) {
                    str_value = "";
                    stereopsisstate = 0;
                }

                // Only 'have' can be refused. An empty value means no button of the current
                // category was checked, or flag is 0. "0" means both flag-4 values came out as 0.
                if (rg_hase.getCheckedRadioButtonId() == R.id.rb_stereopsis_have && (str_value.isEmpty() || "0".equals(str_value))) {
                    Toast.makeText(this, "该患者没有检查信息，请检查完成之后保存", Toast.LENGTH_SHORT).show();
                } else {
                    // Storage is checked before the row is built, and a result of 1 stops the save
                    // with the storage-full message.
                    if (1 == DataUtils.checkCache()) {
                        Toast.makeText(this, "数据存储失败，内存已满，请删除已上传数据或全部数据", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    DeviceSterosisData data = new DeviceSterosisData();
                    // A non-empty value is parsed and written back as text, so a plain integer is
                    // stored; for example, "0040" is stored as "40". Text that does not parse
                    // stops the save with a format message. 'none' rows skip this and never get a
                    // stereopsis value.
                    if (!"".equals(str_value)) {
                        try {
                            int value = Integer.parseInt(str_value);
                            data.setStereopsis(value + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "存储失败,数据格式不正确", Toast.LENGTH_SHORT).show();
                            return;
                        }

                    }
                    data.setStereopsisState(stereopsisstate);
                    // Upflag "0" marks a row that is not yet counted as uploaded; initDataCount
                    // counts rows whose Upflag equals 2 as uploaded.
                    data.setUpflag("0");
                    data.setPatientId(PatientId);
                    data.setUserId(pare.readuserId());
                    data.setClinicDate(DataUtils.getDate());
                    // A positive insert result counts as success. The stored total grows by one
                    // and handler gets message 1. If a thread was created and its target reports
                    // getStop(), the target is restarted.
                    if (dataDao.insertOrReplace(data) > 0) {
                        int totalCount = pare.readseteosistotalcount() + 1;
                        pare.writeseteosistotalcount(totalCount);
                        handler.sendEmptyMessage(1);
                        if (null != thread) {
                            if (null != target && target.getStop()) {
                                target.restart();
                            }
                        }
                    } else {
                        Toast.makeText(this, "存储失败", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(this, "请扫描二维码获取患者", Toast.LENGTH_SHORT).show();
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
        // Checking rb_wu drives the rg_hase listener, which clears and disables every result
        // group, but only if rb_wu was not already checked.
        rb_wu.setChecked(true);
    }

    @Override
    public void initDataCount() {
        try {
            int upcount = pare.readseteosisupcount();
            if (upcount < 0) {
                upcount = (int) dataDao.queryBuilder().where(DeviceSterosisDataDao.Properties.Upflag.eq(2)).count();
                pare.writeseteosisupcount(upcount);
            }
            int totalcount = pare.readseteosistotalcount();
            if (totalcount < 0) {
                totalcount = (int) dataDao.count();
                pare.writeseteosistotalcount(totalcount);
            }
            if (upcount > totalcount) {
                upcount = totalcount;
                pare.writeseteosisupcount(upcount);
            }
            // The null check covers calls made while tv_up has not been looked up yet.
            if (null != tv_up) {
                tv_up.setText("已上传：" + upcount + "/" + totalcount);
            }
        } catch (Exception e) {
            // Any failure is only printed, leaving the counters and the label as they were.
            e.printStackTrace();
        }
    }

    @Override
    public void initDataBase() {
        super.initDataBase();
        // Takes the DAO from the application's stereopsis session. It must run before saveResult,
        // initDataCount or start_thread use dataDao.
        dataDao = MyApplication.getInstances().getDaoSessionStereosis().getDeviceSterosisDataDao();
    }

    /**
     * Starts a new thread only when none exists or the previous one has ended; a live thread is
     * left running and only a message is printed. Each new thread gets a fresh StereosisTarget
     * stored in target, so saveResult always restarts the newest one.
     */
    public void start_thread() {
        mWorking = true;
        if (null == thread || !thread.isAlive()) {
            target = new StereosisTarget(this, dataDao, baseUrl, handler);
            thread = new Thread(target);
            thread.setName("立体视");
            // The thread name is the stereopsis label, which tells it apart from other device
            // threads in thread listings.
            thread.start();
        } else {
            System.out.print("线程正在运行");
        }
    }

    @Override
    public void getPateintInfo(DevicePatientInfo info) {
        super.getPateintInfo(info);
        if (null != info) {
            PatientId = info.getPatientId();
        } else {
            PatientId = "";
        }
    }

    @Override
    public void onNetChange(int netMobile) {
        super.onNetChange(netMobile);
        if (netMobile == 1) {
            if(!generalflag){
                start_thread();
            }
        } else if (netMobile == -1) {
            if(!generalflag){
                stop_thread();
            }
        }
    }

}
