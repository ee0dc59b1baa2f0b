/*
 * Swing action that, when fired, passes the string given at construction to the browser's
 * setContent, so that loading fixed content can be bound to a control.
 */
package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetContentAction
    extends AbstractAction
{
    String content = null;
    
    final SWTWebBrowser browser;
    
    SetContentAction(final SWTWebBrowser browser, final String content)
    {
        this.browser = browser;
        this.content = content;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        browser.setContent(content);
    }
}
