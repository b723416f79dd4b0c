/*
 * Tests EncryptionMng: a database password round-trips through GenDBPassword and GetDBPassword,
 * and its sm module gives the expected DES and triple DES results.
 */
package EPS.Crypto;

import static org.junit.Assert.*;

import BitsLib.iso.ISOUtil;

import org.junit.Test;

public class EncryptionMngTest {
	@Test
	public void passwordComesBack() throws Exception {
		String crypt = EncryptionMng.GenDBPassword("secret12secret34");
		// A 16-character password comes back as 32 hex digits, which is 16 bytes.
		assertEquals(32, crypt.length());
		assertEquals("secret12secret34", EncryptionMng.GetDBPassword(crypt));
	}

	@Test
	public void desGivesTheTestVector() throws Exception {
		String k1 = "133457799BBCDFF1";
		String k2 = "0123456789ABCDEF";
		// GenDBPassword runs before EncryptionMng.sm is used here.
		EncryptionMng.GenDBPassword("secret12");
		byte[] c = EncryptionMng.sm.EncryptByClearKey(ISOUtil.hex2byte(k1), ISOUtil.hex2byte(k2));
		// k1 is 8 bytes after hex2byte, so crypt takes the single DES path.
		assertEquals("85E813540F0AB405", ISOUtil.hexString(c));
		// a double-length key is triple DES with K1 K2 K1
		byte[] ede = EncryptionMng.sm.EncryptByClearKey(ISOUtil.hex2byte(k1), EncryptionMng.sm.DecryptByClearKey(ISOUtil.hex2byte(k2), c));
		assertArrayEquals(ede, EncryptionMng.sm.EncryptByClearKey(ISOUtil.hex2byte(k1 + k2), ISOUtil.hex2byte(k2)));
	}
}
