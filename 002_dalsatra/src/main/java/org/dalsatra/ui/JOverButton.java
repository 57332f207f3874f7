package org.dalsatra.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;

/**
 * A flat button that shows its button face only while the mouse is over it.
 */
public class JOverButton extends JButton {

    public JOverButton() {
        setContentAreaFilled(false);
        setRolloverEnabled(true);
        addMouseListener(new MouseAdapter() {

            @Override
            public void mouseEntered(MouseEvent e) {
                // A disabled button stays flat.
                if (isEnabled()) {
                    setContentAreaFilled(true);
                }
            }

            @Override
            public void mouseExited(MouseEvent e) {
                // Always flat on leaving, also when it was disabled meanwhile.
                setContentAreaFilled(false);
            }
        });
    }
}
