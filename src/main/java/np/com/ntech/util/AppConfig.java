package np.com.ntech.util;

import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class AppConfig extends HttpServlet {
    public static Category cat = Category.getInstance("eblremit");

    // Configure log4j from the properties file
    public void init() {
         String log4jConfFile = null;
         log4jConfFile = "d:/tomcat5/webapps/eblremit/log4j.properties";

        // Reads the log4j settings from a fixed absolute path once, at servlet init; the shared
        // static cat logs through this setup.
        PropertyConfigurator.configure(log4jConfFile);
        cat.info("Logging started");

    }
}
