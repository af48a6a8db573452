/*
 * Turns strings into a reversible text form and back using AES. encrypt hashes the fixed seed KEY
 * into a key with deriveKey, encrypts the string's bytes, writes the cipher bytes as uppercase hex
 * with bytesToHex, and Base64-encodes that hex text. decrypt undoes each step in reverse order
 * with the same derived key. Both ends must share KEY, the cipher settings and both text layers,
 * or decryption fails with a padding or block-size error.
 */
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
    /**
     * Seed that deriveKey hashes on every call; changing it makes all text produced earlier
     * undecryptable.
     */
    private static final String KEY = "YOUR_AES_KEY_SEED";

    /**
     * Writes one byte as two hex digits, high nibble first; masking the shifted value with 0xf
     * drops the sign extension, so (byte)0xA3, which is -93, gives 10 and 3 and is written "A3".
     */
    private static void appendHexByte(StringBuffer sb, byte b) {
        sb.append("0123456789ABCDEF".charAt(0xf & b >> 4)).append("0123456789ABCDEF".charAt(b & 0xf));
    }

    /**
     * Returns null for null or empty input; otherwise returns the plaintext built from the
     * decrypted bytes with the platform default charset, the same charset encrypt used to read
     * them.
     */
    public static String decrypt(String str)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(str == null || str.isEmpty()) {
            return null;
        }
        //copy key into 16 byte array (byte)
        System.arraycopy(KEY.getBytes(), 0, key, 0, KEY.getBytes().length < 16 ? KEY.getBytes().length : 16);
        //Base64 Decode
        String hexStr = new String(Base64.decode(str, Base64.DEFAULT));
        //String Hexa -> byte[] Hexa, byte[] Hexa -> byte[]-> AES_Decode
        byte[] decBytes = decryptBytes(deriveKey(KEY.getBytes()), hexToBytes(hexStr));
        //byte[]-> String
        return new String(decBytes);
    }

    /**
     * Cipher.getInstance("AES") takes the provider's default mode and padding, so this only
     * succeeds with the key and settings encryptBytes used.
     */
    private static byte[] decryptBytes(byte[] keyBytes, byte[] src)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Make Key
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        // AES Decode
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return cipher.doFinal(src);
    }

    /**
     * Null or empty input returns null rather than an encrypted empty string, so callers see null
     * in both cases; Base64.DEFAULT inserts line breaks into long output.
     */
    public static String encrypt(String str)
            throws InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if(str == null || str.isEmpty()) {
            return null;
        }
        // Make Key
        byte[] encKey = deriveKey(KEY.getBytes());
        byte[] encBytes = encryptBytes(encKey, str.getBytes());
        //byte[] Hexa -> String Hexa
        String hexStr = bytesToHex(encBytes);
        //String Hexa -> Base64 Encode
        return Base64.encodeToString(hexStr.getBytes(), Base64.DEFAULT);
    }

    private static byte[] encryptBytes(byte[] keyBytes, byte[] src)
            throws InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Make Key
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        //** AES Encode(byte)
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(src);
    }

    private static byte[] deriveKey(byte[] password)
            throws NoSuchAlgorithmException, NoSuchProviderException {
        // A seeded SHA1PRNG ignores its seed on Android 9 and later, and the "Crypto" provider is
        // gone: a digest of the seed gives the same 256-bit key on every run.
        return MessageDigest.getInstance("SHA-256").digest(password);
    }

    /**
     * Reads each pair of characters as one base-16 byte: "FF" is 255, which byteValue wraps to -1.
     * A trailing odd character is dropped because the length is halved with truncation, and a
     * non-hex pair throws NumberFormatException.
     */
    public static byte[] hexToBytes(String hexString) {
        int length = hexString.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            bytes[i] = Integer.valueOf(hexString.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return bytes;
    }

    /**
     * Null yields an empty string; otherwise the result is exactly twice the array length, so {1,
     * -1} gives "01FF".
     */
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
