/*
 * A Glide bitmap transformation that first scales the image with the inherited center-inside step.
 * It then redraws the scaled bitmap onto a same-size ARGB_8888 bitmap, painting it only inside a
 * rounded rectangle whose corner radius is given in dp.
 */
package app.ads.impl;

import util.DensityUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterInside;

import java.security.MessageDigest;

public class RoundedCornerTransform extends CenterInside {
    private float cornerRadius = 10f;

    /**
     * The dp value is converted to pixels once here, so the field's default of 10 is always
     * overwritten before any transform runs.
     */
    public RoundedCornerTransform(Context context, int dp) {
        cornerRadius = DensityUtils.dp2px(context, dp);
    }

    private Bitmap roundCorners(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Reuses a pooled bitmap of the source's exact size when the pool has one, and allocates a
        // fresh one otherwise.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // With CLAMP tiling and a rectangle the same size as the source, the shader maps source
        // pixels one-to-one and never has to stretch edges.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The center-inside scaling must come first so the corner radius applies to the final
        // output size, not to the original image.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCorners(pool, bitmap);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {

    }
}
