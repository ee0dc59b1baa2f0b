/*
 * Swing action that calls the browser's print with a boolean fixed at construction, so separate
 * instances can offer each printing variant in the interface.
 */
package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintWithOptionAction
    extends AbstractAction
{
    boolean option = false;
    
    final SWTWebBrowser browser;
    
    PrintWithOptionAction(final SWTWebBrowser browser, final boolean option)
    {
        this.browser = browser;
        this.option  = option;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        browser.print(option);
    }
}
