/*
 * Encrypts non-empty text with AES/CBC, using a key and IV built once from two fixed string
 * fields, and returns lowercase hex. Each encrypt call re-initialises the shared cipher and pads
 * the text with spaces to whole 16-byte blocks, because the cipher adds no padding of its own.
 */
package com.pribelio.community.image2;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptor {

	private IvParameterSpec ivSpec;
	
	private SecretKeySpec newKey;

	private Cipher cipher;

	private String iv = "0123456789123456";//Dummy iv (CHANGE IT!)
	
	
	private String keyString ="AES_KEY_16_BYTES";
	
	public AesEncryptor() {
		try {
			
			ivSpec = new IvParameterSpec(iv.getBytes());
			
			newKey=new SecretKeySpec(keyString.getBytes(), "AES");
			//Get the cipher
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (NoSuchPaddingException e) {
			e.printStackTrace();
		}
	}

	private static String pad(String string) { 
		// Byte length mod 16 sets the space count: 5 bytes get 11 spaces to reach 16, and 16 bytes
		// get a full extra block of 16 because len is 0.
		int blocksize=16;
		int len = string.getBytes().length % blocksize;
	    for (int i = 0; i < 16-len; i++) {
	        string += ' ';
	    }
	    return string;
	}
	
	public String encrypt(String textValue) throws Exception {

		byte[] encryptedByteContents = null;
		
		if (textValue == null || textValue.length() == 0) {
			throw new Exception("Empty string");
		}
		try {
			
			cipher.init(Cipher.ENCRYPT_MODE, newKey, ivSpec);
			encryptedByteContents = cipher.doFinal(pad(textValue).getBytes());

		} catch (Exception e) {
			throw new Exception("[encrypt] " + e.getMessage());
		}

		return toHex(encryptedByteContents);
	}
	
	public String toHex(byte[] buf) {
		  if (buf == null)
		   return null;
		  String result = "";
		  int buf_len = buf.length;
		  for (int i=0; i < buf_len; i++) {
		   // Masking with 0xff reads the byte as 0..255, and values under 0x10 get a leading zero,
		   // so byte 0x0a becomes "0a" and every byte yields two digits.
		   if ((buf[i] & 0xff) < 0x10)
		    result += "0" + Integer.toHexString(buf[i] & 0xff);
		   else
		    result += Integer.toHexString(buf[i] & 0xff);
		  }
		  return result;
		 }


}
