package org.dalsatra.artgle.mat;

import java.util.List;

import org.dalsatra.artgle.entities.Mat;
import org.dalsatra.artgle.services.MatService;
import org.dalsatra.artgle.services.ServiceLocator;
import org.dalsatra.ui.SearchDialog;

/**
 * Searches mats by name words or by number and shows them in the mat explorer.
 */
public class SearchMatDialog extends SearchDialog<Mat> {

    /**
     * Looked up once, when the dialog is created.
     */
    private MatService matService = ServiceLocator.findService(MatService.class);

    @Override
    protected List<Mat> findByName(String[] words) {
        return matService.findBy(words);
    }

    @Override
    protected List<Mat> findByNumber(String number) {
        return matService.findByNumberLike(number);
    }

    /** Shows the found mats in the mat explorer, keeping the list shown before. */
    @Override
    protected void showFound(List<Mat> mats) {
        // Unlike MatExplorerAction.listMats, this neither opens nor activates the explorer.
        MatExplorerTopComponent.findInstance().setMatsWithBak(mats);
    }
}
