/*
 * Checks the app's start and the web server's fixed pages, with the app already opened by Web
 * before each test. It reads the URL loaded in the app's web view and the service's foreground
 * notification. It also follows every link on each menu page and checks static files, content
 * types, a restart and the 500 answer of a failing handler.
 */
package eltatec.eziolepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;

import java.io.File;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

/** Jobs 1, 3, 4, 5, 12 and 16: the app's start and the web server's own pages. */
public class ServerTest extends Web {
	@Test
	public void openingTheAppStartsTheServerAndShowsTheIntro() throws Exception {
		assertEquals("http://127.0.0.1:5858/Pagappintro", shadowOf(main._webviewextras1.getObject()).getLastLoadedUrl());
		Notification n = shadowOf(host.service(serverservice.class)).getLastForegroundNotification();
		assertEquals("MiniWebServer is running", n.extras.getString(Notification.EXTRA_TEXT));
		assertNotNull(host.service(usbserialservice.class));
		// With kiosk mode 1, starting the server service again must load Menuesplora instead of
		// the intro.
		main._kioskmode = 1;
		host.app.startService(new Intent(host.app, serverservice.class));
		host.run(0);
		assertEquals("http://127.0.0.1:5858/Menuesplora", shadowOf(main._webviewextras1.getObject()).getLastLoadedUrl());
	}

	@Test
	public void greeting() throws Exception {
		assertTrue(get("/").body.contains("MiniWebserver - Accedere con 127.0.0.1:5858/Menuprincipale"));
	}

	@Test
	public void menuPagesLinkEveryPage() throws Exception {
		// Each row of _arpag holds the page path at index 0 and its HTML at index 4; every href in
		// that HTML must answer 200.
		for (int n = 0; n < main._webvocimenu; n++) {
			Page menu = get(serverservice._arpag[n][0]);
			assertEquals(serverservice._arpag[n][4], menu.body);
			Matcher link = Pattern.compile("href='([^']*)'").matcher(menu.body);
			while (link.find())
				assertEquals(link.group(1), 200, get(link.group(1)).code);
		}
	}

	@Test
	public void restartRebuildsThePages() throws Exception {
		// Emptying the main menu's HTML shows that /restartme/ builds it again.
		serverservice._arpag[0][4] = "";
		assertEquals(200, get("/restartme/").code);
		host.run(0);
		assertTrue(get("/Menuprincipale").body.contains("<h2>Menu principale</h2>"));
	}

	@Test
	public void intro() throws Exception {
		assertTrue(get("/Pagappintro").body.contains("Server web sulla porta 5858"));
	}

	@Test
	public void staticFiles() throws Exception {
		Page css = get("/assets/w3.css");
		assertEquals("text/css", css.type);
		assertTrue(css.body.contains(".w3-container"));
		// The upper-case extension must still give image/png.
		Files.writeString(new File(serverservice._servicepathimmagini, "a.PNG").toPath(), "png");
		assertEquals("image/png", get("/immagini/a.PNG").type);
		Files.writeString(new File(serverservice._servicepathdownload, "app.txt").toPath(), "app");
		assertEquals("", get("/downloadapp/app.txt").body);
		System.setProperty("eziolepre.ip", "127.0.0.2");
		try {
			assertEquals("app", get("/downloadapp/app.txt").body);
		} finally {
			System.setProperty("eziolepre.ip", "127.0.0.1");
		}
	}

	@Test
	public void contentTypeByExtension() throws Exception {
		String[][] types = { { "a.htm", "text/html" }, { "a.js", "text/javascript" }, { "a.jpg", "image/jpeg" },
				{ "a.gif", "image/gif" }, { "a.xml", "text/xml" }, { "a.ico", "image/vnd.microsoft.icon" },
				{ "a.txt", "text/plain" }, { "a.tar.gz", "application/octet-stream" } };
		for (String[] t : types) {
			Files.writeString(new File(work(), t[0]).toPath(), "x");
			// split drops any charset suffix, and an unknown extension such as .gz gives
			// application/octet-stream.
			assertEquals(t[1], get("/download/" + serverservice._encodepath(work() + "/" + t[0])).type.split(";")[0]);
		}
	}

	@Test
	public void aFailingHandlerAnswers500() throws Exception {
		// A non-numeric Valtimer makes the handler throw, and the server answers 500 with the
		// exception's name.
		Page p = get("/Setconfig?Valtimer=abc");
		assertEquals(500, p.code);
		assertTrue(p.body.startsWith("Error serving request: java.lang.NumberFormatException"));
	}
}
