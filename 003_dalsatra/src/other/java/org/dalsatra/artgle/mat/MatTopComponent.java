/*
 * Builds a NetBeans window with five tabs, one per mat slot, each holding a list of mats loaded
 * from MatService and eleven buttons that resize or clear that slot on the MatContent of whichever
 * DecorateTopComponent is showing at click time. Picking a mat in any list takes a cloneMe
 * snapshot of that live content into defaultMatContent and enables the slot's buttons, and an
 * empty selection disables them. Each button handler finds the showing decorate view, edits its
 * MatContent in place and then calls decorate() and repaint() on it, and it edits nothing when no
 * such view is showing. Reset buttons copy sizes back from the snapshot, so what they restore is
 * the state at the last selection or setMatContent call. The window is a singleton reached through
 * findInstance, and serialization resolves back to that same instance.
 */
package org.dalsatra.artgle.mat;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;
import java.util.List;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.dalsatra.artgle.decorate.DecorateTopComponent;
import org.dalsatra.artgle.image.MatContent;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingbinding.JListBinding;
import org.jdesktop.swingbinding.SwingBindings;
import org.openide.awt.Mnemonics;
import org.openide.util.NbBundle;
import org.openide.windows.TopComponent;
import org.openide.windows.WindowManager;

/**
 * 垫片
 */
public final class MatTopComponent extends TopComponent {

    /**
     * Single shared instance, created lazily by getDefault while holding the class lock.
     * findInstance prefers the copy registered with the window system and falls back to this one
     * when that lookup fails or finds a different type.
     */
    private static MatTopComponent instance;
    /**
     * Classpath-relative path of this window's icon. The button icons in initComponents are loaded
     * with absolute resource paths that start with a slash instead.
     */
    static final String ICON_PATH = "icon/mat.png";
    /**
     * Baseline read by every reset button in all five tabs; there is one baseline for the whole
     * window, not one per slot. It holds the result of cloneMe on the showing view's content, not
     * the live object that the resize handlers edit. It is replaced at construction, in
     * setMatContent and on each non-empty list selection. If no decorate view is showing at those
     * moments it keeps its previous value, which means it stays unset when none was showing at
     * construction.
     */
    private MatContent defaultMatContent;
    /**
     * Slot controls follow one pattern for the first through fifth slots: a JList of mats plus
     * total, width and height increase, decrease and reset buttons, a custom-size button and a
     * remove button. All buttons start disabled, and only that slot's list selection enables them.
     */
    private JButton fifthMatCustomSizeBtn;
    private JButton fifthMatDecreaseBtn;
    private JButton fifthMatHeightDecreaseBtn;
    private JButton fifthMatHeightIncreaseBtn;
    private JButton fifthMatHeightResetBtn;
    private JButton fifthMatIncreaseBtn;
    private JList fifthMatJList;
    private JButton fifthMatRemoveBtn;
    private JButton fifthMatResetBtn;
    private JButton fifthMatWidthDecreaseBtn;
    private JButton fifthMatWidthIncreaseBtn;
    private JButton fifthMatWidthResetBtn;
    /**
     * firstMatBtnPane1 to firstMatBtnPane5 hold the button area of tabs one to five in that order.
     * Each stacks the total, height and width groups above a row with the custom-size and remove
     * buttons.
     */
    private JPanel firstMatBtnPane1;
    private JPanel firstMatBtnPane2;
    private JPanel firstMatBtnPane3;
    private JPanel firstMatBtnPane4;
    private JPanel firstMatBtnPane5;
    private JButton firstMatCustomSizeBtn;
    private JButton firstMatDecreaseBtn;
    private JButton firstMatHeightDecreaseBtn;
    private JButton firstMatHeightIncreaseBtn;
    private JButton firstMatHeightResetBtn;
    private JButton firstMatIncreaseBtn;
    private JList firstMatJList;
    private JPanel firstMatMainPane;
    private JButton firstMatRemoveBtn;
    private JButton firstMatResetBtn;
    private JButton firstMatWidthDecreaseBtn;
    private JButton firstMatWidthIncreaseBtn;
    private JButton firstMatWidthResetBtn;
    private JButton fourthMatCustomSizeBtn;
    private JButton fourthMatDecreaseBtn;
    private JButton fourthMatHeightDecreaseBtn;
    private JButton fourthMatHeightIncreaseBtn;
    private JButton fourthMatHeightResetBtn;
    private JButton fourthMatIncreaseBtn;
    private JList fourthMatJList;
    private JButton fourthMatRemoveBtn;
    private JButton fourthMatResetBtn;
    private JButton fourthMatWidthDecreaseBtn;
    private JButton fourthMatWidthIncreaseBtn;
    private JButton fourthMatWidthResetBtn;
    /**
     * jPanel1 to jPanel15 are the titled groups, three per tab. Tab one uses 3, 1 and 2 for total,
     * height and width, tab two uses 5, 6 and 4, tab three uses 8, 9 and 7, tab four uses 11, 12
     * and 10, and tab five uses 14, 15 and 13.
     */
    private JPanel jPanel1;
    private JPanel jPanel10;
    private JPanel jPanel11;
    private JPanel jPanel12;
    private JPanel jPanel13;
    private JPanel jPanel14;
    private JPanel jPanel15;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JPanel jPanel9;
    /**
     * One scroll pane per tab, each wrapping that tab's mat list so long lists scroll inside a
     * fixed-height area.
     */
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPane3;
    private JScrollPane jScrollPane4;
    private JScrollPane jScrollPane5;
    /**
     * Holds the five slot tabs in the order the addTab calls run. Its accessible name is set near
     * the end of initComponents.
     */
    private JTabbedPane jTabbedPane1;
    /**
     * Raw list returned by MatService.findAll while the form is built. All five list bindings use
     * it as their source, so every tab starts with the same items in the same order. refresh later
     * installs a separate model and does not modify this list.
     */
    private List mats;
    private JButton secondMatCustomSizeBtn;
    private JButton secondMatDecreaseBtn;
    private JButton secondMatHeightDecreaseBtn;
    private JButton secondMatHeightIncreaseBtn;
    private JButton secondMatHeightResetBtn;
    private JButton secondMatIncreaseBtn;
    private JList secondMatJList;
    private JPanel secondMatMainPane;
    private JButton secondMatRemoveBtn;
    private JButton secondMatResetBtn;
    private JButton secondMatWidthDecreaseBtn;
    private JButton secondMatWidthIncreaseBtn;
    private JButton secondMatWidthResetBtn;
    private JButton thirdMatCustomSizeBtn;
    private JButton thirdMatDecreaseBtn;
    private JButton thirdMatHeightDecreaseBtn;
    private JButton thirdMatHeightIncreaseBtn;
    private JButton thirdMatHeightResetBtn;
    private JButton thirdMatIncreaseBtn;
    private JList thirdMatJList;
    /**
     * thirdMatMainPane, thirdMatMainPane1 and thirdMatMainPane2 are the bodies of the third,
     * fourth and fifth tabs respectively, as the addTab calls show.
     */
    private JPanel thirdMatMainPane;
    private JPanel thirdMatMainPane1;
    private JPanel thirdMatMainPane2;
    private JButton thirdMatRemoveBtn;
    private JButton thirdMatResetBtn;
    private JButton thirdMatWidthDecreaseBtn;
    private JButton thirdMatWidthIncreaseBtn;
    private JButton thirdMatWidthResetBtn;
    /**
     * Gathers the five JList bindings so that a single bind call at the end of initComponents
     * activates them together.
     */
    private BindingGroup bindingGroup;

    /**
     * Private so that instances come only from getDefault, which also serves findInstance and
     * deserialization.
     */
    private MatTopComponent() {
        // Must run first, because it creates every list and button that the steps below and the
        // selection listeners refer to.
        initComponents();
        // Window title and tooltip are read from the package resource bundle under the CTL_ and
        // HINT_ keys.
        setName(NbBundle.getMessage(MatTopComponent.class, "CTL_MatTopComponent"));
        setToolTipText(NbBundle.getMessage(MatTopComponent.class, "HINT_MatTopComponent"));
        // NetBeans client property that keeps this non-persistent window in the window system's
        // model after it is closed. It goes together with PERSISTENCE_NEVER from
        // getPersistenceType.
        putClientProperty("KeepNonPersistentTCInModelWhenClosed", Boolean.TRUE);

        // Takes the reset baseline from whichever decorate view is showing when the singleton is
        // first built. If none is showing, the baseline stays unset until a list selection or
        // setMatContent supplies one.
        initDefaultMatContent();
    }

    /**
     * Snapshots the showing decorate view's MatContent as the reset baseline. The constructor and
     * all five selection listeners call it, so the baseline reflects the moment a mat is picked,
     * not the moment reset is pressed. Example: width 5 when the mat is picked, two width-increase
     * clicks make it 7, and width reset then writes 5 back.
     */
    public final void initDefaultMatContent() {
        // Looked up on every call rather than cached, so the baseline follows whichever decorate
        // view is showing right now.
        DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
        // With no showing decorate view, the previous baseline is kept as it was and nothing else
        // happens.
        if (dtc != null) {
            // The cloneMe result is stored instead of the live content. The resize handlers keep
            // editing the live object through dtc.getMatContent(), while the resets read from this
            // stored one.
            defaultMatContent = dtc.getMatContent().cloneMe();
        }
    }

    /**
     * set Mat to tabs
     */
    final void setMatContent(MatContent matContent) {
        // The argument is dereferenced at once, so it must not be null. Its clone becomes the
        // baseline first. Each selection below that changes a list's selection then fires that
        // list's listener, which takes a new snapshot from the showing decorate view. When a view
        // is showing and a selection changes, the baseline therefore ends up as that view's
        // content.
        defaultMatContent = matContent.cloneMe();
        // setSelectedValue finds the slot's mat in the list by equals and scrolls it into view
        // when found. The four calls below do the same for slots two to five, so each tab's
        // buttons end up enabled or disabled by its own listener.
        firstMatJList.setSelectedValue(matContent.getFirstMat(), true);
        secondMatJList.setSelectedValue(matContent.getSecondMat(), true);
        thirdMatJList.setSelectedValue(matContent.getThirdMat(), true);
        fourthMatJList.setSelectedValue(matContent.getFourthMat(), true);
        fifthMatJList.setSelectedValue(matContent.getFifthMat(), true);

        // updateUI reinstalls the look-and-feel delegate of this window after the selections above
        // have changed.
        this.updateUI();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        // The group must exist before the five bindings below are added to it.
        bindingGroup = new BindingGroup();

        // Mats are fetched once through the service locator, and the result is cast to MatService.
        // This happens before any list is created or bound, because all five bindings read this
        // list. Later reloads go through refresh instead.
        mats = ((MatService) ServiceLocator.findService(MatService.class)).findAll();
        jTabbedPane1 = new JTabbedPane();
        firstMatMainPane = new JPanel();
        jScrollPane1 = new JScrollPane();
        // Each mat list is a JMatList built with its slot number, 1 to 5 in tab order. This class
        // uses it only through JList methods.
        firstMatJList = new JMatList(1);
        firstMatBtnPane1 = new JPanel();
        jPanel2 = new JPanel();
        firstMatWidthIncreaseBtn = new JButton();
        firstMatWidthDecreaseBtn = new JButton();
        firstMatWidthResetBtn = new JButton();
        jPanel3 = new JPanel();
        firstMatIncreaseBtn = new JButton();
        firstMatDecreaseBtn = new JButton();
        firstMatResetBtn = new JButton();
        firstMatRemoveBtn = new JButton();
        firstMatCustomSizeBtn = new JButton();
        jPanel1 = new JPanel();
        firstMatHeightIncreaseBtn = new JButton();
        firstMatHeightDecreaseBtn = new JButton();
        firstMatHeightResetBtn = new JButton();
        secondMatMainPane = new JPanel();
        jScrollPane2 = new JScrollPane();
        secondMatJList = new JMatList(2);
        firstMatBtnPane2 = new JPanel();
        jPanel4 = new JPanel();
        secondMatWidthIncreaseBtn = new JButton();
        secondMatWidthDecreaseBtn = new JButton();
        secondMatWidthResetBtn = new JButton();
        jPanel5 = new JPanel();
        secondMatIncreaseBtn = new JButton();
        secondMatDecreaseBtn = new JButton();
        secondMatResetBtn = new JButton();
        secondMatRemoveBtn = new JButton();
        secondMatCustomSizeBtn = new JButton();
        jPanel6 = new JPanel();
        secondMatHeightIncreaseBtn = new JButton();
        secondMatHeightDecreaseBtn = new JButton();
        secondMatHeightResetBtn = new JButton();
        thirdMatMainPane = new JPanel();
        jScrollPane3 = new JScrollPane();
        thirdMatJList = new JMatList(3);
        firstMatBtnPane3 = new JPanel();
        jPanel7 = new JPanel();
        thirdMatWidthIncreaseBtn = new JButton();
        thirdMatWidthDecreaseBtn = new JButton();
        thirdMatWidthResetBtn = new JButton();
        jPanel8 = new JPanel();
        thirdMatIncreaseBtn = new JButton();
        thirdMatDecreaseBtn = new JButton();
        thirdMatResetBtn = new JButton();
        thirdMatRemoveBtn = new JButton();
        thirdMatCustomSizeBtn = new JButton();
        jPanel9 = new JPanel();
        thirdMatHeightIncreaseBtn = new JButton();
        thirdMatHeightDecreaseBtn = new JButton();
        thirdMatHeightResetBtn = new JButton();
        thirdMatMainPane1 = new JPanel();
        jScrollPane4 = new JScrollPane();
        fourthMatJList = new JMatList(4);
        firstMatBtnPane4 = new JPanel();
        jPanel10 = new JPanel();
        fourthMatWidthIncreaseBtn = new JButton();
        fourthMatWidthDecreaseBtn = new JButton();
        fourthMatWidthResetBtn = new JButton();
        jPanel11 = new JPanel();
        fourthMatIncreaseBtn = new JButton();
        fourthMatDecreaseBtn = new JButton();
        fourthMatResetBtn = new JButton();
        fourthMatRemoveBtn = new JButton();
        fourthMatCustomSizeBtn = new JButton();
        jPanel12 = new JPanel();
        fourthMatHeightIncreaseBtn = new JButton();
        fourthMatHeightDecreaseBtn = new JButton();
        fourthMatHeightResetBtn = new JButton();
        thirdMatMainPane2 = new JPanel();
        jScrollPane5 = new JScrollPane();
        fifthMatJList = new JMatList(5);
        firstMatBtnPane5 = new JPanel();
        jPanel13 = new JPanel();
        fifthMatWidthIncreaseBtn = new JButton();
        fifthMatWidthDecreaseBtn = new JButton();
        fifthMatWidthResetBtn = new JButton();
        jPanel14 = new JPanel();
        fifthMatIncreaseBtn = new JButton();
        fifthMatDecreaseBtn = new JButton();
        fifthMatResetBtn = new JButton();
        fifthMatRemoveBtn = new JButton();
        fifthMatCustomSizeBtn = new JButton();
        jPanel15 = new JPanel();
        fifthMatHeightIncreaseBtn = new JButton();
        fifthMatHeightDecreaseBtn = new JButton();
        fifthMatHeightResetBtn = new JButton();

        // Minimum and maximum are both 230 by 650 pixels, which pins the window to one size for
        // any layout that honors these bounds.
        setMaximumSize(new Dimension(230, 650));
        setMinimumSize(new Dimension(230, 650));
        // READ_WRITE binding from the shared mats list to the first list's items. It does nothing
        // until bindingGroup.bind runs at the end of this method.
        JListBinding jListBinding = SwingBindings.createJListBinding(AutoBinding.UpdateStrategy.READ_WRITE, mats, firstMatJList);
        bindingGroup.addBinding(jListBinding);

        // Selection drives the first slot's state. A real selection (index not -1) takes a new
        // baseline and enables all eleven buttons, and an empty selection disables them. The
        // listener itself writes nothing into MatContent.
        firstMatJList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (firstMatJList.getSelectedIndex() != -1) {
                    // The baseline is refreshed before the buttons are enabled, so a reset pressed
                    // right after the pick restores the sizes the view had at that moment.
                    initDefaultMatContent();
                    setFirstMatControlsEnabled(true);
                } else {
                    setFirstMatControlsEnabled(false);
                }
            }
        });
        // The list goes into its scroll pane, which the tab layout gives a fixed 263-pixel height.
        jScrollPane1.setViewportView(firstMatJList);

        // Titled border text comes from the bundle key width.size. This group holds the first
        // slot's width buttons.
        jPanel2.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "width.size")));
        // Icons load from the classpath root through getResource. A missing file yields a null
        // URL, and the ImageIcon constructor then fails while the form is being built.
        firstMatWidthIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        // Without a painted border the button shows only its icon, and the rollover icon set next
        // gives the hover feedback.
        firstMatWidthIncreaseBtn.setBorderPainted(false);
        // Starts disabled, and only a selection in the first list enables it, through
        // setFirstMatControlsEnabled.
        firstMatWidthIncreaseBtn.setEnabled(false);
        firstMatWidthIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Width increase for the first slot, applied to the live MatContent of the decorate view
        // showing at click time. No upper limit is checked: width 3 becomes 4, then 5 on the next
        // click, and so on.
        firstMatWidthIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Looked up on each click, so the edit lands on the view showing now, which may
                // not be the one the baseline was taken from.
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    // Edits the content object in place and copies nothing back. decorate and
                    // repaint then run on the same view.
                    matContent.setFirstMatWidth(matContent.getFirstMatWidth() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        firstMatWidthDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        firstMatWidthDecreaseBtn.setBorderPainted(false);
        firstMatWidthDecreaseBtn.setEnabled(false);
        firstMatWidthDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Width decrease for the first slot, with a guard that keeps the new value above zero.
        // Width 2 becomes 1. Width 1 would become 0, so it stays 1 and nothing is redrawn. A
        // fractional width such as 1.5 still drops to 0.5, and 0.5 then stays put.
        firstMatWidthDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    // Computed before anything is written, so the guard can reject the step
                    // without touching the content.
                    float f = matContent.getFirstMatWidth() - 1;
                    // In this handler both the write and the redraw sit inside the guard, so a
                    // rejected step leaves the view as it was.
                    if (f > 0) {
                        matContent.setFirstMatWidth(f);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        firstMatWidthResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        firstMatWidthResetBtn.setBorderPainted(false);
        firstMatWidthResetBtn.setEnabled(false);
        firstMatWidthResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Width reset for the first slot copies only the width from the baseline and leaves the
        // height alone.
        firstMatWidthResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    // Reads the baseline taken at the last selection or setMatContent call.
                    // Example: width 5 at selection and 8 now gives 5.
                    matContent.setFirstMatWidth(defaultMatContent.getFirstMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        // Width group layout: increase, decrease and reset in one row with fixed gaps of 31 and 18
        // pixels. The trailing container gap may grow, so any extra width collects at the right.
        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .addContainerGap()
                .add(firstMatWidthIncreaseBtn, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .add(31, 31, 31)
                .add(firstMatWidthDecreaseBtn, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(firstMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Vertically the three buttons share one leading-aligned row. The reset button is fixed at
        // 40 pixels high, while the increase button may stretch.
        jPanel2Layout.setVerticalGroup(
                jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel2Layout.createSequentialGroup()
                .add(jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatWidthIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(firstMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(firstMatWidthDecreaseBtn))
                .addContainerGap())
        );

        // Total-size group of the first slot, titled from total.size. These three buttons change
        // width and height together.
        jPanel3.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "total.size")));
        firstMatIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        firstMatIncreaseBtn.setBorderPainted(false);
        firstMatIncreaseBtn.setEnabled(false);
        firstMatIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Total increase adds one to both the width and the height, width first, and then redraws
        // once. Example: 4 wide by 6 high becomes 5 by 7. There is no upper limit.
        firstMatIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFirstMatWidth(matContent.getFirstMatWidth() + 1);
                    matContent.setFirstMatHeight(matContent.getFirstMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        firstMatDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        firstMatDecreaseBtn.setBorderPainted(false);
        firstMatDecreaseBtn.setEnabled(false);
        firstMatDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Total decrease lowers each dimension by one on its own, each guarded to stay above zero,
        // and then always redraws. Example: height 1 and width 3 give height 1 (0 is rejected) and
        // width 2, so repeated clicks can bring the two toward each other.
        firstMatDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f;
                    // The assignment inside the condition reuses f for both checks. Height is
                    // handled first, then width, and neither check depends on the other's outcome.
                    if ((f = matContent.getFirstMatHeight() - 1) > 0) {
                        matContent.setFirstMatHeight(f);
                    }
                    if ((f = matContent.getFirstMatWidth() - 1) > 0) {
                        matContent.setFirstMatWidth(f);
                    }
                    // Unlike the first slot's single-dimension decreases, this redraw runs even
                    // when both steps were rejected.
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        firstMatResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        firstMatResetBtn.setBorderPainted(false);
        firstMatResetBtn.setEnabled(false);
        firstMatResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Total reset restores height, then width, from the baseline. Example: 9 by 7 now and 6 by
        // 4 at selection gives 6 by 4.
        firstMatResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFirstMatHeight(defaultMatContent.getFirstMatHeight());
                    matContent.setFirstMatWidth(defaultMatContent.getFirstMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        // Total group layout: three buttons 48 pixels wide, separated by fixed gaps of 22 and 18
        // pixels, between container gaps.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(firstMatIncreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(firstMatDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(firstMatResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
                jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel3Layout.createSequentialGroup()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(firstMatDecreaseBtn)
                .add(firstMatIncreaseBtn))
                .addContainerGap())
        );

        // Mnemonics.setLocalizedText takes the label from the bundle and treats an ampersand in it
        // as the mnemonic marker.
        Mnemonics.setLocalizedText(firstMatRemoveBtn, NbBundle.getMessage(MatTopComponent.class, "MatTopComponent.deleteBtn")); // NOI18N
        firstMatRemoveBtn.setEnabled(false);
        // Remove clears the first slot: the mat becomes null and both sizes become 0, then the
        // view is rebuilt. The slot's buttons are disabled afterwards, and they stay disabled
        // until a selection change in the first list enables them again.
        firstMatRemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    // Mat, width and height are all cleared before the single decorate and
                    // repaint, so the view is rebuilt once with the slot fully emptied.
                    matContent.setFirstMat(null);
                    matContent.setFirstMatWidth(0);
                    matContent.setFirstMatHeight(0);
                    dtc.decorate();
                    dtc.repaint();
                }
                // Placed outside the null check, so the buttons are disabled whether or not a
                // decorate view was showing.
                setFirstMatControlsEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(firstMatCustomSizeBtn, NbBundle.getMessage(MatTopComponent.class, "butotn.custom.text")); // NOI18N
        firstMatCustomSizeBtn.setEnabled(false);
        // Custom size for the first slot. It opens CustomMatSizeDialog seeded with the slot's
        // current width and height, then reads a width and height back from the dialog once
        // setVisible returns.
        firstMatCustomSizeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    // The original values are kept for the comparison below. Float equality is
                    // exact, so 10.0 in and 10.0 out counts as unchanged.
                    float ow = matContent.getFirstMatWidth();
                    float oh = matContent.getFirstMatHeight();

                    CustomMatSizeDialog cmd = new CustomMatSizeDialog(ow, oh);
                    // The sizes are read right after this call, so the flow relies on setVisible
                    // returning only once the user is done with the dialog.
                    cmd.setVisible(true);

                    float width = cmd.getMatWidth();
                    float height = cmd.getMatHeight();
                    //change anything?
                    if (ow != width || oh != height) {
                        // Written only when at least one dimension differs. Example: 10 by 8 in
                        // and 10 by 9 out writes both values and redraws, while 10 by 8 out leaves
                        // the content and the view untouched.
                        matContent.setFirstMatHeight(height);
                        matContent.setFirstMatWidth(width);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        // Height group of the first slot, titled from the bundle key height.size.
        jPanel1.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "height.size")));
        firstMatHeightIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        firstMatHeightIncreaseBtn.setBorderPainted(false);
        firstMatHeightIncreaseBtn.setEnabled(false);
        firstMatHeightIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Height increase for the first slot: one unit per click with no limit, so height 6
        // becomes 7.
        firstMatHeightIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFirstMatHeight(matContent.getFirstMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        firstMatHeightDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        firstMatHeightDecreaseBtn.setBorderPainted(false);
        firstMatHeightDecreaseBtn.setEnabled(false);
        firstMatHeightDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Height decrease for the first slot, with the same above-zero guard as its width
        // decrease. Height 2 becomes 1 and height 1 stays 1. The redraw happens only when the step
        // is accepted.
        firstMatHeightDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getFirstMatHeight() - 1;
                    if (f > 0) {
                        matContent.setFirstMatHeight(f);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        firstMatHeightResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        firstMatHeightResetBtn.setBorderPainted(false);
        firstMatHeightResetBtn.setEnabled(false);
        firstMatHeightResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Height reset copies only the baseline height; the width keeps its current value.
        firstMatHeightResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFirstMatHeight(defaultMatContent.getFirstMatHeight());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        // Height group layout. The linkSize calls below then force its three buttons to one common
        // size.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(firstMatHeightIncreaseBtn, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .add(26, 26, 26)
                .add(firstMatHeightDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(firstMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Links the three height buttons horizontally, so all take the widest of their preferred
        // widths.
        jPanel1Layout.linkSize(new Component[]{firstMatHeightDecreaseBtn, firstMatHeightIncreaseBtn, firstMatHeightResetBtn}, org.jdesktop.layout.GroupLayout.HORIZONTAL);

        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatHeightIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(firstMatHeightDecreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(firstMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // The same link vertically, so the three height buttons also share one height.
        jPanel1Layout.linkSize(new Component[]{firstMatHeightDecreaseBtn, firstMatHeightIncreaseBtn, firstMatHeightResetBtn}, org.jdesktop.layout.GroupLayout.VERTICAL);

        // Tab one's button area: the three groups stretch in a single column that keeps a fixed
        // 48-pixel right margin. The custom-size and remove buttons sit in a second row starting
        // 37 pixels from the left.
        GroupLayout firstMatBtnPane1Layout = new GroupLayout(firstMatBtnPane1);
        firstMatBtnPane1.setLayout(firstMatBtnPane1Layout);
        firstMatBtnPane1Layout.setHorizontalGroup(
                firstMatBtnPane1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane1Layout.createSequentialGroup()
                .addContainerGap()
                .add(firstMatBtnPane1Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jPanel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel1, 0, 220, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .add(48, 48, 48))
                .add(firstMatBtnPane1Layout.createSequentialGroup()
                .add(37, 37, 37)
                .add(firstMatCustomSizeBtn)
                .add(18, 18, 18)
                .add(firstMatRemoveBtn)
                .addContainerGap(33, Short.MAX_VALUE))
        );
        // Vertical order is total (71), height (67) and width (69), which adds to 207 pixels
        // before gaps. The button row follows, aligned on the text baseline.
        firstMatBtnPane1Layout.setVerticalGroup(
                firstMatBtnPane1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane1Layout.createSequentialGroup()
                .add(jPanel3, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel2, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane1Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(firstMatRemoveBtn)
                .add(firstMatCustomSizeBtn))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Tab one body: the list's scroll pane, inset 10 pixels from the left, above the button
        // area at a fixed 230-pixel width.
        GroupLayout firstMatMainPaneLayout = new GroupLayout(firstMatMainPane);
        firstMatMainPane.setLayout(firstMatMainPaneLayout);
        firstMatMainPaneLayout.setHorizontalGroup(
                firstMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatMainPaneLayout.createSequentialGroup()
                .add(firstMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatMainPaneLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 220, Short.MAX_VALUE))
                .add(firstMatBtnPane1, GroupLayout.PREFERRED_SIZE, 230, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        // The scroll pane gets a fixed 263 pixels of height. The button area keeps its preferred
        // height, and any spare height collects at the bottom.
        firstMatMainPaneLayout.setVerticalGroup(
                firstMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatMainPaneLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 263, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(firstMatBtnPane1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // First tab, titled from tab.firstmat.title. Tabs appear in the order of the addTab calls.
        jTabbedPane1.addTab(NbBundle.getMessage(MatTopComponent.class, "tab.firstmat.title"), firstMatMainPane);

        // The second list is bound to the same mats list as the first, so both show the same
        // items. Each list keeps its own selection.
        JListBinding jListBinding1 = SwingBindings.createJListBinding(AutoBinding.UpdateStrategy.READ_WRITE, mats, secondMatJList);
        bindingGroup.addBinding(jListBinding1);

        // Same rule as slot one, applied to the second slot's eleven buttons.
        secondMatJList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (secondMatJList.getSelectedIndex() != -1) {
                    // All slots share one baseline, so picking a mat here also takes a new
                    // snapshot for every other slot. After that, the first tab's resets restore
                    // the sizes the view had at this pick.
                    initDefaultMatContent();
                    setSecondMatControlsEnabled(true);
                } else {
                    setSecondMatControlsEnabled(false);
                }
            }
        });
        jScrollPane2.setViewportView(secondMatJList);

        jPanel4.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "width.size")));
        secondMatWidthIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        secondMatWidthIncreaseBtn.setBorderPainted(false);
        secondMatWidthIncreaseBtn.setEnabled(false);
        secondMatWidthIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Width increase for the second slot, with no upper limit: 7 becomes 8.
        secondMatWidthIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMatWidth(matContent.getSecondMatWidth() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        secondMatWidthDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        secondMatWidthDecreaseBtn.setBorderPainted(false);
        secondMatWidthDecreaseBtn.setEnabled(false);
        secondMatWidthDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Width decrease for the second slot. The write is guarded to stay above zero, but
        // decorate and repaint run either way, so width 1 stays 1 and the view is still redrawn.
        secondMatWidthDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getSecondMatWidth() - 1;
                    if (f > 0) {
                        matContent.setSecondMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        secondMatWidthResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        secondMatWidthResetBtn.setBorderPainted(false);
        secondMatWidthResetBtn.setEnabled(false);
        secondMatWidthResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Width reset for the second slot, read from the shared baseline.
        secondMatWidthResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMatWidth(defaultMatContent.getSecondMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // Here the gap between increase and decrease is a preferred gap of at least 31 pixels that
        // may grow. Extra width therefore opens up between those two buttons rather than at the
        // right edge.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(secondMatWidthIncreaseBtn, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 31, Short.MAX_VALUE)
                .add(secondMatWidthDecreaseBtn, GroupLayout.PREFERRED_SIZE, 41, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(secondMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel4Layout.createSequentialGroup()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(secondMatWidthIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(secondMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(secondMatWidthDecreaseBtn))
                .addContainerGap())
        );

        jPanel5.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "total.size")));
        secondMatIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        secondMatIncreaseBtn.setBorderPainted(false);
        secondMatIncreaseBtn.setEnabled(false);
        secondMatIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Total increase for the second slot: both dimensions go up by one, so 3 by 3 becomes 4 by
        // 4.
        secondMatIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMatWidth(matContent.getSecondMatWidth() + 1);
                    matContent.setSecondMatHeight(matContent.getSecondMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        secondMatDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        secondMatDecreaseBtn.setBorderPainted(false);
        secondMatDecreaseBtn.setEnabled(false);
        secondMatDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Each dimension is checked on its own. A height of 2 and width of 1 become 1 and 1, and a
        // further click changes nothing but still redraws.
        secondMatDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f;
                    if ((f = matContent.getSecondMatHeight() - 1) > 0) {
                        matContent.setSecondMatHeight(f);
                    }
                    if ((f = matContent.getSecondMatWidth() - 1) > 0) {
                        matContent.setSecondMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        secondMatResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        secondMatResetBtn.setBorderPainted(false);
        secondMatResetBtn.setEnabled(false);
        secondMatResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Total reset for the second slot: height first, then width, both from the baseline.
        secondMatResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMatHeight(defaultMatContent.getSecondMatHeight());
                    matContent.setSecondMatWidth(defaultMatContent.getSecondMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                .addContainerGap()
                .add(secondMatIncreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(secondMatDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(secondMatResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel5Layout.setVerticalGroup(
                jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel5Layout.createSequentialGroup()
                .add(jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(secondMatResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(secondMatDecreaseBtn)
                .add(secondMatIncreaseBtn))
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(secondMatRemoveBtn, NbBundle.getMessage(MatTopComponent.class, "MatTopComponent.deleteBtn")); // NOI18N
        secondMatRemoveBtn.setEnabled(false);
        // Remove for the second slot: null mat, zero sizes and a redraw when a view is showing.
        // The slot's buttons are disabled in every case.
        secondMatRemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMat(null);
                    matContent.setSecondMatWidth(0);
                    matContent.setSecondMatHeight(0);
                    dtc.decorate();
                    dtc.repaint();
                }
                setSecondMatControlsEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(secondMatCustomSizeBtn, NbBundle.getMessage(MatTopComponent.class, "butotn.custom.text")); // NOI18N
        secondMatCustomSizeBtn.setEnabled(false);
        // Custom size for the second slot, in the same order as the first: seed the dialog, show
        // it, read the sizes back, and write both only when one differs.
        secondMatCustomSizeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float ow = matContent.getSecondMatWidth();
                    float oh = matContent.getSecondMatHeight();

                    CustomMatSizeDialog cmd = new CustomMatSizeDialog(ow, oh);
                    cmd.setVisible(true);

                    float width = cmd.getMatWidth();
                    float height = cmd.getMatHeight();
                    //change anything?
                    if (ow != width || oh != height) {
                        // Height is written before width, and both come from the dialog's answer,
                        // even if only one of them changed.
                        matContent.setSecondMatHeight(height);
                        matContent.setSecondMatWidth(width);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        jPanel6.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "height.size")));
        secondMatHeightIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        secondMatHeightIncreaseBtn.setBorderPainted(false);
        secondMatHeightIncreaseBtn.setEnabled(false);
        secondMatHeightIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Height increase for the second slot, one unit per click with no limit.
        secondMatHeightIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMatHeight(matContent.getSecondMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        secondMatHeightDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        secondMatHeightDecreaseBtn.setBorderPainted(false);
        secondMatHeightDecreaseBtn.setEnabled(false);
        secondMatHeightDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Height decrease for the second slot keeps the redraw inside the guard, so a rejected
        // step from 1 to 0 leaves the view as it was.
        secondMatHeightDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getSecondMatHeight() - 1;
                    if (f > 0) {
                        matContent.setSecondMatHeight(f);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        secondMatHeightResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        secondMatHeightResetBtn.setBorderPainted(false);
        secondMatHeightResetBtn.setEnabled(false);
        secondMatHeightResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Height reset for the second slot copies only the baseline height.
        secondMatHeightResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setSecondMatHeight(defaultMatContent.getSecondMatHeight());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel6Layout = new GroupLayout(jPanel6);
        jPanel6.setLayout(jPanel6Layout);
        jPanel6Layout.setHorizontalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                .addContainerGap()
                .add(secondMatHeightIncreaseBtn, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 26, Short.MAX_VALUE)
                .add(secondMatHeightDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(secondMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel6Layout.setVerticalGroup(
                jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel6Layout.createSequentialGroup()
                .add(jPanel6Layout.createParallelGroup(GroupLayout.LEADING)
                .add(secondMatHeightIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(secondMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(secondMatHeightDecreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        // Button area of tab two: the three groups share one column. The custom-size and remove
        // row starts 40 pixels in, and remove has a fixed width of 67 pixels.
        GroupLayout firstMatBtnPane2Layout = new GroupLayout(firstMatBtnPane2);
        firstMatBtnPane2.setLayout(firstMatBtnPane2Layout);
        firstMatBtnPane2Layout.setHorizontalGroup(
                firstMatBtnPane2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane2Layout.createSequentialGroup()
                .add(firstMatBtnPane2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane2Layout.createSequentialGroup()
                .addContainerGap()
                .add(firstMatBtnPane2Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .add(firstMatBtnPane2Layout.createSequentialGroup()
                .add(40, 40, 40)
                .add(secondMatCustomSizeBtn)
                .add(18, 18, 18)
                .add(secondMatRemoveBtn, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        firstMatBtnPane2Layout.setVerticalGroup(
                firstMatBtnPane2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane2Layout.createSequentialGroup()
                .add(jPanel5, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel6, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, 69, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane2Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(secondMatRemoveBtn)
                .add(secondMatCustomSizeBtn))
                .addContainerGap(26, Short.MAX_VALUE))
        );

        // Tab two body: the button area is trailing-aligned and stretches. The scroll pane is
        // inset 10 pixels and prefers a width of 222 pixels.
        GroupLayout secondMatMainPaneLayout = new GroupLayout(secondMatMainPane);
        secondMatMainPane.setLayout(secondMatMainPaneLayout);
        secondMatMainPaneLayout.setHorizontalGroup(
                secondMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, firstMatBtnPane2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(secondMatMainPaneLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 222, Short.MAX_VALUE)
                .addContainerGap())
        );
        // The list gets 254 pixels of height, then an unrelated-size gap before the button area.
        secondMatMainPaneLayout.setVerticalGroup(
                secondMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(secondMatMainPaneLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane2, GroupLayout.PREFERRED_SIZE, 254, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Second tab, titled from tab.secondmat.title.
        jTabbedPane1.addTab(NbBundle.getMessage(MatTopComponent.class, "tab.secondmat.title"), secondMatMainPane);

        // Third list, bound to the shared mats list like the others.
        JListBinding jListBinding2 = SwingBindings.createJListBinding(AutoBinding.UpdateStrategy.READ_WRITE, mats, thirdMatJList);
        bindingGroup.addBinding(jListBinding2);

        // Selection listener for the third slot. Enabling and disabling cover the same eleven
        // buttons as in the other tabs.
        thirdMatJList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (thirdMatJList.getSelectedIndex() != -1) {
                    initDefaultMatContent();
                    setThirdMatControlsEnabled(true);
                } else {
                    setThirdMatControlsEnabled(false);
                }
            }
        });
        jScrollPane3.setViewportView(thirdMatJList);

        jPanel7.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "width.size")));
        thirdMatWidthIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        thirdMatWidthIncreaseBtn.setBorderPainted(false);
        thirdMatWidthIncreaseBtn.setEnabled(false);
        thirdMatWidthIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Width increase for the third slot: one unit per click, so 10 becomes 11.
        thirdMatWidthIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMatWidth(matContent.getThirdMatWidth() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        thirdMatWidthDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        thirdMatWidthDecreaseBtn.setBorderPainted(false);
        thirdMatWidthDecreaseBtn.setEnabled(false);
        thirdMatWidthDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Width decrease for the third slot: the write is guarded above zero, and the redraw runs
        // either way. A width of 0.8 stays 0.8 because -0.2 is rejected.
        thirdMatWidthDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getThirdMatWidth() - 1;
                    if (f > 0) {
                        matContent.setThirdMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        thirdMatWidthResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        thirdMatWidthResetBtn.setBorderPainted(false);
        thirdMatWidthResetBtn.setEnabled(false);
        thirdMatWidthResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Width reset for the third slot, read from the baseline.
        thirdMatWidthResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMatWidth(defaultMatContent.getThirdMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
        jPanel7.setLayout(jPanel7Layout);
        // Third width group: fixed 18-pixel gaps on both sides of a 51-pixel decrease button, with
        // at least 17 pixels of trailing space.
        jPanel7Layout.setHorizontalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel7Layout.createSequentialGroup()
                .addContainerGap()
                .add(thirdMatWidthIncreaseBtn, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(thirdMatWidthDecreaseBtn, GroupLayout.PREFERRED_SIZE, 51, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(thirdMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(17, Short.MAX_VALUE))
        );
        jPanel7Layout.setVerticalGroup(
                jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel7Layout.createSequentialGroup()
                .add(jPanel7Layout.createParallelGroup(GroupLayout.LEADING)
                .add(thirdMatWidthIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(thirdMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(thirdMatWidthDecreaseBtn))
                .addContainerGap())
        );

        jPanel8.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "total.size")));
        thirdMatIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        thirdMatIncreaseBtn.setBorderPainted(false);
        thirdMatIncreaseBtn.setEnabled(false);
        thirdMatIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Total increase for the third slot: 2 wide by 5 high becomes 3 by 6.
        thirdMatIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMatWidth(matContent.getThirdMatWidth() + 1);
                    matContent.setThirdMatHeight(matContent.getThirdMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        thirdMatDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        thirdMatDecreaseBtn.setBorderPainted(false);
        thirdMatDecreaseBtn.setEnabled(false);
        thirdMatDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Total decrease for the third slot: each dimension is guarded on its own, and the view is
        // always redrawn.
        thirdMatDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f;
                    if ((f = matContent.getThirdMatHeight() - 1) > 0) {
                        matContent.setThirdMatHeight(f);
                    }
                    if ((f = matContent.getThirdMatWidth() - 1) > 0) {
                        matContent.setThirdMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        thirdMatResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        thirdMatResetBtn.setBorderPainted(false);
        thirdMatResetBtn.setEnabled(false);
        thirdMatResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Total reset for the third slot: height, then width, both from the baseline.
        thirdMatResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMatHeight(defaultMatContent.getThirdMatHeight());
                    matContent.setThirdMatWidth(defaultMatContent.getThirdMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        // This total group starts with a fixed 8-pixel lead instead of a container gap, and ends
        // with at least 20 pixels.
        jPanel8Layout.setHorizontalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel8Layout.createSequentialGroup()
                .add(8, 8, 8)
                .add(thirdMatIncreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(thirdMatDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(thirdMatResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(20, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
                jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel8Layout.createSequentialGroup()
                .add(jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
                .add(thirdMatDecreaseBtn)
                .add(thirdMatIncreaseBtn)
                .add(thirdMatResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(thirdMatRemoveBtn, NbBundle.getMessage(MatTopComponent.class, "MatTopComponent.deleteBtn")); // NOI18N
        thirdMatRemoveBtn.setEnabled(false);
        // Remove for the third slot: the content is cleared and redrawn if a view is showing, and
        // the buttons are disabled in every case.
        thirdMatRemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMat(null);
                    matContent.setThirdMatWidth(0);
                    matContent.setThirdMatHeight(0);
                    dtc.decorate();
                    dtc.repaint();
                }
                setThirdMatControlsEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(thirdMatCustomSizeBtn, NbBundle.getMessage(MatTopComponent.class, "butotn.custom.text")); // NOI18N
        thirdMatCustomSizeBtn.setEnabled(false);
        // Custom size for the third slot. If the dialog returns the same values, nothing is
        // written and nothing is redrawn.
        thirdMatCustomSizeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float ow = matContent.getThirdMatWidth();
                    float oh = matContent.getThirdMatHeight();

                    CustomMatSizeDialog cmd = new CustomMatSizeDialog(ow, oh);
                    cmd.setVisible(true);

                    float width = cmd.getMatWidth();
                    float height = cmd.getMatHeight();
                    //change anything?
                    if (ow != width || oh != height) {
                        matContent.setThirdMatHeight(height);
                        matContent.setThirdMatWidth(width);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        jPanel9.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "height.size")));
        thirdMatHeightIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        thirdMatHeightIncreaseBtn.setBorderPainted(false);
        thirdMatHeightIncreaseBtn.setEnabled(false);
        thirdMatHeightIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Height increase for the third slot, one unit per click.
        thirdMatHeightIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMatHeight(matContent.getThirdMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        thirdMatHeightDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        thirdMatHeightDecreaseBtn.setBorderPainted(false);
        thirdMatHeightDecreaseBtn.setEnabled(false);
        thirdMatHeightDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Height decrease for the third slot. Unlike the first and second slots' height decreases,
        // the redraw here runs even when the step is rejected.
        thirdMatHeightDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getThirdMatHeight() - 1;
                    if (f > 0) {
                        matContent.setThirdMatHeight(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        thirdMatHeightResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        thirdMatHeightResetBtn.setBorderPainted(false);
        thirdMatHeightResetBtn.setEnabled(false);
        thirdMatHeightResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Height reset for the third slot, from the baseline height only.
        thirdMatHeightResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setThirdMatHeight(defaultMatContent.getThirdMatHeight());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
        jPanel9.setLayout(jPanel9Layout);
        jPanel9Layout.setHorizontalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel9Layout.createSequentialGroup()
                .addContainerGap()
                .add(thirdMatHeightIncreaseBtn, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(thirdMatHeightDecreaseBtn, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(thirdMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
        );
        jPanel9Layout.setVerticalGroup(
                jPanel9Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel9Layout.createSequentialGroup()
                .add(jPanel9Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, thirdMatHeightDecreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, thirdMatHeightIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, thirdMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        GroupLayout firstMatBtnPane3Layout = new GroupLayout(firstMatBtnPane3);
        firstMatBtnPane3.setLayout(firstMatBtnPane3Layout);
        // Tab three's button area: a stretchable leading gap pushes the content right. The
        // custom-size and remove row ends 36 pixels short of the right edge.
        firstMatBtnPane3Layout.setHorizontalGroup(
                firstMatBtnPane3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, firstMatBtnPane3Layout.createSequentialGroup()
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(firstMatBtnPane3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, firstMatBtnPane3Layout.createSequentialGroup()
                .add(thirdMatCustomSizeBtn)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(thirdMatRemoveBtn, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .add(36, 36, 36))
                .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(firstMatBtnPane3Layout.createParallelGroup(GroupLayout.TRAILING, false)
                .add(GroupLayout.LEADING, jPanel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
        );
        // Vertical stack for tab three: 71, 67 and 67 pixels for the total, height and width
        // groups.
        firstMatBtnPane3Layout.setVerticalGroup(
                firstMatBtnPane3Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane3Layout.createSequentialGroup()
                .add(jPanel8, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel9, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel7, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane3Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(thirdMatRemoveBtn)
                .add(thirdMatCustomSizeBtn))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        // Tab three body: the scroll pane is inset 10 pixels and prefers 224 pixels wide and 258
        // pixels high.
        GroupLayout thirdMatMainPaneLayout = new GroupLayout(thirdMatMainPane);
        thirdMatMainPane.setLayout(thirdMatMainPaneLayout);
        thirdMatMainPaneLayout.setHorizontalGroup(
                thirdMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, thirdMatMainPaneLayout.createSequentialGroup()
                .add(thirdMatMainPaneLayout.createParallelGroup(GroupLayout.TRAILING)
                .add(thirdMatMainPaneLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
                .add(firstMatBtnPane3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        thirdMatMainPaneLayout.setVerticalGroup(
                thirdMatMainPaneLayout.createParallelGroup(GroupLayout.LEADING)
                .add(thirdMatMainPaneLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane3, GroupLayout.PREFERRED_SIZE, 258, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Third tab, titled from tab.thirdmat.title.
        jTabbedPane1.addTab(NbBundle.getMessage(MatTopComponent.class, "tab.thirdmat.title"), thirdMatMainPane);

        // Fourth list, bound to the shared mats list.
        JListBinding jListBinding3 = SwingBindings.createJListBinding(AutoBinding.UpdateStrategy.READ_WRITE, mats, fourthMatJList);
        bindingGroup.addBinding(jListBinding3);

        // Selection listener for the fourth slot, following the same enable and disable rule.
        fourthMatJList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (fourthMatJList.getSelectedIndex() != -1) {
                    initDefaultMatContent();
                    setFourthMatControlsEnabled(true);
                } else {
                    setFourthMatControlsEnabled(false);
                }
            }
        });
        jScrollPane4.setViewportView(fourthMatJList);

        jPanel10.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "width.size")));
        fourthMatWidthIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        fourthMatWidthIncreaseBtn.setBorderPainted(false);
        fourthMatWidthIncreaseBtn.setEnabled(false);
        fourthMatWidthIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Width increase for the fourth slot, one unit per click with no limit.
        fourthMatWidthIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMatWidth(matContent.getFourthMatWidth() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fourthMatWidthDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        fourthMatWidthDecreaseBtn.setBorderPainted(false);
        fourthMatWidthDecreaseBtn.setEnabled(false);
        fourthMatWidthDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Width decrease for the fourth slot: the write is guarded above zero and the redraw is
        // unconditional.
        fourthMatWidthDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getFourthMatWidth() - 1;
                    if (f > 0) {
                        matContent.setFourthMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fourthMatWidthResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        fourthMatWidthResetBtn.setBorderPainted(false);
        fourthMatWidthResetBtn.setEnabled(false);
        fourthMatWidthResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Width reset for the fourth slot, from the baseline width.
        fourthMatWidthResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMatWidth(defaultMatContent.getFourthMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel10Layout = new GroupLayout(jPanel10);
        jPanel10.setLayout(jPanel10Layout);
        // Here the decrease button may stretch beyond its 58-pixel preferred width and takes any
        // extra width of the group.
        jPanel10Layout.setHorizontalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel10Layout.createSequentialGroup()
                .addContainerGap()
                .add(fourthMatWidthIncreaseBtn, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(fourthMatWidthDecreaseBtn, GroupLayout.PREFERRED_SIZE, 58, Short.MAX_VALUE)
                .add(18, 18, 18)
                .add(fourthMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel10Layout.setVerticalGroup(
                jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel10Layout.createSequentialGroup()
                .add(jPanel10Layout.createParallelGroup(GroupLayout.LEADING)
                .add(fourthMatWidthIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(fourthMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(fourthMatWidthDecreaseBtn))
                .addContainerGap())
        );

        jPanel11.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "total.size")));
        fourthMatIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        fourthMatIncreaseBtn.setBorderPainted(false);
        fourthMatIncreaseBtn.setEnabled(false);
        fourthMatIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Total increase for the fourth slot: width and height each go up by one before a single
        // redraw.
        fourthMatIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMatWidth(matContent.getFourthMatWidth() + 1);
                    matContent.setFourthMatHeight(matContent.getFourthMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fourthMatDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        fourthMatDecreaseBtn.setBorderPainted(false);
        fourthMatDecreaseBtn.setEnabled(false);
        fourthMatDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Total decrease for the fourth slot. Example: 1.5 by 1.5 becomes 0.5 by 0.5, and the next
        // click changes nothing but still redraws.
        fourthMatDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f;
                    if ((f = matContent.getFourthMatHeight() - 1) > 0) {
                        matContent.setFourthMatHeight(f);
                    }
                    if ((f = matContent.getFourthMatWidth() - 1) > 0) {
                        matContent.setFourthMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fourthMatResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        fourthMatResetBtn.setBorderPainted(false);
        fourthMatResetBtn.setEnabled(false);
        fourthMatResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Total reset for the fourth slot, from the baseline.
        fourthMatResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMatHeight(defaultMatContent.getFourthMatHeight());
                    matContent.setFourthMatWidth(defaultMatContent.getFourthMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel11Layout = new GroupLayout(jPanel11);
        jPanel11.setLayout(jPanel11Layout);
        jPanel11Layout.setHorizontalGroup(
                jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel11Layout.createSequentialGroup()
                .addContainerGap()
                .add(fourthMatIncreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(22, 22, 22)
                .add(fourthMatDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(fourthMatResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        jPanel11Layout.setVerticalGroup(
                jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel11Layout.createSequentialGroup()
                .add(jPanel11Layout.createParallelGroup(GroupLayout.LEADING)
                .add(fourthMatIncreaseBtn)
                .add(fourthMatResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(fourthMatDecreaseBtn))
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(fourthMatRemoveBtn, NbBundle.getMessage(MatTopComponent.class, "MatTopComponent.deleteBtn")); // NOI18N
        fourthMatRemoveBtn.setEnabled(false);
        // Remove for the fourth slot: null mat, zero sizes, a redraw if a view is showing, then
        // the buttons are disabled.
        fourthMatRemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMat(null);
                    matContent.setFourthMatWidth(0);
                    matContent.setFourthMatHeight(0);
                    dtc.decorate();
                    dtc.repaint();
                }
                setFourthMatControlsEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(fourthMatCustomSizeBtn, NbBundle.getMessage(MatTopComponent.class, "butotn.custom.text")); // NOI18N
        fourthMatCustomSizeBtn.setEnabled(false);
        // Custom size for the fourth slot: the same seed, show, compare and write sequence as the
        // other tabs.
        fourthMatCustomSizeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float ow = matContent.getFourthMatWidth();
                    float oh = matContent.getFourthMatHeight();

                    CustomMatSizeDialog cmd = new CustomMatSizeDialog(ow, oh);
                    cmd.setVisible(true);

                    float width = cmd.getMatWidth();
                    float height = cmd.getMatHeight();
                    //change anything?
                    if (ow != width || oh != height) {
                        matContent.setFourthMatHeight(height);
                        matContent.setFourthMatWidth(width);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        jPanel12.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "height.size")));
        fourthMatHeightIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        fourthMatHeightIncreaseBtn.setBorderPainted(false);
        fourthMatHeightIncreaseBtn.setEnabled(false);
        fourthMatHeightIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Height increase for the fourth slot, one unit per click.
        fourthMatHeightIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMatHeight(matContent.getFourthMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fourthMatHeightDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        fourthMatHeightDecreaseBtn.setBorderPainted(false);
        fourthMatHeightDecreaseBtn.setEnabled(false);
        fourthMatHeightDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Height decrease for the fourth slot: guarded write, with a redraw either way.
        fourthMatHeightDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getFourthMatHeight() - 1;
                    if (f > 0) {
                        matContent.setFourthMatHeight(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fourthMatHeightResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        fourthMatHeightResetBtn.setBorderPainted(false);
        fourthMatHeightResetBtn.setEnabled(false);
        fourthMatHeightResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Height reset for the fourth slot, height only.
        fourthMatHeightResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFourthMatHeight(defaultMatContent.getFourthMatHeight());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel12Layout = new GroupLayout(jPanel12);
        jPanel12.setLayout(jPanel12Layout);
        jPanel12Layout.setHorizontalGroup(
                jPanel12Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .add(fourthMatHeightIncreaseBtn, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 30, Short.MAX_VALUE)
                .add(fourthMatHeightDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(fourthMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );
        // In this height group the reset button sits below a container gap, while the other two
        // prefer 46 pixels of height and may stretch.
        jPanel12Layout.setVerticalGroup(
                jPanel12Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel12Layout.createSequentialGroup()
                .add(jPanel12Layout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel12Layout.createSequentialGroup()
                .addContainerGap()
                .add(fourthMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                .add(org.jdesktop.layout.GroupLayout.TRAILING, fourthMatHeightIncreaseBtn, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE)
                .add(fourthMatHeightDecreaseBtn, GroupLayout.DEFAULT_SIZE, 46, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout firstMatBtnPane4Layout = new GroupLayout(firstMatBtnPane4);
        firstMatBtnPane4.setLayout(firstMatBtnPane4Layout);
        firstMatBtnPane4Layout.setHorizontalGroup(
                firstMatBtnPane4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane4Layout.createSequentialGroup()
                .addContainerGap()
                .add(firstMatBtnPane4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, firstMatBtnPane4Layout.createSequentialGroup()
                .add(firstMatBtnPane4Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jPanel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, jPanel11, GroupLayout.DEFAULT_SIZE, 224, Short.MAX_VALUE))
                .addContainerGap())
                .add(org.jdesktop.layout.GroupLayout.TRAILING, firstMatBtnPane4Layout.createSequentialGroup()
                .add(fourthMatCustomSizeBtn)
                .add(18, 18, 18)
                .add(fourthMatRemoveBtn, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .add(37, 37, 37))))
        );
        // Tab four stack: groups of 71, 75 and 70 pixels, then the button row with a fixed
        // 48-pixel bottom margin.
        firstMatBtnPane4Layout.setVerticalGroup(
                firstMatBtnPane4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane4Layout.createSequentialGroup()
                .add(jPanel11, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel12, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel10, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(firstMatBtnPane4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(fourthMatCustomSizeBtn)
                .add(fourthMatRemoveBtn))
                .add(48, 48, 48))
        );

        // Tab four body: the scroll pane has fixed 10-pixel margins on both sides and prefers a
        // width of 228 pixels.
        GroupLayout thirdMatMainPane1Layout = new GroupLayout(thirdMatMainPane1);
        thirdMatMainPane1.setLayout(thirdMatMainPane1Layout);
        thirdMatMainPane1Layout.setHorizontalGroup(
                thirdMatMainPane1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(thirdMatMainPane1Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(jScrollPane4, GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                .add(10, 10, 10))
        );
        // Here the button area stretches vertically to fill whatever the 256-pixel list leaves.
        thirdMatMainPane1Layout.setVerticalGroup(
                thirdMatMainPane1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(thirdMatMainPane1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 256, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Fourth tab, titled from tab.fourthmat.title and held in thirdMatMainPane1.
        jTabbedPane1.addTab(NbBundle.getMessage(MatTopComponent.class, "tab.fourthmat.title"), thirdMatMainPane1);

        // Fifth and last list, bound to the same mats list as the other four.
        JListBinding jListBinding4 = SwingBindings.createJListBinding(AutoBinding.UpdateStrategy.READ_WRITE, mats, fifthMatJList);
        bindingGroup.addBinding(jListBinding4);

        // Selection listener for the fifth slot, with the same rule as the other four.
        fifthMatJList.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                if (fifthMatJList.getSelectedIndex() != -1) {
                    initDefaultMatContent();
                    setFifthMatControlsEnabled(true);
                } else {
                    setFifthMatControlsEnabled(false);
                }
            }
        });
        jScrollPane5.setViewportView(fifthMatJList);

        jPanel13.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "width.size")));
        fifthMatWidthIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        fifthMatWidthIncreaseBtn.setBorderPainted(false);
        fifthMatWidthIncreaseBtn.setEnabled(false);
        fifthMatWidthIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Width increase for the fifth slot, one unit per click with no upper bound.
        fifthMatWidthIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMatWidth(matContent.getFifthMatWidth() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fifthMatWidthDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        fifthMatWidthDecreaseBtn.setBorderPainted(false);
        fifthMatWidthDecreaseBtn.setEnabled(false);
        fifthMatWidthDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Width decrease for the fifth slot: the write is guarded above zero and the redraw is
        // unconditional, so 1 stays 1 and the view is still repainted.
        fifthMatWidthDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getFifthMatWidth() - 1;
                    if (f > 0) {
                        matContent.setFifthMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fifthMatWidthResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        fifthMatWidthResetBtn.setBorderPainted(false);
        fifthMatWidthResetBtn.setEnabled(false);
        fifthMatWidthResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Width reset for the fifth slot, from the baseline.
        fifthMatWidthResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMatWidth(defaultMatContent.getFifthMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel13Layout = new GroupLayout(jPanel13);
        jPanel13.setLayout(jPanel13Layout);
        // Fifth width group: a growable gap of at least 19 pixels between increase and decrease,
        // and a fixed 20-pixel right margin.
        jPanel13Layout.setHorizontalGroup(
                jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel13Layout.createSequentialGroup()
                .addContainerGap()
                .add(fifthMatWidthIncreaseBtn, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 19, Short.MAX_VALUE)
                .add(fifthMatWidthDecreaseBtn, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(fifthMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20))
        );
        jPanel13Layout.setVerticalGroup(
                jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel13Layout.createSequentialGroup()
                .add(jPanel13Layout.createParallelGroup(GroupLayout.LEADING)
                .add(fifthMatWidthResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(fifthMatWidthIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(fifthMatWidthDecreaseBtn))
                .addContainerGap())
        );

        jPanel14.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "total.size")));
        fifthMatIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        fifthMatIncreaseBtn.setBorderPainted(false);
        fifthMatIncreaseBtn.setEnabled(false);
        fifthMatIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Total increase for the fifth slot: 8 by 8 becomes 9 by 9.
        fifthMatIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMatWidth(matContent.getFifthMatWidth() + 1);
                    matContent.setFifthMatHeight(matContent.getFifthMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fifthMatDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        fifthMatDecreaseBtn.setBorderPainted(false);
        fifthMatDecreaseBtn.setEnabled(false);
        fifthMatDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Total decrease for the fifth slot: each dimension is guarded on its own, then the view
        // is always redrawn.
        fifthMatDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f;
                    if ((f = matContent.getFifthMatHeight() - 1) > 0) {
                        matContent.setFifthMatHeight(f);
                    }
                    if ((f = matContent.getFifthMatWidth() - 1) > 0) {
                        matContent.setFifthMatWidth(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fifthMatResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        fifthMatResetBtn.setBorderPainted(false);
        fifthMatResetBtn.setEnabled(false);
        fifthMatResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Total reset for the fifth slot: height, then width, both from the baseline.
        fifthMatResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMatHeight(defaultMatContent.getFifthMatHeight());
                    matContent.setFifthMatWidth(defaultMatContent.getFifthMatWidth());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel14Layout = new GroupLayout(jPanel14);
        jPanel14.setLayout(jPanel14Layout);
        // This total group is right-aligned: a growable leading gap, three buttons with unrelated
        // gaps, and a fixed 18-pixel right margin.
        jPanel14Layout.setHorizontalGroup(
                jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel14Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(fifthMatIncreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(fifthMatDecreaseBtn, GroupLayout.PREFERRED_SIZE, 56, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(fifthMatResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18))
        );
        jPanel14Layout.setVerticalGroup(
                jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel14Layout.createSequentialGroup()
                .add(jPanel14Layout.createParallelGroup(GroupLayout.LEADING)
                .add(fifthMatResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(fifthMatIncreaseBtn)
                .add(fifthMatDecreaseBtn))
                .addContainerGap())
        );

        Mnemonics.setLocalizedText(fifthMatRemoveBtn, NbBundle.getMessage(MatTopComponent.class, "MatTopComponent.deleteBtn")); // NOI18N
        fifthMatRemoveBtn.setEnabled(false);
        // Remove for the fifth slot: the content is cleared when a view is showing, and the
        // buttons are disabled regardless.
        fifthMatRemoveBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMat(null);
                    matContent.setFifthMatWidth(0);
                    matContent.setFifthMatHeight(0);
                    dtc.decorate();
                    dtc.repaint();
                }
                setFifthMatControlsEnabled(false);
            }
        });

        Mnemonics.setLocalizedText(fifthMatCustomSizeBtn, NbBundle.getMessage(MatTopComponent.class, "butotn.custom.text")); // NOI18N
        fifthMatCustomSizeBtn.setEnabled(false);
        // Custom size for the fifth slot: both sizes are written only when the dialog's answer
        // differs from the current values.
        fifthMatCustomSizeBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float ow = matContent.getFifthMatWidth();
                    float oh = matContent.getFifthMatHeight();

                    CustomMatSizeDialog cmd = new CustomMatSizeDialog(ow, oh);
                    cmd.setVisible(true);

                    float width = cmd.getMatWidth();
                    float height = cmd.getMatHeight();
                    //change anything?
                    if (ow != width || oh != height) {
                        matContent.setFifthMatHeight(height);
                        matContent.setFifthMatWidth(width);
                        dtc.decorate();
                        dtc.repaint();
                    }
                }
            }
        });

        jPanel15.setBorder(BorderFactory.createTitledBorder(NbBundle.getMessage(MatTopComponent.class, "height.size")));
        fifthMatHeightIncreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom1.png"))); // NOI18N
        fifthMatHeightIncreaseBtn.setBorderPainted(false);
        fifthMatHeightIncreaseBtn.setEnabled(false);
        fifthMatHeightIncreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom101.png"))); // NOI18N
        // Height increase for the fifth slot, one unit per click.
        fifthMatHeightIncreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMatHeight(matContent.getFifthMatHeight() + 1);
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fifthMatHeightDecreaseBtn.setIcon(new ImageIcon(getClass().getResource("/icon/zoom2.png"))); // NOI18N
        fifthMatHeightDecreaseBtn.setBorderPainted(false);
        fifthMatHeightDecreaseBtn.setEnabled(false);
        fifthMatHeightDecreaseBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/zoom201.png"))); // NOI18N
        // Height decrease for the fifth slot: guarded write, unconditional redraw.
        fifthMatHeightDecreaseBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    float f = matContent.getFifthMatHeight() - 1;
                    if (f > 0) {
                        matContent.setFifthMatHeight(f);
                    }
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        fifthMatHeightResetBtn.setIcon(new ImageIcon(getClass().getResource("/icon/reset.png"))); // NOI18N
        fifthMatHeightResetBtn.setBorderPainted(false);
        fifthMatHeightResetBtn.setEnabled(false);
        fifthMatHeightResetBtn.setRolloverIcon(new ImageIcon(getClass().getResource("/icon/reset01.png"))); // NOI18N
        // Height reset for the fifth slot, from the baseline height only.
        fifthMatHeightResetBtn.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                DecorateTopComponent dtc = DecorateTopComponent.findShowingDecorateTopComponent();
                if (dtc != null) {
                    MatContent matContent = dtc.getMatContent();
                    matContent.setFifthMatHeight(defaultMatContent.getFifthMatHeight());
                    dtc.decorate();
                    dtc.repaint();
                }
            }
        });

        GroupLayout jPanel15Layout = new GroupLayout(jPanel15);
        jPanel15.setLayout(jPanel15Layout);
        jPanel15Layout.setHorizontalGroup(
                jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel15Layout.createSequentialGroup()
                .addContainerGap(13, Short.MAX_VALUE)
                .add(fifthMatHeightIncreaseBtn, GroupLayout.PREFERRED_SIZE, 44, GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(fifthMatHeightDecreaseBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(fifthMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 48, GroupLayout.PREFERRED_SIZE)
                .add(23, 23, 23))
        );
        jPanel15Layout.setVerticalGroup(
                jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel15Layout.createSequentialGroup()
                .add(jPanel15Layout.createParallelGroup(GroupLayout.LEADING)
                .add(fifthMatHeightResetBtn, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                .add(fifthMatHeightDecreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(fifthMatHeightIncreaseBtn, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        GroupLayout firstMatBtnPane5Layout = new GroupLayout(firstMatBtnPane5);
        firstMatBtnPane5.setLayout(firstMatBtnPane5Layout);
        // Tab five button area: the three groups stretch to full width, and the custom-size and
        // remove row starts 29 pixels in.
        firstMatBtnPane5Layout.setHorizontalGroup(
                firstMatBtnPane5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(firstMatBtnPane5Layout.createSequentialGroup()
                .add(29, 29, 29)
                .add(fifthMatCustomSizeBtn)
                .add(18, 18, 18)
                .add(fifthMatRemoveBtn, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(33, Short.MAX_VALUE))
        );
        firstMatBtnPane5Layout.setVerticalGroup(
                firstMatBtnPane5Layout.createParallelGroup(GroupLayout.LEADING)
                .add(firstMatBtnPane5Layout.createSequentialGroup()
                .add(jPanel14, GroupLayout.PREFERRED_SIZE, 71, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel15, GroupLayout.PREFERRED_SIZE, 67, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel13, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(firstMatBtnPane5Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(fifthMatCustomSizeBtn)
                .add(fifthMatRemoveBtn))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Tab five body: the scroll pane and the button area share one column between container
        // gaps. The list prefers 218 pixels wide and 255 pixels high.
        GroupLayout thirdMatMainPane2Layout = new GroupLayout(thirdMatMainPane2);
        thirdMatMainPane2.setLayout(thirdMatMainPane2Layout);
        thirdMatMainPane2Layout.setHorizontalGroup(
                thirdMatMainPane2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, thirdMatMainPane2Layout.createSequentialGroup()
                .addContainerGap()
                .add(thirdMatMainPane2Layout.createParallelGroup(GroupLayout.TRAILING)
                .add(GroupLayout.LEADING, jScrollPane5, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE)
                .add(GroupLayout.LEADING, firstMatBtnPane5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        thirdMatMainPane2Layout.setVerticalGroup(
                thirdMatMainPane2Layout.createParallelGroup(GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, thirdMatMainPane2Layout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane5, GroupLayout.PREFERRED_SIZE, 255, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(firstMatBtnPane5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Fifth tab, titled from tab.fifthmat.title and held in thirdMatMainPane2.
        jTabbedPane1.addTab(NbBundle.getMessage(MatTopComponent.class, "tab.fifthmat.title"), thirdMatMainPane2);

        // Top-level layout: the tab pane at a preferred 241 by 577 pixels. The gaps to its right
        // and below it may grow, with at least 63 pixels below.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 241, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 577, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(63, Short.MAX_VALUE))
        );

        // Accessible name for the tab pane, read from the bundle key MatTopComponent.firstLayer.
        jTabbedPane1.getAccessibleContext().setAccessibleName(NbBundle.getMessage(MatTopComponent.class, "MatTopComponent.firstLayer"));

        // Activates all five list bindings together. It runs last, so every list and listener
        // already exists when the bound items arrive.
        bindingGroup.bind();
    }

    /**
     * Enables or disables the first slot's eleven buttons together: three total, three width,
     * three height, custom size and remove. The list itself is never touched, so a mat can always
     * be picked to enable them again.
     */
    private void setFirstMatControlsEnabled(boolean enabled) {
        firstMatIncreaseBtn.setEnabled(enabled);
        firstMatDecreaseBtn.setEnabled(enabled);
        firstMatResetBtn.setEnabled(enabled);

        firstMatWidthIncreaseBtn.setEnabled(enabled);
        firstMatWidthDecreaseBtn.setEnabled(enabled);
        firstMatWidthResetBtn.setEnabled(enabled);

        firstMatHeightIncreaseBtn.setEnabled(enabled);
        firstMatHeightDecreaseBtn.setEnabled(enabled);
        firstMatHeightResetBtn.setEnabled(enabled);

        firstMatCustomSizeBtn.setEnabled(enabled);
        firstMatRemoveBtn.setEnabled(enabled);
    }

    /**
     * Same eleven-button toggle for the second slot, called from its list listener and its remove
     * handler.
     */
    private void setSecondMatControlsEnabled(boolean enabled) {
        secondMatIncreaseBtn.setEnabled(enabled);
        secondMatDecreaseBtn.setEnabled(enabled);
        secondMatResetBtn.setEnabled(enabled);

        secondMatWidthIncreaseBtn.setEnabled(enabled);
        secondMatWidthDecreaseBtn.setEnabled(enabled);
        secondMatWidthResetBtn.setEnabled(enabled);

        secondMatHeightIncreaseBtn.setEnabled(enabled);
        secondMatHeightDecreaseBtn.setEnabled(enabled);
        secondMatHeightResetBtn.setEnabled(enabled);

        secondMatCustomSizeBtn.setEnabled(enabled);
        secondMatRemoveBtn.setEnabled(enabled);
    }

    /**
     * Same toggle for the third slot. No button outside this slot changes.
     */
    private void setThirdMatControlsEnabled(boolean enabled) {
        thirdMatIncreaseBtn.setEnabled(enabled);
        thirdMatDecreaseBtn.setEnabled(enabled);
        thirdMatResetBtn.setEnabled(enabled);

        thirdMatWidthIncreaseBtn.setEnabled(enabled);
        thirdMatWidthDecreaseBtn.setEnabled(enabled);
        thirdMatWidthResetBtn.setEnabled(enabled);

        thirdMatHeightIncreaseBtn.setEnabled(enabled);
        thirdMatHeightDecreaseBtn.setEnabled(enabled);
        thirdMatHeightResetBtn.setEnabled(enabled);

        thirdMatCustomSizeBtn.setEnabled(enabled);
        thirdMatRemoveBtn.setEnabled(enabled);
    }

    /**
     * Same toggle for the fourth slot, driven by its list selection and its remove button.
     */
    private void setFourthMatControlsEnabled(boolean enabled) {
        fourthMatIncreaseBtn.setEnabled(enabled);
        fourthMatDecreaseBtn.setEnabled(enabled);
        fourthMatResetBtn.setEnabled(enabled);

        fourthMatWidthIncreaseBtn.setEnabled(enabled);
        fourthMatWidthDecreaseBtn.setEnabled(enabled);
        fourthMatWidthResetBtn.setEnabled(enabled);

        fourthMatHeightIncreaseBtn.setEnabled(enabled);
        fourthMatHeightDecreaseBtn.setEnabled(enabled);
        fourthMatHeightResetBtn.setEnabled(enabled);

        fourthMatCustomSizeBtn.setEnabled(enabled);
        fourthMatRemoveBtn.setEnabled(enabled);
    }

    /**
     * Same toggle for the fifth slot, driven by its list selection and its remove button.
     */
    private void setFifthMatControlsEnabled(boolean enabled) {
        fifthMatIncreaseBtn.setEnabled(enabled);
        fifthMatDecreaseBtn.setEnabled(enabled);
        fifthMatResetBtn.setEnabled(enabled);

        fifthMatWidthIncreaseBtn.setEnabled(enabled);
        fifthMatWidthDecreaseBtn.setEnabled(enabled);
        fifthMatWidthResetBtn.setEnabled(enabled);

        fifthMatHeightIncreaseBtn.setEnabled(enabled);
        fifthMatHeightDecreaseBtn.setEnabled(enabled);
        fifthMatHeightResetBtn.setEnabled(enabled);

        fifthMatCustomSizeBtn.setEnabled(enabled);
        fifthMatRemoveBtn.setEnabled(enabled);
    }

    /**
     * Gets default instance. Do not use directly: reserved for *.settings files only, i.e.
     * deserialization routines; otherwise you could get a non-deserialized instance. To obtain the
     * singleton instance, use {@link #findInstance}.
     */
    public static synchronized MatTopComponent getDefault() {
        // Lazy creation under the class lock, so concurrent callers share one instance. The first
        // call builds the whole form and takes the initial baseline.
        if (instance == null) {
            instance = new MatTopComponent();
        }
        return instance;
    }

    /**
     * Obtain the MatTopComponent instance. Never call {@link #getDefault} directly!
     */
    public static synchronized MatTopComponent findInstance() {
        // Looks up the window by the same ID that preferredID returns.
        TopComponent win = WindowManager.getDefault().findTopComponent("MatTopComponent");
        // No window is registered under that ID, so it logs a warning and falls back to the lazily
        // created singleton.
        if (win == null) {
            Logger.getLogger(MatTopComponent.class.getName()).warning(
                    "Cannot find MatTopComponent component. It will not be located properly in the window system.");
            return getDefault();
        }
        // The registered component is this class, so it is returned as is.
        if (win instanceof MatTopComponent) {
            return (MatTopComponent) win;
        }
        // Another type holds the ID, so it logs a warning and returns the singleton instead of
        // that component.
        Logger.getLogger(MatTopComponent.class.getName()).warning(
                "There seem to be multiple components with the 'MatTopComponent' ID. That is a potential source of errors and unexpected behavior.");
        return getDefault();
    }

    @Override
    public int getPersistenceType() {
        // The window is never saved between sessions, and together with the client property set in
        // the constructor it stays in the model while closed.
        return TopComponent.PERSISTENCE_NEVER;
    }

    /**
     * Nothing happens on open, so the lists keep what they held. refresh reloads them from
     * MatService.
     */
    @Override
    public void componentOpened() {
    }

    /**
     * Nothing happens on close: the slot selections, baseline and button states are left as they
     * were.
     */
    @Override
    public void componentClosed() {
    }

    /**
     * Replaces this in object stream.
     */
    @Override
    public Object writeReplace() {
        // Serialization writes a ResolvableHelper in place of this window and its Swing fields.
        return new ResolvableHelper();
    }

    @Override
    protected String preferredID() {
        // Must match the ID that findInstance looks up, or that lookup cannot find this window.
        return "MatTopComponent";
    }

    /**
     * Carries no fields of its own. Reading it back resolves to the singleton through getDefault.
     */
    final static class ResolvableHelper implements Serializable {

        private static final long serialVersionUID = 1L;

        public Object readResolve() {
            // Returns the shared instance, creating it if needed, so a deserialized reference is
            // the same object as findInstance's fallback.
            return MatTopComponent.getDefault();
        }
    }

    /**
     * Reloads the mats from MatService into all five lists at once.
     */
    public final void refresh() {
        // One fresh fetch converted to an array for DefaultComboBoxModel. An empty result leaves
        // all five lists empty.
        DefaultComboBoxModel jcbm = new DefaultComboBoxModel(
                ((MatService) ServiceLocator.findService(MatService.class)).findAll().toArray());
        // The same model instance goes to all five lists, so they show identical items.
        // JList.setModel clears each list's selection, which fires that list's listener and
        // disables its slot's buttons if something was selected. From here on the lists show this
        // snapshot, not the bound mats list.
        firstMatJList.setModel(jcbm);
        secondMatJList.setModel(jcbm);
        thirdMatJList.setModel(jcbm);
        fourthMatJList.setModel(jcbm);
        fifthMatJList.setModel(jcbm);
    }
}
