package gr.cydetro.htmlBrowser;

import java.net.URL;

/**
 * Holds the URL that a UrlQuery read.
 */
class UrlResult
{
    final URL url;
    
    UrlResult(final URL url)
    {
        this.url = url;
    }
}
