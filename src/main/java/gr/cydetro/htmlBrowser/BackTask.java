package gr.cydetro.htmlBrowser;

/**
 * Runnable that moves the SWT browser back, on the SWT thread.
 */
class BackTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    BackTask(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void run()
    {
        browser.browser.back();
    }
}
