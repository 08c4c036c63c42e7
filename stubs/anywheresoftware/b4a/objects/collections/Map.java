/* Stand-in for the B4A runtime's Map, which no package registry serves. */
package anywheresoftware.b4a.objects.collections;

import java.util.LinkedHashMap;

/**
 * Only Initialize is here; B4A's Map also has Put, Get and more.
 */
public class Map {
	private java.util.Map<Object, Object> map;

	public void Initialize() {
		map = new LinkedHashMap<Object, Object>();
	}
}
