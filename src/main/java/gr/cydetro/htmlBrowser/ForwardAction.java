/*
 * Swing action that, when fired from a button or menu, asks the given SWTWebBrowser to go forward
 * in its history.
 */
package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ForwardAction
    extends AbstractAction
{
    final SWTWebBrowser browser;
    
    ForwardAction(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        browser.forward();
    }
}
