/*
 * Shows a read-only detail view of one NetFrame. The constructor looks up the two image services
 * and builds the Swing layout in initComponents. It then overwrites the placeholder bundle texts
 * with the frame's name, number, size, material, style, three prices, provider and description.
 * The picture comes from a local file that the image resource service finds by frame number; it is
 * downloaded first when that file is missing or empty, then scaled to the image label's laid-out
 * size. The netFrame field is shared with the button and link listeners: import opens an
 * EditFrameDialog for it, and the provider link opens a NetProviderDetailDialog for its provider
 * id.
 */
package org.dalsatra.artgle.net.frame;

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
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.dalsatra.artgle.image.ImageLoadService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.manage.ui.EditFrameDialog;
import org.dalsatra.artgle.net.NetProviderDetailDialog;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.artgle.utils.NetworkUtil;
import org.dalsatra.ui.JCenterDialog;
import org.dalsatra.ui.JHyperLink;

/**
 * Each instance is bound to the single NetFrame given to its constructor, and no method switches
 * it to another frame later.
 */
public class NetFrameDetailDialog extends JCenterDialog {

    /**
     * Assigned only after initComponents returns, yet the listeners created there still see it,
     * because they read the field at click time rather than capturing it when they are built.
     */
    private NetFrame netFrame;
    /**
     * Maps a frame number to the local file that holds that frame's picture.
     */
    private ImageResourceService imageResourceService;
    /**
     * Turns the picture file into an image, which ImageUtil.resize then scales to the label.
     */
    private ImageLoadService imageLoadService;

    /**
     * Fills the dialog in a fixed order: services, components, field values, picture, then
     * center(). The order matters because every component field is null until initComponents has
     * run, and the picture can only be sized once pack() has laid the label out.
     */
    public NetFrameDetailDialog(NetFrame f) {
        super(true);

        imageResourceService = ServiceLocator.findService(ImageResourceService.class);
        imageLoadService = ServiceLocator.findService(ImageLoadService.class);

        // Must precede every setText below, since this call is what creates the labels, the text
        // pane and the hyperlink.
        initComponents();

        netFrame = f;
        // Replaces the bundle title set in initComponents with the frame's own name.
        setTitle(netFrame.getName());
        this.nameLabel.setText(netFrame.getName());
        this.numberLabel.setText(netFrame.getNumber());
        // Width and height get a centimetre suffix and the three prices a yuan suffix, each
        // appended to the FormatUtil.formatNumberToString result; a width that formats to "50"
        // shows as "50厘米".
        this.widthLabel.setText(FormatUtil.formatNumberToString(netFrame.getWidth()) + "厘米");
        this.heightLabel.setText(FormatUtil.formatNumberToString(netFrame.getHeight()) + "厘米");
        this.MaterialLabel.setText(netFrame.getMaterial());
        this.styleLabel.setText(netFrame.getStyle());
        this.basePriceLabel.setText(FormatUtil.formatNumberToString(netFrame.getBasePrice()) + "元");
        this.marketPriceLabel.setText(FormatUtil.formatNumberToString(netFrame.getMarketPrice()) + "元");
        this.wholesalePriceLabel.setText(FormatUtil.formatNumberToString(netFrame.getWholesalePrice()) + "元");
        // Only the provider's display name is set here; the link's listener passes getProviderId
        // to the provider dialog when clicked.
        this.providerHyperLink.setText(netFrame.getProvider());
        // How this text is rendered depends on the content type that initComponents read from the
        // bundle.
        this.descriptionTextPane.setText(netFrame.getDescription());

        // download the picture when it is not cached yet or the cached file is empty
        File imageFile = imageResourceService.getDownloadPictureImageFile(netFrame.getNumber());
        // A zero-length file is treated the same as a missing one, so an empty file at that path
        // is downloaded over rather than loaded. The download writes to the same path the service
        // returned, and the load below reads that path whether or not a download ran.
        if (imageFile == null || !imageFile.exists() || (imageFile.exists() && imageFile.length() == 0)) {
            NetworkUtil.download(netFrame.getImageUrl(), imageFile.getAbsolutePath());
        }
        // imageLabel has a real size here only because initComponents ended with pack(), which
        // lays out the components. The label's width is fixed at 298 by its layout, while its
        // height follows the row it shares with the details panel, so the picture is stretched to
        // that box.
        this.imageLabel.setIcon(new ImageIcon(ImageUtil.resize(imageLoadService.loadImage(imageFile), imageLabel.getWidth(), imageLabel.getHeight())));
        // Called last, once all texts and the picture are in place.
        center();


    }

    /**
     * Creates every component, gives each its bundle text and wires the three listeners. It builds
     * four panels with GroupLayout: jPanel2 holds the picture, jPanel4 the caption and value
     * pairs, jPanel1 the description and jPanel3 the buttons. It ends with pack(), whose layout
     * the constructor relies on when sizing the picture.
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

        // Closing the window disposes it, the same as the close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // NbBundle.getMessage reads each text from the resource bundle next to this class by key.
        // The value labels' bundle texts are placeholders that the constructor overwrites
        // afterwards.
        setTitle(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.title")); // NOI18N

        jPanel1.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jPanel1.border.title_1"))); // NOI18N

        // The content type also comes from the bundle and decides how the description set later is
        // interpreted; the pane cannot be edited and scrolls inside jScrollPane1.
        descriptionTextPane.setContentType(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.descriptionTextPane.contentType")); // NOI18N
        descriptionTextPane.setEditable(false);
        jScrollPane1.setViewportView(descriptionTextPane);

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The scroll pane spans jPanel1's width, preferring 690 pixels and growing without limit.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 690, Short.MAX_VALUE)
                                .addContainerGap())
        );
        // The description height is pinned at 94 pixels, so any extra vertical space becomes a gap
        // below the scroll pane.
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel2.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jPanel2.border.title"))); // NOI18N

        // Centering both the label and its text keeps the placeholder text, and later the icon, in
        // the middle of the picture area.
        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.imageLabel.text")); // NOI18N
        imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // A fixed 298-pixel width; this is the width the constructor scales the picture to.
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 298, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Height prefers 249 pixels but may stretch, so the picture height follows the tallest
        // panel in the top row.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel2Layout.createSequentialGroup()
                                .addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 249, Short.MAX_VALUE)
                                .addContainerGap())
        );

        closeBtn.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.closeBtn.text")); // NOI18N
        // Frees the window rather than hiding it, matching the dispose-on-close setting above.
        closeBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                dispose();
            }
        });

        importBtn.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.importBtn.text")); // NOI18N
        // Opens an editor seeded with this dialog's NetFrame; this detail dialog is not disposed,
        // so it stays open behind the editor.
        importBtn.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                new EditFrameDialog(netFrame).setVisible(true);
            }
        });

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // A right-aligned row: a gap of at least 505 pixels pushes the buttons to the right, with
        // import first, 18 pixels between them and 25 pixels after close.
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
                                .addContainerGap(505, Short.MAX_VALUE)
                                .addComponent(importBtn)
                                .addGap(18, 18, 18)
                                .addComponent(closeBtn)
                                .addGap(25, 25, 25))
        );
        // Both buttons share one baseline so their texts line up.
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel3Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(closeBtn)
                                .addComponent(importBtn))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jPanel4.border.title"))); // NOI18N

        wholesalePriceLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.wholesalePriceLabel.text")); // NOI18N

        jLabel6.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel6.text")); // NOI18N

        jLabel5.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel5.text")); // NOI18N

        jLabel2.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel2.text")); // NOI18N

        nameLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.nameLabel.text")); // NOI18N

        jLabel8.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel8.text")); // NOI18N

        heightLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.heightLabel.text")); // NOI18N

        jLabel4.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel4.text")); // NOI18N

        jLabel3.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel3.text")); // NOI18N

        numberLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.numberLabel.text")); // NOI18N

        jLabel10.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel10.text")); // NOI18N

        jLabel9.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel9.text")); // NOI18N

        providerHyperLink.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.providerHyperLink.text")); // NOI18N
        // invokeLater queues setVisible until after this handler returns, so setProvider below
        // runs first and the dialog is filled in before it appears, despite the line order. A
        // modal dialog shown directly would block here and hold back setProvider until that dialog
        // closed.
        providerHyperLink.addActionListener(new ActionListener() {
            public final void actionPerformed(ActionEvent evt) {
                final NetProviderDetailDialog providerDialog = new NetProviderDetailDialog();
                SwingUtilities.invokeLater(new Runnable() {
                    public final void run() {
                        providerDialog.setVisible(true);
                    }
                });
                // Runs on the event thread inside this handler, ahead of the queued setVisible.
                providerDialog.setProvider(netFrame.getProviderId());
            }
        });

        styleLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.styleLabel.text")); // NOI18N

        widthLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.widthLabel.text")); // NOI18N

        basePriceLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.basePriceLabel.text")); // NOI18N

        jLabel1.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel1.text")); // NOI18N

        jLabel7.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.jLabel7.text")); // NOI18N

        MaterialLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.MaterialLabel.text")); // NOI18N

        marketPriceLabel.setText(org.openide.util.NbBundle.getMessage(NetFrameDetailDialog.class, "NetFrameDetailDialog.marketPriceLabel.text")); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Captions sit in trailing-aligned columns so each ends flush against its value. The first
        // six rows (name, number, width, height, style, material) are indented 24 pixels. The base
        // and market price rows start at the left margin, and the wholesale and provider values
        // share a column that can stretch. A gap of at least 246 pixels closes the right side.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addComponent(jLabel6)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(basePriceLabel))
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addComponent(jLabel7)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(marketPriceLabel))
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jLabel10)
                                                        .addComponent(jLabel8))
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                                        .addComponent(providerHyperLink, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .addComponent(wholesalePriceLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                        .addGroup(jPanel4Layout.createSequentialGroup()
                                                .addGap(24, 24, 24)
                                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                        .addComponent(jLabel1)
                                                        .addComponent(jLabel9)
                                                        .addComponent(jLabel5)
                                                        .addComponent(jLabel2)
                                                        .addComponent(jLabel4)
                                                        .addComponent(jLabel3)
                                                )
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                        .addComponent(widthLabel)
                                                        .addComponent(numberLabel)
                                                        .addComponent(nameLabel)
                                                        .addComponent(heightLabel)
                                                        .addComponent(styleLabel)
                                                        .addComponent(MaterialLabel))))
                                .addContainerGap(246, Short.MAX_VALUE))
        );
        // Rows run top to bottom as name, number, width, height, style, material, base, market and
        // wholesale price, then provider. Their captions are jLabel1, 2, 3, 4, 9, 5, 6, 7, 8 and
        // 10, so this group shows which caption belongs to which value.
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(jPanel4Layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel1)
                                        .addComponent(nameLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(numberLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(jLabel2))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel3)
                                        .addComponent(widthLabel, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(heightLabel, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                                        .addComponent(jLabel4))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel9)
                                        .addComponent(styleLabel))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel5)
                                        .addComponent(MaterialLabel, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel6)
                                        .addComponent(basePriceLabel, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel7)
                                        .addComponent(marketPriceLabel, GroupLayout.DEFAULT_SIZE, 18, Short.MAX_VALUE))
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                        .addComponent(jLabel8)
                                        .addComponent(wholesalePriceLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(9, 9, 9)
                                .addGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(providerHyperLink, GroupLayout.PREFERRED_SIZE, 15, GroupLayout.PREFERRED_SIZE)
                                        .addComponent(jLabel10))
                                .addContainerGap())
        );

        // The top row places jPanel2 and jPanel4 side by side at their preferred widths. jPanel1
        // and jPanel3 sit in the same parallel group, so they are stretched to span that row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                        .addComponent(jPanel1, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                                                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(ComponentPlacement.RELATED)
                                                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                        .addComponent(jPanel3, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // jPanel4 has a minimum of 0 and a preferred height of 290, and jPanel2 stretches to the
        // same height. Then come a 19-pixel gap, the description panel fixed at 132 pixels, and
        // the button row.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addGroup(layout.createSequentialGroup()
                                .addContainerGap()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                        .addComponent(jPanel4, 0, 290, Short.MAX_VALUE)
                                        .addComponent(jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .addGap(19, 19, 19)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 132, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(jPanel3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to its preferred layout and positions every component; the constructor
        // reads imageLabel's width and height only after this.
        pack();
    }
    // Variables declaration - do not modify
    private JLabel MaterialLabel;
    private JLabel basePriceLabel;
    private JButton closeBtn;
    private JTextPane descriptionTextPane;
    private JLabel heightLabel;
    /**
     * Receives the scaled picture as its icon; the bundle text set earlier is not cleared.
     */
    private JLabel imageLabel;
    private JButton importBtn;
    /**
     * jLabel1 to jLabel10 are the captions of the details panel, paired with their value labels as
     * listed in that panel's vertical layout.
     */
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
    /**
     * Shows the provider name; clicking it opens the provider dialog for the frame's provider id.
     */
    private JHyperLink providerHyperLink;
    private JLabel styleLabel;
    private JLabel wholesalePriceLabel;
    private JLabel widthLabel;
    // End of variables declaration
}
