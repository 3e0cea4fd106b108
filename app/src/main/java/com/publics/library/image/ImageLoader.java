/*
 * Loads remote images into an ImageView with Glide, tied to the view's lifecycle. The second
 * method first paints a text card that shows while the image loads and stays if the load fails.
 */
package com.publics.library.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads images with Glide.
 */
public class ImageLoader {

    public static void displayImage(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    /** Shows the image; until it loads, or when there is none, the text in textColor on bgColor. */
    public static void displayQxuImage(ImageView imageView, String url, String text, int textColor, int bgColor) {
        // A fixed 320 by 180 card: the text is drawn centred at x 160 with its baseline at y 100,
        // just below the middle, at size 28 px.
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(bgColor);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textColor);
        paint.setTextSize(28);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(text == null ? "" : text, 160, 100, paint);
        BitmapDrawable placeholder = new BitmapDrawable(imageView.getResources(), bitmap);
        imageView.setImageDrawable(placeholder);
        Glide.with(imageView).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }
}
