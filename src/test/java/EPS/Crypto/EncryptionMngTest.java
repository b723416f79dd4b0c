package EPS.Crypto;

import static org.junit.Assert.*;

import BitsLib.iso.ISOUtil;

import org.junit.Test;

public class EncryptionMngTest {
	@Test
	public void passwordComesBack() throws Exception {
		String crypt = EncryptionMng.GenDBPassword("secret12secret34");
		assertEquals(32, crypt.length());
		assertEquals("secret12secret34", EncryptionMng.GetDBPassword(crypt));
	}

	@Test
	public void desGivesTheTestVector() throws Exception {
		EncryptionMng.GenDBPassword("secret12");
		byte[] c = EncryptionMng.sm.EncryptByClearKey(ISOUtil.hex2byte("133457799BBCDFF1"), ISOUtil.hex2byte("0123456789ABCDEF"));
		assertEquals("85E813540F0AB405", ISOUtil.hexString(c));
		// a double-length key is triple DES with K1 K2 K1
		byte[] k1 = ISOUtil.hex2byte("133457799BBCDFF1");
		byte[] k2 = ISOUtil.hex2byte("0123456789ABCDEF");
		byte[] ede = EncryptionMng.sm.EncryptByClearKey(k1, EncryptionMng.sm.DecryptByClearKey(k2, c));
		assertArrayEquals(ede, EncryptionMng.sm.EncryptByClearKey(ISOUtil.hex2byte("133457799BBCDFF10123456789ABCDEF"), k2));
	}
}
