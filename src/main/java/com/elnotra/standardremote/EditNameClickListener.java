/*
 * Toggles a connected row between showing its name and editing it. The first tap swaps the label
 * for the editor and turns the button into a save icon. A later tap checks the trimmed text and
 * asks IxtetroBlueStd to rename the device. The result arrives through RenameCallback, which reads
 * oldName and the adapter from this listener.
 */
package com.elnotra.standardremote;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elnotra.dev.IxtetroBlueStd;
import com.igenhao.wlokky.R;

/**
* 彩虹板子编辑个性名字时的点击事件
*/
class EditNameClickListener implements View.OnClickListener {

    final BtProbeAdapter adapter;
    /**
     * for edit
     */
    final EditText nameEdit;
    final TextView nameText;
    final ImageView editButton;
    final String oldName;

    EditNameClickListener(BtProbeAdapter adapter, EditText nameEdit, TextView nameText, ImageView editButton, String oldName) {
        this.adapter = adapter;
        this.nameEdit = nameEdit;
        this.editButton = editButton;
        this.nameText = nameText;
        this.oldName = oldName;
    }

    @Override
    public void onClick(View v) {

        // A hidden editor means the row is not in edit mode yet, so this tap only opens the
        // editor.
        if (nameEdit.getVisibility() == View.GONE) {
            nameText.setVisibility(View.GONE);
            nameEdit.setVisibility(View.VISIBLE);
            editButton.setImageResource(R.drawable.standard_save);

            return;
        }
        String name = nameEdit.getText().toString().trim();

        if (name.length() == 0) {
            Toast.makeText(adapter.mContext, R.string.standard_enter_name, Toast.LENGTH_SHORT).show();
            return;
        }
        // A checkNameLength result of 2 shows the standard_enter_name_long toast and stops; any
        // other result goes on to the rename.
        if (IxtetroBlueStd.checkNameLength(name) == 2) {
            Toast.makeText(adapter.mContext, R.string.standard_enter_name_long, Toast.LENGTH_SHORT).show();
            return;
        }

        //调用类中的方法
        boolean res = IxtetroBlueStd.getInstance(adapter.mContext).renameDevice(name, new RenameCallback(this, name));
        // When renameDevice returns false, the failure toast is shown through the adapter's
        // main-looper handler.
        if (!res) {
            adapter.showToast(R.string.standard_rename_fail);
        }
    }
}
