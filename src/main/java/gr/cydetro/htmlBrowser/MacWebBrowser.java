/*
 * Implements the browser interface with a read-only Swing JEditorPane inside a scroll pane,
 * rendering through PatchedHTMLEditorKit and following links through SimpleLinkListener. A static
 * initializer builds the content type string once per class load, before any instance registers
 * the kit for it. Only loading a URL, setting HTML text and reading the current page do work;
 * history, printing and interception are no-ops, and executeScript always reports success without
 * running anything.
 */
package gr.cydetro.htmlBrowser;

import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JScrollPane;

public class MacWebBrowser extends JScrollPane implements IBrowser {

    private static final long serialVersionUID = 1L;
    private JEditorPane editor;
    private static String contentType;

    static {
        char[] chars = "i\u001brJ0u\ngR".toCharArray();
        int length = chars.length;
        int index = 0;
        // a string of at most one character is decoded before its length is checked
        boolean decodeFirst = length <= 1;
        while (decodeFirst || index < length) {
            decodeFirst = false;
            // The key cycles over five values by index modulo 5, so index 7 gives position 2 and
            // is XORed with 10.
            int position = index % 5;
            int key = position == 0 ? 29 : position == 1 ? 126 : position == 2 ? 10 : position == 3 ? 62 : 31;
            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }
        contentType = new String(chars).intern();
    }

    public MacWebBrowser() {
        super(VERTICAL_SCROLLBAR_AS_NEEDED, HORIZONTAL_SCROLLBAR_AS_NEEDED);
        initComponents();
    }

    private void initComponents() {
        createEditor();
        configureLayout();
        registerActions();
    }

    private void createEditor() {
        setBorder(null);

        editor = new JEditorPane();
        // The kit's link controller acts only on non-editable panes, so clicks and hovers would do
        // nothing if this pane were editable.
        editor.setEditable(false);

        // The kit must be registered before setContentType, so that the pane picks this kit for
        // the type instead of the default one.
        editor.setEditorKitForContentType(contentType, new PatchedHTMLEditorKit());
        editor.setContentType(contentType);
        editor.addHyperlinkListener(new SimpleLinkListener(editor));
        setViewportView(editor);
    }

    private void configureLayout() {
    }

    private void registerActions() {
    }

    @Override
    public void setURL(URL url) {
        // A null editor causes an early return only when mode is JUMP; in other modes the call
        // goes on to setPage.
        if (PatchedHTMLEditorKit.mode == PatchedHTMLEditorKit.JUMP && editor == null) {
            return;
        }

        // Any load failure is printed and swallowed, so callers get no signal of it.
        try {
            editor.setPage(url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setURL(String url) {
        // A malformed string is printed and ignored; a valid one is passed to the URL overload.
        try {
            setURL(new URL(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContent(String html) {
        if (PatchedHTMLEditorKit.mode == PatchedHTMLEditorKit.JUMP && editor == null) {
            return;
        }

        editor.setText(html);
    }

    @Override
    public boolean executeScript(String script) {
        return true;
    }

    @Override
    public void back() {
    }

    @Override
    public void forward() {
    }

    @Override
    public void print() {
    }

    @Override
    public URL getURL() {
        if (PatchedHTMLEditorKit.mode == PatchedHTMLEditorKit.JUMP && editor == null) {
            return null;
        }

        return editor.getPage();
    }

    @Override
    public void addInterceptionListener(InterceptionListener listener) {
    }
}
