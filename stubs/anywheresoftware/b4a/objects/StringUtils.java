/* Stand-in for the B4A StringUtils library, which no package registry serves: URL encoding. */
package anywheresoftware.b4a.objects;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtils {
	public String EncodeUrl(String text, String charset) throws UnsupportedEncodingException {
		return URLEncoder.encode(text, charset);
	}

	public String DecodeUrl(String text, String charset) throws UnsupportedEncodingException {
		return URLDecoder.decode(text, charset);
	}
}
