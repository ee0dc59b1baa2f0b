package gr.cydetro.htmlBrowser;

import java.awt.Point;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.MouseInputAdapter;
import javax.swing.text.AttributeSet;
import javax.swing.text.Document;
import javax.swing.text.Element;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

public class PatchedHTMLEditorKit extends HTMLEditorKit {

    private static final long serialVersionUID = 1L;
    public static final int JUMP = 0;
    public static final int MOVE = 1;
    LinkController controller;

    public PatchedHTMLEditorKit() {
        this.controller = new LinkController();
    }

    @Override
    public void install(JEditorPane theEditor) {
        theEditor.addMouseListener(this.controller);
        theEditor.addMouseMotionListener(this.controller);
    }
    public static int mode;

    public static class LinkController
            extends MouseInputAdapter implements Serializable {

        private static final long serialVersionUID = 1L;
        URL currentUrl;

        public LinkController() {
            this.currentUrl = null;
        }

        // Called when a link is clicked
        @Override
        public void mouseClicked(MouseEvent theEvent) {
            if (!SwingUtilities.isLeftMouseButton(theEvent)) {
                return;
            }

            JEditorPane editor = (JEditorPane) theEvent.getSource();
            if (!editor.isEditable()) {
                Point pt = new Point(theEvent.getX(), theEvent.getY());
                int pos = editor.viewToModel(pt);
                if (pos >= 0) {
                    activateLink(pos, editor, JUMP);
                }
            }
        }

        // Called when the mouse is moved in a JEditorPane that has this
        // LinkController attached
        @Override
        public void mouseMoved(MouseEvent theEvent) {
            JEditorPane editor = (JEditorPane) theEvent.getSource();
            if (!editor.isEditable()) {
                Point pt = new Point(theEvent.getX(), theEvent.getY());
                int pos = editor.viewToModel(pt);
                if (pos >= 0) {
                    activateLink(pos, editor, MOVE);
                }
            }
        }

        // Fires the entered, activated and exited events for the link at the given position
        protected void activateLink(int thePos, JEditorPane theEditor, int theAction) {
            String desc;

            boolean exited = false;
            int state = mode;

            Document doc = theEditor.getDocument();
            if (state == JUMP && !(doc instanceof HTMLDocument)) {
                return;
            }
            HTMLDocument hdoc = (HTMLDocument) doc;

            // Find the Element for the location and its anchor attributes
            Element elem = hdoc.getCharacterElement(thePos);
            AttributeSet anchor = (AttributeSet) elem.getAttributes().getAttribute(HTML.Tag.A);

            if (state == JUMP) {
                desc = anchor == null ? null : (String) anchor.getAttribute(HTML.Attribute.HREF);
            } else {
                desc = (String) (Object) anchor;
            }
            if (desc != null) {
                // Create a link for the link description
                URL newUrl;
                try {
                    newUrl = new URL(hdoc.getBase(), desc);
                } catch (MalformedURLException urlError) {
                    newUrl = null;
                }

                HyperlinkEvent linkEvent;
                if (state == JUMP && theAction == MOVE) {
                    // Doesn't make sense to enter a link twice, or one whose address cannot be resolved
                    if (newUrl == null || newUrl.equals(currentUrl)) {
                        return;
                    }
                    linkEvent = new HyperlinkEvent(theEditor,
                            HyperlinkEvent.EventType.ENTERED, newUrl, desc);
                    currentUrl = newUrl;
                } else {
                    // Only a click activates a link
                    if (theAction != JUMP) {
                        return;
                    }
                    linkEvent = new HyperlinkEvent(theEditor,
                            HyperlinkEvent.EventType.ACTIVATED, newUrl, desc);
                    exited = true;
                }

                // Call all hyperlink listeners with the new event
                theEditor.fireHyperlinkUpdate(linkEvent);
            } else if (currentUrl != null) {
                exited = true;
            }

            if (exited) {
                // The EXITED event informs a listener that the mouse is not
                // over the last link anymore
                HyperlinkEvent linkEvent = new HyperlinkEvent(theEditor,
                        HyperlinkEvent.EventType.EXITED, currentUrl);
                // Call all hyperlink listeners with the new event
                theEditor.fireHyperlinkUpdate(linkEvent);
                currentUrl = null;
            }
        }
    }
}
