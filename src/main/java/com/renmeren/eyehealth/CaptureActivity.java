/*
 * Scans a QR code from the camera preview and returns its text to the caller. onResume asks for
 * the camera permission once and then opens the camera. The preview needs both the camera and the
 * SurfaceView's surface, so startPreview is tried from onResume and from surfaceCreated, and the
 * later of the two starts it. Each preview frame goes to onPreviewFrame, which decodes it and
 * finishes with RESULT_OK and "result_data" on the first success. onPause stops and releases the
 * camera, so every resume reopens it.
 */
package com.renmeren.eyehealth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫描二维码：相机预览帧交给 ZXing 解码，结果以 result_data 返回（RESULT_OK）；
 * 点击“搜索”返回 333，由调用者打开患者搜索。extra "show" 为 false 时不显示搜索。
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * Null whenever the activity is paused, because onPause releases it and sets it to null.
     */
    private Camera camera;
    private SurfaceHolder holder;
    /**
     * Set and cleared by the SurfaceHolder callbacks, so onResume knows whether it can start the
     * preview at once.
     */
    private boolean hasSurface = false;
    /**
     * Keeps the permission dialog from being shown more than once per activity instance; after one
     * request, later resumes go straight to Camera.open.
     */
    private boolean askedPermission = false;
    private MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_capture);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Restricting the reader to QR codes read as UTF-8 text keeps it from trying other barcode
        // formats on each frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);

        TextView tv_search = findViewById(R.id.tv_capture_search);
        // Callers that pass "show" as false hide the search entry; a missing extra leaves it
        // visible.
        tv_search.setVisibility(getIntent().getBooleanExtra("show", true) ? View.VISIBLE : View.GONE);
        tv_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 333 is the result code callers check to open the patient search; no data intent
                // is attached.
                setResult(333);
                finish();
            }
        });
        findViewById(R.id.tv_capture_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        holder = ((SurfaceView) findViewById(R.id.sv_capture)).getHolder();
        holder.addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Without the permission, the request is made and the method returns; the system dialog
        // pauses and resumes the activity, so the next onResume opens the camera.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED && !askedPermission) {
            askedPermission = true;// 授权后回到 onResume 再打开相机
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
            return;
        }
        try {
            camera = Camera.open();
            // Registering the callback here sends every later preview frame to onPreviewFrame.
            camera.setPreviewCallback(this);
            if (hasSurface) {
                startPreview();
            }
        } catch (Exception e) {
            // A failure in Camera.open or setPreviewCallback leaves the screen without a preview
            // and only shows a toast.
            e.printStackTrace();
            Toast.makeText(this, "无法打开相机，请检查相机权限", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before release, so no frame is delivered for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        if (camera != null) {
            try {
                // Rotates only the on-screen preview by 90 degrees for a portrait layout; the
                // frame bytes given to onPreviewFrame keep the sensor orientation.
                camera.setDisplayOrientation(90);
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        hasSurface = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        // Only the flag is cleared; the camera keeps running until onPause.
        hasSurface = false;
    }

    /**
     * 解码一帧预览（YUV），没有二维码则等下一帧
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read for each frame, so the luminance source matches the buffer's
        // dimensions.
        Camera.Size size = camera.getParameters().getPreviewSize();
        try {
            // PlanarYUVLuminanceSource takes the first width*height bytes as the luminance plane
            // and uses the whole frame with no crop. A frame without a code makes decodeWithState
            // throw, and the catch ignores that frame.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(
                    new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false))));
            Intent it = new Intent();
            it.putExtra("result_data", result.getText());
            setResult(RESULT_OK, it);
            finish();
        } catch (Exception e) {
            // 本帧未识别到二维码
        } finally {
            // reset clears the state that decodeWithState keeps, so each frame is decoded from
            // scratch.
            reader.reset();
        }
    }
}
