/*
 * Caches themed resource values for the process, keyed only by attribute id. Dimensions, drawables
 * and one boolean are read through obtainStyledAttributes on the first miss and then served from
 * one ArrayMap; screen width and height are cached separately. Because the key ignores the
 * context, AttributeSet and style arguments, the first values loaded for an id are returned on
 * every later call.
 */
package ui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.ArrayMap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import ssui.ui.app.R;

public class StyleAttrCache {
    private static StyleAttrCache instance;
    /**
     * A value of -1 marks a size not yet read.
     */
    private int screenWidth = -1;
    private int screenHeight = -1;
    /**
     * One map holds Float, Drawable and Boolean values. Each loader caches only values of its own
     * type.
     */
    private ArrayMap<Integer, Object> cache = new ArrayMap<>();

    public static StyleAttrCache getInstance() {
        if (instance == null) {
            synchronized (StyleAttrCache.class) {
                if (instance == null) {
                    instance = new StyleAttrCache();
                }
            }
        }
        return instance;
    }

    /**
     * Stores a value for each index whose type is a dimension or which is unset; an unset one is
     * cached as -1, the getDimension default. A null context returns without caching, so the next
     * call retries.
     */
    private void loadDimensions(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        if (context == null) {
            return;
        }
        // Every dimension id in styleable is loaded at once, so one miss fills them all.
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        if (a != null) {
            int size = styleable.length;
            int i;
            for (i = 0; i < size; i++) {
                TypedValue value = a.peekValue(i);
                if (value == null || value.type == TypedValue.TYPE_DIMENSION) {
                    cache.put(styleable[i], a.getDimension(i, -1));
                }
            }
            a.recycle();
        }
    }

    private void loadDrawables(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes) {
        if (context == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, styleable, defStyleAttr, defStyleRes);
        if (a != null) {
            int size = styleable.length;
            int i;
            for (i = 0; i < size; i++) {
                TypedValue value = a.peekValue(i);
                // Unset and dimension-typed entries are skipped, which leaves those ids uncached.
                if (value != null && value.type != TypedValue.TYPE_DIMENSION) {
                    cache.put(styleable[i], a.getDrawable(i));
                }
            }
            a.recycle();
        }
    }

    public float getDimension(Context context, int resId) {
        // Wraps the id as a one-element attribute array with no AttributeSet or default style, so
        // the value comes from the context's theme.
        return getDimensionWithAttrs(context, null,
                new int[]{resId}, 0, 0, 0);
    }

    public float getDimensionWithAttrs(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes, int index) {
        Integer key = styleable[index];
        if (!cache.containsKey(key)) {
            loadDimensions(context, attrs, styleable, defStyleAttr, defStyleRes);
        }
        Object obj = cache.get(key);
        // An id the loader did not store, for example one holding a non-dimension value, yields 0.
        return obj == null ? 0 : (float) obj;
    }

    public Drawable getDrawable(Context context, int resId) {
        return getDrawableWithAttrs(context, null,
                new int[]{resId}, 0, 0, 0);
    }

    public Drawable getDrawableWithAttrs(Context context, AttributeSet attrs, int[] styleable, int defStyleAttr, int defStyleRes, int index) {
        Integer key = styleable[index];
        if (!cache.containsKey(key)) {
            loadDrawables(context, attrs, styleable, defStyleAttr, defStyleRes);
        }
        Object cached = cache.get(key);
        Drawable drawable = cached instanceof Drawable ? (Drawable) cached : null;
        if (drawable != null) {
            // Returns a new Drawable from the shared constant state so callers do not share one
            // instance's bounds or callbacks; a drawable without constant state is returned as
            // cached.
            Drawable.ConstantState constantState = drawable.getConstantState();
            if (constantState != null) {
                drawable = constantState.newDrawable();
            }
        }
        return drawable;
    }

    public int getScreenHeight(Context context) {
        // Read once from the display metrics on the first call with a context and then kept; with
        // a null context the -1 marker is returned.
        if (-1 == screenHeight && context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenHeight = metrics.heightPixels;
        }
        return screenHeight;
    }

    public int getScreenWidth(Context context) {
        if (-1 == screenWidth && context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            screenWidth = metrics.widthPixels;
        }
        return screenWidth;
    }

    public boolean isShowCategoryDivider(Context context) {
        if (context == null) {
            return false;
        }
        int key = R.attr.sspreferenceShowCategoryDivier;
        int[] t = new int[]{key};
        // Cached after the first read; a theme without the attribute yields and caches false.
        if (cache.containsKey(key)) {
            return (boolean) cache.get(key);
        } else {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(t);
            boolean showCategoryDivider = typedArray.getBoolean(0, false);
            typedArray.recycle();
            cache.put(key, showCategoryDivider);
            return showCategoryDivider;
        }
    }
}
