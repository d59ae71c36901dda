/*
 * Renders weight records as rows of a value and a measure time, and reports row taps through
 * WeightClickListener. The adapter owns the list it is given: setList replaces its contents in
 * place and then triggers a full redraw. Each bind sets a new click listener that captures that
 * row's record.
 */
package com.ixtetro.scale.unassign;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.igenhao.wlokky.R;
import com.ixtetro.member.WeightRecord;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.List;

public class WeightAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //包裹着数据的集合
    List<WeightRecord> list;

    /**
     * One shared formatter serves every row, with 24-hour time to the minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");

    //构造方法初始化数据集合
    public WeightAdapter(List<WeightRecord> list) {
        this.list = list;
    }

    //使用自己创建的ViewHolder
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        return new WeightAdapter.WeightViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_weight, parent, false));
    }

    //运用ViewHolder设置数据（这样就不用去findViewById）
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final WeightRecord record = list.get(position);
        // Only WeightViewHolder instances are created, so the cast holds.
        WeightAdapter.WeightViewHolder viewHolder = (WeightAdapter.WeightViewHolder) holder;

        // Set on every bind so a recycled row reports the record it currently shows.
        viewHolder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before setClickListener is called are ignored.
                if (clickListener != null) {
                    clickListener.onWeightClick(record);
                }
            }
        });

        // Doubles the stored weight and builds the BigDecimal from Double.toString, so it gets the
        // short decimal form rather than the binary expansion. A stored 31.0025 becomes 62.005,
        // and rounding half-up shows "62.01".
        BigDecimal weight = new BigDecimal(Double.toString(record.getWeight() * 2));

        viewHolder.textWeight.setText(String.format("%.2f", weight.setScale(2, BigDecimal.ROUND_HALF_UP)));
        viewHolder.textDate.setText(dateFormat.format(record.getMeasure_time()));

    }

    //获取数据的数量（凡是列表视图必须要有此方法）
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * May be null; each row checks it before calling.
     */
    WeightClickListener clickListener;

    public void setClickListener(WeightClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // 将Holder抽象为静态内部类
    static class WeightViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_weight)
        TextView textWeight;
        @BindView(R.id.text_date)
        TextView textDate;
        @BindView(R.id.rl_content)
        RelativeLayout rlContent;

        WeightViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the matching ViewBinding class.
            ButterKnife.bind(this, view);
        }
    }

    public void setList(List<WeightRecord> weights) {
        // Clears before copying, so passing this adapter's own list would leave it empty.
        this.list.clear();
        this.list.addAll(weights);
        this.notifyDataSetChanged();
    }
}
