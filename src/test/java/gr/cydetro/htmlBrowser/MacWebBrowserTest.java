/*
 * Each test writes small HTML pages into a temporary directory, shows a new MacWebBrowser in a
 * frame, and then checks the editor's document text, cursor type and reported URL, all through the
 * Swing event thread. Page loading can finish after setURL returns, so waitForText polls the
 * document before asserting. Mouse events are built by dispatch at points found with modelToView,
 * so hover and click handling run as they would for a real pointer. show must run first in every
 * test, because editor, text, dispatch and close all read the browser and frame fields that it
 * sets.
 */
package gr.cydetro.htmlBrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Cursor;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs MacWebBrowser in a shown JFrame, with PatchedHTMLEditorKit and SimpleLinkListener as it joins them.
 */
class MacWebBrowserTest {

    @TempDir
    Path pages;
    MacWebBrowser browser;
    JFrame frame;

    URL page(String name, String html) throws Exception {
        // writeString returns the written path, which becomes a file: URL; all pages share one
        // directory, so a relative href in one page resolves to another.
        return Files.writeString(pages.resolve(name), html).toUri().toURL();
    }

    void show() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            browser = new MacWebBrowser();
            frame = new JFrame();
            frame.setContentPane(browser);
            frame.setSize(400, 300);
            frame.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> frame.dispose());
    }

    JEditorPane editor() {
        // The editor is reached through the viewport's view; the cast fails if that view is not a
        // JEditorPane.
        return (JEditorPane) browser.getViewport().getView();
    }

    String text() throws Exception {
        Document document = editor().getDocument();
        return document.getText(0, document.getLength());
    }

    /**
     * The FutureTask carries the value computed on the event thread back to the caller; an
     * exception thrown by the call comes out of get as an ExecutionException.
     */
    static <T> T onEdt(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        SwingUtilities.invokeAndWait(task);
        return task.get();
    }

    void waitForText(String expected) throws Exception {
        // Each round reads the text on the event thread; there are at most 100 rounds of 50 ms,
        // about 5 s, and the final assertTrue reports failure.
        for (int i = 0; i < 100 && !onEdt(this::text).contains(expected); i++) {
            Thread.sleep(50);
        }
        assertTrue(onEdt(this::text).contains(expected), "page text not shown: " + expected);
    }

    @Test
    void setUrlLoadsThePageAndIgnoresMalformedAddresses() throws Exception {
        URL first = page("first.html", "<p>first page</p>");
        URL second = page("second.html", "<p>second page</p>");
        show();
        SwingUtilities.invokeAndWait(() -> browser.setURL(first));
        waitForText("first page");
        assertEquals(first, onEdt(browser::getURL));
        SwingUtilities.invokeAndWait(() -> browser.setURL(second.toString()));
        waitForText("second page");
        // A string that is not a valid URL must leave both the reported URL and the shown text on
        // the second page.
        SwingUtilities.invokeAndWait(() -> browser.setURL("not an address"));
        assertEquals(second, onEdt(browser::getURL));
        assertTrue(onEdt(this::text).contains("second page"));
    }

    @Test
    void setContentRendersHtml() throws Exception {
        show();
        SwingUtilities.invokeAndWait(() -> browser.setContent("<h1>Hi</h1>"));
        String text = onEdt(this::text);
        assertTrue(text.contains("Hi"));
        assertFalse(text.contains("<h1>"));
    }

    @Test
    void pointerOverALinkShowsTheHandAndAClickOpensIt() throws Exception {
        URL target = page("target.html", "<p>linked page</p>");
        show();
        // With no base URL, the relative link cannot be resolved, and the test expects the pointer
        // over it to keep the default cursor.
        SwingUtilities.invokeAndWait(() -> browser.setContent("<p><a href='target.html'>no base</a></p>"));
        // Adding 2 to the offset puts the point inside the link text rather than on its first
        // character's edge.
        Rectangle unresolved = onEdt(() -> editor().modelToView(text().indexOf("no base") + 2));
        dispatch(MouseEvent.MOUSE_MOVED, unresolved);
        assertEquals(Cursor.DEFAULT_CURSOR, onEdt(() -> editor().getCursor().getType()));
        URL links = page("links.html", "<p>before <a href='target.html'>the link</a> after</p>");
        // Loaded from a file URL, the same relative href now resolves, so this link should show
        // the hand cursor.
        SwingUtilities.invokeAndWait(() -> browser.setURL(links));
        waitForText("the link");
        Rectangle link = onEdt(() -> editor().modelToView(text().indexOf("the link") + 2));
        Rectangle plain = onEdt(() -> editor().modelToView(text().indexOf("before") + 2));

        dispatch(MouseEvent.MOUSE_MOVED, link);
        assertEquals(Cursor.HAND_CURSOR, onEdt(() -> editor().getCursor().getType()));
        dispatch(MouseEvent.MOUSE_MOVED, plain);
        assertEquals(Cursor.DEFAULT_CURSOR, onEdt(() -> editor().getCursor().getType()));

        dispatch(MouseEvent.MOUSE_CLICKED, link);
        waitForText("linked page");
        assertEquals(target, onEdt(browser::getURL));
    }

    void dispatch(int id, Rectangle at) throws Exception {
        // The point is one pixel right of the character's left edge, at half its height; a click
        // carries BUTTON1 with its down mask and a click count of 1, while a move carries no
        // button.
        SwingUtilities.invokeAndWait(() -> editor().dispatchEvent(new MouseEvent(editor(), id, System.currentTimeMillis(),
                id == MouseEvent.MOUSE_CLICKED ? MouseEvent.BUTTON1_DOWN_MASK : 0, at.x + 1, at.y + at.height / 2, 1, false,
                id == MouseEvent.MOUSE_CLICKED ? MouseEvent.BUTTON1 : MouseEvent.NOBUTTON)));
    }
}
