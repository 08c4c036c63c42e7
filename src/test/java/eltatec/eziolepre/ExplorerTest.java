/*
 * Drives the settings page and the two file explorers over HTTP, and checks both the pages
 * returned and the app's static fields or files on disk. The normal explorer (listnorm, upload,
 * download, eliminanorm, erasenormlist) is expected to keep to the work folder. The full one
 * (listfull, upezio, eliminafull) is expected to keep to the storage root. Paths travel in URLs
 * through serverservice._encodepath.
 */
package eltatec.eziolepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

/** Jobs 6 to 11: the settings page and the file explorer. */
public class ExplorerTest extends Web {
	/**
	 * Encodes a path the way the app's own links do, so built URLs can be compared with its pages.
	 */
	private String enc(Object path) throws Exception {
		return serverservice._encodepath(path.toString());
	}

	@Test
	public void settingsAreAppliedAndShownAgain() throws Exception {
		// This file is expected to exist only while Autoon is 1.
		File autostart = new File(storage.getRoot(), "Android/data/eltatec.eziolepre/Autostart.txt");
		String form = get("/Setconfig?Autoon=1&Valtimer=30&Webcolor=colore3").body;
		assertTrue(form.contains("name='Autoon' value='1'"));
		assertTrue(form.contains("name='Valtimer' value='30'"));
		assertTrue(form.contains("<option value='colore3' selected>"));
		assertTrue(autostart.exists());
		assertTrue(get("/Setconfig?Autoon=0").body.contains("name='Autoon' value='0'"));
		assertFalse(autostart.exists());
		assertTrue(get("/Gestconfig").body.contains("action='/Setconfig'"));
	}

	@Test
	public void startModeRanges() throws Exception {
		// Each pair is the mode sent and the kiosk value expected after it. Order matters: 25 is
		// expected to keep the 33 set just before, while 5 gives 0 though 21 came before it.
		int[][] modeThenKiosk = { { 2, 2 }, { 0, 0 }, { 21, 21 }, { 5, 0 }, { 33, 33 }, { 25, 33 }, { 43, 43 } };
		for (int[] m : modeThenKiosk) {
			get("/Setconfig?Startmode=" + m[0]);
			assertEquals("Startmode=" + m[0], m[1], main._kioskmode);
		}
	}

	@Test
	public void valueRangesColoursAndPaths() throws Exception {
		get("/Setconfig?Showval=27&Valtimer=120&Imgcolor=colore6&Sdremov=" + enc(work() + "/download"));
		get("/Setconfig?Showval=28&Valtimer=4&Webcolor=colore6&Diskremov=" + enc(work() + "/none"));
		assertEquals(27, main._modeshow);
		assertEquals(120, main._valtimerimg);
		assertEquals(main._colore6, main._imgcolor);
		assertEquals(main._colore1, main._webcolor);
		assertEquals(work() + "/download", main._pathsdremovibile);
		assertEquals("", main._pathdiskremovibile);
		get("/Setconfig?Valtimer=121&Showval=-1");
		assertEquals(120, main._valtimerimg);
		assertEquals(27, main._modeshow);
	}

	@Test
	public void workFolderListing() throws Exception {
		new File(work(), "sub").mkdir();
		Files.writeString(new File(work(), "sub/f.txt").toPath(), "f");
		Files.writeString(new File(work(), "sub/a<b>.txt").toPath(), "m");
		String top = get("/listnorm/" + enc(work()) + "/").body;
		assertTrue(top.contains("<a href='/listnorm/" + enc(work() + "/sub") + "/'>sub</a>"));
		assertTrue(top.contains("action='/upload/" + enc(work() + "/") + "'"));
		// The work folder's own listing is expected to have no '..' link.
		assertFalse(top.contains(">..<"));
		String sub = get("/listnorm/" + enc(work() + "/sub") + "/").body;
		assertTrue(sub.contains("f.txt (<a href='/download/" + enc(work() + "/sub/f.txt") + "'>ViewOrDownload</a>)"));
		assertTrue(sub.contains("<a href='/listnorm/" + enc(work() + "/sub/..") + "/'>..</a>"));
		// File names must be HTML-escaped in the listing.
		assertTrue(sub.contains("<li>a&lt;b&gt;.txt ("));
		// Following '..' from sub shows the work path itself, with the '..' resolved.
		assertTrue(get("/listnorm/" + enc(work() + "/sub/..") + "/").body.contains("Path  " + work() + " <"));
		// The storage root is above the normal explorer and is refused; a missing folder gives a
		// different message.
		assertEquals(" Accesso vietato ", get("/listnorm/" + enc(storage.getRoot()) + "/").body);
		assertEquals("Cannot access folder.", get("/listnorm/" + enc(work() + "/none") + "/").body);
	}

	@Test
	public void fullListingStaysUnderTheStorageRoot() throws Exception {
		// substring(1) drops the leading '/', which is how the full explorer writes paths in its
		// URLs and pages.
		String root = storage.getRoot().toString().substring(1);
		String page = get("/listfull/" + enc(root) + "/").body;
		assertTrue(page.contains("<a href='/listfull/" + enc(root + "/EzioLepre") + "/'>EzioLepre</a>"));
		assertTrue(page.contains("action='/upezio/" + enc(root + "/") + "'"));
		// A path outside the root, such as /etc, is expected to land on the root's listing rather
		// than be refused.
		assertTrue(get("/listfull/" + enc("/etc")).body.contains("Path  " + root + " <"));
	}

	@Test
	public void eachExplorerKeepsToItsFolder() throws Exception {
		File outside = File.createTempFile("outside", ".txt");
		outside.deleteOnExit();
		Files.writeString(outside.toPath(), "o");
		File inRoot = new File(storage.getRoot(), "r.txt");
		Files.writeString(inRoot.toPath(), "r");
		assertEquals(" Accesso vietato ", get("/download/" + enc(outside)).body);
		assertEquals(" Accesso vietato ", get("/eliminanorm/" + enc(inRoot)).body);
		assertEquals(" Accesso vietato ", get("/eliminafull/" + enc(outside)).body);
		// Each refused download or delete must leave its file in place.
		assertTrue(inRoot.exists() && outside.exists());
		assertEquals(" Accesso vietato ", upload("/upload/" + enc(storage.getRoot()), "w.txt", "w").body);
		assertFalse(new File(storage.getRoot(), "w.txt").exists());
		// '..' from the work folder is refused in the normal explorer, while the full explorer's
		// '..' from the root shows the root again.
		assertEquals(" Accesso vietato ", get("/listnorm/" + enc(work() + "/..") + "/").body);
		String root = storage.getRoot().toString().substring(1);
		String up = "/listfull/" + enc(root + "/..") + "/";
		assertTrue(get("/listfull/" + enc(root) + "/").body.contains("<a href='" + up + "'>..</a>"));
		assertTrue(get(up).body.contains("Path  " + root + " <"));
	}

	@Test
	public void viewOrDownload() throws Exception {
		// A space and a plus sign in the name must both survive the encoding and the app's
		// decoding.
		Files.writeString(new File(work(), "a b+c.html").toPath(), "<p>ciao</p>");
		Page p = get("/download/" + enc(work() + "/a b+c.html"));
		assertEquals("text/html", p.type);
		assertEquals("<p>ciao</p>", p.body);
	}

	@Test
	public void upload() throws Exception {
		Page p = upload("/upload/" + enc(work() + "/download"), "u.txt", "uploaded");
		// A successful upload answers 302, back to the folder's listing.
		assertEquals(302, p.code);
		assertTrue(p.location.endsWith("/listnorm/" + enc(work() + "/download")));
		assertEquals("uploaded", Files.readString(new File(work(), "download/u.txt").toPath()));
		String root = storage.getRoot().toString().substring(1);
		p = upload("/upezio/" + enc(root), "v.txt", "full");
		assertTrue(p.location.endsWith("/listfull/" + enc(root)));
		assertTrue(new File(storage.getRoot(), "v.txt").exists());
		// An empty file name gets a message instead of a redirect.
		assertEquals(" Nessun file selezionato ", upload("/upload/" + enc(work()), "", "").body);
	}

	@Test
	public void deleteFromTheRedList() throws Exception {
		Files.writeString(new File(work(), "d.txt").toPath(), "d");
		String list = get("/erasenormlist/" + enc(work()) + "/").body;
		assertTrue(list.contains("w3-red"));
		String link = "/eliminanorm/" + enc(work() + "/d.txt");
		assertTrue(list.contains("d.txt (<a href='" + link + "'>CancellaQuestoFile</a>)"));
		Page p = get(link);
		assertTrue(p.location.endsWith("/erasenormlist/" + enc(work())));
		assertFalse(new File(work(), "d.txt").exists());
		// Once d.txt is gone, the red list has no file left to offer.
		assertTrue(get("/erasenormlist/" + enc(work())).body.contains("Non ci sono files che possono essere cancellati"));
	}
}
