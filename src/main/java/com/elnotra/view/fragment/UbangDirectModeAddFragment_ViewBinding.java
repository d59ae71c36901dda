/*
 * Connects the six view fields of UbangDirectModeAddFragment to the views of an inflated layout,
 * and clears them again. The constructor looks up each view by id and casts it to the field's
 * type; unbind nulls the fields and the kept target.
 */
package com.elnotra.view.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elnotra.widget.PassWordShowHideEditText;
import com.igenhao.wlokky.R;

public class UbangDirectModeAddFragment_ViewBinding implements Unbinder {
    private UbangDirectModeAddFragment target;

    public UbangDirectModeAddFragment_ViewBinding(UbangDirectModeAddFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails, naming the quoted field, when the id is missing from the
        // layout or the view has another type.
        target.mEditTextTiqiaLoginEmail = Utils.findRequiredViewAsType(source, R.id.editText_tiqia_login_email, "field 'mEditTextTiqiaLoginEmail'", EditText.class);
        target.mEditTextTiqiaLoginPassword = Utils.findRequiredViewAsType(source, R.id.editText_tiqia_login_password, "field 'mEditTextTiqiaLoginPassword'", PassWordShowHideEditText.class);
        target.mBtnTiqiaLogin = Utils.findRequiredViewAsType(source, R.id.btn_tiqia_login, "field 'mBtnTiqiaLogin'", Button.class);
        target.mTxtviewRegister = Utils.findRequiredViewAsType(source, R.id.txtview_register, "field 'mTxtviewRegister'", TextView.class);
        target.mRlayoutLogin = Utils.findRequiredViewAsType(source, R.id.rlayout_login, "field 'mRlayoutLogin'", RelativeLayout.class);
        target.mLlayoutConnecting = Utils.findRequiredViewAsType(source, R.id.llayout_connecting, "field 'mLlayoutConnecting'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        UbangDirectModeAddFragment target = this.target;
        // A null target marks a finished unbind, so a second call throws instead of touching a
        // released fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEditTextTiqiaLoginEmail = null;
        target.mEditTextTiqiaLoginPassword = null;
        target.mBtnTiqiaLogin = null;
        target.mTxtviewRegister = null;
        target.mRlayoutLogin = null;
        target.mLlayoutConnecting = null;
    }
}
