import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import gr.cydetro.htmlBrowser.MacWebBrowser;

/**
 * Shows a MacWebBrowser in a window and loads the address given as the argument.
 */
public class MacWebBrowserExample {

    public static void main(String[] args) {
        SwingUtilities.invokeLater(() -> {
            MacWebBrowser browser = new MacWebBrowser();
            JFrame frame = new JFrame("MacWebBrowser");
            frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
            frame.setContentPane(browser);
            frame.setSize(800, 600);
            frame.setVisible(true);
            browser.setURL(args[0]);
        });
    }
}
