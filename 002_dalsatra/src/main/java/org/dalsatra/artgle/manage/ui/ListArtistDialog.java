package org.dalsatra.artgle.manage.ui;

import org.dalsatra.artgle.entities.Artist;
import org.dalsatra.artgle.services.ArtistService;
import org.dalsatra.artgle.services.ServiceLocator;

/** The artists of the database: a paged table with add, edit and delete. */
public class ListArtistDialog extends ListRecordDialog<Artist> {

    public ListArtistDialog() {
        super(ServiceLocator.findService(ArtistService.class), "name", "description");
    }

    @Override
    protected void openEditor(Artist record) {
        // A null record becomes a new artist, and create is true only then. The dialog is shown
        // directly, without showEditor.
        new EditArtistDialog(this, record == null ? new Artist() : record, record == null).setVisible(true);
    }
}
