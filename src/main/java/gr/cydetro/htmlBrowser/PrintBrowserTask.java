package gr.cydetro.htmlBrowser;

import org.eclipse.swt.graphics.GC;
import org.eclipse.swt.printing.PrintDialog;
import org.eclipse.swt.printing.Printer;
import org.eclipse.swt.printing.PrinterData;

/**
 * Runnable that prints the browser control through SWT's printing, on the SWT thread; the flag says
 * whether the user chooses the printer in SWT's print dialog, or the default printer is taken.
 */
class PrintBrowserTask
    implements Runnable
{
    final SWTWebBrowser browser;
    
    final boolean showDialog;
    
    PrintBrowserTask(final SWTWebBrowser browser, final boolean showDialog)
    {
        this.browser = browser;
        this.showDialog = showDialog;
    }
    
    public void run()
    {
        PrinterData data = showDialog
            ? new PrintDialog(browser.browser.getShell()).open()
            : Printer.getDefaultPrinterData();
        if(data == null)
        {
            return;
        }
        
        Printer printer = new Printer(data);
        if(printer.startJob(browser.browser.getUrl()))
        {
            GC gc = new GC(printer);
            printer.startPage();
            browser.browser.print(gc);
            printer.endPage();
            printer.endJob();
            gc.dispose();
        }
        printer.dispose();
    }
}
