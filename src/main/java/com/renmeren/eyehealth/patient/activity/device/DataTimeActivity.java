/*
 * Lists the clinic dates of a patient's device results and returns the chosen record's index id to
 * the caller. onCreate reads patientId and deviceType from the intent, wires the back and reset
 * views, and calls GetDateTime to post the request. onSuccess fills two lists position by
 * position, with dates for display and index ids for the result. Tapping a row returns its index
 * id with result code 1. Any failure hides the list and shows the reset view, which repeats the
 * request.
 */
package com.renmeren.eyehealth.patient.activity.device;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.JsonUitl;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceHttpUtilsGetJson;
import com.renmeren.eyehealth.commonUtils.netutil.DeviceInterfaceJson;
import com.renmeren.eyehealth.patient.adapter.DataTiemtAdapter;
import com.renmeren.eyehealth.patient.bean.devicedto.BaseDeviceDto;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONArray;

public class DataTimeActivity extends Activity implements DeviceInterfaceJson {

   private ListView lv;
    DataTiemtAdapter adapter;
    private TextView tv_reset;

    private SharePare pare;
    private DeviceHttpUtilsGetJson deviceHttpUtilsGetJson;

    /**
     * Parallel lists: position i of list and of index always come from the same record, which is
     * what onItemClick relies on.
     */
    private List<String> list = new ArrayList<String>();
    private List<String> index = new ArrayList<String>();


    //保存用户id
    private String PatitentId = "";

    private String DeviceType = "";

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datatime);
        pare=new SharePare(this);
        deviceHttpUtilsGetJson = new DeviceHttpUtilsGetJson(this,this);

        // If reading the extras throws, the patient id falls back to the stored one and deviceType
        // stays empty.
        try {
            PatitentId = getIntent().getStringExtra("patientId");
            DeviceType = getIntent().getStringExtra("deviceType");
        } catch (Exception e) {
            e.printStackTrace();

            if (pare == null){
                pare = new SharePare(this);
            }
            PatitentId = pare.readPatientId();

        }

        lv = (ListView)findViewById(R.id.lv_corneal_datatime);
        ImageView img_back = (ImageView)findViewById(R.id.img_corneal_datatime_back);
        TextView tv_back = (TextView)findViewById(R.id.tv_corneal_datatime_back);
        tv_reset = (TextView)findViewById(R.id.tv_corneal_datatime_reset);

        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });




        // The list starts empty until the first reply arrives.
        adapter = new DataTiemtAdapter(list,DataTimeActivity.this);
        lv.setAdapter(adapter);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                Intent it = new Intent();
                // The result code is 1 rather than RESULT_OK, so callers must test for 1; the
                // tapped position maps straight into index.
                it.putExtra("index",index.get(i).toString());
                setResult(1,it);
                finish();

            }
        });

        tv_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 重新请求联网获取日期

                GetDateTime();

            }
        });

        // The first load uses the same path as the reset view.
        GetDateTime();

    }

    //请求联网获取日期
    private void GetDateTime() {
        try {
            // If building the URL or posting throws, the reset view is shown at once, because
            // neither callback will run.
            String baseurl = UrlUtils.DeviceJudgeResultGetByPatientIdUrl(this, PatitentId,DeviceType);
            deviceHttpUtilsGetJson.postjson(baseurl);
        } catch (Exception e) {
            e.printStackTrace();
            lv.setVisibility(View.GONE);
            tv_reset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSuccess(Object classOfT, Call call, Response response) {

        try {
            // A reply that is not a JSONArray leaves the views unchanged.
            if (classOfT instanceof JSONArray) {

                JSONArray array = (JSONArray) classOfT;
                if (array != null && array.length()>0) {

                    List<BaseDeviceDto> data = JsonUitl.stringToList(array.toString(),BaseDeviceDto.class);

                    tv_reset.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);

                    //先清空数据
                    list = new ArrayList<String>();
                    // New lists are made rather than reused, so a new adapter must be set below
                    // for the ListView to see them.
                    list.clear();
                    index = new ArrayList<String>();

                    if (data !=null){

                        for (int i = 0; i < data.size(); i++) {
                            list.add(data.get(i).getClinicDate());
                            index.add(data.get(i).getIndexId());
                        }
                        // Rebuilt because list now refers to a new object that the old adapter
                        // does not hold.
                        adapter = new DataTiemtAdapter(list,DataTimeActivity.this);
                        lv.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        //listview 重新加载数据
                    }


                }else{
                    // An empty array is handled like a failure: the list is hidden and the reset
                    // view is offered.
                    lv.setVisibility(View.GONE);
                    tv_reset.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            lv.setVisibility(View.GONE);
            tv_reset.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(Object classOfT, String msg) {
        // Any request error shows the reset view so the user can try again.
        lv.setVisibility(View.GONE);
        tv_reset.setVisibility(View.VISIBLE);
    }
}
