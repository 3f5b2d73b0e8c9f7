/*
 * Checks that AppConfig.init writes the logging-started line to standard output by capturing
 * System.out while it runs.
 */
package np.com.ntech.util;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AppConfigTest {

    @Test
    public void initLogsThroughTheShippedSettings() {
        PrintStream out = System.out;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        System.setOut(new PrintStream(captured, true));
        try {
            new AppConfig().init();
        } finally {
            System.setOut(out);
        }
        assertTrue(captured.toString(), captured.toString().contains("eblremit - Logging started"));
    }
}
