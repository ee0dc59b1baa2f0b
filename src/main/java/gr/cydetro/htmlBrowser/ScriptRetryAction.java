package gr.cydetro.htmlBrowser;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * An action that will try execute a JavaScript script and if unsuccessful,
 * will try again in a short while...
 */
class ScriptRetryAction
    extends AbstractAction
{
    String script = null;
    
    int attempts = 0;
    
    final SWTWebBrowser browser;
    
    ScriptRetryAction(final SWTWebBrowser browser, final String script)
    {
        this.browser = browser;
        this.script  = script;
    }
    
    public void actionPerformed(final ActionEvent actionEvent)
    {
        execute();
    }
    
    public void execute()
    {
        attempts++;
        // Attempts 1 to 8 run the script, and every later call returns at once, so a script that
        // keeps failing runs at most eight times.
        if(attempts > 8)
        {
            return;
        }
        
        boolean failed = !browser.executeScript(script);
        if(!failed)
        {
            return;
        }
        
        if(SwingUtilities.isEventDispatchThread())
        {
            // On the Swing thread, a timer retries in half a second so that the interface keeps running.
            Timer timer = new Timer(500, this);
            timer.setRepeats(false);
            timer.start();
            return;
        }
        
        try
        {
            // Waits half a second before retrying. An interrupt ends the retries.
            Thread.sleep(500);
            execute();
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }
}
