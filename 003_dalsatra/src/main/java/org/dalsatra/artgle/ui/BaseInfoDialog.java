/*
 * Shows read-only summaries of the current decoration project in three HTML editor panes: basic
 * details, sizes and prices. All values are read from the DecorateTopComponent passed to the
 * constructor and from three services looked up when the dialog is created. The constructor builds
 * the components, centres the dialog, then calls initData, which fills all three panes and sets
 * the glass radio buttons. Each glass radio button writes a GlassType back to the top component
 * and calls initData again. The button row can close the dialog, rebuild only the base pane, print
 * the base and size panes, or open a LoginDialog.
 */
package org.dalsatra.artgle.ui;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.PrintUtil;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.openide.util.NbBundle;

/**
 *
 * This Dialog displays some basic info for the decorate image project. Including
 * Picture Info: Frame Info: Mat Info: Size Info: Price Info
 */
@SuppressWarnings("serial")
public class BaseInfoDialog extends JCenterDialog {

    /**
     * Source of every value shown: picture, frame, mat content, decorate content and glass type.
     * The glass handlers also write to it, and it is handed on to LoginDialog.
     */
    private DecorateTopComponent decorateTopComponent;
    /**
     * The three services are looked up as field initialisers, so they exist before the constructor
     * body calls initData. This one prices the frame, mat, glass and backboard from the
     * DecoratePictureContent.
     */
    private ImagePriceService imagePriceService = ServiceLocator.findService(ImagePriceService.class);
    /**
     * Supplies the product width and height as strings (index 0 width, index 1 height) and an
     * array of mat layer areas.
     */
    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);
    /**
     * Supplies the glass and backboard consumed areas listed in the size pane.
     */
    private ImageConsumeService imageConsumeService = ServiceLocator.findService(ImageConsumeService.class);
    /**
     * Font family comes from the bundle; style 0 is Font.PLAIN and size 12. It is applied to each
     * pane before its text is replaced.
     */
    Font font = new Font(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.font"), 0, 12);

    /**
     * This Dialog displays some basic Info for the image decorate project
     *
     * @param decorateTopComponent
     */
    public BaseInfoDialog(DecorateTopComponent decorateTopComponent) {
        // The field must be set before initData reads it, and initComponents must create the panes
        // before initData writes into them. center runs after initComponents' pack has given the
        // dialog its size.
        this.decorateTopComponent = decorateTopComponent;
        this.initComponents();
        this.center();
        this.initData();
    }

    /**
     * Rebuilds all three panes from the top component's current state and syncs the radio buttons.
     * Called from the constructor and from each glass handler, so it must tolerate being run
     * repeatedly.
     */
    public void initData() {
        // Runs outside the try below, so an exception in the base section is not caught here and
        // propagates to the caller.
        this.initBaseInfo();
        
        // The try covers only the price section. Any exception, such as a null picture or content
        // or a service failure, replaces the whole price pane with the cantDisplay message. The
        // size section further down has no such guard.
        try {
            StringBuilder sb = new StringBuilder();
            Frame frame = this.decorateTopComponent.getFrame();
            Picture picture = this.decorateTopComponent.getPicture();
            MatContent matContent = this.decorateTopComponent.getMatContent();
            DecoratePictureContent content = this.decorateTopComponent.getDecoratePictureContent();

            sb.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.salePrice") + "<br>");
            // The image price is always listed. Frame, mat and glass prices appear only when
            // present; the backboard price always appears.
            float imagePrice = picture.getMarketPrice();
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.image") + "<font color=#ff0000>").append(imagePrice).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");

            // Each optional price starts at 0, so a missing part adds nothing to the total.
            // Example: image 100, no frame, mat 20, no glass, backboard 5 gives a total of
            // 0+100+20+0+5 = 125.
            float framePrice = 0;
            if (frame != null) {
                framePrice = this.imagePriceService.calculateFramePrice(content);
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.frame") + "<font color=#ff0000>").append(framePrice).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
            }

            float matPrice = 0;
            // Mat pricing needs both a non-null MatContent and isNull() returning false. The same
            // double test gates the mat sections in the size and base panes.
            if (matContent != null && !matContent.isNull()) {
                matPrice = this.imagePriceService.calculateMatPrice(content);
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.mat") + "<font color=#ff0000>").append(matPrice).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
            }

            float glassPrice = 0;
            if (content.getGlass() != null) {
                glassPrice = this.imagePriceService.calculateGlassPrice(content);
                // Glass and backboard prices pass through FormatUtil.formatNumberToString. The
                // image, frame and mat prices are appended as raw floats using Float's default
                // string form.
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glassPrice") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(glassPrice)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");

            }
            float backboardPrice = this.imagePriceService.calculateBackboardPrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.backboardPrice") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(backboardPrice)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");

            // The total adds the five float variables in float arithmetic; an omitted part
            // contributes its default 0.
            sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.total") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(imagePrice + framePrice + matPrice + glassPrice + backboardPrice)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
            sb.append("</html>");

            // The font is set before the text so the new HTML is rendered with it.
            pricePane.setFont(this.font);
            pricePane.setText(sb.toString());
        } catch (Exception e) {
            // Can not init the Price Info
            pricePane.setFont(font);
            // Fallback text shown when anything in the price section throws; the size pane and
            // radio buttons are still updated below.
            pricePane.setText(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.cantDisplay"));
        }

        // The size section reads the same four objects again, because the variables declared
        // inside the try are out of scope here.
        StringBuilder sb = new StringBuilder();
        Frame frame = this.decorateTopComponent.getFrame();
        MatContent matContent = this.decorateTopComponent.getMatContent();
        DecoratePictureContent content = this.decorateTopComponent.getDecoratePictureContent();
        Picture picture = this.decorateTopComponent.getPicture();

        sb.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.productSize") + "<br>");
        // The returned strings serve both the product-size line and the frame perimeter below;
        // index 0 is shown as width and index 1 as height.
        String[] size = this.imageScaler.getSize(content);
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.width") + "<font color=#ff0000>").append(size[0]).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "  ");
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.height") + "<font color=#ff0000>").append(size[1]).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");

        sb.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.imageSize") + "<br>");
        // The image size comes from the picture's print width and height, not from the scaler.
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.width") + "<font color=#ff0000>").append(picture.getPrintWidth()).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "  ");
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.height") + "<font color=#ff0000>").append(picture.getPrintHeight()).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");

        if (frame != null) {
            sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.frameSize") + "<br>");
            // The frame length is FormatUtil.calculatePerimeter applied to the scaler's width and
            // height strings. It is listed only when a frame is set.
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.length") + "<font color=#ff0000>").append(FormatUtil.calculatePerimeter(size[0], size[1])).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
        }
        if (matContent != null && !matContent.isNull()) {
            // The mat area array is indexed by layer: 0 for the first mat through 4 for the fifth.
            // An index is read only when that layer's Mat is non-null, so the array needs an entry
            // at the index of each layer present. If the array is null, the whole mat block,
            // including its heading, is skipped.
            Area[] matAreas = this.imageScaler.getMatSize(content);
            if (matAreas != null) {
                // Reused for each layer in turn. Each layer prints as width*height in centimetres,
                // both formatted through FormatUtil.
                Area matArea;
                sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.matArea") + "<br>");
                Mat firstMat = matContent.getFirstMat();
                if (firstMat != null) {
                    matArea = matAreas[0];
                    sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.firstLayer") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(matArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(matArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat secondMat = matContent.getSecondMat();
                if (secondMat != null) {
                    matArea = matAreas[1];
                    sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.secondLayer") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(matArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(matArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat thirdMat = matContent.getThirdMat();
                if (thirdMat != null) {
                    matArea = matAreas[2];
                    sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.thirdLayer") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(matArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(matArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat fourthMat = matContent.getFourthMat();
                if (fourthMat != null) {
                    matArea = matAreas[3];
                    sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.fourthLayer") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(matArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(matArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat fifthMat = matContent.getFifthMat();
                if (fifthMat != null) {
                    matArea = matAreas[4];
                    sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.fifthLayer") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(matArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(matArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
            }
        }
        // The glass consumed area appears only when content has a glass. The backboard consumed
        // area below is always computed and listed.
        if (content.getGlass() != null) {
            Area glassConsumedArea = this.imageConsumeService.caculateGlassConsumeArea(content);
            sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glass") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(glassConsumedArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(glassConsumedArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
        }
        Area backboardConsumedArea = this.imageConsumeService.caculateBackboardConsumeArea(content);
        sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.backboard") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(backboardConsumedArea.getWidth())).append("*").append(FormatUtil.formatNumberToString(backboardConsumedArea.getHeight())).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");

        sb.append("</html>");

        // Font is set before the text, as in the price pane.
        sizePane.setFont(this.font);
        sizePane.setText(sb.toString());

        // Syncs the radio buttons with the top component. null selects "no glass". Other types are
        // matched by getIndex against COMMON and ORGANIC, and any other type leaves the current
        // selection unchanged. setSelected does not fire ActionEvents, so this does not re-enter
        // the glass handlers.
        GlassType glassType = this.decorateTopComponent.getGlassType();
        if (glassType == null) {
            this.noGlassRadioBtn.setSelected(true);
        } else if (glassType.getIndex() == GlassType.COMMON.getIndex()) {
            this.commonGlassRadioBtn.setSelected(true);
        } else if (glassType.getIndex() == GlassType.ORGANIC.getIndex()) {
            this.organicGlassRadioBtn.setSelected(true);
        }
    }

    /**
     * Fills the base pane with the picture's name and number, the frame's name and number when a
     * frame is set, the number of each mat layer present under a bold heading, and the glass name.
     * The picture is dereferenced without a null check, so it must be set. Used by initData and by
     * the refresh button.
     */
    private void initBaseInfo() {
        StringBuilder sb = new StringBuilder();
        Picture picture = this.decorateTopComponent.getPicture();
        sb.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.imageName") + "<font color=#ff0000>").append(picture.getName()).append("</font>");
        sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.imageNumber") + "<font color=#ff0000>").append(picture.getNumber()).append("</font><br>");
        Frame frame = this.decorateTopComponent.getFrame();

        if (frame != null) {
            sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.frameName") + "<font color=#ff0000>").append(frame.getName()).append("</font>");
            sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.frameNumber") + "<font color=#ff0000>").append(frame.getNumber()).append("</font><br>");
        }

        MatContent matContent = this.decorateTopComponent.getMatContent();
        // Same mat gate as the price and size sections; each of the five layers is listed only
        // when its getter returns non-null.
        if (matContent != null && !matContent.isNull()) {
            sb.append("&nbsp;&nbsp;<b>" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.matInfo") + "</b><br>");
            Mat firstMat = matContent.getFirstMat();
            if (firstMat != null) {
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.firstMatNumber") + "<font color=#ff0000>").append(firstMat.getNumber()).append("</font><br>");
            }
            Mat secondMat = matContent.getSecondMat();
            if (secondMat != null) {
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.secondMatNumber") + "<font color=#ff0000>").append(secondMat.getNumber()).append("</font><br>");
            }
            Mat thirdMat = matContent.getThirdMat();
            if (thirdMat != null) {
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.thirdMatNumber") + "<font color=#ff0000>").append(thirdMat.getNumber()).append("</font><br>");
            }
            Mat fourthMat = matContent.getFourthMat();
            if (fourthMat != null) {
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.fourthMatNumber") + "<font color=#ff0000>").append(fourthMat.getNumber()).append("</font><br>");
            }
            Mat fifthMat = matContent.getFifthMat();
            if (fifthMat != null) {
                sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.fifthMatNumber") + "<font color=#ff0000>").append(fifthMat.getNumber()).append("</font><br>");
            }

        }
        DecoratePictureContent content = this.decorateTopComponent.getDecoratePictureContent();
        // getGlass() is called again to read the name, so it must return the same non-null glass
        // both times.
        if (content.getGlass() != null) {
            sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glassType") + "<font color=#ff0000>").append(content.getGlass().getName()).append("</font><br>");
        }
        sb.append("</html>");
        basePane.setFont(this.font);
        // The previous text is replaced wholesale, so repeated calls never duplicate lines.
        basePane.setText(sb.toString());
    }

    /**
     * The code between the GEN markers is maintained by the NetBeans GUI builder, so layout
     * changes belong in its form, not here. Every component is created first, then configured and
     * placed.
     */
    private void initComponents() {//GEN-BEGIN:initComponents

        // All fields are assigned before any layout code runs, because the GroupLayouts below
        // refer to each of them.
        this.galssGroup = new ButtonGroup();
        this.BaseTitledPanel = new JXTitledPanel();
        this.jScrollPane1 = new JScrollPane();
        this.basePane = new JXEditorPane();
        this.jPanel1 = new JPanel();
        this.printBtn = new JButton();
        this.closeBtn = new JButton();
        this.refreshBtn = new JButton();
        this.priceBtn = new JButton();
        this.sizeTitledPanel = new JXTitledPanel();
        this.jScrollPane2 = new JScrollPane();
        this.sizePane = new JXEditorPane();
        this.priceTitledPanel = new JXTitledPanel();
        this.jScrollPane3 = new JScrollPane();
        this.pricePane = new JXEditorPane();
        this.noGlassRadioBtn = new JRadioButton();
        this.commonGlassRadioBtn = new JRadioButton();
        this.organicGlassRadioBtn = new JRadioButton();
        this.jLabel1 = new JLabel();

        setTitle(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.title")); // NOI18N

        // The title and the following setup read bundle keys that mix the BaseInfoDialog and
        // SizeInfoDialog prefixes; each key must exist in the BaseInfoDialog bundle.
        BaseTitledPanel.setTitle(NbBundle.getMessage(BaseInfoDialog.class, "SizeInfoDialog.baseTitledPanel.title")); // NOI18N

        // The content type comes from the bundle. The HTML strings written in initData and
        // initBaseInfo render as markup only if this value names an HTML type.
        basePane.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.basePane.border.title"))); // NOI18N
        basePane.setContentType(NbBundle.getMessage(BaseInfoDialog.class, "SizeInfoDialog.contentPane.contentType_1")); // NOI18N
        // Read-only, because the text is regenerated from the model rather than edited.
        basePane.setEditable(false);
        jScrollPane1.setViewportView(basePane);

        GroupLayout BaseTitledPanelLayout = new GroupLayout(BaseTitledPanel);
        BaseTitledPanel.setLayout(BaseTitledPanelLayout);
        // The base scroll pane has a fixed width of 579. Its height defaults to 173 and can
        // stretch up to Short.MAX_VALUE.
        BaseTitledPanelLayout.setHorizontalGroup(
            BaseTitledPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 579, GroupLayout.PREFERRED_SIZE)
        );
        BaseTitledPanelLayout.setVerticalGroup(
            BaseTitledPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE)
        );

        printBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "SizeInfoDialog.jButton1.text_1")); // NOI18N
        // Each button listener just forwards to its private handler further down.
        printBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "SizeInfoDialog.jButton2.text_1")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        refreshBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "SizeInfoDialog.jButton3.text_1")); // NOI18N
        refreshBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                refreshBtnActionPerformed(evt);
            }
        });

        priceBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.priceBtn.text")); // NOI18N
        priceBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                priceBtnActionPerformed(evt);
            }
        });

        // The button row, from left to right, is price, refresh, print, close. There is a RELATED
        // gap after price and UNRELATED gaps between the rest; all four share one baseline.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createSequentialGroup()
                    .addComponent(priceBtn)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addComponent(refreshBtn)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(printBtn)
                    .addPreferredGap(ComponentPlacement.UNRELATED)
                    .addComponent(closeBtn))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(printBtn)
                    .addComponent(closeBtn)
                    .addComponent(refreshBtn)
                    .addComponent(priceBtn))
        );

        sizeTitledPanel.setTitle(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.sizePane.contentType")); // NOI18N

        // The size pane is configured the same way as the base pane: a titled border, an HTML
        // content type from the bundle, and read-only.
        sizePane.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.sizePane.border.title"))); // NOI18N
        sizePane.setContentType(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.sizePane.contentType_1")); // NOI18N
        sizePane.setEditable(false);
        jScrollPane2.setViewportView(sizePane);

        GroupLayout sizeTitledPanelLayout = new GroupLayout(sizeTitledPanel);
        sizeTitledPanel.setLayout(sizeTitledPanelLayout);
        // The size scroll pane's width defaults to 282 and can grow; its height is fixed at 317.
        sizeTitledPanelLayout.setHorizontalGroup(
            sizeTitledPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 282, Short.MAX_VALUE)
        );
        sizeTitledPanelLayout.setVerticalGroup(
            sizeTitledPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 317, GroupLayout.PREFERRED_SIZE)
        );

        priceTitledPanel.setTitle(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.priceTitledPanel.title")); // NOI18N

        // The price pane is configured the same way; its text comes from the try block in initData
        // or from the cantDisplay fallback.
        pricePane.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.pricePane.border.title"))); // NOI18N
        pricePane.setContentType(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.pricePane.contentType_1")); // NOI18N
        pricePane.setEditable(false);
        jScrollPane3.setViewportView(pricePane);

        GroupLayout priceTitledPanelLayout = new GroupLayout(priceTitledPanel);
        priceTitledPanel.setLayout(priceTitledPanelLayout);
        // The price scroll pane has a fixed width of 289. Its height defaults to 319, can grow,
        // and is trailing-aligned.
        priceTitledPanelLayout.setHorizontalGroup(
            priceTitledPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 289, GroupLayout.PREFERRED_SIZE)
        );
        priceTitledPanelLayout.setVerticalGroup(
            priceTitledPanelLayout.createParallelGroup(Alignment.LEADING)
                .addComponent(jScrollPane3, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 319, Short.MAX_VALUE)
        );

        // The three radio buttons share galssGroup, so selecting one clears the others. The group
        // itself triggers no handler.
        galssGroup.add(noGlassRadioBtn);
        noGlassRadioBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.noGlassRadioBtn.text")); // NOI18N
        noGlassRadioBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                // null is passed because the handlers ignore their MouseEvent. Despite their
                // names, they run on any action event, whether from a click or the keyboard.
                noGlassRadioBtnMouseClicked(null);
            }
        });

        galssGroup.add(commonGlassRadioBtn);
        commonGlassRadioBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.commonGlassRadioBtn.text")); // NOI18N
        commonGlassRadioBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                commonGlassRadioBtnMouseClicked(null);
            }
        });

        galssGroup.add(organicGlassRadioBtn);
        organicGlassRadioBtn.setText(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.organicGlassRadioBtn.text")); // NOI18N
        organicGlassRadioBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                organicGlassRadioBtnMouseClicked(null);
            }
        });

        // Label placed before the three radio buttons in the glass row.
        jLabel1.setText(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.jLabel1.text")); // NOI18N

        // The base panel sits on top across the width. Below it, the left column holds the size
        // panel with the glass label and radio row under it. The right column holds the price
        // panel with the button row under it, and both bottom rows share one vertical band.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(BaseTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createSequentialGroup()
                            .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                                .addGroup(layout.createSequentialGroup()
                                    .addComponent(jLabel1)
                                    .addPreferredGap(ComponentPlacement.UNRELATED)
                                    .addComponent(noGlassRadioBtn)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(commonGlassRadioBtn)
                                    .addPreferredGap(ComponentPlacement.RELATED)
                                    .addComponent(organicGlassRadioBtn))
                                .addComponent(sizeTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                            .addPreferredGap(ComponentPlacement.RELATED)
                            .addGroup(layout.createParallelGroup(Alignment.LEADING)
                                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(priceTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))))
                    .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addContainerGap()
                    .addComponent(BaseTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.LEADING)
                        .addComponent(sizeTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addComponent(priceTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(ComponentPlacement.RELATED)
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                            .addComponent(noGlassRadioBtn)
                            .addComponent(commonGlassRadioBtn)
                            .addComponent(organicGlassRadioBtn)
                            .addComponent(jLabel1)))
                    .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Sizes the dialog to its components' preferred sizes. center in the constructor runs
        // after this.
        pack();
    }//GEN-END:initComponents

    private void closeBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        // Closes and releases the dialog; the top component and its state are not touched.
        this.dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    private void refreshBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_refreshBtnActionPerformed
        // Only the base pane is rebuilt. The size and price panes keep their text until a glass
        // change runs initData.
        this.initBaseInfo();
        this.basePane.repaint();
    }//GEN-LAST:event_refreshBtnActionPerformed

    private void noGlassRadioBtnMouseClicked(MouseEvent evt) {//GEN-FIRST:event_noGlassRadioBtnMouseClicked
        // Stores "no glass" on the top component, then initData rebuilds all three panes and
        // re-syncs the radio buttons from the stored type.
        this.decorateTopComponent.setGlassType(null);
        this.initData();
    }//GEN-LAST:event_noGlassRadioBtnMouseClicked

    private void commonGlassRadioBtnMouseClicked(MouseEvent evt) {//GEN-FIRST:event_commonGlassRadioBtnMouseClicked
        // Stores COMMON glass on the top component and rebuilds every pane from the new state.
        this.decorateTopComponent.setGlassType(GlassType.COMMON);
        this.initData();
    }//GEN-LAST:event_commonGlassRadioBtnMouseClicked

    private void organicGlassRadioBtnMouseClicked(MouseEvent evt) {//GEN-FIRST:event_organicGlassRadioBtnMouseClicked
        // Stores ORGANIC glass on the top component and rebuilds every pane from the new state.
        this.decorateTopComponent.setGlassType(GlassType.ORGANIC);
        this.initData();
    }//GEN-LAST:event_organicGlassRadioBtnMouseClicked

    private void printBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_printBtnActionPerformed

            // Prints one page. The heading is drawn at (20,20), then the origin moves to (20,40)
            // and basePane is painted. Translations add up: with a base pane 200 high, the origin
            // moves by 40+200 to (20,280) for the size heading, then to (20,300) for sizePane. The
            // price pane is not printed.
            PrintUtil.print(new Printable() {
                public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) {
                    graphics.drawString(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.basicInfo"), 20, 20);
                    graphics.translate(20, 40);
                    // Double buffering is switched off for each pane only while it paints onto the
                    // printer graphics, then switched back on.
                    PrintUtil.disableDoubleBuffering(basePane);
                    basePane.paint(graphics);
                    PrintUtil.enableDoubleBuffering(basePane);
                    graphics.translate(0, 40 + basePane.getHeight());
                    graphics.drawString(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.sizeInfo"), 0, 0);
                    graphics.translate(0, 20);
                    PrintUtil.disableDoubleBuffering(sizePane);
                    sizePane.paint(graphics);
                    PrintUtil.enableDoubleBuffering(sizePane);
                    // Only page index 0 is reported as existing. By the Printable contract,
                    // NO_SUCH_PAGE for index 1 ends the job after one page.
                    if (pageIndex == 0) {
                        return Printable.PAGE_EXISTS;
                    } else {
                        return Printable.NO_SUCH_PAGE;
                    }
                }
            });
    }//GEN-LAST:event_printBtnActionPerformed

    private void priceBtnActionPerformed(ActionEvent evt) {//GEN-FIRST:event_priceBtnActionPerformed
        // Opens a LoginDialog bound to the same top component; this dialog's panes are not changed
        // here.
        LoginDialog dialog = new LoginDialog(this.decorateTopComponent);
        dialog.setVisible(true);
    }//GEN-LAST:event_priceBtnActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JXTitledPanel BaseTitledPanel;
    /**
     * Each of the three editor panes has its whole text replaced by initBaseInfo or initData.
     */
    private JXEditorPane basePane;
    private JButton closeBtn;
    private JRadioButton commonGlassRadioBtn;
    private ButtonGroup galssGroup;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    /**
     * With the other two glass buttons, kept in step with the top component's GlassType by the end
     * of initData.
     */
    private JRadioButton noGlassRadioBtn;
    private JRadioButton organicGlassRadioBtn;
    private JButton priceBtn;
    /**
     * Holds either the price breakdown with its total or the cantDisplay message.
     */
    private JXEditorPane pricePane;
    private JXTitledPanel priceTitledPanel;
    private JButton printBtn;
    private JButton refreshBtn;
    /**
     * Printed below basePane by the print handler, together with its heading.
     */
    private JXEditorPane sizePane;
    private JXTitledPanel sizeTitledPanel;
    // End of variables declaration//GEN-END:variables
}
