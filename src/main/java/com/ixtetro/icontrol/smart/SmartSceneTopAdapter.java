/*
 * Lists scenes as centered text cells, each with the scene's name and the button icon SceneManager
 * picks for it. A tap passes the SmartSceneState to onSceneDeviceUpdated, and a long press passes
 * the scene to onSceneUpdated. updateScenes swaps in a new list and redraws every cell. The
 * listener is called without a null check, so a non-null one must be given.
 */
package com.ixtetro.icontrol.smart;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SmartSceneState;

import java.util.List;

/**
 * The quick scenes on the smart page: a tap runs the scene, a long press opens it.
 */
class SmartSceneTopAdapter extends RecyclerView.Adapter<SmartSceneTopAdapter.SceneViewHolder> {

    /**
     * Not final, since updateScenes replaces it; a null list shows no cells.
     */
    private List<SmartSceneState> scenes;
    private final SmartSceneListener listener;

    SmartSceneTopAdapter(List<SmartSceneState> scenes, SmartSceneListener listener) {
        this.scenes = scenes;
        this.listener = listener;
    }

    void updateScenes(List<SmartSceneState> scenes) {
        this.scenes = scenes;
        // Redraws every cell, since no per-item change is worked out.
        notifyDataSetChanged();
    }

    @Override
    public SceneViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        view.setGravity(Gravity.CENTER);
        return new SceneViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SceneViewHolder holder, int position) {
        final SmartSceneState state = scenes.get(position);
        holder.text.setText(state.getSmartScene().getName());
        holder.text.setCompoundDrawablesWithIntrinsicBounds(0, SceneManager.getSceneManager().getSceneButtonRes(state.getSmartScene()), 0, 0);
        // A running scene (state 1) is not started again.
        holder.text.setEnabled(state.getState() != 1);
        // A disabled view ignores both tap and long press, so a running scene cannot be opened
        // from here either until its state changes. Enabled is set again on every bind, so a
        // recycled holder never keeps an old value.
        holder.text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onSceneDeviceUpdated(state);
            }
        });
        holder.text.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                listener.onSceneUpdated(state.getSmartScene());
                // Returning true consumes the press, so the tap handler does not also run.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return scenes == null ? 0 : scenes.size();
    }

    static class SceneViewHolder extends RecyclerView.ViewHolder {
        final TextView text;

        SceneViewHolder(TextView view) {
            super(view);
            text = view;
        }
    }
}
