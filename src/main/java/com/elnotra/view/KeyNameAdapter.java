/*
 * Lists remote keys by name. The constructor sorts the caller's list in place by key type. getView
 * shows a key's own name when its type is in builtinTypes, and otherwise the generic name
 * RemoteUtils gives for that type. Rows reuse a KeyNameViewHolder stored as the tag.
 */
package com.elnotra.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotra.util.RemoteUtils;
import com.igenhao.wlokky.R;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

public class KeyNameAdapter extends BaseAdapter {

    Context context;
    List<RemoteKey> list;
    private List<Integer> builtinTypes;

    /**
     * The given list is sorted in place and kept, so the caller sees the new order. A null list is
     * left unsorted.
     */
    public KeyNameAdapter(Context context, List<RemoteKey> list) {
        super();
        this.context = context;

        this.list = list;

        // key types whose own name is shown instead of the generic type name
        this.builtinTypes = new ArrayList<>();
        // Looked up with contains, so the order of these entries does not matter.
        builtinTypes.add(-99);
        builtinTypes.add(-93);
        builtinTypes.add(-92);
        builtinTypes.add(-94);
        builtinTypes.add(-96);
        builtinTypes.add(-91);
        builtinTypes.add(-97);
        builtinTypes.add(-95);
        builtinTypes.add(-98);
        builtinTypes.add(-100);

        if (this.list != null) {
            // Sorting happens only here; later changes to the list are not re-sorted.
            sortByType(this.list);
        }
    }

    /**
     * Selection sort by ascending type. The list is first emptied into temp in reverse. With >=,
     * the last tie in temp, which is the earliest in the original, is taken, so equal types keep
     * their order. Example: types [3a, 1, 3b] become [1, 3a, 3b].
     */
    private void sortByType(List<RemoteKey> dataList) {

        // The size is taken before the list is emptied, because the second loop needs the original
        // count.
        int total = dataList.size();
        List<RemoteKey> temp = new ArrayList<RemoteKey>();

        // Removing from the end keeps the indices still to visit unshifted. Example: [A, B, C]
        // leaves temp as [C, B, A] and the list empty.
        for (int i = total - 1; i >= 0; i--) {
            temp.add(dataList.get(i));
            dataList.remove(i);
        }

        for (int i = 0; i < total; i++) {

            // Each pass starts from temp's head and scans all the rest, so n keys take about n²/2
            // comparisons.
            RemoteKey key = temp.get(0);

            for (int ii = 0; ii < temp.size() - 1; ii++) {
                if (key.getType() >= temp.get(ii + 1).getType()) {
                    key = temp.get(ii + 1);
                }
            }

            dataList.add(key);
            temp.remove(key);
        }
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        // Unlike getCount, this throws when the list is null.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KeyNameViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new KeyNameViewHolder();

            // With a null parent, the row layout's root layout params are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_remotes, null);

            viewHolder.textView = (TextView) convertView.findViewById(R.id.txtview_name);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (KeyNameViewHolder) convertView.getTag();
        }

        RemoteKey key = list.get(position);

        String name;
        // contains compares types by equals, so matching is by value.
        if (builtinTypes.contains(key.getType())) {
            name = key.getName();
        } else {
            name = RemoteUtils.getKeyTypeName(key.getType());
        }

        viewHolder.textView.setText(name);
        return convertView;
    }
}
