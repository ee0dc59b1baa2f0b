package gr.cydetro.htmlBrowser;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import org.eclipse.swt.browser.Browser;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class SWTWebBrowser extends JPanel implements IBrowser {

    private static final long serialVersionUID = 1L;
    Canvas canvas;
    Display display;
    Browser browser = null;
    private HashSet<InterceptionListener> interceptionListeners;
    boolean loaded = false;
    boolean pendingInit = false;
    ArrayList<AbstractAction> pendingActions = new ArrayList<>();
    JButton backButton;
    JButton forwardButton;

    public SWTWebBrowser() {
        setOpaque(false);
        display = Display.getDefault();
        initComponents();
    }

    private void initComponents() {
        createFields();
        layoutComponents();
        addListeners();
    }

    private void createFields() {
        interceptionListeners = new HashSet<>();

        canvas = new Canvas();
    }

    private void layoutComponents() {
        setLayout(new BorderLayout());
        add(canvas, strings[4]);
    }

    private void addListeners() {
        addAncestorListener(new InitOnAncestorListener(this));
    }

    @Override
    public void setURL(final URL url) {
        if (!loaded) {
            SetUrlAction action = new SetUrlAction(this, url);
            pendingActions.add(action);
            return;
        }

        if (url == null) {
            return;
        }
        display.syncExec(new SetUrlTask(this, url));
    }

    @Override
    public void setURL(String url) {
        try {
            setURL(new URL(url));
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setContent(final String html) {
        if (!loaded) {
            SetContentAction action = new SetContentAction(this, html);
            pendingActions.add(action);
            return;
        }
        display.syncExec(new SetContentTask(this, html));
    }

    @Override
    public boolean executeScript(String script) {
        if (!loaded) {
            ScriptRetryAction action = new ScriptRetryAction(this, script);
            pendingActions.add(action);
            return false;
        }
        ExecuteScriptTask execution = new ExecuteScriptTask(this, script);
        display.syncExec(execution);

        return execution.result;
    }

    @Override
    public void back() {
        if (!loaded) {
            BackAction action = new BackAction(this);
            pendingActions.add(action);
            return;
        }
        display.syncExec(new BackTask(this));
    }

    @Override
    public void forward() {
        if (!loaded) {
            ForwardAction action = new ForwardAction(this);
            pendingActions.add(action);
            return;
        }
        display.syncExec(new ForwardTask(this));
    }

    @Override
    public void print() {
        if (!loaded) {
            PrintAction action = new PrintAction(this);
            pendingActions.add(action);
            return;
        }
        display.syncExec(new PrintPageTask(this));
    }
    public static int flag = 0;

    public void print(boolean value) {
        if (!loaded) {
            PrintWithOptionAction action = new PrintWithOptionAction(this, value);
            pendingActions.add(action);
            return;
        }
        display.syncExec(new PrintBrowserTask(this, value));
    }

    @Override
    public URL getURL() {
        if (!loaded) {
            return null;
        }
        UrlQuery query = new UrlQuery(this);
        display.syncExec(query);
        UrlResult result = query.result();
        if (result == null) {
            return null;
        }
        System.out.println(result.url);
        return result.url;
    }

    @Override
    public void addInterceptionListener(InterceptionListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (interceptionListeners) {
            if (!interceptionListeners.contains(listener)) {
                interceptionListeners.add(listener);
            }
        }
    }

    public void removeInterceptionListener(InterceptionListener listener) {
        if (listener == null) {
            return;
        }

        synchronized (interceptionListeners) {
            interceptionListeners.remove(listener);
        }
    }

    public boolean fireNavigationInterceptedListeners(final String url) {
        if (interceptionListeners.size() == 0) {
            return true;
        }

        final HashSet<InterceptionListener> listeners;
        synchronized (interceptionListeners) {
            listeners = (HashSet<InterceptionListener>) interceptionListeners.clone();
        }

        InterceptionEvent event = new InterceptionEvent(this, url);

        boolean processed = true;
        for (InterceptionListener l : listeners) {
            processed &= l.navigationIntercepted(event);
        }

        return processed;
    }

    public Browser getBrowser() {
        return browser;
    }

    public void registerButtonBack(JButton component) {
        this.backButton = component;
    }

    public void registerButtonForward(JButton component) {
        this.forwardButton = component;
    }

    public static void openBrowserWindow() {
        final JFrame window = new JFrame(strings[0]);
        window.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

        final SWTWebBrowser browser = new SWTWebBrowser();
        browser.setPreferredSize(new Dimension(800, 600));

        window.setContentPane(browser);
        window.pack();
        window.setLocationRelativeTo(null);
        window.setVisible(true);

        browser.setURL(strings[1]);
        browser.executeScript(strings[2]);
    }
    public static void main(String[] args) {
        int state = PatchedHTMLEditorKit.mode;

        // This is the swing part
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) {
        }

        // SWT setup: the display and shell
        final Display display = Display.getDefault();
        Shell shell = new Shell(display);

        // Create our swing GUI
        final JButton button = new JButton(strings[3]);
        button.addActionListener(new OpenBrowserWindowListener());

        // And the window containing it
        final JFrame frame = new JFrame();
        frame.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        frame.addWindowListener(new ExitOnCloseAdapter());
        frame.setAlwaysOnTop(true);
        frame.setContentPane(button);
        frame.setSize(100, 60);
        frame.setVisible(true);

        // Run the SWT event loop until the shell is disposed
        boolean checkShell = state == PatchedHTMLEditorKit.JUMP;
        while (true) {
            boolean result;
            if (checkShell) {
                if (shell == null) {
                    break;
                }
                result = shell.isDisposed();
                if (state == PatchedHTMLEditorKit.JUMP) {
                    if (!result) {
                        checkShell = false;
                        continue;
                    }
                    break;
                }
            } else {
                result = display.readAndDispatch();
            }

            if (result) {
                checkShell = true;
                continue;
            }
            if (state != PatchedHTMLEditorKit.JUMP) {
                break;
            }
            display.sleep();
            checkShell = true;
        }
        display.dispose();
        if (flag != 0) {
            state++;
            PatchedHTMLEditorKit.mode = state;
        }
    }
    private static String[] strings;

    static {
        String[] decoded = new String[5];
        char[] chars = "Wv=0,]P\u001f\u000b\u007fzP".toCharArray();
        int length = chars.length;
        int index = 0;
        // a string of at most one character is decoded before its length is checked
        boolean decodeFirst = length <= 1;
        while (decodeFirst || index < length) {
            decodeFirst = false;
            int position = index % 5;
            int key = position == 0 ? 31 : position == 1 ? 34 : position == 2 ? 112 : position == 3 ? 124 : 12;
            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }
        decoded[0] = new String(chars).intern();
        chars = "wV\u0004\f\u007f%\r_\u000b{h\f\u0015\u001f`vR\u0003\u0019\"pP\u0017S".toCharArray();
        length = chars.length;
        index = 0;
        decodeFirst = length <= 1;
        while (decodeFirst || index < length) {
            decodeFirst = false;
            int position = index % 5;
            int key = position == 0 ? 31 : position == 1 ? 34 : position == 2 ? 112 : position == 3 ? 124 : 12;
            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }
        decoded[1] = new String(chars).intern();
        chars = "vDPT`pA\u0011\bepL^\u0014~zDPA1?\u0005\u0011\u001ecjVJ\u001e`~L\u001b[%?V\u0018\u000ech\u0002@G,{M\u0013\tazL\u0004RnpF\tR\u007fk[\u001c\u0019\"}C\u0013\u0017kmM\u0005\u0012h?\u001fP[/yD\u0016\u001ao|\u0005K".toCharArray();
        length = chars.length;
        index = 0;
        decodeFirst = length <= 1;
        while (decodeFirst || index < length) {
            decodeFirst = false;
            int position = index % 5;
            int key = position == 0 ? 31 : position == 1 ? 34 : position == 2 ? 112 : position == 3 ? 124 : 12;
            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }
        decoded[2] = new String(chars).intern();
        chars = "PR\u0015\u0012,}P\u001f\u000b\u007fzP".toCharArray();
        length = chars.length;
        index = 0;
        decodeFirst = length <= 1;
        while (decodeFirst || index < length) {
            decodeFirst = false;
            int position = index % 5;
            int key = position == 0 ? 31 : position == 1 ? 34 : position == 2 ? 112 : position == 3 ? 124 : 12;
            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }
        decoded[3] = new String(chars).intern();
        chars = "\\G\u001e\bim".toCharArray();
        length = chars.length;
        index = 0;
        decodeFirst = length <= 1;
        while (decodeFirst || index < length) {
            decodeFirst = false;
            int position = index % 5;
            int key = position == 0 ? 31 : position == 1 ? 34 : position == 2 ? 112 : position == 3 ? 124 : 12;
            chars[index] = (char) (chars[index] ^ key);
            ++index;
        }
        decoded[4] = new String(chars).intern();
        strings = decoded;
    }
}
