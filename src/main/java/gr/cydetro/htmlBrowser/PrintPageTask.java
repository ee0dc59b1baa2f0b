package gr.cydetro.htmlBrowser;

/**
 * Runnable that prints the page through the engine's own print dialog, on the SWT thread.
 */
class PrintPageTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    PrintPageTask(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void run()
    {
        browser.browser.execute("window.print();");
    }
}
