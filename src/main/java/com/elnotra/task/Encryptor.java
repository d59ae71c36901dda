package com.elnotra.task;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    private static byte[] iv = new byte[]{1,2,3,4,5,6,7,8};
    Key key;
    
    public Encryptor() {
    }
    
    public Encryptor(String keyStr) {
    	setKey(keyStr);
    }

    private byte[] desEncrypt(byte[] paramArrayOfByte) {
        byte[] arrayOfByte = null;
        IvParameterSpec algParSpec = new IvParameterSpec(iv);
        try {
        	Cipher localCipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        	localCipher.init(1, key, algParSpec);
        	arrayOfByte = localCipher.doFinal(paramArrayOfByte);
        } catch (Exception localException) {
        	localException.printStackTrace();
        }
        return arrayOfByte;
    }
    
    public String encrypt(String str) {
    	String strRet = "";
    	try {
    		strRet = Base64.encodeToString(desEncrypt(str.getBytes("UTF8")), 0);
    	} catch (Exception e) {
    		e.printStackTrace();
        }
    	return strRet;
    }

    protected void setKey(String str) {
    	try {
    		key = new SecretKeySpec(str.getBytes(), "DES"); 
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
    
}
