/*
 * RecyclerView adapter that draws SmartSceneState rows and passes taps to a SceneItemListener.
 * Outside edit and delete mode it adds one "add" cell after the last scene. In edit mode that cell
 * is dropped, and each row shows a selection icon picked from deleteMode and the row's edit state.
 * Rows are bound from state the presenter changes in place (edit state and running state), so a
 * rebind is needed before such changes show. Every branch of onBindViewHolder resets the click
 * handlers and visibility it relies on, because holders are recycled between the add cell and
 * scene rows.
 */
package com.ixtetro.smartscene.main;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elnotra.app.IControlApplication;
import com.igenhao.wlokky.R;
import com.ixtetro.smartscene.manage.SceneManager;
import com.ixtetro.smartscene.model.SmartSceneState;

import java.util.List;

public class SmartScenesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The adapter keeps the list it is given, not a copy, so the owner's later changes to the rows
     * show after a rebind.
     */
    List<SmartSceneState> sceneItems;
    SceneItemListener listener;

    /**
     * deleteMode removes the add cell. While editing, it also gives every row the delete icon and
     * makes a tap deselect the row.
     */
    boolean deleteMode = false;
    boolean editing = false;

    /**
     * One long-press handler shared by all rows; outside edit mode it asks the listener to start
     * editing.
     */
    View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            if (!editing) {
                if (listener != null) {
                    listener.onEditStart();
                }
            }
            // Returning false leaves the long press unconsumed.
            return false;
        }
    };

    public SmartScenesAdapter(List<SmartSceneState> sceneItems, boolean deleteMode) {
        this.sceneItems = sceneItems;
        this.deleteMode = deleteMode;
    }

    public void setSceneItems(List<SmartSceneState> sceneItems) {
        this.sceneItems = sceneItems;
        notifyDataSetChanged();
    }

    public void setListener(SceneItemListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_item_smart_scene, parent, false);
        return new SceneViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only creates SceneViewHolder.
        SceneViewHolder sceneHolder = (SceneViewHolder) holder;

        //收藏状态每个都不可以点击
        sceneHolder.img_edit.setEnabled(false);

        // A position equal to the list size is the trailing add cell, which exists only outside
        // edit and delete mode. For example, three scenes use positions 0 to 2 and the add cell is
        // position 3.
        if (position == sceneItems.size()) {
            sceneHolder.llayoutScene.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
            sceneHolder.imgScene.setImageResource(R.drawable.scene_btn_add);
            sceneHolder.rlayoutBottom.setVisibility(View.GONE);
            sceneHolder.imgScene.setClickable(true);
            sceneHolder.img_edit.setVisibility(View.INVISIBLE);
            sceneHolder.imgScene.setVisibility(View.VISIBLE);
            sceneHolder.rlayoutSceneOperating.setVisibility(View.GONE);
            // A recycled holder may still carry a scene row's content click, so the add cell
            // clears it.
            sceneHolder.llayoutContent.setOnClickListener(null);
            sceneHolder.imgScene.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onAddClick();
                    }
                }
            });
        } else {
            final SmartSceneState sceneItem = sceneItems.get(position);
            sceneHolder.rlayoutBottom.setVisibility(View.VISIBLE);

            sceneHolder.imgScene.setImageResource(SceneManager.getSceneManager().getSceneButtonRes(sceneItem.getSmartScene()));
            sceneHolder.textName.setText(sceneItem.getSmartScene().getName());

            // The modify mark shows only for scenes with a positive id, and only outside edit
            // mode.
            sceneHolder.modify.setVisibility(sceneItem.getSmartScene().getId() > 0 && !editing ? View.VISIBLE : View.INVISIBLE);

            if (!editing) {
                sceneHolder.llayoutScene.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), R.color.white));
                sceneHolder.img_edit.setVisibility(View.INVISIBLE);

                // Outside edit mode, positive-id scenes get no content tap, while the others open
                // through onSceneClick.
                if (sceneItem.getSmartScene().getId() > 0) {
                    sceneHolder.llayoutContent.setOnClickListener(null);
                } else {
                    sceneHolder.llayoutContent.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onSceneClick(sceneItem.getSmartScene());
                            }
                        }
                    });
                }
                // Tapping the icon hands a positive-id scene to onItemClick; any other scene goes
                // to onSceneClick, like its content area.
                sceneHolder.imgScene.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            if (sceneItem.getSmartScene().getId() > 0) {
                                listener.onItemClick(sceneItem);
                            } else {
                                listener.onSceneClick(sceneItem.getSmartScene());
                            }
                        }
                    }
                });

                // A long press on the icon, the bottom bar or the content starts edit mode through
                // the shared handler.
                sceneHolder.imgScene.setOnLongClickListener(longClickListener);
                sceneHolder.rlayoutBottom.setOnLongClickListener(longClickListener);
                sceneHolder.rlayoutBottom.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSceneClick(sceneItem.getSmartScene());
                        }
                    }
                });
                sceneHolder.llayoutContent.setOnLongClickListener(longClickListener);
            } else {
                // Edit mode removes the normal click handlers and clickability, so only the
                // content area responds.
                sceneHolder.imgScene.setOnClickListener(null);
                sceneHolder.rlayoutBottom.setOnClickListener(null);

                sceneHolder.imgScene.setClickable(false);
                sceneHolder.rlayoutBottom.setClickable(false);

                // editing is always true in this branch, so the f5f5f5 colour and a visible icon
                // are chosen. The icon style goes to deleteMode first, then to edit state 1, and
                // otherwise to the unselected style.
                sceneHolder.llayoutScene.setBackgroundColor(ContextCompat.getColor(IControlApplication.getAppContext(), editing ? R.color.color_f5f5f5 : R.color.white));
                sceneHolder.img_edit.setVisibility(editing ? View.VISIBLE : View.INVISIBLE);
                //在编辑模式下，设置编辑图标的样式
                if (deleteMode) {
                    sceneHolder.img_edit.setBackgroundResource(R.drawable.scene_btn_redact_3);
                } else if (sceneItem.getmEditState() == 1) {
                    sceneHolder.img_edit.setBackgroundResource(R.drawable.scene_btn_redact);
                } else {
                    sceneHolder.img_edit.setBackgroundResource(R.drawable.scene_btn_redact_2);
                }

                sceneHolder.llayoutContent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // editing is read again at tap time, since it can change between bind and
                        // tap. In select mode only rows still at -1 call onItemSelect, so tapping
                        // a favourite does nothing.
                        if (editing) {
                            if (listener != null) {
                                if (deleteMode) {
                                    listener.onItemDeselect(sceneItem);
                                } else {
                                    if (sceneItem.getmEditState() == -1) {
                                        listener.onItemSelect(sceneItem);
                                    }
                                }
                            }
                        } else {
                            if (listener != null) {
                                listener.onSceneClick(sceneItem.getSmartScene());
                            }
                        }

                    }
                });
                // Long press is removed while editing so it cannot call onEditStart again.
                sceneHolder.llayoutContent.setOnLongClickListener(null);
            }
            //场景正在执行
            if (sceneItem.getState() == 1) {
                // State 1, which the presenter sets while a run request is pending, swaps the icon
                // for the operating layout with the scene's background.
                sceneHolder.imgScene.setVisibility(View.GONE);
                sceneHolder.rlayoutSceneOperating.setVisibility(View.VISIBLE);
                sceneHolder.rlayoutSceneOperating.setBackgroundResource(SceneManager.getSceneManager().getSceneBackgroundRes(sceneItem.getSmartScene()));
            } else {//场景未在执行
                // Any other state restores the icon, which a recycled holder that showed a running
                // scene needs.
                sceneHolder.imgScene.setVisibility(View.VISIBLE);
                sceneHolder.rlayoutSceneOperating.setVisibility(View.GONE);
            }
        }
    }

    public void setEditing(boolean editing) {
        // Every row is rebound because click handlers, icons and the add cell all depend on this
        // flag.
        this.editing = editing;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Example: with 5 scenes the count is 6 in normal mode and 5 when editing or in delete
        // mode.
        return deleteMode || editing ? sceneItems.size() : sceneItems.size() + 1;
    }

    static class SceneViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.img_scene)
        ImageView imgScene;
        @BindView(R.id.text_name)
        TextView textName;
        @BindView(R.id.modify)
        ImageView modify;
        @BindView(R.id.llayout_content)
        RelativeLayout llayoutContent;
        @BindView(R.id.rlayout_bottom)
        RelativeLayout rlayoutBottom;
        @BindView(R.id.rlayout_scene_operating)
        RelativeLayout rlayoutSceneOperating;
        @BindView(R.id.img_edit)
        ImageView img_edit;
        @BindView(R.id.llayout_scene)
        RelativeLayout llayoutScene;

        public SceneViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
