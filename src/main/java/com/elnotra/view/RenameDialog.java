/*
 * Builds a rename prompt around an inflated layout holding one EditText. setName pre-fills the
 * field and moves the cursor, setCallback chooses who receives the result, and show wraps the same
 * content view in a new AlertDialog each time. The positive button's handler validates the text
 * and hands it on through onNameChosen.
 */
package com.elnotra.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.igenhao.wlokky.R;

/**
 * Asks for a new name; OK hands the trimmed name on, an empty name is refused with a notice.
 */
public class RenameDialog {

    final Context context;
    final LinearLayout content;
    final EditText nameEdit;
    private TextCallback callback;

    public RenameDialog(Context context) {
        this.context = context;
        // The content view is inflated once, with no parent, so every show reuses the same
        // EditText and whatever text it holds.
        content = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.dialog_rename_remote, null);
        nameEdit = (EditText) content.findViewById(R.id.edittext_rename_remote);
    }

    public void setName(String name) {
        nameEdit.setText(name);
        // Null text is accepted but skips the cursor move. Otherwise the cursor goes after the
        // last character, for example position 5 for a five-letter name.
        if (name != null) {
            nameEdit.setSelection(name.length());
        }
    }

    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }

    /** Hands the chosen name on to the callback. */
    void onNameChosen(String name) {
        // With no callback set, the chosen name is dropped without notice.
        if (callback != null) {
            callback.onTextChosen(name);
        }
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setTitle(R.string.public_rename)
                .setView(content)
                .setNegativeButton(R.string.public_cancel, null)
                .setPositiveButton(R.string.public_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Surrounding spaces are removed first, so input of only spaces counts as
                        // empty and just shows the toast. As with any AlertDialog button, the
                        // dialog closes in both cases.
                        String name = nameEdit.getText().toString().trim();
                        if (name.length() == 0) {
                            Toast.makeText(context, R.string.notice_rename_remote_empty, Toast.LENGTH_SHORT).show();
                        } else {
                            onNameChosen(name);
                        }
                    }
                })
                .show();
    }
}
