package eltatec.eziolepre;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The start command (README): plays one device that serves on port 5858 until stopped. Settings, as
 * system properties: eziolepre.storage (the device's external storage folder), eziolepre.seconds
 * (0 = until stopped), eziolepre.tap (the launcher's tap), eziolepre.boot (power-on), eziolepre.ip
 * (the device's address) and eziolepre.usbport (base TCP port of the USB serial boards).
 */
@RunWith(RobolectricTestRunner.class)
public class Device {
	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		Host host = new Host(new File(System.getProperty("eziolepre.storage")));
		if (Boolean.getBoolean("eziolepre.boot"))
			host.powerOn();
		if (Boolean.parseBoolean(System.getProperty("eziolepre.tap", "true")))
			host.tap();
		long seconds = Long.getLong("eziolepre.seconds", 0);
		// A zero or negative eziolepre.seconds runs until the process is stopped; 30 gives an end
		// 30,000 ms after now.
		long end = seconds > 0 ? System.currentTimeMillis() + seconds * 1000 : Long.MAX_VALUE;
		while (System.currentTimeMillis() < end) {
			// Each pass lets 100 ms of device time pass and then sleeps 100 ms of real time, so
			// device time roughly keeps pace with the clock.
			host.run(100);
			Thread.sleep(100);
		}
		host.shutdown();
	}
}
