package com.renmeren.eyehealth.patient.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.ResponseResult;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetModel;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceList;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceModel;
import com.renmeren.eyehealth.doctor.activity.DiagonseActivityByDoctor;
import com.renmeren.eyehealth.patient.bean.OrderMatchInfor;
import com.renmeren.eyehealth.patient.bean.PatientInfo;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.PullToRefreshView;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class ReportAllResultFragment extends Fragment implements PullToRefreshView.OnHeaderRefreshListener,
		DeviceInterfaceList, DeviceInterfaceModel {

	private String PatientId;
	private String DoctorId;
	private String baseurl = "";
	private SharePare pare;
	private boolean isIntent=false;
    private DeviceHttpUtilsGetList myCommonHttpUtilsGetList;
    private DeviceHttpUtilsGetModel myCommonHttpUtilsGetModel;
	private TextView tv_diagonse;
	private LinearLayout ll_status;
	private TextView tv_status;
	String imgurl;
	private Date date;
	private void initWidgets() {
		pare=new SharePare(getActivity());
		baseurl=UrlUtils.DeviceNewResultGetByPatientIdUrl(getActivity(),PatientId);
		myCommonHttpUtilsGetModel=new DeviceHttpUtilsGetModel(getActivity(),this);
		myCommonHttpUtilsGetList=new DeviceHttpUtilsGetList(getActivity(),this);
		imgurl=UrlUtils.getBaseUrl(getActivity());
        date=new Date();
		if (!Tools.checkNetworkAvailable(getActivity())) {
			showNoNetWorkDlg();
			tv_status.setText("网络未连接，请连接网络，点击重试~");
			ll_status.setVisibility(View.VISIBLE);
		} else {
			ImageView img_back=(ImageView)getActivity().findViewById(R.id.img_report_back);
			if(isIntent){
				img_back.setVisibility(View.VISIBLE);
				tv_diagonse.setVisibility(View.VISIBLE);
			}else{
				img_back.setVisibility(View.GONE);
				tv_diagonse.setVisibility(View.GONE);
			}
			img_back.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					getActivity().finish();
				}
			});
			tv_diagonse.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent it=new Intent(getActivity(),DiagonseActivityByDoctor.class);
					it.putExtra("doctorId", DoctorId);
					it.putExtra("patientId", PatientId);
					startActivityForResult(it, 1);
				}
			});
			try {
                getSystemDate();
                String url= UrlUtils.PatientInfoGetByPatientIdUrl(getActivity(), PatientId);
                myCommonHttpUtilsGetModel.post(PatientInfo.class,url,"-1");
                String url1=UrlUtils.DeviceInfoGetList(getActivity());
                myCommonHttpUtilsGetList.postlist(OrderMatchInfor.class,url1,"0");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
    private void getSystemDate(){
        try {
            String url=UrlUtils.GetSystemDateTime(getActivity());
            OkGo.post(url).execute(new StringCallback() {
                @Override
                public void onSuccess(String s, Call call, Response response) {
                    try {
                        JSONObject json= ResponseResult.getResposeSuccessNoMsg(getActivity(),s);
                        if(json!=null){
                            String RetValue=json.getString("RetValue");
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            date=sdf.parse(RetValue);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
