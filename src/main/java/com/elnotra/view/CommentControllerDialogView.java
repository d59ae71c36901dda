/*
 * Inflates the comment layout into itself and reads the user's choice from it. The radio group
 * shows the egg reason field only while the egg button is checked. isFlowerChecked and
 * getEggReason report the choice, and setTheme changes only the background: light grey for the
 * black theme, white otherwise.
 */
package com.elnotra.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.igenhao.wlokky.R;
import com.ixtetro.icontrol.entity.remote.Theme;

/**
 * A remote's comment: a flower (it works well) or an egg (it doesn't), and for an egg the reason.
 */
public class CommentControllerDialogView extends LinearLayout {

    private final RadioButton flowerButton;
    private final EditText eggReasonEdit;

    public CommentControllerDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Because attachToRoot is true, the layout's views become children of this view, so the
        // three ids looked up below must exist in that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_comment_controller, this, true);
        flowerButton = (RadioButton) findViewById(R.id.radiobtn_comment_flower);
        eggReasonEdit = (EditText) findViewById(R.id.edittext_comment_egg_reason);
        ((RadioGroup) findViewById(R.id.radiogroup_comment)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Only later changes are handled here, so until the first check change the field
                // keeps the visibility the layout gives it.
                eggReasonEdit.setVisibility(checkedId == R.id.radiobtn_comment_egg ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setTheme(Theme theme) {
        setBackgroundColor(theme == Theme.black ? Color.rgb(0xee, 0xee, 0xee) : Color.WHITE);
    }

    public boolean isFlowerChecked() {
        return flowerButton.isChecked();
    }

    /** The reason typed for an egg; empty for a flower. */
    public String getEggReason() {
        // Example: an egg with "  no signal " gives "no signal", while a flower ignores any text
        // typed earlier. When neither button is checked, the typed reason is still returned.
        return isFlowerChecked() ? "" : eggReasonEdit.getText().toString().trim();
    }
}
