/*
 * Encrypts a database password under a fixed clear key and returns it as hex, and reverses that,
 * through one shared JCESecurityModule. Both directions write the lmk path and provider into the
 * shared properties and then reconfigure the module, so a path given to setMyLMK takes effect at
 * the next conversion. main checks the pair by encrypting its argument and decrypting the result
 * back.
 */
package EPS.Crypto;

import BitsLib.core.SimpleConfiguration;
import BitsLib.iso.ISOException;
import BitsLib.iso.ISOUtil;

import EPS.Security.JCESecurityModule;

import java.util.Properties;

public class EncryptionMng {
	final static String jce_provider = "org.bouncycastle.jce.provider.BouncyCastleProvider";
	// clear DES key (hex) used to encrypt/decrypt the database password
	final static String EPS_KEY = "YOUR_DES_KEY_HEX";
	static String myLMK="Cfg/Common/lmk.dat";
	static Properties cfgProps  = new Properties();        
	static JCESecurityModule sm = new JCESecurityModule();
	static  SimpleConfiguration cfgJCE= new SimpleConfiguration(cfgProps);
	public static void setMyLMK(String pmyLMK) {
		myLMK = pmyLMK;
	}
	public static String GetDBPassword(String pDbPass) throws Exception{
		try {   
			// The properties are filled before setConfiguration on each call, so the module is
			// configured with the current myLMK.
			cfgProps.setProperty("lmk", myLMK);
			cfgProps.setProperty("provider", jce_provider);
			sm.setConfiguration(cfgJCE);
			byte[] vDbPass = ISOUtil.hex2byte(pDbPass);
			vDbPass = sm.DecryptByClearKey(ISOUtil.hex2byte(EPS_KEY)
					, vDbPass);
			// The decrypted bytes go to hex and back to characters, one per byte: bytes 0x41 0x42
			// give "4142" and then "AB".
			return convertHexToString(ISOUtil.hexString(vDbPass));
		} catch (ISOException e) {
			e.printStackTrace();
			throw e;
		}
	}
	public static String GenDBPassword(String pDbPass) throws Exception{
		try {   
			cfgProps.setProperty("lmk", myLMK);
			cfgProps.setProperty("provider", jce_provider);
			sm.setConfiguration(cfgJCE);
			// getBytes uses the platform default charset, so characters outside ASCII may not
			// decrypt to the same text.
			byte[] vDbPass = pDbPass.getBytes();
			vDbPass = sm.EncryptByClearKey(ISOUtil.hex2byte(EPS_KEY)
					, vDbPass);
			return ISOUtil.hexString(vDbPass);
		} catch (ISOException e) {
			e.printStackTrace();
			throw e;
		}
	}	
	public static String convertHexToString(String hex){

		StringBuilder sb = new StringBuilder();
		
		//49204c6f7665204a617661 split into two characters 49, 20, 4c...
		for( int i=0; i<hex.length()-1; i+=2 ){
			String output = hex.substring(i, (i + 2));
			int decimal = Integer.parseInt(output, 16);
			sb.append((char)decimal);
		}
		return sb.toString();
		}
	
	/**
	 * Needs exactly one argument; exits with 0 after a full round trip, or -1 if either step
	 * throws.
	 */
	public static void main(String[] args) throws Exception {
		if (args.length != 1) {
			throw new Exception("WRONG NUMBER OF ARGUMENTS.  USAGE: "+EncryptionMng.class.getName()+" Password");
		}
		System.out.println("Password=["+args[0]+"]");
		try {
			// encrypt, then decrypt back
			String VCryptPass = GenDBPassword(args[0]);
			System.out.println("Generate Password IS "+VCryptPass);
			VCryptPass = GetDBPassword(VCryptPass);
			System.out.println("Password IS "+VCryptPass);
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(-1);			
		}
		System.exit(0);
	}
}
