package gr.cydetro.htmlBrowser;

/**
 * Runnable that shows the HTML in the SWT browser, on the SWT thread.
 */
class SetContentTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    final String html;
    
    SetContentTask(final SWTWebBrowser browser, final String html)
    {
        this.browser = browser;
        this.html = html;
    }
    
    public void run()
    {
        browser.browser.setText(html);
    }
}
