/*
 * A color-temperature dial: a hand bitmap turns over a ring image, and its angle maps to two bytes
 * whose unsigned values add up to 255. A dead zone of deadAngle degrees at each end, next to
 * straight down, is ignored. The first down inside the ring computes deadAngle from the measured
 * widths. Dragging turns the hand, and release or cancel posts the bytes as an Event with id 1800.
 * applyTempBytes runs the mapping backwards to place the hand from stored bytes.
 */
package com.elnotra.rfdevice.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

public class LightColorTempView extends RelativeLayout {

    private ImageView colorTempBgView;
    private ImageView handView;

    private Bitmap colorTempBgBitmap;
    private Bitmap colorTempBgDisabledBitmap;

    private Matrix handMatrix = new Matrix();
    private boolean enabled;

    /**
     * Degrees cut from each end of the dial next to straight down; it stays 0 until isInsideRing
     * first computes it, and applyTempBytes does nothing while it is 0.
     */
    private double deadAngle = 0.0;

    /**
     * Bytes of the last posted temperature; onTouchEvent clears them after each release or cancel.
     */
    private byte[] lastSentTemp = null;

    public LightColorTempView(Context context) {
        super(context);
        initView(context);
    }

    public LightColorTempView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LightColorTempView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * True only when every byte matches; lastSentTemp must be non-null, which handleTouch checks
     * first.
     */
    private boolean isSameAsLastTemp(byte[] temp) {
        boolean sameWithPrevious = false;

        for (int i = 0; i < lastSentTemp.length; i++) {
            if (lastSentTemp[i] != temp[i]) {
                return sameWithPrevious;
            }
        }

        sameWithPrevious = true;
        return sameWithPrevious;
    }

    private void initView(Context context) {
        colorTempBgBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_temp_bg);
        Bitmap handBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_temp_hand);
        colorTempBgDisabledBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.color_temp_bg_diable);

        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.light_color_temp_view, this, true);

        colorTempBgView = (ImageView) root.findViewById(R.id.imgview_colortmp_bg);
        handView = (ImageView) root.findViewById(R.id.imgview_colortmp_hand);

        // Scales the hand uniformly so its width becomes 153 dp in pixels, keeping the top-left
        // corner in place.
        handMatrix.postScale(ScreenUtil.dip2px(context, 153.0f) / ((float) handBitmap.getWidth()),
                ScreenUtil.dip2px(context, 153.0f) / ((float) handBitmap.getWidth()),
                (float) 0, (float) 0);

        handView.setScaleType(ImageView.ScaleType.MATRIX);
        handView.setImageBitmap(handBitmap);
        handView.setImageMatrix(handMatrix);
        // enabled still holds its default false here, so the dial starts disabled; this call must
        // come after colorTempBgView is found.
        setColorTempEnabled(enabled);
    }

    /*
 * ACTION_DOWN/ACTION_MOVE:
 * only rotate the hand, the selected color temperature is not sent
 *
 * ACTION_UP/ACTION_CANCEL:
 * rotate the hand and send the selected color temperature as an event
 */
    private void handleTouch(float x, float y, boolean sendColor) {
        if (!enabled)
            return;

        double angle = angleOf(x, y);

        // Touches in either dead zone are ignored completely, with no rotation and no event; with
        // deadAngle 60, only angles from -120 to 120 pass.
        if (angle > 180.0 - deadAngle || angle < -180.0 + deadAngle)
            return;

        byte[] temp = angleToBytes(angle);
        // The hand turns, and on release the bytes are posted, only when no value is stored or the
        // new bytes differ from the stored ones.
        if (lastSentTemp == null || !isSameAsLastTemp(temp)) {
            if (sendColor) {
                lastSentTemp = temp;
                Event ev = new Event();
                // Event id 1800 carries the two temperature bytes.
                ev.setId(1800);
                ev.setObject(temp);
                ev.send();
            }
            rotateHand(angle);
        }
    }

    private double angleOf(float x, float y) {
        float xc = x - getWidth() / 2;
        float yc = getHeight() / 2 - y;

        double angle = Math.atan(yc / xc) / Math.PI * 180;
        // Same mapping as in the colour picker: clockwise from the top, 0..180 on the right half
        // and -180..0 on the left.
        angle = xc >= 0 && yc >= 0 ? 90 - angle : (xc >= 0 && yc < 0 ? 90 - angle : (yc < 0 && xc < 0 ? -90 - angle : -90 - angle));
        return angle;
    }

    /**
     * Example for deadAngle: a hand 150 pixels wide over a background 300 pixels wide gives
     * acos(0.5) = 60 degrees.
     */
    private boolean isInsideRing(float x, float y) {
        // angle cut off at each end of the dial, computed once the views have been measured
        if (deadAngle == 0.0)
            deadAngle = Math.acos((float) handView.getWidth() / (float) colorTempBgView.getWidth()) / Math.PI * 180;

        // check if touched point is inside the ring
        float dist = (float) Math.sqrt((x - getWidth() / 2) * (x - getWidth() / 2)
                + (y - getHeight() / 2) * (y - getHeight() / 2));

        // The ring runs from a quarter of the hand view's width out to half this view's width;
        // touches in the centre area are rejected.
        if (dist >= getWidth() / 2 || dist <= handView.getWidth() / 4)
            return false;

        return true;
    }

    private void rotateHand(double angle) {
        // Copies handMatrix, so each rotation is absolute instead of being added to the last one.
        Matrix m = new Matrix();
        m.set(handMatrix);

        float xc = handView.getWidth() / 2.0f;
        float yc = handView.getHeight() / 2.0f;
        m.postRotate((float) angle, xc, yc);
        handView.setImageMatrix(m);
    }

    // maps the usable arc to a pair of values that add up to 255
    private byte[] angleToBytes(double angle) {
        byte temp1, temp2;

        // temp1 rises linearly from 0 at -180+deadAngle to 255 at 180-deadAngle; with deadAngle
        // 60, angle 0 gives 120/240*255 = 127 after truncation, and temp2 is 128.
        temp1 = (byte) ((int) ((angle - deadAngle + 180.0) / (360.0 - 2.0 * deadAngle) * 255.0));
        // Byte wrap-around keeps the unsigned sum at 255 even when temp1 is above 127: 200 is
        // stored as -56, and 255 - (-56) = 311 wraps to 55.
        temp2 = (byte) (255 - temp1);

        return new byte[]{temp1, temp2};
    }

    public void applyTempBytes(byte temp1, byte temp2) {
        // Until a touch has set deadAngle the arc is unknown, so the hand stays where it is.
        if (deadAngle == 0.0) {
            return;
        }
        // Reads both bytes as unsigned and reverses angleToBytes, scaling by their sum instead of
        // 255; temp1 127, temp2 128 and deadAngle 60 give 127*240/255 - 120 ≈ -0.5 degrees.
        double angle = (((double) (temp1 & 0xff)) * ((double) 360 - 2 * deadAngle)) / (double) ((temp1 & 0xff) + (temp2 & 0xff)) - 180 + deadAngle;
        rotateHand(angle);
    }

    public void setColorTempEnabled(boolean enable) {
        enabled = enable;
        if (enable)
            colorTempBgView.setImageBitmap(colorTempBgBitmap);
        else
            colorTempBgView.setImageBitmap(colorTempBgDisabledBitmap);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on a down outside the ring gives up the gesture, so its moves
                // and release never reach this view.
                if (!isInsideRing(x, y)) return false;
                handleTouch(x, y, false);
                break;

            case MotionEvent.ACTION_MOVE:
                handleTouch(x, y, false);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handleTouch(x, y, true);
                // Cleared so that the release of the next gesture posts even an unchanged value.
                lastSentTemp = null;
                break;
        }

        return true;
    }

}
