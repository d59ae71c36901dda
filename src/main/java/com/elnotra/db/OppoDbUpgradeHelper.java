/*
 * Checks whether the app's private database directory holds a file named RemoteData.db, and
 * reports false if the lookup throws. The transfer entry point takes a context and an
 * OppoTransferCallback and writes a log line.
 */
package com.elnotra.db;

import android.content.Context;

import com.ixtetro.icontrol.log.Logger;

import java.io.File;

public class OppoDbUpgradeHelper {

	/**
	 * 是否存在oppo db.
	 * @param context
	 * @return
	 */
    public static boolean isOppoDbExists(Context context){
    	
    	Logger.e("OppoDbUpgradeHelper", "existsOppoDb....是否存在oppo db...####....");
    	try{
    		// getDatabasePath only resolves the name under the app's database directory and does
    		// not create the file, so exists() decides the answer.
    		File dbFile = context.getDatabasePath("RemoteData.db");
        	Logger.e("OppoDbUpgradeHelper", "existsOppoDb.....#####....dbFile = "+dbFile);
    		if (dbFile != null && dbFile.exists()){
    			return true;
    		}
    	}
    	catch(Exception e){
    		e.printStackTrace();
    	}
    	return false;
    }

	public static void transferOppoRemotes(Context context, OppoTransferCallback callback){
    	Logger.e("OppoDbUpgradeHelper", "transferOppoRemotes.....转移oppo 遥控器....");
	}
}
