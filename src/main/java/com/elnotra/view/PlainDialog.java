/*
 * A Dialog subclass with a protected no-argument constructor; its onCreate only calls through to
 * Dialog.onCreate, so it behaves as a plain Dialog.
 */
package com.elnotra.view;

import android.app.Dialog;
import android.os.Bundle;

/**
 * Dialog subclass whose onCreate adds nothing to the base behaviour.
 */
public class PlainDialog extends Dialog{
    protected PlainDialog() {
		super(null);
	}
  
  
    @Override    
    protected void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);  
     
        
    }
   
    
}
