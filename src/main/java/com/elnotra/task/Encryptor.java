/*
 * Turns a string into Base64 text of its DES/CBC/PKCS5Padding ciphertext. setKey, called by the
 * one-argument constructor, must supply the key before encrypt is used. Failures are printed, not
 * thrown.
 */
package com.elnotra.task;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    /**
     * Eight bytes, the DES block size. The array is static, so every instance uses the same IV and
     * the same key and plaintext always give the same ciphertext.
     */
    private static byte[] iv = new byte[]{1,2,3,4,5,6,7,8};
    Key key;
    
    public Encryptor() {
    }
    
    public Encryptor(String keyStr) {
    	setKey(keyStr);
    }

    /**
     * Returns null if getting, initialising or running the cipher throws, including when no key
     * was set.
     */
    private byte[] desEncrypt(byte[] plain) {
        byte[] encrypted = null;
        IvParameterSpec algParSpec = new IvParameterSpec(iv);
        try {
        	Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        	cipher.init(Cipher.ENCRYPT_MODE, key, algParSpec);
        	encrypted = cipher.doFinal(plain);
        } catch (Exception e) {
        	e.printStackTrace();
        }
        return encrypted;
    }
    
    public String encrypt(String str) {
    	String strRet = "";
    	try {
    		// Plaintext is encoded as UTF-8 and the ciphertext is passed to Base64.encodeToString
    		// with flags 0; any exception leaves the empty string as the result.
    		strRet = Base64.encodeToString(desEncrypt(str.getBytes("UTF8")), 0);
    	} catch (Exception e) {
    		e.printStackTrace();
        }
    	return strRet;
    }

    protected void setKey(String str) {
    	try {
    		// The key bytes come from the platform default charset, so the same key string could
    		// give different keys on platforms with different defaults.
    		key = new SecretKeySpec(str.getBytes(), "DES"); 
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
}
