/*
 * Exposes the ImageView scale types as named constants, so callers can pick one and pass it to the
 * photo animator's setScaleType. Each field aliases the platform enum value with the matching
 * name.
 */
package it.giuseppe.salvi.anim;

import android.widget.ImageView;

public class ScaleTypeWrapper {
    
    public static final ImageView.ScaleType Center = ImageView.ScaleType.CENTER;
    public static final ImageView.ScaleType Center_Crop = ImageView.ScaleType.CENTER_CROP;
    public static final ImageView.ScaleType Center_Inside = ImageView.ScaleType.CENTER_INSIDE;
    public static final ImageView.ScaleType Fit_Center = ImageView.ScaleType.FIT_CENTER;
    public static final ImageView.ScaleType Fit_End = ImageView.ScaleType.FIT_END;
    public static final ImageView.ScaleType Fit_Start = ImageView.ScaleType.FIT_START;
    public static final ImageView.ScaleType Fit_XY = ImageView.ScaleType.FIT_XY;
    public static final ImageView.ScaleType Matrix = ImageView.ScaleType.MATRIX;
}
