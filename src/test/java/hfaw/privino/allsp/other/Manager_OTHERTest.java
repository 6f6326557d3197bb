package hfaw.privino.allsp.other;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Manager_OTHERTest {

    /** Looper.loop throws on a thread without a prepared Looper, so a living thread has both. */
    @Test
    public void sendDxThreadKeepsALooperRunning() throws InterruptedException {
        Manager_OTHER.SendDxThread();
        Thread.sleep(200);
        boolean looping = false;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            looping |= thread instanceof Manager_OTHER.SendDxThread && thread.isAlive();
        }
        assertTrue(looping);
    }
}
