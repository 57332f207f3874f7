/*
 * Declares category operations on top of the generic service: listing roots and children, lookups
 * by craft and by name, a total name for a category, and the pictures of a category together with
 * their count.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Category;
import org.dalsatra.artgle.entities.Picture;

public interface CategoryService extends GenericService<Category>
{
	public List<Category> findRootCategorys();
	
	public String getTotalName(Category category);
	
	public List<Category> findSubCategorys(Long parentCategoryId);
	
	public List<Category> findRootByCraft(Long craftId);
	
	public List<Category> findByCraft(Long craftId);
	
	public List<Picture> findPictures(Long categoryId);
	
	public int getPictureCount(Long categoryId);
	
	public Category findByName(String name);
}
