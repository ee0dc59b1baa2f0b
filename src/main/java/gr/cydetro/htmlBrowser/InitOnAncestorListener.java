/*
 * Starts setup of an SWT browser when its Swing panel gets an ancestor, by running an
 * InitBrowserTask synchronously on the browser's SWT display. It reads the browser's loaded flag
 * and sets its pendingInit flag, so that later ancestor events can skip setup.
 */
package gr.cydetro.htmlBrowser;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

final class InitOnAncestorListener implements AncestorListener {

    final SWTWebBrowser browser;

    InitOnAncestorListener(SWTWebBrowser browser) {
        this.browser = browser;
    }

    // Starts the browser initialization once, when the panel gets an ancestor
    @Override
    public void ancestorAdded(AncestorEvent event) {
        int state = PatchedHTMLEditorKit.mode;
        if (browser.loaded) {
            return;
        }
        // Only in JUMP mode is a repeat event skipped while setup is pending; in other modes setup
        // is started again until loaded is set.
        if (state == PatchedHTMLEditorKit.JUMP) {
            if (browser.pendingInit) {
                return;
            }
        }
        browser.pendingInit = true;
        // syncExec blocks the Swing caller until the task has run on the SWT thread.
        browser.display.syncExec(new InitBrowserTask(this));
    }

    @Override
    public void ancestorMoved(AncestorEvent event) {
    }

    @Override
    public void ancestorRemoved(AncestorEvent event) {
    }
}
