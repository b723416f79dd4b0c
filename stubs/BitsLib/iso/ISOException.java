// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.iso;

public class ISOException extends Exception {
	public ISOException(String message, Throwable cause) {
		super(message, cause);
	}
}
