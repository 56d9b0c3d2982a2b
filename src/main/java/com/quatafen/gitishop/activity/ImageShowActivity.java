/*
 * Shows one image full screen and closes on a tap. onCreate drops the title and status bars,
 * enables the PhotoView, and hands the "URL" intent extra and that view to
 * ImageUtils.showLargerImage to load.
 */
package com.quatafen.gitishop.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.bm.library.PhotoView;
import com.quatafen.gitishop.R;
import com.quatafen.gitishop.utils.ImageUtils;

/**
 *  大图界面
 */

public class ImageShowActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this and the
        // full-screen flag come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_image_show);
        PhotoView picView = findViewById(R.id.photoView);
        picView.enable();
        //使用ImageUtils的静态方法加载大图
        ImageUtils.showLargerImage(this, getIntent().getStringExtra("URL"), picView);
        // A single tap anywhere on the image ends the activity and returns to the caller.
        picView.setOnClickListener(new View.OnClickListener() {//点击退出当前界面
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

}
