/*
 * Drives the mainScreen window through reflection on its private fields. encrypt fills in the
 * password and confirmation, clicks each button placed directly in the frame's content pane, and
 * returns the error label's text. An empty label means success, and the result field then decodes
 * back to the password.
 */
package EPS.Crypto;

import static org.junit.Assert.*;

import java.awt.Component;
import java.lang.reflect.Field;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.Test;

// needs a display: run under xvfb-run where there is none
public class mainScreenTest {
	/**
	 * JUnit makes a new test instance for each test, so each test gets a fresh window.
	 */
	mainScreen screen = new mainScreen();

	@SuppressWarnings("unchecked")
	<T> T field(String name) throws Exception {
		Field f = mainScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return (T) f.get(screen);
	}

	String encrypt(String password, String confirm) throws Exception {
		this.<JTextField>field("txtClearPassword").setText(password);
		this.<JTextField>field("txtPasswordConfirm").setText(confirm);
		// Only direct children of the content pane are searched, so buttons nested inside panels
		// are not clicked.
		for (Component c : this.<JFrame>field("frmDesTool").getContentPane().getComponents()) {
			if (c instanceof JButton) {
				((JButton) c).doClick();
			}
		}
		return this.<JLabel>field("lblException").getText();
	}

	@Test
	public void encryptButtonGivesTheDbPassword() throws Exception {
		assertEquals("", encrypt("secret12", "secret12"));
		assertEquals("secret12", EncryptionMng.GetDBPassword(this.<JTextField>field("txtResult").getText()));
		// The same screen is reused, so each call overwrites both text fields before clicking.
		assertEquals("PASSWORD SHOULD BE 8 CHARACTERS LONG", encrypt("short", "short"));
		assertEquals("PASSWORD AND CONFIRMATION SHOULD BE EQUAL", encrypt("secret12", "secret13"));
	}
}
