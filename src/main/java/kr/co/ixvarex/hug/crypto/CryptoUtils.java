package kr.co.ixvarex.hug.crypto;

import android.util.Base64;

import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtils {

    //make key (byte)
    private static final byte[] key = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    private static final String KEY = "YOUR_AES_KEY_SEED";

    private static void appendHexByte(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt(0xf & b >> 4)).append("0123456789ABCDEF".charAt(b & 0xf));
    }

    public static String decrypt(String str)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(str == null || str.isEmpty()) {
            return null;
        }
        String baseStr = str;
        String enStr = null;
        String deStr = null;
        enStr = KEY;
        //copy key into 16 byte array (byte)
        System.arraycopy(enStr.getBytes(), 0, key, 0, enStr.getBytes().length < 16 ? enStr.getBytes().length : 16);
        //Base64 Decode
        baseStr = new String(Base64.decode(baseStr, 0));
        //String Hexa -> byte[] Hexa, byte[] Hexa -> byte[]-> AES_Decode
        byte[] deKeyByte = decryptBytes(deriveKey(enStr.getBytes()), CryptoUtils.hexToBytes(baseStr));
        //byte[]-> String
        deStr = new String(deKeyByte);
        return deStr;
    }

    private static byte[] decryptBytes(byte[] keyBytes, byte[] src)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Make Key
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // AES Decode
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(2, key);
        return cipher.doFinal(src);
    }

    public static String encrypt(String str)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(str == null || str.isEmpty()) {
            return null;
        }
        String etStr = str;
        String baseKey = null;
        // Make Key
        byte[] EncKey = deriveKey(KEY.getBytes());
        byte[] EncKeyByte = encryptBytes(EncKey, etStr.getBytes());
        //byte[] Hexa -> String Hexa
        String baseKeyStr = CryptoUtils.bytesToHex(EncKeyByte);
        //String Hexa -> Base64 Enode
        baseKey = new String(Base64.encodeToString(baseKeyStr.getBytes(), 0));
        return baseKey;
    }

    private static byte[] encryptBytes(byte[] keyBytes, byte[] src)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Make Key
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        //** AES Encode(byte)
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(1, key);
        return cipher.doFinal(src);
    }

    private static byte[] deriveKey(byte[] password)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        // A seeded SHA1PRNG ignores its seed on Android 9 and later, and the "Crypto" provider is
        // gone: a digest of the seed gives the same 256-bit key on every run.
        return MessageDigest.getInstance("SHA-256").digest(password);
    }

    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return bytes;
    }

    public static String bytesToHex(byte[] bytes) {
        if (bytes == null)
            return "";
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++) {
            appendHexByte(sb, bytes[i]);
        }
        return sb.toString();
    }
}
