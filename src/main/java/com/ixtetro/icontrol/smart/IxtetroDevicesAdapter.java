/*
 * Feeds a RecyclerView of device-owner items, choosing one of three row kinds for each item by its
 * owner type and adding a footer row when there are at least two items. onCreateViewHolder picks a
 * layout and holder class from getItemViewType. onBindViewHolder then hands the item at that
 * position to the matching bind method, which fills texts and visibility and installs click
 * listeners that forward to the PlugListener. Rows for owner types 1 and 2 host a nested grid
 * driven by IxtetroRFAdapter with the RfDeviceListener. Drag reordering swaps entries in the
 * shared list and saves the new order through WifiPlugManager.
 */
package com.ixtetro.icontrol.smart;

import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnotra.app.IControlApplication;
import com.elnotra.widget.touch.ItemTouchAdapter;
import com.igenhao.wlokky.R;
import com.ixtetro.wifi.plug.DeviceOwnerItem;
import com.ixtetro.wifi.plug.WifiPlug;
import com.ixtetro.wifi.plug.broadlink.WifiPlugManager;

import java.util.Collections;
import java.util.List;

public class IxtetroDevicesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchAdapter {

    /**
     * Shared with the caller, not copied: setList and onItemMove change this same object. The
     * footer's position equals its size.
     */
    List<DeviceOwnerItem> list;

    /**
     * May be null; every click handler checks it and then ignores the tap.
     */
    PlugListener deviceListener;
    /**
     * Read when a row for owner type 1 or 2 is bound.
     */
    RfDeviceListener rfListener;

    public IxtetroDevicesAdapter(List<DeviceOwnerItem> list, PlugListener deviceListener) {
        this.list = list;
        this.deviceListener = deviceListener;
    }


    /**
     * Fills an owner type 4 row from the item's device. Listeners are recreated on each bind, so
     * taps always refer to the item most recently bound to this holder.
     */
    private void bindMbViewHolder(final IxtetroDevicesAdapter$MBViewHolder holder, final DeviceOwnerItem item) {

        holder.textSocketName.setText(item.getDevice().getName());
        final WifiPlug device = item.getDevice();
        holder.rlayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null) {
                    deviceListener.onPlugTitleClicked(device);
                }
            }
        });

        // The remote tap is forwarded only when the state is 1. That state is read at tap time,
        // from the client group for owner type 2 and from the device otherwise; any other state
        // drops the tap.
        holder.rlayoutRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (deviceListener != null) {
                    if (item.getOwnerType() == 2) {
                        if (item.getClientGroup().getState() == 1)
                            deviceListener.onRemoteClicked(item);
                    } else {
                        if (item.getDevice().getState() == 1) {
                            deviceListener.onRemoteClicked(item);
                        }
                    }
                }
            }
        });

        // State 1 hides the panel and progress bar. State 2 shows the panel with its in-progress
        // part and the progress bar. Any other value shows the panel with its none part and no
        // progress bar; for example, state 0 shows the none part.
        if (device.getState() == 1) {
            holder.rlayoutState.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else if (device.getState() == 2) {
            holder.rlayoutState.setVisibility(View.VISIBLE);
            holder.rlayoutIng.setVisibility(View.VISIBLE);
            holder.rlayoutNone.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.rlayoutState.setVisibility(View.VISIBLE);
            holder.rlayoutIng.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
            holder.rlayoutNone.setVisibility(View.VISIBLE);
        }

        // The button and the layout around it both call onRefreshClicked, so either can be tapped.
        holder.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null) {
                    deviceListener.onRefreshClicked(item);
                }
            }
        });

        holder.rlayout_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null)
                    deviceListener.onRefreshClicked(item);
            }
        });

    }


    /**
     * Fills a row for owner type 1 or 2. Type 1 takes the name, scene icon and state from the
     * device, and type 2 takes them from the client group. Any other type keeps state 2, so the
     * in-progress part shows. The name and icon are then left untouched, which on a recycled
     * holder means the previous item's.
     */
    private void bindRfViewHolder(IxtetroDevicesAdapter$RFDeviceViewHolder holder, final DeviceOwnerItem item) {

        int state = 2;
        if (item.getOwnerType() == 1) {
            holder.textSocketName.setText(item.getDevice().getName());
            holder.imgSocket.setImageResource(R.drawable.icon_scene);
            state = item.getDevice().getState();
        } else if (item.getOwnerType() == 2) {
            holder.textSocketName.setText(item.getClientGroup().getName());
            holder.imgSocket.setImageResource(R.drawable.icon_eda);
            state = item.getClientGroup().getState();
        }

        holder.rlayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Owner type 2 reports the group; every other type is reported as a hub device.
                if (deviceListener != null) {
                    if (item.getOwnerType() == 2) {
                        deviceListener.onGroupTitleClicked(item.getClientGroup());
                    } else {
                        deviceListener.onHubTitleClicked(item.getDevice());
                    }

                }
            }
        });

        // A new grid manager and adapter on each bind keep a recycled row from showing the
        // previous item's nested list. The adapter gets rfListener as it is at this moment.
        GridLayoutManager layoutManager = new GridLayoutManager(IControlApplication.getAppContext(), 4);
        holder.listRfDevices.setLayoutManager(layoutManager);
        IxtetroRFAdapter rfAdapter = new IxtetroRFAdapter(item, rfListener);
        holder.listRfDevices.setAdapter(rfAdapter);

        // Same three-way rule as the mb row, applied to the state chosen above.
        if (state == 1) {
            holder.rlayoutState.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else if (state == 2) {
            holder.rlayoutIng.setVisibility(View.VISIBLE);
            holder.rlayoutNone.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.rlayoutState.setVisibility(View.VISIBLE);
        } else {
            holder.rlayoutState.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            holder.rlayoutIng.setVisibility(View.GONE);
            holder.rlayoutNone.setVisibility(View.VISIBLE);
        }

        holder.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null) {
                    deviceListener.onRefreshClicked(item);
                }
            }
        });

        holder.rlayout_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null)
                    deviceListener.onRefreshClicked(item);
            }
        });
    }


    /**
     * Fills an owner type 3 row from its WifiPlug: the power and usb toggles, the remote area and
     * the state panel.
     */
    private void bindSocketViewHolder(final IxtetroDevicesAdapter$SocketViewHolder holder, final DeviceOwnerItem item) {

        holder.textSocketName.setText(item.getDevice().getName());
        final WifiPlug device = item.getDevice();
        holder.rlayoutTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null) {
                    deviceListener.onPlugTitleClicked(device);
                }
            }
        });

        // Power, usb and remote taps are forwarded only when the state is 1. The state comes from
        // the client group when the owner type is 2 and from the device otherwise.
        holder.togglePower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null) {
                    if (item.getOwnerType() == 2) {
                        if (item.getClientGroup().getState() == 1)
                            deviceListener.onPowerClicked(device);
                    } else {
                        if (item.getDevice().getState() == 1) {
                            deviceListener.onPowerClicked(device);
                        }
                    }
                }
            }
        });

        holder.toggleUsb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null) {
                    if (item.getOwnerType() == 2) {
                        if (item.getClientGroup().getState() == 1)
                            deviceListener.onUsbClicked(device);
                    } else {
                        if (item.getDevice().getState() == 1) {
                            deviceListener.onUsbClicked(device);
                        }
                    }
                }
            }
        });

        holder.rlayoutRemote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (deviceListener != null) {
                    if (item.getOwnerType() == 2) {
                        if (item.getClientGroup().getState() == 1)
                            deviceListener.onRemoteClicked(item);
                    } else {
                        if (item.getDevice().getState() == 1) {
                            deviceListener.onRemoteClicked(item);
                        }
                    }
                }
            }
        });

        // Power 1 and power 0 give a checked and an unchecked toggle with the selector background,
        // both enabled. Any other value disables the toggle and starts the animation background.
        // Setting the selector again in the 0 and 1 cases replaces an animation that a recycled
        // holder may still carry.
        if (device.getPower() == 1) {
            holder.togglePower.setBackgroundResource(R.drawable.selector_toggle_blue);
            holder.togglePower.setChecked(true);
            holder.togglePower.setEnabled(true);
        } else if (device.getPower() == 0) {
            holder.togglePower.setBackgroundResource(R.drawable.selector_toggle_blue);
            holder.togglePower.setChecked(false);
            holder.togglePower.setEnabled(true);
        } else {
            holder.togglePower.setEnabled(false);
            // The cast below needs this drawable to inflate to an AnimationDrawable, or it throws
            // ClassCastException.
            holder.togglePower.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) holder.togglePower.getBackground()).start();
        }

        // Same three-way rule as power, applied to the usb value.
        if (device.getUsb() == 1) {
            holder.toggleUsb.setBackgroundResource(R.drawable.selector_toggle_blue);
            holder.toggleUsb.setChecked(true);
            holder.toggleUsb.setEnabled(true);
        } else if (device.getUsb() == 0) {
            holder.toggleUsb.setBackgroundResource(R.drawable.selector_toggle_blue);
            holder.toggleUsb.setChecked(false);
            holder.toggleUsb.setEnabled(true);
        } else {
            holder.toggleUsb.setEnabled(false);
            holder.toggleUsb.setBackgroundResource(R.drawable.anim_wifiplug_toggle);
            ((AnimationDrawable) holder.toggleUsb.getBackground()).start();
        }

        // State 1 hides the status panel. State 2 shows it with the in-progress part and the
        // progress bar, and other values show the none part.
        if (device.getState() == 1) {
            holder.rlayoutState.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.GONE);
        } else if (device.getState() == 2) {
            holder.rlayoutIng.setVisibility(View.VISIBLE);
            holder.rlayoutNone.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.rlayoutState.setVisibility(View.VISIBLE);
        } else {
            holder.progressBar.setVisibility(View.GONE);
            holder.rlayoutIng.setVisibility(View.GONE);
            holder.rlayoutNone.setVisibility(View.VISIBLE);
            holder.rlayoutState.setVisibility(View.VISIBLE);
        }
        holder.btnRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null)
                    deviceListener.onRefreshClicked(item);
            }
        });

        holder.rlayout_refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (deviceListener != null)
                    deviceListener.onRefreshClicked(item);
            }
        });
    }


    private void bindBottomViewHolder(SmartViewHolder holder) {

    }

    /**
     * Affects only rows bound after this call. Rows already on screen keep the listener their
     * nested adapter was built with until they are bound again.
     */
    public void setRfListener(RfDeviceListener listener) {

        this.rfListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder holder = null;
        // View types map to layouts: 4 to mb, 3 to socket and -1 to the footer. Types 1, 2 and any
        // other value fall to the rf layout.
        if (viewType == 4) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_devices_mb, parent, false);
            holder = new IxtetroDevicesAdapter$MBViewHolder(view);
        } else if (viewType == 3) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_devices_socket, parent, false);
            holder = new IxtetroDevicesAdapter$SocketViewHolder(view);

        } else if (viewType == -1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_devices_bottom, parent, false);
            holder = new SmartViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recycler_devices_rf, parent, false);
            holder = new IxtetroDevicesAdapter$RFDeviceViewHolder(view);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Both the view type and the holder class must match before a bind method runs. Types 1
        // and 2 are the only ones bound as rf rows, so any other type that reached the rf layout
        // is left as inflated.
        int viewType = getItemViewType(position);
        if (viewType == 4 && holder instanceof IxtetroDevicesAdapter$MBViewHolder) {

            DeviceOwnerItem item = list.get(position);
            bindMbViewHolder((IxtetroDevicesAdapter$MBViewHolder) holder, item);

        } else if (viewType == 3 && holder instanceof IxtetroDevicesAdapter$SocketViewHolder) {
            DeviceOwnerItem item = list.get(position);
            bindSocketViewHolder((IxtetroDevicesAdapter$SocketViewHolder) holder, item);

        } else if (holder instanceof IxtetroDevicesAdapter$RFDeviceViewHolder && (viewType == 2 || viewType == 1)) {
            DeviceOwnerItem item = list.get(position);
            bindRfViewHolder((IxtetroDevicesAdapter$RFDeviceViewHolder) holder, item);
        } else if (viewType == -1 && holder instanceof SmartViewHolder) {
            bindBottomViewHolder((SmartViewHolder) holder);
        }
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Both positions must be below list.size(); the footer position has no entry, and swap
        // would throw on it. Only the two entries trade places, and the order is saved again on
        // every move.
        Collections.swap(list, fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        WifiPlugManager.getInstance().saveOwnerIds(list);
        return true;
    }

    @Override
    public void onItemDismiss(int position) {

    }

    @Override
    public int getItemCount() {
        // With two or more items, one extra footer row is added at position list.size(); with 0 or
        // 1 items there is none. Example: 3 items give 4 rows, and position 3 is the footer.
        return list.size() > 1 ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer position returns -1. Any other position returns the owner type of its item,
        // which onCreateViewHolder turns into a row kind.
        return position == list.size() ? -1 : list.get(position).getOwnerType();
    }

    /**
     * Refills the existing list object instead of replacing it, so the caller's list from the
     * constructor changes too. If data is that same object, clear empties it first and nothing is
     * added.
     */
    public void setList(List<DeviceOwnerItem> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

}
