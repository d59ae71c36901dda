/*
 * Builds a fan-function key for the layout. The constructor takes the remote's first key whose
 * type equals the function's type. It sets a drop that hides this group through FanRemoteLayout,
 * and for the custom function it adds a click that messages the handler. The inherited refresh
 * then places the key from the layout item of the same type, or from the function's default
 * vertex. A bound FanBoardView is told to animate whenever the key is pressed.
 */
package com.elnotra.view.remotelayout;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import com.elnotra.entity.KeyGroupVertex;
import com.ixtetro.remote.entity.Remote;
import com.ixtetro.remote.entity.RemoteKey;

import java.util.List;

/**
 * One fan function's key (power, head shaking, timer, wind class, custom) on the fan layout. On
 * the match screen only the function under test is live; the others are dimmed.
 */
public class FanKeyGroup extends LayoutKeyGroup {

    private final FanKeyType function;
    private final Handler handler;
    private final boolean removed;
    private FanBoardView boardView;

    public FanKeyGroup(Context context, FanKeyType function, Remote remote, Handler handler, List<LayoutItem> layouts,
                       final FanRemoteLayout layout, boolean removed, boolean showExtras, boolean highlighted) {
        super(context, remote, layouts);
        this.function = function;
        this.handler = handler;
        this.removed = removed;
        // With no remote or no keys, key stays null, so isSupport is false for everything but the
        // custom function and onTouch sends nothing.
        if (remote != null && remote.getKeys() != null) {
            for (RemoteKey k : remote.getKeys()) {
                if (k.getType() == function.getType()) {
                    key = k;
                    break;
                }
            }
        }
        // Releasing this group over the delete area hides it on the layout rather than removing a
        // key from the remote.
        dropHandler = new DropHandler() {
            @Override
            public void onDrop(LayoutKeyGroup keyGroup) {
                layout.hideKeyGroup(FanKeyGroup.this);
            }
        };
        // The custom key asks the remote screen to add a key, as the air remote's does.
        if (function == FanKeyType.CUSTOM) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (FanKeyGroup.this.handler != null) {
                        // Posts message 1111103; with a null handler the click does nothing.
                        FanKeyGroup.this.handler.sendMessage(FanKeyGroup.this.handler.obtainMessage(1111103));
                    }
                }
            });
        }
        // When extras are shown, every function but the highlighted one is half transparent and
        // disabled, so only the function under test reacts.
        if (showExtras && !highlighted) {
            setAlpha(0.5f);
            setEnabled(false);
        }
        // Must run after key is found, since refresh places and styles the view from key and
        // getKeyType.
        refresh();
    }

    @Override
    protected LayoutItem findLayoutItem() {
        LayoutItem found = null;
        if (layouts != null) {
            // The loop does not break, so when several items share the type the last one wins.
            for (LayoutItem item : layouts) {
                if (item.getType() == function.getType()) {
                    found = item;
                }
            }
        }
        return found;
    }

    @Override
    protected KeyGroupVertex getDefaultVertex() {
        return function.getKeyEntity();
    }

    @Override
    public int getKeyType() {
        return function.getType();
    }

    public FanKeyType getFunction() {
        return function;
    }

    /**
     * True for a group added in the current edit: cancelling the edit takes it off again.
     */
    public boolean isRemoved() {
        return removed;
    }

    public boolean isSupport() {
        // The custom key counts as supported without any infrared code; every other function needs
        // a matched key with at least one infrared.
        return function == FanKeyType.CUSTOM
                || (key != null && key.getInfrareds() != null && key.getInfrareds().size() > 0);
    }

    public void bindBoardView(FanBoardView boardView) {
        this.boardView = boardView;
    }

    /**
     * The fan on the board spins while a function is sent.
     */
    @Override
    protected void onPressed() {
        if (boardView != null) {
            boardView.startLeafAnimation();
        }
    }
}
