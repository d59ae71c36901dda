/*
 * Shows one user's response to a remote help request. It displays the appliance icon, a line with
 * brand, type and model, and the user's name. It then downloads that user's remote by id and lists
 * its keys in a grid. A successful download is also passed to the settings uploader and saved to
 * the local database. A failed one shows a toast.
 */
package com.ixtetro.icontrol;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.app.IControlApplication;
import com.elnotra.util.BrandUtils;
import com.elnotra.util.RemoteUtils;
import com.elnotra.view.RemoteKeysAdapter;
import com.elnotra.util.RemoteSettingsUploader;
import com.elnotra.tv.ForenoticeDao;
import com.igenhao.wlokky.R;
import com.ixtetro.callback.RemoteLoadCallback;
import com.ixtetro.client.UserDataUploader;
import com.ixtetro.database.DataBaseManager;
import com.ixtetro.irhelp.IrHelpInfo;
import com.ixtetro.irhelp.IrResponse;
import com.ixtetro.icontrol.entity.Language;
import com.ixtetro.icontrol.baseremote.RemoteIcons;
import com.ixtetro.remote.entity.Remote;

public class WantRemoteResponseFragment extends Fragment {

    GridView gridResponseRemote;

    RemoteKeysAdapter remoteAdapter;

    /**
     * The two fields set by the constructor; both must be non-null for the page to be filled.
     */
    private IrHelpInfo applianceInfo;

    private IrResponse user;

    /**
     * Set by the download callback; getRemote returns null until that callback runs.
     */
    Remote remote;

    public WantRemoteResponseFragment(IrHelpInfo applianceInfo, IrResponse user) {
        this.user = user;
        this.applianceInfo = applianceInfo;
    }

    /**
     * With this constructor both fields stay null, and onCreateView leaves the page empty.
     */
    public WantRemoteResponseFragment() {
    }

    public Remote getRemote() {
        return remote;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_want_remote_response, null);
        gridResponseRemote = (GridView) view.findViewById(R.id.gridResponseRemote);
        ImageView imgUserIcon = (ImageView) view.findViewById(R.id.imgUserIcon);
        TextView textUserName = (TextView) view.findViewById(R.id.textUserName);
        TextView textUserModel = (TextView) view.findViewById(R.id.textUserModel);
        // With either input missing, the bare layout is returned and no download starts.
        if (applianceInfo == null || user == null)
            return view;

        imgUserIcon.setImageResource(RemoteIcons.getTypeIconById(applianceInfo.getAppliance_type()));

        // Built from the brand name in the system default language, the type name, a space and the
        // model. For example, brand "B", type "T" and model "M" give "BT M", with no space between
        // brand and type.
        String tmp = BrandUtils.getBrandName(DataBaseManager.getInstance().getBrandById(applianceInfo.getBrand_id()), Language.getSystemDefault()) + RemoteUtils.getMachineTypeName(applianceInfo.getAppliance_type()) + " " + applianceInfo.getModel();
        textUserModel.setText(tmp);
        textUserName.setText(user.getUser_name());

        user.getRemote_id();

        UserDataUploader dataSyncer = new UserDataUploader(IControlApplication.getAppContext());
        // The download is asynchronous. The grid stays empty until the callback runs, and the
        // callback may run after the view has gone.
        dataSyncer.loadRemote(user.getRemote_id(), new RemoteLoadCallback() {
            @Override
            public void onRemoteLoaded(int resultCode, Remote remote) {
                // Guards callbacks that arrive after the fragment has left its activity;
                // getActivity() is needed below for the adapter and the toast.
                if (WantRemoteResponseFragment.this.getActivity() == null)
                    return;

                // Assigned before the result code is checked, so after a failure getRemote returns
                // whatever the callback passed in.
                WantRemoteResponseFragment.this.remote = remote;
                if(resultCode == 0) {
                    remoteAdapter = new RemoteKeysAdapter(WantRemoteResponseFragment.this.getActivity(), remote, remote.getKeys(), remote.getType());
                    gridResponseRemote.setAdapter(remoteAdapter);

                    // Only a successful download is synced through the uploader and stored
                    // locally.
                    RemoteSettingsUploader.getInstance(IControlApplication.getOrCreateInstance()).syncRemote(remote);
                    DataBaseManager.getInstance().saveOrUpdateRemote(remote);
                }else{
                    Toast.makeText(getActivity(), R.string.want_remote_download_remote_faile, Toast.LENGTH_SHORT).show();

                }
            }
        });


        return view;
    }
}
