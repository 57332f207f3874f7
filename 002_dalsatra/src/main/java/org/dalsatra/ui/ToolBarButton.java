package org.dalsatra.ui;

import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * A big button of the main tool bar: the icon with its text under it.
 */
public class ToolBarButton extends JButton {

    /**
     * A button showing the name and icon of the action and running it.
     */
    public ToolBarButton(Action action) {
        // Text, icon, enabled state and the click all come from the action.
        super(action);
        init();
    }

    /**
     * A button with the given text and icon that calls the listener.
     */
    public ToolBarButton(ActionListener listener, String text, Icon icon) {
        super(text, icon);
        addActionListener(listener);
        init();
    }

    private void init() {
        setVerticalTextPosition(BOTTOM);
        setHorizontalTextPosition(CENTER);
        // Not focusable, so a click leaves the keyboard focus where it was.
        setFocusable(false);
        setRolloverEnabled(true);
    }
}
