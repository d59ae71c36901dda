/*
 * Holds the views of the sight and hearing card, view type 4: portrait, name and start button,
 * plus a result block split into a sight part and a hearing part with titles, and a notice for
 * when neither result exists. bindSightHear fills it, and its HealthDataCallback sets the
 * visibilities for each result.
 */
package com.ixtetro.icontrol.health;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;

class IxtetroHealthAdapter$SightHearViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.img_sh_portrait)
    ImageView img_sh_portrait;
    @BindView(R.id.txt_sh_name)
    TextView txt_sh_name;
    @BindView(R.id.btn_sh_start)
    Button btn_sh_start;
    @BindView(R.id.layout_sh_result)
    LinearLayout mLayout_sh_result;
    /**
     * Typed as a plain View, because only its visibility is changed.
     */
    @BindView(R.id.layout_sight_result)
    View layout_sight_result;
    @BindView(R.id.layout_hear_result)
    View layout_hear_result;
    @BindView(R.id.txt_sight_result)
    TextView txt_sight_result;
    @BindView(R.id.txt_ear_result)
    TextView txt_ear_result;
    @BindView(R.id.txt_title_hear_result)
    TextView txt_title_hear_result;
    @BindView(R.id.txt_title_sight_result)
    TextView txt_title_sight_result;
    @BindView(R.id.noResultNotice)
    TextView mNoResultNotice;

    public IxtetroHealthAdapter$SightHearViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
