/*
 * Builds an encrypted PIN block from a PIN, a card number and a clear key, and offers a console
 * routine that forms a key from three clear components and stores it, or a database password
 * encrypted under it, in KEY_HOLDER.TXT. Each entry point creates and configures its own
 * JCESecurityModule with the same lmk path and provider. SetStartnextLong replaces the value held
 * under a key in a Space while holding that Space's lock.
 */
package EPS.Security;

import BitsLib.core.ConfigurationException;
import BitsLib.core.SimpleConfiguration;
import BitsLib.iso.ISOUtil;
import BitsLib.security.SecureDESKey;
import BitsLib.security.SimpleKeyFile;
import BitsLib.space.Space;
import BitsLib.space.SpaceUtil;
import BitsLib.util.Logger;
import BitsLib.util.SimpleLogListener;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.Properties;

public class SecurityAdminstration {

	public static String genPIN(String PIN,String CardNo, String zmk) {
		String pinBlock;
		try {
			// Two-digit PIN length, then the PIN, padded with 'f' to 16 hex digits: PIN "1234"
			// gives "041234ffffffffff".
			String pinPart1 = ISOUtil
					.padright(ISOUtil.padleft(Integer.toString(PIN.length()), 2,
							'0')
							+ PIN, 16, 'f');
			// Takes the 12 digits just before the last card digit: for "4111111111111111" this is
			// "111111111111", giving "0000111111111111"; a card number under 13 characters makes
			// substring throw, and the catch turns that into a RuntimeException.
			String pinPart2 = "0000" + CardNo.substring(CardNo.length() - 13, CardNo.length() - 1);
			System.out.println("PIN BLOCK PART 2:" + pinPart2);
			Properties cfgProps = new Properties();
			cfgProps.setProperty("lmk", ".//deploy//lib//kml");
			cfgProps
					.setProperty("provider",
							 "org.bouncycastle.jce.provider.BouncyCastleProvider");
			JCESecurityModule sm = new JCESecurityModule();
			SimpleConfiguration cfgJCE = new SimpleConfiguration(cfgProps);
			sm.setConfiguration(cfgJCE);
			byte xorBytes[] = new byte[8];
			byte pinPartBytes[] = ISOUtil.hex2byte(pinPart1);
			byte cardPartBytes[] = ISOUtil.hex2byte(pinPart2);
			// Both halves are 16 hex digits, so each is 8 bytes and the XOR covers the whole
			// block.
			for (int i = 0; i < 8; i++) {
				xorBytes[i] = (byte) (pinPartBytes[i] ^ cardPartBytes[i]);
			}
			byte encryptedBlock[] = sm.EncryptByClearKey(ISOUtil
					.hex2byte(zmk), xorBytes);
			pinBlock = ISOUtil.hexString(encryptedBlock);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		System.out.println("PIN BLOCK:" + pinBlock);
		return pinBlock;
	}
	public static void main(String args[]) {

		JCESecurityModule sm = new JCESecurityModule();
		Logger logger = new Logger();
		logger.addListener (new SimpleLogListener (System.out));

		sm.setLogger(logger, "jce-security-module");

		Properties cfgProps = new Properties();
		SimpleConfiguration cfg = new SimpleConfiguration(cfgProps);
		cfgProps.setProperty("lmk", ".//deploy//lib//kml" );
		cfgProps.setProperty("provider", "org.bouncycastle.jce.provider.BouncyCastleProvider");
		try {
			sm.setConfiguration(cfg);
		} catch (ConfigurationException e2) {
			e2.printStackTrace();
			return;
		}
		String KCK1 = null;
		String KCK2 = null;
		String KCK3 = null;
		String KeyType =null;
		String dbPassword="";
		DataInputStream in = new DataInputStream(new BufferedInputStream(
				System.in));
		try {
			System.out
					.println("Enter Key Type(TAK|ZMK|DB_PASS|ZAK|ZPK)");
			KeyType = in.readLine();
			// Any other input, or end of input, ends the program without touching the key file.
			if (KeyType == null || !(KeyType.equals("TAK")||KeyType.equals("ZMK")||KeyType.equals("DB_PASS")||KeyType.equals("ZAK")||KeyType.equals("ZPK"))){
				return ;
			}
			System.out
			.println("Enter Component 1");
			KCK1 = in.readLine();
			System.out
			.println("Enter Component 2");
			KCK2 = in.readLine();
			System.out
			.println("Enter Component 3");
			KCK3 = in.readLine();
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}

		if (KeyType.equals("DB_PASS")){
			System.out.println("Enter DATA BASE PASSWORD ");
			try {
				dbPassword = in.readLine();
				if (dbPassword == null) {
					return;
				}
				// pad with blanks to a multiple of 8 bytes
				int restBlnak = dbPassword.length()%8;
				if (restBlnak!=0) {
					dbPassword=dbPassword + ("        ".substring(restBlnak));
				}
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
		}
		try {
			String keyCatagory = KeyType;
			if (KeyType.equals("DB_PASS")) {
				
				// A database password key is formed as a ZMK.
				keyCatagory = "ZMK";
			}
				
			// The key length in bits is four per hex digit of the first component, so 32 digits
			// give 128; a null first component throws here and the catch below prints it and
			// returns.
			SecureDESKey keyUnderLMK =sm.formKEYfromThreeClearComponents((short) (KCK1.length()*4), keyCatagory, KCK1, KCK2, KCK3);
			SimpleKeyFile smKeyFile = new SimpleKeyFile("KEY_HOLDER.TXT");

			if (KeyType.equals("TAK")||KeyType.equals("ZMK")||KeyType.equals("ZAK")||KeyType.equals("ZPK")) {
				smKeyFile.setKey(KeyType,keyUnderLMK);
			}else{
				// For DB_PASS the formed key is stored as ZMK_DB_PASS, then read back to encrypt
				// the padded password, and the hex result is stored as DATABASE_PASSWORD wrapped
				// in a SecureDESKey with length 192 and an empty check value.
				smKeyFile.setKey("ZMK_DB_PASS",keyUnderLMK);
				String dbCryptPasswd = ISOUtil.hexString(sm.CryptByLMK(
						(SecureDESKey)smKeyFile.getKey("ZMK_DB_PASS")
						, dbPassword.getBytes()));
				smKeyFile.setKey("DATABASE_PASSWORD",
						new SecureDESKey((short)192, "ZMK", dbCryptPasswd, ""));
				System.out.println(" DB_PASSWORD IS "+dbCryptPasswd);
			}
		} catch (Exception e1) {
			e1.printStackTrace();
			return;

		}
		// Printed only when forming and storing the key did not throw.
		System.out.println(" CREATE OR REPLACE KEY_HOLDER.TXT ");
	}
	public static void SetStartnextLong(Space sp,Object key, Long start) {
	      // Locking sp makes the wipe and the write a single step for any other code that also
	      // synchronizes on sp, so such code never sees the key empty in between.
	      synchronized(sp) {
	              SpaceUtil.wipe (sp, key);
	              sp.out (key, start);
	      }
    }
}
