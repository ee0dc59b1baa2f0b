/*
 * Swing action that, when fired, passes the URL given at construction to the browser's setURL, so
 * that opening a fixed address can be bound to a control.
 */
package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;
import java.net.URL;

import javax.swing.AbstractAction;

class SetUrlAction
    extends AbstractAction
{
    URL url = null;
    
    final SWTWebBrowser browser;
    
    SetUrlAction(final SWTWebBrowser browser, final URL url)
    {
        this.browser = browser;
        this.url = url;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        browser.setURL(url);
    }
}
