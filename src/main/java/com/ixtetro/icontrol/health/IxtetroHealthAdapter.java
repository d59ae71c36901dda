/*
 * Drives a RecyclerView list of health cards from a list of HealthItem, where each item's
 * getHealthType picks one of six row kinds: weight, BP or sight-hearing cards for a member, or one
 * of three banners. onCreateViewHolder inflates the layout for the type, and onBindViewHolder
 * hands the row to one bind method. The card binders tag the row with its item, then start an
 * asynchronous load whose callback writes into the holder only while that tag still matches.
 * Clicks open login, measuring, scale or web screens.
 */
package com.ixtetro.icontrol.health;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ImageLoader;
import com.elnotra.util.VariableManager;
import com.elnotra.widget.BpChartView;
import com.elnotra.widget.PointSelectListener;
import com.elnotra.widget.BpRecordSelectListener;
import com.elnotra.widget.WeightChartView;
import com.igenhao.wlokky.R;
import com.ixtetro.health.model.BpRecord;
import com.ixtetro.bpg.SoftBpMeasureActivity;
import com.ixtetro.bpg.SoftBpgMainActivity;
import com.ixtetro.bpg.gift.GiftCache;
import com.ixtetro.bpg.measure.BpCalculator;
import com.ixtetro.icontrol.TiQiaLoginActivity_;
import com.ixtetro.member.FamilyMember;
import com.ixtetro.member.WeightRecord;
import com.ixtetro.mall.view.CoolPlayWebBrowserActivity;
import com.ixtetro.net.request.SoftBpRecordsCallback;
import com.ixtetro.net.request.HealthDataCallback;
import com.ixtetro.net.request.WeightRecordsCallback;
import com.ixtetro.plug.bean.MemberStatRecord;
import com.ixtetro.plug.bean.SightRecord;
import com.ixtetro.scale.main.ScaleMainActivity;
import com.ixtetro.scale.member.FamilyMemberManager;

import java.util.Date;
import java.util.List;

public class IxtetroHealthAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference, not copied: the caller's later changes show only once the adapter is
     * notified.
     */
    List<HealthItem> items;

    public IxtetroHealthAdapter(List<HealthItem> items) {
        this.items = items;
    }

    /**
     * Maps view type to layout and holder: 0 weight card, 1 BP card, 2 no-scale banner, 3
     * no-soft-BP banner, 4 sight-hearing card, 5 no-sight-hearing banner. For each type, the
     * holder class returned here must match the cast in onBindViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_health_item_scale, null);
            return new IxtetroHealthAdapter$ScaleViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_health_item_soft_bp, null);
            return new IxtetroHealthAdapter$SoftBpViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_no_scale_banner_item, null);
            return new IxtetroHealthAdapter$NoScaleViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_no_soft_bp_banner_item, null);
            return new IxtetroHealthAdapter$NoSoftBpViewHolder(view);
        } else if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_health_item_sighthear, null);
            return new IxtetroHealthAdapter$SightHearViewHolder(view);
        } else if (viewType == 5) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.health_no_sighthear_banner_item, null);
            return new IxtetroHealthAdapter$NoSightHearViewHolder(view);
        }
        // Any other type, for example 7, still gets a BP holder, but onBindViewHolder has no
        // branch for it, so the row shows its layout unfilled.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_health_item_soft_bp, null);
        return new IxtetroHealthAdapter$SoftBpViewHolder(view);
    }

    /**
     * Only the card types pass the item on; the banner binders read global state alone.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView hands over a holder created for this same type, so each cast below matches
        // what onCreateViewHolder built.
        final int viewType = getItemViewType(position);
        if (viewType == 0) {

            bindScale((IxtetroHealthAdapter$ScaleViewHolder) holder, items.get(position));

        } else if (viewType == 1) {

            bindSoftBp((IxtetroHealthAdapter$SoftBpViewHolder) holder, items.get(position));

        } else if (viewType == 2) {

            bindNoScale((IxtetroHealthAdapter$NoScaleViewHolder) holder);

        } else if (viewType == 3) {

            bindNoSoftBp((IxtetroHealthAdapter$NoSoftBpViewHolder) holder);

        } else if (viewType == 5) {

            bindNoSightHear((IxtetroHealthAdapter$NoSightHearViewHolder) holder);

        } else if (viewType == 4) {

            bindSightHear((IxtetroHealthAdapter$SightHearViewHolder) holder, items.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // A null items list throws here, so the constructor needs a non-null list.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getHealthType();
    }


    /**
     * Fills the weight card once the records for one member arrive. It holds the holder, which
     * RecyclerView may have re-bound to another row by the time the result comes back: then the
     * result is dropped.
     */
    class WeightRecordsLoadedCallback implements WeightRecordsCallback {

        /**
         * Read from the holder when the request starts and used for the chart-and-notice switch;
         * the weight and BMI texts are written through holder directly.
         */
        TextView mTxtviewWeight;
        TextView mTxtviewBmi;
        TextView mNoResultNotice;
        WeightChartView mWeightChart;
        IxtetroHealthAdapter$ScaleViewHolder holder;
        HealthItem item;

        WeightRecordsLoadedCallback(IxtetroHealthAdapter$ScaleViewHolder holder, HealthItem item) {
            this.holder = holder;
            this.mTxtviewWeight = holder.mTxtviewWeight;
            this.mTxtviewBmi = holder.mTxtviewBmi;
            this.mNoResultNotice = holder.mNoResultNotice;
            this.mWeightChart = holder.mWeightChart;
            this.item = item;
        }

        @Override
        public void onResult(int retCode, List<WeightRecord> weightRecords) {
            // The test uses != on references, so a re-bind to an equal but distinct HealthItem
            // object also drops the result, while a re-bind to the very same object keeps it.
            if (holder.itemView.getTag() != item) {
                return;
            }

            if (weightRecords != null && weightRecords.size() != 0) {
                mNoResultNotice.setVisibility(View.GONE);
                mWeightChart.setVisibility(View.VISIBLE);

                mWeightChart.setHeightCm(item.getFamilyMember().getStature());
                mWeightChart.setRecords(weightRecords);

                // Each result installs a new listener over this callback's holder and item,
                // replacing the one from an earlier load.
                mWeightChart.setDataListener(new PointSelectListener() {
                    @Override
                    public void onPointSelected(WeightRecord weightRecord, WeightRecord passWeightRecord) {
                        int iIndex = holder.mWeightChart.findIndex(weightRecord);
                        holder.mWeightChart.selectIndex(iIndex);
                        // Shows twice the record's weight with two decimals in the default locale:
                        // a weight of 60.5 prints as 121.00 inside R.string.weight_jin.
                        holder.mTxtviewWeight.setText(IControlApplication.getAppContext().getString(R.string.weight_jin, String.format("%.2f", 2 * weightRecord.getWeight())));
                        // BMI is weight divided by the square of stature in metres: weight 65 and
                        // stature 172 give 65 / 1.72² = 65 / 2.9584 ≈ 21.97.
                        holder.mTxtviewBmi.setText(IControlApplication.getAppContext().getString(
                                R.string.num_bmi,
                                String.format("%.2f", weightRecord.getWeight() / Math.pow(item.getFamilyMember().getStature() / 100.0, 2))));
                    }
                });

                // Before any point is tapped, the texts show the first record in the list, at
                // index 0.
                if (weightRecords != null && weightRecords.size() > 0) {
                    holder.mTxtviewWeight.setText(IControlApplication.getAppContext().getString(
                            R.string.weight_jin, String.format("%.2f", 2 * weightRecords.get(0).getWeight())));
                    holder.mTxtviewBmi.setText(IControlApplication.getAppContext().getString(
                            R.string.num_bmi,
                            String.format("%.2f", (weightRecords.get(0).getWeight() / Math.pow(item.getFamilyMember().getStature() / 100.0, 2)))));
                }
            } else {
                mNoResultNotice.setVisibility(View.VISIBLE);
                mWeightChart.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Attaches the banner click: with no current user in VariableManager it opens the login
     * screen, otherwise the scale main screen. The check runs at click time, so a login made after
     * binding counts without a re-bind.
     */
    private void bindNoScale(IxtetroHealthAdapter$NoScaleViewHolder holder) {
        holder.mLlayoutNoScale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VariableManager.getInstance().getCurrentUser() == null) {
                    view.getContext().startActivity(new Intent(view.getContext(), TiQiaLoginActivity_.class));
                } else {
                    view.getContext().startActivity(new Intent(view.getContext(), ScaleMainActivity.class));
                }

            }
        });
    }


    /**
     * Uses the same click-time login check as bindNoScale, but sends a logged-in user to the sight
     * and hearing page through openSightHearPage.
     */
    private void bindNoSightHear(IxtetroHealthAdapter$NoSightHearViewHolder holder) {
        holder.llayout_no_sighthear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (VariableManager.getInstance().getCurrentUser() == null) {
                    view.getContext().startActivity(new Intent(view.getContext(), TiQiaLoginActivity_.class));
                } else {
                    openSightHearPage(view);
                }
            }
        });
    }

    /**
     * Shows the red dot according to isHealthRedDotShow on each bind; the click needs no login and
     * opens SoftBpMeasureActivity with a fixed guest member serialized to JSON.
     */
    private void bindNoSoftBp(IxtetroHealthAdapter$NoSoftBpViewHolder holder) {
        if (VariableManager.getInstance().isHealthRedDotShow()) {
            holder.mImgViewRedDot.setVisibility(View.VISIBLE);
        } else {
            holder.mImgViewRedDot.setVisibility(View.GONE);
        }
        holder.mLlayoutNoSoftBp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The BP card's buttons make the same setHealthRedDotHidden(false) call; the dot
                // state is read again on the next bind.
                VariableManager.getInstance().setHealthRedDotHidden(false);
                // Measure as a guest with a default profile
                FamilyMember familyMember = new FamilyMember();
                familyMember.setBirthday(new Date(88, 1, 1));
                familyMember.setStature(172);
                familyMember.setWeight(65f);
                familyMember.setName(IControlApplication.getAppContext().getString(R.string.public_guest));
                Intent intent = new Intent(view.getContext(), SoftBpMeasureActivity.class);
                // The intentMember key is the same one bindSoftBp's measure button uses to send a
                // real member.
                intent.putExtra("intentMember", JSON.toJSONString(familyMember));
                view.getContext().startActivity(intent);
            }
        });
    }

    /**
     * Tags the row with its item first, so the tag check in WeightRecordsLoadedCallback sees this
     * item; then it fills name and portrait, points both click targets at ScaleMainActivity and
     * loads the member's weight records. With a null family member, only the tag is set and no
     * load starts.
     */
    private void bindScale(IxtetroHealthAdapter$ScaleViewHolder holder, HealthItem item) {
        holder.itemView.setTag(item);

        if (item.getFamilyMember() != null) {
            holder.mMeasureBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), ScaleMainActivity.class));
                }
            });
            holder.mUserName.setText(item.getFamilyMember().getName());
            // Sex 0 picks portrait_31 as the placeholder and any other value picks portrait_32;
            // the BP and sight-hearing cards make the same choice.
            ImageLoader.with(IControlApplication.getAppContext())
                    .display(holder.mUserPic, item.getFamilyMember().getPortrait(),
                            item.getFamilyMember().getSex() == 0 ? R.drawable.weighing_icon_portrait_31 : R.drawable
                                    .weighing_icon_portrait_32);

            holder.mRrlayoutScaleItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext().startActivity(new Intent(v.getContext(), ScaleMainActivity.class));
                }
            });

            // Each bind starts a new load, so a card scrolled back into view requests its records
            // again.
            FamilyMemberManager.getInstance().loadWeightRecords(item.getFamilyMember().getId(), 0,
                    new WeightRecordsLoadedCallback(holder, item));
        }
    }

    /**
     * Opens the in-app web browser activity on a fixed sight-and-hearing page address passed under
     * intent_param_url; both the banner click and the card's start button use it.
     */
    final void openSightHearPage(View view) {
        Intent intent = new Intent(view.getContext(), CoolPlayWebBrowserActivity.class);
        intent.putExtra("intent_param_url", "http://h5.shop.example/h5/sight_hear/index.html");
        view.getContext().startActivity(intent);
    }

    /**
     * Requires item.getFamilyMember() to be non-null, since the portrait, the name and the load
     * all read it with no check.
     */
    private void bindSightHear(final IxtetroHealthAdapter$SightHearViewHolder holder, final HealthItem item) {
        holder.itemView.setTag(item);
        holder.btn_sh_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSightHearPage(view);
            }
        });

        ImageLoader.with(IControlApplication.getAppContext()).display(holder.img_sh_portrait, item.getFamilyMember().getPortrait(),
                item.getFamilyMember().getSex() == 0 ? R.drawable.weighing_icon_portrait_31 : R.drawable.weighing_icon_portrait_32);
        holder.txt_sh_name.setText(item.getFamilyMember().getName());


        // HealthDataManager is asked for this member's data on every bind; onSightHearing receives
        // a sight record and a member stat, and each is handled when it is null.
        HealthDataManager.getInstance().loadHealthData(item.getFamilyMember().getId(), new HealthDataCallback() {
            @Override
            public void onSightHearing(int retCode, SightRecord sight, MemberStatRecord memberStat) {
                // A result for a holder since re-bound to another row is dropped.
                if (holder.itemView.getTag() != item) {
                    return;
                }

                // If both records are missing, only the notice shows. Otherwise the block shows
                // and the view and title of whichever record is missing are hidden, so a row can
                // show sight alone, hearing alone, or both.
                if (sight == null && memberStat == null) {
                    holder.mNoResultNotice.setVisibility(View.VISIBLE);
                    holder.mLayout_sh_result.setVisibility(View.GONE);

                } else {
                    holder.mNoResultNotice.setVisibility(View.GONE);
                    holder.mLayout_sh_result.setVisibility(View.VISIBLE);
                    if (sight == null) {
                        holder.layout_sight_result.setVisibility(View.GONE);
                        holder.txt_title_sight_result.setVisibility(View.GONE);
                    } else {
                        holder.layout_sight_result.setVisibility(View.VISIBLE);
                        holder.txt_title_sight_result.setVisibility(View.VISIBLE);
                        // Concatenating with "" hands setText a CharSequence rather than a bare
                        // number, which setText(int) would take as a string resource id; the title
                        // gets the same text.
                        holder.txt_sight_result.setText("" + sight.getSight());
                        holder.txt_title_sight_result.setText("" + sight.getSight());
                    }

                    if (memberStat == null) {
                        holder.layout_hear_result.setVisibility(View.GONE);
                        holder.txt_title_hear_result.setVisibility(View.GONE);
                    } else {
                        holder.layout_hear_result.setVisibility(View.VISIBLE);
                        holder.txt_title_hear_result.setVisibility(View.VISIBLE);
                        // Low and high are joined as <low>kHz~<high>kHz, each in Java's default
                        // string form.
                        holder.txt_ear_result.setText(memberStat.getLow() + "kHz" + "~" + memberStat.getHigh() + "kHz");
                        holder.txt_title_hear_result.setText(memberStat.getLow() + "kHz" + "~" + memberStat.getHigh() + "kHz");
                    }

                }
            }
        });

    }

    /**
     * Fills the BP card once the records for one member arrive. Like the weight callback, it drops
     * a result for a holder that has since been re-bound.
     */
    class BpRecordsLoadedCallback implements SoftBpRecordsCallback {

        /**
         * Read from the holder once, at construction, for the chart-and-notice switch; the Sp and
         * Dp texts are written through holder.
         */
        TextView mTxtviewSp;
        TextView mTxtviewDp;
        BpChartView mBpChartView;
        TextView mNoResultNotice;
        IxtetroHealthAdapter$SoftBpViewHolder holder;
        HealthItem item;

        BpRecordsLoadedCallback(IxtetroHealthAdapter$SoftBpViewHolder holder, HealthItem item) {
            this.holder = holder;
            this.mTxtviewSp = holder.mTxtviewSp;
            this.mTxtviewDp = holder.mTxtviewDp;
            this.mBpChartView = holder.mSoftBpChart;
            this.mNoResultNotice = holder.mNoResultNotice;
            this.item = item;
        }

        @Override
        public void onRecords(int retCode, List<BpRecord> bpRecords) {
            // Compared by identity with the tag from bindSoftBp, so the item must be the very
            // object passed in, not just an equal one.
            if (holder.itemView.getTag() != item) {
                return;
            }

            if (bpRecords != null && bpRecords.size() != 0) {
                mNoResultNotice.setVisibility(View.GONE);
                mBpChartView.setVisibility(View.VISIBLE);

                mBpChartView.setRecords(bpRecords);

                // Each result installs a new listener, replacing the one from an earlier load of
                // the same chart.
                mBpChartView.setRecordSelectListener(new BpRecordSelectListener() {

                    @Override
                    public void onRecordSelected(BpRecord record) {
                        // Line color comes from BpCalculator.getColor for the tapped record's Sp
                        // and Dp, so it changes on each tap; before any tap this code does not set
                        // it.
                        holder.mSoftBpChart.setLineColor(BpCalculator.getColor(record.getSp(), record.getDp()));
                        holder.mTxtviewSp.setText(IControlApplication.getAppContext().getString(R.string.num_sp, String.format("%d", record.getSp())));
                        holder.mTxtviewDp.setText(IControlApplication.getAppContext().getString(R.string.num_dp, String.format("%d", record.getDp())));
                    }
                });

                if (bpRecords != null && bpRecords.size() > 0) {
                    // Initial texts come from index 0: a first record with Sp 120 and Dp 80 fills
                    // R.string.num_sp with 120 and num_dp with 80.
                    holder.mTxtviewSp.setText(IControlApplication.getAppContext().getString(R.string.num_sp, String.format("%d", bpRecords.get(0).getSp())));
                    holder.mTxtviewDp.setText(IControlApplication.getAppContext().getString(R.string.num_dp, String.format("%d", bpRecords.get(0).getDp())));
                }
            } else {
                mNoResultNotice.setVisibility(View.VISIBLE);
                mBpChartView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Tags the row, then always sets the measure button, which calls setHealthRedDotHidden(false)
     * and opens SoftBpMeasureActivity with the item's member as JSON. The rest (card click to
     * SoftBpgMainActivity, name, portrait and the record load) runs only when the item has a
     * family member.
     */
    private void bindSoftBp(IxtetroHealthAdapter$SoftBpViewHolder holder, final HealthItem item) {
        holder.itemView.setTag(item);
        holder.mMeasureBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VariableManager.getInstance().setHealthRedDotHidden(false);
                Intent intent = new Intent(view.getContext(), SoftBpMeasureActivity.class);
                intent.putExtra("intentMember", JSON.toJSONString(item.getFamilyMember()));
                view.getContext().startActivity(intent);
            }
        });

        if (item.getFamilyMember() != null) {
            holder.mRlayoutHealthSoftBpItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VariableManager.getInstance().setHealthRedDotHidden(false);
                    v.getContext().startActivity(new Intent(v.getContext(), SoftBpgMainActivity.class));
                }
            });
            holder.mUserName.setText(item.getFamilyMember().getName());
            ImageLoader.with(IControlApplication.getAppContext())
                    .display(holder.mUserPic, item.getFamilyMember().getPortrait(),
                            item.getFamilyMember().getSex() == 0 ? R.drawable.weighing_icon_portrait_31 : R.drawable
                                    .weighing_icon_portrait_32);

            // BP records come from GiftCache by member id, while weight records come from
            // FamilyMemberManager.
            GiftCache.getInstance().loadRecords(item.getFamilyMember().getId(),
                    0, new BpRecordsLoadedCallback(holder, item));

        }
    }
}
