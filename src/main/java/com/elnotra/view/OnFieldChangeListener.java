/*
 * Callbacks reporting that a field, identified by what, changed or was submitted.
 */
package com.elnotra.view;

public interface OnFieldChangeListener {

    void onFieldChanged(int what, String value);

    void onFieldSubmitted(int what, String value);
}
