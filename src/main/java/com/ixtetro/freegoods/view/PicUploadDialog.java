/*
 * A dialog for sending picked pictures with an optional name. setPics stores the list reference
 * and draws one thumbnail per file path into a row. Tapping a thumbnail posts an event with its
 * index, then redraws from that same list reference; the dialog never edits the list itself. The
 * upload button trims the name field, passes the result to the callback if one is set, and closes
 * the dialog.
 */
package com.ixtetro.freegoods.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnotra.app.Event;
import com.igenhao.wlokky.R;

import java.util.List;

/**
 * Confirms a task's picture upload: shows the picked pictures (a tap removes one, event 41000 with
 * its index), asks for a name where the task needs one, and hands the name on to the callback.
 */
public class PicUploadDialog extends Dialog {

    LinearLayout picsLayout;
    EditText nameInput;
    TextView uploadText;
    UploadCallback callback;
    List<String> pics;

    public PicUploadDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        setContentView(R.layout.pic_upload_dialog);
        picsLayout = (LinearLayout) findViewById(R.id.layout_pics);
        nameInput = (EditText) findViewById(R.id.edittext_name);
        uploadText = (TextView) findViewById(R.id.txtview_upload_text);
        findViewById(R.id.btn_upload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    // The name is trimmed, so input made only of spaces arrives as an empty
                    // string.
                    callback.onUploadResult(nameInput.getText().toString().trim());
                }
                dismiss();
            }
        });
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
        showPics();
    }

    final void showPics() {
        // The row is cleared first, so each redraw rebuilds it instead of adding to it.
        picsLayout.removeAllViews();
        for (int i = 0; i < pics.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int index = i;
            ImageView pic = new ImageView(getContext());
            // Width 0 with weight 1 shares the row equally among the thumbnails; the height is 160
            // pixels.
            pic.setLayoutParams(new LinearLayout.LayoutParams(0, 160, 1));
            pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of each side, or 1/64 of the pixels. For example, a 4000x3000
            // photo comes out near 500x375, which is enough for a thumbnail.
            options.inSampleSize = 8;
            // decodeFile returns null for a path it cannot decode, which leaves that thumbnail
            // blank.
            pic.setImageBitmap(BitmapFactory.decodeFile(pics.get(i), options));
            pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    new Event(41000, index).send();
                    showPics();
                }
            });
            picsLayout.addView(pic);
        }
    }

    /**
     * 1: the task asks for the user's name with the pictures.
     */
    public void setNeedName(int needName) {
        nameInput.setVisibility(needName == 1 ? View.VISIBLE : View.GONE);
    }

    public void setUploadText(String text) {
        uploadText.setText(text);
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }
}
