/* Stand-in for the B4A runtime's Regex keyword, which no package registry serves: Matcher, Find, Group. */
package anywheresoftware.b4a.keywords;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Regex {
	public MatcherWrapper Matcher(String pattern, String text) {
		return new MatcherWrapper(Pattern.compile(pattern).matcher(text));
	}

	public static class MatcherWrapper {
		private final Matcher matcher;

		MatcherWrapper(Matcher matcher) {
			this.matcher = matcher;
		}

		public boolean Find() {
			return matcher.find();
		}

		public String Group(int index) {
			return matcher.group(index);
		}
	}
}
