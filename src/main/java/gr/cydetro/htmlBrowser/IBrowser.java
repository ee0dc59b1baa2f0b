package gr.cydetro.htmlBrowser;

import java.net.URL;

/**
 * Common interface for HTML browsers.
 */
public interface IBrowser {

    void setURL(URL url);

    void setURL(String url);

    void setContent(String html);

    /**
     * Executes a JavaScript snippet.
     *
     * @param script JavaScript statement
     * @return <code>true</code> if the script was executed successfully, <code>false</code> otherwise
     */
    boolean executeScript(String script);

    void back();

    void forward();

    void print();

    /**
     * Returns the displayed URL.
     *
     * @return the displayed URL
     */
    URL getURL();

    void addInterceptionListener(InterceptionListener listener);
}
