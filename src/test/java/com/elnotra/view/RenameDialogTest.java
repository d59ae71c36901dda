/*
 * Drives RenameDialog as a user would. It registers a TextCallback that records every name it
 * receives and shows the dialog over a real Activity. It then finds the shown AlertDialog through
 * Robolectric's shadow, types into its edit field and presses the positive button.
 */
package com.elnotra.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.igenhao.wlokky.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RenameDialogTest {

    /** A blank name is refused with a notice and reaches no callback. */
    @Test
    public void aBlankNameIsRefused() {
        RenameDialog dialog = new RenameDialog(Robolectric.setupActivity(android.app.Activity.class));
        final List<String> names = new ArrayList<String>();
        dialog.setCallback(new TextCallback() {
            @Override
            public void onTextChosen(String text) {
                names.add(text);
            }
        });
        // A name is preset before the field is overwritten, so the refusal comes from the
        // whitespace-only text and not from an empty starting field.
        dialog.setName("Den");
        dialog.show();

        AlertDialog shown = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shown.findViewById(R.id.edittext_rename_remote)).setText("   ");
        shown.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Draining the main looper lets posted work, including the toast, run before the
        // assertions read the results.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(names.isEmpty());
        assertEquals(shown.getContext().getString(R.string.notice_rename_remote_empty), ShadowToast.getTextOfLatestToast());
    }
}
