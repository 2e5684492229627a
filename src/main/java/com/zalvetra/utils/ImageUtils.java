/*
 * Two stateless helpers for bitmaps. showDialog opens a bitmap full screen in a zoomable PhotoView
 * inside a dialog and dismisses it when the photo is tapped; scaleBitmap sets an ImageView's
 * layout width and height from the bitmap's size compared with the screen size.
 */
package com.zalvetra.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zalvetra.R;
import com.zalvetra.customView.photoview.PhotoView;
import com.zalvetra.customView.photoview.PhotoViewAttacher;

public class ImageUtils  {

    public static void showDialog(Context context, Bitmap bitmap) {//满屏显示在activity中点空白处关闭大图
        int bitmpHeight = bitmap.getHeight();
        int bitmpWidth = bitmap.getWidth();
        int screenHeight = DensityUtil.getScreenHeight(context);
        int screenWidth = DensityUtil.getScreenWeight(context);
        final Dialog dialog = new Dialog(context, R.style.Dialog_Fullscreen);
        final PhotoView photoView = new PhotoView(context);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        photoView.setLayoutParams(layoutParams);
        photoView.setImageBitmap(bitmap);
        Window win = dialog.getWindow();
        // These flags let the window draw behind the status bar; the color set below is applied
        // only from API 21, where setStatusBarColor exists.
        win.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        win.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            win.setStatusBarColor(context.getResources().getColor(R.color.color_222222));
        }
        dialog.setContentView(photoView);
        dialog.show();
        // Zoom is the bitmap-to-screen ratio, e.g. a 2160 px wide bitmap on a 1080 px wide screen
        // zooms to 2.0; both checks run, so a bitmap larger in both dimensions gets zoomTo twice,
        // with the height ratio last.
        if (bitmpWidth > screenWidth) {
            photoView.zoomTo(bitmpWidth / (float) screenWidth, 0, 0);
        }
        if (bitmpHeight > screenHeight) {
            photoView.zoomTo(bitmpHeight / (float) screenHeight, 0, 0);
        }
        photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float v, float v2) {
                dialog.dismiss();
            }
        });
    }

    public static void scaleBitmap(Context context, double mBitmapWidth, double mBitmapHeight, ImageView imageView){
        double screenWidth = (double)DensityUtil.getScreenWeight(context);
        double screenHeight = (double)DensityUtil.getScreenHeight(context);
        // A zero height makes this ratio infinite or NaN, which the last branch turns into a
        // height of 0.
        double  aspectRatio = mBitmapWidth / mBitmapHeight;
        ViewGroup.LayoutParams imgPara =  imageView.getLayoutParams();
        // Wider but shorter than the screen: width becomes the screen width, and the height
        // expression reduces to the bitmap's own height, e.g. 1500x600 on a 1080x1920 screen gives
        // 1080x600.
        if (mBitmapWidth > screenWidth && mBitmapHeight < screenHeight){
            double imageViewHeight = (screenWidth / (screenWidth / mBitmapHeight));
            imgPara.width = (int)screenWidth;
            imgPara.height = (int)imageViewHeight;
            imageView.setLayoutParams(imgPara);
        }else if (mBitmapHeight > screenHeight && mBitmapWidth < screenWidth){
            double mImageWidth  = (mBitmapWidth / screenHeight)*screenHeight;
            double imageViewHeight = screenHeight;
            imgPara.width = (int)mImageWidth;
            imgPara.height = (int)imageViewHeight;
            imageView.setLayoutParams( imgPara);
        }else if (mBitmapHeight < screenHeight && mBitmapWidth < screenWidth && mBitmapHeight > 2 * mBitmapWidth){
                double imageWidth = mBitmapWidth;
                double imageViewHeight = mBitmapHeight;
                imgPara.width = (int)imageWidth;
                imgPara.height = (int)imageViewHeight;
                imageView.setLayoutParams(imgPara);
        }else{
            double imageViewWidth = (screenWidth * 4 / 5);
            double imageViewHeight = (imageViewWidth / aspectRatio);
            imgPara.width = (int)imageViewWidth;
            imgPara.height = (int)imageViewHeight;
            imageView.setLayoutParams(imgPara);
        }
    }


}
