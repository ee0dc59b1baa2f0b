/*
 * A static SWT Display runs its read-and-dispatch loop on its own thread for the whole test class,
 * as main would run it, while each panel is shown in a JFrame on the Swing thread. show blocks
 * until the panel reports loaded, since the SWT browser is built asynchronously. Navigation is
 * asynchronous as well, so waitFor polls a condition, and waitForPage also asks the page itself
 * whether it has finished loading and has the expected path. evaluate runs JavaScript through
 * syncExec on the display thread and returns its value to the test thread. Frames opened by a test
 * are collected and disposed after it.
 */
package gr.cydetro.htmlBrowser;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.eclipse.swt.SWTException;
import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Runs the panel as main joins it: an SWT display thread runs the event loop, and the panel sits in a shown JFrame.
 */
class SWTWebBrowserTest {

    @TempDir
    static Path pages;
    static Display display;
    static URL first;
    static URL second;
    /**
     * JUnit makes a new instance for each test, so this list holds only the current test's frames.
     */
    final List<JFrame> frames = new ArrayList<>();

    @BeforeAll
    static void startDisplayAndWritePages() throws Exception {
        // The latch holds setup until the loop thread has assigned display; the Display is made on
        // that thread because SWT ties a display to the thread that creates it.
        CountDownLatch ready = new CountDownLatch(1);
        Thread loop = new Thread(() -> {
            display = new Display();
            ready.countDown();
            while (!display.isDisposed()) {
                try {
                    if (!display.readAndDispatch()) {
                        display.sleep();
                    }
                } catch (SWTException e) {
                    // The failed call's caller gets it too; the loop goes on for the next test.
                }
            }
        });
        // As a daemon thread, the loop does not keep the JVM alive after the tests end.
        loop.setDaemon(true);
        loop.start();
        ready.await();
        // The first page links to the second by relative href; the second has the element with id
        // p that later scripts read and change.
        first = page("first.html", "<title>First</title><a href='second.html'>next</a>");
        second = page("second.html", "<title>Second</title><p id='p'>second page</p>");
    }

    static URL page(String name, String html) throws Exception {
        return Files.writeString(pages.resolve(name), html).toUri().toURL();
    }

    @AfterEach
    void closeFrames() throws Exception {
        SwingUtilities.invokeAndWait(() -> frames.forEach(JFrame::dispose));
    }

    SWTWebBrowser show(SWTWebBrowser browser) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            JFrame frame = new JFrame();
            frame.setContentPane(browser);
            frame.setSize(400, 300);
            frame.setVisible(true);
            frames.add(frame);
        });
        // InitBrowserTask sets loaded after creating the SWT Browser, so calls made after this
        // point go straight to it.
        waitFor(() -> browser.loaded);
        return browser;
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // At most 200 rounds of 50 ms, which is where the 10 s in the failure message comes from.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean(), "condition not met in 10 s");
    }

    static void waitForPage(SWTWebBrowser browser, URL url) throws InterruptedException {
        // The script yields the path string only once readyState is complete and yields false
        // before that, so a page still loading never matches.
        waitFor(() -> url.equals(browser.getURL())
                && url.getPath().equals(evaluate(browser, "return document.readyState == 'complete' && location.pathname")));
    }

    static Object evaluate(SWTWebBrowser browser, String script) {
        Object[] result = new Object[1];
        // The one-element array lets the lambda pass its result out; syncExec returns only after
        // the script has run on the display thread.
        display.syncExec(() -> result[0] = browser.getBrowser().evaluate(script));
        return result[0];
    }

    @Test
    void demoButtonOpensABrowserWindow() throws Exception {
        SwingUtilities.invokeAndWait(() -> new OpenBrowserWindowListener().actionPerformed(null));
        SWTWebBrowser[] opened = new SWTWebBrowser[1];
        for (Frame frame : Frame.getFrames()) {
            // The listener creates its own frame, so the test finds it among visible frames and
            // adds it to frames to have it disposed.
            if (frame.isVisible() && ((JFrame) frame).getContentPane() instanceof SWTWebBrowser) {
                frames.add((JFrame) frame);
                opened[0] = (SWTWebBrowser) ((JFrame) frame).getContentPane();
            }
        }
        assertNotNull(opened[0]);
        waitFor(() -> opened[0].loaded && opened[0].getURL() != null);
    }

    @Test
    void callsMadeBeforeStartAreReplayedInOrderAndTheScriptRetried() throws Exception {
        // window.ready turns true only 1200 ms after load, so the queued script throws at first
        // and must be retried to succeed.
        URL late = page("late.html", "<script>setTimeout(function () { window.ready = true; }, 1200);</script>");
        SWTWebBrowser browser = new SWTWebBrowser();
        // Before the panel is shown: no URL yet, calls are queued, and executeScript returns false
        // because nothing ran.
        assertNull(browser.getURL());
        browser.setContent("<p>content</p>");
        browser.setURL(late);
        assertFalse(browser.executeScript("if (!window.ready) throw new Error('not yet'); document.title = 'scripted';"));
        show(browser);
        // The title changes only when a retry runs after window.ready is set, which shows that the
        // queued script was retried.
        waitFor(() -> "scripted".equals(evaluate(browser, "return document.title")));
        // Replay keeps call order: setContent ran before setURL, so the late page is the one left
        // showing.
        assertEquals(late, browser.getURL());
    }

    @Test
    void setUrlLoadsPagesAndIgnoresMalformedAddresses() throws Exception {
        SWTWebBrowser browser = show(new SWTWebBrowser());
        browser.setURL(first);
        waitForPage(browser, first);
        browser.setURL(second.toString());
        waitForPage(browser, second);
        browser.setURL("not an address");
        // The pause gives the ignored address time to take effect if it were not ignored.
        Thread.sleep(500);
        assertEquals(second, browser.getURL());
    }

    @Test
    void setContentShowsHtmlWithNoUrl() throws Exception {
        SWTWebBrowser browser = show(new SWTWebBrowser());
        browser.setContent("<p id='p'>shown</p>");
        waitFor(() -> "shown".equals(evaluate(browser, "var p = document.getElementById('p'); return p && p.textContent")));
        assertNull(browser.getURL());
    }

    @Test
    void executeScriptAnswersWhetherTheScriptRan() throws Exception {
        SWTWebBrowser browser = show(new SWTWebBrowser());
        browser.setURL(second);
        waitForPage(browser, second);
        assertTrue(browser.executeScript("document.getElementById('p').textContent = 'changed'"));
        assertEquals("changed", evaluate(browser, "return document.getElementById('p').textContent"));
        assertFalse(browser.executeScript("throw new Error('broken')"));

        // The script always throws, so the action keeps retrying; JavaScript numbers come back as
        // Double, and the test expects exactly eight tries.
        ScriptRetryAction retry = new ScriptRetryAction(browser, "window.tries = (window.tries || 0) + 1; throw 0;");
        long start = System.nanoTime();
        SwingUtilities.invokeAndWait(() -> retry.actionPerformed(null));
        // actionPerformed must return within 400 ms on the Swing thread, so the waits between
        // tries must happen elsewhere.
        assertTrue(System.nanoTime() - start < 400_000_000L, "the Swing thread waited between tries");
        waitFor(() -> Double.valueOf(8).equals(evaluate(browser, "return window.tries")));
    }

    @Test
    void historyMovesAndButtonsFollowIt() throws Exception {
        SWTWebBrowser browser = show(new SWTWebBrowser());
        JButton back = new JButton();
        JButton forward = new JButton();
        browser.registerButtonBack(back);
        browser.registerButtonForward(forward);
        browser.setURL(first);
        waitForPage(browser, first);
        browser.setURL(second);
        waitForPage(browser, second);
        // With two pages in history, only back is possible; after going back, the buttons' states
        // reverse.
        waitFor(() -> back.isEnabled() && !forward.isEnabled());
        browser.back();
        waitForPage(browser, first);
        waitFor(() -> !back.isEnabled() && forward.isEnabled());
        browser.forward();
        waitForPage(browser, second);
    }

    @Test
    void listenerAnsweringFalseKeepsThePage() throws Exception {
        SWTWebBrowser browser = show(new SWTWebBrowser());
        browser.setURL(first);
        waitForPage(browser, first);
        List<String> intercepted = new ArrayList<>();
        // add returns true, so the listener records the URL and then answers false, which must
        // stop the navigation.
        InterceptionListener refuse = event -> intercepted.add(event.getURL()) && false;
        browser.addInterceptionListener(refuse);
        browser.setURL(second);
        waitFor(() -> !intercepted.isEmpty());
        Thread.sleep(500);
        // After the pause the refused navigation has not happened, and the listener saw the second
        // page's address.
        assertEquals(first, browser.getURL());
        assertEquals(second, new URL(intercepted.get(0)));

        browser.removeInterceptionListener(refuse);
        // With the listener removed, the same navigation now goes through.
        browser.setURL(second);
        waitForPage(browser, second);
    }
}
