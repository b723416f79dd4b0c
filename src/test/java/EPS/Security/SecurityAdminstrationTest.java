/*
 * Tests the console key setup, PIN block generation, space sequence reset and the refusals of
 * JCESecurityModule. module builds a module from an LMK path with the Bouncy Castle provider named
 * by class. The console test runs main twice on canned standard input and reads back the key file
 * it writes in the working directory.
 */
package EPS.Security;

import static org.junit.Assert.*;

import BitsLib.core.ConfigurationException;
import BitsLib.core.SimpleConfiguration;
import BitsLib.iso.ISOException;
import BitsLib.iso.ISOUtil;
import BitsLib.space.Space;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.junit.Test;

public class SecurityAdminstrationTest {
	static final String C1 = "0123456789ABCDEF0123456789ABCDEF";
	static final String C2 = "FEDCBA9876543210FEDCBA9876543210";
	static final String C3 = "11111111111111112222222222222222";
	// C1 ^ C2 ^ C3
	static final byte[] CLEAR_KEY = ISOUtil.hex2byte("EEEEEEEEEEEEEEEEDDDDDDDDDDDDDDDD");

	/**
	 * A missing LMK file makes setConfiguration throw ConfigurationException here.
	 */
	static JCESecurityModule module(String lmk) throws ConfigurationException {
		Properties props = new Properties();
		props.setProperty("lmk", lmk);
		props.setProperty("provider", "org.bouncycastle.jce.provider.BouncyCastleProvider");
		JCESecurityModule sm = new JCESecurityModule();
		sm.setConfiguration(new SimpleConfiguration(props));
		return sm;
	}

	@Test
	public void setStartnextLongLeavesOnlyTheStartValue() {
		Map<Object, List<Object>> entries = new HashMap<>();
		// Each key holds a FIFO list; inp removes the oldest value or gives null when none is
		// left.
		Space sp = new Space() {
			public void out(Object key, Object value) {
				entries.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
			}

			public Object inp(Object key) {
				List<Object> l = entries.get(key);
				return l == null || l.isEmpty() ? null : l.remove(0);
			}
		};
		sp.out("seq", 5L);
		sp.out("seq", 6L);
		SecurityAdminstration.SetStartnextLong(sp, "seq", 100L);
		assertEquals(List.of(100L), entries.get("seq"));
	}

	@Test
	public void consoleStoresDbPasswordUnderTheFormedKey() throws Exception {
		File keyFile = new File("KEY_HOLDER.TXT");
		keyFile.delete();
		try {
			// An unrecognised choice must leave no key file behind.
			System.setIn(new ByteArrayInputStream("XYZ\n".getBytes()));
			SecurityAdminstration.main(new String[0]);
			assertFalse(keyFile.exists());

			// Input order: key choice, three components, then the database password.
			System.setIn(new ByteArrayInputStream(("DB_PASS\n" + C1 + "\n" + C2 + "\n" + C3 + "\nmydbpass12\n").getBytes()));
			SecurityAdminstration.main(new String[0]);
			Properties keys = new Properties();
			try (FileInputStream in = new FileInputStream(keyFile)) {
				keys.load(in);
			}
			JCESecurityModule sm = module("deploy/lib/kml");
			// Recomputes the check value as formKEYfromThreeClearComponents does, from the XOR of
			// the components.
			String checkValue = ISOUtil.hexString(sm.EncryptByClearKey(CLEAR_KEY, new byte[8])).substring(0, 6);
			assertEquals(checkValue, keys.getProperty("ZMK_DB_PASS.checkvalue"));
			byte[] password = sm.DecryptByClearKey(CLEAR_KEY, ISOUtil.hex2byte(keys.getProperty("DATABASE_PASSWORD.key")));
			// The 10-character password comes back padded with spaces to 16 bytes, a whole number
			// of 8-byte blocks.
			assertEquals("mydbpass12      ", new String(password));
		} finally {
			// The file is removed even on failure, so later runs start without it.
			keyFile.delete();
		}
	}

	@Test
	public void genPINEncryptsTheFormat0BlockUnderTheZmk() throws Exception {
		String zmk = "0123456789ABCDEFFEDCBA9876543210";
		String pinBlock = SecurityAdminstration.genPIN("1234", "4000001234567899", zmk);
		byte[] clear = module("deploy/lib/kml").DecryptByClearKey(ISOUtil.hex2byte(zmk), ISOUtil.hex2byte(pinBlock));
		assertEquals("041234FEDCBA9876", ISOUtil.hexString(clear));
		// A 3-digit account number must be refused.
		assertThrows(RuntimeException.class, () -> SecurityAdminstration.genPIN("1234", "123", zmk));
	}

	@Test
	public void badConfigurationAndComponentsAreRefused() throws Exception {
		assertThrows(ConfigurationException.class, () -> module("no/such/lmk"));
		JCESecurityModule sm = module("deploy/lib/kml");
		// Expects the LMK file to hold no key for type XYZ.
		assertThrows(ISOException.class, () -> sm.formKEYfromThreeClearComponents((short) 128, "XYZ", C1, C2, C3));
		// A 4-digit component is refused because 128 bits needs 32 hex digits.
		assertThrows(ISOException.class, () -> sm.formKEYfromThreeClearComponents((short) 128, "ZMK", C1, C2, "1111"));
	}
}
