/*
 * Throttled click that opens the screen listing more custom versions and then closes the sheet
 * dialog passed in at construction. The dismiss is called after startActivity.
 */
package com.ixtetro.icontrol;

import android.content.Intent;
import android.view.View;

import com.elnotra.ThrottledClickListener;
import com.elnotra.entity.SheetDialogBuilder;

class NormalIrRemoteFragment$21 extends ThrottledClickListener
{

    final com.ixtetro.icontrol.NormalIrRemoteFragment fragment;
    final SheetDialogBuilder dialog;

    NormalIrRemoteFragment$21(com.ixtetro.icontrol.NormalIrRemoteFragment fragment, SheetDialogBuilder dialog)
    {
        super();
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View v)
    {
        fragment.startActivity(new Intent(fragment.getActivity(), MoreCustomVersionsActivity_.class));
        dialog.dismiss();
    }
}
