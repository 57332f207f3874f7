/*
 * Service contract for Category, a tree linked through parentCategory and tied to a craft. It
 * offers root and child lookups, the full path name, a category's pictures and their count.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;

public interface CategoryService extends GenericService<Category> {

    void delete(Category entity);

    List<Category> findRootCategorys();

    String getTotalName(Category category);

    /**
     * 查找某类目的直接子类目
     */

    List<Category> findSubCategorys(Long categoryId);

    /**
     * 根据工艺 查找根目录
     */

    List<Category> findRootByCraft(Long craftId);

    List<Category> findByCraft(Long craftId);

    List<Picture> findPictures(Long categoryId);

    int getPictureCount(Long categoryId);
}
