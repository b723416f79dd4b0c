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
	mainScreen screen = new mainScreen();

	JTextField field(String name) throws Exception {
		Field f = mainScreen.class.getDeclaredField(name);
		f.setAccessible(true);
		return (JTextField) f.get(screen);
	}

	String encrypt(String password, String confirm) throws Exception {
		field("txtClearPassword").setText(password);
		field("txtPasswordConfirm").setText(confirm);
		Field frame = mainScreen.class.getDeclaredField("frmDesTool");
		frame.setAccessible(true);
		for (Component c : ((JFrame) frame.get(screen)).getContentPane().getComponents()) {
			if (c instanceof JButton) {
				((JButton) c).doClick();
			}
		}
		Field label = mainScreen.class.getDeclaredField("lblException");
		label.setAccessible(true);
		return ((JLabel) label.get(screen)).getText();
	}

	@Test
	public void encryptButtonGivesTheDbPassword() throws Exception {
		assertEquals("", encrypt("secret12", "secret12"));
		assertEquals("secret12", EncryptionMng.GetDBPassword(field("txtResult").getText()));
		assertEquals("PASSWORD SHOULD BE 8 CHARACTERS LONG", encrypt("short", "short"));
		assertEquals("PASSWORD AND CONFIRMATION SHOULD BE EQUAL", encrypt("secret12", "secret13"));
	}
}
