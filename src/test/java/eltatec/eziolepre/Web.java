package eltatec.eziolepre;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the tests: a new device on which the app has been opened, and a browser on 127.0.0.1:5858. */
@RunWith(RobolectricTestRunner.class)
public abstract class Web {
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();
	protected Host host;

	@Before
	public void open() throws Exception {
		host = new Host(storage.getRoot());
		// Subclasses prepare in beforeTap what must be ready before the app opens, as ComTest does
		// with its board ports.
		beforeTap();
		host.tap();
	}

	protected void beforeTap() throws Exception {
	}

	@After
	public void close() {
		host.shutdown();
	}

	protected File work() {
		// The app's work folder, read from serverservice on each call.
		return new File(serverservice._servicenomedirwork);
	}

	protected static class Page {
		int code;
		String body, type, location;
	}

	protected Page get(String path) throws Exception {
		return send(path, null);
	}

	/** A form with one file field, upfile; fileName "" is a form sent with no file chosen. */
	protected Page upload(String path, String fileName, String content) throws Exception {
		String body = "--B0\r\nContent-Disposition: form-data; name=\"upfile\"; filename=\"" + fileName
				+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n" + content + "\r\n--B0--\r\n";
		return send(path, body.getBytes(StandardCharsets.UTF_8));
	}

	private Page send(String path, byte[] multipart) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:5858" + path).openConnection();
		// Redirects are not followed, so tests can read the 302 and its Location.
		c.setInstanceFollowRedirects(false);
		if (multipart != null) {
			c.setDoOutput(true);
			// The boundary B0 must match the --B0 markers that upload writes.
			c.setRequestProperty("Content-Type", "multipart/form-data; boundary=B0");
			c.getOutputStream().write(multipart);
		}
		Page p = new Page();
		p.code = c.getResponseCode();
		p.type = c.getContentType();
		p.location = c.getHeaderField("Location");
		// At 400 and above the body comes from the error stream, which can be null; the body is
		// then an empty string.
		InputStream in = p.code >= 400 ? c.getErrorStream() : c.getInputStream();
		p.body = in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
		return p;
	}
}
