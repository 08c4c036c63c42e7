/*
 * Robolectric tests of the start at power-on. With an Autostart.txt marker in the app's external
 * data folder, one activity opens after 900 ms and by 1100 ms, and the enabled message is logged;
 * without the marker nothing opens within 2000 ms.
 */
package eltatec.eziolepre;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** Job 2: the start at power-on. */
@RunWith(RobolectricTestRunner.class)
public class BootTest {
	/**
	 * A fresh folder for each test, so the marker never carries over to the other test.
	 */
	@Rule
	public TemporaryFolder storage = new TemporaryFolder();
	private Host host;

	@After
	public void close() {
		// Destroys whatever a test started, so no service or activity outlives it.
		host.shutdown();
	}

	@Test
	public void powerOnOpensMainOneSecondLaterWhenAutostartIsOn() throws Exception {
		host = new Host(storage.getRoot());
		File marker = new File(storage.getRoot(), "Android/data/eltatec.eziolepre/Autostart.txt");
		marker.getParentFile().mkdirs();
		marker.createNewFile();
		host.powerOn();
		// Taken together, the two runs place the delayed open after 900 ms and no later than 1100
		// ms.
		host.run(900);
		assertEquals(0, host.activitiesOpened());
		host.run(200);
		assertEquals(1, host.activitiesOpened());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Auto Start is enabled")));
	}

	@Test
	public void powerOnWithoutAutostartOpensNothing() throws Exception {
		host = new Host(storage.getRoot());
		host.powerOn();
		host.run(2000);
		assertEquals(0, host.activitiesOpened());
		assertTrue(ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.equals("Auto Start is disabled")));
	}
}
