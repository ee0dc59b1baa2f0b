package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The demo button's listener: opens a browser window each time it fires.
 */
class OpenBrowserWindowListener
    implements ActionListener
{
    public void actionPerformed(final ActionEvent actionEvent)
    {
        SWTWebBrowser.openBrowserWindow();
    }
}
