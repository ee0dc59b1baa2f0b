package gr.cydetro.htmlBrowser;

import java.util.ArrayList;

import javax.swing.AbstractAction;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Shell;

/**
 * Runnable that makes the SWT browser in the panel's canvas, on the SWT thread, and replays the pending calls.
 */
class InitBrowserTask
    implements Runnable
{
    final InitOnAncestorListener listener;
    
    InitBrowserTask(final InitOnAncestorListener listener)
    {
        this.listener = listener;
    }
    
    public void run()
    {
        final SWTWebBrowser webBrowser = listener.browser;
        Shell shell = SWT_AWT.new_Shell(webBrowser.display, webBrowser.canvas);
        shell.setLayout(new FillLayout());
        webBrowser.browser = new Browser(shell, SWT.NONE);
        webBrowser.browser.addLocationListener(new NavigationAdapter(this));
        webBrowser.loaded = true;
        
        // Replayed off the SWT thread, which must keep running while a queued script waits for its page.
        final ArrayList<AbstractAction> actions = new ArrayList<>(webBrowser.pendingActions);
        webBrowser.pendingActions.clear();
        new Thread(() -> {
            for (AbstractAction action : actions)
            {
                action.actionPerformed(null);
            }
        }).start();
    }
}
