// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.iso;

public class ISOUtil {
	public static byte[] hex2byte(String s) {
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) (Character.digit(s.charAt(2 * i), 16) << 4 | Character.digit(s.charAt(2 * i + 1), 16));
		}
		return b;
	}

	public static String hexString(byte[] b) {
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02X", x));
		}
		return sb.toString();
	}

	public static String padleft(String s, int len, char c) {
		return String.valueOf(c).repeat(Math.max(0, len - s.length())) + s;
	}

	public static String padright(String s, int len, char c) {
		return s + String.valueOf(c).repeat(Math.max(0, len - s.length()));
	}
}
