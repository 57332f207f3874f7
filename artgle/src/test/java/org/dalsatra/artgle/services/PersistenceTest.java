/*
 * Exercises the category and picture services found through ServiceLocator. One test saves a
 * category and a picture in it, checks the count, lookup by id and the category's picture list,
 * then deletes the category and afterwards the picture. The other test builds a parent, a child
 * and an unrelated category, puts one picture in each, and checks the per-category counts and the
 * joined name.
 */
package org.dalsatra.artgle.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.file.Files;
import java.util.List;

import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;
import org.junit.BeforeClass;
import org.junit.Test;

/** The persistence core through ServiceLocator, on an H2 database in a temporary workspace. */
public class PersistenceTest {

    @BeforeClass
    public static void workspace() throws Exception {
        // Set only when absent, so test classes run in one JVM share the first workspace; for this
        // reason the first test compares counts with a value read beforehand instead of with zero.
        if (System.getProperty("artgle.workspace") == null) {
            System.setProperty("artgle.workspace", Files.createTempDirectory("artgle").toString());
        }
    }

    /**
     * For number "P-1" this saves a picture named "Picture P-1" and returns what save returns; the
     * callers take the id from that.
     */
    private static Picture picture(String number, Category category) {
        Picture picture = new Picture();
        picture.setName("Picture " + number);
        picture.setNumber(number);
        picture.setCategory(category);
        return ServiceLocator.findService(PictureService.class).save(picture);
    }

    @Test
    public void savesFindsCountsAndDeletesAPictureWithItsCategory() {
        CategoryService categories = ServiceLocator.findService(CategoryService.class);
        PictureService pictures = ServiceLocator.findService(PictureService.class);
        Category category = new Category();
        category.setName("Landscape");
        categories.save(category);
        int before = pictures.getCount();

        Picture picture = picture("P-1", category);

        assertEquals(before + 1, pictures.getCount());
        assertEquals("P-1", pictures.findById(picture.getId()).getNumber());
        List<Picture> found = categories.findPictures(category.getId());
        assertEquals(1, found.size());
        assertEquals(picture.getId(), found.get(0).getId());

        // After the category is deleted, the picture is still found but its category is null, so
        // deleting a category clears the reference rather than removing its pictures.
        categories.delete(category);
        assertNull(categories.findByName("Landscape"));
        assertNull(pictures.findById(picture.getId()).getCategory());

        // Deleting the picture brings the count back to the value read before the test.
        pictures.delete(pictures.findById(picture.getId()));
        assertEquals(before, pictures.getCount());
    }

    @Test
    public void pictureCountOfACategoryTakesItsSubCategories() {
        CategoryService categories = ServiceLocator.findService(CategoryService.class);
        Category parent = new Category();
        parent.setName("Flowers");
        categories.save(parent);
        Category child = new Category();
        child.setName("Roses");
        child.setParentCategory(parent);
        categories.save(child);
        Category other = new Category();
        other.setName("Portraits");
        categories.save(other);
        picture("F-1", parent);
        picture("F-2", child);
        picture("O-1", other);

        // Flowers counts its own F-1 and F-2 from its child Roses, giving 2; Roses counts only
        // F-2; O-1 in Portraits is counted for neither.
        assertEquals(2, categories.getPictureCount(parent.getId()));
        assertEquals(1, categories.getPictureCount(child.getId()));
        // The child's total name is the parent's name, a hyphen, then its own name.
        assertEquals("Flowers-Roses", categories.getTotalName(child));
    }
}
