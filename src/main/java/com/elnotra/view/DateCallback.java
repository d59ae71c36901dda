/*
 * One-method callback interface; implementers receive the picked moment as a single Date.
 */
package com.elnotra.view;

import java.util.Date;

/**
 * Receives the date and time picked in a {@link DateTimePickerDialog}.
 */
public interface DateCallback {
    void onDateSelected(Date date);
}
