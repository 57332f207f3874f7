/*
 * Shows an order line item in a dialog where its glass type and quantity can be changed before
 * saving. The constructor builds the Swing form, shows the item's picture scaled to 260 by 260,
 * copies the stored count into the count field and calls initData. initData renders three
 * read-only HTML panes (materials, prices, sizes), selects the matching glass radio button and
 * computes the line total. The glass radio buttons rewrite the glass type and glass prices on the
 * item object itself and then rerun initData, while typing in the count field only recomputes the
 * total. The buy button checks the count, merges the line item and its item through the services,
 * refreshes the ExploreOrderImageTopComponent instance and closes the dialog.
 */
package org.dalsatra.artgle.order;

import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import org.dalsatra.artgle.base.Area;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Item;
import org.dalsatra.artgle.entities.LineItem;
import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.enums.GlassType;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImageConsumeService;
import org.dalsatra.artgle.image.ImageLoader;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.ImageResourceService;
import org.dalsatra.artgle.image.ImageScaler;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.ItemService;
import org.dalsatra.artgle.services.LineItemService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.ui.BaseInfoDialog;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.swingx.JXEditorPane;
import org.openide.util.NbBundle;

/**
 * The dialog works directly on the LineItem it is given and the Item that object returns, so glass
 * changes show up on that same object as soon as a radio button is clicked, before any merge
 * happens.
 */
public class EditLineItemDialog extends JCenterDialog {

    /**
     * Set once in the constructor before initComponents and initData run; every handler reads the
     * item through this field rather than keeping its own copy.
     */
    private LineItem lineItem;
    

    /**
     * Creates the dialog for editing the given line item.
     */
    public EditLineItemDialog(LineItem lineItem) {
        // This must be assigned before initData, which dereferences lineItem on its first line.
        // The service fields and font are instance field initializers, which Java runs before the
        // constructor body, so they are ready here.
        this.lineItem = lineItem;
        // initComponents creates every widget that the following lines write to, so it has to come
        // first; it also packs and centers the dialog.
        initComponents();
        // The picture file comes from the image resource service, keyed by the line item's Item,
        // and the image loader reads it into memory.
        BufferedImage backboardImage = imageLoader.loadImage(imageResouceService.getItemPictureFile(this.lineItem.getItem()));
        // The 260 by 260 target matches the fixed 260 pixel width and height that the layout gives
        // imageLabel inside decoratePanel.
        imageLabel.setIcon(new ImageIcon(ImageUtil.resize(backboardImage, 260, 260)));
        // This replaces the default text that initComponents put into countField with the stored
        // count. It must run before initData, because initData parses this field to compute the
        // total.
        countField.setText(lineItem.getCount() + "");
        // Fills the panes and total from the current item state; the radio handlers call initData
        // again after each glass change.
        initData();
    }
    
    /**
     * Rebuilds all displayed state from lineItem in four steps: the base-info HTML, the price HTML
     * (guarded by its own catch), the size HTML, then the glass radio selection and the total.
     * Each step re-reads lineItem.getItem() and rebuilds the decorate content, so repeated calls
     * reflect whatever a handler just changed on the item.
     */
    public void initData(){
        Item item = lineItem.getItem();
        StringBuilder baseInfo = new StringBuilder();
        Picture picture = item.getPicture();
        // Each label text comes from the resource bundle, and the value is wrapped in a red font
        // tag. The picture name and number share one line that ends with a break.
        baseInfo.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.imageName") + "<font color=#ff0000>")
                .append(picture.getName()).append("</font>");
        baseInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.imageNumber") + "<font color=#ff0000>")
                .append(picture.getNumber()).append("</font><br>");
        // A frame is optional; without one, both frame rows are left out of the base pane.
        Frame frame = item.getFrame();
        if(frame != null) {
            baseInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.frameName") + "<font color=#ff0000>")
                    .append(frame.getName()).append("</font>");
            baseInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.frameNumber") + "<font color=#ff0000>")
                    .append(frame.getNumber()).append("</font><br>");
        }
        // The mat section appears only when the item yields mat content and that content does not
        // report isNull(). Inside it, each of the five layers gets its own row only when that
        // layer's Mat is non-null.
        MatContent matContent = item.constructMatContent();
        if(matContent != null && !matContent.isNull()){
            baseInfo.append("&nbsp;&nbsp;<b>" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.matInfo") + "</b><br>");
            Mat first = matContent.getFirstMat();
            if(first != null){
                baseInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.firstMatNumber") + "<font color=#ff0000>")
                    .append(first.getNumber()).append("</font><br>");
            }
            Mat second = matContent.getSecondMat();
            if(second != null){
                baseInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.secondMatNumber") + "<font color=#ff0000>")
                    .append(second.getNumber()).append("</font><br>");
            }
            Mat third = matContent.getThirdMat();
            if(third != null){
                baseInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.thirdMatNumber") + "<font color=#ff0000>")
                    .append(third.getNumber()).append("</font><br>");
            }
            Mat fourth = matContent.getFourthMat();
            if(fourth != null){
                baseInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.fourthMatNumber") + "<font color=#ff0000>")
                    .append(fourth.getNumber()).append("</font><br>");
            }
            Mat fifth = matContent.getFifthMat();
            if(fifth != null){
                baseInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.fifthMatNumber") + "<font color=#ff0000>")
                    .append(fifth.getNumber()).append("</font><br>");
            }
        }
        // The glass row uses the BaseInfoDialog bundle keys, so its text comes from that class's
        // resource bundle rather than this one.
        if(item.getGlass() != null){
            baseInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glassType") + "<font color=#ff0000>")
                    .append(item.getGlass().getName()).append("</font><br>");
        }
        
        baseInfo.append("</html>");
        // The pane's content type is set from the bundle in initComponents, and the font field is
        // applied before the text each time initData runs.
        basePane.setFont(font);
        basePane.setText(baseInfo.toString());
        
        // Any exception while building the prices, including one thrown by the price service, is
        // caught here. The price pane then shows a fixed message looked up under
        // AddItemToOrderDialog's bundle, and the size section below still runs.
        try{
            StringBuilder priceInfo = new StringBuilder();
            item = lineItem.getItem();
            // The decorate content is built fresh from the item, so a glass type just set by a
            // radio handler is already part of it.
            DecoratePictureContent decorateContent = item.constructDecoratePictureContent();
            Frame frame1 = item.getFrame();
            MatContent matContent1 = decorateContent.getMatContent();
            priceInfo.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.salePrice") + "<br>");
            priceInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.image") + "<font color=#ff0000>")
                    .append(item.getPicturePrice()).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");
            if(frame1 != null){
                priceInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.frame") + "<font color=#ff0000>")
                        .append(item.getFramePrice()).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");
            }
            if(matContent1 != null && !matContent1.isNull()) {
                priceInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.mat") + "<font color=#ff0000>")
                    .append(item.getMatPrice()).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");
            }
            // The glass price row appears only when the decorate content has glass; with no glass
            // the variable stays 0 and nothing is shown for it.
            float glassPrice = 0f;
            if(decorateContent.getGlass() != null) {
                glassPrice = imagePriceService.calculateGlassPrice(decorateContent);
                priceInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glassPrice") + "<font color=#ff0000>")
                    .append(FormatUtil.formatNumberToString(glassPrice))
                    .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
            }
            // The backboard price is always computed and shown, whatever the frame, mat and glass
            // settings are.
            float backboardPrice = imagePriceService.calculateBackboardPrice(decorateContent);
            priceInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.backboardPrice") + "<font color=#ff0000>")
                    .append(FormatUtil.formatNumberToString(backboardPrice))
                    .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
            // The total comes from item.getTotalPrice() rather than from adding up the rows above
            // in this method, so it is the item's own figure for one unit.
            priceInfo.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.total") + "<font color=#ff0000>")
                    .append(FormatUtil.formatNumberToString(item.getTotalPrice())).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.yuan") + "<br>");
            priceInfo.append("</html>");
            pricePane.setFont(font);
            pricePane.setText(priceInfo.toString());
        }catch (Exception ex){
            // The previous price text is fully replaced by the fallback message, so nothing
            // half-built stays visible.
            pricePane.setFont(font);
            pricePane.setText(NbBundle.getMessage(AddItemToOrderDialog.class, "EditLineItemDialog.cantDisplay"));
        }
        
        // The size section has no catch of its own, so an exception from the scaler or consume
        // service here leaves initData without updating the size pane, radio buttons or total.
        StringBuilder sizeInfo = new StringBuilder();
        item = lineItem.getItem();
        // This is built again, separately from the copy inside the price block, because that copy
        // is scoped to the try block.
        DecoratePictureContent decorateContent = item.constructDecoratePictureContent();
        picture = item.getPicture();
        Frame frame2 = item.getFrame();
        MatContent matContent2 = decorateContent.getMatContent();
        sizeInfo.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.productSize") + "<br>");
        // size[0] is used as the width and size[1] as the height of the finished product, both as
        // strings. The frame length below is derived from those same two strings.
        String [] size = imageScaler.getSize(decorateContent);
        sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.width") + "<font color=#ff0000>")
                .append(size[0]).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
        sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.height") + "<font color=#ff0000>")
                .append(size[1]).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
        sizeInfo.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.imageSize") + "<br>");
        sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.width") + "<font color=#ff0000>")
                .append(picture.getPrintWidth()).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
        sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.height") + "<font color=#ff0000>")
                .append(picture.getPrintHeight()).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
        // The frame length is shown only when the item has a frame; it is the perimeter that
        // FormatUtil computes from the product width and height.
        if(frame2 != null) {
            sizeInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.frameSize") + "<br>");
            sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.length") + "<font color=#ff0000>")
                    .append(FormatUtil.calculatePerimeter(size[0], size[1])).append("</font> " + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.CM") + "<br>");
        }
        // Mat areas are fetched from the scaler only when mat content exists and is not
        // null-marked, and the mat rows are written only if the scaler returns a non-null array.
        if(matContent2 != null && !matContent2.isNull()) {
            Area[] matEffectArea = imageScaler.getMatSize(decorateContent);
            if (matEffectArea != null) {
                sizeInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.matArea") + "<br>");
                // Each layer reads the Area at its layer position: first at index 0, second at 1,
                // and so on up to fifth at 4. A row is written only when that layer's Mat is
                // present.
                Mat first = matContent2.getFirstMat();
                if (first != null) {
                    sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.firstLayer") + "<font color=#ff0000>")
                            .append(FormatUtil.formatNumberToString(matEffectArea[0].getWidth()))
                            .append("*").append(FormatUtil.formatNumberToString(matEffectArea[0].getHeight()))
                            .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat second = matContent2.getSecondMat();
                if (second != null) {
                    sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.secondLayer") + "<font color=#ff0000>")
                            .append(FormatUtil.formatNumberToString(matEffectArea[1].getWidth()))
                            .append("*").append(FormatUtil.formatNumberToString(matEffectArea[1].getHeight()))
                            .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat third = matContent2.getThirdMat();
                if (third != null) {
                    sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.thirdLayer") + "<font color=#ff0000>")
                            .append(FormatUtil.formatNumberToString(matEffectArea[2].getWidth()))
                            .append("*").append(FormatUtil.formatNumberToString(matEffectArea[2].getHeight()))
                            .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat fourth = matContent2.getFourthMat();
                if (fourth != null) {
                    sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.fourthLayer") + "<font color=#ff0000>")
                            .append(FormatUtil.formatNumberToString(matEffectArea[3].getWidth()))
                            .append("*").append(FormatUtil.formatNumberToString(matEffectArea[3].getHeight()))
                            .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
                Mat fifth = matContent2.getFifthMat();
                if (fifth != null) {
                    sizeInfo.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.fifthLayer") + "<font color=#ff0000>")
                            .append(FormatUtil.formatNumberToString(matEffectArea[4].getWidth()))
                            .append("*").append(FormatUtil.formatNumberToString(matEffectArea[4].getHeight()))
                                    .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
                }
            }
        }
        // The glass consume area is computed and shown only when the decorate content carries
        // glass, mirroring the glass price condition above.
        if(decorateContent.getGlass() != null){
            Area glassConsumeArea = imageConsumeService.caculateGlassConsumeArea(decorateContent);
            sizeInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glass") + "<font color=#ff0000>")
                    .append(FormatUtil.formatNumberToString(glassConsumeArea.getWidth()))
                    .append("*").append(FormatUtil.formatNumberToString(glassConsumeArea.getHeight()))
                    .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
        }
        // The backboard consume area is always shown, as width*height in centimetres.
        Area backboardConsumeArea = imageConsumeService.caculateBackboardConsumeArea(decorateContent);
        sizeInfo.append("&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.backboard") + "<font color=#ff0000>")
                .append(FormatUtil.formatNumberToString(backboardConsumeArea.getWidth()))
                .append("*").append(FormatUtil.formatNumberToString(backboardConsumeArea.getHeight()))
                .append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.CM") + "<br>");
        sizeInfo.append("</html>");
        sizePane.setFont(font);
        sizePane.setText(sizeInfo.toString());
        
        // This syncs the radio group with the item. It compares by getIndex(), so a glass type
        // whose index matches neither COMMON nor ORGANIC leaves the current selection unchanged.
        // Calling setSelected does not fire the ActionListeners, so this does not trigger the
        // handlers again.
        GlassType glass = lineItem.getItem().getGlass();
        if(glass == null){
            noGlassRadioBtn.setSelected(true);
        }else if(glass.getIndex() == GlassType.COMMON.getIndex()){
            commonGlassRadioBtn.setSelected(true);
        }else if(glass.getIndex() == GlassType.ORGANIC.getIndex()){
            organicGlassRadioBtn.setSelected(true);
        }
        
        // Line total is the unit total times the parsed count. For example, a unit total of 150
        // and a count of 3 shows 450. A non-numeric count leaves the label as it was.
        try{
            int count = Integer.parseInt(countField.getText());
            totalPriceLabel.setText(FormatUtil.formatNumberToString(lineItem.getItem().getTotalPrice() * count));
        }catch (Exception ex){
            // a count that is not a number leaves the total unchanged
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The three glass radio buttons are added to this group below, so selecting one deselects
        // the others.
        glassButtonGroup = new javax.swing.ButtonGroup();
        closeBtn = new javax.swing.JButton();
        decoratePanel = new javax.swing.JPanel();
        imageLabel = new javax.swing.JLabel();
        buyBtn = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        basePane = new JXEditorPane();
        jScrollPane2 = new javax.swing.JScrollPane();
        sizePane = new JXEditorPane();
        jScrollPane3 = new javax.swing.JScrollPane();
        pricePane = new JXEditorPane();
        jLabel2 = new javax.swing.JLabel();
        noGlassRadioBtn = new javax.swing.JRadioButton();
        commonGlassRadioBtn = new javax.swing.JRadioButton();
        organicGlassRadioBtn = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        countField = new javax.swing.JTextField();
        jLabel4 = new javax.swing.JLabel();
        totalPriceLabel = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();

        // Close only disposes the dialog; it calls no merge, so nothing is saved through the
        // services from this path.
        closeBtn.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.closeBtn.text")); // NOI18N
        closeBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        // decoratePanel holds just the picture label, laid out at a fixed 260 by 260 pixels.
        decoratePanel.setBorder(javax.swing.BorderFactory.createTitledBorder(
            org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "decoratePanel.title")));

        imageLabel.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        imageLabel.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.imageLabel.text")); // NOI18N

        // GroupLayout for the picture panel: the label is pinned at its preferred 260 size, and
        // the remaining space goes into a trailing container gap.
        javax.swing.GroupLayout decoratePanelLayout = new javax.swing.GroupLayout(decoratePanel);
        decoratePanel.setLayout(decoratePanelLayout);
        decoratePanelLayout.setHorizontalGroup(
            decoratePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(decoratePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 260, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        decoratePanelLayout.setVerticalGroup(
            decoratePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(decoratePanelLayout.createSequentialGroup()
                .addComponent(imageLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 260, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Buy is the only action in the dialog that persists changes, through
        // buyBtnActionPerformed.
        buyBtn.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.buyBtn.text")); // NOI18N
        buyBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                buyBtnActionPerformed(evt);
            }
        });

        // The three info panes are read-only editor panes whose content type comes from the
        // bundle; initData fills them with HTML strings.
        basePane.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.basePane.border.title"))); // NOI18N
        basePane.setContentType(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.basePane.contentType")); // NOI18N
        basePane.setEditable(false);
        jScrollPane1.setViewportView(basePane);

        sizePane.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.sizePane.border.title"))); // NOI18N
        sizePane.setContentType(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.sizePane.contentType")); // NOI18N
        sizePane.setEditable(false);
        jScrollPane2.setViewportView(sizePane);

        pricePane.setBorder(javax.swing.BorderFactory.createTitledBorder(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.pricePane.border.title"))); // NOI18N
        pricePane.setContentType(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.pricePane.contentType")); // NOI18N
        pricePane.setEditable(false);
        jScrollPane3.setViewportView(pricePane);

        jLabel2.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel2.text")); // NOI18N

        // Each glass button is driven by an ActionListener that calls the matching handler with a
        // null event; the handlers never read their event parameter.
        glassButtonGroup.add(noGlassRadioBtn);
        noGlassRadioBtn.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.noGlassRadioBtn.text")); // NOI18N
        noGlassRadioBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                noGlassRadioBtnMouseClicked(null);
            }
        });

        glassButtonGroup.add(commonGlassRadioBtn);
        commonGlassRadioBtn.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.commonGlassRadioBtn.text")); // NOI18N
        commonGlassRadioBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                commonGlassRadioBtnMouseClicked(null);
            }
        });

        glassButtonGroup.add(organicGlassRadioBtn);
        organicGlassRadioBtn.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.organicGlassRadioBtn.text")); // NOI18N
        organicGlassRadioBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                organicGlassRadioBtnMouseClicked(null);
            }
        });

        jLabel3.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel3.text")); // NOI18N

        // The key listener recomputes the total after every key release, so the total follows each
        // edit to the count.
        countField.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.countField.text")); // NOI18N
        countField.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                countFieldKeyReleased(evt);
            }
        });

        jLabel4.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel4.text")); // NOI18N

        // The label is made opaque because a JLabel paints its white background only when it is
        // opaque.
        totalPriceLabel.setBackground(new java.awt.Color(255, 255, 255));
        totalPriceLabel.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        totalPriceLabel.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.totalPriceLabel.text")); // NOI18N
        totalPriceLabel.setOpaque(true);

        jLabel5.setText(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.jLabel5.text")); // NOI18N

        // The content pane has two columns. On the left are the picture panel, the size pane and
        // the glass row; on the right are the base pane, the price pane, the count and total row,
        // and the buttons.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING, false)
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.Alignment.LEADING)
                        .addComponent(decoratePanel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(noGlassRadioBtn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(commonGlassRadioBtn)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(organicGlassRadioBtn)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                        .addComponent(jScrollPane3)
                        .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE))
                    .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(buyBtn)
                            .addGap(18, 18, 18)
                            .addComponent(closeBtn))
                        .addGroup(layout.createSequentialGroup()
                            .addComponent(jLabel3)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(countField, javax.swing.GroupLayout.PREFERRED_SIZE, 43, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel4)
                            .addGap(8, 8, 8)
                            .addComponent(totalPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(jLabel5))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(11, 11, 11)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(decoratePanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.PREFERRED_SIZE, 292, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 309, Short.MAX_VALUE))
                .addGap(8, 8, 8)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(countField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel3)
                    .addComponent(totalPriceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 22, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel5)
                    .addComponent(jLabel4)
                    .addComponent(organicGlassRadioBtn)
                    .addComponent(commonGlassRadioBtn)
                    .addComponent(noGlassRadioBtn)
                    .addComponent(jLabel2))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(closeBtn)
                    .addComponent(buyBtn))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // pack() sizes the dialog from the layout's preferred sizes before center() is called.
        pack();
        center();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Disposes the dialog without merging. Any glass change already applied by a radio handler
     * still remains on the in-memory item object.
     */
    private void closeBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_closeBtnActionPerformed
        dispose();
    }//GEN-LAST:event_closeBtnActionPerformed

    /**
     * Sets organic glass, then recomputes the glass base price and glass price from a decorate
     * content built after setGlass, so both prices reflect the new type. It stores both on the
     * item and reruns initData to refresh every pane and the total.
     */
    private void organicGlassRadioBtnMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_organicGlassRadioBtnMouseClicked
        Item item = lineItem.getItem();
        item.setGlass(GlassType.ORGANIC);
        // This has to come after setGlass; content built before it would still carry the old glass
        // type into the price calculations.
        DecoratePictureContent decorateContent = item.constructDecoratePictureContent();
        // The base price is calculated and stored before the glass price, and both calculations
        // use the same decorate content object.
        float price = imagePriceService.caculateGlassBasePrice(decorateContent);
        item.setGlassBasePrice(price);
        price = imagePriceService.calculateGlassPrice(decorateContent);
        item.setGlassPrice(price);
        initData();
    }//GEN-LAST:event_organicGlassRadioBtnMouseClicked

    /**
     * This is the same sequence as the organic handler but with COMMON glass: set the type, build
     * the content, compute and store the base and final glass prices, then refresh through
     * initData.
     */
    private void commonGlassRadioBtnMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_commonGlassRadioBtnMouseClicked
        Item item = lineItem.getItem();
        item.setGlass(GlassType.COMMON);
        DecoratePictureContent decorateContent = item.constructDecoratePictureContent();
        float price = imagePriceService.caculateGlassBasePrice(decorateContent);
        item.setGlassBasePrice(price);
        price = imagePriceService.calculateGlassPrice(decorateContent);
        item.setGlassPrice(price);
        initData();
    }//GEN-LAST:event_commonGlassRadioBtnMouseClicked

    /**
     * Removing glass clears the type and sets both glass prices to zero directly, without calling
     * the price service, then reruns initData so the glass rows disappear and the no-glass button
     * stays selected.
     */
    private void noGlassRadioBtnMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_noGlassRadioBtnMouseClicked
        Item item = lineItem.getItem();
        item.setGlass(null);
        item.setGlassBasePrice(0f);
        item.setGlassPrice(0f);
        initData();
    }//GEN-LAST:event_noGlassRadioBtnMouseClicked

    /**
     * Recomputes only the total label from the current count text and the item's unit total. The
     * panes are not rebuilt, and an unparsable count leaves the label unchanged.
     */
    private void countFieldKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_countFieldKeyReleased
        try{
            int count = Integer.parseInt(countField.getText());
            totalPriceLabel.setText(FormatUtil.formatNumberToString(lineItem.getItem().getTotalPrice() * count));
        }catch (Exception ex){
            // a count that is not a number leaves the total unchanged
        }
    }//GEN-LAST:event_countFieldKeyReleased

    /**
     * Validates the count, writes it to the line item, merges the line item and then its item,
     * refreshes the explorer and closes the dialog. Nothing is saved when the count is invalid.
     */
    private void buyBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_buyBtnActionPerformed
        int count;
        try{
            // Non-numeric text, including an empty field, is mapped to 0, so it is rejected by the
            // check below.
            count = Integer.parseInt(countField.getText());
        }catch (NumberFormatException ex){
            count = 0;
        }
        // Zero or negative counts are refused. The field text is selected and focused so the user
        // can retype it, and the dialog stays open.
        if(count <= 0){
            countField.selectAll();
            countField.requestFocusInWindow();
            return;
        }
        // The count is set on the line item before it is merged, so the merged line item carries
        // the new quantity.
        lineItem.setCount(count);
        // Both objects are merged because the glass type and glass prices live on the Item, while
        // the count lives on the LineItem.
        lineItemService.merge(lineItem);
        itemService.merge(lineItem.getItem());
        // The explorer top component is refreshed after both merges so it shows the saved data,
        // and then the dialog closes.
        ExploreOrderImageTopComponent.findInstance().refresh();
        dispose();
    }//GEN-LAST:event_buyBtnActionPerformed


    /**
     * The widget fields are assigned in initComponents and must not be used before the constructor
     * has called it.
     */
    private JButton buyBtn;
    private JButton closeBtn;
    private JRadioButton commonGlassRadioBtn;
    private JTextField countField;
    private JPanel decoratePanel;
    private JLabel imageLabel;
    private JLabel jLabel5;
    private JRadioButton noGlassRadioBtn;
    private JRadioButton organicGlassRadioBtn;
    private JLabel totalPriceLabel;
    private ButtonGroup glassButtonGroup;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JXEditorPane pricePane;
    private JXEditorPane sizePane;
    private JXEditorPane basePane;
    // End of variables declaration//GEN-END:variables
    
    private ImageLoader imageLoader = ServiceLocator.findService(ImageLoader.class);
    
    /**
     * These service references come from ServiceLocator when the dialog is created; initData and
     * the handlers use them to price, size and save the item.
     */
    private ImagePriceService imagePriceService = ServiceLocator.findService(ImagePriceService.class);
    
    private ImageScaler imageScaler = ServiceLocator.findService(ImageScaler.class);
    
    private ImageConsumeService imageConsumeService = ServiceLocator.findService(ImageConsumeService.class);
    
    private LineItemService lineItemService = ServiceLocator.findService(LineItemService.class);
    
    /**
     * This resolves the picture file for the line item's Item, which the constructor then loads
     * and scales.
     */
    private ImageResourceService imageResouceService = ServiceLocator.findService(ImageResourceService.class);
    
    private ItemService itemService = ServiceLocator.findService(ItemService.class);

    /**
     * The font family name comes from the bundle at plain style, size 12, and initData applies it
     * to all three info panes before setting their text.
     */
    Font font = new Font(org.openide.util.NbBundle.getMessage(EditLineItemDialog.class, "EditLineItemDialog.font"), Font.PLAIN, 12);
}
