/*
 * Shows a small Swing window where an operator types a database password twice and gets the hex
 * form from EncryptionMng.GenDBPassword. The constructor builds every component through
 * initialize, and main schedules that on the event dispatch thread before showing the frame. All
 * checks and the encryption run in the Encrypt button's listener, which writes either the result
 * into the result field or a message into the red label.
 */
package EPS.Crypto;

import com.jgoodies.forms.factories.FormFactory;
import com.jgoodies.forms.layout.ColumnSpec;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.forms.layout.RowSpec;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class mainScreen {

	private JFrame frmDesTool;
	private JTextField txtClearPassword;
	private JTextField txtResult;
	private JPasswordField txtPasswordConfirm;
	private JLabel lblConfirmPassword;
	private JLabel lblException;
	/**
	 * Launch the application.
	 */
	public static void main(String[] args) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					mainScreen window = new mainScreen();
					// main can reach the private frame field because it belongs to the same class.
					window.frmDesTool.setVisible(true);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Create the application.
	 */
	public mainScreen() {
		initialize();
	}

	/**
	 * Initialize the contents of the frame.
	 */
	private void initialize() {
		frmDesTool = new JFrame();
		frmDesTool.setResizable(false);
		frmDesTool.setTitle("EPS DB Password Tool");
		frmDesTool.setBounds(100, 100, 541, 314);
		// Closing the window ends the whole JVM.
		frmDesTool.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		// Columns and rows alternate between a gap and a default-sized cell, giving 8 columns (the
		// last at least 162dlu wide) and 28 rows; constraints such as "8, 4" name column 8, row 4,
		// so components sit only in the even-numbered cells.
		frmDesTool.getContentPane().setLayout(new FormLayout(new ColumnSpec[] {
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				FormFactory.DEFAULT_COLSPEC,
				FormFactory.RELATED_GAP_COLSPEC,
				ColumnSpec.decode("max(162dlu;default)"),},
			new RowSpec[] {
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,
				FormFactory.RELATED_GAP_ROWSPEC,
				FormFactory.DEFAULT_ROWSPEC,}));
		
		JLabel lblClearPassword = new JLabel("EPS DB Clear Password");
		frmDesTool.getContentPane().add(lblClearPassword, "4, 4");
		
		// The field is typed as JTextField but holds a JPasswordField, so the typed text is masked
		// while getText still returns it.
		txtClearPassword = new JPasswordField();
		frmDesTool.getContentPane().add(txtClearPassword, "8, 4");
		txtClearPassword.setColumns(10);
		
		JButton btnEncrypt = new JButton("Encrypt");
		
		// The listener uses txtPasswordConfirm and lblException, which are created further down;
		// this works because they are read only on a click, after initialize has finished.
		btnEncrypt.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				try {
					// Clears the message from the previous click so only the current outcome
					// shows.
					lblException.setText("");
					// Length is checked before equality, so an entry that is both the wrong length
					// and unmatched reports only the length.
					if (txtClearPassword.getText().length()!=8){
						lblException.setText("PASSWORD SHOULD BE 8 CHARACTERS LONG");
						return;
					}
					if (!txtClearPassword.getText().equals(txtPasswordConfirm.getText())){
						lblException.setText("PASSWORD AND CONFIRMATION SHOULD BE EQUAL");
						return;
					}
					String VCryptPass = EncryptionMng.GenDBPassword(txtClearPassword.getText());
					txtResult.setText(VCryptPass);
				} catch (Exception e1) {
					e1.printStackTrace();
					// On failure the result field keeps whatever it showed before, and the
					// exception message appears in red.
					lblException.setText(e1.getMessage());
				}	
			}
		});
		
		lblConfirmPassword = new JLabel("Confirm Password");
		frmDesTool.getContentPane().add(lblConfirmPassword, "4, 8");
		
		txtPasswordConfirm = new JPasswordField();
		txtPasswordConfirm.setColumns(10);
		frmDesTool.getContentPane().add(txtPasswordConfirm, "8, 8, fill, default");
		frmDesTool.getContentPane().add(btnEncrypt, "8, 12, left, default");
		
		JLabel lblResult = new JLabel("Encrypted Password");
		frmDesTool.getContentPane().add(lblResult, "4, 16");
		
		txtResult = new JTextField();
		frmDesTool.getContentPane().add(txtResult, "8, 16, fill, default");
		txtResult.setColumns(10);
		
		lblException = new JLabel("");
		lblException.setForeground(Color.RED);
		frmDesTool.getContentPane().add(lblException, "8, 20");
	}

}
