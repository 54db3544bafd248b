/*
 * Static helpers for an Android UI: they format durations and dates, fit bitmaps, views and
 * dialogs to the screen size, draw text centred or left-aligned in a box, interpolate points,
 * rects, floats and colours, and check and join strings. Text sizes are given for a 480 dpi screen
 * and scaled by pixelScale / 480 before drawing. The static textPaint, tempBounds and hsvBuffer
 * are scratch objects shared by every call, so each call overwrites what an earlier one left in
 * them. Localised strings and fonts come from the CommonApplication singleton, which must exist
 * before those helpers run.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Picture;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.brisaro.common.CommonApplication;
import com.brisaro.common.platform.Constants;
import com.brisaro.common.views.MyTextView;
import com.larvalabs.svgandroid.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

/**
 * The utilities class should be used whenever metrics, useful operations and things like that are needed.
 */
public abstract class Utilities {

    // Re-used temporary variables for text metrics calculation
    public static Paint textPaint = new Paint();
    /**
     * Scratch rect that each draw*Text method fills through getTextBounds and reads back at once,
     * so its contents only hold for the most recent call.
     */
    public static Rect tempBounds = new Rect();


    /**
     * Sets the shared textPaint's size and typeface, then writes the glyph bounds of text into
     * outBounds. For example, 40 and scale 960 give a text size of 40 * 960 / 480 = 80. textPaint
     * keeps that size and typeface after the call.
     */
    public static void measureTextBounds(int xhdpiFontHeightPixels, String text, float scale, Typeface typeface, Rect outBounds)
    {
        textPaint.setTextSize(xhdpiFontHeightPixels * scale / 480.0F);
        textPaint.setTypeface(typeface);
        textPaint.getTextBounds(text, 0, text.length(), outBounds);
    }

    /**
     * Splits the value into days, hours, minutes and seconds by removing each whole unit in turn,
     * then builds a compact clock string. For example, 3,725,000 ms is 1 h 2 m 5 s and gives
     * "01:02:05"; 65,000 ms gives "01:05"; 90,061,000 ms is 1 d 1 h 1 m 1 s and gives "1d 01:01".
     */
    public static String formatDuration(long durationMs) {
        // A negative duration gives the localised not-available string instead of a number.
        if (durationMs < 0) {
            return CommonApplication.getInstance().getString(PopupStrings.not_available);
        }

        long days = TimeUnit.MILLISECONDS.toDays(durationMs);
        durationMs -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(durationMs);
        durationMs -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        durationMs -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs);

        StringBuilder sb = new StringBuilder(64);
        if (days > 0) {
            sb.append(days);
            sb.append("d ");
        }
        // The hours field appears only when hours are non-zero, padded to two digits.
        if (hours > 0) {
            if (hours <= 9) sb.append("0");
            sb.append(hours);
            sb.append(":");
        }
        // Minutes are always printed, padded to two digits, even when they are zero.
        if (minutes <= 9) sb.append("0");
        sb.append(minutes);
        // Seconds are shown only below one day, so any duration with days ends at the minutes.
        if (days == 0) {
            sb.append(":");
            if (seconds <= 9) sb.append("0");
            sb.append(seconds);
        }

        return(sb.toString());
    }

    /**
     * Uses the same unit split as formatDuration but writes each number followed by its localised
     * unit word. Days and hours appear only when non-zero, while minutes and seconds always
     * appear. The result ends with a space: 3,725,000 ms gives "1 <hours> 2 <minutes> 5 <seconds>
     * ".
     */
    public static String formatDurationWords(long durationMs) {
        if (durationMs < 0) {
            return CommonApplication.getInstance().getString(PopupStrings.not_available);
        }

        long days = TimeUnit.MILLISECONDS.toDays(durationMs);
        durationMs -= TimeUnit.DAYS.toMillis(days);
        long hours = TimeUnit.MILLISECONDS.toHours(durationMs);
        durationMs -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs);
        durationMs -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(durationMs);

        StringBuilder sb = new StringBuilder(64);
        if (days > 0) {
            sb.append(days);
            sb.append(" " + CommonApplication.getInstance().getString(PopupStrings.days) + " ");
        }
        if (hours>0){
            sb.append(hours);
            sb.append(" " + CommonApplication.getInstance().getString(PopupStrings.hours) + " ");
        }

        sb.append(minutes);
        sb.append(" " + CommonApplication.getInstance().getString(PopupStrings.minutes) + " ");
        sb.append(seconds);
        sb.append(" " + CommonApplication.getInstance().getString(PopupStrings.seconds) + " ");

        return(sb.toString());
    }

    /**
     * Opens the facebook page, using the url from the login response when one is available.
     */
    public static void openFacebookPage(Activity activity) {

        // The built-in page address is the default, and the login response's page URL replaces it
        // once a login response exists. Any exception from parsing or starting the view intent,
        // such as no app handling it, is logged and not rethrown.
        try {
            String facebookUrl = "https://www.facebook.com/example.page";
            if (CommonApplication.getInstance().getLoginResponse() != null) {
                facebookUrl = CommonApplication.getInstance().getLoginResponse().facebookPageUrl;
            }
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebookUrl)));
        } catch (Exception ex) {
            Logger.error("Utilities", "openAFacebookPage: ", ex);
        }
    }

    /**
     * Type 1 gets its own label; every other value, including 0 and negatives, gets the shared
     * other-type label.
     */
    public static String getLabel(int iGameType){
        if(iGameType == 1){
            return(CommonApplication.getInstance().getString(PopupStrings.label_type_one));
        }
        else{
            return(CommonApplication.getInstance().getString(PopupStrings.label_type_other));
        }
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return scaleBitmapWithConfig(bitmap,width,height,Bitmap.Config.ARGB_8888) ;
    }

    /**
     * Draws the source into a new bitmap of exactly width x height, scaling each axis on its own,
     * so the aspect ratio changes when the two factors differ. For example, 200x100 into 100x100
     * scales x by 0.5 and y by 1.0.
     */
    public static Bitmap scaleBitmapWithConfig(Bitmap bitmap, int width, int height, Bitmap.Config config) {

        Bitmap scaled = Bitmap.createBitmap(width, height, config);
        Canvas c = new Canvas(scaled);
        Paint paint = new Paint();
        Matrix matrix = new Matrix();
        matrix.setScale((float)width / bitmap.getWidth(), (float)height / bitmap.getHeight());
        c.drawBitmap(bitmap, matrix, paint);

        return scaled;
    }

    /**
     * Scales the view evenly on both axes so its height fills 97% of the device screen height. For
     * example, a 1920 px screen and a 960 px view give 1862.4 / 960 = 1.94. A height of 0 means
     * the view is not laid out yet, so nothing changes and the division by zero is avoided.
     */
    public static void scaleViewToScreenHeight(View view) {

        if (view.getHeight() == 0) {
            return;
        }

        float scaleValue = Constants.DEVICE_SCREEN_HEIGHT * 0.97f / view.getHeight();

        view.setScaleX(scaleValue);
        view.setScaleY(scaleValue);
    }

    /**
     * Gives each non-null view a shadow whose radius and x/y offsets are 7% of its text size,
     * truncated to int. The radius is capped at 25 and the offsets are not. Text size 100 gives
     * 7/7/7, and text size 500 gives radius 25 with offsets 35.
     */
    public static void applyShadowToTextViews(Context context, MyTextView... myTextViews) {
        float percent = 0.07f;

        for (TextView myTextView : myTextViews) {
            if (myTextView == null) {
                continue;
            }
            myTextView.setShadowLayer((int) Math.min(25, (myTextView.getTextSize() * percent)), (int) (myTextView.getTextSize() * percent), (int) (myTextView.getTextSize() * percent), ColorResolver.getColor(context.getResources(), ResourceIds.text_shadow, null));
        }
    }

    /**
     * Formats the instant with the default locale and time zone; if formatting throws, the
     * placeholder "xx" is returned instead.
     */
    public static String formatDateTime(long timestamp) {
        String dateTime = "xx";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("d MMM, H:mm");
            dateTime = sdf.format(new Date(timestamp));
        } catch (Exception e) {
        }

        return dateTime;
    }

    /**
     * Month/day/year form of formatDateTime, with the same "xx" result when formatting throws.
     */
    public static String formatDate(long timestamp) {
        String dateTime = "xx";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            dateTime = sdf.format(new Date(timestamp));
        } catch (Exception e) {
        }

        return dateTime;
    }

    /**
     * Formats the value as an instant in the default time zone and keeps only minutes and seconds,
     * so any hour part is dropped. In a zone offset by whole hours, 125,000 ms gives "02:05".
     */
    public static String formatTime(long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("mm:ss");
        return sdf.format(new Date(timestamp));
    }

    /**
     * @param maxHeightPercent 0-1 (e.g. 0.5 will calculate the scale so the dialog will not be higher than 50% height of screen)
     */
    public static float calcScaleToHeight(View dialogView, float maxHeightPercent) {

        // An unmeasured view (height 0) gets the neutral scale 1 and skips the arithmetic.
        if (dialogView.getHeight() == 0) {
            return 1;
        }

        // First guess: scale the height to maxHeightPercent of the screen. Worked case on a
        // 1080x1920 screen with an 800x600 view and 0.5: 960 / 600 = 1.6, then 800 * 1.6 = 1280 is
        // wider than 1080, so the width rule gives 1080 * 0.93 / 800 ≈ 1.2555. That stays within
        // [1, 1.5], and 600 * 1.2555 ≈ 753 fits under 960, so about 1.2555 is returned.
        float scale = (Constants.DEVICE_SCREEN_HEIGHT * maxHeightPercent / dialogView.getHeight());

        // check if screen width will be smaller then dialog screen width and adapt to it (also with safe margin)
        if (dialogView.getWidth() * scale > Constants.DEVICE_SCREEN_WIDTH) {
            scale = Constants.DEVICE_SCREEN_WIDTH * 0.93f / dialogView.getWidth();
        }

        // When the scaled height still exceeds the whole screen height, the scale is recomputed
        // from the same 93%-of-width formula as the branch above.
        if (dialogView.getHeight() * scale> Constants.DEVICE_SCREEN_HEIGHT) {
            scale = Constants.DEVICE_SCREEN_WIDTH * 0.93f / dialogView.getWidth();
        }

        // Clamps to [1, 1.5] in that order; the height check below can still bring the result
        // under 1.
        if (scale < 1) {
            // Safety for too small views - dont allow a scale smaller then 1
            Logger.warn("debug", "calcScaleToHeight safety set scale to 1 (because I calced:" + scale + ")");
            scale = 1;
        }

        if (scale > 1.5f) {
            Logger.warn("debug", "calcScaleToHeight safety set scale to 1.5 (because I calced:" + scale + ")");
            scale = 1.5f;
        }

        // A view still taller than the allowed height is rescaled by stepping from 0.5 upward in
        // 0.1 steps until the scaled height is no longer below the limit. The result can therefore
        // land at or slightly over the limit. For example, a 1200 px view with a 960 px limit
        // stops at about 0.8.
        if (dialogView.getHeight() * scale> Constants.DEVICE_SCREEN_HEIGHT * maxHeightPercent) {
            // Safety for too big views - dont allow a scale bigger then screen height (e.g. dialog with many messages)
            float newScale = 0.5f;
            while (dialogView.getHeight() * newScale < Constants.DEVICE_SCREEN_HEIGHT * maxHeightPercent) {
                newScale += 0.1f;
            }
            Logger.warn("debug", "calcScaleToHeight safety because of bigger than screen height (because I calced:" + scale + ") + new scale: " + newScale);
            scale = newScale;
        }

        Logger.info("debug", "-- Dialog Scale Calc --\n"
                        + "\tScreen W/H: " + Constants.DEVICE_SCREEN_WIDTH + "/" + Constants.DEVICE_SCREEN_HEIGHT + "\n"
                        + "\tScale: " + scale + "\n"
                        + "\tView W/H: " + dialogView.getWidth() + "/" + dialogView.getHeight() + "\n"
                        + "\tView New W/H: " + dialogView.getWidth() * scale + "/" + dialogView.getHeight() * scale

        );
        return scale;
    }


    public Utilities() {}


    /**
     * Multiplies by the display density without rounding, e.g. 16 dp at density 3.0 gives 48.0 px.
     */
    public static float dpToPx(Context context, int i) {
        return i * context.getResources().getDisplayMetrics().density;
    }

    /**
     * Runs the runnable once, after the next global layout pass. If the view has no live observer
     * at call time, no listener is added and the runnable never runs.
     */
    public static void runAfterLayout(final View view, final Runnable runnable)
    {
        final ViewTreeObserver observer = view.getViewTreeObserver();
        if (observer != null && observer.isAlive()) {
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                public void onGlobalLayout() {
                    ViewTreeObserver obs = observer;
                    // The captured observer may have died since registration, so the view's
                    // current observer is used to remove the listener.
                    if (!obs.isAlive()) {
                        obs = view.getViewTreeObserver();
                    }
                    if (obs != null) {
                        // Removing the listener first keeps it one-shot; posting to the view's
                        // queue runs the runnable after the current layout callback returns.
                        obs.removeOnGlobalLayoutListener(this);
                        view.post(runnable);
                    }
                }
            });
        }
    }
    /**
     * Scratch HSV array used by shiftHue; each call overwrites all three values.
     */
    public static float[] hsvBuffer = new float[3];

    /**
     * XHDPI VERSIONS OF DRAW CENTERED TEXT:
     * these functions accept font sizes in 480 dpi and output correct sizes
     */

    public static void drawCenteredText(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int color, float pixelScale) {
        // Uses the bold font (isBlack false) and clips to the box itself.
        drawCenteredTextWithFont(xhdpiFontHeightPixels, canvas, paint, text, box, color, pixelScale, false);
    }

    /**
     * Centres text in box but clips to a separate clip rect, always with the bold font.
     */
    public static void drawCenteredTextClipped(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int color, float pixelScale, RectF clip) {
        drawCenteredTextInClip(xhdpiFontHeightPixels, canvas, paint, text, box, color, pixelScale, clip, false);
    }

    /**
     * Centres the glyph bounds, not the baseline, in box. For example, a box of 0..200 x 0..100
     * has its centre at (100, 50), and bounds of left 2, right 82, top -30, bottom 0 have their
     * centre at (42, -15). Translating by (58, 65) and drawing at the origin puts the glyphs at x
     * 60..140 and y 35..65. The paint keeps the size, font and colour set here.
     */
    public static void drawCenteredTextInClip(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int color, float pixelScale, RectF clip, Boolean isBlack) {
        paint.setTextSize(xhdpiFontHeightPixels * pixelScale / 480.0F);
        paint.setTypeface( isBlack? CommonApplication.getInstance().getRobotoSlabBlackFont() : CommonApplication.getInstance().getAleoBoldFont());
        paint.setColor(color);
        paint.getTextBounds(text, 0, text.length(), tempBounds);
        float textCenterX = (tempBounds.right + tempBounds.left) / 2.0f;
        float textCenterY = (tempBounds.bottom + tempBounds.top) / 2.0f;
        float boxCenterX = (box.right + box.left) / 2;
        float boxCenterY = (box.bottom + box.top) / 2;

        canvas.save();
        // From API 28 clipRect accepts only INTERSECT or DIFFERENCE, so REPLACE is used only on
        // older versions. save and restore undo both the clip and the translation for later
        // drawing.
        canvas.clipRect(clip, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Region.Op.INTERSECT : Region.Op.REPLACE);
        canvas.translate(boxCenterX - textCenterX, boxCenterY  - textCenterY);
        canvas.drawText(text, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Same centring as drawCenteredTextInClip but clipped to box; null text draws nothing, and
     * isBlack picks the black font over the bold one.
     */
    public static void drawCenteredTextWithFont(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int color, float pixelScale, boolean isBlack) {
        if (text == null) {
            return;
        }

        paint.setTextSize(xhdpiFontHeightPixels * pixelScale / 480.0F);
        Typeface f= (isBlack) ? CommonApplication.getInstance().getRobotoSlabBlackFont(): CommonApplication.getInstance().getAleoBoldFont();
        paint.setTypeface(f);
        paint.setColor(color);
        paint.getTextBounds(text, 0, text.length(), tempBounds);
        float textCenterX = (tempBounds.right + tempBounds.left) / 2.0f;
        float textCenterY = (tempBounds.bottom + tempBounds.top) / 2.0f;
        float boxCenterX = (box.right + box.left) / 2;
        float boxCenterY = (box.bottom + box.top) / 2;
        canvas.save();
        canvas.clipRect(box, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Region.Op.INTERSECT : Region.Op.REPLACE);
        canvas.translate(boxCenterX - textCenterX, boxCenterY  - textCenterY);
        canvas.drawText(text, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Centred and clipped like drawCenteredTextWithFont, always in the black font, with colour
     * given as separate 0-255 alpha, red, green and blue values.
     */
    public static void drawCenteredTextArgb(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int a, int r, int g, int b, float pixelScale) {
        paint.setTextSize(xhdpiFontHeightPixels * pixelScale / 480.0F);
        paint.setTypeface(CommonApplication.getInstance().getRobotoSlabBlackFont() );
        paint.setARGB(a,r,g,b);
        paint.getTextBounds(text, 0, text.length(), tempBounds);
        float textCenterX = (tempBounds.right + tempBounds.left) / 2.0f;
        float textCenterY = (tempBounds.bottom + tempBounds.top) / 2.0f;
        float boxCenterX = (box.right + box.left) / 2;
        float boxCenterY = (box.bottom + box.top) / 2;
        canvas.save();
        canvas.clipRect(box, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Region.Op.INTERSECT : Region.Op.REPLACE);
        canvas.translate(boxCenterX - textCenterX, boxCenterY  - textCenterY);
        canvas.drawText(text, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Centres only vertically: the drawing origin moves to box.left, so the glyphs start at
     * box.left plus their own left bearing. The typeface used is chosen by isBold, and the text is
     * clipped to box.
     */
    public static void drawLeftAlignedText(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int color, float pixelScale, Boolean isBold) {
        if (text == null) {
            return;
        }
        paint.setTextSize(xhdpiFontHeightPixels * pixelScale / 480.0F);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTypeface(CommonApplication.getInstance().getRobotoSlabBlackFont());
        paint.setTypeface( isBold? CommonApplication.getInstance().getRobotoSlabBlackFont() : CommonApplication.getInstance().getAleoBoldFont());
        paint.setColor(color);
        paint.getTextBounds(text, 0, text.length(), tempBounds);
        float textCenterY = (tempBounds.bottom + tempBounds.top) / 2.0f;
        float boxCenterY = (box.bottom + box.top) / 2;
        canvas.save();
        canvas.clipRect(box, Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ? Region.Op.INTERSECT : Region.Op.REPLACE);
        canvas.translate(box.left, boxCenterY - textCenterY);
        canvas.drawText(text, 0, 0, paint);
        canvas.restore();
    }

    /**
     * Same centring as drawCenteredTextWithFont without a clip, so text wider or taller than box
     * draws past its edges.
     */
    public static void drawCenteredTextNoClip(int xhdpiFontHeightPixels, Canvas canvas, Paint paint, String text, RectF box, int color, float pixelScale, boolean isBlack) {
        if (text == null) {
            return;
        }
        paint.setTextSize(xhdpiFontHeightPixels * pixelScale / 480.0F);
        Typeface f= (isBlack)? CommonApplication.getInstance().getRobotoSlabBlackFont() : CommonApplication.getInstance().getAleoBoldFont();
        paint.setTypeface(f);
        paint.setColor(color);
        paint.getTextBounds(text, 0, text.length(), tempBounds);
        float textCenterX = (tempBounds.right + tempBounds.left) / 2.0f;
        float textCenterY = (tempBounds.bottom + tempBounds.top) / 2.0f;
        float boxCenterX = (box.right + box.left) / 2;
        float boxCenterY = (box.bottom + box.top) / 2;
        canvas.save();
        canvas.translate(boxCenterX - textCenterX, boxCenterY  - textCenterY);
        canvas.drawText(text, 0, 0, paint);
        canvas.restore();
    }



    /**
     * Centre-crops to a square whose side is the shorter dimension. For example, 300x200 gives
     * side 200, with cropW = 50 and cropH = -50 clamped to 0, so columns 50..249 are kept. A
     * bitmap that is already square is returned as the same instance.
     */
    public static Bitmap cropToSquare(Bitmap i) {
        int width  = i.getWidth();
        int height = i.getHeight();

        // already square
        if (width == height) {
            return i;
        }

        int newWidth = (height > width) ? width : height;
        // When height > width this evaluates to width, giving a square in both orientations.
        int newHeight = (height > width)? height - ( height - width) : height;
        int cropW = (width - height) / 2;
        cropW = (cropW < 0)? 0: cropW;
        int cropH = (height - width) / 2;
        cropH = (cropH < 0)? 0: cropH;

        Bitmap cropImg = Bitmap.createBitmap(i, cropW, cropH, newWidth, newHeight);

        return cropImg;
    }

    /**
     * Linear scan that keeps the value with the smallest absolute difference. The strict < lets
     * the earliest element win ties: {10, 20, 30} with 25 gives differences 15, 5, 5, so 20 is
     * returned. The array must have at least one element, because arr[0] is read first.
     */
    public static int nearestValue(int[]arr, int value) {
        // arr : values to be searched
        // value : value whose nearest element is to be found
        int nearestIndex = 0;
        int diff = Math.abs(arr[0] -value);
        int absDiff = 0;

        for (int i= 1 ; i< arr.length; i++){
            absDiff = Math.abs(arr[i] -value);

            if (absDiff < diff) {
                diff = absDiff;
                nearestIndex = i;
            }
        }
        return arr[nearestIndex];

    }

    /**
     * Levels 1 to 3 each map to their own label, and every other level maps to the default label.
     */
    public static String getLabelForLevel(int level){

        String levelStr="";

        switch (level){
            case 1:
                levelStr=CommonApplication.getInstance().getString(PopupStrings.level_one);
                break;
            case 2:
                levelStr=CommonApplication.getInstance().getString(PopupStrings.level_two);
                break;
            case 3:
                levelStr=CommonApplication.getInstance().getString(PopupStrings.level_three);
                break;
            default:
                levelStr=CommonApplication.getInstance().getString(PopupStrings.level_default);
                break;
        }

        return(levelStr);

    }

    /**
     * Scales both axes by heightProportion * surfaceHeightPixels / bitmap height, with filtering.
     * For example, surface 1080, proportion 0.25 and a 90 px tall bitmap give a factor of 3.0, so
     * the height becomes 270. The result is a new bitmap assigned over the parameter.
     */
    public static Bitmap scaleBitmapByHeight(int surfaceHeightPixels, Context context, Bitmap result, float heightProportion, boolean isForxhdpi) {
        float scaleFactor = heightProportion * surfaceHeightPixels / result.getHeight() ;
        Matrix mtx = new Matrix();
        mtx.postScale(scaleFactor, scaleFactor);
        result= Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), mtx, true);
        return result;
    }

    public static Bitmap loadScaledBitmapResource(int surfaceHeightPixels, Context context, int resId, float heightProportion) {
        Bitmap result = BitmapFactory.decodeResource(context.getResources(), resId);
        // A surface height of 0 returns the decoded bitmap unscaled, before the decode result is
        // checked, so a failed decode returns null here.
        if ( surfaceHeightPixels ==0 ) return result; // sanity
        // With a non-zero surface height, a failed decode returns a 1x1 ARGB_8888 placeholder
        // instead of null.
        if ( result == null) {
            result = Bitmap.createBitmap(1,1, Bitmap.Config.ARGB_8888);
            return result;
        }
        float scaleFactor = heightProportion * surfaceHeightPixels / result.getHeight() ;
        Matrix mtx = new Matrix();
        mtx.postScale(scaleFactor, scaleFactor);
        result= Bitmap.createBitmap(result, 0, 0, result.getWidth(), result.getHeight(), mtx, true);
        return result;
    }


    /**
     * When isForxhdpi is set, the raw resource is read as gzip-compressed SVG from a stream, and
     * parse, missing-resource and I/O errors are printed; otherwise it is parsed straight from the
     * resource. The output size is the picture size times heightProportion * surfaceHeightPixels /
     * picture height, rounded by adding 0.5 and truncating. A 200x100 picture with surface 1080
     * and 0.5 gives a factor of 5.4 and a 1080x540 bitmap.
     */
    public static Bitmap renderSvgToBitmap(int surfaceHeightPixels, Context context, int svgResource, float heightProportion, boolean isForxhdpi){
        SvgDocument doc = null;

        if (isForxhdpi) {
            try {
                InputStream inputSVG = new GZIPInputStream(context.getResources().openRawResource(svgResource));
                doc = SvgParser.fromInputStream(inputSVG);
            } catch (SVGParseException e) {
                e.printStackTrace();
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            doc = SvgParser.fromResource(context.getResources(), svgResource);
        }
        Picture picture= doc.getPicture();

        float scaleFactor = heightProportion * surfaceHeightPixels / picture.getHeight();

        Bitmap b = Bitmap.createBitmap((int) (picture.getWidth() * scaleFactor + 0.5f), (int) (picture.getHeight() * scaleFactor + 0.5f), Bitmap.Config.ARGB_8888);
        Canvas sBitmap = new Canvas(b);
        // The canvas is scaled by the same factor used for the bitmap size, so the picture fills
        // the bitmap.
        sBitmap.scale(scaleFactor, scaleFactor);
        sBitmap.drawPicture(picture);
        return b;
    }

    /**
     * The drawing cache is turned on only around taking the snapshot, then turned off again.
     */
    public static Bitmap captureView(View view) {
        view.setDrawingCacheEnabled(true);
        Bitmap snapshot = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        return snapshot;
    }
    /**
     * Linearly interpolate between two points
     *
     * @param s the start point
     * @param e the end point
     * @param t the interpolant
     * @param r the result point object
     *
     */
    public static void lerpPoint(PointF r, PointF s, PointF e, float t) {
        // An equal start and end coordinate copies the end value exactly, so a fixed axis gets no
        // float rounding. t is not clamped, so values outside 0..1 extrapolate. s (0, 10) and e
        // (100, 10) at t 0.25 give (25, 10).
        if (s.x == e.x) {
            r.x = e.x;
        } else {
            r.x = s.x * (1-t) + e.x * t;
        }
        if (s.y == e.y) {
            r.y = e.y;
        } else {
            r.y = s.y * (1-t) + e.y * t;
        }
        return;
    }
    /**
     * Linearly interpolate between two rects
     *
     * @param s the start rectangle
     * @param e the end rectangle
     * @param t the interpolant
     * @param r the result rect object
     */
    public static void lerpRect(RectF r, RectF s, RectF e, float t) {
        // Each edge is interpolated on its own, with the same exact copy for edges that do not
        // move.
        if (s.left == e.left) {
            r.left = e.left;
        } else {
            r.left = s.left * (1-t) + e.left * t;
        }
        if (s.right == e.right) {
            r.right = e.right;
        } else {
            r.right= s.right * (1-t) + e.right * t;
        }
        if (s.top== e.top) {
            r.top= e.top;
        } else {
            r.top= s.top* (1-t) + e.top* t;
        }
        if (s.bottom == e.bottom) {
            r.bottom = e.bottom;
        } else {
            r.bottom= s.bottom * (1-t) + e.bottom * t;
        }

        return;
    }

    /**
     * Same per-edge interpolation as lerpRect, but returns r so the call can be used in an
     * expression.
     */
    public static RectF lerpRectTo(RectF r, RectF s, RectF e, float t) {
        if (s.left == e.left) {
            r.left = e.left;
        } else {
            r.left = s.left * (1-t) + e.left * t;
        }
        if (s.right == e.right) {
            r.right = e.right;
        } else {
            r.right= s.right * (1-t) + e.right * t;
        }
        if (s.top== e.top) {
            r.top= e.top;
        } else {
            r.top= s.top* (1-t) + e.top* t;
        }
        if (s.bottom == e.bottom) {
            r.bottom = e.bottom;
        } else {
            r.bottom= s.bottom * (1-t) + e.bottom * t;
        }
        return r;
    }


    /**
     * Blend two ARGB colors
     * @param s start color 
     * @param e end color
     * @param t progress value
     * @return blended int
     */
    public static int blendColors(int s, int e, float t) {
        // Each channel is extracted and mixed separately. Alpha uses >>> so the top byte is not
        // sign-extended, and each mix is truncated by the int cast. Opaque black and opaque white
        // at t 0.5 give alpha 255 and 127 in each colour channel.
        return Color.argb((int)((s>>>24)*(1-t) + (e>>>24)*t),
                (int)(((s>>16)&0xFF)*(1-t)+((e>>16)&0xFF)*t),
                (int)(((s>>8)&0xFF)*(1-t)+((e>>8)&0xFF)*t),
                (int)((s&0xFF)*(1-t)+(e&0xFF)*t));

    }
    /**
     * Blend the alpha of two ARGB colors and take RGB from the initial color
     * @param s start color
     * @param e end color
     * @param t progress value
     * @return blended int
     */
    public static int blendColorsKeepAlpha(int s, int e, float t) {
        // Only alpha is interpolated, and RGB always comes from s: 0x80FF0000 toward 0x00000000 at
        // t 0.5 gives alpha 64 and red FF0000.
        return Color.argb((int)((s>>>24)*(1-t) + (e>>>24)*t),
                (s>>16)&0xFF,
                (s>>8)&0xFF,
                s&0xFF);

    }



    /**
     * Convenient way to shift a color's hue in the HSV space.
     * 
     * @param color
     *            the base color which's hue we wish to change
     * @param destHue
     *            the target hue
     * @param srcHue
     *            how far (0-1) the hue moves towards the target hue
     * @return the new color
     */
    public static int shiftHue(int color, float destHue, float srcHue) {
        // Mixes the hue as a plain weighted average of degrees without wrapping, so hue 350 moved
        // toward 10 by 0.5 becomes 180. Saturation and value stay the same. The HSVToColor call
        // used here returns an opaque colour, so the input alpha is not kept.
        Color.colorToHSV(color, hsvBuffer);
        hsvBuffer[0] = hsvBuffer[0] * ( 1 - srcHue ) + srcHue * destHue ;
        return (Color.HSVToColor(hsvBuffer));
    }

    /**
     * Linear interpolation between start and end.
     */
    public static float lerpFloat(float start, float end, float t) {
        // t = 0 gives start and t = 1 gives end; 10 to 20 at t 0.3 gives 13.
        return start * ( 1 - t ) + end * t;
    }


    public static boolean isValidEmail(String email) {
        // Null and empty strings fail before the platform email pattern is matched against the
        // whole string.
        return email != null && !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }


    /**
     * The separator is set only after the first element is written, so it appears between elements
     * and not at either end. ["a", "b", "c"] with ", " gives "a, b, c", and an empty collection
     * gives "".
     */
    public static String joinWithSeparator(Collection<String> coll, String SeparatorStr) {

        StringBuilder sb = new StringBuilder();
        String SEP = "";
        for (String str : coll) {
            sb.append(SEP);
            sb.append(str);
            SEP = SeparatorStr;
        }
        return sb.toString();
    }



}
