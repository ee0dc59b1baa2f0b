/*
 * Reacts to hyperlink events from one JEditorPane by changing its cursor and loading links into
 * that same pane. The path depends on the shared PatchedHTMLEditorKit.mode: in JUMP mode ENTERED
 * shows a hand cursor, EXITED restores the default cursor, and any other event loads the event's
 * URL.
 */
package gr.cydetro.htmlBrowser;

import java.awt.Cursor;

import javax.swing.JEditorPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class SimpleLinkListener implements HyperlinkListener {

    private JEditorPane editor;

    public SimpleLinkListener(JEditorPane editor) {
        this.editor = editor;
    }

    @Override
    public void hyperlinkUpdate(HyperlinkEvent e) {
        int state = PatchedHTMLEditorKit.mode;
        HyperlinkEvent.EventType eventType = e.getEventType();
        HyperlinkEvent.EventType compared = HyperlinkEvent.EventType.ENTERED;
        if (state == PatchedHTMLEditorKit.JUMP) {
            if (eventType == compared) {
                editor.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
                return;
            }
            compared = HyperlinkEvent.EventType.EXITED;
        }
        // Outside JUMP mode only ENTERED is matched here; it resets the cursor and then still
        // loads the page, as every other event type does.
        if (eventType == compared) {
            editor.setCursor(Cursor.getDefaultCursor());
            if (state == PatchedHTMLEditorKit.JUMP) {
                return;
            }
        }
        // A failed load is printed and ignored, leaving the pane on its current page.
        try {
            editor.setPage(e.getURL());
        } catch (Exception error) {
            error.printStackTrace();
        }
    }
}
