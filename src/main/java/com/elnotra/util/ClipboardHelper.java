/*
 * Wraps the system clipboard as one shared instance, reached through getInstance, which reads a
 * field of a holder class. Writes go straight to the clipboard. Reads refresh lastClipText from
 * the first clip item and fall back to that cached value when the clipboard holds no readable
 * text, so copyText and clearClip reset the cache before writing.
 */
package com.elnotra.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.elnotra.app.IControlApplication;
import com.ixtetro.icontrol.entity.Language;

public class ClipboardHelper {

    /**
     * Holds the last text read from item 0 of the clip; it is null after copyText or clearClip
     * until a later read finds text.
     */
    String lastClipText = null;

    ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip().getItemCount() > 0) {
                lastClipText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
            }
        }
    };

    ClipboardManager clipboardManager;

    ClipboardHelper() {
        clipboardManager = (ClipboardManager) IControlApplication.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    public static ClipboardHelper getInstance() {
        return ClipboardHolder.instance;
    }

    public void copyText(String text) {
        lastClipText = null;
        ClipData clipData = ClipData.newPlainText(text, text);
        clipboardManager.setPrimaryClip(clipData);
    }

    public String readClipText() {

        // Each check guards the next one; a clip whose first item has no text leaves the cached
        // value as it was.
        if (clipboardManager.hasPrimaryClip() && clipboardManager.getPrimaryClip() != null && clipboardManager.getPrimaryClip().getItemCount() > 0
                && clipboardManager.getPrimaryClip().getItemAt(0).getText() != null) {
            lastClipText = clipboardManager.getPrimaryClip().getItemAt(0).getText().toString();
        }
        return lastClipText;
    }

    public void clearClip() {
        lastClipText = null;
        clipboardManager.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    public boolean isTaobaoShareLink() {
        if (Language.getSystemDefault() == Language.SIMPLIFIED_CHINESE) {
            String clip = readClipText();
            return (clip != null && (clip.contains("手淘") || clip.contains("天猫APP")) && clip.contains("http://"));
        }
        return false;
    }
}
