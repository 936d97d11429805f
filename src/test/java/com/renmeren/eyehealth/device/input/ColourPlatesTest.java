package com.renmeren.eyehealth.device.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import com.renmeren.eyehealth.AppRunner;
import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.commonUtils.SharePare;
import com.renmeren.eyehealth.device.bean.DeviceColourVisionData;

import org.junit.Test;

/** 色觉详细: the plates of readcolor one by one, the branch into the detailed plates, the result saved. */
public class ColourPlatesTest extends InputTestBase {

    /** The page of this plate, as the screen shows it. */
    private View plate(int number) {
        View title = AppRunner.findText(app.top().getWindow().getDecorView(), number + "号色卡（请选择无法识别的图案）");
        assertNotNull("plate " + number + " not shown on\n" + app.screen(), title);
        return (View) title.getParent();
    }

    private void next(int times) {
        for (int i = 0; i < times; i++) {
            click(R.id.bt_next);
        }
    }

    @Test
    public void platesBranchIntoTheDetailedTestAndTheResultIsSaved() throws Exception {
        loginStation();
        openTile("色觉详细");
        // the tile's name is the one the screen reads (not the panel test's)
        assertEquals("色觉详细", ((TextView) view(R.id.tv_device_colorvision_title)).getText().toString());
        assertEquals("", new SharePare(app.top()).readColourVisionPanelName());
        // plate 5 shows its two patterns (type 12: places 1 and 2)
        View p5 = plate(5);
        assertEquals(View.VISIBLE, p5.findViewById(R.id.cb_colorvision1).getVisibility());
        assertEquals(View.VISIBLE, p5.findViewById(R.id.cb_colorvision2).getVisibility());
        assertEquals(View.GONE, p5.findViewById(R.id.cb_colorvision3).getVisibility());
        choosePatient(R.id.tv_colorvision_scan);

        // the first pattern of plate 5 is not recognised: after plate 6 the detailed blue-yellow plates follow
        app.click(plate(5).findViewById(R.id.cb_colorvision1));
        next(2);
        // plate 21 (type 14): its first pattern (blue) is not recognised either
        app.click(plate(21).findViewById(R.id.cb_colorvision1));
        next(4);
        // back on the red-green screen plates, all recognised
        plate(7);
        next(4);
        assertEquals("蓝色觉异常 中度\n\n红绿色觉正常", ((TextView) view(R.id.tv_colorvision_result)).getText().toString());

        DeviceColourVisionData row = save(R.id.tv_colorvision_save, db().getDaoSessionColorVision().getDeviceColourVisionDataDao());
        assertEquals("0", row.getBYBlindnessType());
        assertEquals("1", row.getBYBlindnessLevel());
        assertEquals("", row.getBYNormal());
        assertEquals("1", row.getRGNormal());
        // ready for the next patient from plate 5
        plate(5);
        next(1);
        plate(6);
    }
}
