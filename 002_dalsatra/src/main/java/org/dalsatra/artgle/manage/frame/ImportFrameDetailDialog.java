/*
 * Shows a read-only detail dialog for one NetFrame whose picture is stored as a JPEG in a given
 * folder. The constructor first builds and packs the widget tree, then fills the value labels and
 * the scaled picture from the frame, then centers the window. setContent depends on that order
 * because it writes into the labels initComponents creates and reads the size pack gave the image
 * label. The provider link opens a provider dialog for the frame's provider id. The import button
 * hands the same frame and folder to an EditFrameDialog, and the close button disposes this
 * dialog.
 */
package org.dalsatra.artgle.manage.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.manage.ui.EditFrameDialog;
import org.dalsatra.artgle.net.NetProviderDetailDialog;
import org.dalsatra.artgle.net.frame.NetFrame;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JHyperLink;
import org.openide.util.NbBundle;

public class ImportFrameDetailDialog extends JCenterDialog {

    /**
     * Looked up once per dialog through the ServiceLocator when the instance is created;
     * setContent uses it to read the frame picture from disk.
     */
    private ImageLoadService imageLoadService =
            ServiceLocator.findService(ImageLoadService.class);

    /**
     * The frame being shown. It is assigned in the constructor after initComponents and read by
     * setContent and by the provider link and import handlers, which all dereference it without a
     * null check.
     */
    private NetFrame netFrame;
    
    /**
     * Folder holding the frame pictures, each named by frame number with a .jpg extension; it is
     * also passed on unchanged to EditFrameDialog on import.
     */
    private String dir;
    
    /** Creates new form ImportFrameDetailDialog */
    public ImportFrameDetailDialog(NetFrame aNetFrame, String dir) {
        super(true);
        this.dir = dir;
        // Must run before setContent, which writes into the labels created here and reads the size
        // pack() gives the image label.
        initComponents();
        netFrame = aNetFrame;
        // Replaces the placeholder title set from the bundle in initComponents with the frame
        // name.
        setTitle(netFrame.getName());
        setContent();
        // Comes last, after pack() in initComponents has sized the dialog and setContent has
        // filled it.
        center();
    }

    /**
     * Copies the frame's fields into the value labels, overwriting the bundle placeholder texts
     * set in initComponents, and then loads the picture. Numbers go through FormatUtil and get a
     * unit suffix appended: centimetres (厘米) for the two sizes and yuan (元) for the three prices.
     * A width of 40 therefore shows as FormatUtil's text for 40 followed by 厘米.
     */
    private void setContent() {

        nameLabel.setText(netFrame.getName());
        numberLabel.setText(netFrame.getNumber());
        widthLabel.setText(FormatUtil.formatNumberToString(netFrame.
                getWidth()) + "厘米");
        heightLabel.setText(FormatUtil.formatNumberToString(netFrame.
                getHeight()) + "厘米");
        MaterialLabel.setText(netFrame.getMaterial());
        styleLabel.setText(netFrame.getStyle());
        basePriceLabel.setText(FormatUtil.formatNumberToString(netFrame.
                getBasePrice()) + "元");
        marketPriceLabel.setText(FormatUtil.formatNumberToString(netFrame.
                getMarketPrice()) + "元");
        wholesalePriceLabel.setText(FormatUtil.formatNumberToString(netFrame.
                getWholesalePrice()) + "元");
        providerLabel.setText(netFrame.getProvider());
        descriptionTextPane.setText(netFrame.getDescription());
        // The picture file name is derived from the frame number: number A12 with folder dir gives
        // dir/A12.jpg.
        File file = new File(dir, netFrame.getNumber() + ".jpg");
        // imageLabel already has a real size here because pack() ran in initComponents, and its
        // layout pins it at 298 by 255 pixels. The loaded picture is resized to those bounds
        // before it is wrapped in an icon.
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(
                imageLoadService.loadImage(file), imageLabel.getWidth(),
                imageLabel.getHeight())));
    }

    /**
     * Creates the widgets, sets their bundle texts and listeners, and arranges four panels with
     * GroupLayout. The image (jPanel2) and details (jPanel4) sit side by side on top, the
     * description (jPanel1) goes below them, and the button row (jPanel3) goes at the bottom. The
     * method ends with pack().
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        descriptionTextPane = new JTextPane();
        jPanel2 = new JPanel();
        imageLabel = new JLabel();
        jPanel3 = new JPanel();
        closeBtn = new JButton();
        importBtn = new JButton();
        jPanel4 = new JPanel();
        wholesalePriceLabel = new JLabel();
        jLabel6 = new JLabel();
        jLabel5 = new JLabel();
        jLabel2 = new JLabel();
        nameLabel = new JLabel();
        jLabel8 = new JLabel();
        heightLabel = new JLabel();
        jLabel4 = new JLabel();
        jLabel3 = new JLabel();
        numberLabel = new JLabel();
        jLabel10 = new JLabel();
        jLabel9 = new JLabel();
        providerHyperLink = new JHyperLink();
        styleLabel = new JLabel();
        widthLabel = new JLabel();
        basePriceLabel = new JLabel();
        jLabel1 = new JLabel();
        jLabel7 = new JLabel();
        MaterialLabel = new JLabel();
        marketPriceLabel = new JLabel();
        providerLabel = new JLabel();

        // Closing from the window frame disposes the dialog, just as the close button does.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        // Placeholder title; the constructor replaces it with the frame name.
        setTitle(org.openide.util.NbBundle.getMessage(ImportFrameDetailDialog.class,
                "NetFrameDetailDialog.title")); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.
                getMessage(ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jPanel1.border.title"))); // NOI18N

        // The content type comes from the bundle and decides how the description text put in by
        // setContent is interpreted and rendered.
        descriptionTextPane.setContentType(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.descriptionTextPane.contentType")); // NOI18N
        // Read-only, and wrapped in a scroll pane so that long descriptions scroll inside the
        // fixed-height area set below.
        descriptionTextPane.setEditable(false);
        jScrollPane1.setViewportView(descriptionTextPane);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane prefers 706 pixels wide and may stretch without limit, with container
        // gaps on both sides.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel1Layout.createSequentialGroup().addContainerGap().
            addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 706,
                         Short.MAX_VALUE).addContainerGap()));
        // The scroll pane height is fixed at 94 pixels, followed by a bottom gap that prefers 13
        // pixels and can grow.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel1Layout.createSequentialGroup().
            addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 94,
                         GroupLayout.PREFERRED_SIZE).
            addContainerGap(13, Short.MAX_VALUE)));
        jPanel2.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.
                getMessage(ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jPanel2.border.title"))); // NOI18N

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.imageLabel.text")); // NOI18N
        // Centers the label text horizontally on the icon rather than placing it to one side.
        imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The fixed 298 by 255 pixel size of imageLabel set here and in the vertical group below
        // is the target size for the resized picture in setContent, so changing these numbers
        // changes the picture size.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel2Layout.createSequentialGroup().addContainerGap().
            addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 298,
                         GroupLayout.PREFERRED_SIZE).addContainerGap(-1,
                                                                     Short.
                                                                     MAX_VALUE)));
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel2Layout.createSequentialGroup().addComponent(
            imageLabel, GroupLayout.PREFERRED_SIZE, 255,
            GroupLayout.PREFERRED_SIZE).addContainerGap(-1, Short.MAX_VALUE)));
        closeBtn.setText(org.openide.util.NbBundle.
                getMessage(ImportFrameDetailDialog.class,
                           "ImportFrameDetailDialog.closeBtn.text")); // NOI18N
        // Both buttons and the provider link delegate to the private handlers defined after
        // initComponents.
        closeBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });
        importBtn.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.importBtn.text")); // NOI18N
        importBtn.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                importBtnActionPerformed(evt);
            }
        });
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // A leading gap of at least 541 pixels pushes the buttons to the right edge. Import comes
        // first, then close 18 pixels after it, with 25 pixels to spare after close.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(GroupLayout.Alignment.TRAILING,
                     jPanel3Layout.createSequentialGroup().addContainerGap(541,
                                                                           Short.
                                                                           MAX_VALUE).
            addComponent(importBtn).addGap(18, 18, 18).addComponent(closeBtn).
            addGap(25, 25, 25)));
        // Both buttons share a baseline, so they line up as one row.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(closeBtn).addComponent(importBtn)));
        jPanel4.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.
                getMessage(ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jPanel4.border.title"))); // NOI18N

        // Each value label gets a bundle placeholder here that setContent later overwrites; the
        // jLabelN captions keep their bundle texts.
        wholesalePriceLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.wholesalePriceLabel.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel6.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel5.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel2.text")); // NOI18N

        nameLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.nameLabel.text")); // NOI18N

        jLabel8.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel8.text")); // NOI18N

        heightLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.heightLabel.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel4.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel3.text")); // NOI18N

        numberLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.numberLabel.text")); // NOI18N

        jLabel10.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel10.text")); // NOI18N

        jLabel9.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel9.text")); // NOI18N

        // The link keeps its bundle text; setContent puts the provider name into providerLabel,
        // which sits beside it.
        providerHyperLink.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.providerHyperLink.text")); // NOI18N
        providerHyperLink.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                providerHyperLinkActionPerformed(evt);
            }
        });
        styleLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.styleLabel.text")); // NOI18N

        widthLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.widthLabel.text")); // NOI18N

        basePriceLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.basePriceLabel.text")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel1.text")); // NOI18N

        jLabel7.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.jLabel7.text")); // NOI18N

        MaterialLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.MaterialLabel.text")); // NOI18N

        marketPriceLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.marketPriceLabel.text")); // NOI18N

        providerLabel.setText(org.openide.util.NbBundle.getMessage(
                ImportFrameDetailDialog.class,
                "ImportFrameDetailDialog.providerLabel.text")); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Captions line up on their right edges and values on their left edges. The first six
        // caption and value pairs start after a 24 pixel indent and share columns. The base and
        // market price rows are laid out as separate sequences without shared columns. The
        // wholesale price and provider rows share a caption column, with the provider name
        // followed by the stretching link. A trailing gap of at least 260 pixels follows.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel4Layout.createSequentialGroup().addContainerGap().
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(jPanel4Layout.createSequentialGroup().addComponent(jLabel6).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addComponent(basePriceLabel)).
            addGroup(jPanel4Layout.createSequentialGroup().addComponent(jLabel7).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addComponent(marketPriceLabel)).
            addGroup(jPanel4Layout.createSequentialGroup().
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
            addComponent(jLabel10).addComponent(jLabel8)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                                       false).
            addGroup(jPanel4Layout.createSequentialGroup().
            addComponent(providerLabel).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addComponent(providerHyperLink, GroupLayout.DEFAULT_SIZE,
                         GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).
            addComponent(wholesalePriceLabel, GroupLayout.DEFAULT_SIZE,
                         GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).
            addGroup(jPanel4Layout.createSequentialGroup().addGap(24, 24, 24).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING).
            addComponent(jLabel1).addComponent(jLabel9).addComponent(jLabel5).
            addComponent(jLabel2).addComponent(jLabel4).addComponent(jLabel3)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addComponent(widthLabel).addComponent(numberLabel).
            addComponent(nameLabel).addComponent(heightLabel).
            addComponent(styleLabel).addComponent(MaterialLabel)))).
            addContainerGap(260, Short.MAX_VALUE)));
        // Rows run top to bottom: name, number, width, height, style, material, base, market and
        // wholesale price. The provider row comes after a 9 pixel gap, with the link fixed at 15
        // pixels high and 21 pixels below it.
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(GroupLayout.Alignment.TRAILING,
                     jPanel4Layout.createSequentialGroup().addContainerGap().
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel1).addComponent(nameLabel, GroupLayout.DEFAULT_SIZE,
                                               GroupLayout.DEFAULT_SIZE,
                                               Short.MAX_VALUE)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING,
                                                       false).
            addComponent(numberLabel, GroupLayout.DEFAULT_SIZE,
                         GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).
            addComponent(jLabel2)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel3).
            addComponent(widthLabel, GroupLayout.DEFAULT_SIZE,
                         22, Short.MAX_VALUE)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(heightLabel, GroupLayout.DEFAULT_SIZE,
                         22, Short.MAX_VALUE).addComponent(jLabel4)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel9).addComponent(styleLabel)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel5).
            addComponent(MaterialLabel, GroupLayout.DEFAULT_SIZE,
                         22, Short.MAX_VALUE)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel6).
            addComponent(basePriceLabel, GroupLayout.DEFAULT_SIZE,
                         18, Short.MAX_VALUE)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel7).
            addComponent(marketPriceLabel, GroupLayout.DEFAULT_SIZE,
                         18, Short.MAX_VALUE)).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE).
            addComponent(jLabel8).
            addComponent(wholesalePriceLabel, GroupLayout.DEFAULT_SIZE,
                         GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(9, 9,
                                                                            9).
            addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addComponent(providerHyperLink, GroupLayout.PREFERRED_SIZE, 15,
                         GroupLayout.PREFERRED_SIZE).addComponent(jLabel10).
            addComponent(providerLabel)).addGap(21, 21, 21)));
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // jPanel2 and jPanel4 sit side by side, with jPanel1 and jPanel3 in the same non-resizable
        // group at their preferred sizes.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().addContainerGap().
            addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING,
                                                false).
            addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
            addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
            addGroup(GroupLayout.Alignment.LEADING,
                     layout.createSequentialGroup().addComponent(jPanel2,
                                                                 GroupLayout.PREFERRED_SIZE,
                                                                 GroupLayout.DEFAULT_SIZE,
                                                                 GroupLayout.PREFERRED_SIZE).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addComponent(jPanel4, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE,
                         GroupLayout.PREFERRED_SIZE))).
            addContainerGap(-1, Short.MAX_VALUE)));
        // Vertically the two top panels share a row, followed by a 19 pixel gap, the description
        // panel, a related gap and the button panel.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addGroup(layout.createSequentialGroup().addContainerGap().
            addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).
            addComponent(jPanel4, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).
            addComponent(jPanel2, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).
            addGap(19, 19, 19).
            addComponent(jPanel1, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE,
                         GroupLayout.PREFERRED_SIZE).
            addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).
            addComponent(jPanel3, GroupLayout.PREFERRED_SIZE,
                         GroupLayout.DEFAULT_SIZE,
                         GroupLayout.PREFERRED_SIZE).addContainerGap(-1,
                                                                     Short.
                                                                     MAX_VALUE)));
        // pack() sizes the dialog and lays out every child, which gives imageLabel the real width
        // and height that setContent reads.
        pack();
    }

    /**
     * Opens a provider detail dialog for the provider id of the frame shown here.
     */
    private void providerHyperLinkActionPerformed(ActionEvent evt) {

        final NetProviderDetailDialog providerDialog =
                new NetProviderDetailDialog();
        // setVisible is queued with invokeLater. This handler already runs on the event dispatch
        // thread, so the queued call only runs after the handler returns, and setProvider below
        // has therefore been applied by the time the dialog appears.
        SwingUtilities.invokeLater(new Runnable() {

            public void run() {
                providerDialog.setVisible(true);
            }
        });
        
        providerDialog.setProvider(netFrame.getProviderId());
    }

    private void closeBtnActionPerformed(ActionEvent evt) {

        // Has the same effect as closing the window, given DISPOSE_ON_CLOSE.
        dispose();
    }

    /**
     * Opens an edit dialog seeded with the same frame and image folder. This detail dialog stays
     * open, and each click creates a new EditFrameDialog.
     */
    private void importBtnActionPerformed(ActionEvent evt) {
    	EditFrameDialog dialog = new EditFrameDialog(netFrame, dir);
    	dialog.setVisible(true);
    }

    // Variables declaration - do not modify
    private JLabel MaterialLabel;
    private JLabel basePriceLabel;
    private JButton closeBtn;
    private JTextPane descriptionTextPane;
    private JLabel heightLabel;
    /**
     * Its laid-out width and height drive the picture scaling in setContent.
     */
    private JLabel imageLabel;
    private JButton importBtn;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JLabel marketPriceLabel;
    private JLabel nameLabel;
    private JLabel numberLabel;
    private JHyperLink providerHyperLink;
    private JLabel providerLabel;
    private JLabel styleLabel;
    private JLabel wholesalePriceLabel;
    private JLabel widthLabel;
    // End of variables declaration
}
