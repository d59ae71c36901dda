/*
 * Holds the category icon and name views of one row, so TuziCategoryAdapter can reuse an inflated
 * row through its tag.
 */
package com.elnotra.view;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder
{
  public ImageView categoryIcon;
  public TextView  categoryName;

  final TuziCategoryAdapter parent;

  CategoryViewHolder(TuziCategoryAdapter adapter)
  {
    this.parent = adapter;
  }
}
