/*
 * Gives the user two ways to search, by the words of a name or by a number, and hands the input to
 * the subclass's finders. Each search button checks that its field is not blank and calls the
 * matching finder. It passes the list found to showFound, and the window then closes itself. Every
 * text comes from the subclass's bundle, keyed by the subclass's simple name. isSearched lets the
 * caller tell a finished search from a plain close.
 */
package org.dalsatra.ui;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Searches records by name words or by number; a subclass finds them and shows them.
 * Its texts are the keys "&lt;subclass name&gt;.nameLabel.text" and so on of its bundle.
 */
public abstract class SearchDialog<T> extends JCenterDialog {

    /**
     * Becomes true only in show(), after a search; the close button or closing the window leaves
     * it false.
     */
    private boolean searched = false;
    private JLabel nameLabel;
    private JTextField nameField;
    private JButton searchBtn;
    private JLabel numberLabel;
    private JTextField numberField;
    private JButton numberSearchBtn;
    private JButton closeBtn;

    protected SearchDialog() {
        super(true);
        // text() reads getClass(), which is already the subclass while this constructor runs, so
        // the subclass's bundle and key prefix are used.
        nameLabel = new JLabel(text("nameLabel.text"));
        nameField = new JTextField(20);
        searchBtn = new JButton(text("searchBtn.text"));
        numberLabel = new JLabel(text("numberLabel.text"));
        numberField = new JTextField(20);
        numberSearchBtn = new JButton(text("numberSearchBtn.text"));
        closeBtn = new JButton(text("closeBtn.text"));

        searchBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                String name = nameField.getText().trim();
                // Input of only spaces is trimmed to empty and counts as no input: the user is
                // told, the field gets the focus, and no search runs.
                if (name.isEmpty()) {
                    JOptionPane.showMessageDialog(SearchDialog.this, text("enterCondition"));
                    nameField.requestFocus();
                    return;
                }
                // Splits on runs of spaces after the trim, so "  red   oak " gives the two words
                // "red" and "oak", with no empty entries.
                show(findByName(name.split(" +")));
            }
        });
        numberSearchBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                String number = numberField.getText().trim();
                if (number.isEmpty()) {
                    JOptionPane.showMessageDialog(SearchDialog.this, text("enterCondition"));
                    numberField.requestFocus();
                    return;
                }
                // The number is passed as trimmed text; what counts as a valid number is left to
                // findByNumber.
                show(findByNumber(number));
            }
        });
        closeBtn.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateContainerGaps(true);
        // Lays out three columns: the labels aligned right, then the two fields, then the buttons.
        // Each field row is baseline-aligned with its label and button, and the close button
        // stands apart below.
        layout.setHorizontalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(nameLabel)
                .addComponent(numberLabel))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(nameField)
                .addComponent(numberField))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(searchBtn)
                .addComponent(numberSearchBtn)
                .addComponent(closeBtn)));
        layout.setVerticalGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(searchBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(numberLabel)
                .addComponent(numberField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(numberSearchBtn))
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(closeBtn));

        setTitle(text("title"));
        pack();
        center();
    }

    public boolean isSearched() {
        return searched;
    }

    /** The text of the key, after the subclass's name, in the subclass's bundle. */
    private String text(String key) {
        // For a subclass named FooSearch, the key "title" is looked up as "FooSearch.title" in the
        // bundle of that subclass's package.
        return NbBundle.getMessage(getClass(), getClass().getSimpleName() + "." + key);
    }

    protected abstract List<T> findByName(String[] words);

    protected abstract List<T> findByNumber(String number);

    /** Shows the found records in the window the subclass searches for. */
    protected abstract void showFound(List<T> found);

    private void show(List<T> found) {
        // showFound runs before dispose, so the subclass shows its results while this window still
        // exists; searched is set whether or not anything was found.
        showFound(found);
        searched = true;
        dispose();
    }
}
