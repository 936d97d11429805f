/*
 * Checks the patient app's result screens, where each section of the main page opens a judged
 * chart, a device chart or a single result, depending on the test type. Results are uploaded per
 * test type and date before the patient logs in. Charts are read through chartIn, xLabels and
 * drawn, and tap opens the result under a point. Judged charts must draw the normal-range lines
 * the server's thresholds give for the patient's age. A single result offers its earlier dates and
 * opens its images full screen.
 */
package com.renmeren.eyehealth.patient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.github.mikephil.charting.charts.LineChart;
import com.lzy.imagepicker.preview.PhotoActivity;
import com.lzy.imagepicker.preview.ThumbViewInfo;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.activity.device.DataTimeActivity;
import com.renmeren.eyehealth.patient.activity.device.DeviceChartActivity;
import com.renmeren.eyehealth.patient.activity.device.DeviceOneActivity;
import com.renmeren.eyehealth.patient.activity.device.JudleChartActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

/** From the latest-results tab to the three hosts, the charts, one result, its history and images. */
public class PatientChartsTest extends PatientTestBase {

    @Test
    public void judgedChartsDrawTheNormalRangeAndOpenTheTappedResult() throws Exception {
        registerAtStation();
        String day = daysAgo(20);
        // Six judged types share a date 20 days back. Pressure (type 9) also gets a result 40 days
        // back, so its chart has two points.
        upload(1, day, "{\"RAL\":\"24.1\",\"LAL\":\"24.3\"}");
        upload(4, day, "{\"RShortsight\":\"1\",\"LShortsight\":\"0\"}");
        upload(5, day, "{\"RVision\":\"60\",\"LVision\":\"54\"}");
        upload(7, day, "{\"RSPH\":\"-1.25\",\"LSPH\":\"-1.00\"}");
        upload(8, day, "{\"WeightData\":\"60\",\"HeightData\":\"170\",\"BMI\":\"20.76\"}");
        upload(9, daysAgo(40), "{\"RmmHg\":\"15\",\"LmmHg\":\"16\"}");
        upload(9, day, "{\"RmmHg\":\"11\",\"LmmHg\":\"12\"}");
        Activity main = loginPatient(PHONE, "123456");
        // section, then the range lines the chart must draw (from DeviceThresholdGetInfo, patient aged 36)
        Object[][] sections = {{R.id.ll_index_iol_layout, "1=26.0", "1=23.5"}, {R.id.ll_index_retscreen_layout},
                {R.id.ll_index_vision_layout, "1=58.0"}, {R.id.ll_index_computer_layout, "1=-0.5"},
                {R.id.ll_index_weight_layout, "1=24.0", "1=18.5"}, {R.id.ll_index_teno_layout, "1=21.0 2=21.0", "1=10.0 2=10.0"}};
        // Each entry holds the section's view id, then strings drawn(chart) must contain; the
        // retscreen entry has nothing to check beyond the date.
        for (Object[] s : sections) {
            assertTrue(app.click(main.findViewById((Integer) s[0])) instanceof JudleChartActivity);
            LineChart chart = chartIn(app.top().getWindow().getDecorView());
            // Only the first 10 characters, the date, appear as an x label.
            assertTrue(xLabels(chart).contains(day.substring(0, 10)));
            for (int i = 1; i < s.length; i++) {
                assertTrue(drawn(chart) + " lacks " + s[i], drawn(chart).contains(s[i]));
            }
            if (s[0].equals(R.id.ll_index_teno_layout)) {
                // x 1 is the older result, in the middle of the two-result chart
                assertTrue(tap(chart, chart.getWidth() / 2f, chart.getHeight() / 2f) instanceof DeviceOneActivity);
                // The tapped point is the older result, so its date and its pressure 15 appear,
                // shown with one decimal.
                assertTrue(app.screen(), app.screen().contains(daysAgo(40).substring(0, 10)) && app.screen().contains("  15.0\n"));
                // The first back leaves the single result and the loop's back then leaves the
                // chart.
                back();
            }
            back();
        }
    }

    @Test
    public void aChildsBmiIsJudgedAndItsChartsDrawTheRangesForItsAge() throws Exception {
        Calendar birth = Calendar.getInstance();
        // 16 years and 3 months back, so the age is 16 whatever today's date is.
        birth.add(Calendar.MONTH, -16 * 12 - 3);
        // The birth date goes inside the ID number, which gives the boy of 16 that the trailing
        // comment names.
        registerAtStation("110101" + new SimpleDateFormat("yyyyMMdd").format(birth.getTime()) + "1234"); // a boy of 16
        String day = daysAgo(5);
        upload(1, day, "{\"RAL\":\"24.1\",\"LAL\":\"24.3\"}");
        // No BMI is uploaded, so the app computes it: 68 / 1.70² = 68 / 2.89 ≈ 23.529.
        upload(8, day, "{\"WeightData\":\"68\",\"HeightData\":\"170\"}");
        upload(9, day, "{\"RmmHg\":\"15\",\"LmmHg\":\"16\"}");
        Activity main = loginPatient(PHONE, "123456");
        // BMI from weight and height, judged against the ranges for a boy of 16 (an adult's would say 正常)
        assertEquals("23.529 超重", ((TextView) view(R.id.tv_index_weightheight_bmi_new)).getText() + " "
                + ((TextView) view(R.id.tv_index_weightheight_result_new)).getText());
        // The range lines for this age differ from the adult ones of the test above, for example
        // 25.0 and 23.3 against 26.0 and 23.5 in the iol section.
        Object[][] sections = {{R.id.ll_index_iol_layout, "1=25.0", "1=23.3"}, {R.id.ll_index_weight_layout, "1=23.5", "1=16.9"},
                {R.id.ll_index_teno_layout, "1=21.0"}};
        for (Object[] s : sections) {
            app.click(main.findViewById((Integer) s[0]));
            LineChart chart = chartIn(app.top().getWindow().getDecorView());
            for (int i = 1; i < s.length; i++) {
                assertTrue(drawn(chart) + " lacks " + s[i], drawn(chart).contains(s[i]));
            }
            back();
        }
    }

    @Test
    public void deviceChartsShowEachTrendAndOpenTheTappedResult() throws Exception {
        registerAtStation();
        String day = daysAgo(5);
        // Pairs of test type and section id. Type 2 comes last so its chart is still open after
        // the loop.
        int[][] sections = {{6, R.id.ll_index_opto_layout}, {11, R.id.ll_index_lensometer_layout}, {12, R.id.ll_index_phorometer_layout},
                {13, R.id.ll_index_seterosis_layout}, {14, R.id.ll_index_sensitivity_layout}, {16, R.id.ll_index_domaineye_layout},
                {17, R.id.ll_index_grade_layout}, {18, R.id.ll_index_keratometer_layout}, {19, R.id.ll_subumeter}, {20, R.id.ll_dryeye},
                {21, R.id.ll_visionfunction}, {22, R.id.ll_index_color_layout}, {23, R.id.ll_index_colorsense_layout},
                {24, R.id.ll_index_visionedta_layout}, {25, R.id.ll_index_colorpanel_layout}, {26, R.id.ll_index_strabsism_layout},
                {27, R.id.ll_index_computermykid_layout}, {28, R.id.ll_index_computerskiay_layout}, {29, R.id.ll_index_foucused_layout},
                {30, R.id.ll_index_redfelx_layout}, {2, R.id.ll_index_spec_layout}};
        // One result per type, each holding only a Remark, all on the same day.
        for (int[] s : sections) upload(s[0], day, "{\"Remark\":\"r\"}");
        // An older thickness result for type 2, so its chart has two points.
        upload(2, daysAgo(30), "{\"RThickness\":\"500\",\"LThickness\":\"510\"}");
        Activity main = loginPatient(PHONE, "123456");
        LineChart chart = null;
        for (int[] s : sections) {
            assertTrue(app.click(main.findViewById(s[1])) instanceof DeviceChartActivity);
            chart = chartIn(view(R.id.lv_basedevice_chart));
            assertTrue(s[0] + " " + xLabels(chart), xLabels(chart).contains(day.substring(0, 10)));
            // Every chart but the spec's is closed, so chart ends up holding the spec's.
            if (s[0] != 2) back();
        }
        // the spec's thickness chart: x 1 (the older result) sits a third of the way along
        assertEquals("1=500.0", drawn(chart).get(0).split(" ")[0]);
        // Tapping a third of the way along hits that older point, and its result screen shows the
        // 30-day-old date and the value 500.
        assertTrue(tap(chart, chart.getWidth() / 3f, chart.getHeight() / 2f) instanceof DeviceOneActivity);
        assertTrue(app.screen(), app.screen().contains(daysAgo(30).substring(0, 10)) && app.screen().contains("  500\n"));
    }

    @Test
    public void oneResultPicksAPastDateAndOpensItsImages() throws Exception {
        registerAtStation();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x2 picture stored as PNG; its 4:1 ratio is checked once Glide has loaded it.
        Bitmap.createBitmap(8, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store.files.put("/Upload/Device/10/1.png", png.toByteArray()); // as DeviceImgUpload stores it
        int[][] sections = {{3, R.id.ll_index_cornealtopography_layout}, {15, R.id.ll_index_slitamp_layout},
                {31, R.id.ll_index_othersick_layout}, {32, R.id.ll_index_otherremark_layout}, {10, R.id.ll_index_retcam_layout}};
        String day = daysAgo(3);
        // The newest result of each type, 3 days back.
        for (int[] s : sections) upload(s[0], day, "{\"ImageIND\":\"新\"}");
        String old = daysAgo(60);
        // Only the older retcam result carries an image, so the image can be reached only after
        // switching to that date.
        upload(10, old, "{\"ImageIND\":\"旧\",\"ImagePath1\":\"/Upload/Device/10/1.png\"}");
        Activity main = loginPatient(PHONE, "123456");
        for (int[] s : sections) {
            assertTrue(app.click(main.findViewById(s[1])) instanceof DeviceOneActivity);
            assertTrue(s[0] + app.screen(), app.screen().contains("李四") && app.screen().contains(day));
            // Type 10 comes last and stays open.
            if (s[0] != 10) back();
        }
        // The newest retcam result is the one shown first.
        assertTrue(app.screen().contains("  新\n"));

        assertTrue(app.click(view(R.id.tv_layout_report_right)) instanceof DataTimeActivity);
        ListView dates = view(R.id.lv_corneal_datatime);
        // Two dates for retcam, the new one and the old one.
        assertEquals(2, dates.getCount());
        // The test does not rely on the list's order, so it first finds the row holding the old
        // date.
        int pos = old.equals(dates.getItemAtPosition(0)) ? 0 : 1;
        assertEquals(old, dates.getItemAtPosition(pos));
        dates.performItemClick(dates.getChildAt(pos), pos, pos);
        // settle returns the top activity once the click has been handled.
        assertTrue(app.settle() instanceof DeviceOneActivity);
        assertTrue(app.screen(), app.screen().contains(old) && app.screen().contains("  旧\n"));

        assertTrue(app.click(view(R.id.img_retcam_img1)) instanceof PhotoActivity);
        List<ThumbViewInfo> shown = app.top().getIntent().getParcelableArrayListExtra(PhotoActivity.EXTRA_IMAGES);
        // Only one image path was uploaded.
        assertEquals(1, shown.size());
        assertTrue(shown.get(0).getUrl().endsWith("/Upload/Device/10/1.png"));
        // the stored 8x2 picture, fetched from the server, fills the full-screen page
        ViewGroup pager = (ViewGroup) ((ViewGroup) app.top().findViewById(android.R.id.content)).getChildAt(0);
        ImageView page = (ImageView) pager.getChildAt(0);
        for (int i = 0; i < 20 && page.getDrawable() == null; i++) app.settle(); // Glide fetches on its own threads
        Bitmap loaded = ((GlideBitmapDrawable) page.getDrawable()).getBitmap();
        // The ratio is compared instead of the size: for the 8x2 source, width equals 4 × height
        // whenever both sides are scaled alike.
        assertEquals(4 * loaded.getHeight(), loaded.getWidth());
    }
}
