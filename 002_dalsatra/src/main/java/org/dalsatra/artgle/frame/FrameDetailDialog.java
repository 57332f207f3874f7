/*
 * Builds a read-only detail view of one frame as label and value pairs handed to DetailDialog,
 * with the frame's name as the title.
 */
package org.dalsatra.artgle.frame;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.ui.DetailDialog;

/**
 * Shows the detail of one frame.
 */
public class FrameDetailDialog extends DetailDialog {

    public FrameDetailDialog(Frame frame) {
        // Material and provider are optional: a missing one gives a null value instead of a
        // NullPointerException on getName.
        super(frame.getName(), new Object[][]{
            {"name", frame.getName()},
            {"number", frame.getNumber()},
            {"material", frame.getMaterial() == null ? null : frame.getMaterial().getName()},
            {"provider", frame.getProvider() == null ? null : frame.getProvider().getName()},
            {"width", frame.getWidth()},
            {"height", frame.getHeight()},
            {"marketPrice", frame.getMarketPrice()},
            {"description", frame.getDescription()}
        });
    }
}
