/*
 * A member-less RelativeLayout subclass with only a protected constructor.
 */
package com.elnotra.view;

import android.widget.RelativeLayout;

public class DialogViewRetrievePassword extends RelativeLayout {
    protected DialogViewRetrievePassword() {
        super(null);
    }
}
