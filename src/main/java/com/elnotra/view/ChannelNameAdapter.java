/*
 * Flattens a map of letter sections into one list of rows, where each section's list holds
 * Character header entries and Channel entries. Positions are resolved by walking the sections in
 * map iteration order and subtracting each section's size. getItem, getPositionForSection and
 * charAtPosition all depend on that shared order. getView reuses rows through ChannelNameHolder
 * tags and colours headers differently from channel names.
 */
package com.elnotra.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.igenhao.wlokky.R;
import com.ixtetro.star.model.Channel;

import java.util.List;
import java.util.Map;

public class ChannelNameAdapter extends BaseAdapter
{

  ArrayMap<Character, List<Object>> sections;
  /**
   * Total rows over all sections, summed once in the constructor; later changes to the section
   * lists do not update it.
   */
  int                               count   = 0;
  Context                           mContext;

  public ChannelNameAdapter(ArrayMap<Character, List<Object>> sections, Context mContext)
  {

    this.sections = sections;
    this.mContext = mContext;

    for (Map.Entry<Character, List<Object>> entry : this.sections.entrySet())
    {
      List<Object> channels = entry.getValue();
      count += channels.size();
    }

  }

  public int getCount()
  {
    return count;
  }

  public Object getItem(int position)
  {
    Object object = null;
    // Subtracts each section's size until position falls inside one; e.g. sizes 3 and 4 with
    // position 5 give index 2 of the second section. Positions at or past the total fall through
    // and return null.
    for (Map.Entry<Character, List<Object>> entry : sections.entrySet())
    {
      List<Object> channels = entry.getValue();
      if (channels.size() > position)
      {
        return channels.get(position);
      } else
      {
        position -= channels.size();
      }
    }
    return object;
  }

  public long getItemId(int position)
  {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent)
  {
    ChannelNameHolder holder = null;
    if (convertView == null)
    {
      holder = new ChannelNameHolder(this);
      convertView = LayoutInflater.from(mContext).inflate(R.layout.channel_name, null);
      holder.nameView = (TextView) convertView.findViewById(R.id.txtview_channel_name);
      convertView.setTag(holder);
    } else
    {
      holder = (ChannelNameHolder) convertView.getTag();
    }

    Object obj = getItem(position);

    // A Character entry is drawn as a section header; anything else is cast to Channel, so the
    // lists may hold only these two types.
    if (obj instanceof Character)
    {
      holder.nameView.setText(obj.toString());
      holder.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_2f3f53));
    } else
    {
      holder.nameView.setText(((Channel) obj).getName());
      holder.nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_767676));
    }

    return convertView;
  }

  /**
   * Returns the summed sizes of all sections before the one keyed by letter; if no key matches,
   * the result equals the total row count.
   */
  public int getPositionForSection(char letter)
  {
    int i = 0;

    for (Map.Entry<Character, List<Object>> entry : sections.entrySet())
    {
      if (entry.getKey() == letter)
      {
        break;
      } else
      {
        List<Object> channels = entry.getValue();
        i += channels.size();
      }
    }
    return i;
  }

  public char charAtPosition(int currentFirstItemIndex, int visibleCount)
  {
    char letter = '#';
    if (sections != null)
    {
      boolean flag = false;
      // Skips whole sections that end before the first visible index. It returns the key of a
      // section larger than the remaining index plus visibleCount; otherwise it flags the section
      // so the next section's key is returned. E.g. sizes 5 and 10, first index 7, 3 visible: 5 <
      // 7 leaves 2, then 10 > 5 returns the second key. '#' remains if the sections run out first.
      for (Map.Entry<Character, List<Object>> entry : sections.entrySet())
      {
        List<Object> channels = entry.getValue();

        if (flag)
        {
          letter = entry.getKey();
          break;
        }

        int size = channels.size();

        if (size < currentFirstItemIndex)
        {
          currentFirstItemIndex -= size;
          continue;
        }

        if (size > currentFirstItemIndex + visibleCount)
        {
          letter = entry.getKey();
          break;
        }
        char section = entry.getKey();
        flag = true;
      }
    }
    return letter;
  }
}
