/*
 * Shows HTML help pages in a read-only JEditorPane inside an 800 by 600 window, starting at
 * /help/help_index.htm on the classpath. Activated links load in the same pane, and every page
 * load goes through setPage.
 */
package LanvaNex.Vensterklassen;

import LanvaNex.Messages1;

import java.awt.BorderLayout;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

public class HelpFrame extends JFrame {
        private JEditorPane htmlPane;

        public HelpFrame() {
                setTitle(Messages1.getString("HelpFrame.title")); //$NON-NLS-1$
                setSize(800, 600);

                htmlPane = new JEditorPane();
                htmlPane.setEditable(false);

                // Only ACTIVATED events navigate; hover enter and exit events are ignored.
                htmlPane.addHyperlinkListener(new HyperlinkListener() {
                        public void hyperlinkUpdate(HyperlinkEvent e) {
                                if (e.getEventType() == HyperlinkEvent.EventType.ACTIVATED) {
                                        setPage(e.getURL());
                                }
                        }
                });

                add(new JScrollPane(htmlPane), BorderLayout.CENTER);
                // getResource returns null if the file is not on the classpath; setPage then
                // reports the failure with "null" as the address.
                URL url = getClass().getResource("/help/help_index.htm"); //$NON-NLS-1$
                setPage(url);

                setDefaultCloseOperation(JFrame.HIDE_ON_CLOSE);
        }

        /**
         * Any exception from loading is caught and shown in a message dialog, together with the
         * address and the exception text.
         */
        public void setPage(URL url) {
                try {
                        htmlPane.setPage(url);
                } catch (Exception exc) {
                        JOptionPane.showMessageDialog(this, Messages1.getString("HelpFrame.fault") + String.valueOf(url) + "\n" //$NON-NLS-1$ //$NON-NLS-2$
                                        + exc);
                }
        }
}
