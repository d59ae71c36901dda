/*
 * A one-method callback that the issue list's row buttons report their clicks to.
 */
package com.ixtetro.freegoods.view;

import android.view.View;

/**
 * Takes a click on an issue row's button; the view's tag holds the row index.
 */
public interface IssueActionHandler {

    void onViewClick(View v);
}
