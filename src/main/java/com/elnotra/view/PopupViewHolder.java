/*
 * Holds references to a popup's buttons, divider, texts, input field, images and layouts, so other
 * code can reach them without looking each one up again. It has no logic. The empty constructor
 * sets nothing, so every field is null until some other code assigns it.
 */
package com.elnotra.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class PopupViewHolder {
    Button cancelButton;
    View divider;
    FrameLayout root;
    Button confirmButton;
    TextView textFirst;
    TextView textSecond;
    TextView textSide;
    EditText inputEdit;
    LinearLayout linearContainer;
    ImageView imageFirst;
    ImageView imageMiddle;
    ImageView imageBottom;
    ImageView imageTop;
    ImageView imageSide;
    RelativeLayout layoutFirst;
    RelativeLayout layoutSecond;
    RelativeLayout layoutA;
    RelativeLayout layoutB;
    RelativeLayout layoutC;
    RelativeLayout layoutD;
    RelativeLayout layoutE;
    RelativeLayout layoutF;
    RelativeLayout layoutG;
    RelativeLayout layoutH;

    PopupViewHolder() {
    }
}
