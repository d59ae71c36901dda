/*
 * Callback through which NumericKeyBinder reports that typed characters were filtered out.
 */
package com.ixtetro.icontrol;

public interface InputCallback
{
	/**
	 * 输入中有不被接受的字符被过滤掉时调用
	 * 该方法由UI线程调用，可直接操作UI
	 */
	void onInputRejected();
}
