// Stand-in for BitsLib, the maker's own library, which no registry serves: only the members this project calls.
package BitsLib.space;

public class SpaceUtil {
	public static void wipe(Space sp, Object key) {
		while (sp.inp(key) != null) {
		}
	}
}
