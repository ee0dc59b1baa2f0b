package gr.cydetro.htmlBrowser;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Runnable that reads the SWT browser's URL, on the SWT thread, and hands it back.
 */
class UrlQuery
    implements Runnable
{
    final SWTWebBrowser browser;
    
    UrlResult result = null;
    
    UrlQuery(final SWTWebBrowser browser)
    {
        this.browser = browser;
    }
    
    public void run()
    {
        try
        {
            result = new UrlResult(new URL(browser.browser.getUrl()));
        }
        catch(MalformedURLException e)
        {
            // A page with no valid URL, such as about:blank, has none.
        }
    }
    
    UrlResult result()
    {
        return result;
    }
}
