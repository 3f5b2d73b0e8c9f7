package np.com.ntech.util;

import javax.servlet.http.HttpServlet;

import org.apache.log4j.Category;
import org.apache.log4j.PropertyConfigurator;

public class AppConfig extends HttpServlet {
    public static Category cat = Category.getInstance("eblremit");

    // Configure log4j from the properties file
    public void init() {
         String log4jConfFile = System.getProperty("log4jConfFile", "d:/tomcat5/webapps/eblremit/log4j.properties");

        // Reads the log4j settings once, at servlet init, from the file named by the log4jConfFile
        // system property (the Tomcat path by default); the shared static cat logs through this setup.
        PropertyConfigurator.configure(log4jConfFile);
        cat.info("Logging started");

    }
}
