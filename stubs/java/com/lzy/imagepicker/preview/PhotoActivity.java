/*
 * Stand-in for the imagepicker library's full-screen preview com.lzy.imagepicker.preview.PhotoActivity
 * (not served): a ViewPager of the given images, loaded with Glide, opened at the given position;
 * a tap closes it. Built in code. Manifest: <activity android:name="com.lzy.imagepicker.preview.PhotoActivity" />
 */
package com.lzy.imagepicker.preview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class PhotoActivity extends Activity {
    public static final String EXTRA_IMAGES = "imagePaths";
    public static final String EXTRA_POSITION = "position";

    public static void startActivity(Activity activity, ArrayList<ThumbViewInfo> images, int position) {
        Intent it = new Intent(activity, PhotoActivity.class);
        it.putParcelableArrayListExtra(EXTRA_IMAGES, images);
        it.putExtra(EXTRA_POSITION, position);
        activity.startActivity(it);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        final ArrayList<ThumbViewInfo> images = getIntent().getParcelableArrayListExtra(EXTRA_IMAGES);
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images == null ? 0 : images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(PhotoActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PhotoActivity.this).load(images.get(position).getUrl()).into(iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
        setContentView(pager);
    }
}
