package com.renmeren.eyehealth;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import eyeserver.EyeServer;

/** A fresh server replacement (at the port config.properties names) and a fresh app for each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    protected EyeServer server;
    protected File publicDir;
    /** The seeded patient's id (stubs/server/eyeserver/data.json). */
    protected static final String PATIENT_ID = "6f9619ff-8b86-4d11-b42d-00c04fc964ff";
    /** The server's port, as config.properties names it. */
    protected String port;
    protected AppRunner app = new AppRunner();

    @Before
    public void startServer() throws Exception {
        publicDir = tmp.newFolder("public");
        new File(publicDir, "Android").mkdirs();
        writePublic("Android/EyeHealth.xml", "<update><versionCode>1</versionCode><remotePath>/Android/EyeHealth.apk</remotePath></update>");
        java.util.Properties config = new java.util.Properties();
        config.load(new java.io.FileInputStream("src/main/assets/config.properties"));
        port = config.getProperty("swport");
        server = new EyeServer().start(Integer.parseInt(port), new File("stubs/server/eyeserver"), publicDir);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** From the start: role choice, "从机端", the seeded station account; returns the instrument grid. */
    protected android.app.Activity loginStation() {
        app.start();
        app.clickText("从机端");
        ((android.widget.EditText) view(R.id.ed_device_name)).setText("13800000001");
        ((android.widget.EditText) view(R.id.ed_device_pass)).setText("123456");
        return app.click(view(R.id.btn_device_login));
    }

    /** The station's plainest way to a patient: scan button, 搜索, the seeded patient 张三 (result 102). */
    protected void choosePatient(int scanId) {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication())
                .grantPermissions(android.Manifest.permission.CAMERA);
        app.click(view(scanId));
        app.click(view(R.id.tv_capture_search));
        ((android.widget.EditText) view(R.id.filter_edit)).setText("张三");
        app.click(view(R.id.btn_serch));
        android.widget.ListView list = view(R.id.lv_doctort_mypatientlist);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        app.settle();
    }

    protected void writePublic(String name, String text) throws Exception {
        java.nio.file.Files.write(new File(publicDir, name).toPath(), text.getBytes("UTF-8"));
    }

    @SuppressWarnings("unchecked")
    protected <T extends android.view.View> T view(int id) {
        return (T) app.top().findViewById(id);
    }
}
