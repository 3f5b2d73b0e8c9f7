/*
 * Checked exception type that carries an optional detail message to callers.
 */
package np.com.ntech.util;

public class DbConnectionException extends Exception {
      public DbConnectionException () {}
      public DbConnectionException (String msg) {
	 super (msg);
      }
}
