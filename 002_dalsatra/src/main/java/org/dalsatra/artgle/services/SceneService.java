/*
 * Declares scene operations: the generic service ones, an exact lookup by number, and list
 * searches by several names or by part of a number.
 */
package org.dalsatra.artgle.services;

import java.util.List;

import org.dalsatra.artgle.base.GenericService;
import org.dalsatra.artgle.entities.Scene;

public interface SceneService extends GenericService<Scene>
{
	/**
	 * @param number
	 * @return 按编号查询
	 */
	public Scene findByNumber(String number);
	
	public List<Scene> findBy(String[] names);
	
	public List<Scene> findByNumberLike(String number);
}
