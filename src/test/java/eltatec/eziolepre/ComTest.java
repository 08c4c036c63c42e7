/*
 * Runs the serial-port jobs against two local server sockets that act as boards. The app is
 * pointed at the first socket's port through a system property, and the test writes sensor lines
 * into the connection the app opens. board waits for that connection, then polls /Rxtxcom until
 * the data shows, so later checks of pages and static fields see it.
 */
package eltatec.eziolepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

/** Jobs 13, 14 and 15, with boards played by server sockets: port n listens on the base port + n. */
public class ComTest extends Web {
	/**
	 * port1 sits on the port right after port0, since port n is the base port + n.
	 */
	private ServerSocket port0, port1;

	@Override
	protected void beforeTap() throws Exception {
		// Port 0 lets the system pick a free base port; binding port1 throws if the next port is
		// taken.
		port0 = new ServerSocket(0);
		port1 = new ServerSocket(port0.getLocalPort() + 1);
		// With this timeout, accept in board throws after five seconds instead of blocking forever
		// when the app never connects.
		port0.setSoTimeout(5000);
		port1.setSoTimeout(5000);
		// Set here, before Web.open calls host.tap, so it is in place when the app is opened.
		System.setProperty("eziolepre.usbport", Integer.toString(port0.getLocalPort()));
	}

	@Override
	public void close() {
		super.close();
		try {
			port0.close();
			port1.close();
		} catch (Exception e) {
		}
	}

	/** The board's side of the port's next opening, after it sends those lines. */
	private Socket board(ServerSocket port, String lines) throws Exception {
		Socket s = port.accept();
		s.getOutputStream().write(lines.getBytes(StandardCharsets.UTF_8));
		// Polls at most 50 times, 20 ms apart, until /Rxtxcom shows the first line: trim and
		// replaceAll cut "21.5\n22" to "21.5". An empty string skips the wait.
		for (int i = 0; i < 50 && !lines.isEmpty() && !get("/Rxtxcom").body.contains(lines.trim().replaceAll("\n.*", "")); i++) {
			Thread.sleep(20);
			host.run(0);
		}
		return s;
	}

	@Test
	public void comPorts() throws Exception {
		// 22 has no closing newline, and the page is expected to show 21.5 but not 22.
		board(port0, "21.5\n22");
		assertTrue(get("/Gestconfcom").body.contains("name='Scom3' value=''>Baud <input class='w3-input w3-border' name='Sbaud3' value='9600'>"));
		assertTrue(get("/Statocom").body.contains("<td>1</td><td>0</td><td>9600</td><td>Aperta</td>"));
		String rx = get("/Rxtxcom").body;
		assertTrue(rx.contains("<meta http-equiv='refresh'"));
		assertTrue(rx.contains(" 21.5<br>"));
		assertTrue(!rx.contains("22<br>"));
	}

	@Test
	public void sensorReadingsInBothLayouts() throws Exception {
		board(port0, "18.25\n");
		assertTrue(serverservice._lastdoasens.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
		assertTrue(get("/Sensorindex").body.contains("<td>" + serverservice._lastdoasens + "</td><td>18.25</td>"));
		// Sensmode=2 switches the sensor index from a table row to a heading holding the value.
		assertTrue(get("/Setconfsenswork?Webxmode=1&Sensmode=2&Ipmaster=10.1.2.3").body.contains("name='Ipmaster' value='10.1.2.3'"));
		assertTrue(get("/Sensorindex").body.contains("<h1>18.25</h1>"));
		assertEquals(2, usbserialservice._sensdatamode);
		// Three octets, five octets and a trailing dot must each leave the last valid address in
		// place.
		for (String bad : new String[] { "10.1.2", "1.2.3.4.5", "1.2.3." }) {
			get("/Setconfsenswork?Ipmaster=" + bad);
			assertEquals("10.1.2.3", usbserialservice._ipmaster);
		}
	}

	@Test
	public void deviceToDeviceExchange() throws Exception {
		// A full reading is answered OK and /Dom_ds01 redirects to it; one without a time gets
		// NOOK, '<' comes back escaped, and an unknown code gets ??.
		assertEquals("/Ris_ds01 OK 2026-12-13 10:00:00 23.5", get("/Ris_ds01%202026-12-13%2010:00:00%2023.5").body);
		assertEquals("http://127.0.0.1:5858/Ris_ds01 2026-12-13 10:00:00 23.5", get("/Dom_ds01").location);
		assertEquals("/Ris_ds01 NOOK 2026-12-13 ", get("/Ris_ds01%202026-12-13").body);
		assertEquals("/Ris_ds01 OK 2026-12-13 10:00:05 &lt;0.1", get("/Ris_ds01%202026-12-13%2010:00:05%20%3C0.1").body);
		assertTrue(get("/Sensorindex").body.contains("<td>&lt;0.1</td>"));
		assertEquals("http://127.0.0.1:5858/Ris_csme OK", get("/Dom_csme").location);
		assertTrue(main._serverisrun);
		assertEquals("http://127.0.0.1:5858/Ris_abcd ??", get("/Dom_abcd").location);
		assertEquals("/Ris_abcd ??", get("/Ris_abcd").body);
	}

	@Test
	public void slotRules() throws Exception {
		// Slot 0 already holds port 0, so asking slot 1 for it leaves slot 1 at 99.
		board(port0, "");
		get("/Setconfcom?Scom1=0");
		assertEquals(99, usbserialservice._numcomserialinuse[1]);
		get("/Setconfcom?Scom1=1");
		Socket first = board(port1, "");
		get("/Setconfcom?Sbaud1=19200");
		// The baud change reopens slot 1: a new connection is accepted and the first one reads end
		// of stream (-1).
		board(port1, "");
		assertEquals(-1, new BufferedReader(new InputStreamReader(first.getInputStream())).read());
		assertTrue(get("/Statocom").body.contains("<td>2</td><td>1</td><td>19200</td><td>Aperta</td>"));
		get("/Setconfcom?Scom1=99");
		assertEquals(9600, usbserialservice._numcomserialbaudinuse[1]);
		get("/Setconfcom?Scom0=99");
		assertTrue(get("/Statocom").body.contains("<td>1</td><td>99</td><td>9600</td><td>Libero</td>"));
	}
}
