// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.space;

public interface Space {
	void out(Object key, Object value);

	// takes an entry under key, or gives null where there is none
	Object inp(Object key);
}
