// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.core;

public class ConfigurationException extends Exception {
	public ConfigurationException(String message, Throwable cause) {
		super(message, cause);
	}
}
