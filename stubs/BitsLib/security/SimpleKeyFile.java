// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.security;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

// a key file of aliases: <alias>.type, .length, .key and .checkvalue
public class SimpleKeyFile {
	String fileName;
	Properties props = new Properties();

	public SimpleKeyFile(String fileName) throws IOException {
		this.fileName = fileName;
		if (new File(fileName).exists()) {
			try (FileInputStream in = new FileInputStream(fileName)) {
				props.load(in);
			}
		}
	}

	public void setKey(String alias, SecureDESKey key) throws IOException {
		props.setProperty(alias + ".type", key.getKeyType());
		props.setProperty(alias + ".length", Short.toString(key.getKeyLength()));
		props.setProperty(alias + ".key", key.getKeyHex());
		props.setProperty(alias + ".checkvalue", key.getCheckValueHex());
		try (FileOutputStream out = new FileOutputStream(fileName)) {
			props.store(out, null);
		}
	}

	public SecureDESKey getKey(String alias) {
		return new SecureDESKey(Short.parseShort(props.getProperty(alias + ".length")), props.getProperty(alias + ".type"),
				props.getProperty(alias + ".key"), props.getProperty(alias + ".checkvalue"));
	}
}
