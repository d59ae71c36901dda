/*
 * Adapter for a list of users a plug is shared with, where each row removes its user in two taps.
 * Tapping the delete icon stores that row's token in selectedToken, and the row then shows a
 * confirm label instead of the icon. Tapping confirm shows a spinner and runs the removal on
 * background threads. First a plug-side call goes through the PlugCommands from WifiPlugApi; the
 * plug's group decides whether that call is deleteTempAccount or deleteAccount. Only if that call
 * reports 0 does a PlugClient deleteUser request go to the server. Each result is posted through
 * handler. A server code of 10000 drops the user from the list, and any other outcome puts the row
 * back to its confirm state with a failure toast.
 */
package com.elnotra.view;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.igenhao.wlokky.R;
import com.welraro.callback.PlugCommands;
import com.welraro.callback.ProgressListener;
import com.elnotra.app.IControlApplication;
import com.elnotra.util.ToastUtil;
import com.elnotra.util.VariableManager;
import com.ixtetro.icontrol.log.DeviceUtil;
import com.ixtetro.net.request.PlugClient;
import com.ixtetro.net.request.DeleteUserCallback;
import com.ixtetro.plug.bean.UserTokens;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.WifiPlugApi;

import java.util.List;

public class SharedPlugUserAdapter extends BaseAdapter {


    /**
     * Token of the row the user last tapped delete on; getView shows the confirm label on each row
     * whose token equals it, and while it is null every row shows the delete icon.
     */
    public String selectedToken;
    Context context;
    WifiPlug plugInfo;
    List<UserTokens> list;
    /**
     * Replaced on every removal, from the background thread that starts it.
     */
    public PlugCommands plugManager;
    PlugClient api;
    /**
     * A no-argument Handler is bound to the looper of the thread that builds the adapter, so that
     * thread needs a Looper. Every network callback posts through it, so list and view changes
     * happen on that thread.
     */
    Handler handler;


    public SharedPlugUserAdapter(Context context, List<UserTokens> list, WifiPlug plugInfo) {
        this.context = context;
        // The caller's list is kept by reference, so successful removals also change that list.
        this.list = list;
        this.plugInfo = plugInfo;

        handler = new Handler();
    }

    /**
     * 删除用户
     */
    final void deleteSharedUser(final int i, final SharedUserHolder holder) {
        // The user object is captured now, and the later removal is done by object rather than by
        // position, because positions can shift before the callbacks arrive.
        final UserTokens user = list.get(i);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A PlugCommands is fetched for the current user's token and this plug on each
                // call.
                plugManager = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plugInfo, context);
                String name = user.getUser_token();
                // The result may be reported on any thread, so it is handed to handler before any
                // view is touched.
                plugManager.deleteTempAccount(name, new ProgressListener() {

                    @Override
                    public void onErrorCode(final int code) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Code 0 is the only plug result that goes on to the server step.
                                if (code == 0) {
                                    // The server request gets its own thread instead of running on
                                    // the handler's thread.
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            api = new PlugClient(IControlApplication.getAppContext());
                                            // Arguments are the plug's token, the signed-in user's
                                            // token and the shared user's token.
                                            api.deleteUser(plugInfo.getToken(), VariableManager.getInstance().getCurrentUser().getToken(), user.getUser_token(), new DeleteUserCallback() {
                                                @Override
                                                public void onUserDeleted(final int code) {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            // Only 10000 counts as server success; every other
                                                            // code leaves the list unchanged.
                                                            if (code == 10000) {
                                                                // Removes the entry captured at click time.
                                                                list.remove(user);
                                                                notifyDataSetChanged();
                                                                ToastUtil.showToast(context, "删除用户成功", Toast.LENGTH_SHORT);
                                                            } else {
                                                                // On failure the row goes back to the confirm label
                                                                // so the user can retry, and this matches what
                                                                // getView draws, because selectedToken still holds
                                                                // this token.
                                                                holder.deleteButton.setVisibility(View.GONE);
                                                                holder.confirmText.setVisibility(View.VISIBLE);
                                                                holder.progressBar.setVisibility(View.GONE);
                                                                ToastUtil.showToast(context, "删除用户失败", Toast.LENGTH_SHORT);
                                                            }

                                                        }
                                                    });

                                                }
                                            });

                                        }
                                    }).start();

                                } else {
                                    ToastUtil.showToast(context, "删除用户失败", Toast.LENGTH_SHORT);
                                    holder.deleteButton.setVisibility(View.GONE);
                                    holder.confirmText.setVisibility(View.VISIBLE);
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                });
            }
        }).start();
    }

    /**
     * Follows the same flow as deleteSharedUser, except the plug step is deleteAccount. The server
     * step and its result codes are identical.
     */
    final void revokeSharedUser(final int i, final SharedUserHolder holder) {
        // holder is the row view object bound at click time, and the callbacks update it directly
        // when they finish.
        final UserTokens user = list.get(i);
        new Thread(new Runnable() {
            @Override
            public void run() {
                plugManager = WifiPlugApi.getInstance(VariableManager.getInstance().getCurrentUser().getToken(), plugInfo, context);
                String name = user.getUser_token();
                // This is the only step that differs from deleteSharedUser.
                plugManager.deleteAccount(name, new ProgressListener() {

                    @Override
                    public void onErrorCode(final int code) {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (code == 0) {
                                    new Thread(new Runnable() {
                                        @Override
                                        public void run() {
                                            api = new PlugClient(IControlApplication.getAppContext());
                                            api.deleteUser(plugInfo.getToken(), VariableManager.getInstance().getCurrentUser().getToken(), user.getUser_token(), new DeleteUserCallback() {
                                                @Override
                                                public void onUserDeleted(final int code) {
                                                    handler.post(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            if (code == 10000) {
                                                                list.remove(user);
                                                                notifyDataSetChanged();
                                                                ToastUtil.showToast(context, "删除用户成功", Toast.LENGTH_SHORT);
                                                            } else {
                                                                holder.deleteButton.setVisibility(View.GONE);
                                                                holder.confirmText.setVisibility(View.VISIBLE);
                                                                holder.progressBar.setVisibility(View.GONE);
                                                                ToastUtil.showToast(context, "删除用户失败", Toast.LENGTH_SHORT);
                                                            }

                                                        }
                                                    });

                                                }
                                            });

                                        }
                                    }).start();

                                } else {
                                    ToastUtil.showToast(context, "删除用户失败", Toast.LENGTH_SHORT);
                                    holder.deleteButton.setVisibility(View.GONE);
                                    holder.confirmText.setVisibility(View.VISIBLE);
                                    holder.progressBar.setVisibility(View.GONE);
                                }
                            }
                        });
                    }

                });
            }
        }).start();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions act as ids, so an id points to a different user after a removal.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final SharedUserHolder holder;
        // The holder is created once per inflated row, then reached again through the tag when
        // ListView hands back a recycled view.
        if (convertView == null) {
            holder = new SharedUserHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_wifiplug_shared, null);
            holder.nameText = (TextView) convertView.findViewById(R.id.txtview_name);
            holder.deleteButton = (ImageView) convertView.findViewById(R.id.imageview_delete);
            holder.confirmText = (TextView) convertView.findViewById(R.id.imageview_delete_confirm);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progress_deleting);
            convertView.setTag(holder);
        } else {
            holder = (SharedUserHolder) convertView.getTag();
        }
        String name = list.get(position).getUser_name();
        holder.nameText.setText(name);
        // Example: if selectedToken is "A", the row for A shows confirm and the row for B shows
        // the delete icon; the spinner is hidden either way.
        if (list.get(position).getUser_token().equals(selectedToken)) {
            holder.deleteButton.setVisibility(View.GONE);
            holder.confirmText.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
        } else {
            holder.deleteButton.setVisibility(View.VISIBLE);
            holder.confirmText.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        }


        // Listeners are set again on every bind, because a recycled view must act on its current
        // position.
        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.deleteButton.setVisibility(View.GONE);
                holder.confirmText.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                // Changing selectedToken and refreshing makes any row that was confirming before
                // go back to the delete icon, so one token at a time is in the confirm state.
                selectedToken = list.get(position).getUser_token();
                notifyDataSetChanged();
            }
        });

        holder.confirmText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without a network no request starts, and the row stays in its confirm state.
                if (!DeviceUtil.isNetworkAvailable()) {
                    Toast.makeText(context, context.getResources().getString(R.string.webservice_base_msg_no_net), Toast.LENGTH_SHORT).show();
                } else {
                    holder.deleteButton.setVisibility(View.GONE);
                    holder.confirmText.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.VISIBLE);

                    // Group 3 takes the deleteTempAccount path, and any other group takes
                    // deleteAccount.
                    if (plugInfo.getGroup() == 3) {
                        deleteSharedUser(position, holder);
                    }else {
                        revokeSharedUser(position, holder);
                    }
                }
            }
        });

        return convertView;
    }
}
