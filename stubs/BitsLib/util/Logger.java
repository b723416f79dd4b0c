// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.util;

import java.util.ArrayList;
import java.util.List;

public class Logger {
	List<SimpleLogListener> listeners = new ArrayList<>();

	public void addListener(SimpleLogListener l) {
		listeners.add(l);
	}

	public void info(String realm, String message) {
		for (SimpleLogListener l : listeners) {
			l.log(realm, message);
		}
	}
}
