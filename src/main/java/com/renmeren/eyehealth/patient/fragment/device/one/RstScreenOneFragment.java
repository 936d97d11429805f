/*
 * Shows one vision-screening result for a patient. init binds the views and sizes two circle views
 * from half the screen width. refresh, run only when IndexId is non-empty, posts a request for
 * this device number. onModelSuccess hands a ScreeningInstrumentDto to setDataValue, which fills
 * both eyes' refraction, axis, pupil and gaze fields, turns signed gaze numbers into arrow text,
 * plots the gaze as a point on each circle and sets every pass/fail label through isUnPass. The
 * unPass list is replaced on each fill, so it holds only the labels that failed in the latest
 * result.
 */
package com.renmeren.eyehealth.patient.fragment.device.one;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.Consts;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.patient.activity.MainActivity;
import com.renmeren.eyehealth.patient.bean.devicedto.ScreeningInstrumentDto;
import com.renmeren.eyehealth.patient.view.MyCircleView;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 视力筛查数据展示
 */

public class RstScreenOneFragment extends BaseDeviceOneFragment{
    /**
     * circleView1 plots the right-eye gaze (RGazeH/RGazeV) and circleView2 plots the left-eye gaze
     * (LGazeH/LGazeV).
     */
    private MyCircleView circleView1,circleView2;

    private TextView tv_strabismus;  //斜视
    private TextView tv_quguang_pass; //屈光参差
    private TextView tv_as_pass;   //散光
    private TextView tv_far_pass;   //远视
    private TextView tv_short_pass;//近视
    private TextView tv_ningshi_pass;  //固视不对称
    private TextView tv_tongkong_pass; //瞳孔大小不等
    ImageView img,img_photo;

    private TextView tv_od_ds;
    private TextView tv_od_dc;
    private TextView tv_od_axis;
    private TextView tv_od_ds2;
    private TextView tv_od_dc2;
    private TextView tv_od_axis2;
    private TextView tv_od_pupil;
    private TextView tv_od_gazeh;
    private TextView tv_od_gazev;

    private TextView tv_os_ds;
    private TextView tv_os_dc;
    private TextView tv_os_axis;
    private TextView tv_os_ds2;
    private TextView tv_os_dc2;
    private TextView tv_os_axis2;
    private TextView tv_os_pupil;
    private TextView tv_os_gazeh;
    private TextView tv_os_gazev;

    private TextView tv_odse;
    private TextView tv_osse;

    private TextView tv_pd;
    private TextView tv_od_ct;
    private TextView tv_os_ct;
    /**
     * Collects the label of each check that isUnPass marks as failed; setDataValue swaps in a new
     * list before the checks run.
     */
    private List<String> unPass=new ArrayList<>();
    @Override
    protected int setView() {
        return R.layout.fragment_rstscreen_;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        PullToRefreshView pull= (PullToRefreshView) findView(view,R.id.pull_rstscrrenone);
        // Registers this fragment as the header-refresh listener, so a pull-down gesture on this
        // view is handled by the fragment.
        pull.setOnHeaderRefreshListener(this);
        unbindview=findView(view,R.id.fragment_rstscreen_one);
        tv_strabismus= (TextView) findView(view,R.id.tv_strabismus);
        tv_quguang_pass= (TextView) findView(view,R.id.tv_quguangdesc_pass);
        tv_as_pass= (TextView) findView(view,R.id.tv_astigmatism_pass);
        tv_far_pass= (TextView) findView(view,R.id.tv_farsightedness_pass);
        tv_short_pass= (TextView) findView(view,R.id.tv_shortsightednesh_pass);
        tv_ningshi_pass= (TextView) findView(view,R.id.tv_ningshidecr_pass);
        tv_tongkong_pass= (TextView) findView(view,R.id.tv_tongkong_pass);
        img= (ImageView) findView(view, R.id.img_rstscreenone);
        img_photo= (ImageView) findView(view, R.id.img_rstscreenone_photo);
        tv_od_ds= (TextView) findView(view,R.id.tv_rstscreen_od_ds);
        tv_od_dc= (TextView) findView(view,R.id.tv_rstscreen_od_dc);
        tv_od_axis= (TextView) findView(view,R.id.tv_rstscreen_od_axis);
        tv_od_ds2= (TextView) findView(view,R.id.tv_rstscreen_od_ds2);
        tv_od_dc2= (TextView) findView(view,R.id.tv_rstscreen_od_dc2);
        tv_od_axis2= (TextView) findView(view,R.id.tv_rstscreen_od_axis2);
        tv_od_pupil= (TextView) findView(view,R.id.tv_rstscreen_od_pupil);
        tv_od_gazeh= (TextView) findView(view,R.id.tv_rstscreen_od_gazeh);
        tv_od_gazev= (TextView) findView(view,R.id.tv_rstscreen_od_gazev);

        tv_os_ds= (TextView) findView(view,R.id.tv_rstscreen_os_ds);
        tv_os_dc= (TextView) findView(view,R.id.tv_rstscreen_os_dc);
        tv_os_axis= (TextView) findView(view,R.id.tv_rstscreen_os_axis);
        tv_os_ds2= (TextView) findView(view,R.id.tv_rstscreen_os_ds2);
        tv_os_dc2= (TextView) findView(view,R.id.tv_rstscreen_os_dc2);
        tv_os_axis2= (TextView) findView(view,R.id.tv_rstscreen_os_axis2);
        tv_os_pupil= (TextView) findView(view,R.id.tv_rstscreen_os_pupil);
        tv_os_gazeh= (TextView) findView(view,R.id.tv_rstscreen_os_gazeh);
        tv_os_gazev= (TextView) findView(view,R.id.tv_rstscreen_os_gazev);

        tv_odse= (TextView) findView(view,R.id.odse);
        tv_osse= (TextView) findView(view,R.id.osse);

        tv_pd= (TextView) findView(view,R.id.tv_rstscreen_pd);
        tv_od_ct= (TextView) findView(view,R.id.tv_rstscreen_od_ct);
        tv_os_ct= (TextView) findView(view,R.id.tv_rstscreen_os_ct);

        tv_title.setText(pare.readscreenName());

        circleView1= (MyCircleView) findView(view,R.id.myview1);
        circleView2= (MyCircleView) findView(view, R.id.myview2);
        // Each circle gets half the screen width less 80 px, and its two radii come from that
        // width less 100 px; for example a 1080 px screen gives width 460, R1 = (460-100)/4 = 90
        // and R2 = (460-100)/2 = 180.
        int width=MainActivity.windowWidth/2-80;
        circleView1.setWidth(width);
        circleView1.setR1((width-100)/4);
        circleView1.setR2((width-100)/2);
        // (30, 30) is the point each circle starts with; setDataValue puts the point back to it
        // whenever a gaze value is missing or fails to parse.
        circleView1.setPointx(30);
        circleView1.setPointy(30);
        circleView1.invalidate();

        circleView2.setWidth(width);
        circleView2.setR1((width-100)/4);
        circleView2.setR2((width-100)/2);
        circleView2.setPointx(30);
        circleView2.setPointy(30);
        circleView2.invalidate();
    }

    @Override
    protected void refresh() {
        super.refresh();
        // A null or empty IndexId sends no request, so the views keep whatever they showed before.
        if (IndexId!=null&&!"".equals(IndexId))
        {
            String url= UrlUtils.DeviceResultGetByIndexIdUrl(getActivity(), IndexId, Consts.DeviceNo_RstScreen);
            myHttpUtils.post(ScreeningInstrumentDto.class,url,Consts.DeviceNo_RstScreen);
        }
    }
    /**
     * Fills every view from one result and does nothing when data is null. The right eye is filled
     * first, then the left eye, then the shared values, the circle points, the pass/fail labels
     * and the photo.
     */
    private void setDataValue(ScreeningInstrumentDto data)
    {
        if (data!=null)
        {
            if (data.getClinicDate()!=null)
            {
                tv_day_check.setText(data.getClinicDate());
            }else
            {
                // A null clinic date is shown as "no record" rather than left blank.
                tv_day_check.setText("无记录");
            }
            setTextValueAddTwo(tv_od_dc,data.getRDC1());
            setTextValueAddTwo(tv_od_ds,data.getRDS1());
            setTextValueAddTwo(tv_od_dc2,data.getRDC2());
            setTextValueAddTwo(tv_od_ds2,data.getRDS2());
            // The "".equals test is false for null, so the null check that follows still catches a
            // null axis; a value such as "90" is shown as "90°", and a null or empty one clears
            // the view.
            if (!"".equals(data.getRAxis1())&&data.getRAxis1()!=null)
            {
                tv_od_axis.setText(data.getRAxis1()+"°");
            }else
            {
                tv_od_axis.setText("");
            }
            if (!"".equals(data.getRAxis2())&&data.getRAxis2()!=null)
            {
                tv_od_axis2.setText(data.getRAxis2()+"°");
            }else
            {
                tv_od_axis2.setText("");
            }
            // Horizontal gaze is parsed as an int: "5" shows "←5", "-3" has its leading minus
            // stripped and shows "→3", and "0" shows "0". Text that is not an integer, such as
            // "2.5", throws inside parseInt and clears the view.
            String odGazeH=data.getRGazeH();
            if (!"".equals(odGazeH)&&odGazeH!=null)
            {
                try {
                    int odh = Integer.parseInt(odGazeH);
                    if (odh > 0) {
                        tv_od_gazeh.setText("←" + odh);
                    } else if (odh < 0) {
                        String s = odGazeH.replaceFirst("^-", "");
                        tv_od_gazeh.setText("→" + s);
                    } else {
                        tv_od_gazeh.setText("0");
                    }
                }catch (Exception e)
                {
                    tv_od_gazeh.setText("");
                }
            }else
            {
                tv_od_gazeh.setText("");
            }
            // Vertical gaze uses the same steps with different arrows: a positive value such as
            // "4" shows "↓4", and "-4" shows "↑4".
            String odGazeV=data.getRGazeV();
            if (!"".equals(odGazeV)&&odGazeV!=null)
            {
                try {
                    int odv = Integer.parseInt(odGazeV);
                    if (odv > 0) {
                        tv_od_gazev.setText("↓" + odv);
                    } else if (odv < 0) {
                        String s = odGazeV.replaceFirst("^-", "");
                        tv_od_gazev.setText("↑" + s);
                    } else {
                        tv_od_gazev.setText("0");
                    }
                }catch (Exception e)
                {
                    tv_od_gazev.setText("");
                }
            }else
            {
                tv_od_gazev.setText("");
            }
            setTextValueOne(tv_od_pupil,data.getRPupil());

            // The left eye is filled with the same steps and arrow rules as the right eye above.
            setTextValueAddTwo(tv_os_dc,data.getLDC1());
            setTextValueAddTwo(tv_os_ds,data.getLDS1());
            setTextValueAddTwo(tv_os_dc2,data.getLDC2());
            setTextValueAddTwo(tv_os_ds2,data.getLDS2());
            if (!"".equals(data.getLAxis1())&&data.getLAxis1()!=null)
            {
                tv_os_axis.setText(data.getLAxis1()+"°");
            }else
            {
                tv_os_axis.setText("");
            }
            if (!"".equals(data.getLAxis2())&&data.getLAxis2()!=null)
            {
                tv_os_axis2.setText(data.getLAxis2()+"°");
            }else
            {
                tv_os_axis2.setText("");
            }
            String osGazeH=data.getLGazeH();
            if (!"".equals(osGazeH)&&osGazeH!=null)
            {
                try {
                    int osh = Integer.parseInt(osGazeH);
                    if (osh > 0) {
                        tv_os_gazeh.setText("←" + osh);
                    } else if (osh < 0) {
                        String s = osGazeH.replaceFirst("^-", "");
                        tv_os_gazeh.setText("→" + s);
                    } else {
                        tv_os_gazeh.setText("0");
                    }
                }catch (Exception e)
                {
                    tv_os_gazeh.setText("");
                }
            }else
            {
                tv_os_gazeh.setText("");
            }
            String osGazeV=data.getLGazeV();
            if (!"".equals(osGazeV)&&osGazeV!=null)
            {
                try {
                    int osv = Integer.parseInt(osGazeV);
                    if (osv > 0) {
                        tv_os_gazev.setText("↓" + osv);
                    } else if (osv < 0) {
                        String s = osGazeV.replaceFirst("^-", "");
                        tv_os_gazev.setText("↑" + s);
                    } else {
                        tv_os_gazev.setText("0");
                    }
                }catch (Exception e)
                {
                    tv_os_gazev.setText("");
                }
            }else
            {
                tv_os_gazev.setText("");
            }

            setTextValueOne(tv_os_pupil,data.getLPupil());
            setTextValueAddTwo(tv_odse,data.getRSE1());
            setTextValueAddTwo(tv_osse,data.getLSE1());
            setTextValue(tv_od_ct,data.getRmmHg());
            setTextValue(tv_os_ct,data.getLmmHg());
            setTextValueOne(tv_pd,data.getPD());

            // The point is set only when both right-eye gaze values are present. They are parsed
            // as doubles here, so "2.5" is plotted even though the text view above shows it blank.
            // Any missing or unparsable value puts the point back to (30, 30).
            if (!"".equals(data.getRGazeH())&&data.getRGazeH()!=null&&!"".equals(data.getRGazeV())&&data.getRGazeV()!=null)
            {
                try {
                    circleView1.setPointx(Double.parseDouble(data.getRGazeH()));
                    circleView1.setPointy(Double.parseDouble(data.getRGazeV()));
                    circleView1.invalidate();
                }catch (Exception e)
                {
                    circleView1.setPointx(30);
                    circleView1.setPointy(30);
                    circleView1.invalidate();
                }
            }else
            {
                circleView1.setPointx(30);
                circleView1.setPointy(30);
                circleView1.invalidate();
            }
            // The left-eye circle follows the same rule, using LGazeH and LGazeV.
            if (!"".equals(data.getLGazeH())&&data.getLGazeH()!=null&&!"".equals(data.getLGazeV())&&data.getLGazeV()!=null)
            {
                try {
                    circleView2.setPointx(Double.parseDouble(data.getLGazeH()));
                    circleView2.setPointy(Double.parseDouble(data.getLGazeV()));
                    circleView2.invalidate();
                }catch (Exception e)
                {
                    circleView2.setPointx(30);
                    circleView2.setPointy(30);
                    circleView2.invalidate();
                }
            }else
            {
                circleView2.setPointx(30);
                circleView2.setPointy(30);
                circleView2.invalidate();
            }
            // A new list is created before the checks, so labels from an earlier result are not
            // kept.
            unPass=new ArrayList<>();
            // For each per-eye condition both eyes are passed, so a "0" in either eye fails the
            // whole row.
            isUnPass(data.getRShortsight(),data.getLShortsight(),tv_short_pass,"近视");
            isUnPass(data.getRStrabism(),data.getLStrabism(),tv_strabismus,"斜视");
            isUnPass(data.getRLongsight(),data.getLLongsight(),tv_far_pass,"远视");
            isUnPass(data.getRAstigmatism(),data.getLAstigmatism(),tv_as_pass,"散光");

            // The same value is passed for both arguments here, so the row's result follows that
            // single value.
            isUnPass(data.getAnisocoria(),data.getAnisocoria(),tv_tongkong_pass,"瞳孔大小不等");

            isUnPass(data.getAnisometropia(),data.getAnisometropia(),tv_quguang_pass,"屈光参差");
            isUnPass(data.getFixation(),data.getFixation(),tv_ningshi_pass,"固视不对称");


            // The image URL is the base URL with the image path appended. Any exception thrown
            // while starting the load is printed, and the views filled above stay as they are.
            try {
                Glide.with(getActivity()).load(UrlUtils.getBaseUrl(getActivity())+data.getImagePath()).into(img);
            }catch (Exception e)
            {
                e.printStackTrace();
            }

        }
    }
    /**
     * A "0" from either eye shows "不通过" (fail) in red and adds the label to unPass. Otherwise a
     * "1" from either eye shows "通过" (pass) in black. Any other value, null included, gives blank
     * black text. For example, OD "1" and OS "0" is a fail, because the "0" test runs first.
     */
    private void isUnPass(String shortsightOD,String shortsightOS,TextView tvResult,String label){
        if ("0".equals(shortsightOD)||"0".equals(shortsightOS))
        {
            tvResult.setText("不通过");
            tvResult.setTextColor(Color.RED);
            unPass.add(label);
        }else if ("1".equals(shortsightOD)||"1".equals(shortsightOS))
        {
            tvResult.setText("通过");
            tvResult.setTextColor(Color.BLACK);
        }else
        {
            tvResult.setText("");
            tvResult.setTextColor(Color.BLACK);
        }
    }

    /**
     * The instanceof check lets only a ScreeningInstrumentDto reach setDataValue; any other object
     * is ignored here after the base handling.
     */
    @Override
    public void onModelSuccess(Object classOfT, Call call, Response response, String DeviceType) {
        super.onModelSuccess(classOfT, call, response, DeviceType);
        if (classOfT instanceof ScreeningInstrumentDto)
        {
            ScreeningInstrumentDto value= (ScreeningInstrumentDto) classOfT;
            setDataValue(value);
        }

    }

}
