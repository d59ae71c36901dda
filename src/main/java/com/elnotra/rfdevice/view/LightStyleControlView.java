/*
 * A group of six radio buttons for light styles. A user click posts an Event with id 1602 to the
 * default EventBus, carrying the clicked button's index in styleIds. selectStyle checks a button
 * by the same index, and clearSelection unchecks them all.
 */
package com.elnotra.rfdevice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;

import de.greenrobot.event.EventBus;

public class LightStyleControlView extends RelativeLayout {

    RadioGroup styleGroup;

    RadioButton normalButton;
    RadioButton slowGradientsButton;
    RadioButton slowTwinkleButton;
    RadioButton fastGradientsButton;
    RadioButton fastTwinkleButton;
    RadioButton breathButton;

    /**
     * The index in this array is both the value the click event carries and the argument
     * selectStyle takes, so the order matters to both.
     */
    static final int[] styleIds = {R.id.rb_normal, R.id.rb_slow_gradients, R.id.rb_slow_twinkle,
            R.id.rb_fast_gradients, R.id.rb_fast_twinkle, R.id.rb_breath};

    public LightStyleControlView(Context context) {
        super(context);
        initView();
    }

    public LightStyleControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public LightStyleControlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.light_style_control_view, this);
        styleGroup = (RadioGroup) findViewById(R.id.rg_style);
        normalButton = (RadioButton) findViewById(R.id.rb_normal);
        slowGradientsButton = (RadioButton) findViewById(R.id.rb_slow_gradients);
        slowTwinkleButton = (RadioButton) findViewById(R.id.rb_slow_twinkle);
        fastGradientsButton = (RadioButton) findViewById(R.id.rb_fast_gradients);
        fastTwinkleButton = (RadioButton) findViewById(R.id.rb_fast_twinkle);
        breathButton = (RadioButton) findViewById(R.id.rb_breath);
        // Uses click listeners rather than a check-change listener, so only clicks post an event;
        // the check in selectStyle does not.
        normalButton.setOnClickListener(clickListener);
        slowGradientsButton.setOnClickListener(clickListener);
        slowTwinkleButton.setOnClickListener(clickListener);
        fastGradientsButton.setOnClickListener(clickListener);
        fastTwinkleButton.setOnClickListener(clickListener);
        breathButton.setOnClickListener(clickListener);
    }

    /**
     * Field initializers run before any constructor body, so this listener is already set when
     * initView attaches it, even though it is declared later.
     */
    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            int index = 0;
            for (; index < styleIds.length; index++) {
                if (id == styleIds[index])
                    break;
            }
            // index equals the array length only when the clicked id is not in styleIds, and then
            // nothing is posted.
            if (index < styleIds.length) {
                Event ev = new Event();
                ev.setId(1602);
                ev.setObject(index);
                // Posts directly to the default EventBus rather than calling Event.send as the
                // dial views do.
                EventBus.getDefault().post(ev);
            }
        }
    };

    public void selectStyle(int index) {
        // index must be 0 to 5; any other value throws ArrayIndexOutOfBoundsException.
        styleGroup.check(LightStyleControlView.styleIds[index]);
    }

    public void clearSelection(){
        styleGroup.clearCheck();
    }

}
