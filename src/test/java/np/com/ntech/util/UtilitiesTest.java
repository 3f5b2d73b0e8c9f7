/*
 * Covers the Utilities helpers: text functions, a round-trip encoding, pager link building,
 * file-backed hit counters and database lookups. Most checks compare against fixed strings, so any
 * change to spacing or markup in the helpers breaks them. The hit counter test writes into a
 * temporary folder. The database test needs a working getDbConnection and creates and drops its
 * own table.
 */
package np.com.ntech.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.sql.Connection;
import java.sql.Statement;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilitiesTest {
    /**
     * JUnit makes a new folder for each test and deletes it afterwards, so the counter file never
     * exists when a test starts.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private Utilities utilities = new Utilities();

    @Test
    public void textHelpers() throws Exception {
        assertEquals("900150983CD24FB0D6963F7D28E17F72", Utilities.md5Hex("abc"));
        assertEquals("", Utilities.checkNull(null));
        // Text made only of whitespace maps to an empty string, the same as null.
        assertEquals("", Utilities.checkNull("  "));
        assertEquals("x", Utilities.checkNull("x"));
        assertTrue(Utilities.getPinCode(6).matches("[0-9]{6}"));
        // The fraction is cut off rather than rounded: 12.50 gives 12.
        assertEquals("12", utilities.replaceDot("12.50"));
        assertEquals("Hello World", Utilities.InitialCaps("hello WORLD"));
        // Space becomes "+" and "&" becomes %26, as in form encoding, and TestDec reverses this.
        assertEquals("a+b%26c", Utilities.TestEnc("a b&c"));
        assertEquals("a b&c", Utilities.TestDec("a+b%26c"));
    }

    @Test
    public void encodeAndDecode() {
        assertEquals("Ea==", Utilities.getEncode("x"));
        assertEquals("EhK=", Utilities.getEncode("xy"));
        assertEquals("EhL6", Utilities.getEncode("xyz"));
        String[] texts = {"x", "xy", "xyz", "Remit 42!"};
        // Decoding an encoded text must give back the original for lengths 1 to 3 and for text
        // with spaces and punctuation.
        for (int i = 0; i < texts.length; i++) {
            assertEquals(texts[i], Utilities.getDecode(Utilities.getEncode(texts[i])));
        }
    }

    @Test
    public void multiplePagesInsideASet() {
        // Here 30 acts as the current offset and 10 as the page size. That puts the current page
        // at 4, shown in bold in slot 4. The previous link goes to offset 20, the next link to 40,
        // and pages 1 to 10 link to offsets 0 to 90. With 250 rows there are more pages, so slot
        // 12 links to the next set at offset 100.
        String[] links = utilities.MultiplePages("list.jsp", 30, 250, 10, "name");
        assertEquals("<a href='list.jsp?indicator=20&sort=name'><img border=0 src=\"../images/previous.gif\" alt=\"Previous Page\"></a>  ", links[0]);
        assertEquals("<a href='list.jsp?indicator=0&sort=name'>1</a>  ", links[1]);
        assertEquals("<b>4</b> ", links[4]);
        assertEquals("<a href='list.jsp?indicator=90&sort=name'>10</a>  ", links[10]);
        assertEquals("<a href='list.jsp?indicator=40&sort=name'><img src=\"../images/next.gif\" alt=\"Next Page\" border=0></a>  ", links[11]);
        assertEquals("<a href='list.jsp?indicator=100&sort=name'><img src=\"../images/nextSet.gif\" alt=\"Next Set\" border=0 ></a>  ", links[12]);
        assertNull(links[13]);
    }

    @Test
    public void hitCountersCountUpInAFile() {
        String file = new File(folder.getRoot(), "hits.txt").getPath();
        // Each call raises the stored count by one and zero-pads it to the given width, here 5
        // digits.
        assertEquals("00001", utilities.TextHitCounter(file, 5));
        assertEquals("00002", utilities.TextHitCounter(file, 5));
        // The third call raises the count to 3 and shows it in 2 digits, one image per digit, each
        // named by the prefix g.
        assertEquals("<img src='hitcounter/g0.jpg'><img src='hitcounter/g3.jpg'>", utilities.GraphicHitCounter(file, "g", 2));
    }

    @Test
    public void lookUpsAndCountsInPostgres() throws Exception {
        Connection con = Utilities.getDbConnection();
        Statement stmt = con.createStatement();
        // The table is dropped and recreated so rows left by an earlier failed run cannot change
        // the counts.
        stmt.execute("DROP TABLE IF EXISTS util_test");
        stmt.execute("CREATE TABLE util_test (code varchar(10), name varchar(40))");
        stmt.execute("INSERT INTO util_test VALUES ('A1', 'Kathmandu'), ('B2', 'Pokhara')");
        try {
            assertEquals("Kathmandu", utilities.getDesc("name", "util_test", "code", "A1"));
            // A key with no matching row gives null, not an empty string.
            assertNull(utilities.getDesc("name", "util_test", "code", "ZZ"));
            assertEquals("2", utilities.getCount("util_test"));
            // Counts come back as strings, and the form with a column and value counts only the
            // rows where they match.
            assertEquals("1", utilities.getCount("util_test", "code", "B2"));
        } finally {
            stmt.execute("DROP TABLE util_test");
            con.close();
        }
    }
}
