/*
 * Compound field that inflates its own layout with an EditText and a clear icon, binds both with
 * ButterKnife, and keeps the icon visible only while the field holds text. Tapping the icon
 * empties the field, and the text watcher then hides the icon again.
 */
package com.elnotra.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igenhao.wlokky.R;

/**
 * A one-line text field with a clear button that shows while there is text.
 */
public class SingleLineWithClearEditText extends LinearLayout {

    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.close)
    ImageView close;

    public SingleLineWithClearEditText(Context context) {
        this(context, null);
    }

    public SingleLineWithClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_single_line_with_clear_edit_text, this, true);
        // Binding must follow the inflate, since the bound ids live in the inflated layout; before
        // it, edit and close are null.
        ButterKnife.bind(this);
        // The watcher reacts only to later changes, so the initial hidden state is set here.
        close.setVisibility(View.GONE);
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                close.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @OnClick(R.id.close)
    void onViewClicked() {
        // Setting empty text fires afterTextChanged, which hides the icon.
        edit.setText("");
    }

    public String getText() {
        return edit.getText().toString();
    }

    public void setText(String text) {
        edit.setText(text);
    }

    public EditText getEditText() {
        return edit;
    }

    public void moveCursorToEnd() {
        // Puts the caret after the last character, e.g. at index 5 for "hello".
        edit.setSelection(edit.getText().length());
    }
}
