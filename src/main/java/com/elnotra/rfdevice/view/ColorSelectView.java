/*
 * A circular colour picker: a ring image sits under a hand bitmap that turns to follow the finger.
 * Each touch becomes an angle, measured clockwise from the top, and a point on a circle with the
 * hand's radius; the ring bitmap's pixel at that point gives the colour. While the finger drags,
 * only the hand turns. On release or cancel, the colour is posted as an Event with id 1700 and
 * three bytes. setColorEnabled sets the enabled flag, which gates all touch handling and chooses
 * between the normal and disabled ring images.
 */
package com.elnotra.rfdevice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnotra.app.Event;
import com.elnotra.util.ScreenUtil;
import com.igenhao.wlokky.R;

public class ColorSelectView extends RelativeLayout {

    /**
     * Both ring images are decoded once in initView; colorAt reads pixels only from colorBgBitmap,
     * never from the disabled image.
     */
    private Bitmap colorBgBitmap;
    private Bitmap colorBgDisabledBitmap;

    private ImageView colorBgView;

    private ImageView handView;

    /**
     * Set only through setColorEnabled; while it is false, handleTouch returns at once, so the
     * hand neither turns nor posts.
     */
    private boolean enabled;

    /**
     * Base matrix that holds only the scale from initView; rotateHand copies it before each
     * rotation so angles do not add up.
     */
    private Matrix handMatrix = new Matrix();

    /**
     * Bytes of the last posted colour; onTouchEvent clears them after each release or cancel.
     */
    byte[] lastSentColor = null;

    public ColorSelectView(Context context) {
        super(context);
        initView(context);
    }

    public ColorSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ColorSelectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Compares byte by byte over lastSentColor's length, so lastSentColor must be non-null and
     * color at least as long; the result is true only when every byte matches.
     */
    private boolean isSameAsLastColor(byte[] color) {
        boolean sameWithPrevious = false;

        for (int i = 0; i < lastSentColor.length; i++) {
            if (lastSentColor[i] != color[i]) {
                return sameWithPrevious;
            }
        }

        sameWithPrevious = true;
        return sameWithPrevious;
    }

    private void initView(Context context) {
        colorBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_bg);
        Bitmap handBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.hand_bg);
        colorBgDisabledBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_bg_disable);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.color_select_view, this, true);

        colorBgView = (ImageView) root.findViewById(R.id.imgview_color_bg);
        handView = (ImageView) root.findViewById(R.id.imgview_hand);

        // Scales the hand so its width becomes 141 dp in pixels; both factors use the bitmap's
        // width, which keeps the aspect ratio, and the pivot at the origin keeps the top-left
        // corner in place.
        handMatrix.postScale(ScreenUtil.dip2px(context, 141.0f) / (float) handBitmap.getWidth(),
                ScreenUtil.dip2px(context, 141.0f) / (float) handBitmap.getWidth(),
                0.0f, 0.0f);
        // Must come after colorBgView is found, since it sets that view's image; the picker starts
        // disabled.
        setColorEnabled(false);

        handView.setScaleType(ImageView.ScaleType.MATRIX);
        handView.setImageBitmap(handBitmap);
        handView.setImageMatrix(handMatrix);
    }

    /*
 * ACTION_DOWN/ACTION_MOVE:
 * only rotate the hand, the selected color is not sent
 *
 * ACTION_UP/ACTION_CANCEL:
 * rotate the hand and send the selected color as an event
 */
    private void handleTouch(float x, float y, boolean sendColor) {
        if (!enabled)
            return;

        byte[] colorChosen = colorAt(x, y);
        // The event goes out only on release, and only when no colour is stored or the new bytes
        // differ from the stored ones.
        if (lastSentColor == null || !isSameAsLastColor(colorChosen)) {
            if (sendColor) {
                lastSentColor = colorChosen;
                Event ev = new Event();
                // Event id 1700 carries the three colour bytes as its object.
                ev.setId(1700);
                ev.setObject(colorChosen);
                ev.send();
            }
        }

        // The hand turns on every enabled touch, whether or not a colour was posted.
        rotateHand(angleOf(x, y));
    }

    /*
ret: color selected as {red, blue, green}, int range is 0-255
*/
    private byte[] colorAt(float x, float y) {
        double angle = angleOf(x, y);
        int colorR;
        int colorG;
        int colorB;
        byte[] ret;

        // Samples on a circle whose radius is half the hand view's width, centred on this view.
        int ringWidth = handView.getWidth() / 2 - 0;
        float xc = x - getWidth() / 2;
        float yc = getHeight() / 2 - y;

        double dist = Math.sqrt(xc * xc + yc * yc);

        // Scales the touch vector to that radius, so every touch along one ray picks the same
        // pixel. Example: view 400 by 400, hand 200 wide, touch at (350,200) gives xc=150 and
        // d≈0.667, so the sample is taken at (300,200).
        double d = (double) ringWidth / dist;

        int xcp = (int) (xc * d + getWidth() / 2);
        int ycp = (int) (getHeight() / 2 - yc * d);

        // The view coordinates are used directly as bitmap pixel coordinates.
        int color = colorBgBitmap.getPixel(xcp, ycp);
        colorR = Color.red(color);
        colorG = Color.green(color);
        colorB = Color.blue(color);

        // Angles beyond ±135 degrees from the top (the bottom 90 degrees) and an exact
        // (242,242,242) pixel are both reported as pure white.
        if (angle > 135 || angle < -135 || (colorR == 242 && colorG == 242 && colorB == 242)) {
            colorR = 255;
            colorG = 255;
            colorB = 255;
        }

        ret = new byte[3];
        ret[0] = (byte) colorR;
        ret[1] = (byte) colorB;
        ret[2] = (byte) colorG;
        return ret;
    }

    /*
    ret: angle in degrees in [-180,180], measured clockwise from the top,
     negative on the left half
     */
    private double angleOf(float x, float y) {
        float xc = x - getWidth() / 2;
        float yc = getHeight() / 2 - y;

        // atan gives -90..90 degrees; when xc is 0, the float division gives ±Infinity, so
        // straight up gives 90 here and 0 after the next step.
        double angle = (Math.atan(yc / xc) / Math.PI) * 180;

        // The branches reduce to the sign of xc: the right half uses 90 - angle and the left half
        // -90 - angle. Example: up-left at xc=-100, yc=100 gives atan -45 and then -45; straight
        // right gives 90; straight down gives 180.
        angle = xc >= 0 && yc >= 0 ? 90 - angle : (xc >= 0 && yc < 0 ? 90 - angle : (yc < 0 && xc < 0 ? -90 - angle : -90 - angle));

        return angle;
    }

    private boolean isInsideRing(float x, float y) {
        // check if touched point is inside the ring
        float dist = (float) Math.sqrt((x - getWidth() / 2) * (x - getWidth() / 2) + (y - getHeight() / 2) * (y - getHeight() / 2));
        // Accepts distances from 22 pixels inside the hand's radius out to, but not including,
        // half this view's width; integer division halves both widths.
        if (dist >= getWidth() / 2 || dist < handView.getWidth() / 2 - 22)
            return false;

        return true;
    }

    private void rotateHand(double angle) {
        // Starts from a fresh copy of handMatrix, so the angle is absolute, and the rotation is
        // about the hand view's centre.
        Matrix m = new Matrix();
        m.set(handMatrix);

        float xc = handView.getWidth() / 2.0f;
        float yc = handView.getHeight() / 2.0f;
        m.postRotate((float) angle, xc, yc);
        handView.setImageMatrix(m);
    }

    public void setColorEnabled(boolean enable) {
        this.enabled = enable;
        if (enable)
            colorBgView.setImageBitmap(colorBgBitmap);
        else
            colorBgView.setImageBitmap(colorBgDisabledBitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Only ACTION_DOWN is limited to the ring; moves and the release are handled wherever they
        // land.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (isInsideRing(x, y)) handleTouch(x, y, false);
                break;

            case MotionEvent.ACTION_MOVE:
                handleTouch(x, y, false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouch(x, y, true);
                // Cleared after each release, so the release of the next gesture always posts,
                // even when the colour is unchanged.
                lastSentColor = null;
                break;
        }

        // Returning true for every action, including a down outside the ring, keeps the rest of
        // the gesture coming to this view.
        return true;
    }
}
