/*
 * A singleton start page window that shows a banner, links and two lists, notices and updates,
 * fetched as JSON from a server. The constructor builds the Swing tree, wires the two refresh
 * links, then starts one background SwingWorker that fetches both lists; each refresh link starts
 * its own worker for one list. Workers do network work in doInBackground and touch the panes only
 * in done(), on the event thread, passing the JSONArray to addNotices or addUpdates, which add one
 * numbered hyperlink per entry that opens a ViewDialog. getDefault, findInstance and
 * ResolvableHelper keep one shared instance.
 */
package org.dalsatra.artgle.start;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingWorker;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.dalsatra.artgle.category.CategoryAction;
import org.dalsatra.artgle.encode.MacBean;
import org.dalsatra.artgle.network.JsonContext;
import org.dalsatra.artgle.network.JsonInfoRetriever;
import org.dalsatra.artgle.util.TCManager;
import org.dalsatra.artgle.utils.BrowseUtil;
import org.dalsatra.artgle.utils.FontResource;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JHyperLink;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.netbeans.api.javahelp.Help;
import org.openide.awt.Mnemonics;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * Final with a private constructor that is called only from getDefault, so every instance comes
 * through that method.
 */
final class StartTopComponent extends TopComponent {

    /**
     * Created lazily by getDefault; read and written under the class lock, since getDefault and
     * findInstance are both static synchronized.
     */
    private static StartTopComponent instance;
    
    /** 启动页面 */
    static final String ICON_PATH = "icon/start.png";

    /**
     * noticeArray and updateArray hold the last lists fetched; each worker's done() assigns them
     * before the matching pane is rebuilt.
     */
    private JSONArray noticeArray;
    private JSONArray updateArray;
    /**
     * SimpleDateFormat instances are not thread-safe; this one is used only by addNotices and
     * addUpdates, which are called only from done() on the event thread.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");//最新公告显示到天
    private JHyperLink artgleLink;
    
    private JButton explorePicturesBtn;
    private JHyperLink helpLink;
    private JLabel imageLinkLabel;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel21;
    private JLabel jLabel3;
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel4;
    private JPanel jPanel8;
    private JPanel jPanel9;
    /**
     * noticePane and updatePane receive one hyperlink per entry, and an error label when the
     * server cannot be reached.
     */
    private JPanel noticePane;
    private JHyperLink refreshNoticeHyperLink;
    private JHyperLink refreshUpdateHyperLink;
    private JHyperLink showLink;
    private JPanel updatePane;
    private JPanel updateParentPane;
    private JPanel updateParentPane1;

    /**
     * initComponents must run first: the listeners and cursor settings below use fields it
     * assigns, which are null before. The first fetch is asynchronous, so the constructor returns
     * before any list is filled.
     */
    private StartTopComponent() {

        initComponents();
        // Inside the anonymous classes, this means the listener or worker, so the outer window is
        // captured here for setCursor and revalidate.
        final StartTopComponent component = this;
        
        // Refreshes only the update list; the notice list is left as it is.
        refreshUpdateHyperLink.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                
                // Checked on the event thread before any worker starts; on failure an error label
                // is appended below the current entries and nothing is fetched.
                if (!NetworkUtil.canConnectToServer()) { //连接不上
                    String errorMsg = NbBundle.getMessage(StartTopComponent.class, "connect.error");
                    updatePane.add(new JLabel(errorMsg));
                    return;
                }
                
                // The wait cursor stays up while the worker runs; done() restores the default
                // cursor.
                component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                SwingWorker<JSONArray, Object> worker = new SwingWorker<JSONArray, Object>() {

                    @Override
                    protected JSONArray doInBackground() {
                        
                        // Runs off the event thread: wraps the string from MacBean.getMac in a
                        // JsonContext, builds a JsonInfoRetriever from it and returns its updates.
                        String macAddr = MacBean.getMac();
                        JsonContext jsonContext = new JsonContext(macAddr);                        
                        JsonInfoRetriever retriever = new JsonInfoRetriever(jsonContext);
                        return retriever.getUpdates();
                    }

                    @Override
                    protected void done() {
                        try {
                            // The cursor is reset before get(), so it is restored even when get()
                            // throws.
                            component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            // If get() throws, removeAll below is skipped and the old entries stay
                            // on screen, because both catch blocks are empty.
                            updateArray = get();
                            // Clearing first keeps the new rows from being appended after the old
                            // ones.
                            updatePane.removeAll();
                            addUpdates(updateArray);
                            // Revalidating the whole window lets the outer layout take the new
                            // rows; addUpdates has already revalidated the pane itself.
                            component.revalidate();
                        } catch (InterruptedException ex) {
                        } catch (ExecutionException ex) {
                        }
                    }
                };
                // execute returns at once; doInBackground runs on a worker thread, and done() runs
                // later on the event thread.
                worker.execute();
                
            }
            
        });
                
        // Same flow as the update refresh, applied to notices and noticePane.
        refreshNoticeHyperLink.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                
                if (!NetworkUtil.canConnectToServer()) { //连接不上
                    String errorMsg = NbBundle.getMessage(StartTopComponent.class, "connect.error");
                    noticePane.add(new JLabel(errorMsg));
                    return;
                }
                
                component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
                SwingWorker<JSONArray, Object> worker = new SwingWorker<JSONArray, Object>() {

                    @Override
                    protected JSONArray doInBackground() {
                        
                        String macAddr = MacBean.getMac();
                        JsonContext jsonContext = new JsonContext(macAddr);                        
                        JsonInfoRetriever retriever = new JsonInfoRetriever(jsonContext);
                        // Fetches notices instead of updates.
                        return retriever.getNotices();
                    }

                    @Override
                    protected void done() {
                        try {
                            component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
                            // Same ordering as the update refresh: a failing get() leaves the old
                            // notice rows in place.
                            noticeArray = get();
                            noticePane.removeAll();
                            addNotices(noticeArray);
                            component.revalidate();
                        } catch (InterruptedException ex) {
                        } catch (ExecutionException ex) {
                        }
                    }
                };
                worker.execute();
                
            }
            
        });
        
        // First fetch of both lists in one worker, started once from the constructor; unlike the
        // refresh handlers, it checks connectivity off the event thread and does not change the
        // cursor.
        SwingWorker<JSONArray[], Object> worker = new SwingWorker<JSONArray[], Object>() {

            @Override
            protected JSONArray[] doInBackground() {
                
                if (!NetworkUtil.canConnectToServer()) { //连接不上
                    // A null result tells done() that the server could not be reached.
                    return null;
                }
                String macAddr = MacBean.getMac();
                JsonContext jsonContext = new JsonContext(macAddr);                
                JsonInfoRetriever retriever = new JsonInfoRetriever(jsonContext);
                // Notices go in slot 0 and updates in slot 1; done() reads them back in that
                // order.
                JSONArray[] ja = {retriever.getNotices(), retriever.getUpdates()};
                return ja;
            }

            @Override
            protected void done() {
                try {
                    JSONArray[] tmp = get();
                    if (tmp == null) { //连接不上
                        // Both panes get the same error label, and no retriever is built.
                        String errorMsg = NbBundle.getMessage(StartTopComponent.class, "connect.error");
                        noticePane.add(new JLabel(errorMsg));
                        updatePane.add(new JLabel(errorMsg));
                        return;
                    }
                    JSONArray[] ja = get();
                    // No removeAll is done here; the rows are appended to whatever the panes
                    // already hold.
                    noticeArray = ja[0];
                    updateArray = ja[1];
                    addNotices(noticeArray);
                    addUpdates(updateArray);
                } catch (InterruptedException ex) {
                } catch (ExecutionException ex) {
                }
            }
        };
        worker.execute();

        // The hand cursor marks the two clickable images: the banner label and the explore button.
        Cursor c = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR);
        imageLinkLabel.setCursor(c);
        explorePicturesBtn.setCursor(c);
        // The name is the tab title in the window system; the tooltip shows on hover.
        setName(NbBundle.getMessage(StartTopComponent.class, "CTL_StartTopComponent"));
        setToolTipText(NbBundle.getMessage(StartTopComponent.class, "HINT_StartTopComponent"));
        
        

    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Component tree: jPanel1 fills the window and holds jLabel3, jPanel9 and the explore
        // button on top, with jPanel4 below; jPanel4 stacks imageLinkLabel, then the notice box
        // updateParentPane1 beside the update box updateParentPane, then a row with jLabel21 and
        // three links.
        jPanel1 = new JPanel();
        jPanel4 = new JPanel();
        updateParentPane = new JPanel();
        jPanel8 = new JPanel();
        jLabel2 = new JLabel();
        refreshUpdateHyperLink = new JHyperLink();
        updatePane = new JPanel();
        imageLinkLabel = new JLabel();
        updateParentPane1 = new JPanel();
        noticePane = new JPanel();
        jPanel10 = new JPanel();
        jLabel1 = new JLabel();
        refreshNoticeHyperLink = new JHyperLink();
        jLabel21 = new JLabel();
        helpLink = new JHyperLink();
        artgleLink = new JHyperLink();
        showLink = new JHyperLink();
        jLabel3 = new JLabel();
        jPanel9 = new JPanel();
        explorePicturesBtn = new JButton();

        // White backgrounds throughout, except the two header strips jPanel8 and jPanel10, which
        // share one tint.
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setAutoscrolls(true);

        jPanel4.setBackground(new Color(255, 255, 255));
        jPanel4.setAutoscrolls(true);

        updateParentPane.setBackground(new Color(255, 255, 255));
        // A light gray line border frames each list box.
        updateParentPane.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

        jPanel8.setBackground(new Color(227, 220, 184));

        // Mnemonics.setLocalizedText strips an ampersand marker from the bundle text and uses the
        // marked letter as the mnemonic.
        Mnemonics.setLocalizedText(jLabel2, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.jLabel2.txt")); // NOI18N

        Mnemonics.setLocalizedText(refreshUpdateHyperLink, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.refresh")); // NOI18N

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // Update header row: title label, a related gap, then the refresh link at its preferred
        // size; the trailing gap prefers 391 pixels and can grow to absorb extra width.
        jPanel8Layout.setHorizontalGroup(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(refreshUpdateHyperLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(391, Short.MAX_VALUE))
        );
        // The label and the link share a baseline; the label prefers a height of 31 pixels.
        jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jPanel8Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel2, GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
                    .add(refreshUpdateHyperLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        updatePane.setBackground(new Color(255, 255, 255));
        // A Y_AXIS BoxLayout stacks the hyperlinks one per row in the order they are added.
        updatePane.setLayout(new BoxLayout(updatePane, BoxLayout.Y_AXIS));

        GroupLayout updateParentPaneLayout = new GroupLayout(updateParentPane);
        updateParentPane.setLayout(updateParentPaneLayout);
        // The list is indented 12 pixels and fixed at 454 wide, while the header spans the full
        // width of the box.
        updateParentPaneLayout.setHorizontalGroup(updateParentPaneLayout.createParallelGroup(GroupLayout.LEADING)
            .add(updateParentPaneLayout.createSequentialGroup()
                .add(12, 12, 12)
                .add(updatePane, GroupLayout.PREFERRED_SIZE, 454, GroupLayout.PREFERRED_SIZE))
            .add(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The header is fixed at 31 pixels tall and the list at 108, so extra rows do not make the
        // box taller.
        updateParentPaneLayout.setVerticalGroup(updateParentPaneLayout.createParallelGroup(GroupLayout.LEADING)
            .add(updateParentPaneLayout.createSequentialGroup()
                .add(jPanel8, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(updatePane, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        imageLinkLabel.setIcon(new ImageIcon(getClass().getResource("/icon/banner.jpg"))); // NOI18N
        // A click anywhere on the banner label goes to imageLinkLabelMouseClicked.
        imageLinkLabel.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                imageLinkLabelMouseClicked(evt);
            }
        });

        updateParentPane1.setBackground(new Color(255, 255, 255));
        updateParentPane1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));

        noticePane.setBackground(new Color(255, 255, 255));
        noticePane.setLayout(new BoxLayout(noticePane, BoxLayout.Y_AXIS));

        jPanel10.setBackground(new Color(227, 220, 184));
        Mnemonics.setLocalizedText(jLabel1, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.jLabel1.txt")); // NOI18N
        Mnemonics.setLocalizedText(refreshNoticeHyperLink, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.refresh")); // NOI18N

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        jPanel10Layout.setHorizontalGroup(jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(refreshNoticeHyperLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(353, Short.MAX_VALUE))
        );
        // Aligned TRAILING, so the header contents sit at the bottom of their slot.
        jPanel10Layout.setVerticalGroup(jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel10Layout.createSequentialGroup()
                .add(jPanel10Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel1, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                    .add(refreshNoticeHyperLink, GroupLayout.DEFAULT_SIZE, 23, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout updateParentPane1Layout = new GroupLayout(updateParentPane1);
        updateParentPane1.setLayout(updateParentPane1Layout);
        // The notice list is indented 10 pixels and fixed at 431 wide, 23 pixels narrower than the
        // update list.
        updateParentPane1Layout.setHorizontalGroup(updateParentPane1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(updateParentPane1Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(noticePane, GroupLayout.PREFERRED_SIZE, 431, GroupLayout.PREFERRED_SIZE))
        );
        // Same fixed heights as the update box: a 31-pixel header and a 108-pixel list.
        updateParentPane1Layout.setVerticalGroup(updateParentPane1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(updateParentPane1Layout.createSequentialGroup()
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(noticePane, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        Mnemonics.setLocalizedText(jLabel21, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.jLabel21.txt")); // NOI18N

        Mnemonics.setLocalizedText(helpLink, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.helpLink.txt")); // NOI18N
        // Each of the three links forwards its action event to a private handler further down.
        helpLink.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                helpLinkActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(artgleLink, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.artgleLink.txt")); // NOI18N
        artgleLink.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                artgleLinkActionPerformed(evt);
            }
        });

        Mnemonics.setLocalizedText(showLink, NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.showLink.txt")); // NOI18N
        showLink.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                showLinkActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The banner stretches with jPanel4; the links are right-aligned with 18-pixel gaps
        // between them. The notice box keeps its preferred width, and the update box takes the
        // remaining width.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(imageLinkLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                                .add(artgleLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(showLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(helpLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                                .add(updateParentPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(updateParentPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                    .add(jPanel4Layout.createSequentialGroup()
                        .add(18, 18, 18)
                        .add(jLabel21)))
                .addContainerGap())
        );
        // Vertical order: the banner fixed at 278 pixels tall, the two list boxes side by side,
        // then the row with jLabel21 and the links; the bottom gap prefers 32 pixels.
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(imageLinkLabel, GroupLayout.PREFERRED_SIZE, 278, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(updateParentPane1, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .add(updateParentPane, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel21)
                    .add(artgleLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(showLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .add(helpLink, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(32, Short.MAX_VALUE))
        );

        // linkSize gives both list boxes the same height, the larger of their two preferred
        // heights.
        jPanel4Layout.linkSize(new Component[] {updateParentPane, updateParentPane1}, GroupLayout.VERTICAL);

        jLabel3.setIcon(new ImageIcon(getClass().getResource("/icon/banner01.jpg"))); // NOI18N

        jPanel9.setBackground(new Color(255, 255, 255));

        // Only the button image shows: border, fill and focus painting are turned off, and the
        // margins are zero.
        explorePicturesBtn.setIcon(new ImageIcon(getClass().getResource("/icon/enter.jpg"))); // NOI18N
        explorePicturesBtn.setToolTipText(NbBundle.getMessage(StartTopComponent.class, "StartTopComponent.explorePicturesBtn.txt")); // NOI18N
        explorePicturesBtn.setBorderPainted(false);
        explorePicturesBtn.setContentAreaFilled(false);
        explorePicturesBtn.setFocusPainted(false);
        explorePicturesBtn.setMargin(new Insets(0, 0, 0, 0));
        // Minimum, maximum and preferred size are all 133x43, so the layouts cannot resize the
        // button.
        explorePicturesBtn.setMaximumSize(new Dimension(133, 43));
        explorePicturesBtn.setMinimumSize(new Dimension(133, 43));
        explorePicturesBtn.setPreferredSize(new Dimension(133, 43));
        explorePicturesBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                StartTopComponent.this.explorePicturesBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Top row: a 25-pixel indent, jLabel3 fixed at 669 wide, then a column with jPanel9 (191
        // wide) above the explore button; jPanel4 sits below with a right gap that prefers 114
        // pixels.
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(25, 25, 25)
                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 669, GroupLayout.PREFERRED_SIZE)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.RELATED, 179, Short.MAX_VALUE)
                        .add(jPanel9, GroupLayout.PREFERRED_SIZE, 191, GroupLayout.PREFERRED_SIZE)
                        .add(10, 10, 10))
                    .add(jPanel1Layout.createSequentialGroup()
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(explorePicturesBtn, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(114, Short.MAX_VALUE))
        );
        // The top row is as tall as jLabel3 or the jPanel9 and button column; jPanel4 takes the
        // remaining height below an unrelated gap.
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jLabel3)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jPanel9, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, -1, Short.MAX_VALUE)
                        .add(explorePicturesBtn, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // jPanel1 fills the whole window in both directions.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>//GEN-END:initComponents

    private void explorePicturesBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_explorePicturesBtnActionPerformed
        // 调用类别功能
        CategoryAction action = new CategoryAction();
        // Builds a new CategoryAction on each click and passes this button's event straight to it.
        action.actionPerformed(evt);

    }//GEN-LAST:event_explorePicturesBtnActionPerformed

    private void artgleLinkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_artgleLinkActionPerformed
        // Opens a fixed web address in the browser through BrowseUtil.
        BrowseUtil.browse("http://www.softwarehouse.example");
    }//GEN-LAST:event_artgleLinkActionPerformed

    private void helpLinkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_helpLinkActionPerformed
        // The Help service is looked up in the default Lookup and opened at the help ID below.
        Help help = Lookup.getDefault().lookup(Help.class);
    help.showHelp(new HelpCtx("org.dalsatra.artgle.help.index")); // NOI18N
    }//GEN-LAST:event_helpLinkActionPerformed

    private void showLinkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_showLinkActionPerformed
        // Opens a fixed page address in the browser through BrowseUtil.
        BrowseUtil.browse("http://www.picturesite.example/software/flash/all.html");
    }//GEN-LAST:event_showLinkActionPerformed

    private void imageLinkLabelMouseClicked(MouseEvent evt) {//GEN-FIRST:event_imageLinkLabelMouseClicked
        // A click on the banner opens a fixed site address through BrowseUtil.
        BrowseUtil.browse("http://www.picturesite.example");
    }//GEN-LAST:event_imageLinkLabelMouseClicked
// 添加公告
    private void addNotices(JSONArray noticeArray) {
        // Appends one row per notice to noticePane without clearing it; callers that replace the
        // list call removeAll first. Each entry must carry a long "date" in milliseconds and a
        // string "title".
        int i;
        JSONObject jo;
        JHyperLink hyperlink;

        final String viewNoticeTitle = NbBundle.getMessage(StartTopComponent.class, "view.notice.title");
        
        // A JSONException ends the loop: rows already added stay, and later entries are skipped.
        try {

            for (i = 0; i < noticeArray.length(); i++) {
                jo = (JSONObject) noticeArray.get(i);
                // The label is the 1-based index, the date in brackets, then the title: entry 0
                // titled T reads "1.[" + its date as yyyy-MM-dd + "]T".
                hyperlink = new JHyperLink("" + (i + 1) + ".[" + dateFormat.format(new Date(jo.getLong("date"))) + "]" + jo.getString("title"));
                hyperlink.setFont(FontResource.getStartPageFont());
                // The listener is bound to this entry's own object, so each row opens its own
                // entry in a ViewDialog under the notice title.
                ActionListener viewAction = new ViewActionListener((JSONObject) noticeArray.get(i), viewNoticeTitle);
                hyperlink.addActionListener(viewAction);
                noticePane.add(hyperlink);
            }

        } catch (JSONException ex) {
        }
        // Revalidate and repaint run after the loop even when it stopped early, so a partial list
        // is still shown.
        noticePane.revalidate();
        repaint();
    }

    /**
     * Mirrors addNotices for updates: same label format and same handling of JSONException, but
     * rows go to updatePane and dialogs use the update title.
     */
    private void addUpdates(JSONArray updateArray) {
        int i;
        JSONObject jo;
        JHyperLink hyperlink;
        final String viewUpdateTitle = NbBundle.getMessage(StartTopComponent.class, "view.update.title");
        try {

            for (i = 0; i < updateArray.length(); i++) {
                jo = (JSONObject) updateArray.get(i);
                hyperlink = new JHyperLink("" + (i + 1) + ".[" + dateFormat.format(new Date(jo.getLong("date"))) + "]" + jo.getString("title"));
                ActionListener viewAction = new ViewActionListener((JSONObject) updateArray.get(i), viewUpdateTitle);
                hyperlink.addActionListener(viewAction);
                hyperlink.setFont(FontResource.getStartPageFont());
                updatePane.add(hyperlink);
            }

        } catch (JSONException ex) {
        }
        updatePane.revalidate();
        repaint();
    }

    /**
     * 获取默认实例
     */
    public static synchronized StartTopComponent getDefault() {
        // Lazy creation under the class lock, so concurrent callers share one instance.
        if (instance == null) {
            instance = new StartTopComponent();
        }
        return instance;
    }

   /**
    * 查找启动页实例
    */
    public static synchronized StartTopComponent findInstance() {
        // Searches by the same ID that preferredID returns, so a window the window system already
        // knows is found here.
        TopComponent win = WindowManager.getDefault().findTopComponent("StartTopComponent");
        if (win == null) {
            // The window system has no window under this ID: log a warning and fall back to the
            // singleton.
            Logger.getLogger(StartTopComponent.class.getName()).warning(
                    "Cannot find StartTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        // Normal case: the registered window is this class.
        if (win instanceof StartTopComponent) {
            return (StartTopComponent) win;
        }
        // The ID maps to a component of some other type: log a warning and use the singleton
        // instead.
        Logger.getLogger(StartTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'StartTopComponent' ID. "
                + "That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // PERSISTENCE_NEVER means the window system does not save this window, so it is not
        // restored at the next start.
        return TopComponent.PERSISTENCE_NEVER;
    }

   
    @Override
    protected void componentActivated() {
        // Activating the start page closes the properties and explorer windows through TCManager,
        // then asks for activation again.
        TCManager.closePropertiesTC();
        TCManager.closeExplorerTC();
        requestActive();
    }

    @Override
    public Object writeReplace() {
        // Serializes a stateless ResolvableHelper in place of the Swing tree; on read it resolves
        // back to getDefault().
        return new ResolvableHelper();
    }

    
    @Override
    protected String preferredID() {
        // Must match the ID that findInstance searches for.
        return "StartTopComponent";
    }

    /**
     * 帮助类
     */
    final static class ResolvableHelper implements Serializable {

        /**
         * The helper has no fields, so this serial version is all it carries.
         */
        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            // readResolve swaps the helper for the singleton, so deserializing never builds a
            // second window.
            return StartTopComponent.getDefault();
        }
    }

    /**
     * 查看动作事件
     */
    private final class ViewActionListener implements ActionListener {

        /**
         * The entry the dialog shows and the dialog title, both fixed per hyperlink when the row
         * is built.
         */
        private JSONObject object;
        private String title;

        public ViewActionListener(JSONObject object, String title) {
            this.object = object;
            this.title = title;
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Opens a new dialog on each click; setVisible(true) displays it.
            ViewDialog dialog = new ViewDialog(this.object, title);
            dialog.setVisible(true);
        }
    }
}
