/*
 * Compound view holding a radio group of four wind-amount buttons, inflated from a layout and
 * bound through ButterKnife. Checking a button, whether by the user or by setLevel, reports the
 * matching WindAmount to the listener: btn_auto gives AUTO, btn_cold LEVEL_1, btn_hot LEVEL_2 and
 * btn_wind LEVEL_3.
 */
package com.elnotra.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.WindAmount;

public class MultiAirAmountWindPickView extends RelativeLayout {
    OnWindAmountSelectListener listener;

    /**
     * Last id passed to the change listener, or -1 after the group is cleared; nothing in this
     * class reads it.
     */
    int selectedId;

    @BindView(R.id.btn_auto)
    RadioButton btnAuto;
    @BindView(R.id.btn_cold)
    RadioButton btnCold;
    @BindView(R.id.btn_hot)
    RadioButton btnHot;
    @BindView(R.id.btn_wind)
    RadioButton btnWind;
    @BindView(R.id.group_mode)
    RadioGroup groupMode;

    public MultiAirAmountWindPickView(Context context) {
        super(context);
        initView();
    }

    public MultiAirAmountWindPickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MultiAirAmountWindPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public MultiAirAmountWindPickView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Binding must follow inflation, because the bound buttons and group come from the inflated
     * layout. Every constructor runs this, so the fields are set before any other method can be
     * called.
     */
    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.radiogroup_multi_air_amount_wind, this);

        ButterKnife.bind(this);

        groupMode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                selectedId = i;
                switch (i) {
                    case R.id.btn_auto:
                        // Reports only for a button that ended up checked. A cleared group passes
                        // -1, which falls to the default branch.
                        if (btnAuto.isChecked()) {
                            if (listener != null) {
                                listener.onWindAmountSelected(WindAmount.AUTO);
                            }
                        }
                        break;
                    case R.id.btn_cold:
                        if (btnCold.isChecked()) {
                            if (listener != null) {
                                listener.onWindAmountSelected(WindAmount.LEVEL_1);
                            }
                        }
                        break;
                    case R.id.btn_hot:
                        if (btnHot.isChecked()) {
                            if (listener != null) {
                                listener.onWindAmountSelected(WindAmount.LEVEL_2);
                            }
                        }
                        break;
                    case R.id.btn_wind:
                        if (btnWind.isChecked()) {
                            if (listener != null) {
                                listener.onWindAmountSelected(WindAmount.LEVEL_3);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    public void setListener(OnWindAmountSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Checks the matching button through the group, which fires the change listener and reports
     * the level. Re-selecting the level that is already checked causes no callback, because
     * RadioGroup.check ignores the current id. A null level throws NullPointerException from the
     * enum switch.
     */
    public void setLevel(WindAmount level) {
        switch (level) {
            case AUTO:
                groupMode.check(R.id.btn_auto);
                break;
            case LEVEL_1:
                groupMode.check(R.id.btn_cold);
                break;
            case LEVEL_2:
                groupMode.check(R.id.btn_hot);
                break;
            case LEVEL_3:
                groupMode.check(R.id.btn_wind);
                break;
            default:
                break;
        }
    }
}
