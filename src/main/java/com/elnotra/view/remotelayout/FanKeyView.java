/*
 * A free key of the fan layout. It is matched to the remote's key by id and placed from the layout
 * item with that id, or at a fixed default cell. Dropping it on the delete area hands it to the
 * LayoutCallback. The pending flag records whether it belongs to the unsaved edit.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;

import com.elnotra.entity.KeyGroupVertex;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

/**
 * A fan remote's key that is no fan function, placed where the layout holds it by key id.
 */
public class FanKeyView extends LayoutKeyGroup {

    private boolean pending;

    public FanKeyView(Context context, long keyId, Remote remote, List<LayoutItem> layouts, final LayoutCallback callback, boolean pending) {
        super(context, remote, layouts);
        this.pending = pending;
        // When no key has keyId, key stays null: findLayoutItem then finds nothing, getKeyType
        // returns 0 and the view sits at the default vertex.
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey k : remote.getKeys()) {
                if (k.getId() == keyId) {
                    key = k;
                    break;
                }
            }
        }
        dropHandler = new DropHandler() {
            @Override
            public void onDrop(LayoutKeyGroup keyGroup) {
                callback.removeKey(FanKeyView.this);
            }
        };
        refresh();
    }

    @Override
    protected LayoutItem findLayoutItem() {
        LayoutItem found = null;
        if (layouts != null) {
            for (LayoutItem item : layouts) {
                // The loop does not break, so the last item with a matching id wins.
                if (key != null && item.getKeyId() == key.getId()) {
                    found = item;
                }
            }
        }
        return found;
    }

    /**
     * Where a dropped key lands: row 1, column 10, four cells.
     */
    @Override
    protected KeyGroupVertex getDefaultVertex() {
        return new KeyGroupVertex(1, 10, 4);
    }

    @Override
    public int getKeyType() {
        return key == null ? 0 : key.getType();
    }

    /**
     * True while the key was dropped in the current edit and not saved yet.
     */
    public boolean isRemoved() {
        return pending;
    }

    public void setPending(boolean pending) {
        this.pending = pending;
    }
}
