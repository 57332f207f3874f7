package org.dalsatra.artgle.frame;

import java.util.List;

import org.dalsatra.artgle.entities.Frame;
import org.dalsatra.artgle.services.FrameService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.SearchDialog;

/**
 * Searches frames by name words or by number and shows them in the frame panel.
 */
public class FrameFilterDialog extends SearchDialog<Frame> {

    /**
     * Looked up once, when the dialog is created.
     */
    private FrameService frameService = ServiceLocator.findService(FrameService.class);

    @Override
    protected List<Frame> findByName(String[] words) {
        // Only the words narrow the search; the six other arguments are passed as 0.
        return frameService.findBy(words, 0, 0, 0, 0, 0, 0);
    }

    @Override
    protected List<Frame> findByNumber(String number) {
        return frameService.findByNumberLike(number);
    }

    /** Shows the found frames in the frame panel. */
    @Override
    protected void showFound(List<Frame> frames) {
        // Replaces the frames in the frame panel's single instance with the found list.
        FrameTopComponent.findInstance().setFrames(frames);
    }
}
