/* Stand-in for the B4A runtime's List, which no package registry serves. */
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Comparator;

/**
 * Calls made before Initialize throw NullPointerException in this stub, where B4A raises its own
 * not-initialized error.
 */
public class List {
	private java.util.List<Object> list;

	public void Initialize() {
		list = new ArrayList<Object>();
	}

	public boolean IsInitialized() {
		return list != null;
	}

	public int getSize() {
		return list.size();
	}

	public Object Get(int index) {
		return list.get(index);
	}

	public void Add(Object item) {
		list.add(item);
	}

	public void SortCaseInsensitive(boolean ascending) {
		Comparator<Object> c = Comparator.comparing(String::valueOf, String.CASE_INSENSITIVE_ORDER);
		list.sort(ascending ? c : c.reversed());
	}
}
