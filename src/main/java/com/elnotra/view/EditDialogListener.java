/*
 * Declares one method for passing a confirmed dialog and its entered string to the caller.
 */
package com.elnotra.view;

import android.app.Dialog;

/**
 * <b>Description</b><br>
 * 带文本框的对话框回调接口，回调时传入对话框和编辑框中输入的字符串。<br>
 * 
 */
public interface EditDialogListener {
	public void onConfirm(Dialog dialog, String displayText);
}
