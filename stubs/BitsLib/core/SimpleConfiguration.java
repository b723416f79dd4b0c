// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.core;

import java.util.Properties;

public class SimpleConfiguration {
	Properties props;

	public SimpleConfiguration(Properties props) {
		this.props = props;
	}

	public String get(String name) {
		return props.getProperty(name);
	}
}
