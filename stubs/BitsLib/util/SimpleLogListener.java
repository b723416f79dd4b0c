// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.util;

import java.io.PrintStream;

public class SimpleLogListener {
	PrintStream out;

	public SimpleLogListener(PrintStream out) {
		this.out = out;
	}

	public void log(String realm, String message) {
		out.println("<" + realm + "> " + message);
	}
}
