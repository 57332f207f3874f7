/*
 * Builds a read-only price breakdown for the picture currently being decorated and shows it as
 * HTML in a dialog. The constructor reads the frame, picture, mat and decoration content from the
 * given top component. It asks the price service for a sale figure and a cost figure for each
 * component, then adds a total for each section and the profit, which is sale total minus cost
 * total. The print button paints that same editor pane onto one page, and the close button
 * disposes the dialog.
 */
package org.dalsatra.artgle.ui;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.entities.Picture;
import org.dalsatra.artgle.image.DecoratePictureContent;
import org.dalsatra.artgle.image.ImagePriceService;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.artgle.utils.FormatUtil;
import org.dalsatra.artgle.utils.PrintUtil;
import org.dalsatra.ui.JCenterDialog;
import org.jdesktop.swingx.JXEditorPane;
import org.jdesktop.swingx.JXTitledPanel;
import org.openide.util.NbBundle;

/**
 * All figures are computed once, in the constructor, so the text does not change if the top
 * component's decoration changes while the dialog is open.
 */
public class PriceInfoDialog extends JCenterDialog {

    /**
     * Source of the frame, picture, mat and content being priced; it is read only during
     * construction.
     */
    private DecorateTopComponent decorateTopComponent;
    /**
     * Looked up at field initialization, which runs before the constructor body, so the service is
     * available when the constructor starts pricing.
     */
    private ImagePriceService imagePriceService = ServiceLocator.findService(ImagePriceService.class);
    /**
     * The font family name comes from BaseInfoDialog's bundle, so this dialog shares that dialog's
     * font; plain weight, size 12.
     */
    Font font = new Font(NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.font"), Font.PLAIN, 12);

    /**
     * initComponents must run first because pricePane does not exist until then. Picture and
     * backboard rows always appear. Frame, mat and glass rows appear only when that part is
     * present, and a missing part adds 0 to both totals.
     */
    public PriceInfoDialog(DecorateTopComponent topComponent) {
        super(true);
        this.decorateTopComponent = topComponent;
        initComponents();
        StringBuilder sb = new StringBuilder();
        Frame frame = decorateTopComponent.getFrame();
        Picture picture = decorateTopComponent.getPicture();
        MatContent matContent = decorateTopComponent.getMatContent();
        DecoratePictureContent content = decorateTopComponent.getDecoratePictureContent();
        // Most labels come from BaseInfoDialog's bundle; only the cost-price heading and the
        // profit label use this class's bundle.
        sb.append("<html>&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.salePrice") + "<br>");
        // 原图销售价格
        float result1 = picture.getMarketPrice();
        // Each row has the same shape: indent, localized label, amount in red formatted by
        // FormatUtil, then the currency unit. Here the picture's market price serves as its sale
        // price.
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.image") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result1)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        // 画框销售价格
        float result2 = 0;
        // Without a frame, result2 stays 0, so the sale total is not changed and no frame row is
        // written.
        if (frame != null) {
            result2 = imagePriceService.calculateFramePrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.frame") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result2)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        }
        // mat销售价格
        float result3 = 0;
        // matContent is dereferenced here, so the top component must return a non-null object even
        // when no mat is chosen; isNull() is what marks it absent.
        if (!matContent.isNull()) {
            result3 = imagePriceService.calculateMatPrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.mat") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result3)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        }
        // 玻璃销售价格
        float result4 = 0;
        // Glass is detected on the content object rather than on a separate getter of the top
        // component.
        if (content.getGlass() != null) {
            result4 = imagePriceService.calculateGlassPrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glassPrice") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result4)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        }
        // 背板销售价格
        float result5 = imagePriceService.calculateBackboardPrice(content);
        // The backboard is priced unconditionally; any case with no backboard is left to the
        // service's result.
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.backboardPrice") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result5)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        // Float sum of the five parts. For example, picture 100, frame 50, mat 20, no glass (0)
        // and backboard 10 give 180.
        float salePriceTotal = result1 + result2 + result3 + result4 + result5;
        sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.total") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(salePriceTotal)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        // 成本价格
        sb.append("<hr>");
        sb.append("&nbsp;&nbsp;" + NbBundle.getMessage(PriceInfoDialog.class, "PriceInfoDialog.costPrice") + "<br>");
        // The cost section reuses the result variables. Each optional one is reset to 0 before its
        // check, so a skipped part cannot carry its sale value into the cost total. The picture's
        // cost is its preferential price.
        result1 = picture.getPreferentialPrice();
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.image") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result1)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        // 画框成本价格
        result2 = 0;
        if (frame != null) {
            // The service method names spelled "caculate" are called as they stand.
            result2 = imagePriceService.caculateFrameBasePrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.frame") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result2)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        }
        // mat成本价格
        result3 = 0;
        if (!matContent.isNull()) {
            result3 = imagePriceService.caculateMatBasePrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.mat") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result3)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        }
        // 玻璃成本价格
        result4 = 0;
        if (content.getGlass() != null) {
            result4 = imagePriceService.caculateGlassBasePrice(content);
            sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.glassPrice") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result4)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        }
        // 背板成本价格
        result5 = imagePriceService.calculateBackboardBasePrice(content);
        sb.append("&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.backboardPrice") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(result5)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        // Same shape as the sale total. Continuing the example, costs of 60, 30, 15, 0 and 15 give
        // 120.
        float costTotal = result1 + result2 + result3 + result4 + result5;
        sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.total") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(costTotal)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        // The profit row that follows is salePriceTotal minus costTotal, 180 − 120 = 60 in the
        // example. It is negative when cost exceeds sale.
        sb.append("<hr>");
        // 利润
        sb.append("<br>&nbsp;&nbsp;&nbsp;&nbsp;" + NbBundle.getMessage(PriceInfoDialog.class, "PriceInfoDialog.profit") + "<font color=#ff0000>").append(FormatUtil.formatNumberToString(salePriceTotal - costTotal)).append("</font> " + NbBundle.getMessage(BaseInfoDialog.class, "BaseInfoDialog.yuan") + "<br>");
        sb.append("</html>");
        // The font is set before the text so the markup is rendered with it.
        pricePane.setFont(font);
        pricePane.setText(sb.toString());
        // Called after initComponents has packed the window, so its final size is known when the
        // dialog is positioned.
        center();
        // This title key is looked up in BaseInfoDialog's bundle, not in this class's.
        this.setTitle(NbBundle.getMessage(BaseInfoDialog.class, "PriceInfoDialog.title"));
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {

        BaseTitledPanel = new JXTitledPanel();
        jScrollPane1 = new JScrollPane();
        pricePane = new JXEditorPane();
        jPanel1 = new JPanel();
        printBtn = new JButton();
        closeBtn = new JButton();

        // The panel title is a literal string, unlike the other labels, which are loaded from
        // bundles.
        BaseTitledPanel.setTitle("\u4ef7\u683c\u4fe1\u606f");

        // The markup built in the constructor displays as formatted text only if this bundle value
        // is an HTML content type.
        pricePane.setContentType(NbBundle.getMessage(PriceInfoDialog.class, "SizeInfoDialog.contentPane.contentType_1")); // NOI18N
        // Read-only, so the displayed figures cannot be edited by the user.
        pricePane.setEditable(false);
        jScrollPane1.setViewportView(pricePane);

        GroupLayout BaseTitledPanelLayout = new GroupLayout(BaseTitledPanel);
        BaseTitledPanel.setLayout(BaseTitledPanelLayout);
        // The scroll pane fills the titled panel, starting at 428 by 364, and can grow without
        // limit.
        BaseTitledPanelLayout.setHorizontalGroup(
            BaseTitledPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 428, Short.MAX_VALUE)
        );
        BaseTitledPanelLayout.setVerticalGroup(
            BaseTitledPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
        );

        printBtn.setText(NbBundle.getMessage(PriceInfoDialog.class, "SizeInfoDialog.jButton1.text_1")); // NOI18N
        printBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                printBtnActionPerformed(evt);
            }
        });

        closeBtn.setText(NbBundle.getMessage(PriceInfoDialog.class, "SizeInfoDialog.jButton2.text_1")); // NOI18N
        closeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                closeBtnActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The flexible leading gap of at least 287 pushes the two buttons to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(287, Short.MAX_VALUE)
                .addComponent(printBtn)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeBtn))
        );
        // The buttons are aligned on their text baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(printBtn)
                .addComponent(closeBtn))
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(BaseTitledPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(16, Short.MAX_VALUE))
        );
        // The titled panel takes any extra height, with a fixed gap of 18 above the button row.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(BaseTitledPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the window to its components' preferred sizes; this must happen before the
        // constructor centers the dialog.
        pack();
    }// </editor-fold>

    /**
     * Releases the dialog's window resources; the computed text is not kept anywhere else.
     */
    private void closeBtnActionPerformed(ActionEvent evt) {
        this.dispose();
    }

    private void printBtnActionPerformed(ActionEvent evt) {
        // PrintUtil drives the job and calls back into this Printable for each page index it asks
        // for.
        PrintUtil.print(new Printable() {
            @Override
            public int print(Graphics g, PageFormat pf, int page) {
                // A localized heading is drawn at (20, 20). The origin is then moved to (20, 40),
                // so the pane is painted below the heading with the same left margin.
                g.drawString(NbBundle.getMessage(PriceInfoDialog.class, "PriceInfoDialog.priceInfo"), 20, 20);
                g.translate(20, 40);
                // Double buffering is turned off around paint so the pane draws straight to the
                // printer graphics. It is turned back on afterwards so on-screen painting is not
                // affected.
                PrintUtil.disableDoubleBuffering(pricePane);
                pricePane.paint(g);
                PrintUtil.enableDoubleBuffering(pricePane);
                // Only page index 0 is reported as existing, so the output is a single page. The
                // pane is still painted before this check on later calls, but NO_SUCH_PAGE ends
                // the job.
                if (page == 0) {
                    return PAGE_EXISTS;
                } else {
                    return NO_SUCH_PAGE;
                }
            }
        });
    }

    // Variables declaration
    private JXTitledPanel BaseTitledPanel;
    private JButton closeBtn;
    private JPanel jPanel1;
    private JScrollPane jScrollPane1;
    /**
     * Shared by the constructor, which fills it, and the print callback, which paints it.
     */
    private JXEditorPane pricePane;
    private JButton printBtn;
    // End of variables declaration
}
