/*
 * Loads the image at the "path" extra scaled to the screen and shows it. On confirm it saves the
 * image through ImageUtil.saveScalePhoto and returns the string that call gives. Cancel finishes
 * without setting a result.
 */
package com.renmeren.eyehealth.patient.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.renmeren.eyehealth.R;
import com.renmeren.eyehealth.patient.utils.ImageUtil;

/**
 * 头像预览：按屏幕缩放拍到的照片，确定后保存压缩图并以 resultCode 2 返回其路径（extra "path"）
 */
public class ZoomPictureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoompicture);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The screen's width and height in pixels bound the decoded size.
        final Bitmap bitmap = ImageUtil.getBitmapFromUrl(getIntent().getStringExtra("path"), dm.widthPixels, dm.heightPixels);
        if (bitmap == null) { // 相机没有把照片写到给它的文件
            Toast.makeText(this, "该设备不支持拍照", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.img_zoom_picture)).setImageBitmap(bitmap);
        findViewById(R.id.tv_zoom_cancle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_zoom_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // The result carries the path from saveScalePhoto, not the incoming one.
                it.putExtra("path", ImageUtil.saveScalePhoto(bitmap));
                setResult(2, it);
                finish();
            }
        });
    }
}
