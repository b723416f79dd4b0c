// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.security;

public class SecureDESKey {
	short keyLength;
	String keyType;
	String keyHex;
	String checkValueHex;

	public SecureDESKey(short keyLength, String keyType, String keyHex, String checkValueHex) {
		this.keyLength = keyLength;
		this.keyType = keyType;
		this.keyHex = keyHex;
		this.checkValueHex = checkValueHex;
	}

	public short getKeyLength() {
		return keyLength;
	}

	public String getKeyType() {
		return keyType;
	}

	public String getKeyHex() {
		return keyHex;
	}

	public String getCheckValueHex() {
		return checkValueHex;
	}
}
