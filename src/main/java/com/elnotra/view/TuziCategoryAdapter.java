/*
 * Backs a category list whose rows show a name and an icon. The row at selectedPosition gets a
 * distinct text colour and a visible icon; other rows get white text and a hidden icon. Rows are
 * reused through a CategoryViewHolder stored as the view tag. updateCategories swaps in new data
 * and a new selection, refreshes the list, then sizes the given list view to fit every row.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotra.app.IControlApplication;
import com.elnotra.tuzi.entity.TuziVideoBigCategoryDataBean;
import com.igenhao.wlokky.R;

import java.util.ArrayList;
import java.util.List;

public class TuziCategoryAdapter extends BaseAdapter
{
  private Context                       context;
  private int                           selectedPosition = 0;
  private List<TuziVideoBigCategoryDataBean> list             = new ArrayList<TuziVideoBigCategoryDataBean>();
  private LayoutInflater                inflater;

  public TuziCategoryAdapter(Context context, List<TuziVideoBigCategoryDataBean> list, int selectPos)
  {
    this.context = context;
    // A null list keeps the initial empty list, so getCount returns 0.
    if (list != null)
    {
      this.list = list;
    }
    this.selectedPosition = selectPos;
    this.inflater = LayoutInflater.from(context);

  }

  /**
   * Resizes listView to fit every row, using the first row's height for all rows. Needs a
   * non-empty list.
   */
  public void updateCategories(List<TuziVideoBigCategoryDataBean> categories, int selectedPosition, View listView)
  {
    if (categories != null)
    {
      this.list = categories;
    }
    this.selectedPosition = selectedPosition;
    notifyDataSetChanged();

    // A fresh row built with no parent and measured with UNSPECIFIED specs reports its natural
    // height.
    View itemView = getView(0, null, null);
    itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    int height = itemView.getMeasuredHeight();

    ViewGroup.LayoutParams params = listView.getLayoutParams();
    // E.g. a 48 px row with 5 categories gives a height of 240 px.
    params.height = height * list.size();
    listView.setLayoutParams(params);
  }

  @Override
  public int getCount()
  {
    return list.size();
  }

  @Override
  public Object getItem(int position)
  {
    return list.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    TuziVideoBigCategoryDataBean newsCategory = list.get(position);
    // The id comes from parsing the category string, so a non-numeric category throws
    // NumberFormatException.
    return Integer.valueOf(newsCategory.getCategory());
  }

  @Override
  public View getView(int position, View view, ViewGroup viewGroup)
  {
    CategoryViewHolder holder = null;
    if (view == null)
    {

      holder = new CategoryViewHolder(this);
      view = inflater.inflate(R.layout.list_item_category, null);
      holder.categoryIcon = (ImageView) view.findViewById(R.id.img_category);
      holder.categoryName = (TextView) view.findViewById(R.id.video);

      view.setTag(holder);
    } else
    {
      holder = (CategoryViewHolder) view.getTag();
    }
    // Selection is matched by position only, so the highlight stays on the same index when the
    // data changes.
    if (selectedPosition == position)
    {
      holder.categoryName.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.categorytxtchoose));
      holder.categoryIcon.setVisibility(View.VISIBLE);
    } else
    {
      holder.categoryName.setTextColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
      holder.categoryIcon.setVisibility(View.INVISIBLE);

    }

    holder.categoryName.setText(list.get(position).getName());

    return view;
  }

}
