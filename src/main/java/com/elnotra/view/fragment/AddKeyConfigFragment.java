/*
 * The final step of adding a key. A key taken from another remote is shown, and the user picks
 * which key type of the current remote's machine type it should become. onStart reads the key from
 * the arguments, resets any earlier choice and fills the type list, and a tap on a row stores the
 * matching type. createNewKey builds the new key from that state, so it gives a key only after
 * onStart has run and a row has been tapped.
 */
package com.elnotra.view.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.elnotra.app.IControlApplication;
import com.elnotra.db2.RemoteDbHelper;
import com.elnotra.util.RemoteStateManager;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.remotelayout.KeyView;
import com.ixtetro.icontrol.entity.remote.Theme;
import com.ixtetro.local.LocalIrDb;
import com.ixtetro.remote.entity.Infrared;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.ArrayList;
import java.util.List;

/**
 * The last add-key step: shows the key picked from another remote (argument "key_json") and lists
 * the key types of the current remote's machine type; the new key is that key's codes under the
 * chosen type. AddKeyConfigurateNewKeyFragment binds the views.
 */
public class AddKeyConfigFragment extends Fragment {

    TextView noticeText;

    ListView keyTypeList;

    KeyView selectedKeyView;

    RemoteKey sourceKey;

    List<Integer> keyTypes = new ArrayList<Integer>();

    /**
     * -1 means no type is chosen yet, and createNewKey returns null while it holds.
     */
    int selectedType = -1;

    @Override
    public void onStart() {
        super.onStart();
        Bundle args = getArguments();
        // Without a key argument the earlier state is left as it was and the list is not rebuilt.
        if (args == null || args.getString("key_json") == null)
            return;
        sourceKey = JSON.parseObject(args.getString("key_json"), RemoteKey.class);
        selectedType = -1;
        // The notice reads "<remote name> : <key type name>", with an empty name when the argument
        // is missing.
        noticeText.setText(args.getString("remote_name", "") + " : " + RemoteUtils.getKeyTypeName(sourceKey.getType()));
        selectedKeyView.setStyle(Theme.fromValue(IControlApplication.getDeviceType()));
        selectedKeyView.setKey(sourceKey);

        keyTypes.clear();
        Remote remote = RemoteStateManager.getInstance().getCurrentRemote();
        // With no current remote the list stays empty, so no type can be picked and createNewKey
        // keeps returning null.
        List<Integer> types = remote == null ? null : new RemoteDbHelper().getMachineKeyTypes(remote.getType());
        if (types != null)
            keyTypes.addAll(types);
        // names follows the order of keyTypes, so one row position indexes both.
        String[] names = new String[keyTypes.size()];
        for (int i = 0; i < names.length; i++)
            names[i] = RemoteUtils.getKeyTypeName(keyTypes.get(i));
        keyTypeList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        keyTypeList.setAdapter(new StringArrayAdapter(getActivity(), names));
        keyTypeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                selectedType = keyTypes.get(position);
                keyTypeList.setItemChecked(position, true);
            }
        });
    }

    /**
     * The key to save, or null while no source key or no key type is chosen. It carries the source
     * key's codes, copied under fresh ids, under the chosen type and that type's name, with a fresh id.
     */
    public RemoteKey createNewKey() {
        if (sourceKey == null || selectedType == -1)
            return null;
        RemoteKey key = sourceKey.clone();
        key.setId(System.currentTimeMillis());
        key.setType(selectedType);
        key.setName(RemoteUtils.getKeyTypeName(selectedType));
        // it has no place on this remote's panel (the other remote's places stay there): it is
        // one of the extension keys
        key.setPositions(null);
        // Each code's key_id is set to the new key's id, so the codes refer to the new key and not
        // the source key.
        for (Infrared ir : key.getInfrareds()) {
            ir.setId(LocalIrDb.nextId());
            ir.setKey_id(key.getId());
        }
        return key;
    }
}
