/*
 * Limits an EditText to a given set of characters and calls the callback whenever input is
 * trimmed. NumberKeyListener.filter returns null when the input is accepted unchanged, and a
 * shortened sequence when characters were removed.
 */
package com.ixtetro.icontrol;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.NumberKeyListener;
import android.widget.EditText;

public class NumericKeyBinder
{
	String acceptedChars;

	InputCallback callback;


	public NumericKeyBinder(String acceptedChars, InputCallback callback)
	{
		this.acceptedChars = acceptedChars;

		this.callback = callback;
	}

	public void bind(EditText editText)
	{
		editText.setKeyListener(new NumberKeyListener()
		{

			@Override
			public CharSequence filter(
				CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend)
			{
				CharSequence result = super.filter(source, start, end, dest, dstart, dend);

				// A non-null result means some characters were dropped, for example "1a2" with
				// acceptedChars "0123456789".
				if(result != null) callback.onInputRejected();

				return result;
			}

			@Override
			protected char[] getAcceptedChars()
			{
				return acceptedChars.toCharArray();
			}

			@Override
			public int getInputType()
			{
				// Reports plain text input, so the soft keyboard is a text keyboard even though
				// only acceptedChars get through.
				return InputType.TYPE_CLASS_TEXT;
			}

		});
	}

}
