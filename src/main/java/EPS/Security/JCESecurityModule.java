/*
 * Encrypts and decrypts data with DES or triple DES (ECB, no padding), either under a key the
 * caller passes in clear or under a key stored encrypted under the LMK key for its key type.
 * setConfiguration must run before any cryptographic call, because crypt reads the provider and
 * lmkKey reads the LMK properties it sets up. formKEYfromThreeClearComponents builds a key and
 * returns it encrypted under the LMK, and CryptByLMK later recovers that clear key to encrypt
 * data.
 */
package EPS.Security;

import BitsLib.core.ConfigurationException;
import BitsLib.core.SimpleConfiguration;
import BitsLib.iso.ISOException;
import BitsLib.iso.ISOUtil;
import BitsLib.security.SecureDESKey;
import BitsLib.util.Logger;

import java.io.FileInputStream;
import java.security.GeneralSecurityException;
import java.security.Provider;
import java.util.Arrays;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

// DES and triple DES (ECB, no padding) through the configured JCE provider,
// with the LMK file holding one key a key type
public class JCESecurityModule {
	Provider provider;
	/**
	 * Maps each key type to its LMK key as a hex string, loaded from the file named by the "lmk"
	 * setting.
	 */
	Properties lmk;
	Logger logger;
	String realm;

	public void setConfiguration(SimpleConfiguration cfg) throws ConfigurationException {
		try {
			// The provider class is loaded by name and built with its no-argument constructor; a
			// missing class, file or setting all end in the catch below as a
			// ConfigurationException.
			provider = (Provider) Class.forName(cfg.get("provider")).getDeclaredConstructor().newInstance();
			lmk = new Properties();
			try (FileInputStream in = new FileInputStream(cfg.get("lmk"))) {
				lmk.load(in);
			}
		} catch (Exception e) {
			throw new ConfigurationException(e.toString(), e);
		}
	}

	public void setLogger(Logger logger, String realm) {
		this.logger = logger;
		this.realm = realm;
	}

	/**
	 * keyLength is in bits, and nothing is logged until setLogger has supplied a logger.
	 */
	void log(String operation, String keyType, int keyLength) {
		if (logger != null) {
			logger.info(realm, operation + " " + keyType + " " + keyLength);
		}
	}

	// an 8-byte key is DES, a 16-byte key triple DES as K1 K2 K1, a 24-byte key triple DES
	byte[] crypt(int mode, byte[] key, byte[] data) throws ISOException {
		// The 16-byte key is widened on a copy, so the caller's array is unchanged; bytes 0-7 are
		// then repeated at 16-23.
		if (key.length == 16) {
			key = Arrays.copyOf(key, 24);
			System.arraycopy(key, 0, key, 16, 8);
		}
		String alg = key.length == 8 ? "DES" : "DESede";
		try {
			// With NoPadding, data whose length is not a multiple of 8 bytes makes doFinal fail,
			// which surfaces as an ISOException.
			Cipher cipher = Cipher.getInstance(alg + "/ECB/NoPadding", provider);
			cipher.init(mode, new SecretKeySpec(key, alg));
			return cipher.doFinal(data);
		} catch (GeneralSecurityException e) {
			throw new ISOException(e.toString(), e);
		}
	}

	byte[] lmkKey(String keyType) throws ISOException {
		String key = lmk.getProperty(keyType);
		if (key == null) {
			throw new ISOException("NO LMK KEY FOR KEY TYPE " + keyType, null);
		}
		return ISOUtil.hex2byte(key);
	}

	public byte[] EncryptByClearKey(byte[] clearKey, byte[] data) throws ISOException {
		log("EncryptByClearKey", "clear", clearKey.length * 8);
		return crypt(Cipher.ENCRYPT_MODE, clearKey, data);
	}

	public byte[] DecryptByClearKey(byte[] clearKey, byte[] data) throws ISOException {
		log("DecryptByClearKey", "clear", clearKey.length * 8);
		return crypt(Cipher.DECRYPT_MODE, clearKey, data);
	}

	public SecureDESKey formKEYfromThreeClearComponents(short keyLength, String keyType, String c1, String c2, String c3)
			throws ISOException {
		log("formKEYfromThreeClearComponents", keyType, keyLength);
		// The LMK lookup comes first, so an unknown key type fails before any component is
		// checked.
		byte[] lmkKey = lmkKey(keyType);
		// keyLength is in bits: for 128 the clear key is 16 bytes and each component must be 32
		// hex digits.
		byte[] clearKey = new byte[keyLength / 8];
		for (String c : new String[] { c1, c2, c3 }) {
			if (c.length() != keyLength / 4) {
				throw new ISOException("COMPONENT SHOULD BE " + keyLength / 4 + " HEX DIGITS", null);
			}
			byte[] b = ISOUtil.hex2byte(c);
			for (int i = 0; i < clearKey.length; i++) {
				// clearKey starts as zeros, so after the loop it holds c1 XOR c2 XOR c3.
				clearKey[i] ^= b[i];
			}
		}
		// The check value encrypts eight zero bytes under the clear key and keeps the first six
		// hex digits (three bytes), letting the key be verified without revealing it.
		String checkValue = ISOUtil.hexString(crypt(Cipher.ENCRYPT_MODE, clearKey, new byte[8])).substring(0, 6);
		return new SecureDESKey(keyLength, keyType, ISOUtil.hexString(crypt(Cipher.ENCRYPT_MODE, lmkKey, clearKey)),
				checkValue);
	}

	public byte[] CryptByLMK(SecureDESKey key, byte[] data) throws ISOException {
		log("CryptByLMK", key.getKeyType(), key.getKeyLength());
		// The stored key is decrypted with the LMK key of its own type, then that clear key
		// encrypts the data.
		byte[] clearKey = crypt(Cipher.DECRYPT_MODE, lmkKey(key.getKeyType()), ISOUtil.hex2byte(key.getKeyHex()));
		return crypt(Cipher.ENCRYPT_MODE, clearKey, data);
	}
}
