/*
 * Receives navigation attempts; SWTWebBrowser combines the boolean answers of all listeners with
 * AND.
 */
package gr.cydetro.htmlBrowser;

import java.util.EventListener;

public interface InterceptionListener extends EventListener {

    public boolean navigationIntercepted(InterceptionEvent event);
}
