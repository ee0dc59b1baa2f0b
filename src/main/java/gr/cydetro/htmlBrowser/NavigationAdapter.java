package gr.cydetro.htmlBrowser;

import javax.swing.JButton;

import org.eclipse.swt.browser.LocationAdapter;
import org.eclipse.swt.browser.LocationEvent;

final class NavigationAdapter
    extends LocationAdapter
{
	final c owner;

	NavigationAdapter(c owner) 
	{
		this.owner = owner;
	}
    
    /**
     * @see org.eclipse.swt.browser.LocationListener#changing(org.eclipse.swt.browser.LocationEvent)
     */
    public void changing(final LocationEvent locationEvent)
    {
        // The fired listeners' result becomes doit, so false cancels this navigation in SWT.
        locationEvent.doit = b._access$0(c._access$0(owner)).
            fireNavigationInterceptedListeners(locationEvent.location);
       
    }
    
    /**
     * Updates the enabled state of the back and forward buttons.
     */
    public void changed(final LocationEvent event)
    {
        JButton backButton = b._access$0(c._access$0(owner)).h;
        // Each button is updated only when present, and a null one is skipped.
        if(backButton != null)
        {
        	b._access$0(c._access$0(owner)).h.setEnabled(b._access$0(c._access$0(owner)).c.isBackEnabled());
        }
        
        JButton forwardButton = b._access$0(c._access$0(owner)).i;
        // With no forward button there is nothing left to update.
        if(forwardButton == null)
        {
            return;
        }
        b._access$0(c._access$0(owner)).i.setEnabled(b._access$0(c._access$0(owner)).c.isForwardEnabled());
    }
}
