package gr.cydetro.htmlBrowser;

import java.net.URL;

/**
 * Runnable that points the SWT browser at the URL, on the SWT thread.
 */
class SetUrlTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    final URL url;
    
    SetUrlTask(final SWTWebBrowser browser, final URL url)
    {
        this.browser = browser;
        this.url = url;
    }
    
    public void run()
    {
        browser.browser.setUrl(url.toString());
    }
}
