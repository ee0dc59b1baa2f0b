/*
 * Listens to location events of the native browser for an InitBrowserTask. Before each navigation
 * it asks the owning browser's navigation-intercepted listeners whether to go on. After each
 * change it updates the Swing back and forward buttons to match the native history.
 */
package gr.cydetro.htmlBrowser;

import javax.swing.JButton;

import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;

final class NavigationAdapter
    extends LocationAdapter
{
	final InitBrowserTask owner;

	NavigationAdapter(InitBrowserTask owner) 
	{
		this.owner = owner;
	}
    
    /**
     * @see org.eclipse.swt.browser.LocationListener#changing(org.eclipse.swt.browser.LocationEvent)
     */
    public void changing(final LocationEvent locationEvent)
    {
        // The listeners' answer becomes doit, and false cancels the pending navigation.
        locationEvent.doit = owner.listener.browser.
            fireNavigationInterceptedListeners(locationEvent.location);
       
    }
    
    /**
     * Updates the enabled state of the back and forward buttons.
     */
    public void changed(final LocationEvent event)
    {
        JButton backButton = owner.listener.browser.backButton;
        // Each button is checked for null on its own, so a browser with only one of them still
        // works.
        if(backButton != null)
        {
        	backButton.setEnabled(owner.listener.browser.browser.isBackEnabled());
        }
        
        JButton forwardButton = owner.listener.browser.forwardButton;
        if(forwardButton == null)
        {
            return;
        }
        forwardButton.setEnabled(owner.listener.browser.browser.isForwardEnabled());
    }
}
