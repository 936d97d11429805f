/*
 * Static helpers that load, scale, rotate, save and overlay Android bitmaps. Each scaling method
 * builds a Matrix and passes the whole source through Bitmap.createBitmap, so the output size is
 * the source size times the scale. getBitmapFromUrl and zoomImage recycle their input once a new
 * bitmap exists, so callers must use only the returned one. The other methods leave their input
 * alone. getPhotopath and saveScalePhoto share one folder on external storage, each with its own
 * fixed file name.
 */
package com.renmeren.eyehealth.patient.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图像处理工具类
 */
public class ImageUtil {
    /**
     * 获取图片存储路径
     * @return
     */
    public static String getPhotopath(){
            String pathUrl = Environment.getExternalStorageDirectory() + "/mymy/";
            String imageName = "imageTest.jpg";
            File file = new File(pathUrl);
            // Only the folder is created, and an existing one is kept; the returned path names a
            // file that may not exist yet.
            file.mkdirs();// 创建文件夹
            return pathUrl+imageName;
    }
    /**
     * 根据url获得bitmap，并根据显示区域的尺寸进行缩放的方法
     * @param pathUrl
     * @param mScreenWidth
     * @param mHeight
     * @return
     */
    public static Bitmap getBitmapFromUrl(String pathUrl,double mScreenWidth,double mHeight) {
        //读取并缩放图片
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap;
        bitmap = BitmapFactory.decodeFile(pathUrl);
        // A file that cannot be decoded, such as a missing path, returns null before any scaling.
        if (bitmap == null) {
            return null;
        }
        options.inJustDecodeBounds = false;
        int mWidth = bitmap.getWidth();
        int mHight = bitmap.getHeight();
        float mScaleHight=0;
        float mScaleWidth=0;
        Matrix matrix = new Matrix();
        // Portrait or square images fit width to mScreenWidth and height to mHeight; landscape
        // images swap the targets, fitting width to mHeight and height to mScreenWidth.
        if(mWidth<=mHight){
            mScaleWidth=(float) (mScreenWidth / mWidth);
            mScaleHight=(float) (mHeight / mHight);
        }else{
            mScaleWidth=(float) (mHeight / mWidth);
            mScaleHight=(float) (mScreenWidth / mHight);
        }
        // The smaller factor is used on both axes, so the aspect ratio is kept and both limits
        // hold; e.g. a 1000x2000 file with 500 and 800 gives 0.5 and 0.4, so 0.4 and a 400x800
        // result.
        if(mScaleWidth<mScaleHight){
            mScaleHight=mScaleWidth;
        }else{
            mScaleWidth=mScaleHight;
        }
        matrix.postScale(mScaleWidth, mScaleHight);
        Bitmap newbm=Bitmap.createBitmap(bitmap, 0, 0, mWidth, mHight, matrix, true);
        // createBitmap can return the source itself when nothing changes, so recycling only a
        // distinct source keeps the returned bitmap usable.
        if (newbm != bitmap) {
            bitmap.recycle();//非常耗内存，回收内存  
        }
        return newbm;
    }

     /**
     * 保存压缩后的图片
     * @param bitmap
     * @return
     */
    public static String saveScalePhoto(Bitmap bitmap){
        // Same folder as getPhotopath but a fixed name, so each call overwrites the last saved
        // image.
        String pathUrl = Environment.getExternalStorageDirectory().getPath() + "/mymy/";
        String imageName = "imageScale.jpg";
        FileOutputStream fos = null;
        File file = new File(pathUrl);
        file.mkdirs();// 创建文件夹
        String fileName = pathUrl + imageName;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
        try {
            fos = new FileOutputStream(fileName);
            // Writes JPEG at quality 60; if the file cannot be opened, the FileNotFoundException
            // branch returns null instead of a path.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }finally{
            // fos stays null when opening failed, so flush and close run only on an opened stream,
            // on both the success and error paths.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;
    }
    /**
     * Rotates the whole bitmap without filtering; at 90 or 270 degrees width and height swap. The
     * input is not recycled.
     */
    public static Bitmap getRotateBitmap(Bitmap b, float rotateDegree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(rotateDegree);
        Bitmap rotaBitmap = Bitmap.createBitmap(b, 0, 0, b.getWidth(), b.getHeight(), matrix, false);
        return rotaBitmap;
    }
    /**
     * 指定宽度高度缩放图片
     * @param bgimage
     * @param newWidth
     * @param newHeight
     * @return
     */
    public static Bitmap zoomImage(Bitmap bgimage, int newWidth, int newHeight) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // E.g. 800x600 into 400x400 gives 0.5 and about 0.67; the smaller 0.5 is used on both axes
        // for 400x300, so neither target is exceeded.
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        if(scaleWidth<scaleHeight){
            scaleHeight=scaleWidth;
        }else{
            scaleWidth=scaleHeight;
        }
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        // The input is recycled only when it differs from the result and is still live.
        if (bgimage != null && bgimage != bitmap && !bgimage.isRecycled()) {
            bgimage.recycle();
        }
        return bitmap;
    }
    public static Bitmap zoomImageByScale(Bitmap bgimage) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = (float) 0.5;
        float scaleHeight = (float) 0.5;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        return bitmap;
    }
    public static Bitmap zoomImageByScale(Bitmap bgimage, int screenWidth) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // The cast applies to screenWidth before dividing, so this is float division: 720 gives
        // 1.5 and turns 400x300 into 600x450.
        float scaleWidth = (float) screenWidth/480;
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        return bitmap;
    }


    /**
     * 根据屏幕尺寸缩放图片
     * @param bgimage
     * @param newWidth
     * @return
     */
    public static Bitmap zoomImage2(Bitmap bgimage, int newWidth) {
        int width = bgimage.getWidth();
        int height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Width is fitted to newWidth and height scaled by the same factor, e.g. 1080x1920 to 540
        // gives 540x960; height has no bound.
        float scaleWidth = ((float) newWidth) / width;
        matrix.postScale(scaleWidth, scaleWidth);
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * 合并两张图像，retImg为底图
     * @param frcImg
     * @param retImg
     * @return
     */
    public static Bitmap compositeImages(Bitmap frcImg, Bitmap retImg) {
        // The result takes retImg's size and config, so any part of frcImg beyond those bounds is
        // cut off.
        Bitmap bmp = Bitmap.createBitmap(retImg.getWidth(), retImg.getHeight(), retImg.getConfig());
        Paint paint = new Paint();
        Canvas canvas = new Canvas(bmp);
        canvas.drawBitmap(frcImg, 0, 0, paint);
        // DST_OVER draws retImg only behind existing pixels, so frcImg stays on top and retImg
        // shows where frcImg is transparent or absent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        canvas.drawBitmap(retImg, 0, 0, paint);
        return bmp;
    }

}
