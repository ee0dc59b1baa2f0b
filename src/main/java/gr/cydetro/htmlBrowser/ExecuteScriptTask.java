package gr.cydetro.htmlBrowser;

/**
 * Runnable that runs the script in the SWT browser, on the SWT thread, and keeps whether it ran.
 */
class ExecuteScriptTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    final String script;
    
    boolean result = false;
    
    ExecuteScriptTask(final SWTWebBrowser browser, final String script)
    {
        this.browser = browser;
        this.script = script;
    }
    
    public void run()
    {
        result = browser.browser.execute(script);
    }
}
