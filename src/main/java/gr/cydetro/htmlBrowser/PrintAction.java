/*
 * Swing action that calls print on the given SWTWebBrowser when triggered, so a button or menu can
 * start printing.
 */
package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintAction
    extends AbstractAction
{
    final SWTWebBrowser browser;
    
    PrintAction(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        browser.print();
    }
}
