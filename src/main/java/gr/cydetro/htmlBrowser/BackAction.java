package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Swing action that moves the browser back each time it fires.
 */
class BackAction
    extends AbstractAction
{
    final SWTWebBrowser browser;
    
    BackAction(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        browser.back();
    }
}
