/*
 * Event carrying the address of a navigation attempt, handed to interception listeners along with
 * the object that raised it.
 */
package gr.cydetro.htmlBrowser;

import java.util.EventObject;

public class InterceptionEvent extends EventObject {

    private static final long serialVersionUID = 1L;
    private String url;

    public InterceptionEvent(Object source, String url) {
        super(source);
        this.url = url;
    }

    public String getURL() {
        return url;
    }

}
