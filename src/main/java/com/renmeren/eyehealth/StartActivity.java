/*
 * Runs a splash screen that prepares configuration and then either offers an update or routes to a
 * login screen. onCreate copies a properties file from assets into the app path and loads the
 * server url, port and hxname from it into SharePare. It then disconnects BLE and runs the timer
 * task once, which posts LOGINOVER after 100 ms. The handler then calls isUpdate and getXml, which
 * download EyeHealth.xml and compare its versionCode with the installed one. A higher server code
 * opens the upgrade dialog, and every other outcome calls toActivity, which picks the next screen
 * from the stored flag.
 */
package com.renmeren.eyehealth;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.widget.LinearLayout;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.request.GetRequest;
import com.renmeren.eyehealth.Service.DownloadService;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.commonUtils.UrlUtils;
import com.renmeren.eyehealth.device.activity.DeviceLoginActivity;
import com.renmeren.eyehealth.doctor.activity.DoctorLoginActivity;
import com.renmeren.eyehealth.patient.activity.LoginActivity;
import com.renmeren.eyehealth.patient.utils.Tools;
import com.renmeren.eyehealth.patient.view.CustomDialog;
import com.vise.baseble.ViseBle;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Response;

import org.xmlpull.v1.XmlPullParser;

public class StartActivity extends AppCompatActivity {
    /**
     * The only message code the handler acts on.
     */
    private static final int LOGINOVER = 0;
    /**
     * Delay in milliseconds before the update check starts.
     */
    private static final long WAIT_PERIOD = 100;
    private SharedPreferences preference;
    private SharePare pare;
    /**
     * Set from remotePath only when the server version is higher, and read by toUpdate when the
     * user confirms the upgrade.
     */
    private String remote;

    /**
     * onCreate calls run() directly instead of scheduling the task on a Timer, so it runs on the
     * main thread and only posts the delayed message.
     */
    TimerTask time = new TimerTask() {
        @Override
        public void run() {
            Log.i("", Thread.currentThread().getName());
            handler.sendMessageDelayed(handler.obtainMessage(LOGINOVER), WAIT_PERIOD);
        }
    };

    /**
     * Created by a field initializer during construction, so it is bound to the main thread's
     * looper and isUpdate runs on the UI thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == LOGINOVER) {
                isUpdate();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        LinearLayout ll_bg = (LinearLayout) findViewById(R.id.ll_bg);

        // type is fixed at 2, so the final else always applies the default start image. Values 6
        // to 10 would keep the layout background, and 5 would choose the other image.
        int type = 2;
        if (type == 6) {//保持布局默认背景
        } else if (type == 7) {

        } else if (type == 8) {
        } else if (type == 9) {
        } else if (type == 10) {
        } else if (type == 5) {
            ll_bg.setBackgroundResource(R.mipmap.sheye_start_bg);
        } else {
            ll_bg.setBackgroundResource(R.mipmap.renmeren_start_bg);
        }


        //为了修改读取地址
        pare = new SharePare(this);

        // This preferences file holds "record", the version code recorded at the last
        // configuration refresh.
        preference = StartActivity.this.getSharedPreferences(
                MyApplication.getInstances().getShareTag(), MODE_PRIVATE);
        //获取路径
        try {
            // getExternalFilesDir returns null when storage is unavailable. The resulting
            // exception is caught and logged, and the app path keeps its previous value.
            MyApplication.getInstances().setAppPath(StartActivity.this.getApplicationContext().getExternalFilesDir(null).getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // initProperties must run first because it places the config file that setConfigInfo
        // reads.
        initProperties();
        setConfigInfo();
        //app强制回到未连接状态
        ViseBle.getInstance().disconnect();
        ViseBle.getInstance().clear();
        // The update check is started only after configuration is loaded, because getXml builds
        // its URL from the stored base address.
        time.run();
    }


    public void isUpdate() {
        // Makes sure a Download folder exists under the app path before the check runs.
        Tools.createPath(MyApplication.getInstances().getAppPath() + "/Download", null);
        getXml();
    }

    public void initProperties() {
        //使配置生效
        int number = preference.getInt("record", -1);


        int code = Tools.getVersionCode(this);

        String filepath = MyApplication.getInstances().getAppPath();
        String ftpname = MyApplication.getInstances().getFtpName();
        if (number != -1) {
            // For example, with 5 stored and 6 installed, the copied config file is deleted and 6
            // is stored. With 6 stored and 6 installed, nothing changes.
            if (code > number) {
                //如果版本号大于之前的版本号就升级新配置
                new File(filepath + File.separator
                        + ftpname).delete();

                SharedPreferences.Editor edit = preference.edit();
                // Each edit is applied separately; the key ends up holding the current version
                // code.
                edit.remove("record").apply();
                edit.putInt("record", code).apply();
            }
        } else {

            SharedPreferences.Editor edit = preference.edit();
            edit.remove("record").apply();
            edit.putInt("record", code).apply();
        }
        // Called on every start, whichever branch ran above, with the file name used both as the
        // asset and as the target.
        Tools.copyAssetsFile(StartActivity.this.getApplicationContext(),
                ftpname, filepath, ftpname);

    }

    //读取本地配置文件
    public void setConfigInfo() {
        String filePath = MyApplication.getInstances().getAppPath() + File.separator + MyApplication.getInstances().getFtpName();
        Properties pro;


        pro = Tools.loadConfig(StartActivity.this.getApplicationContext(), filePath);
        // envType is fixed at 2, so only the sw* keys are written and the other branches never
        // run.
        int envType = 2;
        System.out.println(envType + "---------envType");
        if (envType == 1) {
            pare.writeUrl(pro.getProperty("csurl"));
            pare.writeUrlPort(pro.getProperty("csport"));
            pare.writeHxname(pro.getProperty("cshxname"));
        } else if (envType == 2) {
            pare.writeUrl(pro.getProperty("swurl"));
            pare.writeUrlPort(pro.getProperty("swport"));
            pare.writeHxname(pro.getProperty("swhxname"));
        } else if (envType == 3) {
            pare.writeUrl(pro.getProperty("tjeyeurl"));
            pare.writeUrlPort(pro.getProperty("tjeyeport"));
            pare.writeHxname(pro.getProperty("tjeyehxname"));
        } else if (envType == 4) {
            pare.writeUrl(pro.getProperty("djurl"));
            pare.writeUrlPort(pro.getProperty("djport"));
            pare.writeHxname(pro.getProperty("djhxname"));
        } else if (envType == 5) {
            pare.writeUrl(pro.getProperty("szeyeurl"));
            pare.writeUrlPort(pro.getProperty("szeyeport"));
            pare.writeHxname(pro.getProperty("szeyehxname"));
        } else if (envType == 6) {
            pare.writeUrl(pro.getProperty("hxeyeurl"));
            pare.writeUrlPort(pro.getProperty("hxeyeport"));
            pare.writeHxname(pro.getProperty("hxeyehxname"));
        } else if (envType == 7) {
            pare.writeUrl(pro.getProperty("wheyeurl"));
            pare.writeUrlPort(pro.getProperty("wheyeport"));
            pare.writeHxname(pro.getProperty("wheyehxname"));
        } else if (envType == 8) {
            pare.writeUrl(pro.getProperty("commoneyeurl"));
            pare.writeUrlPort(pro.getProperty("commoneyeport"));
            pare.writeHxname(pro.getProperty("commoneyehxname"));
        } else if (envType == 9) {
            pare.writeUrl(pro.getProperty("bjeyeurl"));
            pare.writeUrlPort(pro.getProperty("bjeyeport"));
            pare.writeHxname(pro.getProperty("bjeyehxname"));
        } else if (envType == 10) {
            pare.writeUrl(pro.getProperty("klseyeurl"));
            pare.writeUrlPort(pro.getProperty("klseyeport"));
            pare.writeHxname(pro.getProperty("klseyehxname"));
        }

        //获取关键域名
        String getUrl = pare.readUrl();
        String getPort = pare.readUrlPort();
        String getHxname = pare.readHxname();
        System.out.println("url---" + getUrl + ":" + getPort + ":" + getHxname);
    }

    //启动下载服务下载新版本
    public void toUpdate() {
        String toUrl = UrlUtils.getBaseUrl(this);
        Intent it = new Intent(this, DownloadService.class);
        // The base URL and remote are joined with no separator added, so remote must carry any
        // leading slash it needs.
        it.putExtra("url", toUrl + remote);
        startService(it);
    }

    //获取服务器端配置xml文件
    private void getXml() {

        // Without a network the update check is skipped and navigation starts at once.
        if (!Tools.checkNetworkAvailable(this)) {
            toActivity();
        } else {
            try {
                String toUrl = UrlUtils.getBaseUrl(this);
                //不一样的环境修改对应的地址
                GetRequest request = OkGo.get(toUrl + "/Android" + "/" + "EyeHealth.xml");
                // The request is tagged with this activity and has a connect timeout of 10000 ms
                // (10 s).
                request.tag(this)
                        .connTimeOut(10000)
                        .execute(new FileCallback("EyeHealth.xml") {
                            @Override
                            public void onSuccess(File file, Call call, Response response) {
                                //获得的文件File file就是下载到本地的文件
                                if (file != null) {
                                    Log.e("0", "asd");
                                    try {
                                        Map<String, String> xmlInfo = readXml(file);

                                        if (xmlInfo != null) {
                                            // A missing versionCode counts as 0, so it never
                                            // triggers an upgrade. A non-numeric value throws, and
                                            // the catch below routes on.
                                            int serverCode = xmlInfo.get("versionCode") == null ? 0 : Integer.valueOf(xmlInfo.get("versionCode"));
                                            // 版本判断
                                            int devCode = Tools.getVersionCode(StartActivity.this);
                                            // For example, server 12 against installed 11 shows
                                            // the dialog, while 11 against 11 goes straight to the
                                            // next screen.
                                            if (serverCode > devCode) {
                                                remote = xmlInfo.get("remotePath");
                                                // Only this path does not navigate at once; both
                                                // dialog buttons call toActivity later.
                                                showDialog();
                                            } else {
                                                toActivity();
                                            }
                                        } else {
                                            toActivity();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        toActivity();
                                    }
                                } else {
                                    toActivity();
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                toActivity();
                            }

                            @Override
                            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {

                            }

                        });

            } catch (Exception e) {
                e.printStackTrace();
                toActivity();
            }
        }
    }

    public void toActivity() {
        // 判断是跳转到主界面还是登录界面

        int flag = pare.readFlag();
        System.out.println(flag + "-------");
        // envType is fixed at 2, so the flag-based routing in the else branch is the one that
        // runs.
        int envType = 2;
        //需要直接进入从机端登录的
        if (envType == 5 || envType == 6 || envType == 7 || envType == 8 || envType == 9) {
            pare.writeFlag(3);
            startActivity(new Intent(StartActivity.this, DeviceLoginActivity.class));
            StartActivity.this.finish();
        } else {
            if (flag == 1) {//跳转到患者登录界面
                // Three stored values are reset before the patient login opens.
                pare.writeGrageNum(0);
                pare.writeGrageNumGrade(-1);
                pare.writeGrageReport(0);
                startActivity(new Intent(StartActivity.this, LoginActivity.class));
                StartActivity.this.finish();
            } else if (flag == 2) {//跳转到医生登录界面
                startActivity(new Intent(StartActivity.this, DoctorLoginActivity.class));
                StartActivity.this.finish();
            } else if (flag == 3) {//跳转到从机端登录界面
                startActivity(new Intent(StartActivity.this, DeviceLoginActivity.class));
                StartActivity.this.finish();
            } else {
                startActivity(new Intent(StartActivity.this, SelectDoctorOrPatientActivity.class));
                StartActivity.this.finish();
            }
        }
    }

    /**
     * 提示用户是否升级
     */
    public void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(StartActivity.this);
        // Html.fromHtml(...).toString() drops the markup, so the network note appears as plain
        // text without the red colour. The "\n" becomes a space.
        String text = " 有新的版本,确定升级吗？<font color='#FF0000'><small>\n" + GetNetworkType() + "</small></font>";

        builder.setMessage(Html.fromHtml(text).toString());
        builder.setTitle("升级");
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The download service starts and navigation continues immediately, so the
                        // splash screen never waits for the download.
                        toUpdate();
                        toActivity();
                    }
                });
        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        toActivity();
                    }
                });
        builder.create().show();
    }

    /***
     * 该方法为解析XML文件。
     *
     * @param file
     * @return 版本号与下载路径，解析失败时为 null
     * @throws Exception
     */
    private static Map<String, String> readXml(File file) throws Exception {

        FileInputStream inputStream = new FileInputStream(file);
        // The finally block closes the stream whether parsing returns or throws.
        try {

        XmlPullParser xmlPullParser = android.util.Xml.newPullParser();
        xmlPullParser.setInput(inputStream, "UTF-8");
        int eventType = xmlPullParser.getEventType();
        // The map is created only on START_DOCUMENT, which the parser reports first, so it exists
        // before any tag is read.
        Map<String, String> map = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            try {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        map = new HashMap<String, String>();
                        break;
                    case XmlPullParser.START_TAG:
                        if (xmlPullParser.getName().equals("versionCode")) {
                            // nextText reads the element's text and moves to its end tag. A
                            // repeated tag overwrites the earlier value.
                            map.put("versionCode", xmlPullParser.nextText());
                        } else if (xmlPullParser.getName().equals("remotePath")) {
                            map.put("remotePath", xmlPullParser.nextText());
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;

                    default:
                        break;
                }
                eventType = xmlPullParser.next();
            } catch (Exception e) {
                // 解析出错时放弃结果
                e.printStackTrace();
                // Any parsing error discards everything read so far. The caller treats null as "no
                // update" and routes on.
                map = null;
                break;
            }
        }
        // A well-formed file without either tag yields an empty map, which the caller reads as
        // versionCode 0.
        return map;
        } finally {
            inputStream.close();
        }
    }

    //判断当前网络状况
    private String GetNetworkType() {
        String strNetworkType = "";
        ConnectivityManager manager = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        // Without a ConnectivityManager, the dialog reports that there is no network.
        if (manager == null) { // 未联网
            strNetworkType = "（当前没有网络）";
            return strNetworkType;
        }

        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        // Wi-Fi adds no note and mobile data adds a warning. Other network types, or no connected
        // network, also add nothing.
        if (networkInfo != null && networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) { // 连WIFI
                strNetworkType = "";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                strNetworkType = "（当前为2G/3G/4G网络）";
            }
        }
        return strNetworkType;
    }
}
