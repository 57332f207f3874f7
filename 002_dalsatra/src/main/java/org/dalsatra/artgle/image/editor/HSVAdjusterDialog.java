/*
 * A dialog for adjusting the hue, saturation and brightness of an image held by an ImageHolder,
 * with a live preview. The constructor reads the holder's image once, and initImageLabel scales it
 * to the preview label's size. Each slider change reads all three sliders, updates the number
 * labels, and runs HSVUtil on that scaled copy. Because every preview starts again from the same
 * unadjusted copy, shifts never build up across slider moves. Only confirm applies the shifts to
 * the full-size source, writes the result back to the holder and sets the changed flag. Cancel and
 * closing the window discard the work.
 */
package org.dalsatra.artgle.image.editor;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.dalsatra.artgle.utils.ImageUtil;
import org.dalsatra.ui.JCenterDialog;
import org.openide.util.NbBundle;

public class HSVAdjusterDialog extends JCenterDialog {

    /**
     * Source of the image at construction and receiver of the adjusted image on confirm.
     */
    private ImageHolder imageHolder;
    /**
     * Full-size image read once in the constructor; confirm adjusts this, never the preview.
     */
    private BufferedImage src;
    /**
     * Preview copy scaled to the label; adjust always starts from it, so each preview reflects
     * only the current slider values.
     */
    private BufferedImage image;    
    /**
     * Set only by confirm, so it stays false after cancel or after the window is closed.
     */
    private boolean changed;

    
    public HSVAdjusterDialog(ImageHolder imageHolder) {
        super(true);
        // Must come before initImageLabel: the label is created here, and pack at the end of
        // initComponents gives it the width and height that the preview is scaled to.
        initComponents();
        center();
        this.imageHolder = imageHolder;
        // Needs to be set before initImageLabel, which reads src.
        src = imageHolder.getImage();
        initImageLabel();
        setTitle(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.HSVAjuster"));
    }
    

    /**
     * Callers check this once the dialog has closed to learn whether the holder's image was
     * replaced.
     */
    public boolean isChanged() {
        return changed;
    }

    /**
     * Also used by reset to throw the preview away and scale src again to the label's current
     * size.
     */
    public void initImageLabel(){
        image = ImageUtil.resize(src, imageLabel.getWidth(), imageLabel.getHeight());
        imageLabel.setIcon(new ImageIcon(image));
    }
    
    /**
     * Slider values are percentages, so 25 becomes 0.25f. HSVUtil adds that to the pixel's hue,
     * saturation or brightness and clamps saturation and brightness to [0, 1]. A brightness of -50
     * therefore lowers every pixel's brightness by 0.5, stopping at 0.
     */
    void adjust(int hueShift, int saturationShift, int brightnessShift){
        imageLabel.setIcon(new ImageIcon(
                HSVUtil.adjust(image, hueShift/100f, saturationShift/100f, brightnessShift/100f)));
    }

    /**
     * These getters expose the labels that show each slider's current number.
     */
    public JLabel getBriValue() {
        return briValue;
    }

    public JLabel getHueValue() {
        return hueValue;
    }

    public JLabel getSatValue() {
        return satValue;
    }


    /**
     * jPanel1 groups the three slider panels; jPanel4, jPanel5 and jPanel3 hold hue, saturation
     * and brightness; jPanel2 holds the preview.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JButton cancelBtn;
    private JButton confirmBtn;
    private JButton resetBtn;
    private JSlider hueSlider;
    private JSlider satSlider;
    private JSlider briSlider;
    private JLabel  hueValue;
    private JLabel  satValue;
    private JLabel  briValue;
    private JLabel  imageLabel;

    private void initComponents() {
        jPanel1 = new JPanel();
        jPanel3 = new JPanel();
        briSlider = new JSlider();
        briValue = new JLabel();
        jPanel4 = new JPanel();
        hueSlider = new JSlider();
        hueValue = new JLabel();
        jPanel5 = new JPanel();
        satSlider = new JSlider();
        satValue = new JLabel();
        cancelBtn = new JButton();
        confirmBtn = new JButton();
        jPanel2 = new JPanel();
        imageLabel = new JLabel();
        resetBtn = new JButton();

        // Closing from the title bar behaves like cancel: the holder is untouched and changed
        // stays false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);

        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.jPanel1.border.title"))); // NOI18N

        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.jPanel3.border.title"))); // NOI18N

        // All three sliders share this setup: a range of -50 to 50 with labelled ticks every 20,
        // where 0 means no shift.
        briSlider.setMajorTickSpacing(20);
        briSlider.setMaximum(50);
        briSlider.setMinimum(-50);
        briSlider.setMinorTickSpacing(5);
        briSlider.setPaintLabels(true);
        briSlider.setPaintTicks(true);
        // Set before the listener is added, so this change fires nothing while the preview image
        // is still null.
        briSlider.setValue(0);
        // All three listeners are identical and read every slider, not just their own, so the
        // preview and all three labels always match the combined slider state.
        briSlider.addChangeListener(new ChangeListener() {
            @Override
            public final void stateChanged(ChangeEvent e) {
                int hueShift = hueSlider.getValue();
                int satShift = satSlider.getValue();
                int briShift = briSlider.getValue();
                hueValue.setText(Integer.toString(hueShift));
                satValue.setText(Integer.toString(satShift));
                briValue.setText(Integer.toString(briShift));
                adjust(hueShift, satShift, briShift);
            }
        });

        briValue.setHorizontalAlignment(SwingConstants.TRAILING);
        // Starting text from the bundle; the first slider change replaces it with the number.
        briValue.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.briValue.text")); // NOI18N

        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        // The slider is fixed at 300 pixels wide and the value label at 22, with a stretchable gap
        // between them.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(briSlider, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, 38, Short.MAX_VALUE)
                .addComponent(briValue, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                .addGap(33, 33, 33))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel3Layout.createSequentialGroup()
                .addGroup(jPanel3Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(briSlider, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addComponent(briValue, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel4.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.jPanel4.border.title"))); // NOI18N

        hueSlider.setMajorTickSpacing(20);
        hueSlider.setMaximum(50);
        hueSlider.setMinimum(-50);
        hueSlider.setMinorTickSpacing(5);
        hueSlider.setPaintLabels(true);
        hueSlider.setPaintTicks(true);
        // As with brightness, the value is set before this slider's listener exists, so no adjust
        // runs during construction.
        hueSlider.setValue(0);
        hueSlider.addChangeListener(new ChangeListener() {
            @Override
            public final void stateChanged(ChangeEvent e) {
                int hueShift = hueSlider.getValue();
                int satShift = satSlider.getValue();
                int briShift = briSlider.getValue();
                hueValue.setText(Integer.toString(hueShift));
                satValue.setText(Integer.toString(satShift));
                briValue.setText(Integer.toString(briShift));
                adjust(hueShift, satShift, briShift);
            }
        });

        hueValue.setHorizontalAlignment(SwingConstants.TRAILING);
        hueValue.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.hueValue.text")); // NOI18N

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(hueSlider, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addGap(28, 28, 28)
                .addComponent(hueValue, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(36, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel4Layout.createSequentialGroup()
                .addGroup(jPanel4Layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(jPanel4Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(hueValue, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addComponent(hueSlider, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.jPanel5.border.title"))); // NOI18N
        // The vertical layout of jPanel1 fixes this panel at 98 pixels tall, so only the width of
        // this preferred size takes effect there.
        jPanel5.setPreferredSize(new Dimension(613, 88));

        satSlider.setMajorTickSpacing(20);
        satSlider.setMaximum(50);
        satSlider.setMinimum(-50);
        satSlider.setMinorTickSpacing(5);
        satSlider.setPaintLabels(true);
        satSlider.setPaintTicks(true);
        // Same ordering as the other sliders: reset to 0 before the listener is attached.
        satSlider.setValue(0);
        satSlider.addChangeListener(new ChangeListener() {
            @Override
            public final void stateChanged(ChangeEvent e) {
                int hueShift = hueSlider.getValue();
                int satShift = satSlider.getValue();
                int briShift = briSlider.getValue();
                hueValue.setText(Integer.toString(hueShift));
                satValue.setText(Integer.toString(satShift));
                briValue.setText(Integer.toString(briShift));
                adjust(hueShift, satShift, briShift);
            }
        });

        satValue.setHorizontalAlignment(SwingConstants.TRAILING);
        satValue.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.satValue.text")); // NOI18N

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(satSlider, GroupLayout.PREFERRED_SIZE, 300, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addComponent(satValue, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(34, Short.MAX_VALUE))
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel5Layout.createSequentialGroup()
                .addGroup(jPanel5Layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(satSlider, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                    .addGroup(jPanel5Layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(satValue)))
                .addContainerGap(23, Short.MAX_VALUE))
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The non-resizable parallel group gives all three slider panels one shared width, taken
        // from the widest.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGroup(jPanel1Layout.createParallelGroup(Alignment.TRAILING, false)
                    .addComponent(jPanel3, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(jPanel5, Alignment.LEADING, 0, 417, Short.MAX_VALUE)
                    .addComponent(jPanel4, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Top to bottom the order is hue, saturation, brightness; the brightness panel takes
        // whatever height remains.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel5, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        cancelBtn.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.cancelBtn.text")); // NOI18N
        cancelBtn.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                // Closes without calling the holder, so the source image and changed stay as they
                // were.
                dispose();
            }
        });

        confirmBtn.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.confirmBtn.text")); // NOI18N
        confirmBtn.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                // The values are read again here instead of from the preview, and then applied to
                // the full-size src, so the result keeps the original resolution.
                int hueShift = hueSlider.getValue();
                int satShift = satSlider.getValue();
                int briShift = briSlider.getValue();
                imageHolder.setImage(HSVUtil.adjust(src, hueShift/100f, satShift/100f, briShift/100f));
                // Set before dispose so a caller checking isChanged after the dialog closes sees
                // it.
                changed = true;
                dispose();
            }
        });

        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.jPanel2.border.title"))); // NOI18N

        imageLabel.setHorizontalAlignment(SwingConstants.CENTER);
        imageLabel.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.imageLabel.text")); // NOI18N
        imageLabel.setHorizontalTextPosition(SwingConstants.CENTER);

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        // The label is fixed at 399 pixels wide and prefers a height of 335; after pack these
        // sizes decide the preview scale in initImageLabel.
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(imageLabel, GroupLayout.PREFERRED_SIZE, 399, GroupLayout.PREFERRED_SIZE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(Alignment.LEADING)
            .addComponent(imageLabel, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
        );

        resetBtn.setText(NbBundle.getMessage(HSVAdjusterDialog.class, "HSVAdjusterDialog.resetBtn.text")); // NOI18N
        resetBtn.addActionListener(new ActionListener() {
            @Override
            public final void actionPerformed(ActionEvent e) {
                // Each setValue that changes a value fires its listener. Resetting hue 10,
                // saturation 20 and brightness 30 therefore runs adjust three times with partly
                // reset values.
                hueSlider.setValue(0);
                satSlider.setValue(0);
                briSlider.setValue(0);
                // Needed because a slider already at 0 fires no event. This also replaces the last
                // preview with the plain scaled source.
                initImageLabel();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(resetBtn)
                        .addGap(30, 30, 30)
                        .addComponent(confirmBtn)
                        .addGap(26, 26, 26)
                        .addComponent(cancelBtn)
                        .addGap(71, 71, 71)))
            )
        );
        // The slider group is fixed at 310 pixels tall with the three buttons on one baseline
        // below it, while the preview panel runs alongside from the top.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 310, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cancelBtn)
                    .addComponent(resetBtn)
                    .addComponent(confirmBtn))
            )
            .addComponent(jPanel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );

        
        // Lays out every component at its preferred size; before this the label has zero width and
        // height, which initImageLabel would otherwise use.
        pack();
        
    }

}
