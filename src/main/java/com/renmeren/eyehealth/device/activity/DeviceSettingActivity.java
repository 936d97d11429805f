/*
 * Lets the user edit the server address and port that the app keeps in a properties file. On
 * creation it loads the file found at the app path joined with the ftp name. It then reads the url
 * and port keys chosen by envType, and fills the four address fields only when the stored address
 * splits into exactly four dot-separated parts. Saving requires all five fields to be non-empty.
 * It rebuilds the dotted address, derives a hxname tag from it, writes address, port and tag into
 * the properties and into SharePare, saves the file to the same path and finishes with result code
 * 111.
 */
package com.renmeren.eyehealth.device.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renmeren.eyehealth.MyApplication;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.patient.utils.Tools;

import java.io.File;
import java.util.Properties;

public class DeviceSettingActivity extends Activity {
    /**
     * Kept only to resolve the config file path from the app path and the ftp name.
     */
    private MyApplication application;
    /**
     * Loaded once in onCreate and changed in place by the save listener, then written back whole,
     * so keys this screen never touches are carried over into the saved file.
     */
    private Properties pro;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_activity_setip);
        application = (MyApplication) getApplication();
        // Final so the save listener can reuse it: the file is read from this path here and
        // overwritten at the same path on save.
        final String path = application.getAppPath() + File.separator + application.getFtpName();
        pro = Tools.loadConfig(this, path);
        final EditText ed_ip1 = (EditText) findViewById(R.id.ip1);
        final EditText ed_ip2 = (EditText) findViewById(R.id.ip2);
        final EditText ed_ip3 = (EditText) findViewById(R.id.ip3);
        final EditText ed_ip4 = (EditText) findViewById(R.id.ip4);
        final EditText ed_port = (EditText) findViewById(R.id.port);
        final SharePare pare = new SharePare(this);
        // envType is fixed at 2, so of the chain below only the sw branch runs and reads swurl and
        // swport; each other branch pairs its own prefix with matching url and port keys.
        int envType=2;
        // Both start empty for the case where no branch matches; getProperty can still replace
        // them with null when a key is absent from the file.
        String deviceUrl="";
        String devicePort="";
        if (envType == 1) {
            deviceUrl = pro.getProperty("csurl");
            devicePort = pro.getProperty("csport");
        } else if (envType == 2) {
            deviceUrl = pro.getProperty("swurl");
            devicePort = pro.getProperty("swport");
        } else if (envType == 3) {
            deviceUrl = pro.getProperty("tjeyeurl");
            devicePort = pro.getProperty("tjeyeport");
        } else if (envType == 4) {
            deviceUrl = pro.getProperty("djurl");
            devicePort = pro.getProperty("djport");
        } else if (envType == 5) {
            deviceUrl = pro.getProperty("szeyeurl");
            devicePort = pro.getProperty("szeyeport");
        } else if (envType == 6) {
            deviceUrl = pro.getProperty("hxeyeurl");
            devicePort = pro.getProperty("hxeyeport");
        } else if (envType == 7) {
            deviceUrl = pro.getProperty("wheyeurl");
            devicePort = pro.getProperty("wheyeport");
        } else if (envType == 8) {
            deviceUrl = pro.getProperty("commoneyeurl");
            devicePort = pro.getProperty("commoneyeport");
        } else if (envType == 9) {
            deviceUrl = pro.getProperty("bjeyeurl");
            devicePort = pro.getProperty("bjeyeport");
        } else if (envType == 10) {
            deviceUrl = pro.getProperty("klseyeurl");
            devicePort = pro.getProperty("klseyeport");
        }
        // A null url from a missing key fails the second test, so split is never called on null;
        // an empty url is skipped as well.
        if (!"".equals(deviceUrl)&&deviceUrl!=null){
            // The dot must be escaped because split takes a regex and a bare dot matches any
            // character. An address of the form a.b.c.d gives four parts, one per field; any other
            // part count leaves all four fields blank.
            String[] split = deviceUrl.split("\\.");
            System.out.println(split.length+"-------");
            if (split.length==4){
                ed_ip1.setText(split[0]);
                ed_ip2.setText(split[1]);
                ed_ip3.setText(split[2]);
                ed_ip4.setText(split[3]);
            }
        }

        // The port is shown even when the address could not be split into the four fields.
        ed_port.setText(devicePort);


        ImageView img_back = (ImageView) findViewById(R.id.img_set_back);
        img_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        TextView tv_save = (TextView) findViewById(R.id.tv_set_save);
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The fields are read raw, with no trimming or numeric range check, so any
                // non-empty text is accepted.
                String ip1 = ed_ip1.getText().toString();
                String ip2 = ed_ip2.getText().toString();
                String ip3 = ed_ip3.getText().toString();
                String ip4 = ed_ip4.getText().toString();
                String port = ed_port.getText().toString();
                // All five fields must be non-empty; otherwise only a toast is shown and nothing
                // is written.
                if (!"".equals(ip1) && !"".equals(ip2) && !"".equals(ip3) && !"".equals(ip4) && !"".equals(port)) {
                    final String ip = ip1 + "." + ip2 + "." + ip3 + "." + ip4;
                    System.out.println("修改之后的ip：" + ip);
                    String str="";
                    // The tag str is chosen from the joined address: three fixed addresses map to
                    // cs, sw and tjeye, and every other address falls back to dj. The tag is
                    // written to SharePare at once and stored again below under the hxname key.
                    if (ip.equals("192.168.0.226")) {
                        System.out.println("测试版");
                        pare.writeHxname("cs");
                        str="cs";
                    } else if(ip.equals("203.0.113.10")) {
                        System.out.println("索维版:sw");
                        pare.writeHxname("sw");
                        str="sw";
                    }else if (ip.equals("203.0.113.20")){
                        System.out.println("眼科医院版");
                        pare.writeHxname("tjeye");
                        str="tjeye";
                    }else {
                        System.out.println("单机版");
                        pare.writeHxname("dj");
                        str="dj";
                    }

                    // Redeclared with the same fixed value 2, so the save writes the same sw keys
                    // that onCreate read, keeping load and save on one key set.
                    int envType=2;
                    if (envType == 1) {
                        pro.setProperty("csurl", ip);
                        pro.setProperty("csport", port);
                        pro.setProperty("cshxname", str);
                    } else if (envType == 2) {
                        pro.setProperty("swurl", ip);
                        pro.setProperty("swport", port);
                        pro.setProperty("swhxname", str);
                    } else if (envType == 3) {
                        pro.setProperty("tjeyeurl", ip);
                        pro.setProperty("tjeyeport", port);
                        pro.setProperty("tjeyehxname", str);
                    }else if (envType == 4) {
                        pro.setProperty("djurl", ip);
                        pro.setProperty("djport", port);
                        pro.setProperty("djhxname", str);
                    }else if (envType == 5) {
                        pro.setProperty("szeyeurl", ip);
                        pro.setProperty("szeyeport", port);
                        pro.setProperty("szeyehxname", str);
                    }else if (envType == 6) {
                        pro.setProperty("hxeyeurl", ip);
                        pro.setProperty("hxeyeport", port);
                        pro.setProperty("hxeyehxname", str);
                    }else if (envType == 7) {
                        pro.setProperty("wheyeurl", ip);
                        pro.setProperty("wheyeport", port);
                        pro.setProperty("wheyehxname", str);
                    }else if (envType == 8) {
                        pro.setProperty("commoneyeurl", ip);
                        pro.setProperty("commoneyeport", port);
                        pro.setProperty("commoneyehxname", str);
                    }else if (envType == 9) {
                        pro.setProperty("bjeyeurl", ip);
                        pro.setProperty("bjeyeport", port);
                        pro.setProperty("bjeyehxname", str);
                    }else if (envType == 10) {
                        pro.setProperty("klseyeurl", ip);
                        pro.setProperty("klseyeport", port);
                        pro.setProperty("klseyehxname", str);
                    }
                    //write to sharepre
                    pare.writeUrl(ip);
                    pare.writeUrlPort(port);
                    // Runs after all setProperty calls so the whole property set, new values
                    // included, replaces the file at path; address and port were also copied into
                    // SharePare just above.
                    Tools.saveConfig(DeviceSettingActivity.this, path,pro);
                    Intent it = new Intent();
                    // Result code 111 is set only on this save path; leaving through the back
                    // image finishes with no result set.
                    DeviceSettingActivity.this.setResult(111, it);
                    finish();
                } else {
                    Toast.makeText(DeviceSettingActivity.this, "请填写完整", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
