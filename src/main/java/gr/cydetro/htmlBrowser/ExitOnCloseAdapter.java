/*
 * Ends the whole program with status zero as soon as any window using this adapter starts closing.
 */
package gr.cydetro.htmlBrowser;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class ExitOnCloseAdapter extends WindowAdapter {

    public void windowClosing(WindowEvent e) {
        System.exit(0);
    }
}
