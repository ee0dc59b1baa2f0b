package gr.cydetro.htmlBrowser;

/**
 * Runnable that moves the SWT browser forward, on the SWT thread.
 */
class ForwardTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    ForwardTask(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void run()
    {
        browser.browser.forward();
    }
}
