/*
 * A group of four radio buttons that report the prices 1, 5, 10 and 100 to a PriceSelectListener
 * when they are checked. ButterKnife fills the button fields after the layout is inflated. The
 * change listener also stores the checked button's id, so clearSelection can uncheck the group and
 * restoreSelection can check that button again.
 */
package com.elnotra.rfdevice.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

public class ContributePriceView extends RelativeLayout {

    @BindView(R.id.btn_one)
    RadioButton btnOne;

    @BindView(R.id.btn_five)
    RadioButton btnFive;

    @BindView(R.id.btn_ten)
    RadioButton btnTen;

    @BindView(R.id.btn_hun)
    RadioButton btnHun;

    @BindView(R.id.group_price)
    RadioGroup groupPrice;

    /**
     * Holds the checked button's view id, not a price; it is 0 until a button is checked and stays
     * unchanged through clearSelection.
     */
    int selectedPrice;

    /**
     * Must be set before any button is checked, because the change listener calls it without a
     * null check.
     */
    PriceSelectListener priceListener;

    public ContributePriceView(Context context) {
        super(context);
        initView();
    }

    public ContributePriceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ContributePriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public ContributePriceView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.radiogroup_price, this);
        // Binding must follow the inflate, since it looks the fields up among the newly added
        // children.
        ButterKnife.bind(this);

        groupPrice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // remember the checked button id so restoreSelection can re-check it
                if(checkedId != -1){
                    selectedPrice = checkedId;
                }
                switch(checkedId){
                    case R.id.btn_one:
                        // The isChecked test sends a price only for the button that is now
                        // checked.
                        if(btnOne.isChecked()){
                            priceListener.selectPrice(1);
                        }
                        break;
                    case R.id.btn_five:
                        if(btnFive.isChecked()){
                            priceListener.selectPrice(5);
                        }
                        break;
                    case R.id.btn_ten:
                        if(btnTen.isChecked()){
                            priceListener.selectPrice(10);
                        }
                        break;
                    case R.id.btn_hun:
                        if(btnHun.isChecked()){
                            priceListener.selectPrice(100);
                        }
                        break;
                }
            }
        });
    }

    public void setPriceListener(PriceSelectListener l){
        this.priceListener = l;
    }

    public void clearSelection(){
        // clearCheck reports -1 to the change listener, which leaves selectedPrice unchanged and
        // sends no price.
        groupPrice.clearCheck();
    }

    public void restoreSelection(){
        // After clearSelection, this checks the stored button again, and the listener reports its
        // price again.
        groupPrice.check(selectedPrice);
    }
}
